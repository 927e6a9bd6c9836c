/*
 * Posts a local reminder to finish signing up when a one-shot alarm fires.
 * scheduleRegistrationNotificationForTwoDays arms an alarm whose broadcast comes back to this
 * receiver with the registration action. unScheduleRegistrationNotificationForTwoDays rebuilds a
 * matching PendingIntent to cancel that alarm. onReceive posts the notification only if the user
 * is still not logged in when the alarm fires.
 */
package net.quamera.business.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.SplashActivity;
import net.quamera.business.utils.ContextWrapper;
import net.quamera.business.utils.PushNotificationsUtils;
import net.quamera.common.base.utils.PendingIntentFlagsUtils;

/**
 * Receiver responsible for local notifications scheduled inside the app (not worked out on a server)
 **/
public class LocalAlarmsReceiver extends BroadcastReceiver {

    /**
     * Ties the alarm's broadcast to the handler in onReceive; scheduling and cancelling must use
     * this same action for their PendingIntents to match.
     */
    private static final String ACTION_REGISTRATION_NOTIFICATION = "action_registration_notification";
    /**
     * Serves both as the alarm PendingIntent request code and as the code passed to
     * sendNotification.
     */
    private static final int ACTION_REGISTRATION_NOTIFICATION_REQUEST_CODE = 150;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Apply the app's locale to the context
            context = ContextWrapper.wrap(context, QuameraApplication.getLocale());
            if (ACTION_REGISTRATION_NOTIFICATION.equals(intent.getAction())) { // Incomplete registration Push Notification handler
                // Login state is checked when the alarm is delivered rather than when it is
                // scheduled, so a user who logs in during the waiting day gets no notification.
                if (!QuameraApplication.isLoggedIn()) {
                    Intent startIntent = new Intent(context, SplashActivity.class);
                    startIntent.putExtra("sign_up", true);
                    // NEW_TASK is required to start an activity from a receiver context;
                    // CLEAR_TASK drops any existing task of the app so the splash screen starts
                    // fresh with the sign_up extra.
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    String message = context.getString(R.string.registration_notification_message);
                    PushNotificationsUtils.sendNotification(context, ACTION_REGISTRATION_NOTIFICATION_REQUEST_CODE, message, startIntent);
                }
            }
        }
    }
    
    /**
     * Schedules local notification one day from now to remind user about not-finished registration.
     * The notification is skipped if the user has already logged in by then.
     */
    public static void scheduleRegistrationNotificationForTwoDays(Context context) {
        Intent intent = new Intent(context, LocalAlarmsReceiver.class);
        intent.setAction(ACTION_REGISTRATION_NOTIFICATION);
        PendingIntent pi = PendingIntent.getBroadcast(context, ACTION_REGISTRATION_NOTIFICATION_REQUEST_CODE, intent, PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
        Calendar calendar = Calendar.getInstance();
        // Adds one calendar day to the current local time, so a call at 10:00 schedules the alarm
        // for 10:00 the next day.
        calendar.add(Calendar.DATE, 1);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device, so the broadcast arrives once the
        // device is next awake; a later call with a matching PendingIntent replaces the earlier
        // alarm.
        manager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pi);
    }

    /**
     * Cancels currently set local notification
     */
    public static void unScheduleRegistrationNotificationForTwoDays(Context context) {
        Intent intent = new Intent(context, LocalAlarmsReceiver.class);
        intent.setAction(ACTION_REGISTRATION_NOTIFICATION);
        // The intent must match the scheduled one in component, action and request code, or cancel
        // finds no alarm; extras play no part in this matching.
        PendingIntent pi = PendingIntent.getBroadcast(context, ACTION_REGISTRATION_NOTIFICATION_REQUEST_CODE, intent, PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pi);

    }
}
