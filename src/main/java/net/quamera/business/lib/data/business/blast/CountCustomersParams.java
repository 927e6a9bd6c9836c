/*
 * Request body pairing a type string with a list of Recipients, which Gson writes under "type" and
 * "recipients". The constructor sets both fields, and nothing reads them back.
 */
package net.quamera.business.lib.data.business.blast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.lib.data.business.Recipients;

public class CountCustomersParams implements Serializable {

    @SerializedName("type")
    private String mType;

    @SerializedName("recipients")
    private List<Recipients> mRecipients;

    public CountCustomersParams(String type, List<Recipients> recipients) {
        mType = type;
        mRecipients = recipients;
    }
}
