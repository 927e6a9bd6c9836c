/*
 * Result of a photo upload, holding the url and id read from JSON.
 */
package net.quamera.business.lib.connection.response.business.customers;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class UploadPhotoResponse extends BaseResponse {

    @SerializedName("url")
    private String mUrl;

    /**
     * A boxed Integer, so getId returns null when no id is sent, unlike the int id in
     * GetCustomerFilesResponse.
     */
    @SerializedName("id")
    private Integer mId;

    public String getUrl() {
        return mUrl;
    }

    public Integer getId() {
        return mId;
    }
}
