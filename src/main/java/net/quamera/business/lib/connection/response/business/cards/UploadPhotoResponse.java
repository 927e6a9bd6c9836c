/*
 * Gson-mapped reply to a photo upload giving the URL and id.
 */
package net.quamera.business.lib.connection.response.business.cards;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class UploadPhotoResponse extends BaseResponse {

	@SerializedName("url")
	private String mUrl;

	/**
	 * The id is boxed, so it is null when the reply has no "id".
	 */
	@SerializedName("id")
	private Integer mId;


	public String getUrl() {
		return mUrl;
	}


	public Integer getId() {
		return mId;
	}
}
