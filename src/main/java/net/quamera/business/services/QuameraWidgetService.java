/*
 * Feeds a home-screen widget list of upcoming bookings, from today to six days ahead. Each refresh
 * first checks the session and business status, then requests booking notifications only to read a
 * business version. When that version is newer than the one stored through QuameraWidgetUtils, it
 * loads calendar data, keeps bookings not yet ended, sorts them and counts those on the earliest
 * day. The factories share the service's booking fields, and getCount must run before getViewAt
 * because it sets the flag that places the show-more row. With no bookings, a full widget layout
 * with an invite button is pushed straight to the widget.
 */
package net.quamera.business.services;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity;
import net.quamera.business.lib.connection.ConnectionHandler;
import net.quamera.business.lib.connection.request.business.BookingNotificationsRequest;
import net.quamera.business.lib.connection.request.business.CalendarDataRequest;
import net.quamera.business.lib.connection.response.business.BookingNotificationsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.business.appointment.Booking;
import net.quamera.business.lib.data.business.appointment.BookingStatus;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.CalendarResponse;
import net.quamera.business.lib.data.calendar.NotificationsFilter;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.QuameraWidgetUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ContextWrapper;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.LogoutUtils;
import net.quamera.business.utils.RequestsUtils;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.analytics.AnalyticsResolver;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.base.utils.PendingIntentFlagsUtils;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject;

/**
 * Widget service that lists upcoming bookings. The bookings state lives on the service, so every
 * factory it creates reads and writes the same fields; each factory keeps its own widget id.
 */
public class QuameraWidgetService extends RemoteViewsService {
    public static final String TAG = QuameraWidgetService.class.getSimpleName();

    /**
     * Cap on booking rows shown; with more bookings than this, the list ends in a show-more row
     * instead.
     */
    private final int DEFAULT_VISIBLE_BOOKINGS = 20;

    /**
     * Context used for layouts, strings and intents; onDataSetChanged replaces it with a
     * locale-wrapped copy when the app locale changes.
     */
    private Context mContext;

    private List<Booking> mBookings;
    private List<CalendarResource> mResources;
    /**
     * Number of leading bookings in mBookings that start on the same day as mClosestDay, shown in
     * the header row.
     */
    private int mBookingsCountOnClosestDay;
    /**
     * Start of the first booking after sorting; null when the list is empty or when the status
     * check cleared the data.
     */
    private Date mClosestDay;
    /**
     * Written by getCount and read by getViewAt, so the host's count call must come before it
     * requests rows.
     */
    private boolean mMoreAppointmentsAvailable;
    /**
     * Locale mContext was last wrapped with; null until the first refresh, so that refresh always
     * wraps.
     */
    private Locale mCurrentLocale;

    private final AnalyticsResolver analyticsResolver = RealAnalyticsResolver.INSTANCE;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new QuameraWidgetRemoteViewsFactory(this.getApplicationContext(), intent);
    }

    /**
     * Keeps its own widget id. mContext is set on the outer service by the first factory only, so a
     * later one does not drop the locale a refresh wrapped it with.
     */
    class QuameraWidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
        /**
         * Falls back to INVALID_APPWIDGET_ID when the intent has no widget id extra; used only to
         * push the empty-state layout.
         */
        private final int mAppWidgetId;

        public QuameraWidgetRemoteViewsFactory(Context context, Intent intent) {
            if (mContext == null) {
                mContext = context;
            }
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public void onCreate() {
            // Fresh lists replace any data a previous factory left, and resetting the stored
            // version to -1 makes the next refresh load calendar data for any response version
            // above -1.
            mBookings = new ArrayList<>();
            mResources = new ArrayList<>();

            QuameraWidgetUtils.setWidgetBusinessVersion(-1);
        }

        @Override
        public void onDataSetChanged() {
            Log.d(TAG, "onDataSetChanged");

            // Comparing against the current app locale makes strings and dates follow a language
            // change at the next refresh, without wrapping again on every refresh.
            if (mCurrentLocale == null || !mCurrentLocale.equals(QuameraApplication.getLocale())) {
                mContext = ContextWrapper.wrap(mContext, QuameraApplication.getLocale());
                mCurrentLocale = QuameraApplication.getLocale();
            }

            String accessToken = QuameraApplication.getAccessToken();
            BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
            // Without a token or business details, or with a setup, blocked or churned status, the
            // data is cleared and the method returns before any request, so the empty-state layout
            // below is not pushed either.
            if (StringJavaUtils.isNullOrEmpty(accessToken)
                    || businessDetails == null
                    || BusinessStatus.SETUP.equals(businessDetails.getStatus())
                    || BusinessStatus.BLOCKED.equals(businessDetails.getStatus())
                    || BusinessStatus.TRIAL_BLOCKED.equals(businessDetails.getStatus())
                    || BusinessStatus.BLOCKED_PAYMENT_OVERDUE.equals(businessDetails.getStatus())
                    || BusinessStatus.CHURNED.equals(businessDetails.getStatus())) {
                mBookings.clear();
                mResources.clear();
                mBookingsCountOnClosestDay = 0;
                mClosestDay = null;
                return;
            }

            ConnectionHandler connectionHandler = QuameraApplication.getSecondaryConnectionHandler()
                    .getConnectionHandler();
            // The notifications call uses the default filter; here its response matters only for
            // the business version compared below.
            NotificationsFilter notificationsFilter = NotificationsFilter.getDefault();
            // updatedTill is sent only when the filter has one; null is passed otherwise.
            String updatedTill = notificationsFilter.getUpdatedTill() != null ? notificationsFilter.getUpdatedTill().toString() : null;
            BaseResponse response = connectionHandler.handleRequest(connectionHandler.getRetrofit().create(BookingNotificationsRequest.class)
                    .get(QuameraApplication.getBusinessId(),
                            notificationsFilter.getCreationType(),
                            notificationsFilter.getArchivedType(), //archived
                            notificationsFilter.getStatusesAsString(),
                            null,
                            updatedTill, //updatedTill
                            0
                    ), null, true);
            // An access-token error logs the user out from the widget and skips the calendar load;
            // the current bookings are left as they are.
            if (RequestsUtils.isAccessTokenError(response)) {
                LogoutUtils.logoutFromWidget(mContext, analyticsResolver);
            } else {
                if (response != null && !response.hasException()) {
                    BookingNotificationsResponse notificationsResponse = (BookingNotificationsResponse) response;
                    // A version not above the stored one skips the calendar request, so mBookings
                    // keeps its previous contents.
                    if (notificationsResponse.getBusinessVersion() > QuameraWidgetUtils.getWidgetBusinessVersion()) {
                        Calendar calendarFrom = CalendarUtils.getCalendarInstance();
                        // Cloned so calendarFrom stays on today; adding 6 days spans seven dates,
                        // e.g. a Monday start ends on the following Sunday.
                        Calendar calendarTill = (Calendar) calendarFrom.clone();
                        calendarTill.add(Calendar.DATE, 6);

                        Integer selectedCalendarId = null;
                        // Without access to all calendars, the request is narrowed to the current
                        // staffer's calendar; if no staffer is known, null is sent as for the full
                        // view.
                        if (!AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible()) {
                            Resource currentStaffer = QuameraApplication.getCurrentStaffer();
                            if (currentStaffer != null) {
                                selectedCalendarId = currentStaffer.getId();
                            }
                        }

                        BaseResponse calendarResponse = connectionHandler.handleRequest(connectionHandler.getRetrofit().create(CalendarDataRequest.class).get(
                                QuameraApplication.getBusinessId(),
                                DateFormatUtils.formatOnlyDate(calendarFrom.getTime()),
                                DateFormatUtils.formatOnlyDate(calendarTill.getTime()),
                                selectedCalendarId), null, true);
                        if (RequestsUtils.isAccessTokenError(calendarResponse)) {
                            LogoutUtils.logoutFromWidget(mContext, analyticsResolver);
                        } else {
                            if (calendarResponse != null && !calendarResponse.hasException()) {
                                CalendarResponse calendarBookingsResponse = (CalendarResponse) calendarResponse;
                                if (calendarBookingsResponse != null) {
                                    mResources = calendarBookingsResponse.getResources();

                                    // Cleared only once a calendar response has arrived, so a
                                    // failed request keeps the old list on screen.
                                    mBookings.clear();
                                    mBookingsCountOnClosestDay = 0;
                                    mClosestDay = null;

                                    Calendar now = CalendarUtils.getCalendarInstance();
                                    if (calendarBookingsResponse.getBookings() != null) {
                                        for (Booking booking : calendarBookingsResponse.getBookings().values()) {
                                            // Keeps bookings whose end is after now, so one
                                            // already in progress stays listed; bookings with no
                                            // end time are dropped.
                                            if (booking.getBookedTillAsDate() != null
                                                    && booking.getBookedTillAsDate().after(now.getTime())) {
                                                mBookings.add(booking);
                                            }
                                        }

                                        // The sort holds the lock of the service instance, the
                                        // object every factory shares.
                                        synchronized (QuameraWidgetService.this) {
                                            Collections.sort(mBookings, new Booking.Companion.BookingComparator());
                                        }

                                        // Counts the leading run of bookings that start on the
                                        // same day as the first one; the loop stops at the first
                                        // booking on another day. E.g. starts on the 9th, 9th,
                                        // 10th, 9th give a count of 2.
                                        if (!mBookings.isEmpty()) {
                                            mClosestDay = mBookings.get(0).getBookedFromAsDate();
                                            for (Booking booking : mBookings) {
                                                if (DateUtils.isSameDay(mClosestDay, booking.getBookedFromAsDate())) {
                                                    mBookingsCountOnClosestDay++;
                                                } else {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Stored only after a calendar response was applied, so a
                                    // failed calendar load keeps the old version and the next
                                    // refresh tries again.
                                    QuameraWidgetUtils.setWidgetBusinessVersion(notificationsResponse.getBusinessVersion());
                                }
                            }
                        }
                    }
                }
            }

            // Also reached after a failed request or a logout when the list is empty; a full
            // widget layout then replaces the list instead of rows from getViewAt.
            if (mBookings.size() == 0) {
                // hide list with appointments and make visible view with invite button
                RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_quamera);
                rv.setViewVisibility(R.id.quameraWidgetList, View.GONE);
                rv.setViewVisibility(R.id.quameraWidgetWarning, View.VISIBLE);
                rv.setTextViewText(R.id.quameraWidgetWarning, mContext.getString(R.string.quamera_widget_no_appointments));

                Intent notificationIntent = new Intent(mContext, ImportAndInviteCustomersActivity.class);
                notificationIntent.putExtra("entry_data_object",
                        new ImportAndInviteEntryDataObject(false, false, "other", false));

                // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this invite
                // action and refreshes its extras each time.
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 2,
                        notificationIntent, PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));

                rv.setTextViewText(R.id.quameraWidgetOpenQuameraButton,
                        mContext.getString(R.string.customers_management_invite));
                rv.setOnClickPendingIntent(R.id.quameraWidgetOpenQuameraButton, pendingIntent);
                // Pushed straight through AppWidgetManager for this factory's widget id, because
                // the list adapter has no rows to draw.
                AppWidgetManager.getInstance(mContext).updateAppWidget(mAppWidgetId, rv);
            }

        }

        @Override
        public void onDestroy() {
            // Resetting to -1 makes the next factory's first refresh fetch calendar data again.
            QuameraWidgetUtils.setWidgetBusinessVersion(-1);
        }

        @Override
        public int getViewTypeCount() {
            // Three row layouts are used: header, booking item and show-more.
            return 3;
        }

        @Override
        public int getCount() {
            if (mBookings == null) {
                mMoreAppointmentsAvailable = false;
                return 0;
            } else {
                // One extra row is for the header. E.g. 25 bookings give 26, above 21, so 22 rows
                // come back: header, 20 bookings and show-more; 20 bookings give exactly 21 and no
                // show-more.
                int count = mBookings.isEmpty() ? 0 : mBookings.size() + 1;
                if (count > DEFAULT_VISIBLE_BOOKINGS + 1) {
                    mMoreAppointmentsAvailable = true;
                    return DEFAULT_VISIBLE_BOOKINGS + 1 + 1;
                } else {
                    mMoreAppointmentsAvailable = false;
                    return count;
                }
            }
        }

        @Override
        public long getItemId(int i) {
            // All ids are 0 and hasStableIds returns false, so the host cannot match rows across
            // refreshes by id.
            return 0;
        }

        @Override
        public RemoteViews getViewAt(int i) {
            RemoteViews rv;
            // The show-more row is the last row when the cap applied; the second test also sends
            // any index past the booking rows there.
            if (mMoreAppointmentsAvailable && i == getCount() - 1 || i >= mBookings.size() + 1) {
                rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_quamera_show_more);
                // Counts bookings beyond the visible cap for the plural text, e.g. 25 bookings
                // give 5.
                int bookingsThisWeek = (mBookings != null ? mBookings.size() : 0) - DEFAULT_VISIBLE_BOOKINGS;
                rv.setTextViewText(R.id.widgetQuameraShowMore, StringUtils.formatSafe(
                        getResources().getString(R.string.quamera_widget_show_more_this_week),
                        getResources().getQuantityString(R.plurals.plural_bookings, bookingsThisWeek, bookingsThisWeek)));

                Bundle extras = new Bundle();
                // -1 marks a tap that points at no single appointment; the business id goes with
                // it as for booking rows.
                extras.putInt("data_appointment_id", -1);
                extras.putInt("data_business_id", QuameraApplication.getBusinessId());
                Intent fillInIntent = new Intent();
                fillInIntent.putExtras(extras);
                rv.setOnClickFillInIntent(R.id.widgetQuameraShowMore, fillInIntent);
                return rv;
            }

            // Row 0 is the header: the booking count on the closest day, shown as 999+ above 999,
            // then the plural word and the date of mClosestDay.
            if (i == 0) {
                rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_quamera_item_header);
                String appointmentsCountText = String.valueOf(mBookingsCountOnClosestDay);
                appointmentsCountText = mBookingsCountOnClosestDay > 999 ? "999+" : appointmentsCountText;
                appointmentsCountText += " " + StringUtils.capitalizeFirstLetter((String) mContext.getResources().getQuantityText(R.plurals.plural_bookings2, mBookingsCountOnClosestDay));
                rv.setTextViewText(R.id.quameraWidgetItemHeaderAppointments, appointmentsCountText + " " + LocalizationHelper.formatMediumDate(mClosestDay, mContext, true));
            } else {
                // Row i shows booking i-1 because row 0 is the header.
                Booking booking = mBookings.get(i - 1);
                rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_quamera_item);
                assignBookingDetails(rv, booking);

                Bundle extras = new Bundle();
                // Fill-in extras identify the tapped appointment and its business.
                extras.putInt("data_appointment_id", booking.getAppointmentUid());
                extras.putInt("data_business_id", QuameraApplication.getBusinessId());
                Intent fillInIntent = new Intent();
                fillInIntent.putExtras(extras);
                rv.setOnClickFillInIntent(R.id.root, fillInIntent);
            }
            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null lets the list host show its default loading view.
            return null;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }

    private void assignBookingDetails(RemoteViews rv, Booking booking) {
        // A null or empty customer name is shown as a walk-in.
        String customerString = booking.getCustomer().getName();
        if (StringJavaUtils.isNullOrEmpty(customerString)) {
            customerString = mContext.getString(R.string.booking_customer_walk_in);
        }

        rv.setTextViewText(R.id.quameraWidgetItemDate, LocalizationHelper.formatMediumDate(booking.getBookedFromAsDate(), mContext, true));
        // The time is written without AM/PM; the marker goes in its own view and is blanked in
        // 24-hour format.
        rv.setTextViewText(R.id.quameraWidgetItemHour, LocalizationHelper.formatShortTimeWithoutAMPM(booking.getBookedFromAsDate(), mContext));
        if (LocalizationHelper.is24HourFormat(mContext)) {
            rv.setTextViewText(R.id.quameraWidgetItemHourAMPM, "");
        } else {
            rv.setTextViewText(R.id.quameraWidgetItemHourAMPM, LocalizationHelper.formatOnlyAMPM(booking.getBookedFromAsDate()));
        }

        // Any exception while reading the service color or setting the filter is swallowed, so the
        // row still renders without the color filter.
        try {
            rv.setInt(R.id.quameraWidgetItemColor, "setColorFilter", ServiceColorsUtils.getStripeColor(booking.getService().getColor()));
        } catch (Exception e) {
        }
        rv.setTextViewText(R.id.quameraWidgetItemCustomer, customerString);
        rv.setTextViewText(R.id.quameraWidgetItemService, booking.getService().getName());

        // Both branches set visibility explicitly, so the note icon and the unconfirmed badge
        // never rely on the layout default.
        if (booking.getHasNote()) {
            rv.setViewVisibility(R.id.quameraWidgetItemNote, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.quameraWidgetItemNote, View.GONE);
        }

        // Modified bookings get the same badge as unconfirmed ones.
        if (BookingStatus.UNCONFIRMED.equals(booking.getStatus()) || BookingStatus.MODIFIED.equals(booking.getStatus())) {
            rv.setViewVisibility(R.id.quameraWidgetItemUnconfirmed, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.quameraWidgetItemUnconfirmed, View.GONE);
        }

    }
}
