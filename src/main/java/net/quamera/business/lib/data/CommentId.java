/*
 * Gson request body carrying one int under the comment_id key, set once in the constructor.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

public class CommentId {

	@SerializedName("comment_id")
	private int mCommentId;

	public CommentId(int commentId) {
		this.mCommentId = commentId;
	}
}
