/*
 * Shows four booking counts (all, finished, no-shows, canceled) that animate in as their boxes
 * appear and animate between values when the data changes. Each box has a NotifyOnHalfHelper,
 * built with a property name that matches one of the setXxxOnScroll methods. Those methods scale
 * the count, the background alpha and the label height by a factor. assign stores the data and,
 * for each box whose helper reports it shown with no animation running, starts an ObjectAnimator.
 * The animator drives the matching setXxxOnDataUpdate method from the displayed number to the new
 * one.
 */
package net.quamera.business.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsBookings;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NotifyOnHalfHelper;

public class StatisticsBookingsView extends LinearLayout {

	private StatisticsBookings mStatisticsBookings;

	private View mAllLayout;
	private View mFinishedLayout;
	private View mNoShowsLayout;
	private View mCanceledLayout;
	private ProximaView mAllView;
	private ProximaView mFinishedView;
	private ProximaView mNoShowsView;
	private ProximaView mCanceledView;
	private View mAllLabel;
	private View mFinishedLabel;
	private View mNoShowsLabel;
	private View mCanceledLabel;

	private NotifyOnHalfHelper mAllNotifyOnHalfHelper;
	private NotifyOnHalfHelper mFinishedNotifyOnHalfHelper;
	private NotifyOnHalfHelper mNoShowsNotifyOnHalfHelper;
	private NotifyOnHalfHelper mCanceledNotifyOnHalfHelper;

	public StatisticsBookingsView(Context context) {
		super(context);
		init();
	}

	public StatisticsBookingsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StatisticsBookingsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_bookings, this, true);
		findViews();
		confViews();
	}

	private void findViews() {
		mAllLayout = findViewById(R.id.statisticsBookingsAllLayout);
		mFinishedLayout = findViewById(R.id.statisticsBookingsFinishedLayout);
		mNoShowsLayout = findViewById(R.id.statisticsBookingsNoShowsLayout);
		mCanceledLayout = findViewById(R.id.statisticsBookingsCanceledLayout);

		mAllView = (ProximaView) findViewById(R.id.statisticsBookingsAllView);
		mFinishedView = (ProximaView) findViewById(R.id.statisticsBookingsFinishedView);
		mNoShowsView = (ProximaView) findViewById(R.id.statisticsBookingsNoShowsView);
		mCanceledView = (ProximaView) findViewById(R.id.statisticsBookingsCanceledView);

		mAllLabel = findViewById(R.id.statisticsBookingsAllLabel);
		mFinishedLabel = findViewById(R.id.statisticsBookingsFinishedLabel);
		mNoShowsLabel = findViewById(R.id.statisticsBookingsNoShowsLabel);
		mCanceledLabel = findViewById(R.id.statisticsBookingsCanceledLabel);
	}

	/**
	 * Each label is pinned at its top edge and squashed to zero height, and each box background
	 * starts fully transparent. Every box therefore begins hidden until its scroll setter receives
	 * a positive scale.
	 */
	private void confViews() {
		mAllLabel.setPivotY(0);
		mFinishedLabel.setPivotY(0);
		mNoShowsLabel.setPivotY(0);
		mCanceledLabel.setPivotY(0);

		mAllLabel.setScaleY(0);
		mFinishedLabel.setScaleY(0);
		mNoShowsLabel.setScaleY(0);
		mCanceledLabel.setScaleY(0);

		// The last argument names a property of this view. Each name matches setAllOnScroll or one
		// of its siblings below, none of which is called elsewhere in this class.
		mAllNotifyOnHalfHelper = new NotifyOnHalfHelper(mAllLayout, this, "allOnScroll");
		mFinishedNotifyOnHalfHelper = new NotifyOnHalfHelper(mFinishedLayout, this, "finishedOnScroll");
		mNoShowsNotifyOnHalfHelper = new NotifyOnHalfHelper(mNoShowsLayout, this, "noShowsOnScroll");
		mCanceledNotifyOnHalfHelper = new NotifyOnHalfHelper(mCanceledLayout, this, "canceledOnScroll");

		ContextUtils.setAlphaToViewBackgroundDrawable(mAllLayout, 0);
		ContextUtils.setAlphaToViewBackgroundDrawable(mFinishedLayout, 0);
		ContextUtils.setAlphaToViewBackgroundDrawable(mNoShowsLayout, 0);
		ContextUtils.setAlphaToViewBackgroundDrawable(mCanceledLayout, 0);
	}

	/**
	 * A null argument keeps the previously stored data. Only boxes that are already shown are
	 * animated here; the scroll setters read the stored values for the others.
	 */
	public void assign(StatisticsBookings statisticsBookings) {
		if (statisticsBookings != null) {
			mStatisticsBookings = statisticsBookings;
		}

		checkForDataUpdateIfViewShown(mAllNotifyOnHalfHelper, "allOnDataUpdate", mAllView, mStatisticsBookings.getAll());
		checkForDataUpdateIfViewShown(mFinishedNotifyOnHalfHelper, "finishedOnDataUpdate", mFinishedView, mStatisticsBookings.getFinished());
		checkForDataUpdateIfViewShown(mNoShowsNotifyOnHalfHelper, "noShowsOnDataUpdate", mNoShowsView, mStatisticsBookings.getNoShows());
		checkForDataUpdateIfViewShown(mCanceledNotifyOnHalfHelper, "canceledOnDataUpdate", mCanceledView, mStatisticsBookings.getCanceled());
	}

	/**
	 * ObjectAnimator finds the setter from the property name, so "allOnDataUpdate" drives
	 * setAllOnDataUpdate. The start value is parsed from the displayed text, with empty text
	 * counting as 0. For example, text "12" and newValue 30 animate from 12 to 30 over 1000 ms,
	 * slowing down toward the end. Nothing starts while the helper reports an animation running.
	 */
	public void checkForDataUpdateIfViewShown(NotifyOnHalfHelper notifyOnHalfHelper, String setter, ProximaView view, int newValue) {

		if (notifyOnHalfHelper.isViewShowed() && !notifyOnHalfHelper.isAnimationRunning()) {
			int oldValue = StringUtils.isNullOrEmpty(view.getText().toString()) ? 0 : Integer.valueOf(view.getText().toString());
			ObjectAnimator a = ObjectAnimator.ofFloat(this, setter, oldValue, newValue);
			a.setInterpolator(new DecelerateInterpolator());
			a.setDuration(1000);
			a.start();
		}
	}

	/**
	 * Calls stopNotify on each of the four helpers built in confViews.
	 */
	public void removeScrollListeners() {
		mAllNotifyOnHalfHelper.stopNotify();
		mFinishedNotifyOnHalfHelper.stopNotify();
		mNoShowsNotifyOnHalfHelper.stopNotify();
		mCanceledNotifyOnHalfHelper.stopNotify();
	}

	/**
	 * With a scale of 1 the box gets full alpha 255, the whole count and a full-height label. For
	 * example, all = 40 and scale 0.5 give alpha 127, the text "20" and a label at half height.
	 * Nothing changes until data has been assigned.
	 */
	public void setAllOnScroll(float scale) {
		if (mStatisticsBookings != null) {
			ContextUtils.setAlphaToViewBackgroundDrawable(mAllLayout, (int) (255 * scale));
			mAllView.setText("" + Math.round(mStatisticsBookings.getAll() * scale));
			mAllLabel.setScaleY(scale);
		}
	}

	/**
	 * Called once per animation frame. Rounding keeps the displayed text a whole number that the
	 * next update can parse back.
	 */
	public void setAllOnDataUpdate(float value) {
		mAllView.setText("" + Math.round(value));
	}

	/**
	 * Works like setAllOnScroll, using the finished count and its box.
	 */
	public void setFinishedOnScroll(float scale) {
		if (mStatisticsBookings != null) {
			ContextUtils.setAlphaToViewBackgroundDrawable(mFinishedLayout, (int) (255 * scale));
			mFinishedView.setText("" + Math.round(mStatisticsBookings.getFinished() * scale));
			mFinishedLabel.setScaleY(scale);
		}
	}

	public void setFinishedOnDataUpdate(float value) {
		mFinishedView.setText("" + Math.round(value));
	}

	/**
	 * Works like setAllOnScroll, using the no-show count and its box.
	 */
	public void setNoShowsOnScroll(float scale) {
		if (mStatisticsBookings != null) {
			ContextUtils.setAlphaToViewBackgroundDrawable(mNoShowsLayout, (int) (255 * scale));
			mNoShowsView.setText("" + Math.round(mStatisticsBookings.getNoShows() * scale));
			mNoShowsLabel.setScaleY(scale);
		}
	}

	public void setNoShowsOnDataUpdate(float value) {
		mNoShowsView.setText("" + Math.round(value));
	}

	/**
	 * Works like setAllOnScroll, using the canceled count and its box.
	 */
	public void setCanceledOnScroll(float scale) {
		if (mStatisticsBookings != null) {
			ContextUtils.setAlphaToViewBackgroundDrawable(mCanceledLayout, (int) (255 * scale));
			mCanceledView.setText("" + Math.round(mStatisticsBookings.getCanceled() * scale));
			mCanceledLabel.setScaleY(scale);
		}
	}

	public void setCanceledOnDataUpdate(float value) {
		mCanceledView.setText("" + Math.round(value));
	}
}
