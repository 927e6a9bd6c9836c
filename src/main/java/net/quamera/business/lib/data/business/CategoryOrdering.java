/*
 * Wraps a list of ServiceCategoryOrder entries under the key ordering; with no getter, its content
 * reaches other code only through serialization.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryOrdering implements Serializable {

    @SerializedName("ordering")
    private ArrayList<ServiceCategoryOrder> ordering;

    public CategoryOrdering(ArrayList<ServiceCategoryOrder> ordering) {
        this.ordering = ordering;
    }
}
