/*
 * Response body for a list of custom forms, read from the JSON keys count and consents and exposed
 * through read-only getters.
 */
package net.quamera.business.lib.connection.response.business.consentforms;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.business.lib.data.business.customforms.CustomForm;
import net.quamera.common.base.networking.response.BaseResponse;

public class CustomFormsResponse extends BaseResponse {

    /**
     * Read as a separate key, so it is not computed from the list and need not match its size.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("consents")
    private ArrayList<CustomForm> consents;

    public int getCount() {
        return count;
    }

    public ArrayList<CustomForm> getCustomForms() {
        return consents;
    }
}
