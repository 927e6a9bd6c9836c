/*
 * Lists the template ids that Gson can map from the JSON id string to a constant.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum MessageTemplateType {

    @SerializedName("invite_customers_sms")
    INVITE_CUSTOMERS_SMS,
}
