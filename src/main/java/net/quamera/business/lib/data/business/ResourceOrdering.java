/*
 * Serializable request body that sends a list of ResourceReorder entries under the ordering key.
 * The constructor stores the given list as it is.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResourceOrdering implements Serializable {

    @SerializedName("ordering")
    private List<ResourceReorder> ordering;

    public ResourceOrdering(List<ResourceReorder> ordering) {
        this.ordering = ordering;
    }
}
