/*
 * Holds the Gson-parsed reply carrying one message blast template's details.
 */
package net.quamera.business.lib.connection.response.business.blast;

import com.google.gson.annotations.SerializedName;

import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails;
import net.quamera.common.base.networking.response.BaseResponse;

public class MessageBlastTemplateResponse extends BaseResponse {

    /**
     * Read from the template key; null when the reply omits it.
     */
    @SerializedName("template")
    private MessageBlastTemplateDetails templateDetails;

    public MessageBlastTemplateDetails getTemplateDetails() {
        return templateDetails;
    }
}
