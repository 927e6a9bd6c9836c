package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Information about commission for POS transaction row
 */
public class PosTransactionCommissionRow implements Serializable {

    /**
     * Both fields are primitives, so both are always sent, including 0.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("commission_staffer_id")
    private int mStafferId;

    private PosTransactionCommissionRow(Builder builder) {
        mId = builder.mId;
        mStafferId = builder.mStafferId;
    }

    /**
     * Builder used to create set of parameters with commission for POS transaction row
     */
    public static class Builder {

        private int mId;
        private int mStafferId;

        /**
         * Both values are required up front; the Builder has no way to leave either unset.
         */
        public Builder(int id, int stafferId) {
            this.mId = id;
            this.mStafferId = stafferId;
        }

        public PosTransactionCommissionRow build() {
            return new PosTransactionCommissionRow(this);
        }
    }
}
