/*
 * Holds an email template's title and its "text_only" body as read from JSON; it has only getters,
 * so a missing key gives null.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailTemplate implements Serializable {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("text_only")
    private String mTextOnly;

    public String getTextOnly() {
        return mTextOnly;
    }

    public String getTitle() {
        return mTitle;
    }
}
