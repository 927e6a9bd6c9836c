/*
 * Sets up the Datadog SDK, with RUM and, behind feature flags, Session Replay and launch
 * profiling, then forwards views, actions, errors, user info, consent and global attributes to the
 * SDK. Every public method wraps its work in runIfEnabledWithFirebaseExceptionRecording, which
 * reads the selected server and the RUM feature flag again on each call, so calls made on a dev
 * server or with the flag off do nothing. The GlobalRumMonitor and Datadog.getInstance calls
 * report through the SDK and RUM that init sets up, so init comes first. The nested enums supply
 * the exact strings sent as view names, action names and attribute keys.
 */
package net.quamera.business.utils

import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.profiling.Profiling
import com.datadog.android.profiling.ProfilingConfiguration
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.datadog.android.sessionreplay.ImagePrivacy
import com.datadog.android.sessionreplay.SessionReplay
import com.datadog.android.sessionreplay.SessionReplayConfiguration
import com.datadog.android.sessionreplay.TextAndInputPrivacy
import com.datadog.android.sessionreplay.TouchPrivacy
import com.datadog.android.sessionreplay.compose.ComposeExtensionSupport
import com.datadog.android.sessionreplay.material.MaterialExtensionSupport
import com.datadog.android.webview.WebViewTracking
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.utils.analytics.EventUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

object DatadogUtils {
    /**
     * Used as the log tag for every Log.d here.
     */
    val TAG = DatadogUtils::class.simpleName
    /**
     * The environment is always prod; dev servers are kept out by the gate rather than tagged with
     * another env.
     */
    private const val PROD_ENV = "prod"

    @JvmStatic
    fun init(context: Context) {
        runIfEnabledWithFirebaseExceptionRecording {
            val clientToken = context.getString(R.string.datadog_client_token)
            val configuration = Configuration.Builder(
                clientToken = clientToken,
                env = PROD_ENV
            )
                .useSite(DatadogSite.EU1)
                .build()
            Datadog.initialize(
                context,
                configuration,
                TrackingConsent.GRANTED
            )
            val applicationId = context.getString(R.string.datadog_app_id)
            val rumConfig = RumConfiguration.Builder(applicationId)
                .trackUserInteractions()
                .useViewTrackingStrategy(MixedViewTrackingStrategy(false))
                .build()
            Rum.enable(rumConfig)
            if (isRecordingEnabled()) {
                // A sample rate of 1.0f records every RUM session. Touches and images are shown,
                // and only inputs the SDK treats as sensitive are masked.
                SessionReplay.enable(
                    SessionReplayConfiguration.Builder(1.0f)
                        .addExtensionSupport(MaterialExtensionSupport())
                        .addExtensionSupport(ComposeExtensionSupport())
                        .setTouchPrivacy(TouchPrivacy.SHOW)
                        .setImagePrivacy(ImagePrivacy.MASK_NONE)
                        .setTextAndInputPrivacy(TextAndInputPrivacy.MASK_SENSITIVE_INPUTS)
                        .build()
                )
            }

            if (isProfilingEnabled()) {
                // A rate of 100 profiles every app launch, but isProfilingEnabled allows this only
                // on API 35 (VANILLA_ICE_CREAM) and up.
                Profiling.enable(
                    ProfilingConfiguration.Builder()
                        .setApplicationLaunchSampleRate(100.0f)
                        .build()
                )
            }
        }
    }

    @JvmStatic
    fun trackWebView(webView: WebView) {
        runIfEnabledWithFirebaseExceptionRecording {
            WebViewTracking.enable(
                webView,
                listOf(
                    QuameraApplication.getAppCache()
                        .getSelectedServer()
                        .address
                )
            )
        }
    }

    /**
     * false maps to NOT_GRANTED; when the gate is off, consent is left as it was.
     */
    fun applyConsent(granted: Boolean) {
        runIfEnabledWithFirebaseExceptionRecording {
            Datadog.getInstance().setTrackingConsent(
                if (granted) TrackingConsent.GRANTED else TrackingConsent.NOT_GRANTED
            )
        }
    }

    /**
     * Each attribute call passes its own gate. A null userId is still sent as a user_id attribute
     * with a null value, and it clears the SDK user info instead of setting it.
     */
    fun setBusinessAndUserIdAttributes() {
        val userId = EventUtils.getUserId()
        addRumGlobalAttributeValue(RumGlobalAttribute.BUSINESS_ID, EventUtils.getBusinessId())
        addRumGlobalAttributeValue(RumGlobalAttribute.USER_ID, userId)

        runIfEnabledWithFirebaseExceptionRecording {
            userId?.let {
                Datadog.getInstance().setUserInfo(userId)
            } ?: Datadog.getInstance().clearUserInfo()
        }
    }

    /**
     * Removes every RUM global attribute, including business_id and user_id, but not the user info
     * set through setUserInfo.
     */
    fun clearGlobalAttributes() {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "clear global attributes")
            GlobalRumMonitor.get().clearAttributes()
        }
    }

    @JvmStatic
    fun reportException(exception: Throwable, attributes: Map<RumCustomAttribute, Any>? = null) {
        runIfEnabledWithFirebaseExceptionRecording {
            val message = exception.message ?: ""
            Log.d(TAG, "Error $message reported to Datadog")
            GlobalRumMonitor.get().addError(
                message = message,
                source = RumErrorSource.SOURCE,
                throwable = exception,
                attributes = attributes.orEmpty().mapKeys { it.key.value }
            )
        }
    }

    /**
     * viewName serves as both the view key and the view name, so stopRumCustomView with the same
     * enum constant stops this view.
     */
    fun startRumCustomView(rumCustomView: RumCustomView) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "start view ${rumCustomView.viewName}")
            GlobalRumMonitor.get().startView(rumCustomView.viewName, rumCustomView.viewName)
        }
    }

    fun stopRumCustomView(rumCustomView: RumCustomView) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "stop view ${rumCustomView.viewName}")
            GlobalRumMonitor.get().stopView(rumCustomView.viewName)
        }
    }

    /**
     * Starts a timed custom action; stopRumCustomAction must pass an action with the same
     * actionName to end it.
     */
    fun startRumCustomAction(action: RumCustomActionInterface) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "start ${action.actionName}")
            GlobalRumMonitor.get().startAction(
                RumActionType.CUSTOM,
                action.actionName,
                emptyMap<String, Any>()
            )
        }
    }

    /**
     * Matches the open action by CUSTOM type and actionName; it adds no attributes.
     */
    fun stopRumCustomAction(action: RumCustomActionInterface) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "stop ${action.actionName}")
            GlobalRumMonitor.get().stopAction(
                RumActionType.CUSTOM,
                action.actionName,
                emptyMap<String, Any>()
            )
        }
    }

    @JvmStatic
    fun reportRumCustomAction(action: RumCustomAction, attributes: Map<RumCustomAttribute, Any?>? = null) {
        runIfEnabledWithFirebaseExceptionRecording {
            val attributes = attributes.orEmpty().mapKeys { it.key.value }
            Log.d(TAG, "report ${action.actionName}")
            // Logged only when there is something to show.
            if (attributes.isNotEmpty()) Log.d(TAG, "attributes $attributes")

            GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, action.actionName, attributes)
        }
    }

    /**
     * The attribute stays on all later RUM events until it is removed or cleared; value may be
     * null.
     */
    fun addRumGlobalAttributeValue(rumGlobalAttribute: RumGlobalAttribute, value: String?) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "add ${rumGlobalAttribute.attributeName}: $value")
            GlobalRumMonitor.get().addAttribute(rumGlobalAttribute.attributeName, value)
        }
    }

    /**
     * Reverses addRumGlobalAttributeValue for one attribute name.
     */
    fun removeRumGlobalAttributeValue(rumGlobalAttribute: RumGlobalAttribute) {
        runIfEnabledWithFirebaseExceptionRecording {
            Log.d(TAG, "remove ${rumGlobalAttribute.attributeName}")
            GlobalRumMonitor.get().removeAttribute(rumGlobalAttribute.attributeName)
        }
    }

    // Runs the block only outside dev servers with the Datadog RUM flag on, recording any crash it throws.
    private fun runIfEnabledWithFirebaseExceptionRecording(block: () -> Unit) {
        val isDev = QuameraApplication.getAppCache().getSelectedServer().isDev
        val featureValue = FeatureFlags.FEATURE_DATADOG_RUM.isEnabled(true)

        if (!isDev && featureValue) {
            ExceptionUtils.runSafeWithCrashRecording(block)
        }
    }

    /**
     * Called only inside init's gated block, so the isDev check here repeats the gate's check and
     * adds only the recording flag.
     */
    private fun isRecordingEnabled(): Boolean {
        val isDev = QuameraApplication.getAppCache().getSelectedServer().isDev
        val featureValue =
            FeatureFlags.FEATURE_DATADOG_RUM_RECORDING.isEnabled()

        return !isDev && featureValue
    }

    /**
     * Has no isDev check of its own; it relies on being called from init's gated block.
     */
    private fun isProfilingEnabled(): Boolean {
        val featureValue =
            FeatureFlags.FEATURE_DATADOG_RUM_PROFILING.isEnabled()

        return featureValue && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
    }

    /**
     * viewName is internal, so callers outside the module pass enum constants rather than strings.
     */
    enum class RumCustomView(internal val viewName: String) {
        SPLASH("Splash"),
        TAP_TO_PAY_PAYMENT_SCREEN("TapToPayPaymentScreen")
    }

    /**
     * Implementing RumCustomActionInterface lets start and stop take these constants and other
     * implementations of the interface as well.
     */
    enum class RumCustomAction(override val actionName: String) : RumCustomActionInterface {
        CALENDAR_REFRESH_LOADER("CalendarRefreshLoader"),
        CALENDAR_FIRESTORE_UPDATE_ON_USER_ACTION("CalendarFirestoreUpdateOnUserActionChecker"),
        CALENDAR_FIRESTORE_LACK_OF_UPDATES("CalendarFirestoreLackOfUpdates"),
        CALENDAR_FIRESTORE_MISSING_EVENT("CalendarFirestoreMissingEvent"),
        TAP_TO_PAY_CONNECTED("TapToPayConnected"),
        CALENDAR_LOAD_SUCCESS("CalendarLoadSuccess"),
        CALENDAR_LOAD_FAILED("CalendarLoadFailed"),
        LOGIN_WORKING_PROPERLY("LoginWorkingProperly"),
        LOGIN_NOT_WORKING("LoginNotWorking"),
        STARTUP_START("StartupStart"),
        STARTUP_SUCCESS("StartupSuccess"),
        APPOINTMENT_DETAILS_SUCCESS("AppointmentDetailsSuccess"),
        APPOINTMENT_DETAILS_FAILED("AppointmentDetailsFailed"),
        APPOINTMENT_CHANGE_START("AppointmentChangeStart"),
        APPOINTMENT_CHANGE_ERROR("AppointmentChangeError"),
        APPOINTMENT_CHANGE_SUCCESS_AFTER_ERROR("AppointmentChangeSuccessAfterError"),
        EPPO_LOADING_ACTION("EppoLoadingAction"),
        MOBILE_STATE_RESOLVED("MobileStateResolved"),
        TABLET_WEBVIEW_LOAD_STARTED("TabletWebViewLoadStarted"),
        TABLET_WEBVIEW_LOAD_SUCCESS("TabletWebViewLoadSuccess"),
        REGISTRATION_ERROR("RegistrationError"),
    }

    /**
     * value is the key sent to Datadog; the CALENDAR_ constants use shorter keys than their names,
     * such as event_id.
     */
    enum class RumCustomAttribute(val value: String) {
        TRANSACTION_ID("transaction_id"),
        READER_TYPE("reader_type"),
        METHOD_NAME("method_name"),
        CONNECTION_SOURCE("connection_source"),
        CONNECTION_TIME("connection_time"),
        INFO("info"),
        LOGIN_METHOD("login_method"),
        ERROR_MESSAGE("error_message"),
        STATUS_CODE("status_code"),
        EPPO_LOADING_TIME("eppo_loading_time"),
        CALENDAR_EVENT_ID("event_id"),
        CALENDAR_EVENT_DATE("event_date"),
        CALENDAR_EVENT_RESOURCE_ID("event_resource_id"),
        CALENDAR_EVENT_TYPE("event_type"),
        CALENDAR_EVENT_ACTION_TYPE("action_type"),
        CALENDAR_EVENT_FIRESTORE_UPDATE_DURATION("event_update_duration"),
        IS_MOBILE("is_mobile"),
        DEVICE_BRAND("device_brand"),
        DEVICE_MODEL("device_model"),
        URL("url"),
        LOAD_DURATION_MS("load_duration_ms"),
    }

    /**
     * attributeName is the global attribute key; clearGlobalAttributes removes all of them at
     * once.
     */
    enum class RumGlobalAttribute(internal val attributeName: String) {
        BUSINESS_ID("business_id"),
        SALON_SIZE("salon_size"),
        CALENDAR_DISPLAYED_RESOURCES_COUNT("calendar_displayed_resources"),
        USER_ID("user_id")
    }
}
