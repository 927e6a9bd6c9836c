/*
 * Wraps the list of ServiceWordcloud entries from services_wordclouds. The getter returns the list
 * as deserialized, or null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.ServiceWordcloud;

public class ServiceWordcloudsResponse extends BaseResponse {

    @SerializedName("services_wordclouds")
    private List<ServiceWordcloud> mServiceWordclouds;

    public List<ServiceWordcloud> getServiceWordclouds() {
        return mServiceWordclouds;
    }
}
