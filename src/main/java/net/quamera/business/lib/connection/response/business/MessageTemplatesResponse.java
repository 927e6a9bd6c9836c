/*
 * Wraps the list of message templates from the templates key. The list is null when the key is
 * absent, not empty.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.MessageTemplate;

public class MessageTemplatesResponse extends BaseResponse {

    @SerializedName("templates")
    private List<MessageTemplate> mMessageTemplateList;

    public List<MessageTemplate> getMessageTemplateList() {
        return mMessageTemplateList;
    }

}
