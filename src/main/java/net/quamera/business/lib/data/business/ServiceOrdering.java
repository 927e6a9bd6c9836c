/*
 * Wraps a list of ServiceReorderInfo entries under the "ordering" key, so Gson writes them as one
 * JSON object.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceOrdering implements Serializable {

    // Required fields

    @SerializedName("ordering")
    private ArrayList<ServiceReorderInfo> ordering;

    public ServiceOrdering(ArrayList<ServiceReorderInfo> ordering) {
        this.ordering = ordering;
    }
}
