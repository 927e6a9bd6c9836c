/*
 * Holds a single service category and a list of categories, read from separate keys. A key the
 * response lacks leaves its field null, so callers should check the one they expect.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.services.ServiceCategory;

public class ServiceCategoryResponse extends BaseResponse {

    @SerializedName("service_category")
    private ServiceCategory mServiceCategory;

    @SerializedName("service_categories")
    private List<ServiceCategory> mServiceCategories;


    public ServiceCategory getServiceCategory() {
        return mServiceCategory;
    }

    public List<ServiceCategory> getServiceCategories() {
        return mServiceCategories;
    }

}
