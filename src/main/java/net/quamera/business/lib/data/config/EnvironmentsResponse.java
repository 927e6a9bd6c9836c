/*
 * Adds the list of Environment entries, read under the environments key, to the fields of
 * BaseResponse.
 */
package net.quamera.business.lib.data.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;

public class EnvironmentsResponse extends BaseResponse implements Serializable {

    @SerializedName("environments")
    private ArrayList<Environment> environments;

    public ArrayList<Environment> getEnvironments() {
        return environments;
    }
}
