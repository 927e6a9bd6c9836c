/*
 * Request that applies a commission rate and type to a set of object ids, assembled through the
 * nested Builder. Here the action is a plain string rather than an enum.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Set;

public class PosCommissionParams implements Serializable {

    @SerializedName("action")
    private String mAcition;

    @SerializedName("rate")
    private String mCommissionRate;

    @SerializedName("type")
    private PosCommissionType mCommissionType;

    @SerializedName("objects_ids")
    private Set<Integer> mObjectIds;

    /**
     * Package-private, so code outside this package must go through Builder.build().
     */
    PosCommissionParams(PosCommissionParams.Builder builder) {
        mAcition = builder.mAcition;
        mCommissionRate = builder.mCommissionRate;
        mCommissionType = builder.mCommissionType;
        // Keeps the builder's Set reference, so later changes to that set show in the built
        // object. Being a Set, a duplicate id appears only once in the JSON array.
        mObjectIds = builder.mObjectIds;
    }

    /**
     * Replaces the ids after building, so one built request can carry a different set of objects
     * without a new builder.
     */
    public void setObjectIds(Set<Integer> objectIds) {
        mObjectIds = objectIds;
    }

    public static class Builder {

        private String mAcition;
        private String mCommissionRate;
        private PosCommissionType mCommissionType;
        private Set<Integer> mObjectIds;

        public PosCommissionParams.Builder action(String action) {
            mAcition = action;
            return this;
        }

        public PosCommissionParams.Builder rate(String commissionRate) {
            mCommissionRate = commissionRate;
            return this;
        }

        public PosCommissionParams.Builder type(PosCommissionType commissionType) {
            mCommissionType = commissionType;
            return this;
        }

        public PosCommissionParams.Builder objectIds(Set<Integer> objectIds) {
            mObjectIds = objectIds;
            return this;
        }

        public PosCommissionParams build() {
            return new PosCommissionParams(this);
        }
    }
}
