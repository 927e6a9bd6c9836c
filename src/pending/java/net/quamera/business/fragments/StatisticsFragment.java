/*
 * Shows business statistics for a chosen scope type and date, with a header view, optional
 * per-team-performance rows and, for managers, a footer that emails reports. On creation, after an
 * animation delay, managers fetch statistics directly, while other users first fetch staff members
 * to find their own resource id and then fetch statistics for it. Each statistics response updates
 * the shared scope, selected performance type and adapter items; the header, footer and rows read
 * that shared state when they are bound. Range and performance-type pickers return through
 * onActivityResult, and plot, date and footer callbacks trigger new requests.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetStatisticsRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.SendStatisticsReportRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.connection.response.business.StatisticsResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.SendStatisticsEmail;
import net.quamera.business.lib.data.business.StatisticsReportType;
import net.quamera.business.lib.data.business.StatisticsScopeType;
import net.quamera.business.lib.data.business.StatisticsTeamPerformance;
import net.quamera.business.lib.data.business.StatisticsTeamPerformanceDetails;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.StatisticsUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.StatisticsFooterView;
import net.quamera.business.views.StatisticsHeaderView;
import net.quamera.business.views.StatisticsItemView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class StatisticsFragment extends BaseFragment {

	private boolean mIsManagerOrHigher;
	private int mMinYear;
	private TwoTextHeaderView mHeaderView;
	private RecyclerView mRecyclerView;
	/**
	 * Every item view ever bound, kept so onDestroy can detach their scroll listeners; a set, so
	 * rebinding the same view adds it once.
	 */
	private Set<StatisticsItemView> mStatisticsItems;

	/**
	 * True until the first successful statistics response, which creates the adapter; later
	 * responses only replace its items.
	 */
	private boolean mInitialUpdate;
	private StatisticsAdapter mStatisticsAdapter;

	private Config mConfig;
	private StatisticsHeaderView mStatisticsHeaderView;
	private StatisticsFooterView mStatisticsFooterView;
	/**
	 * Set only for non-managers, to the staff member flagged as the current user; it stays null
	 * for managers, so their request carries no resource id.
	 */
	private Integer mResourceId;
	private StatisticsScopeType mScopeType;
	/**
	 * Mutated in place by plot navigation, so it must be non-null before the header listener can
	 * fire.
	 */
	private Calendar mScopeRange;
	private String mTeamPerformanceType;
	private StatisticsResponse mStatisticsResponse;

	/**
	 * True for about a second after a new performance type is picked; bound views receive it and
	 * the recycler swallows touches while it is set.
	 */
	private boolean mTeamPerformanceTypeChanged;

	private RequestResultListener mStaffersRequestResultListener = new RequestResultListener() {

		@Override
		@SuppressWarnings("unchecked")
		public void onRequestResultReady(final BaseResponse response) {
			// Results are handled on the UI thread because they touch views and the progress
			// dialog.
			getContextActivity().runOnUiThread(new Runnable() {

				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					if (response != null) {
						if (!response.hasException()) {
							// Takes the first resource flagged as the current user; if none
							// matches, mResourceId stays null and statistics are still requested.
							for (Resource staffMember : ((ResourceResponse) response).getResources()) {
								if (staffMember.isCurrentUser()) {
									mResourceId = staffMember.getId();
									break;
								}
							}
							// The progress dialog stays up here; the statistics listener hides it.
							getStatistics();
						}
						else {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					}
					else {
						hideProgressDialog();
					}
				}
			});
		}
	};

	private RequestResultListener mStatisticsRequestResultListener = new RequestResultListener() {

		@Override
		@SuppressWarnings("unchecked")
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
						else {
							mStatisticsResponse = (StatisticsResponse) response;
							mScopeType = mStatisticsResponse.getScopeType();
							// Scope type and date come back from the server, so a navigated or
							// picked range is replaced by what the server actually reported.
							mScopeRange = DateUtils.formatDateApiStringForCalendar(mStatisticsResponse.getScopeDate());

							// A missing scope type or unparsable date falls back to today with a
							// DAY scope.
							if (mScopeType == null || mScopeRange == null) {
								mScopeType = StatisticsScopeType.DAY;
								mScopeRange = CalendarUtils.getCalendarInstance();
							}

							if (mStatisticsResponse.getWarnings() != null && !mStatisticsResponse.getWarnings().isEmpty()) {
								// Each warning is followed by a newline, so two warnings "A" and
								// "B" give "A\nB\n" in one toast.
								String errorMessage = "";
								for (String warningMessage : mStatisticsResponse.getWarnings()) {
									errorMessage += warningMessage + "\n";
								}
								UiUtils.showErrorToast(getContextActivity(), errorMessage);
							}

							if (mInitialUpdate) {
								mInitialUpdate = false;
								mTeamPerformanceType = "";
								if (mStatisticsResponse.getTeamPerformance() != null && !mStatisticsResponse.getTeamPerformance().isEmpty()) {
									// The first performance group in the response becomes the
									// selected one; with none, the type stays "" and no group
									// matches.
									mTeamPerformanceType = mStatisticsResponse.getTeamPerformance().get(0).getType();
								}
								// The header is always added; the footer only for managers, and
								// non-managers get null items, so they see only the header.
								mStatisticsAdapter = new StatisticsAdapter(getContextActivity(), true, mIsManagerOrHigher);
								mStatisticsAdapter.setItems(mIsManagerOrHigher && getSelectedTeamPerformance() != null ? getSelectedTeamPerformance().getData() : null);
								mRecyclerView.setAdapter(mStatisticsAdapter);
							}
							else {
								mStatisticsAdapter.setItems(mIsManagerOrHigher && getSelectedTeamPerformance() != null ? getSelectedTeamPerformance().getData() : null);
							}
							// The title is refreshed only while the small text is visible.
							if (mHeaderView.isSmallTextVisible()) {
								mHeaderView.setTitle(StatisticsUtils.getScopeString(mConfig, getContextActivity(), mScopeType, mScopeRange));
							}
						}
					}
					// Repeats the fallback so scope type and range are non-null even after a null
					// or failed response, which the date picker and plot navigation rely on.
					if (mScopeType == null || mScopeRange == null) {
						mScopeType = StatisticsScopeType.DAY;
						mScopeRange = CalendarUtils.getCalendarInstance();
					}
				}
			});
		}
	};

	private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onRightObjClicked() {
		}

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}
	};

	private StatisticsHeaderView.StatisticsHeaderListener mStatisticsHeaderListener = new StatisticsHeaderView.StatisticsHeaderListener() {

		@Override
		public void onShowRangeInHeader(float transitionPercent, String scopeRange) {
			String menuString = getContextString(R.string.menu_statistics);
			// Non-managers see the commission report title instead of the statistics title.
			if (!mIsManagerOrHigher) {
				menuString = getContextString(R.string.menu_commission_report);
			}
			// transitionPercent is inverted, so 0 gives full subtitle progress and 1 gives none.
			mHeaderView.animateSubtitleAdding(1.0f - transitionPercent, menuString, scopeRange);
		}

		@Override
		public void onTeamPerformanceTypeClicked() {
			// The picker opens only when the last response has at least one performance group.
			if (mStatisticsResponse.getTeamPerformance() != null && !mStatisticsResponse.getTeamPerformance().isEmpty()) {
				onStatisticsTeamPerformanceTypeDialogRequested(mTeamPerformanceType, mStatisticsResponse.getTeamPerformance());
			}
		}

		@Override
		public void onDateSelected() {
			onStatisticsRangeDialogRequested(mScopeType, mScopeRange, getContextString(R.string.statistics_report_for), true);
		}

		@Override
		public void onValueOnPlotSelected(int newValue, int oldValue) {
			if (newValue != oldValue) {
				// Moves the range by the plot delta in the calendar field the scope type reports;
				// for a month scope, newValue 3 and oldValue 5 step back two months.
				mScopeRange.add(mScopeType.getCalendarType(), newValue - oldValue);
				// A range earlier than mMinYear is clamped to January 1 of that year.
				if (mScopeRange.get(Calendar.YEAR) < mMinYear) {
					mScopeRange.set(Calendar.YEAR, mMinYear);
					mScopeRange.set(Calendar.MONTH, 0);
					mScopeRange.set(Calendar.DAY_OF_MONTH, 1);
				}
				getStatistics();
			}
		}
	};

	private RequestResultListener mStatisticsSendRequestResultListener = new RequestResultListener() {

		@Override
		@SuppressWarnings("unchecked")
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
						else {
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.pos_commission_report_mail_sent));
						}
					}
				}
			});
		}
	};

	private StatisticsFooterView.StatisticsFooterListener mStatisticsFooterListener = new StatisticsFooterView.StatisticsFooterListener() {

		@Override
		public void onSendReportClicked(StatisticsReportType reportType) {
			showProgressDialog();
			SendStatisticsReportRequest request = QuameraApplication.getRetrofit().create(SendStatisticsReportRequest.class);
			// The report covers the currently shown scope type and date together with the type
			// picked in the footer.
			QuameraApplication.getConnectionHandlerAsync().addRequest(
					request.post(QuameraApplication.getBusinessId(), new SendStatisticsEmail(mScopeType, reportType, DateUtils.formatCalendarForApiString(mScopeRange))),
					mStatisticsSendRequestResultListener);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Result of the range picker; OK delivers "selected_type" and "selected_scope" extras
			// and reloads, otherwise the rows are only rebound.
			case 205:
				// Cleared before the reload so views bound from it do not animate a type change.
				mTeamPerformanceTypeChanged = false;
				if (resultCode == Activity.RESULT_OK) {
					StatisticsScopeType scopeType = (StatisticsScopeType) data.getSerializableExtra("selected_type");
					Calendar scopeRange = (Calendar) data.getSerializableExtra("selected_scope");
					mScopeType = scopeType;
					mScopeRange = scopeRange;
					getStatistics();
				}
				else {
					mStatisticsAdapter.notifyDataSetChanged();
				}
				break;
			// Result of the performance type picker; the new type is shown from the cached
			// response with no network request.
			case 206:
				if (resultCode == Activity.RESULT_OK) {
					mTeamPerformanceType = data.getStringExtra("selected_type");
					// Set before setItems so rebound rows and header see the change, then cleared
					// after 1000 ms to re-enable touches.
					mTeamPerformanceTypeChanged = true;
					mStatisticsAdapter.setItems(mIsManagerOrHigher ? getSelectedTeamPerformance().getData() : null);
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							mTeamPerformanceTypeChanged = false;
						}
					}, 1000);
				}
				else {
					// A cancelled picker still rebinds all rows, now with the flag cleared.
					mTeamPerformanceTypeChanged = false;
					mStatisticsAdapter.notifyDataSetChanged();
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_statistics, container, false);
		// initData must run first, since confViews reads the access level it sets.
		initData();
		findViews(view);
		confViews();

		// The first request waits the animation_duration resource.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!mIsManagerOrHigher) {
					requestStaffMembers();
				}
				else {
					getStatistics();
				}
			}
		}, getContextResources().getInteger(R.integer.animation_duration));

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mStatisticsHeaderView != null) {
			mStatisticsHeaderView.removeScrollListeners();
		}
		if (mStatisticsFooterView != null) {
			mStatisticsFooterView.removeScrollListeners();
		}
		// Items are detached too, since each bound item view registered its own scroll listener.
		if (mStatisticsItems != null) {
			for (StatisticsItemView item : mStatisticsItems) {
				item.removeScrollListeners();
			}
		}
	}

	private void initData() {
		// Access level is read once here; it decides the request path, adapter footer, titles and
		// header setup.
		mIsManagerOrHigher = AccessLevelUtils.isManagerOrHigher(QuameraApplication.getAccessLevel());
		mMinYear = 2015;
		mConfig = QuameraApplication.getConfig();
		mInitialUpdate = true;

		mStatisticsItems = new HashSet<StatisticsItemView>();
	}

	private void findViews(View view) {
		mHeaderView = (TwoTextHeaderView) view.findViewById(R.id.header);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.statisticsRecyclerView);
	}

	private void confViews() {
		if (!mIsManagerOrHigher) {
			mHeaderView.setTitle(R.string.menu_commission_report);
		}
		mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));
		// Keeps up to 30 off-screen item views before they are recycled.
		mRecyclerView.setItemViewCacheSize(30);
		// Block touches while the team performance type change is being animated
		mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves touch handling to the RecyclerView.
				return mTeamPerformanceTypeChanged;
			}
		});
	}

	/**
	 * Lists staff members so the current user's own id can be found; the result goes to
	 * mStaffersRequestResultListener.
	 */
	private void requestStaffMembers() {
		showProgressDialog();
		ResourceListRequest request = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId(), ResourceType.STAFF_MEMBER, 1, 1000), mStaffersRequestResultListener);
	}

	/**
	 * Uses the current resource id, scope type and range; the response replaces all displayed
	 * state via mStatisticsRequestResultListener.
	 */
	private void getStatistics() {
		showProgressDialog();
		GetStatisticsRequest request = QuameraApplication.getRetrofit().create(GetStatisticsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId(), mResourceId, mScopeType, DateUtils.formatCalendarForApiString(mScopeRange)), mStatisticsRequestResultListener);
	}

	/**
	 * Finds the group whose type equals mTeamPerformanceType by linear search, or null when the
	 * response has no groups or none matches; mTeamPerformanceType must be non-null.
	 */
	private StatisticsTeamPerformance getSelectedTeamPerformance() {
		if (mStatisticsResponse.getTeamPerformance() != null) {
			for (StatisticsTeamPerformance teamPerformance : mStatisticsResponse.getTeamPerformance()) {
				if (mTeamPerformanceType.equals(teamPerformance.getType())) {
					return teamPerformance;
				}
			}
		}
		return null;
	}

	/**
	 * Rows are the details of the selected performance group, with a header and an optional footer
	 * around them.
	 */
	private class StatisticsAdapter extends SimpleRecyclerAdapter<StatisticsTeamPerformanceDetails, StatisticsItemView, View> {

		public StatisticsAdapter(Context context, boolean addHeader, boolean addFooter) {
			super(context, addHeader, addFooter);
		}

		@Override
		public StatisticsItemView createItem() {
			return new StatisticsItemView(getContextActivity());
		}

		@Override
		public void onBindItem(StatisticsItemView item, int position, StatisticsTeamPerformanceDetails data) {
			// Recorded so its scroll listeners can be removed in onDestroy.
			mStatisticsItems.add(item);
			// Whether values are prices comes from the selected group, not from each row.
			item.assign(mConfig, data, getSelectedTeamPerformance().isPrice(), false, mTeamPerformanceTypeChanged);
		}

		@Override
		public View createHeaderView() {
			StatisticsHeaderView statisticsHeaderView = new StatisticsHeaderView(getContextActivity());
			statisticsHeaderView.setStatisticsHeaderListener(mStatisticsHeaderListener);
			if (!mIsManagerOrHigher) {
				// Non-managers get a reduced header layout.
				statisticsHeaderView.confForBelowManagerAccessLevel();
			}
			return statisticsHeaderView;
		}

		@Override
		public void onBindHeaderView(View view) {
			mStatisticsHeaderView = (StatisticsHeaderView) view;
			// The header is rebound with the full response and current scope, so a refresh or
			// rebind redraws its date and type.
			mStatisticsHeaderView.assign(mConfig, mStatisticsResponse, mScopeType, mScopeRange, mTeamPerformanceType, mTeamPerformanceTypeChanged);
		}

		@Override
		public View createFooterView() {
			StatisticsFooterView statisticsFooterView = new StatisticsFooterView(getContextActivity());
			statisticsFooterView.setStatisticsFooterListener(mStatisticsFooterListener);
			return statisticsFooterView;
		}

		@Override
		public void onBindFooterView(View view) {
			mStatisticsFooterView = (StatisticsFooterView) view;
			// The footer is given the latest response and the change flag on every bind.
			mStatisticsFooterView.assign(mStatisticsResponse, mTeamPerformanceTypeChanged);
		}
	}
}
