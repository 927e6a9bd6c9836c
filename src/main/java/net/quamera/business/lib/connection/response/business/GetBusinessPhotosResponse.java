/*
 * Gson-mapped reply for a business's photos: thumbnail, original and cover photo strings, a list
 * of Photo entries, and the numbers photos_count and photos_per_page for paging.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.cust.Photo;

public class GetBusinessPhotosResponse extends BaseResponse {

	@SerializedName("thumbnail_photo")
	private String mThumbnailPhoto;

	@SerializedName("original_photo")
	private String mOriginalPhoto;

	@SerializedName("cover_photo")
	private String mCoverPhoto;

	@SerializedName("photos")
	private List<Photo> mPhotos;

	/**
	 * Both ints fall back to 0 when their keys are missing, while the string and list fields fall
	 * back to null.
	 */
	@SerializedName("photos_count")
	private int mPhotosCount;

	@SerializedName("photos_per_page")
	private int mPhotosPerPage;

	public String getThumbnailPhoto() {
		return mThumbnailPhoto;
	}

	public String getOriginalPhoto() {
		return mOriginalPhoto;
	}

	public String getCoverPhoto() {
		return mCoverPhoto;
	}

	public List<Photo> getPhotos() {
		return mPhotos;
	}

	public int getPhotosCount() {
		return mPhotosCount;
	}

	/**
	 * Get number of photos per page in pageable list.
	 * @return Number of photos per page.
	 */
	public int getPhotosPerPage() {
		return mPhotosPerPage;
	}
}
