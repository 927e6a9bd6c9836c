/*
 * Five boolean flags parsed by Gson from the JSON keys shown, one for each transaction action such
 * as sending a receipt or cancelling a payment.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosTransactionActions implements Serializable {

    /**
     * A key missing from the JSON leaves its flag false, the same as an explicit false, so the
     * getters can't tell the two apart.
     */
    @SerializedName("send_receipt")
    private boolean mSendReceipt;

    @SerializedName("set_payment_type")
    private boolean mSetPaymentType;

    @SerializedName("charge_deposit")
    private boolean mChargeDeposit;

    @SerializedName("cancel_deposit")
    private boolean mCancelDeposit;

    @SerializedName("cancel_payment")
    private boolean mCancelPayment;

    public boolean getSendReceipt() {
        return mSendReceipt;
    }

    public boolean getSetPaymentType() {
        return mSetPaymentType;
    }

    public boolean getChargeDeposit() {
        return mChargeDeposit;
    }

    public boolean getCancelDeposit() {
        return mCancelDeposit;
    }

    public boolean getCancelPayment() {
        return mCancelPayment;
    }
}
