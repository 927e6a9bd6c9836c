/*
 * One entry of a ServiceOrdering list: a service id with its category id and position, all set in
 * the constructor. There are no getters, so only Gson reads the fields.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceReorderInfo implements Serializable {

    @SerializedName("service_category_id")
    private Integer mServiceCategoryId;

    @SerializedName("id")
    private Integer mServiceId;

    @SerializedName("order")
    private Integer mOrder;

    public ServiceReorderInfo(Integer serviceCategoryId, Integer serviceId, Integer order) {
        mServiceCategoryId = serviceCategoryId;
        mServiceId = serviceId;
        mOrder = order;
    }
}
