/*
 * Builds a payload of two parallel lists, receipts and signatures, for a subscription restore.
 * Each Builder.add call appends one receipt and one signature together, so entry i of each list
 * comes from the same call. build() hands both lists to the params object, and both are empty if
 * add was never called.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoogleRestoreSubscriptionParams implements Serializable {

    @SerializedName("receipt")
    private ArrayList<String> mReceipt;

    @SerializedName("signature")
    private ArrayList<String> mSignature;

    public GoogleRestoreSubscriptionParams(Builder builder) {
        mReceipt = builder.mReceipt;
        mSignature = builder.mSignature;
    }

    public static class Builder {

        private ArrayList<String> mReceipt;
        private ArrayList<String> mSignature;

        public Builder() {
            mReceipt = new ArrayList<>();
            mSignature = new ArrayList<>();
        }

        /**
         * Appending to both lists in the same call keeps their sizes equal; null values are
         * appended as they are.
         */
        public Builder add(String receipt, String signature) {
            mReceipt.add(receipt);
            mSignature.add(signature);
            return this;
        }

        public GoogleRestoreSubscriptionParams build() {
            return new GoogleRestoreSubscriptionParams(this);
        }

    }

}
