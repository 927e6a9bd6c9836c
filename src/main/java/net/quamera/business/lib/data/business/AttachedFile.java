/*
 * Immutable record of an attached file's id, original name and URL, read from or written to JSON
 * under the keys id, original_name and url.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttachedFile implements Serializable {
    @SerializedName("id")
    private int mId;

    @SerializedName("original_name")
    private String mOriginalName;

    @SerializedName("url")
    private String mUrl;

    public AttachedFile(int id, String originalName, String url) {
        mId = id;
        mOriginalName = originalName;
        mUrl = url;
    }

    public int getId() {
        return mId;
    }


    public String getOriginalName() {
        return mOriginalName;
    }


    public String getUrl() {
        return mUrl;
    }

}
