/*
 * Turns a list of phone numbers into JSON entries under "recipients", in the same order. An empty
 * list gives an empty array.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SmsRecipients {

    @SerializedName("recipients")
    private List<SmsRecipient> mRecipients = new ArrayList<>();

    public SmsRecipients(final List<String> phones) {
        // A null list throws NullPointerException here.
        for (String phone : phones) {
            mRecipients.add(new SmsRecipient(phone));
        }
    }
}
