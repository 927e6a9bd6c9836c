/*
 * Carries one page of transactions with count, page and per_page, plus a separate counts object
 * read from transaction_counts.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionCounts;

public class PosTransactionsResponse extends BaseResponse {

    @SerializedName("transactions")
    private List<PosTransaction> mPosTransactionList;

    @SerializedName("count")
    private int mCount;

    @SerializedName("page")
    private int mPage;

    @SerializedName("per_page")
    private int mPerPage;

    /**
     * This is a nested object rather than an int, so it is null, not zero, when the reply omits
     * transaction_counts.
     */
    @SerializedName("transaction_counts")
    private PosTransactionCounts mTransactionCounts;

    public List<PosTransaction> getPosTransactionList() {
        return mPosTransactionList;
    }

    public int getCount() {
        return mCount;
    }

    public int getPage() {
        return mPage;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public PosTransactionCounts getTransactionCounts() { return mTransactionCounts; }

}
