/*
 * Gson-mapped reply holding a list of business images and a separate images_count.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.BusinessImage;

public class BusinessImagesResponse extends BaseResponse {

	@SerializedName("images")
	private List<BusinessImage> mBusinessImages;

	/**
	 * Read on its own and never checked against the list's size; a missing key leaves it 0.
	 */
	@SerializedName("images_count")
	private int mImagesCount;


	public List<BusinessImage> getBusinessImages() {
		return mBusinessImages;
	}

	public int getImagesCount() {
		return mImagesCount;
	}
}
