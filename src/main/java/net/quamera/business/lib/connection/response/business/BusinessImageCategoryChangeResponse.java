/*
 * Gson-mapped reply to an image category change; the image id comes from the updated key and stays
 * null, not 0, when that key is absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class BusinessImageCategoryChangeResponse extends BaseResponse {

	@SerializedName("updated")
	private Integer mImageId;

	public Integer getImageId() {
		return mImageId;
	}
}
