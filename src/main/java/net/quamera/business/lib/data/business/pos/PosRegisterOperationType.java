/*
 * Maps the one-letter register operation codes in JSON to constants through Gson, so "A" becomes
 * OPEN_REGISTER.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

/**
 * Possible POS register operation types
 */
public enum PosRegisterOperationType {

    @SerializedName("I") CASH_IN,
    @SerializedName("O") CASH_OUT,
    @SerializedName("T") TRANSACTION,
    @SerializedName("A") OPEN_REGISTER,
    @SerializedName("C") CLOSE_REGISTER
}
