/*
 * Serializable pair of a video id and a name from a fixed enum. It is read by Gson and looked up
 * by name in MarketplaceDetails.getVideoId.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketplaceVideo implements Serializable{

	private static final long serialVersionUID = -3079671314795444588L;

	/**
	 * JSON names map to these constants. An unknown name leaves the name field null under Gson's
	 * enum handling.
	 */
	public enum VideoName {
		@SerializedName("todo_describe_business")
		TODO_DESCRIBE_BUSINESS,
		@SerializedName("todo_pictures")
		TODO_PICTURES,
		@SerializedName("todo_bookings")
		TODO_BOOKINGS,
		@SerializedName("todo_rating_review")
		TODO_RATING_REVIEW,
		@SerializedName("profile_promotion_explaining")
		PROFILE_PROMOTION_EXPLAINING
	}
	@SerializedName("video_id")
	private String videoId;

	@SerializedName("name")
	private VideoName name;

	public VideoName getName() {
		return name;
	}

	public String getVideoId() {
		return videoId;
	}

}
