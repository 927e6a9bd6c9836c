/*
 * Holds one comment as deserialized from JSON: user id, name, avatar and type, plus the comment id
 * and its content. It extends BaseResponse and has only getters. Its ids are boxed Integers, so
 * they read as null when their keys are absent instead of defaulting to 0 as a primitive int
 * would.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.common.base.networking.response.BaseResponse;

public class InspirationComment extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 8898550277580697253L;

    @SerializedName("user_id")
    private Integer mUserId;

    @SerializedName("user_name")
    private String mUserName;

    @SerializedName("content")
    private String mContent;

    @SerializedName("user_type")
    private UserType mUserType;

    @SerializedName("comment_id")
    private Integer mCommentId;

    @SerializedName("user_avatar")
    private String mUserAvatar;


    public Integer getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getContent() {
        return mContent;
    }

    public UserType getUserType() {
        return mUserType;
    }

    public Integer getCommentId() {
        return mCommentId;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }
}
