/*
 * Receipt note kind; Gson maps only the JSON value "reject_reason".
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

public enum PosTransactionReceiptNoteType {

    @SerializedName("reject_reason")
    REJECT_REASON

}
