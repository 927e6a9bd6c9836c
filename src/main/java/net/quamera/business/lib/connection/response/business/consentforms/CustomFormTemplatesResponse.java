/*
 * Response body for a page of consent form templates, read from the JSON keys count and
 * consent_forms and exposed through read-only getters.
 */
package net.quamera.business.lib.connection.response.business.consentforms;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.business.lib.data.business.customforms.CustomFormTemplate;
import net.quamera.common.base.networking.response.BaseResponse;

public class CustomFormTemplatesResponse extends BaseResponse {

    @SerializedName("count")
    private int count;

    @SerializedName("consent_forms")
    private ArrayList<CustomFormTemplate> customFormTemplates;

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here; it stays null if
     * consent_forms was absent.
     */
    public ArrayList<CustomFormTemplate> getCustomFormTemplates() {
        return customFormTemplates;
    }
}
