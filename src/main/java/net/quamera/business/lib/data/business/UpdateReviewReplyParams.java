/*
 * Request body holding only the new reply text, which Gson writes under reply_content. The value
 * is set once in the constructor and never changed.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateReviewReplyParams implements Serializable {

    @SerializedName("reply_content")
    private String replyContent;

    public UpdateReviewReplyParams(String replyContent) {
        this.replyContent = replyContent;
    }

}
