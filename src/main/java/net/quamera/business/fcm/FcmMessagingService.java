/*
 * Firebase calls onMessageReceived for each incoming push, and the service decides what to post
 * from the device class and the string data map. Every value read from the map first goes through
 * getDataOrNull, so the literal "null" and empty strings count as absent. Iterable handling runs
 * first on every device; tablets then go to receivedTabletServerNotification, while phones get
 * either a Priledex chat notification or an app notification built by
 * sendNotificationOrAddToPending. An app notification is dropped and only reported when the
 * Notifications UI is visible, queued while the app is in the foreground, and posted immediately
 * otherwise.
 */
package net.quamera.business.fcm;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.MainActivity;
import net.quamera.business.NavigationActivity;
import net.quamera.business.SplashActivity;
import net.quamera.business.activities.PriledexActivity;
import net.quamera.business.activities.notifications.NotificationsActivity;
import net.quamera.business.activities.webview.WebViewActivity;
import net.quamera.business.lib.connection.request.Request;
import net.quamera.business.lib.data.business.NotificationMessageType;
import net.quamera.business.tablet.TabletWebViewActivity;
import net.quamera.business.utils.DeeplinkUtils;
import net.quamera.business.utils.IterableUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.PendingNotification;
import net.quamera.business.utils.PushNotificationsUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.analytics.AnalyticsResolver;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.business.utils.extensions.IntentUtils;
import net.quamera.common.base.utils.ActivityTracker;

/**
 * Receives every FCM push and routes it to one of four handlers: Iterable handling, Priledex chat,
 * app notifications, or tablet server notifications.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FcmMessagingService";

    /**
     * Matched as a substring of any data value, not as a key.
     */
    private static final String OPEN_URL_TYPE = "openUrl";
    private static final String DATA_BODY = "body";
    private static final String DATA_URI = "uri";
    public static final String HTTPS = "https";
    /**
     * URL prefix of app deeplinks, which are kept out of the web-view notification path.
     */
    private static final String BOOKSYBIZ = "booksybiz";

    /**
     * Each category of push passes its own fixed ID to PushNotificationsUtils.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final int NOTIFICATION_ID_ITERABLE = 2;
    public static final int NOTIFICATION_ID_NOTIFICATION = 3;
    private static final int NOTIFICATION_ID_PRILEDEX = 4;

    /**
     * Used both as the key in the incoming data and as the extra placed on the tap intent.
     */
    public static final String DATA_NOTIFICATION_ID = "notification_id";

    private final AnalyticsResolver analyticsResolver = RealAnalyticsResolver.INSTANCE;

    @Override
    public void onNewToken(@NonNull String s) {
        // The token argument is not used; IterableUtils performs the refresh.
        IterableUtils.handleTokenRefresh();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived");

        boolean isMobile = UiUtils.isMobile(this);

        // Non-mobile devices only get tablet server notifications.
        if (!isMobile) {
            // isMobile is false, so Iterable pushes are not reported to PushNotificationsUtils on
            // tablets.
            handleIterableNotification(remoteMessage, false);
            receivedTabletServerNotification(remoteMessage);
            return;
        }

        // Iterable handling runs before the app-specific parsing, so one message can reach both
        // paths.
        handleIterableNotification(remoteMessage, true);
        Map<String, String> data = remoteMessage.getData();
        String isPriledexPush = data.get("is_priledex_push");
        // Only the exact string "true" selects the Priledex branch; any other value or a missing
        // key falls to the app notification branch.
        if ("true".equals(isPriledexPush)) {
            PriledexActivity.EntryDataObject entryData = new PriledexActivity.EntryDataObject(null, true);
            Intent intent = NavigationUtils.getActivityIntent(this, entryData);

            // Title and body may be null here and are passed on unchanged.
            String customTitle = getDataOrNull(data.get("title"));
            String customAlert = getDataOrNull(data.get("body"));

            PushNotificationsUtils.sendNotification(this, NOTIFICATION_ID_PRILEDEX, customTitle, customAlert, intent);
            PushNotificationsUtils.reportPushNotification(
                    PushNotificationsUtils.CustomTaskType.PRILEDEX.getValue());
        } else {
            String alert = getDataOrNull(data.get("alert"));
            String title = getDataOrNull(data.get("title"));
            String type = getDataOrNull(data.get("type"));
            String args = getDataOrNull(data.get("args"));
            String server = getDataOrNull(data.get("server"));
            String notificationId = getDataOrNull(data.get(DATA_NOTIFICATION_ID));
            // task_type and task_id are used only for reporting and as intent extras.
            String taskType = getDataOrNull(remoteMessage.getData().get("task_type"));
            String taskId = getDataOrNull(remoteMessage.getData().get("task_id"));

            Log.d(TAG, "alert = " + alert + "\n" +
                    "title = " + title + "\n" +
                    "type = " + type + "\n" +
                    "args = " + args + "\n" +
                    "notificationId = " + notificationId);

            // args is a JSON array string, for example ["42", 7], which becomes the list "42",
            // "7". On malformed input the exception is printed and the elements added before the
            // failure stay, so [1, {}] leaves just "1".
            List<String> argsArray = new ArrayList<>();
            if (args != null) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonArray argsJson = parser.parse(args).getAsJsonArray();

                    for (int i = 0; i < argsJson.size(); i++) {
                        argsArray.add(argsJson.get(i).getAsString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Pushes without an alert post nothing and are not reported on this path.
            if (alert != null) {
                // Discard notifications if user is viewing new "Notifications" and we expect the notification to show on that view
                if (areNewNotificationsVisible() && notificationId != null) {
                    Log.w(TAG, "Notification consumed. Will be shown as Quamera notification.");
                    // The extra "quamera_notification" argument records that the push was absorbed
                    // by the in-app list rather than posted.
                    PushNotificationsUtils.reportPushNotification(taskType, taskId, "quamera_notification");
                } else {
                    sendNotificationOrAddToPending(alert, title, type, notificationId, argsArray, server, taskType, taskId);
                    PushNotificationsUtils.reportPushNotification(taskType, taskId);
                }
            }
        }
    }

    /**
     * @return true if new Notifications UI is currently visible to the user. Useful only for push notifications.
     */
    private boolean areNewNotificationsVisible() {
        // ActivityTracker returns null when no activity is in the foreground, for example while
        // the app is in the background.
        Activity foregroundActivity = ActivityTracker.getForegroundActivity();
        if (foregroundActivity == null) {
            return false;
        } else {
            // True for NotificationsActivity, or for MainActivity while its calendar fragment is
            // visible.
            return foregroundActivity instanceof NotificationsActivity ||
                    (foregroundActivity instanceof MainActivity
                            && ((MainActivity) foregroundActivity).isCalendarFragmentVisible()); // Notifications also can be seen in the calendar.
        }
    }

    /**
     * Posts a web-view notification for https openUrl pushes, reports a deeplink error for other
     * non-excluded URLs, and in both cases returns early; every other push goes to
     * IterableUtils.handleMessageReceived.
     */
    private void handleIterableNotification(final RemoteMessage remoteMessage, final boolean isMobile) {
        boolean hasOpenUrlType = false;
        for (String value : remoteMessage.getData().values()) {
            if (value.contains(OPEN_URL_TYPE)) {
                hasOpenUrlType = true;
                break;
            }
        }

        if (hasOpenUrlType) {
            // The data is copied into a Bundle only to read uri and body; getString returns null
            // for absent keys.
            Bundle extras = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
            String url = getDataOrNull(extras.getString(DATA_URI));
            String body = getDataOrNull(extras.getString(DATA_BODY));

            // If either value is missing the push falls through to IterableUtils.
            if (url != null && body != null) {
                if (url.startsWith(BOOKSYBIZ)) {
                    // App deeplinks are left to the Iterable handling below.
                } else {
                    Uri uri = Uri.parse(url);
                    // URLs whose host is in the excluded set fall through to the IterableUtils
                    // handling below.
                    if (uri != null && !DeeplinkUtils.iterableDeeplinkExcludedHost.contains(uri.getHost())) {
                        if (url.contains(HTTPS)) {
                            Intent openWebBrowser = NavigationUtils.getActivityIntent(this,
                                    WebViewActivity.EntryDataObject.createForUrl(url, null, null, true, false, true));

                            PushNotificationsUtils.sendNotification(this, NOTIFICATION_ID_ITERABLE, body, openWebBrowser);
                            if (isMobile) {
                                PushNotificationsUtils.reportPushNotification(PushNotificationsUtils.CustomTaskType.ITERABLE_OPEN_URL.getValue());
                            }

                            return;
                        } else {
                            // No notification is posted and IterableUtils is skipped for this
                            // push.
                            analyticsResolver.reportDeeplinkError(url);
                            return;
                        }
                    }
                }
            }
        }

        // Handle non-openUrl iterable notifications or openUrl iterable notifications with wrong urls.
        IterableUtils.handleMessageReceived(this, remoteMessage, (show) -> {
            if (show && isMobile) {
                PushNotificationsUtils.reportPushNotification(PushNotificationsUtils.CustomTaskType.ITERABLE.getValue());
            }
            return Unit.INSTANCE;
        });
    }

    private void sendNotificationOrAddToPending(String alert, String title, String type, String notificationId, List<String> argsArray, String server, String taskType, String taskId) {
        // A mismatched server is only logged and processing continues; a null server also fails
        // this check and logs.
        if (!Request.getServerAddress().equals(server)) {
            Log.w(TAG, "InternalNotification server address doesn't match server address in use. Processing notification.");
            Log.w(TAG, "Server in use: " + Request.getServerAddress() + ", InternalNotification server: " + server);
        }
        // Default target for unknown types, missing arguments and failed parsing: MainActivity
        // with no extras.
        Intent intent = new Intent(this, MainActivity.class);
        // Logged-out users get SplashActivity with cleared history, whatever the type.
        if (QuameraApplication.isLoggedIn()) {
            NotificationMessageType notificationType = NotificationMessageType.getFromString(type);
            if (notificationType != null && argsArray != null) {
                switch (notificationType) {
                    case BOOKING:
                        try {
                            // args ["42"] opens the appointment with id 42; an empty list or a
                            // non-numeric first argument throws, the exception is printed and the
                            // plain MainActivity intent is kept.
                            intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.APPOINTMENT, Integer.parseInt(argsArray.get(0)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case REVIEW_LIST:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.REVIEW_LIST, null);
                        break;
                    case REVIEW:
                        try {
                            intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.REVIEW, Integer.parseInt(argsArray.get(0)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PORTFOLIO:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.PORTFOLIO, null);
                        break;
                    case PORTFOLIO_PHOTO:
                        try {
                            intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.PORTFOLIO_PHOTO, Integer.parseInt(argsArray.get(0)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case AGENDA:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.FORCE_AGENDA, null);
                        break;
                    case CALENDAR:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.FORCE_CALENDAR, null);
                        break;
                    case SERVICES:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.SERVICES, null);
                        break;
                    case PROFILE:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.PROFILE, null);
                        break;
                    case PROFILE_STATISTICS:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.PROFILE_WITH_STATISTICS, null);
                        break;
                    case NO_SHOW_PROTECTION:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.NO_SHOW_PROTECTION, null);
                        break;
                    case JUMPSTART_CHALLENGE:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.JUMPSTART_CHALLENGE, null);
                        break;
                    case CONTEXTUAL_PROMPT_AFTER_FIRST_CUSTOMER_BOOKING:
                        intent = NavigationUtilsOld.RequestMainActivity.getIntent(this, NavigationActivity.ViewToShow.CONTEXTUAL_PROMPT_AFTER_FIRST_CUSTOMER_BOOKING, null);
                        break;
                    // Adds up to three ids in the order flyer, background, text; with only one
                    // argument, get(1) throws after the first extra is set, so only the flyer id
                    // reaches the intent.
                    case DIGITAL_FLYER: {
                        intent.putExtra("open_flyers", true);
                        if (!argsArray.isEmpty()) {
                            try {
                                intent.putExtra("digital_flyer_id_or_codename", argsArray.get(0));
                                intent.putExtra("digital_flyer_background_id_or_codename", argsArray.get(1));
                                intent.putExtra("digital_flyer_text_id_or_codename", argsArray.get(2));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    // This and the following flag cases put a boolean extra on the MainActivity
                    // intent and clear history through IntentUtils.
                    case ENABLE_NO_SHOW_PROTECTION: {
                        intent.putExtra("enable_no_show_protection", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                    case MARKETING_FLASH_SALE: {
                        intent.putExtra("flash_sale", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                    case MARKETING_LAST_MINUTE: {
                        intent.putExtra("marketing_last_minute", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                    case MARKETING_HAPPY_HOURS: {
                        intent.putExtra("marketing_happy_hours", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                    // Both boost types open the same boost_dashboard target.
                    case BOOST_DASHBOARD:
                    case BOOST_BAN: {
                        intent.putExtra("boost_dashboard", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                    // If the first argument is missing or not numeric, pos_refund is already set
                    // but transaction_id and clearHistory are skipped.
                    case POS_REFUND: {
                        try {
                            intent.putExtra("pos_refund", true);
                            intent.putExtra("transaction_id", Integer.parseInt(argsArray.get(0)));
                            IntentUtils.clearHistory(intent);
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                    case SAFETY_RULES: {
                        intent.putExtra("business_safety_rules", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                    case SUBSCRIPTIONS: {
                        intent.putExtra("subscriptions", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                    case KYC_DASHBOARD_STRIPE: {
                        intent.putExtra("kyc_dashboard_stripe", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                    case SOLD_GIFT_CARDS: {
                        intent.putExtra("sold_gift_cards", true);
                        IntentUtils.clearHistory(intent);
                        break;
                    }
                }
            }
            // An unrecognised type string still travels on the intent as
            // unknown_notification_type.
            if (notificationType == null && type != null) {
                intent.putExtra("unknown_notification_type", type);
            }
        } else {
            intent = new Intent(this, SplashActivity.class);
            IntentUtils.clearHistory(intent);
        }
        // Without a notificationId nothing is posted or queued, and the intent built above is
        // discarded.
        if (notificationId != null) {
            intent.putExtra(DATA_NOTIFICATION_ID, notificationId);
            // taskType and taskId may be null and are attached as they are.
            intent.putExtra("task_type", taskType);
            intent.putExtra("task_id", taskId);

            // In the foreground the notification is built now and queued in QuameraApplication's
            // pending list under NOTIFICATION_ID_NOTIFICATION instead of being posted.
            if (QuameraApplication.isAppOnForeground()) {
                Log.w(TAG, "Notification delayed. Will be shown after app goes to background.");
                Notification notification = PushNotificationsUtils.getNotificationBuilder(this, title, alert, intent).build();
                QuameraApplication.addPendingNotification(new PendingNotification(notification, NOTIFICATION_ID_NOTIFICATION));
            } else {
                PushNotificationsUtils.sendNotification(this, NOTIFICATION_ID_NOTIFICATION, title, alert, intent);
            }
        }
    }

    /**
     * The tablet path reads only alert, type and args; title, server and notification_id are
     * ignored.
     */
    private void receivedTabletServerNotification(final RemoteMessage remoteMessage) {
        String alert = (getDataOrNull(remoteMessage.getData().get("alert")));
        String type = (getDataOrNull(remoteMessage.getData().get("type")));
        String args = (getDataOrNull(remoteMessage.getData().get("args")));

        // Parsed the same way as in onMessageReceived; on failure the list holds whatever was
        // added before the exception.
        ArrayList<String> argsArray = new ArrayList<>();
        if (args != null) {
            try {
                JsonParser parser = new JsonParser();
                JsonArray argsJson = parser.parse(args).getAsJsonArray();

                for (int i = 0; i < argsJson.size(); i++) {
                    argsArray.add(argsJson.get(i).getAsString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both alert and type are required; args are optional and become an empty list when
        // absent.
        if (alert != null && type != null) {
            Intent intent = new Intent(this, TabletWebViewActivity.class);
            intent.putExtra("Notification_Type_Extras", type);
            intent.putExtra("Notification_Args_Extras", argsArray);
            // NEW_TASK with CLEAR_TASK starts TabletWebViewActivity in a fresh task, clearing any
            // activities already in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PushNotificationsUtils.sendTabletNotification(this, intent, alert, NOTIFICATION_ID);
        }
    }

    @Nullable
    private String getDataOrNull(@Nullable final String input) {
        // "null" and "" become null and any other value is returned unchanged, so "x" stays "x"
        // and null stays null.
        if ("null".equals(input) || "".equals(input)) {
            return null;
        }
        return input;
    }
}
