/*
 * Fills the statistics header: the selected range label, bookings, time booked, customers,
 * top-five customers, sales, two charts and a team-performance header, all inflated from one
 * layout during construction. assign pushes one StatisticsResponse into every child. Private
 * listeners funnel taps on the range label, chart plot selections and team-performance type taps
 * into one StatisticsHeaderListener. Clicking the range label turns it white, activated and bold
 * before notifying the host, and the next assign resets it to gray, inactive and normal.
 * confForBelowManagerAccessLevel rearranges the layout and must run before assign to affect the
 * sales view.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.lib.connection.response.business.StatisticsResponse;
import net.quamera.business.lib.data.business.StatisticsScopeType;
import net.quamera.business.lib.data.business.StatisticsTeamPerformance;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.NotifyOnHalfHelper;
import net.quamera.business.utils.StatisticsUtils;
import net.quamera.business.utils.TextUtils;

public class StatisticsHeaderView extends LinearLayout {
	/*
	 * DATA
	 */
	private Config mConfig;

	/*
	 * VIEWS
	 */
	private View mSelectedRangeLayout;
	private ProximaView mSelectedRangeView;
	private StatisticsBookingsView mStatisticsBookingsView;
	private StatisticsChartView mStatisticsBookingsChartView;
	private StatisticsTimeBookedView mStatisticsTimeBookedView;
	private StatisticsCustomersView mStatisticsCustomersView;
	private StatisticsSalesView mStatisticsSalesView;
	private StatisticsCustomersTop5View mStatisticsCustomersTop5View;
	private StatisticsChartView mStatisticsSalesChartView;
	private StatisticsTeamPerformanceHeaderView mStatisticsTeamPerformanceHeaderView;

	/*
	 * UTILS
	 */
	private NotifyOnHalfHelper mSelectedRangeNotifyOnHalfHelper;
	/**
	 * Set only by confForBelowManagerAccessLevel and read in assign, where it is passed to the
	 * sales view; nothing sets it back to false.
	 */
	private boolean mIsForBelowManagerAccessLevel;

	private StatisticsResponse mStatisticsResponse;

	private StatisticsHeaderListener mStatisticsHeaderListener;

	public interface StatisticsHeaderListener {
		public void onShowRangeInHeader(float showRatio, String rangeString);
		public void onDateSelected();
		public void onValueOnPlotSelected(int plotIndex, int targetScrollValue);
		public void onTeamPerformanceTypeClicked();
	}

	public StatisticsHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The listener fields are initialized before this body runs, so confViews receives
		// non-null listeners.
		init();
	}

	public StatisticsHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public StatisticsHeaderView(Context context) {
		super(context);

		init();
	}

	private void init() {
		//Inflate view
		LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_header, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mSelectedRangeLayout = findViewById(R.id.statisticsHeaderSelectedRangeLayout);
		mSelectedRangeView = (ProximaView) findViewById(R.id.statisticsHeaderSelectedRange);
		mStatisticsBookingsView = (StatisticsBookingsView) findViewById(R.id.statisticsHeaderBookingsView);
		mStatisticsBookingsChartView = (StatisticsChartView) findViewById(R.id.statisticsHeaderBookingsChartView);
		mStatisticsTimeBookedView = (StatisticsTimeBookedView) findViewById(R.id.statisticsHeaderTimeBookedView);
		mStatisticsCustomersView = (StatisticsCustomersView) findViewById(R.id.statisticsHeaderCustomersView);
		mStatisticsSalesView = (StatisticsSalesView) findViewById(R.id.statisticsHeaderSalesView);
		mStatisticsSalesChartView = (StatisticsChartView) findViewById(R.id.statisticsHeaderSalesChartView);
		mStatisticsCustomersTop5View = (StatisticsCustomersTop5View) findViewById(R.id.statisticsHeaderCustomersTop5View);
		mStatisticsTeamPerformanceHeaderView = (StatisticsTeamPerformanceHeaderView) findViewById(R.id.statisticsHeaderTeamPerformanceHeaderView);
	}

	private void confViews() {
		mSelectedRangeView.setOnClickListener(mOnClickListener);
		mStatisticsTeamPerformanceHeaderView.setStatisticsTeamPerformanceHeaderListener(mStatisticsTeamPerformanceHeaderListener);
		mStatisticsBookingsChartView.setStatisticsBookingsChartListener(mStatisticsBookingsChartListener);
		// The sales chart starts hidden, yet it still gets its own listener, whose formatter
		// renders values as prices, and data on every assign.
		mStatisticsSalesChartView.hide();
		mStatisticsSalesChartView.setStatisticsBookingsChartListener(mStatisticsSalesChartListener);
		// The string argument matches the private setter setShowRangeToHeader, which fades the
		// label and reports the ratio to the host; the helper is marked as shown before any
		// scrolling happens.
		mSelectedRangeNotifyOnHalfHelper = new NotifyOnHalfHelper(mSelectedRangeView, this, "showRangeToHeader");
		mSelectedRangeNotifyOnHalfHelper.setViewShowed(true);
	}

	public void confForBelowManagerAccessLevel() {
		// Each cast assumes the child sits in a RelativeLayout, otherwise it fails with
		// ClassCastException. The new rules put sales under the range bar, bookings under the
		// sales chart and the top five under customers.
		mIsForBelowManagerAccessLevel = true;
		((RelativeLayout.LayoutParams) mStatisticsSalesView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.statisticsHeaderSelectedRangeLayout);
		((RelativeLayout.LayoutParams) mStatisticsBookingsView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.statisticsHeaderSalesChartView);
		((RelativeLayout.LayoutParams) mStatisticsCustomersTop5View.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.statisticsHeaderCustomersView);

		// GONE rather than INVISIBLE, so the header takes no space; assign still feeds it
		// team-performance data.
		mStatisticsTeamPerformanceHeaderView.setVisibility(GONE);
	}

	/*
	 * DATA
	 */
	public void assign(Config config, StatisticsResponse statisticsResponse, StatisticsScopeType statisticsScopeType, Calendar calendar, String statisticsTeamPerformanceType, boolean isFromStart) {
		// Kept because the sales chart formatter reads it later, whenever the chart asks for an
		// extra value.
		mConfig = config;
		mStatisticsResponse = statisticsResponse;

		// Restores the label's idle look, undoing the white, activated, bold state set by a click,
		// so each new response shows an unselected range.
		mSelectedRangeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_gray_section));
		mSelectedRangeView.setActivated(false);
		mSelectedRangeView.setTextStyle(Typeface.NORMAL);
		mSelectedRangeView.setText(StatisticsUtils.getScopeString(mConfig, getContext(), statisticsScopeType, calendar));
		mStatisticsBookingsView.assign(mStatisticsResponse.getBookings());
		// Both charts share the x axis but take different lines; isFromStart is passed through
		// unchanged.
		mStatisticsBookingsChartView.assign(mStatisticsResponse.getChart().getXAxis(), mStatisticsResponse.getChart().getBookingsChartLine(), isFromStart);
		mStatisticsTimeBookedView.assign(mStatisticsResponse.getBookings());
		mStatisticsCustomersView.assign(mStatisticsResponse.getCustomers());
		// Reads the parameter rather than the field; both refer to the same object at this point.
		mStatisticsSalesView.assign(mConfig, statisticsResponse.getSales(), mIsForBelowManagerAccessLevel);
		mStatisticsCustomersTop5View.assign(mConfig, mStatisticsResponse.getCustomers());
		mStatisticsSalesChartView.assign(mStatisticsResponse.getChart().getXAxis(), mStatisticsResponse.getChart().getSalesChartLine(), isFromStart);
		// A null list leaves the team-performance header with whatever it showed before. Every
		// entry whose type equals statisticsTeamPerformanceType is assigned in turn, so with
		// duplicates the last match wins, and with no match the header is not updated.
		// statisticsTeamPerformanceType must be non-null whenever the list has entries, or equals
		// throws NullPointerException.
		if (mStatisticsResponse.getTeamPerformance() != null) {
			for (StatisticsTeamPerformance teamPerformance : mStatisticsResponse.getTeamPerformance()) {
				if (statisticsTeamPerformanceType.equals(teamPerformance.getType())) {
					mStatisticsTeamPerformanceHeaderView.assign(teamPerformance, isFromStart);
				}
			}
		}
	}

	/*
	 * LISTENERS
	 */
	public void setStatisticsHeaderListener(StatisticsHeaderListener statisticsHeaderListener) {
		mStatisticsHeaderListener = statisticsHeaderListener;
	}

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without a host listener a tap does nothing, not even the highlight; with one, the
			// highlight is applied before onDateSelected, so the host sees the label already
			// selected.
			if (mStatisticsHeaderListener != null) {
				mSelectedRangeLayout.setBackgroundColor(ContextCompat.getColor(StatisticsHeaderView.this.getContext(), R.color.white));
				mSelectedRangeView.setActivated(true);
				mSelectedRangeView.setTextStyle(Typeface.BOLD);

				mStatisticsHeaderListener.onDateSelected();
			}
		}
	};

	private StatisticsChartView.StatisticsChartListener mStatisticsBookingsChartListener = new StatisticsChartView.StatisticsChartListener() {
		@Override
		public void onValueOnPlotSelected(int plotIndex, int targetScrollValue) {
			if (mStatisticsHeaderListener != null) {
				mStatisticsHeaderListener.onValueOnPlotSelected(plotIndex, targetScrollValue);
			}
		}

		@Override
		public String getFormattedExtraValue(double extraValue) {
			// The cast truncates toward zero: 12.9 becomes "12" and -3.7 becomes "-3".
			return String.valueOf((int) extraValue);
		}
	};

	private StatisticsChartView.StatisticsChartListener mStatisticsSalesChartListener = new StatisticsChartView.StatisticsChartListener() {
		@Override
		public void onValueOnPlotSelected(int plotIndex, int targetScrollValue) {
			if (mStatisticsHeaderListener != null) {
				mStatisticsHeaderListener.onValueOnPlotSelected(plotIndex, targetScrollValue);
			}
		}

		@Override
		public String getFormattedExtraValue(double extraValue) {
			// Formats the value as a price using the config from the latest assign; before any
			// assign, mConfig is null.
			return TextUtils.translatePrice(mConfig, extraValue, true);
		}
	};

	public void removeScrollListeners() {
		// Stops the range helper, then every child's scroll listeners, including those of the
		// hidden sales chart and of the team-performance header even when it is GONE.
		mSelectedRangeNotifyOnHalfHelper.stopNotify();

		mStatisticsBookingsView.removeScrollListeners();
		mStatisticsBookingsChartView.removeScrollListeners();
		mStatisticsTimeBookedView.removeScrollListeners();
		mStatisticsCustomersView.removeScrollListeners();
		mStatisticsSalesView.removeScrollListeners();
		mStatisticsSalesChartView.removeScrollListeners();
		mStatisticsCustomersTop5View.removeScrollListeners();
		mStatisticsTeamPerformanceHeaderView.removeScrollListeners();
	}

	private StatisticsTeamPerformanceHeaderView.StatisticsTeamPerformanceHeaderListener mStatisticsTeamPerformanceHeaderListener = new StatisticsTeamPerformanceHeaderView.StatisticsTeamPerformanceHeaderListener() {
		@Override
		public void onTypeClicked() {
			// Dropped when no host listener is set.
			if (mStatisticsHeaderListener != null) {
				mStatisticsHeaderListener.onTeamPerformanceTypeClicked();
			}
		}
	};

	/*
	 * Private methods
	 */
	private void setShowRangeToHeader(float showRatio) {
		// The ratio becomes the label's own alpha and is forwarded with the current label text;
		// for example, 0.3 leaves the label 30% opaque and reports 0.3 with the range string.
		mSelectedRangeView.setAlpha(showRatio);

		if (mStatisticsHeaderListener != null) {
			mStatisticsHeaderListener.onShowRangeInHeader(showRatio, mSelectedRangeView.getText().toString());
		}
	}
}
