/*
 * Wraps a single Service read from the service key. The getter returns null when the key is
 * absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.services.Service;

public class ServiceResponse extends BaseResponse {

    @SerializedName("service")
    private Service mService;

    public Service getService() {
        return mService;
    }
}
