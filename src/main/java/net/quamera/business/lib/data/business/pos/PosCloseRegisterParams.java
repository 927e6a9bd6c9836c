/*
 * Request for closing a register. The nested Builder collects one counted cash amount and
 * per-payment-type counts, and build() passes them to the private constructor, whose fields Gson
 * writes under cash_summary and summaries.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PosCloseRegisterParams implements Serializable {

    @SerializedName("cash_summary")
    private PosCloseRegisterCashSummary mCashSummary;

    @SerializedName("summaries")
    private List<PosCloseRegisterSummary> mSummaries;

    /**
     * Keeps the builder's list reference itself, so summaries added or cleared after build() also
     * show up in the built object.
     */
    private PosCloseRegisterParams(PosCloseRegisterParams.Builder builder) {
        mCashSummary = builder.mCashSummary;
        mSummaries = builder.mSummaries;
    }

    public static class Builder {

        private PosCloseRegisterCashSummary mCashSummary;
        private List<PosCloseRegisterSummary> mSummaries;

        /**
         * The list starts empty, so build() without addSummary sends an empty summaries array. The
         * cash summary stays null until countedCash runs.
         */
        public Builder() {
            mSummaries = new ArrayList<PosCloseRegisterSummary>();
        }

        /**
         * Returns void, so it can't sit inside a call chain. Calling it twice keeps only the last
         * amount.
         */
        public void countedCash(String countedCash) {
            mCashSummary = new PosCloseRegisterCashSummary(countedCash);
        }

        public PosCloseRegisterParams.Builder clearSummaries() {
            mSummaries.clear();
            return this;
        }

        public PosCloseRegisterParams.Builder addSummary(String paymentTypeCode, String counted) {
            mSummaries.add(new PosCloseRegisterSummary(paymentTypeCode, counted));
            return this;
        }

        public PosCloseRegisterParams build() {
            return new PosCloseRegisterParams(this);
        }
    }

}
