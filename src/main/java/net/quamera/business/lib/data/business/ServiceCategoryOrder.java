/*
 * Pairs a service category id with its position, which Gson writes under the "id" and "order"
 * keys. Both values are set once in the constructor and only read afterwards.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceCategoryOrder implements Serializable {

    @SerializedName("id")
    private Integer mId;

    @SerializedName("order")
    private Integer mOrder;

    public ServiceCategoryOrder(Integer id, Integer order) {
        this.mId = id;
        mOrder = order;
    }

    public Integer getId() {
        return mId;
    }

    public Integer getOrder() {
        return mOrder;
    }
}
