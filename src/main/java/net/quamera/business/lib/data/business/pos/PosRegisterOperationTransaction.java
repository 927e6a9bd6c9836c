/*
 * Read-only reference to the transaction behind a register operation, holding its id and type as
 * parsed by Gson; both getters return null when the JSON lacks those keys.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Information about POS transaction in POS register operation
 */
public class PosRegisterOperationTransaction implements Serializable {

    @SerializedName("id")
    private Integer mId;

    @SerializedName("transaction_type")
    private PosTransactionType mTransactionType;

    public Integer getId() {
        return mId;
    }

    public PosTransactionType getTransactionType() {
        return mTransactionType;
    }
}
