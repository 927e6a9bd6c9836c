/*
 * Drives the home-screen bookings widget. onUpdate builds each widget's views, points its list at
 * QuameraWidgetService through a remote adapter and picks one of four states: logged out, business
 * in setup, business blocked, or the normal list. onReceive turns list-item and new-booking clicks
 * into activity launches and handles the app's own refresh broadcast, which carries ids under
 * EXTRA_WIDGET_IDS. A repeating one-minute alarm, re-armed on every update and cancelled in
 * onDisabled, sends the standard update broadcast that the base class routes back to onUpdate.
 * updateWidget lets other code request a refresh.
 */
package net.quamera.business.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import net.quamera.business.QuameraApplication;
import net.quamera.business.MainActivity;
import net.quamera.business.NavigationActivity;
import net.quamera.business.R;
import net.quamera.business.SplashActivity;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel;
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel;
import net.quamera.business.services.QuameraWidgetService;
import net.quamera.business.utils.QuameraWidgetUtils;
import net.quamera.business.utils.BusinessUtils;
import net.quamera.business.utils.ContextWrapper;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.common.base.utils.PendingIntentFlagsUtils;

public class QuameraWidgetProvider extends AppWidgetProvider {

    public static final String TAG = QuameraWidgetProvider.class.getSimpleName();

    /**
     * Custom key, separate from the standard EXTRA_APPWIDGET_IDS, so these refresh broadcasts are
     * handled by onReceive itself rather than by the base class.
     */
    public static final String EXTRA_WIDGET_IDS = "widget_ids";

    /**
     * Request codes keep the PendingIntents apart; BOOKINGS_REQUEST is shared by one activity and
     * two broadcast PendingIntents, which stay distinct because of their different types and
     * actions.
     */
    public static final int BOOKINGS_REQUEST = 0;
    public static final int NEW_BOOKING_REQUEST = 1;
    public static final int INVITE_REQUEST = 2;
    public static final int BLOCKING_REQUEST = 3;
    public static final int BUSINESS_CREATION_REQUEST = 4;
    public static final String NEW_BOOKING_ACTION = "new_booking_action";
    public static final String SHOW_BOOKING_ACTION = "show_booking_action";

    public static final String DATA_APPOINTMENT_UID = "data_appointment_id";
    public static final String DATA_BUSINESS_ID = "data_business_id";

    /**
     * Request code of the update alarm; setUpdates and onDisabled must both use it so cancel
     * matches the alarm.
     */
    private static final int UPDATES_REQUEST_CODE = 1000;
    private static final int UPDATES_INTERVAL = 60 * 1000; // One minute interval

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SHOW_BOOKING_ACTION.equals(intent.getAction()) || NEW_BOOKING_ACTION.equals(intent.getAction())) {
            Intent targetIntent;
            if (QuameraApplication.isLoggedIn()) {
                if (SHOW_BOOKING_ACTION.equals(intent.getAction())) {
                    // Both extras come from the fill-in intent of the tapped list row; a missing
                    // extra reads as 0.
                    int businessId = intent.getIntExtra(DATA_BUSINESS_ID, 0);
                    int appointmentId = intent.getIntExtra(DATA_APPOINTMENT_UID, 0);
                    // Opens details only if the row belongs to the current business and has a real
                    // id: a row from business 5 with appointment 42 opens details while business 5
                    // is active, but after a switch to business 7 it opens MainActivity.
                    if (QuameraApplication.getBusinessId() == businessId && appointmentId > 0) {
                        targetIntent = NavigationUtils.getActivityIntent(context, new AppointmentDetailsViewModel.EntryDataObject.Normal(appointmentId));
                    } else {
                        // When user switched businesses since it clicked on view, we only open main view.
                        targetIntent = new Intent(context, MainActivity.class);
                    }
                } else {
                    // The new-booking button opens the editor for a new appointment.
                    targetIntent = NavigationUtils.getActivityIntent(context, new AppointmentEditViewModel.EntryDataObject.ForNew());
                }
            } else {
                // Logged-out users always land on the splash screen, whichever button was tapped.
                targetIntent = new Intent(context, SplashActivity.class);
            }
            // Needed because the activity is started from a receiver context that has no task of
            // its own.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(targetIntent);
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(
                intent.getAction()) && intent.hasExtra(EXTRA_WIDGET_IDS)) {
            // Handles the refresh button and updateWidget broadcasts directly; the base class
            // would ignore them because they do not carry EXTRA_APPWIDGET_IDS.
            onUpdate(context, AppWidgetManager.getInstance(context),
                    intent.getIntArrayExtra(EXTRA_WIDGET_IDS));
        }

        // Passes every intent on, so standard widget broadcasts, including the alarm's update with
        // EXTRA_APPWIDGET_IDS, still reach onUpdate and onDisabled.
        super.onReceive(context, intent);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(TAG, "onDisabled");
        // Stop alarm from triggering widget updates
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, QuameraWidgetProvider.class));
        // Rebuilt with the same component, action and request code as in setUpdates so the
        // PendingIntent matches the alarm; the ids extra does not take part in matching.
        Intent intent = new Intent(context, QuameraWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context, UPDATES_REQUEST_CODE, intent, PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(updatePendingIntent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Each widget id gets its own views, list adapter and data refresh.
        if (appWidgetIds != null && appWidgetIds.length > 1) {
            for (int appWidgetId : appWidgetIds) {
                onUpdate(context, appWidgetManager, new int[]{appWidgetId});
            }
            return;
        }
        // Apply the app's locale to the context
        context = ContextWrapper.wrap(context, QuameraApplication.getLocale());
        if (appWidgetIds == null || appWidgetIds.length <= 0) {
            return;
        }

        // Re-arms the alarm on every update, so each update pushes the next alarm-driven refresh
        // one minute further out.
        setUpdates(context);

        Intent intent = new Intent(context, QuameraWidgetService.class);

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetIds[appWidgetIds.length - 1]);
        // Extras are ignored when intents are compared, so the id is also encoded into the data
        // URI; this keeps each widget's remote adapter separate instead of letting widgets share
        // one.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        final RemoteViews widget = new RemoteViews(context.getPackageName(),
                R.layout.widget_quamera);
        widget.setRemoteAdapter(R.id.quameraWidgetList, intent);

        PendingIntent openQuamera = PendingIntent.getActivity(context, BOOKINGS_REQUEST
                , new Intent(context, SplashActivity.class),
                PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        widget.setOnClickPendingIntent(R.id.quameraWidgetOpenQuameraButton, openQuamera);
        widget.setTextViewText(R.id.quameraWidgetOpenQuameraButton
                , context.getString(R.string.quamera_widget_open_quamera));

        Intent newBookingIntent = new Intent(context, QuameraWidgetProvider.class);
        newBookingIntent.setAction(NEW_BOOKING_ACTION);
        PendingIntent newBooking = PendingIntent.getBroadcast(context, NEW_BOOKING_REQUEST,
                newBookingIntent, PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        widget.setOnClickPendingIntent(R.id.quameraWidgetNewAppointmentButton, newBooking);
        widget.setTextViewText(R.id.quameraWidgetNewAppointmentButton
                , context.getString(R.string.dialog_new_entry));

        Intent showBookingIntent = new Intent(context, QuameraWidgetProvider.class);
        showBookingIntent.setAction(SHOW_BOOKING_ACTION);
        // Templates for list rows must be mutable so each row's fill-in intent can add its
        // business and appointment ids.
        PendingIntent showBooking = PendingIntent.getBroadcast(context, BOOKINGS_REQUEST,
                showBookingIntent, PendingIntentFlagsUtils.addMutableFlagIfNeeded(PendingIntent.FLAG_UPDATE_CURRENT));
        widget.setPendingIntentTemplate(R.id.quameraWidgetList, showBooking);

        Intent refreshIntent = new Intent(context, QuameraWidgetProvider.class);
        refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The refresh button carries every placed widget id, so tapping it on one widget refreshes
        // all of them.
        refreshIntent.putExtra(EXTRA_WIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, QuameraWidgetProvider.class)));
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context,
                BOOKINGS_REQUEST, refreshIntent, PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        widget.setOnClickPendingIntent(R.id.widgetQuameraRefresh, refreshPendingIntent);
        widget.setTextViewText(R.id.widgetQuameraRefresh
                , context.getString(R.string.refresh));

        String accessToken = QuameraApplication.getAccessToken();
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        // The three warning branches hide the list and the new-appointment button and show a
        // warning text, and each sets the widget business version to -1.0.
        if (StringJavaUtils.isNullOrEmpty(accessToken) || businessDetails == null) {
            QuameraWidgetUtils.setWidgetBusinessVersion(-1.0);
            widget.setViewVisibility(R.id.quameraWidgetList, View.GONE);
            widget.setViewVisibility(R.id.quameraWidgetWarning, View.VISIBLE);
            widget.setTextViewText(R.id.quameraWidgetWarning, context.getResources().getString(R.string.quamera_widget_log_in));
            widget.setViewVisibility(R.id.quameraWidgetNewAppointmentButton, View.GONE);
            // The open button keeps its splash-screen PendingIntent; only its label changes to
            // sign in.
            widget.setTextViewText(R.id.quameraWidgetOpenQuameraButton
                    , context.getResources().getString(R.string.onboarding_btn_sign_in));
        } else if (BusinessStatus.SETUP.equals(businessDetails.getStatus())) {
            QuameraWidgetUtils.setWidgetBusinessVersion(-1.0);
            widget.setViewVisibility(R.id.quameraWidgetList, View.GONE);
            widget.setViewVisibility(R.id.quameraWidgetWarning, View.VISIBLE);
            widget.setTextViewText(R.id.quameraWidgetWarning, context.getResources().getString(R.string.quamera_widget_setup));
            widget.setViewVisibility(R.id.quameraWidgetNewAppointmentButton, View.GONE);

            widget.setTextViewText(R.id.quameraWidgetOpenQuameraButton
                    , context.getResources().getString(R.string.quamera_widget_setup_account));
            // In setup state the open button is pointed at the onboarding category screen instead
            // of the splash screen.
            PendingIntent setupBusinessIntent = PendingIntent.getActivity(context, BUSINESS_CREATION_REQUEST
                    , NavigationUtils.getActivityIntent(context, new OnBoardingSelectCategoryViewModel.EntryDataObject()),
                    PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
            widget.setOnClickPendingIntent(R.id.quameraWidgetOpenQuameraButton, setupBusinessIntent);
        } else if(BusinessUtils.isBusinessInBlockedStatus(businessDetails)) {
            QuameraWidgetUtils.setWidgetBusinessVersion(-1.0);
            widget.setViewVisibility(R.id.quameraWidgetList, View.GONE);
            widget.setViewVisibility(R.id.quameraWidgetWarning, View.VISIBLE);
            widget.setTextViewText(R.id.quameraWidgetWarning, context.getResources().getString(R.string.subscription_account_blocked));
            widget.setViewVisibility(R.id.quameraWidgetNewAppointmentButton, View.GONE);

            // Blocked state keeps the default open-button label but opens MainActivity on the
            // blocking-status view.
            PendingIntent blockingIntent = PendingIntent.getActivity(context, BLOCKING_REQUEST
                    , new Intent(context, MainActivity.class).putExtra("view_to_show", NavigationActivity.ViewToShow.BLOCKING_STATUS),
                    PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
            widget.setOnClickPendingIntent(R.id.quameraWidgetOpenQuameraButton, blockingIntent);
        } else {
            // Visibility is set explicitly because each update builds fresh RemoteViews; notifying
            // the data change makes the list's factory reload its rows.
            widget.setViewVisibility(R.id.quameraWidgetList, View.VISIBLE);
            widget.setViewVisibility(R.id.quameraWidgetWarning, View.GONE);
            widget.setViewVisibility(R.id.quameraWidgetNewAppointmentButton, View.VISIBLE);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[appWidgetIds.length - 1],
                    R.id.quameraWidgetList);
        }

        // Pushes the complete view set for this single widget id, replacing what it showed before.
        appWidgetManager.updateAppWidget(appWidgetIds[appWidgetIds.length - 1], widget);
    }

    /**
     * Sets repeating alarm that will trigger widget update
     *
     * @param context Context
     */
    private void setUpdates(Context context) {
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, QuameraWidgetProvider.class));
        Intent intent = new Intent(context, QuameraWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The ids are carried under the standard key, so when the alarm fires the base class's
        // onReceive passes them to onUpdate.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        PendingIntent updatePendingIntent = PendingIntent
                .getBroadcast(context, UPDATES_REQUEST_CODE, intent, PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger comes one interval after now and then repeats every 60000 ms; RTC does
        // not wake the device, and a matching PendingIntent replaces any alarm set earlier.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis()
                        + UPDATES_INTERVAL, UPDATES_INTERVAL,
                updatePendingIntent);
    }

    /**
     * Asks for a refresh of every placed widget through the custom broadcast handled in onReceive;
     * with no widgets placed nothing is sent.
     */
    public static void updateWidget(Context context) {
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context,
                QuameraWidgetProvider.class));

        if (appWidgetIds != null && appWidgetIds.length > 0) {
            Intent intent = new Intent(context, QuameraWidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(QuameraWidgetProvider.EXTRA_WIDGET_IDS, appWidgetIds);
            context.sendBroadcast(intent);
        }
    }
}
