/*
 * Gson model for a page of businesses returned by the staff business listing; when a key is
 * absent, Gson leaves the list null and the count at zero.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.Business;

public class GetBusinessListResponse extends BaseResponse {

    @SerializedName("businesses")
    private ArrayList<Business> mBusinesses;
    @SerializedName("businesses_count")
    private int mBusinessesCount;

    public ArrayList<Business> getBusiness() {
        return mBusinesses;
    }

    public int getBusinessCount() {
        return mBusinessesCount;
    }
}
