/*
 * Lists the two bank account types, written to JSON as lowercase "checking" or "savings".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum BankAccountType implements Serializable {

    @SerializedName("checking")
    CHECKING,
    @SerializedName("savings")
    SAVINGS;
}
