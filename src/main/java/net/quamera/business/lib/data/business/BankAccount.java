/*
 * Holds a bank account's routing number, account number and checking-or-savings type as a plain
 * serializable bean; the Gson names map each field to a snake_case JSON key.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankAccount implements Serializable {

    /**
     * Both numbers are kept as strings with no checks, so any format or null passes through
     * unchanged.
     */
    @SerializedName("routing_number")
    private String mRoutingNumber;
    @SerializedName("account_number")
    private String mAccountNumber;
    @SerializedName("type")
    private BankAccountType mType;

    public String getRoutingNumber() {
        return mRoutingNumber;
    }

    public void setRoutingNumber(String RoutingNumber) {
        this.mRoutingNumber = RoutingNumber;
    }

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public void setAccountNumber(String AccountNumber) {
        this.mAccountNumber = AccountNumber;
    }

    public BankAccountType getType() {
        return mType;
    }

    public void setType(BankAccountType type) {
        this.mType = type;
    }
}
