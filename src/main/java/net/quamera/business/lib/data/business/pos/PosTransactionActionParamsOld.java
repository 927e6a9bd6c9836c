/*
 * Request parameters for a POS transaction action, assembled with the nested Builder and then
 * written to JSON by Gson under the keys shown. The builder's constructor takes the action; every
 * other value is optional and stays null unless its setter is called, and Gson's default settings
 * leave null fields out. The class has no getters, so its values are read only through
 * serialization.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosTransactionActionParamsOld implements Serializable {

    @SerializedName("action")
    private PosTransactionAction mAction;

    @SerializedName("payment_type_code")
    private String mPaymentTypeCode;

    @SerializedName("payment_status")
    private PosPaymentStatus mStatus;

    @SerializedName("pnref")
    private String mPnref;

    @SerializedName("row_id")
    private Integer mRowId;

    @SerializedName("selected_register_id")
    private Integer mSelectedRegisterId;

    /**
     * Copies each builder field when called, so later changes to the builder don't alter this
     * object and one builder can build several objects.
     */
    public PosTransactionActionParamsOld(Builder builder) {

        mAction = builder.mAction;
        mPaymentTypeCode = builder.mPaymentTypeCode;
        mStatus = builder.mStatus;
        mPnref = builder.mPnref;
        mRowId = builder.mRowId;
        mSelectedRegisterId = builder.mSelectedRegisterId;

    }

    /**
     * Each setter returns this, so calls can be chained before build().
     */
    public static class Builder implements Serializable {

        private PosTransactionAction mAction;
        private String mPaymentTypeCode;
        private PosPaymentStatus mStatus;
        private String mPnref;
        private Integer mRowId;
        private Integer mSelectedRegisterId;

        public Builder(PosTransactionAction action) {
            mAction = action;
        }

        public Builder paymentTypeCode(String paymentTypeCode) {
            mPaymentTypeCode = paymentTypeCode;
            return this;
        }

        public Builder paymentStatus(PosPaymentStatus status) {
            mStatus = status;
            return this;
        }

        public Builder pnref(String pnref) {
            mPnref = pnref;
            return this;
        }

        public Builder rowId(Integer rowId) {
            mRowId = rowId;
            return this;
        }

        public Builder selectedRegisterId(Integer selectedRegisterId) {
            mSelectedRegisterId = selectedRegisterId;
            return this;
        }


        public PosTransactionActionParamsOld build() {
            return new PosTransactionActionParamsOld(this);
        }

    }

}
