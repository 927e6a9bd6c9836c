/*
 * A receipt note's message text and its type, read by Gson from "msg" and "type". Both are null
 * when absent, and an unknown type code also reads as null.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosTransactionReceiptNote implements Serializable {

    @SerializedName("msg")
    private String mMessage;

    @SerializedName("type")
    private PosTransactionReceiptNoteType mType;

    public String getMessage() {
        return mMessage;
    }

    public PosTransactionReceiptNoteType getType() {
        return mType;
    }
}
