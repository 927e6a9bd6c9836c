/*
 * Gson-mapped response that can carry a single resource, a list of resources, or both, together
 * with a total count and page size. Keys absent from the JSON leave the object fields null and the
 * int count 0.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.Resource;

public class ResourceResponse extends BaseResponse {

    @SerializedName("resource")
    private Resource mResource;
    @SerializedName("resources")
    private ArrayList<Resource> mResources;
    @SerializedName("resources_count")
    private int mResourcesCount;
    /**
     * Boxed Integer, unlike the int count, so a missing resources_per_page stays null instead of
     * reading as 0.
     */
    @SerializedName("resources_per_page")
    private Integer mResourcesPerPage;

    public Resource getResource() {
        return mResource;
    }

    public ArrayList<Resource> getResources() {
        return mResources;
    }

    public int getResourcesCount() {
        return mResourcesCount;
    }

    public Integer getResourcesPerPage() {
        return mResourcesPerPage;
    }

}
