/*
 * Lists the statistics report kinds. Each constant stores the same string as its @SerializedName,
 * so Gson output and toString give the same wire value.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum StatisticsReportType {
    @SerializedName("business_performance")
    BUSINESS_PERFORMANCE("business_performance"),

    @SerializedName("commission_report")
    COMMISSION_REPORT("commission_report"),

    @SerializedName("stock_report")
    STOCK_REPORT("stock_report"),

    @SerializedName("new_clients")
    NEW_CLIENTS("new_clients"),

    @SerializedName("sales_payout_summary")
    PAYOUT_REPORT("sales_payout_summary");

    private final String mValue;

    StatisticsReportType(String v) {
        mValue = v;
    }

    /**
     * Returns the wire string instead of the constant name; for example, PAYOUT_REPORT gives
     * sales_payout_summary.
     */
    @Override
    public String toString() {
        return mValue;
    }
}
