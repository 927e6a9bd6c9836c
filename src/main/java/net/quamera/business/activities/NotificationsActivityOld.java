/*
 * Shows the business's notifications as a paged list grouped under day labels, with filtering,
 * opening, swipe-to-archive and archive-all. requestNotifications fetches pages of 20 through the
 * async connection handler. configureNotificationsList appends each page to notificationList,
 * which mixes Calendar day labels with Notification items. NotificationsAdapter renders that same
 * list, so an adapter position is also an index into it. While the screen is resumed, a Timer asks
 * every 60 seconds how many NEW notifications exist and reloads page 1 when there are any. IDs of
 * NEW notifications scrolled into view are collected and handed back to the caller on back.
 */
package net.quamera.business.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.LabelsRecyclerAdapter;
import net.quamera.business.databinding.ActivityNotificationsBinding;
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse;
import net.quamera.business.lib.data.business.notifications.Notification;
import net.quamera.business.lib.data.business.notifications.NotificationIcon;
import net.quamera.business.lib.data.business.notifications.NotificationStatus;
import net.quamera.business.lib.data.business.notifications.NotificationsParams;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.NotificationUtils;
import net.quamera.business.utils.TimestampUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.views.NotificationView;
import net.quamera.business.views.NotificationsListLabelView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.ComplexHeaderView;

public class NotificationsActivityOld extends BaseActivity {

	private ActivityNotificationsBinding binding;

	// data
	public static final int NOTIFICATIONS_COUNT_REFRESH_TIME = 60000;
	/**
	 * Defaults to ACTIVE; together with a null icon filter this is the unfiltered state that gates
	 * the timestamp reset, the polling task, archive-all clearing and the plain filter icon.
	 */
	private NotificationStatus notificationStatusFilter = NotificationStatus.ACTIVE;
	/**
	 * Null means no icon filter; the checks here test for null, so an empty list counts as a
	 * filter.
	 */
	private ArrayList<NotificationIcon> notificationIconsFilter = null;
	private NotificationsAdapter notificationsAdapter;
	/**
	 * Stays null until the first successful response, which is how a failed first load is told
	 * apart from a failed later load.
	 */
	private ArrayList<Object> notificationList;
	/**
	 * Holds IDs of NEW notifications seen while scrolling; the contains check keeps each ID once,
	 * and the list is returned on back.
	 */
	private ArrayList<String> newNotificationsViewed = new ArrayList<>();
	/**
	 * notificationsCount is the server total; notificationsLoaded counts only Notification entries
	 * appended, not labels. Both go back to 0 on a page-1 reload.
	 */
	private int notificationsCount, notificationsLoaded;
	private Timer timer;
	private NotificationsCountTimerTask notificationsCountTimerTask;
	private NotificationManager notificationManager;
	/**
	 * Makes the system notification cancel in the response handler happen once per activity
	 * instance.
	 */
	private boolean systemNotificationCancelled;

	// view
	private Paint swipePaint;
	private TextPaint swipeTextPaint;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned extras replace both filters; page 1 is reloaded, and swiping is enabled
		// only while the status filter is ACTIVE.
		if (requestCode == 143) {
			if (resultCode == RESULT_OK) {
				notificationStatusFilter = (NotificationStatus) data.getSerializableExtra("filter_status");
				notificationIconsFilter = (ArrayList<NotificationIcon>) data.getSerializableExtra("filter_icons");
				requestNotifications(1, true);
				notificationsAdapter.setSwipeable(binding.recyclerView, NotificationStatus.ACTIVE.equals(notificationStatusFilter), false);
				// The highlighted filter icon is shown whenever either filter differs from the
				// default.
				if (NotificationStatus.ACTIVE.equals(notificationStatusFilter) && notificationIconsFilter == null) {
					binding.header.setRightImage(R.drawable.filter);
				} else {
					binding.header.setRightImage(R.drawable.filter_active);
				}
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.QUAMERA_AWARDS_INTRO.requestCode) {
			if (resultCode == RESULT_OK) {
				navigateTo(new DigitalFlyersViewModel.EntryDataObject(AnalyticsConstants.DigitalFlyerShareSource.Push.INSTANCE,
						"quamera_awards", null, null, null));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_notifications, null, false);
		setContentView(binding.getRoot());
		// confViews must run before requestNotifications, because the response callback uses
		// notificationsAdapter and the recycler's paging state.
		initData();
		confViews();
		requestNotifications(1, true);
	}

	@Override
	protected boolean onApplyWindowInsetTop(int top) {
		binding.header.applyWindowInsetTop(top);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Polling runs only while resumed; onPause cancels it.
		scheduleNotificationsCountTimer();
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelNotificationsCountTimer();
	}

	@Override
	public void onBackPressedAction() {
		reportEvent("back_clicked");
		// A result is returned only when at least one NEW notification was viewed; otherwise the
		// default back handling runs.
		if (newNotificationsViewed.size() > 0) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("new_notifications_viewed", newNotificationsViewed);
			NavigationUtilsOld.finishWithResult(this, RESULT_OK, returnIntent);
		} else {
			super.onBackPressedAction();
		}
	}

	private void initData() {
		reportEvent("view_opened");
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void confViews() {
		// These paints are built once and reused by onItemDraw on every swipe frame.
		swipePaint = new Paint();
		swipePaint.setColor(ContextCompat.getColor(this, R.color.gray));
		swipePaint.setAntiAlias(true);
		swipeTextPaint = new TextPaint();
		swipeTextPaint.setColor(ContextCompat.getColor(this, R.color.white));
		swipeTextPaint.setAntiAlias(true);
		swipeTextPaint.setTypeface(FontUtils.getTypefaceSemiBold(this));
		swipeTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_xsmall));
		swipeTextPaint.setTextAlign(Paint.Align.CENTER);
		binding.header.setListener(new ComplexHeaderView.Listener() {
			@Override
			public void onBackClicked() {
				onBackPressedAction();
			}

			@Override
			public void onRightImageClicked() {
				reportEvent("filters_clicked");
				NavigationUtilsOld.NotificationsFilter.startActivity(NotificationsActivityOld.this, notificationStatusFilter, notificationIconsFilter);
			}
		});
		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		notificationsAdapter = new NotificationsAdapter(binding.recyclerView);
		binding.recyclerView.setAdapter(notificationsAdapter);
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				addVisibleNewNotificationToList();
			}
		});
	}

	/**
	 * Walks the visible positions and records the IDs of NEW notifications, skipping labels with
	 * the instanceof check. Positions at or past the list size are ignored. For example, first=2,
	 * last=5 and a list of size 4 examine indices 2 and 3 only.
	 */
	private void addVisibleNewNotificationToList() {
		LinearLayoutManager layoutManager = ((LinearLayoutManager) binding.recyclerView.getLayoutManager());
		int first = layoutManager.findFirstVisibleItemPosition();
		int last = layoutManager.findLastVisibleItemPosition();
		// findFirstVisibleItemPosition returns -1 when nothing is visible, and the list may still
		// be null before the first load.
		if (first >= 0 && notificationList != null && first < notificationList.size()) {
			while (first < notificationList.size() && first <= last) {
				if (notificationList.get(first) instanceof Notification) {
					Notification notification = (Notification) notificationList.get(first);
					if (NotificationStatus.NEW.equals(notification.getStatus())) {
						String notificationId = notification.getId();
						if (!newNotificationsViewed.contains(notificationId)) {
							newNotificationsViewed.add(notificationId);
						}
					}
				}
				first++;
			}
		}
	}

	private void scheduleNotificationsCountTimer() {
		// cancelling previous timer if exists
		cancelNotificationsCountTimer();
		// scheduling new timer
		timer = new Timer();
		notificationsCountTimerTask = new NotificationsCountTimerTask();
		// The first run comes 60 seconds after resume and then repeats every 60 seconds.
		timer.schedule(notificationsCountTimerTask, NOTIFICATIONS_COUNT_REFRESH_TIME, NOTIFICATIONS_COUNT_REFRESH_TIME);
	}

	/**
	 * A cancelled Timer cannot be scheduled again, which is why scheduleNotificationsCountTimer
	 * always creates a new one.
	 */
	private void cancelNotificationsCountTimer() {
		if (timer != null) {
			timer.cancel();
		}
		if (notificationsCountTimerTask != null) {
			notificationsCountTimerTask.cancel();
		}
	}

	private void showEmptyLayout() {
		binding.recyclerView.setVisibility(View.GONE);
		binding.emptyLayout.setVisibility(View.VISIBLE);
	}

	private void hideEmptyLayout() {
		binding.recyclerView.setVisibility(View.VISIBLE);
		binding.emptyLayout.setVisibility(View.GONE);
	}

	/**
	 * Clears the list in place, so the adapter's reference stays valid, and resets the recycler's
	 * paging state and both counters.
	 */
	private void reset() {
		binding.recyclerView.resetState();
		if (notificationList != null) {
			notificationList.clear();
		}
		notificationsCount = 0;
		notificationsLoaded = 0;
	}

	/**
	 * Pages start at 1 and a page-1 request discards what was loaded. The callback is moved onto
	 * the UI thread before touching views or the list.
	 */
	private void requestNotifications(int page, boolean showProgressDialog) {
		if (showProgressDialog) {
			showProgressDialog();
		}
		if (page == 1) {
			reset();
		}
		NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId(), notificationStatusFilter, notificationIconsFilter, page, 20),
				(BaseResponse response) -> runOnUiThread(() -> {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(this, response);
							// A failure before any list has loaded leaves the screen, since there
							// is nothing to show.
							if (notificationList == null) {
								onBackPressedAction();
							}
						} else {
							// if we pulled first page of active notifications without any filter we're able to reset new notifications timestamp (now)
							if (page == 1 && NotificationStatus.ACTIVE.equals(notificationStatusFilter) && notificationIconsFilter == null) {
								QuameraApplication.setNewNotificationsObtainedTimestamp(TimestampUtils.getTimestampForAPI(CalendarUtils.getCalendarInstance()));
							}
							NotificationListResponse notificationListResponse = (NotificationListResponse) response;
							// Appends to the existing list, so later pages extend earlier ones.
							configureNotificationsList(notificationListResponse.getNotifications());
							if (!systemNotificationCancelled) {
								// while pulling active notifications list, system new notification list is being cleared out (one time only)
								notificationManager.cancel(3);
								systemNotificationCancelled = true;
							}
							notificationsAdapter.setItems(notificationList);
							// If paging is already set up, only the new loaded total is passed on.
							// Otherwise this response's total sets up scroll paging (with 3 passed
							// along) and the adapter's bottom loader.
							if (binding.recyclerView.canAddMoreElements()) {
								binding.recyclerView.notifyItemsLoaded(notificationsLoaded);
							} else {
								notificationsCount = notificationListResponse.getCount();
								binding.recyclerView.configureOnScrollUpdates(true, 3, notificationsCount, notificationsLoaded, updateOnScrollListener);
								notificationsAdapter.setAddingLoaderToBottom(this, notificationsCount);
							}
							// The empty layout depends on the server's count, not on the local
							// list size.
							if (notificationListResponse.getCount() == 0) {
								showEmptyLayout();
							} else {
								hideEmptyLayout();
							}
						}
					}
				}));
	}

	/**
	 * Inserts a Calendar label before the first item of an empty list and whenever an item falls
	 * on a different day from the last Notification entry, so labels carry across pages. For
	 * example, [Mon, n1(Mon)] plus a page n2(Mon), n3(Tue) gives [Mon, n1, n2, Tue, n3]. Labels
	 * are clones because currentCalendar is mutated and reused. When an item's date is null, the
	 * new label repeats the previous date.
	 */
	private void configureNotificationsList(List<Notification> notifications) {
		if (notificationList == null) {
			notificationList = new ArrayList<>();
		}
		if (notifications != null && notifications.size() != 0) {
			Calendar currentCalendar = CalendarUtils.getCalendarInstance();
			currentCalendar.setTime(notifications.get(0).getCreatedAsDate());
			if (notificationList.size() == 0) {
				notificationList.add(currentCalendar.clone());
			}
			for (int i = 0; i < notifications.size(); i++) {
				Notification notification = notifications.get(i);
				if (notificationList.get(notificationList.size() - 1) instanceof Notification
						&& !DateUtils.isSameDay(((Notification) notificationList.get(notificationList.size() - 1)).getCreatedAsDate(), notification.getCreatedAsDate())) {
					if (notification.getCreatedAsDate() != null) {
						currentCalendar.setTime(notification.getCreatedAsDate());
					}
					notificationList.add(currentCalendar.clone());
				}
				notificationList.add(notification);
				notificationsLoaded++;
			}
		}
	}

	/**
	 * Asks for the count of NEW notifications since the stored timestamp, using page 1 and size 0
	 * so only the count matters. A stored 0 is sent as null.
	 */
	private void requestNewNotificationsCount() {
		NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		Long newNotificationsObtainedTimestamp = QuameraApplication.getNewNotificationsObtainedTimestamp();
		if (newNotificationsObtainedTimestamp == 0) {
			newNotificationsObtainedTimestamp = null;
		}
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.getForTimestamp(
						QuameraApplication.getBusinessId(),
						NotificationStatus.NEW,
						newNotificationsObtainedTimestamp,
						1,
						0),
				(BaseResponse response) -> runOnUiThread(() -> {
					if (response != null && !response.hasException()) {
						if (((NotificationListResponse) response).getCount() > 0) {
							// The reload runs without a dialog. Since the timer only calls this
							// under the default filter, that page-1 load also refreshes the stored
							// timestamp.
							requestNotifications(1, false);
						} else {
							// we need to save timestamp when user may rely on new notifications count for next timestamp (eg. get notifications count)
							// although we still get response with 0 new notifications
							QuameraApplication.setNewNotificationsObtainedTimestamp(TimestampUtils.getTimestampForAPI(CalendarUtils.getCalendarInstance()));
						}
					}
				}));
	}

	/**
	 * position is the adapter position, which equals the index in notificationList.
	 */
	private void requestArchiveActiveNotification(Notification notification, int position) {
		showProgressDialog();
		ArrayList<String> idsToArchive = new ArrayList<>();
		idsToArchive.add(notification.getId());
		boolean isNewNotification = NotificationStatus.NEW.equals(notification.getStatus());
		NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.post(
						QuameraApplication.getBusinessId(),
						NotificationStatus.ACTIVE,
						new NotificationsParams(idsToArchive, new ArrayList<>())),
				(BaseResponse response) -> runOnUiThread(() -> {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(this, response);
						} else {
							UiUtils.showSuccessToast(this, net.quamera.business.R.string.archived);
							// Drops the day label when the archived item was the only one of its
							// day, meaning the label sits above it and the end of the list or
							// another label follows it. For example, archiving b at index 3 of
							// [L0, a, L1, b] removes index 3 and then index 2, leaving [L0, a].
							boolean removeSeparator = position > 0 && notificationList.get(position - 1) instanceof Calendar
									&& (position == notificationList.size() - 1 || notificationList.get(position + 1) instanceof Calendar);
							// The item is removed first so that position - 1 still points at its
							// label.
							notificationList.remove(position);
							if (removeSeparator) {
								notificationList.remove(position - 1);
							}
							notificationsCount--;
							notificationsLoaded--;
							notificationsAdapter.setItemsWithoutNotify(notificationList);
							notificationsAdapter.setItemsCountForLoader(notificationsCount);
							notificationsAdapter.notifyItemRemoved(position);
							if (removeSeparator) {
								notificationsAdapter.notifyItemRemoved(position - 1);
								// Position 0 is rebound because onBindLabelItem passes a flag that
								// depends on a label being first.
								notificationsAdapter.notifyItemChanged(0);
							}
							binding.recyclerView.notifyItemsLoaded(notificationsCount, notificationsLoaded);
							if (isNewNotification) {
								// The global new count is decremented but never goes below 0, and
								// the ID leaves the viewed list since it is now archived.
								QuameraApplication.setNewNotificationsCount(Math.max(0, QuameraApplication.getNewNotificationsCount() - 1));
								newNotificationsViewed.remove(notification.getId());
							}
							if (notificationList.size() == 0) {
								showEmptyLayout();
							}
						}
					}
				}));
	}

	private void requestArchiveAllNotifications() {
		showProgressDialog();
		NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		// A null filter becomes an empty list, so the request always carries a list; no individual
		// IDs are sent.
		ArrayList<NotificationIcon> iconsToFilter = notificationIconsFilter != null ? notificationIconsFilter : new ArrayList<NotificationIcon>();
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.post(
						QuameraApplication.getBusinessId(),
						NotificationStatus.ACTIVE,
						new NotificationsParams(new ArrayList<>(), iconsToFilter)),
				(BaseResponse response) -> runOnUiThread(() -> {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(this, response);
						} else {
							UiUtils.showSuccessToast(this, net.quamera.business.R.string.archived);
							QuameraApplication.setNewNotificationsCount(0);
							reset();
							notificationsAdapter.setItems(null);
							// Viewed IDs are cleared only without an icon filter, because a
							// filtered archive may leave other NEW notifications in place.
							if (notificationIconsFilter == null) {
								newNotificationsViewed.clear();
							}
							showEmptyLayout();
						}
					}
				}));
	}

	private void reportEvent(String action) {
		getAnalyticsResolver().reportCalendarSettingsAction(action, "calendar_notification", null, null, null, null, null, null, null, null, null);
	}

	/**
	 * Loads further pages as the user scrolls, without a progress dialog.
	 */
	private UpdateOnScrollRecyclerView.UpdateOnScrollListener updateOnScrollListener = page -> requestNotifications(page, false);

	private class NotificationsAdapter
			extends LabelsRecyclerAdapter<Calendar,
			Notification,
			NotificationsListLabelView,
			NotificationView> {

		private NotificationsAdapter(RecyclerView recyclerView) {
			super(Calendar.class);
			// Swiping starts enabled because the default status filter is ACTIVE.
			setSwipeable(recyclerView, true, false);
		}

		@Override
		public NotificationsListLabelView createLabelItem() {
			NotificationsListLabelView labelView = new NotificationsListLabelView(NotificationsActivityOld.this);
			// The label view's callback triggers archive-all.
			labelView.setListener(NotificationsActivityOld.this::requestArchiveAllNotifications);
			return labelView;
		}

		@Override
		public void onBindLabelItem(NotificationsListLabelView view, int position, Calendar data) {
			view.assign(data, position == 0 && NotificationStatus.ACTIVE.equals(notificationStatusFilter));
		}

		@Override
		public NotificationView createItem() {
			NotificationView notificationView = new NotificationView(NotificationsActivityOld.this);
			notificationView.setListener((notification, position) -> {
				reportEvent("proceed_clicked");
				// The status is changed to ACTIVE locally and the row rebound immediately. The
				// server call runs asynchronously and adjusts counts only on success.
				if (NotificationStatus.NEW.equals(notification.getStatus())) {
					notification.setStatus(NotificationStatus.ACTIVE);
					requestClearNewNotification(notification.getId());
					notificationsAdapter.notifyItemChanged(position);
				}
				NotificationUtils.handleClickOnNotification(NotificationsActivityOld.this, notification);
			});
			return notificationView;
		}

		@Override
		public void onBindItem(NotificationView view, int position, Notification data) {
			view.assign(data, position);
		}

		@Override
		public void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position) {
			// The position indexes notificationList directly, which relies on the adapter and the
			// list staying aligned.
			requestArchiveActiveNotification((Notification) notificationList.get(position), position);
			notifyDataSetChanged();
		}

		@Override
		public void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			// The gray rounded rectangle reaches from the swiped edge to 8dp past the item's right
			// edge. For example, right=1000 and dX=-200 with a 2dp offset of 4px give startX=804
			// and a revealed width of 196.
			if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
				View itemView = viewHolder.itemView;
				float startX = itemView.getRight() + dX + getResources().getDimensionPixelSize(R.dimen.offset_2dp);
				float endX = itemView.getRight();
				float startY = itemView.getTop() + getResources().getDimensionPixelSize(R.dimen.offset_8dp);
				float endY = itemView.getBottom() - getResources().getDimensionPixelSize(R.dimen.offset_12dp);
				c.drawRoundRect(new RectF(startX, startY, endX + getResources().getDimensionPixelSize(R.dimen.offset_8dp), endY),
						getResources().getDimensionPixelSize(R.dimen.offset_8dp),
						getResources().getDimensionPixelSize(R.dimen.offset_8dp),
						swipePaint);
				float swipeWidth = endX - startX;
				// The label and icon are drawn only once at least 64dp is revealed. Both are
				// centred on the revealed area: the text sits 16dp above the bottom and the icon
				// 16dp below the top.
				if (swipeWidth >= getResources().getDimensionPixelSize(R.dimen.width_64dp)) {
					String text = getString(R.string.archive).toUpperCase();
					float textCenterX = startX + swipeWidth / 2;
					c.drawText(text, textCenterX, endY - getResources().getDimensionPixelSize(R.dimen.offset_16dp), swipeTextPaint);
					Drawable drawable = ContextCompat.getDrawable(NotificationsActivityOld.this, R.drawable.archive_white);
					int drawableLeft = (int) (textCenterX - drawable.getIntrinsicWidth() / 2);
					int drawableTop = (int) (startY + getResources().getDimensionPixelSize(R.dimen.offset_16dp));
					drawable.setBounds(
							drawableLeft,
							drawableTop,
							drawableLeft + drawable.getIntrinsicWidth(),
							drawableTop + drawable.getIntrinsicHeight());
					drawable.draw(c);
				}
			}
		}
	}

	/**
	 * Clears the NEW status for one ID on the server. On success it drops the ID from the viewed
	 * list and decrements the global count, never below 0.
	 */
	private void requestClearNewNotification(String notificationId) {
		ArrayList<String> idsToClear = new ArrayList<>();
		idsToClear.add(notificationId);
		NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.post(
						QuameraApplication.getBusinessId(),
						NotificationStatus.NEW,
						new NotificationsParams(idsToClear, new ArrayList<>())),
				(BaseResponse response) -> runOnUiThread(() -> {
					if (response != null && !response.hasException()) {
						newNotificationsViewed.remove(notificationId);
						QuameraApplication.setNewNotificationsCount(Math.max(0, QuameraApplication.getNewNotificationsCount() - 1));
					}
				}));
	}

	/**
	 * Runs on the Timer's thread and reads the filter fields from there. The request's callback
	 * returns to the UI thread. Polling happens only under the default filter.
	 */
	private class NotificationsCountTimerTask extends TimerTask {

		@Override
		public void run() {
			// Filtered views are not polled because the reload would drop the user's filtered list
			// position and state less predictably than the unfiltered feed.
			if (NotificationStatus.ACTIVE.equals(notificationStatusFilter) && notificationIconsFilter == null) {
				requestNewNotificationsCount();
			}
		}
	}
}
