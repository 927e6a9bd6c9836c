/*
 * Request body that serializes the given list of property names under bump_counters; it has no
 * getter.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BumpCounters {

    @SerializedName("bump_counters")
    private List<String> mUserPropertiesToBump ;

    public BumpCounters(List<String> userPropertiesToBump){
        mUserPropertiesToBump=userPropertiesToBump;
    }
}
