/*
 * Describes a chart with a shared list of x-axis labels and two series, bookings and sales, each a
 * StatisticsChartLine; Gson fills it from x_axis, bookings and sales, and callers only read it.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatisticsChart implements Serializable {
    @SerializedName("x_axis")
    private List<String> mXAxis;

    @SerializedName("bookings")
    private StatisticsChartLine mBookingsChartLine;

    @SerializedName("sales")
    private StatisticsChartLine mSalesChartLine;

    public StatisticsChartLine getBookingsChartLine() {
        return mBookingsChartLine;
    }

    public List<String> getXAxis() {
        return mXAxis;
    }

    public StatisticsChartLine getSalesChartLine() {
        return mSalesChartLine;
    }
}
