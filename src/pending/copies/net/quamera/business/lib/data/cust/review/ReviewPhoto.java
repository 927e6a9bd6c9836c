/*
 * Serializable review photo holding an id and a URL, which Gson maps to the id and url keys; the
 * constructor boxes a primitive id.
 */
package net.quamera.business.lib.data.cust.review;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewPhoto implements Serializable {

    @SerializedName("id")
    private Integer mId;

    @SerializedName("url")
    private String mUrl;

    public ReviewPhoto(int id, String url) {

        this.mId = id;
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public Integer getId() {
        return mId;
    }

}
