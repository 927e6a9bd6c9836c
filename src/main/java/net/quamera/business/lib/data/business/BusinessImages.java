/*
 * Four nullable image ids that Gson reads from the keys biz_photo, inspiration, cover and
 * marketing; each stays null when its key is missing, and there are getters only.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class BusinessImages {

	@SerializedName("biz_photo")
	private Integer mBizPhotoId;

	@SerializedName("inspiration")
	private Integer mInspirationId;

	@SerializedName("cover")
	private Integer mCoverId;

	@SerializedName("marketing")
	private Integer mMarketingId;

	public Integer getBizPhotoId() {
		return mBizPhotoId;
	}

	public Integer getInspirationId() {
		return mInspirationId;
	}

	public Integer getCoverId() {
		return mCoverId;
	}

	public Integer getMarketingId() {
		return mMarketingId;
	}
}
