/*
 * Gson-mapped reply of three flags that say which boost-visibility features are allowed: reviews,
 * inspirations and cover photo.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class BoostVisibilityAllowedResponse extends BaseResponse {

	/**
	 * A key absent from the JSON leaves its flag false, the primitive default.
	 */
	@SerializedName("reviews")
	private boolean reviews;
	@SerializedName("inspirations")
	private boolean inspirations;
	@SerializedName("cover_photo")
	private boolean coverPhoto;

	public boolean isReviews() {
		return reviews;
	}

	public boolean isInspirations() {
		return inspirations;
	}


	public boolean isCoverPhoto() {
		return coverPhoto;
	}

}
