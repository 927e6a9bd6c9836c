/*
 * Holds the suggested service ids from suggested_services_ids. Gson builds the Set from a JSON
 * array, so a repeated id appears only once.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

import net.quamera.common.base.networking.response.BaseResponse;

public class SuggestServicesResponse extends BaseResponse {

    @SerializedName("suggested_services_ids")
    private Set<Integer> mPreselectedServicesIds;

    public Set<Integer> getPreselectedServicesIds() {
        return mPreselectedServicesIds;
    }
}
