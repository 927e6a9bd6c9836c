/*
 * Request for commission statistics over a date range, with an optional staff id and email. It is
 * assembled with the nested Builder, and any field left unset stays null.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosCommissionStatisticsParams implements Serializable {

    @SerializedName("resource_id")
    private Integer mStafferId;

    @SerializedName("email")
    private String mEmail;

    /**
     * Both dates are plain strings, sent in whatever format the caller passes.
     */
    @SerializedName("from_date")
    private String mFromDate;

    @SerializedName("to_date")
    private String mToDate;

    /**
     * Package-private, so outside callers must use Builder.build(). Each field is copied as is.
     */
    PosCommissionStatisticsParams(PosCommissionStatisticsParams.Builder builder) {
        mFromDate = builder.mFromDate;
        mToDate = builder.mToDate;
        mStafferId = builder.mStafferId;
        mEmail = builder.mEmail;
    }

    /**
     * Setters return the builder, so calls chain, e.g. new
     * Builder().fromDate(a).toDate(b).build(). The last call for a field wins.
     */
    public static class Builder {

        private String mFromDate;
        private String mToDate;
        private Integer mStafferId;
        private String mEmail;

        public PosCommissionStatisticsParams.Builder fromDate(String fromDate) {
            mFromDate = fromDate;
            return this;
        }

        public PosCommissionStatisticsParams.Builder toDate(String toDate) {
            mToDate = toDate;
            return this;
        }

        public PosCommissionStatisticsParams.Builder stafferId(Integer stafferId) {
            mStafferId = stafferId;
            return this;
        }

        public PosCommissionStatisticsParams.Builder email(String email) {
            mEmail = email;
            return this;
        }

        public PosCommissionStatisticsParams build() {
            return new PosCommissionStatisticsParams(this);
        }
    }
}
