package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Set of parameters used for cash operations on POS register
 */
public class PosRegisterCashInOutParams implements Serializable {

    @SerializedName("note")
    private String mNote;

    @SerializedName("amount")
    private String mAmount;

    /**
     * Private, so instances come only from the Builder.
     */
    private PosRegisterCashInOutParams(Builder builder) {
        mNote = builder.mNote;
        mAmount = builder.mAmount;
    }

    /**
     *  Builder used to create set of parameters used for cash operations on POS register
     */
    public static class Builder {

        private String mNote;
        private String mAmount;

        public Builder note(String note) {
            this.mNote = note;
            return this;
        }

        /**
         * Passed through unchanged with no format check. Any field never set stays null, and Gson
         * leaves it out of the request.
         */
        public Builder amount(String amount) {
            this.mAmount = amount;
            return this;
        }

        public PosRegisterCashInOutParams build() {
            return new PosRegisterCashInOutParams(this);
        }
    }
}
