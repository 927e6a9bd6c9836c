/*
 * Request for one product action. The Builder takes the action up front, the active flag, change
 * notes and quantity are added by chaining, and build() copies all four into the fields Gson
 * writes.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosProductActionParams implements Serializable {

    @SerializedName("action")
    private PosProductAction mAction;

    @SerializedName("change_notes")
    private String mChangeNotes;

    /**
     * Boxed Boolean and Integer let an unset value stay null instead of becoming false or 0.
     */
    @SerializedName("active")
    private Boolean mActive;

    @SerializedName("quantity")
    private Integer mQuantity;

    public PosProductActionParams(Builder builder) {
        mAction = builder.mAction;
        mActive = builder.mActive;
        mChangeNotes = builder.mChangeNotes;
        mQuantity = builder.mQuantity;
    }

    public static class Builder {

        private Boolean mActive;
        private String mChangeNotes;
        private Integer mQuantity;
        private PosProductAction mAction;

        /**
         * The action is the builder's only constructor argument, so a request can't be built
         * without choosing one, though null is still accepted.
         */
        public Builder(PosProductAction action) {
            mAction = action;
        }

        public Builder active(Boolean active) {
            mActive = active;
            return this;
        }

        public Builder changeNotes(String changeNotes) {
            mChangeNotes = changeNotes;
            return this;
        }

        public Builder quantity(Integer quantity) {
            mQuantity = quantity;
            return this;
        }

        public PosProductActionParams build() {
            return new PosProductActionParams(this);
        }
    }
}
