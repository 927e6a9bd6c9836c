/*
 * Holds one review photo as an id and URL pair, read and written by Gson under the JSON keys "id"
 * and "url".
 */
package net.quamera.business.lib.data.business.review;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class represents review photo
 */
public class ReviewPhoto implements Serializable {

    @SerializedName("id")
    private Integer mId;

    @SerializedName("url")
    private String mUrl;

    /**
     * The int argument is boxed into the Integer field, so an instance built here never has a null
     * id.
     */
    public ReviewPhoto(int id, String url) {
        mId = id;
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public Integer getId() {
        return mId;
    }
}
