/*
 * Builds the JSON body for requesting a statistics report by email. The first constructor takes a
 * given scope and leaves the end date null. The second always uses the CUSTOM scope, with an
 * explicit end date.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class SendStatisticsEmail {


    @SerializedName("scope_type")
    private StatisticsScopeType mScopeType;
    @SerializedName("report_type")
    private StatisticsReportType mReportType;
    @SerializedName("scope_date")
    private String mScopeDate;
    @SerializedName("end_date")
    private String mEndDate;

    public SendStatisticsEmail(StatisticsScopeType scopeType, StatisticsReportType reportType, String scopeDate) {
        mScopeType = scopeType;
        mReportType = reportType;
        mScopeDate = scopeDate;
    }

    /**
     * For a date range: scopeDate becomes the start and endDate the end, and the scope type is
     * always CUSTOM.
     */
    public SendStatisticsEmail(StatisticsReportType reportType, String scopeDate, String endDate) {
        mScopeType = StatisticsScopeType.CUSTOM;
        mReportType = reportType;
        mScopeDate = scopeDate;
        mEndDate = endDate;
    }
}
