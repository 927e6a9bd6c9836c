/*
 * Wraps the list of message templates that a reply carries under the templates key.
 */
package net.quamera.business.lib.connection.response.business.blast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.MessageBlastTemplate;

public class GetBusinessBlastTemplatesResponse extends BaseResponse {

    @SerializedName("templates")
    private List<MessageBlastTemplate> mTemplates;

    public List<MessageBlastTemplate> getTemplates() {
        // An absent or null list gives a fresh empty ArrayList, so callers can iterate without a
        // null check; that empty list is not stored back into the field.
        return mTemplates == null ? new ArrayList<>() : mTemplates;
    }
}
