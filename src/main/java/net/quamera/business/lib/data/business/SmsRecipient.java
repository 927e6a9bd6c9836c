/*
 * Wraps one phone number in JSON under the key "phone".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class SmsRecipient {

    @SerializedName("phone")
    private String mPhone;

    public SmsRecipient(String phone) {
        mPhone = phone;
    }
}
