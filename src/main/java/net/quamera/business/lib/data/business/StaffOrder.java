/*
 * Carries a list of staff ids in a chosen order, which Gson writes as ordered_ids; the list is set
 * by the constructor and can be replaced through the setter.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StaffOrder implements Serializable {
    @SerializedName("ordered_ids")
    private List<Long> orderedIds;

    public void setOrderedIds(List<Long> orderedIds) {
        this.orderedIds = orderedIds;
    }

    public StaffOrder(List<Long> orderedIds){
        this.orderedIds = orderedIds;
    }
}
