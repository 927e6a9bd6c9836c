/*
 * Gson-mapped reply that pairs a review's title and content with the reply content.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

/**
 * Represent server response for getting review reply
 */
public class GetReviewReplyResponse extends BaseResponse {

	@SerializedName("review_title")
	private String mReviewTitle;

	@SerializedName("review_content")
	private String mReviewContent;

	@SerializedName("reply_content")
	private String mReplyContent;


	/**
	 * Each of the three getters returns null when its key is missing from the JSON.
	 */
	public String getReviewTitle() {
		return mReviewTitle;
	}

	public String getReviewContent() {
		return mReviewContent;
	}

	public String getReplyContent() {
		return mReplyContent;
	}
}
