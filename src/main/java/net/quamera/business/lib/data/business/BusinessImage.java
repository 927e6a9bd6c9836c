/*
 * Image record that Gson fills, exposing its URL string through getImage for ImageWithThumbnails.
 * It carries an id, description, tags, like state and count, a category, staffer names, comments,
 * order, inspiration category ids and the owning Business. Only the like count, the liked flag and
 * the category have setters; every other value stays as parsed.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.Business;

public class BusinessImage implements Serializable, ImageWithThumbnails {

	/**
	 * Fixed so Java serialization does not compute an id from the class shape; changing it makes
	 * previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7884757718681300130L;

	@SerializedName("image")
	private String mImage;

	/**
	 * Boxed Integer fields stay null when their key is absent, whereas the boolean fields default
	 * to false.
	 */
	@SerializedName("image_id")
	private Integer mImageId;

	@SerializedName("description")
	private String mDescription;

	@SerializedName("tags")
	private List<String> mTags;

	@SerializedName("liked")
	private boolean mLiked;

	@SerializedName("active")
	private boolean mActive;

	@SerializedName("likes_count")
	private Integer mLikesCount;

	/**
	 * A single ImageCategory read from the category key, separate from mCategories, which is a
	 * list of ids under inspiration_categories.
	 */
	@SerializedName("category")
	private ImageCategory mCategory;

	@SerializedName("staffers")
	private List<String> mStaffers;

	@SerializedName("visible")
    private boolean mVisible;

	@SerializedName("comments")
	private List<InspirationComment> mComments;

	@SerializedName("comments_count")
	private Integer mCommentsCount;

	@SerializedName("order")
	private Integer mOrder;

    /**
     * Declared as a concrete ArrayList, and getCategories hands back this same list instance.
     */
    @SerializedName("inspiration_categories")
    private ArrayList<Integer> mCategories;

    @SerializedName("business")
    private Business mBusiness;

	public boolean isLiked() {
		return mLiked;
	}

	public String getDescription() {
		return mDescription;
	}

	public List<String> getTags() {
		return mTags;
	}

	@Override
	public String getImage() {
		return mImage;
	}

	public Integer getImageId() {
		return mImageId;
	}

	public boolean isActive() {
		return mActive;
	}

	public Integer getLikesCount() {
		return mLikesCount;
	}

	public ImageCategory getCategory() {
		return mCategory;
	}

	public List<String> getStaffers() {
		return mStaffers;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public List<InspirationComment> getComments() {
		return mComments;
	}

	public Integer getCommentsCount() {
		return mCommentsCount;
	}

	public Integer getOrder() {
		return mOrder;
	}

	/**
	 * Accepts null, so getLikesCount may return null after this call even if a count was parsed.
	 */
	public void setLikesCount(Integer likesCount) {
		mLikesCount = likesCount;
	}

	public void setLiked(boolean liked) {
		mLiked = liked;
	}

    public ArrayList<Integer> getCategories() {
        return mCategories;
    }

	public void setCategory(ImageCategory mCategory) {
		this.mCategory = mCategory;
	}

    public Business getBusiness() {
        return mBusiness;
    }
}
