/*
 * Builds the request that sets or clears default commissions. The nested Builder gathers product
 * and service types and rates, whom product commission counts for, an optional staff id and the
 * action. The constructor copies each of these into the fields Gson writes. Every builder field
 * starts null, so anything never set stays null in the request.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosCommissionDefaultParams implements Serializable {

    @SerializedName("product_commission_type")
    private PosCommissionType mProductCommissionType;

    @SerializedName("service_commission_type")
    private PosCommissionType mServiceCommissionType;

    @SerializedName("product_commission_rate")
    private String mProductCommissionRate;

    @SerializedName("service_commission_rate")
    private String mServiceCommissionRate;

    @SerializedName("product_commission_for")
    private PosCommissionProductForType mPosCommissionProductForType;

    /**
     * Filled from the builder's staffId, so the staff id goes out under the resource_id key.
     */
    @SerializedName("resource_id")
    private Integer mResourceId;

    @SerializedName("action")
    private PosCommissionDefaultAction mAction;

    /**
     * Public, so a Builder can be passed in directly as well as through build(), with the same
     * result.
     */
    public PosCommissionDefaultParams(Builder builder) {
        mProductCommissionType = builder.mProductCommissionType;
        mServiceCommissionType = builder.mServiceCommissionType;
        mProductCommissionRate = builder.mProductCommissionRate;
        mServiceCommissionRate = builder.mServiceCommissionRate;
        mPosCommissionProductForType = builder.mPosCommissionProductForType;
        mResourceId = builder.mResourceId;
        mAction = builder.mAction;
    }

    /**
     * Every setter returns the builder for chaining, e.g. new
     * Builder().action(APPLY).productRate(r).build(). Calling a setter twice keeps only the last
     * value.
     */
    public static class Builder {

        private PosCommissionType mProductCommissionType;
        private PosCommissionType mServiceCommissionType;
        private String mProductCommissionRate;
        private String mServiceCommissionRate;
        private PosCommissionProductForType mPosCommissionProductForType;
        private Integer mResourceId;
        private PosCommissionDefaultAction mAction;

        public Builder productType(PosCommissionType type) {
            mProductCommissionType = type;
            return this;
        }

        public Builder serviceType(PosCommissionType type) {
            mServiceCommissionType = type;
            return this;
        }

        public Builder productRate(String rate) {
            mProductCommissionRate = rate;
            return this;
        }

        public Builder serviceRate(String rate) {
            mServiceCommissionRate = rate;
            return this;
        }

        public Builder productForType(PosCommissionProductForType type) {
            mPosCommissionProductForType = type;
            return this;
        }

        public Builder staffId(Integer staffId) {
            mResourceId = staffId;
            return this;
        }

        public Builder action(PosCommissionDefaultAction action) {
            mAction = action;
            return this;
        }

        public PosCommissionDefaultParams build() {
            return new PosCommissionDefaultParams(this);
        }

        /**
         * Lets a caller read the chosen action before building. It returns null if action() was
         * never called.
         */
        public PosCommissionDefaultAction getAction() {
            return mAction;
        }
    }
}
