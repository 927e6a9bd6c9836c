/*
 * Holds the image reference of a message blast template: a numeric id and a URL, which Gson reads
 * from the image_id and url keys. The template creates one on demand and copies it through clone.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageBlastTemplateImage implements Serializable {

    @SerializedName("image_id")
    private Integer mId;

    @SerializedName("url")
    private String mUrl;

    public MessageBlastTemplateImage() {

    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * Copies both fields into a fresh instance. Integer and String are immutable, so the copy can
     * be changed without affecting the original.
     */
    @Override
    public MessageBlastTemplateImage clone() {
        MessageBlastTemplateImage clone = new MessageBlastTemplateImage();

        clone.mId = this.mId;
        clone.mUrl = this.mUrl;

        return clone;
    }
}
