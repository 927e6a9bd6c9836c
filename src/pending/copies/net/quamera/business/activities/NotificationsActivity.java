/*
 * Shows the business's notifications as a paged list grouped under day labels, with filtering,
 * swipe-to-archive, archive-all and a background poll for new notifications. Each list load goes
 * from requestNotifications through the async connection handler back onto the UI thread, where
 * configureNotificationsList appends the page to notificationList. The adapter and
 * UpdateOnScrollRecyclerView then render it, and the recycler asks for further offsets through the
 * scroll listener. notificationList, notificationsLoaded and notificationsCount are shared by
 * loading, paging and archiving, and each must stay aligned with adapter positions. A Timer polls
 * for new notifications only between onResume and onPause. IDs of NEW notifications scrolled into
 * view are handed back to the caller when the screen closes.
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

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.LabelsRecyclerAdapter;
import net.quamera.business.databinding.ActivityNotificationsBinding;
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest;
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse;
import net.quamera.business.lib.data.NotificationsParams;
import net.quamera.business.lib.data.business.Notification;
import net.quamera.business.lib.data.business.NotificationIcon;
import net.quamera.business.lib.data.business.NotificationStatus;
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

public class NotificationsActivity extends BaseActivity {

    /**
     * Period in milliseconds (60000 ms is one minute), used as both the initial delay and the
     * repeat interval of the polling timer.
     */
    public static final int NOTIFICATIONS_COUNT_REFRESH_TIME=60000;

    private ActivityNotificationsBinding binding;
    private NotificationsAdapter notificationsAdapter;
    private NotificationManager notificationManager;

    /**
     * Sent with every list request. ACTIVE together with a null icon filter is the unfiltered
     * default, and only that default updates the new-notifications timestamp, enables polling and
     * shows the plain filter icon.
     */
    private NotificationStatus notificationStatusFilter=NotificationStatus.ACTIVE;
    /**
     * Null means no icon filter; archive-all substitutes an empty list when this is null.
     */
    private ArrayList<NotificationIcon> notificationIconsFilter=null;

    /**
     * Mixed list in which a Calendar label precedes each day's run of Notification items; indexes
     * equal adapter positions. Stays null until the first successful response, which is how a
     * failed first load is told apart from a failed reload.
     */
    private ArrayList<Object> notificationList;
    /**
     * Counts only Notification entries, never labels, and is what the recycler's paging is told
     * has been loaded.
     */
    private int notificationsLoaded;
    /**
     * Total reported by the server, not the number of items held locally.
     */
    private int notificationsCount;

    /**
     * Makes the system notification cancel in the response handler run once per activity instance.
     */
    private boolean systemNotificationCancelled;
    private Timer timer;
    private NotificationsCountTimerTask notificationsCountTimerTask;
    /**
     * IDs of NEW notifications that have been on screen; returned to the caller on back and pruned
     * once the server clears or archives them.
     */
    private ArrayList<String> newNotificationsViewed=new ArrayList<>();

    private Paint swipePaint;
    private TextPaint swipeTextPaint;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 143 carry the new filters in the filter_status and filter_icons
        // extras; data is expected to be present when the result is RESULT_OK.
        if(requestCode==143){
            if(resultCode==RESULT_OK){
                notificationStatusFilter=(NotificationStatus)data.getSerializableExtra("filter_status");
                notificationIconsFilter=(ArrayList<NotificationIcon>)data.getSerializableExtra("filter_icons");

                // Filter changes always reload from offset 1. Swiping is enabled only for the
                // ACTIVE status, and the header shows the active filter icon whenever either
                // filter differs from the default.
                requestNotifications(1, true);
                notificationsAdapter.setSwipeable(binding.recyclerView, NotificationStatus.ACTIVE.equals(notificationStatusFilter), false);
                if(NotificationStatus.ACTIVE.equals(notificationStatusFilter) && (notificationIconsFilter==null)){
                    binding.header.setRightImage(R.drawable.filter);
                }else{
                    binding.header.setRightImage(R.drawable.filter_active);
                }
            }
        }else if(requestCode == NavigationUtils.ActivityStartParams.QUAMERA_AWARDS_INTRO.requestCode){
            if(resultCode == RESULT_OK){
                // After the awards intro returns OK, opens the digital flyer entry
                // "quamera_awards" with PUSH as the share source.
                navigateTo(
                    new DigitalFlyersViewModel.EntryDataObject("quamera_awards", null, null, null, AnalyticsConstants.DigitalFlyerShareSource.PUSH)
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and then set as the content view, so every view is reached
        // through the binding.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_notifications, null, false);
        setContentView(binding.getRoot());

        // The order matters: initData obtains notificationManager and confViews creates the
        // adapter and recycler setup, and both must exist before the first response arrives.
        initData();

        confViews();

        requestNotifications(1, true);
    }

    @Override
    protected boolean onApplyWindowInsetTop(int inset) {
        binding.header.applyWindowInsetTop(inset);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Scheduling here and cancelling in onPause means polling runs only while the screen is in
        // the foreground.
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

        // If any NEW notification was seen, finishes with RESULT_OK and the ID list under
        // "new_notifications_viewed"; otherwise the default back handling runs.
        if(newNotificationsViewed.size()>0){
            Intent intent=new Intent();
            intent.putExtra("new_notifications_viewed", newNotificationsViewed);
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
        }else{
            super.onBackPressedAction();
        }
    }

    private void initData() {
        reportEvent("view_opened");

        notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void confViews() {
        swipePaint=new Paint();
        swipePaint.setColor(ContextCompat.getColor(this, R.color.gray));
        swipePaint.setAntiAlias(true);

        swipeTextPaint=new TextPaint();
        swipeTextPaint.setColor(ContextCompat.getColor(this, R.color.white));
        swipeTextPaint.setAntiAlias(true);
        swipeTextPaint.setTypeface(FontUtils.getTypefaceSemiBold(this));
        swipeTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_xsmall));
        // Center alignment makes the x passed to drawText in onItemDraw the horizontal middle of
        // the archive label.
        swipeTextPaint.setTextAlign(Paint.Align.CENTER);

        binding.header.setListener(new ComplexHeaderView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightImageClicked() {
                reportEvent("filters_clicked");

                // Opens the filter screen with the current filters; the chosen values come back
                // through onActivityResult.
                NavigationUtilsOld.NotificationsFilter.startActivity(NotificationsActivity.this, notificationStatusFilter, notificationIconsFilter);
            }
        });

        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));

        notificationsAdapter=new NotificationsAdapter(binding.recyclerView);
        binding.recyclerView.setAdapter(notificationsAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll re-scans the visible rows, so NEW notifications are recorded as
                // viewed as soon as they appear.
                addVisibleNewNotificationToList();
            }
        });
    }

    /**
     * Walks the visible range from the layout manager and records the IDs of NEW notifications,
     * skipping Calendar labels and IDs already recorded. The guards cover a negative first
     * position when nothing is laid out, a null list before the first load, and positions beyond
     * the list end. For example, first=2, last=5 and a list size of 5 check indexes 2 to 4 only.
     */
    private void addVisibleNewNotificationToList(){
        LinearLayoutManager layoutManager=(LinearLayoutManager)binding.recyclerView.getLayoutManager();
        int firstVisible=layoutManager.findFirstVisibleItemPosition();
        int lastVisible=layoutManager.findLastVisibleItemPosition();

        if((firstVisible>=0) && (notificationList!=null) && (firstVisible<notificationList.size())){
            while(firstVisible<notificationList.size() && firstVisible<=lastVisible){
                if(notificationList.get(firstVisible) instanceof Notification){
                    Notification notification=(Notification)notificationList.get(firstVisible);
                    if(NotificationStatus.NEW.equals(notification.getStatus())){
                        String notificationId=notification.getId();
                        if(!newNotificationsViewed.contains(notificationId)){
                            newNotificationsViewed.add(notificationId);
                        }
                    }
                }

                firstVisible++;
            }
        }
    }

    private void scheduleNotificationsCountTimer() {
        // Cancels any previous timer first so only one runs. A cancelled java.util.Timer cannot be
        // reused, so a new Timer and task are created each time.
        cancelNotificationsCountTimer();

        timer=new Timer();
        notificationsCountTimerTask=new NotificationsCountTimerTask();

        // The task runs on the Timer's background thread; the request callbacks move back to the
        // UI thread through runOnUiThread.
        timer.schedule(notificationsCountTimerTask, NOTIFICATIONS_COUNT_REFRESH_TIME, NOTIFICATIONS_COUNT_REFRESH_TIME);
    }

    private void cancelNotificationsCountTimer() {
        if(timer!=null){
            timer.cancel();
        }

        if(notificationsCountTimerTask!=null){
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
     * Clears the list in place instead of nulling it, so after the first load a failed reload
     * shows a toast and leaves the screen open. Also restarts the recycler's paging state and
     * zeroes both counters.
     */
    private void reset() {
        binding.recyclerView.resetState();

        if(notificationList!=null){
            notificationList.clear();
        }
        notificationsCount=0;
        notificationsLoaded=0;
    }

    /**
     * Offset 1 is the first page and resets all state before the request; later offsets come from
     * the paging listener. The page size sent is 20. The progress dialog is shown only when
     * requested and is hidden in the response handler.
     */
    private void requestNotifications(final int offset, final boolean showProgress){
        if(showProgress){
            showProgressDialog();
        }

        if(offset==1){
            reset();
        }

        NotificationListRequest request=QuameraApplication.getRetrofit().create(NotificationListRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), notificationStatusFilter, notificationIconsFilter, offset, 20), response -> runOnUiThread(() -> {
            hideProgressDialog();
            if(response!=null){
                if(response.hasException()){
                    UiUtils.showToastFromException(NotificationsActivity.this, response);

                    // A failure before anything has ever loaded leaves the screen, because there
                    // is nothing to show.
                    if(notificationList==null){
                        onBackPressedAction();
                    }
                }else{
                    // Only an unfiltered first page records the current time as the point from
                    // which polling counts new notifications.
                    if((offset == 1) && (NotificationStatus.ACTIVE.equals(notificationStatusFilter) && (notificationIconsFilter==null))){
                        QuameraApplication.setNewNotificationsObtainedTimestamp(TimestampUtils.getTimestampForAPI(CalendarUtils.getCalendarInstance()));
                    }

                    NotificationListResponse notificationListResponse=(NotificationListResponse)response;
                    configureNotificationsList(notificationListResponse.getNotifications());

                    if(!systemNotificationCancelled){
                        // Removes the posted system notification with ID 3 the first time a list
                        // loads successfully.
                        notificationManager.cancel(3);
                        systemNotificationCancelled=true;
                    }

                    notificationsAdapter.setItems(notificationList);
                    // While the recycler can still page, it is only told the new loaded count.
                    // Otherwise, as after a reset, paging is configured again from the server
                    // total, the loaded count and the listener, and the adapter's bottom loader is
                    // set for that total.
                    if(binding.recyclerView.canAddMoreElements()){
                        binding.recyclerView.notifyItemsLoaded(notificationsLoaded);
                    }else{
                        notificationsCount=notificationListResponse.getCount();
                        binding.recyclerView.configureOnScrollUpdates(true, 3, notificationsCount, notificationsLoaded, updateOnScrollListener);
                        notificationsAdapter.setAddingLoaderToBottom(NotificationsActivity.this, notificationsCount);
                    }

                    // Empty or not is decided by the server's total, not by the size of this page.
                    if(notificationListResponse.getCount()==0){
                        showEmptyLayout();
                    }else{
                        hideEmptyLayout();
                    }
                }
            }
        }));
    }

    /**
     * Pages requested by scrolling load silently, without the progress dialog.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener updateOnScrollListener=(offset)->requestNotifications(offset, false);

    /**
     * Appends a page to notificationList and inserts a Calendar label before the first entry and
     * before each item whose day differs from the preceding Notification. A label is added only
     * when the last entry is a Notification, so the initial label is never doubled. For example,
     * if the list ends with a Monday item and the page holds Monday, Tuesday and Tuesday items,
     * the result is Monday item, Tuesday label, Tuesday item, Tuesday item.
     */
    private void configureNotificationsList(ArrayList<Notification> notifications) {
        if(notificationList==null){
            notificationList=new ArrayList<>();
        }

        if((notifications!=null) && (notifications.size()!=0)){
            Calendar calendar= CalendarUtils.getCalendarInstance();
            calendar.setTime(notifications.get(0).getCreatedAsDate());

            if(notificationList.size()==0){
                // Cloned because the same Calendar is reused and mutated for later labels.
                notificationList.add((Calendar)calendar.clone());
            }

            for(int i=0;i<notifications.size();i++){
                Notification notification=notifications.get(i);

                if(notificationList.get(notificationList.size()-1) instanceof Notification){
                    if(!DateUtils.isSameDay(((Notification)notificationList.get(notificationList.size()-1)).getCreatedAsDate(), notification.getCreatedAsDate())){
                        // When an item has no creation date, the new label repeats the previous
                        // label's date.
                        if(notification.getCreatedAsDate()!=null){
                            calendar.setTime(notification.getCreatedAsDate());
                        }

                        notificationList.add((Calendar)calendar.clone());
                    }
                }

                notificationList.add(notification);
                notificationsLoaded++;
            }
        }
    }

    /**
     * Polls for NEW notifications created since the stored timestamp, passing offset 1 and a count
     * of 0, and uses only the returned total. A stored 0 is sent as null, leaving the time
     * unbounded. A positive total reloads the first page silently; otherwise the timestamp
     * advances to now. Failures are ignored, and the next tick tries again.
     */
    private void requestNewNotificationsCount() {
        NotificationListRequest request=QuameraApplication.getRetrofit().create(NotificationListRequest.class);

        Long timestamp=Long.valueOf(QuameraApplication.getNewNotificationsObtainedTimestamp());
        if(timestamp==0){
            timestamp=null;
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.getForTimestamp(QuameraApplication.getBusinessId(), NotificationStatus.NEW, timestamp, 1, 0), response -> runOnUiThread(()->{
            if((response!=null) && !response.hasException()){
                NotificationListResponse notificationListResponse=(NotificationListResponse)response;

                if(notificationListResponse.getCount()>0){
                    requestNotifications(1, false);
                }else{
                    QuameraApplication.setNewNotificationsObtainedTimestamp(TimestampUtils.getTimestampForAPI(CalendarUtils.getCalendarInstance()));
                }
            }
        }));
    }

    /**
     * Tells the server that one notification is no longer new by posting status NEW with its
     * single ID and no icons. On success the ID leaves the viewed list and the app-wide new count
     * drops by one, floored at 0.
     */
    private void requestClearNewNotification(String notificationId) {
        ArrayList<String> notificationsIds=new ArrayList<>();
        notificationsIds.add(notificationId);

        NotificationListRequest request=QuameraApplication.getRetrofit().create(NotificationListRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), NotificationStatus.NEW, new NotificationsParams(notificationsIds, new ArrayList<NotificationIcon>())), response -> runOnUiThread(()->{
            if((response!=null) && (!response.hasException())){
                newNotificationsViewed.remove(notificationId);
                QuameraApplication.setNewNotificationsCount(Math.max(0, QuameraApplication.getNewNotificationsCount()-1));
            }
        }));
    }

    /**
     * Archives one notification. position is its index in notificationList, which is also its
     * adapter position. isNew is captured before the request so the new count can be adjusted
     * afterwards.
     */
    private void requestArchiveActiveNotification(Notification notification, int position) {
        showProgressDialog();

        ArrayList<String> notificationsIds=new ArrayList<>();
        notificationsIds.add(notification.getId());
        boolean isNew = NotificationStatus.NEW.equals(notification.getStatus());

        NotificationListRequest request=QuameraApplication.getRetrofit().create(NotificationListRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), NotificationStatus.ACTIVE, new NotificationsParams(notificationsIds, new ArrayList<NotificationIcon>())), response -> runOnUiThread(()->{
            hideProgressDialog();
            if(response!=null){
                if(response.hasException()){
                    UiUtils.showToastFromException(NotificationsActivity.this, response);
                }else{
                    UiUtils.showSuccessToast(NotificationsActivity.this, R.string.archived);

                    // The day label is removed too when this item was the only one of its day,
                    // meaning a label comes before it and a label or the list end comes after it.
                    // When no label comes before it, hasDateSeparatorAfter is true but unused,
                    // because removal needs both. For example, archiving A at 1 in [Mon, A, Tue,
                    // B] removes indexes 1 and 0, leaving [Tue, B].
                    boolean hasDateSeparatorBefore=(position>0) && (notificationList.get(position-1) instanceof Calendar);

                    boolean hasDateSeparatorAfter = !hasDateSeparatorBefore
                            || (position == notificationList.size()-1) // last
                            || notificationList.get(position+1) instanceof Calendar // has separator after
                            ;

                    // The item is removed before its label so the label's index, position-1, is
                    // still valid.
                    notificationList.remove(position);
                    if(hasDateSeparatorBefore && hasDateSeparatorAfter){
                        notificationList.remove(position-1);
                    }

                    notificationsCount--;
                    notificationsLoaded--;

                    // Items are set without a notify so the precise removal notifications below
                    // can animate.
                    notificationsAdapter.setItemsWithoutNotify(notificationList);

                    notificationsAdapter.setItemsCountForLoader(notificationsCount);
                    notificationsAdapter.notifyItemRemoved(position);
                    if (hasDateSeparatorBefore && hasDateSeparatorAfter) {
                        notificationsAdapter.notifyItemRemoved(position - 1);
                        // Rebinds position 0 because the top label is assigned differently from
                        // the others, and a different label may now be first.
                        notificationsAdapter.notifyItemChanged(0);
                    }

                    // Keeps the recycler's paging bounds in step with the decremented total and
                    // loaded counts.
                    binding.recyclerView.notifyItemsLoaded(notificationsCount, notificationsLoaded);

                    if(isNew){
                        QuameraApplication.setNewNotificationsCount(Math.max(0, QuameraApplication.getNewNotificationsCount()-1));
                        newNotificationsViewed.remove(notification.getId());
                    }
                    if(notificationList.size() == 0){
                        showEmptyLayout();
                    }
                }
            }
        }));
    }

    /**
     * Archives everything under the current icon filter by posting ACTIVE with an empty ID list
     * and the icon filter, or an empty list when there is none. On success the app-wide new count
     * becomes 0 and the list, counters, adapter and paging are all emptied.
     */
    private void requestArchiveAllNotifications() {
        showProgressDialog();

        NotificationListRequest request=QuameraApplication.getRetrofit().create(NotificationListRequest.class);
        ArrayList<NotificationIcon> filterIcons = notificationIconsFilter == null ? new ArrayList<>() : notificationIconsFilter;
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), NotificationStatus.ACTIVE, new NotificationsParams(new ArrayList<String>(), filterIcons)), response -> runOnUiThread(()->{
            hideProgressDialog();
            if(response!=null){
                if(response.hasException()){
                    UiUtils.showToastFromException(NotificationsActivity.this, response);
                }else{
                    UiUtils.showSuccessToast(NotificationsActivity.this, R.string.archived);

                    QuameraApplication.setNewNotificationsCount(0);
                    reset();

                    notificationsAdapter.setItems(null);

                    // Viewed IDs are dropped only when no icon filter was applied.
                    if(notificationIconsFilter==null){
                        newNotificationsViewed.clear();
                    }

                    showEmptyLayout();
                }
            }
        }));
    }

    private void reportEvent(String action){
        // Every screen event is reported under "calendar_notification" with the given action name.
        getAnalyticsResolver().reportCalendarSettingsAction(action, "calendar_notification", null, null, null, null, null, null, null, null);
    }

    /**
     * Runs on the Timer thread every NOTIFICATIONS_COUNT_REFRESH_TIME, and polls only under the
     * default filters because a reload triggered by the poll assumes the full active list.
     */
    private class NotificationsCountTimerTask extends TimerTask{

        @Override
        public void run() {
            if(NotificationStatus.ACTIVE.equals(notificationStatusFilter) && (notificationIconsFilter==null)) {
                requestNewNotificationsCount();
            }
        }
    }

    /**
     * Passing Calendar.class lets the base adapter tell label entries from Notification entries in
     * the mixed list. Swiping starts enabled, and onActivityResult switches it on or off according
     * to the status filter.
     */
    private class NotificationsAdapter extends LabelsRecyclerAdapter<Calendar, Notification, NotificationsListLabelView, NotificationView>{

        private NotificationsAdapter(RecyclerView targetRecycler){
            super(Calendar.class);
            setSwipeable(targetRecycler, true, false);
        }

        @Override
        public NotificationsListLabelView createLabelItem() {
            NotificationsListLabelView notificationsListLabelView=new NotificationsListLabelView(NotificationsActivity.this);
            notificationsListLabelView.setListener(() -> requestArchiveAllNotifications());
            return notificationsListLabelView;
        }

        @Override
        public void onBindLabelItem(NotificationsListLabelView notificationsListLabelView, int position, Calendar calendar) {
            // Only the top label under the ACTIVE filter gets the flag set to true; the label's
            // listener runs archive-all.
            notificationsListLabelView.assign(calendar, position==0 && NotificationStatus.ACTIVE.equals(notificationStatusFilter));
        }

        @Override
        public NotificationView createItem() {
            NotificationView notificationView=new NotificationView(NotificationsActivity.this);
            // A click on a NEW notification first marks it ACTIVE locally, asks the server to
            // clear its new state and rebinds its row. Every click, new or not, is then handed to
            // NotificationUtils.
            notificationView.setListener((notification, position) -> {
                reportEvent("proceed_clicked");

                if(NotificationStatus.NEW.equals(notification.getStatus())){
                    notification.setStatus(NotificationStatus.ACTIVE);
                    requestClearNewNotification(notification.getId());

                    notificationsAdapter.notifyItemChanged(position);
                }
                NotificationUtils.handleClickOnNotification(NotificationsActivity.this, notification);
            });
            return notificationView;
        }

        @Override
        public void onBindItem(NotificationView notificationView, int position, Notification notification) {
            notificationView.assign(notification, position);
        }

        @Override
        public void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position) {
            // The archive request removes the row only once the server responds.
            // notifyDataSetChanged rebinds all rows in the meantime.
            requestArchiveActiveNotification((Notification)notificationList.get(position), position);
            notifyDataSetChanged();
        }

        /**
         * While a row is being swiped, draws a gray rounded rectangle behind the gap. dX is
         * negative for a left swipe, so left grows leftward from the view's right edge, offset
         * inward by 2dp. The rectangle extends one radius past the right edge, which leaves only
         * its left corners rounded on screen. Top and bottom are inset by 8dp and 12dp.
         */
        @Override
        public void onItemDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if(actionState==ItemTouchHelper.ACTION_STATE_SWIPE) {
                View viewToEdit = viewHolder.itemView;

                float left=viewToEdit.getRight()+dX+getResources().getDimensionPixelSize(R.dimen.offset_2dp);
                float right=viewToEdit.getRight();
                float top=viewToEdit.getTop()+getResources().getDimensionPixelSize(R.dimen.offset_8dp);
                float bottom=viewToEdit.getBottom()-getResources().getDimensionPixelSize(R.dimen.offset_12dp);

                float radius = getResources().getDimensionPixelSize(R.dimen.offset_8dp);

                RectF rectF = new RectF(left, top, right + radius, bottom);
                canvas.drawRoundRect(rectF, radius, radius, swipePaint);

                // The label and icon appear only once the revealed width reaches 64dp. For
                // example, with dX=-200px and 2dp equal to 6px, the width is 194px.
                if((right-left)>=getResources().getDimensionPixelSize(R.dimen.width_64dp)){
                    String text=getString(R.string.archive).toUpperCase();
                    // The text baseline sits 16dp above the rectangle's bottom and the icon's top
                    // 16dp below its top, both centered horizontally.
                    float x=left+(right-left)/2;
                    float y=bottom-getResources().getDimensionPixelSize(R.dimen.offset_16dp);

                    float drawableX=left+(right-left)/2;
                    float drawableY=top+getResources().getDimensionPixelSize(R.dimen.offset_16dp);

                    canvas.drawText(text, x, y, swipeTextPaint);

                    Drawable drawable=ContextCompat.getDrawable(NotificationsActivity.this, R.drawable.archive_white);
                    // The icon is placed at its intrinsic size, with its left edge shifted half
                    // its width left of the center line.
                    int left1=(int)(drawableX-drawable.getIntrinsicWidth()/2);
                    int top1=(int)drawableY;
                    int right1=left1+drawable.getIntrinsicWidth();
                    int bottom1=top1+drawable.getIntrinsicHeight();
                    drawable.setBounds(left1, top1, right1, bottom1);
                    drawable.draw(canvas);
                }
            }
        }
    }
}
