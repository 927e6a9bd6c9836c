/*
 * Gson request body that pairs a comment id with new content; unlike most classes here, it is not
 * Serializable.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class UpdateComment {
    @SerializedName("comment_id")
    private Integer mCommentId;

    @SerializedName("content")
    private String mContent;

    public UpdateComment(Integer commentId, String content) {
        mContent = content;
        mCommentId = commentId;
    }
}
