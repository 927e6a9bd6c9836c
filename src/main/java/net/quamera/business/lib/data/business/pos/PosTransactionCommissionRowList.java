package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of commission details for POS transaction rows
 */
public class PosTransactionCommissionRowList {

    /**
     * The rows are sent under the rows key. A null list is left out of the JSON entirely.
     */
    @SerializedName("rows")
    List<PosTransactionCommissionRow> mRows;

    public PosTransactionCommissionRowList(List<PosTransactionCommissionRow> rows) {
        this.mRows = rows;
    }
}
