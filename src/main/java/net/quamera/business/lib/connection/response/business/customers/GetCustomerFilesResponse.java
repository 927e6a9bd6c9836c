/*
 * Describes one customer file from the server: its id, url and original name, filled from JSON and
 * exposed read-only.
 */
package net.quamera.business.lib.connection.response.business.customers;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class GetCustomerFilesResponse extends BaseResponse {

    /**
     * A primitive int, so a missing id reads as 0 rather than null.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("original_name")
    private String mOriginalName;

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
