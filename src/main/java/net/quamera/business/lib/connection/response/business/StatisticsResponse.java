/*
 * Holds a statistics report for one scope: the scope type and date, server warnings, and separate
 * sections for sales, marketing, bookings, chart data, customers and team performance. Gson
 * deserializes each section into its own type, and a getter returns it unchanged.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.StatisticsBookings;
import net.quamera.business.lib.data.business.StatisticsChart;
import net.quamera.business.lib.data.business.StatisticsCustomers;
import net.quamera.business.lib.data.business.StatisticsMarketing;
import net.quamera.business.lib.data.business.StatisticsSales;
import net.quamera.business.lib.data.business.StatisticsScopeType;
import net.quamera.business.lib.data.business.StatisticsTeamPerformance;

public class StatisticsResponse extends BaseResponse {

    @SerializedName("scope_type")
    private StatisticsScopeType mScopeType;

    /**
     * Kept as the raw string from scope_date; nothing in this class parses it.
     */
    @SerializedName("scope_date")
    private String mScopeDate;

    /**
     * Warning strings passed through as sent. The field is null when the key is absent, not an
     * empty list.
     */
    @SerializedName("warnings")
    private List<String> mWarnings;

    @SerializedName("sales")
    private StatisticsSales mSales;

    @SerializedName("marketing")
    private StatisticsMarketing mMarketing;

    @SerializedName("bookings")
    private StatisticsBookings mBookings;

    @SerializedName("chart")
    private StatisticsChart mChart;

    @SerializedName("customers")
    private StatisticsCustomers mCustomers;

    /**
     * A list with one StatisticsTeamPerformance per entry in team_performance, unlike the other
     * sections, which are single objects.
     */
    @SerializedName("team_performance")
    private List<StatisticsTeamPerformance> mTeamPerformance;

    public StatisticsScopeType getScopeType() {
        return mScopeType;
    }

    public String getScopeDate() {
        return mScopeDate;
    }

    public List<String> getWarnings() {
        return mWarnings;
    }

    public StatisticsSales getSales() {
        return mSales;
    }

    public StatisticsBookings getBookings() {
        return mBookings;
    }

    public StatisticsChart getChart() {
        return mChart;
    }

    public StatisticsCustomers getCustomers() {
        return mCustomers;
    }

    public List<StatisticsTeamPerformance> getTeamPerformance() {
        return mTeamPerformance;
    }

    public StatisticsMarketing getMarketing() {
        return mMarketing;
    }

}
