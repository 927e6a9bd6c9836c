/*
 * Adapts the shared ExternalToolsResolver interface to Android by forwarding calls to helper
 * objects for Stripe, referral deep links, Crashlytics, Datadog, FCM, Facebook and Google sign-in,
 * Iterable, Eppo and Nethone, or to the feature-flag values themselves. The held Activity is the
 * only state and is passed wherever a helper needs a context or a host screen. Caller callbacks go
 * straight to the helpers, so results arrive however each helper delivers them. Calls that need a
 * BaseActivity do nothing when the activity is some other type.
 */
package net.quamera.business.utils.mvvm

import android.app.Activity
import com.facebook.CallbackManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.iterable.iterableapi.IterableEmbeddedMessage
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.basic.android.resolvers.BasicRealExternalToolsResolver
import net.quamera.business.data.stripe.StripeTokenParams
import net.quamera.business.fcm.FcmRegistrationManager
import net.quamera.business.lib.data.EmbeddedMessagesPlacement
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.FacebookHelper
import net.quamera.business.utils.FacebookLoginData
import net.quamera.business.utils.IterableUtils
import net.quamera.business.utils.NethoneUtils
import net.quamera.business.utils.featuremanagement.EppoUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.googleauth.GoogleAuthBusinessProfileUtils
import net.quamera.business.utils.googleauth.GoogleAuthHintUtils
import net.quamera.business.utils.googleauth.GoogleAuthSignInUtils
import net.quamera.business.utils.referral.JalnolixUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

/**
 * Open so subclasses can override single tools. Calls that need a context use activity directly;
 * calls that need a host screen first cast it to BaseActivity.
 */
@Suppress("NullChecksToSafeCall", "UNCHECKED_CAST")
open class RealExternalToolsResolver(
    val activity: Activity
) : ExternalToolsResolver, BasicRealExternalToolsResolver() {

    /**
     * Flag reads go to the FeatureFlags constant itself; unlike the string and int variants, the
     * boolean read takes no default.
     */
    override fun featureFlagsGet(flag: FeatureFlags): Boolean = flag.isEnabled()

    /**
     * The default goes through unchanged, and the flag decides when to fall back to it.
     */
    override fun featureFlagsGetString(flag: FeatureFlags, defaultValue: String): String {
        return flag.getStringValue(defaultValue)
    }

    override fun featureFlagsGetInt(flag: FeatureFlags, defaultValue: Int): Int {
        return flag.getIntValue(defaultValue)
    }

    /**
     * Runs only when the activity is a BaseActivity; otherwise it returns without calling
     * onSuccess or onFailure, so a caller waiting on either callback hears nothing.
     */
    override suspend fun stripeCreatePaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        onSuccess: (publicKey: String) -> Unit,
        onFailure: (error: String?) -> Unit
    ) {
        (activity as? BaseActivity)?.let { activity ->
            StripeUtils.createPaymentMethod(
                activity = activity,
                paymentMethodCreateParams = paymentMethodCreateParams,
                onSuccess = onSuccess,
                onFailure = onFailure,
            )
        }
    }

    /**
     * Takes the plain Activity, so unlike payment-method creation it runs for any Activity type.
     */
    override fun stripeCreatePayoutMethodToken(
        tokenParams: StripeTokenParams,
        callback: (token: String) -> Unit,
        errorCallback: (error: Exception) -> Unit
    ) {
        StripeUtils.createStripePayoutMethodToken(
            activity = activity,
            tokenParams = tokenParams,
            callback = callback,
            errorCallback = errorCallback,
        )
    }

    override fun stripeCreateAccountToken(
        callback: (created: String) -> Unit,
        errorCallback: (error: Exception) -> Unit
    ) {
        StripeUtils.createStripeAccountToken(
            activity = activity,
            callback = callback,
            errorCallback = errorCallback,
        )
    }

    /**
     * Returns the helper's own Boolean result for configuring Stripe against this activity.
     */
    override fun stripeInitConfiguration(): Boolean =
        StripeUtils.initStripeConfiguration(activity = activity)

    /**
     * The data map goes through unchanged, with the activity used as the Context.
     */
    override fun jalnolixSendDeepLinkEvent(
        eventName: String,
        data: Map<String, Any>,
    ) {
        JalnolixUtils.sendReferralEvent(
            context = activity,
            eventName = eventName,
            data = data,
        )
    }

    /**
     * Takes no event data; it only asks the helper to send the event that opens the referral
     * screen.
     */
    override fun jalnolixSendDeepLinkEventToOpenSeveralScreens() {
        JalnolixUtils.sendDeeplinkEventToOpenReferralScreen(
            context = activity
        )
    }

    /**
     * The log line is written before recordException, so Crashlytics attaches the message to this
     * non-fatal report.
     */
    override fun reportCrashlyticsNonFatalWithLog(exception: Exception, logMessage: String) {
        FirebaseCrashlytics.getInstance().apply {
            log(logMessage)
            recordException(exception)
        }
    }

    /**
     * Records the throwable with no log line, and accepts any Throwable, not only Exception.
     */
    override fun firebaseCrashlyticsRecordException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().apply {
            recordException(exception)
        }
    }

    /**
     * Takes no arguments; the helper finds the business and user ids itself.
     */
    override fun datadogSetRumBusinessAndUserIdAttributes() {
        DatadogUtils.setBusinessAndUserIdAttributes()
    }

    /**
     * A null value goes through as is; the helper decides what a null attribute means.
     */
    override fun datadogAddRumGlobalAttribute(
        rumGlobalAttribute: DatadogUtils.RumGlobalAttribute,
        value: String?
    ) {
        DatadogUtils.addRumGlobalAttributeValue(
            rumGlobalAttribute = rumGlobalAttribute,
            value = value,
        )
    }

    override fun datadogRemoveRumGlobalAttribute(rumGlobalAttribute: DatadogUtils.RumGlobalAttribute) {
        DatadogUtils.removeRumGlobalAttributeValue(
            rumGlobalAttribute = rumGlobalAttribute,
        )
    }

    /**
     * Start and stop are separate calls, and the caller must pair them for the same action.
     */
    override fun datadogStartRumCustomAction(action: RumCustomActionInterface) {
        DatadogUtils.startRumCustomAction(
            action = action,
        )
    }

    override fun datadogStopRumCustomAction(action: RumCustomActionInterface) {
        DatadogUtils.stopRumCustomAction(
            action = action,
        )
    }

    /**
     * Both the map and its values may be null here, while datadogReportException takes only
     * non-null values.
     */
    override fun datadogReportRumCustomAction(
        action: DatadogUtils.RumCustomAction,
        attributes: Map<DatadogUtils.RumCustomAttribute, Any?>?
    ) {
        DatadogUtils.reportRumCustomAction(
            action = action,
            attributes = attributes,
        )
    }

    override fun datadogReportException(
        exception: Throwable,
        attributes: Map<DatadogUtils.RumCustomAttribute, Any>?
    ) {
        DatadogUtils.reportException(
            exception = exception,
            attributes = attributes,
        )
    }

    /**
     * Views, like custom actions, are opened and closed by separate calls that the caller must
     * pair.
     */
    override fun datadogStartRumCustomView(rumCustomView: DatadogUtils.RumCustomView) {
        DatadogUtils.startRumCustomView(
            rumCustomView = rumCustomView,
        )
    }

    override fun datadogStopRumCustomView(rumCustomView: DatadogUtils.RumCustomView) {
        DatadogUtils.stopRumCustomView(
            rumCustomView = rumCustomView,
        )
    }

    /**
     * FCM registration and token reads need no activity.
     */
    override fun fcmRegister() {
        FcmRegistrationManager.register()
    }

    /**
     * The callback may receive a null token.
     */
    override fun fcmRegistrationManagerGetToken(callback: (token: String?) -> Unit) {
        FcmRegistrationManager.getToken(listener = callback)
    }

    /**
     * The CallbackManager is created and returned even when no login starts because the activity
     * is not a BaseActivity. The caller must feed activity results into the returned manager for
     * Facebook to deliver the login result to onSuccess.
     */
    override fun facebookLogin(onSuccess: (facebookData: FacebookLoginData) -> Unit): CallbackManager {
        val callbackManager = CallbackManager.Factory.create()
        (activity as? BaseActivity)?.let { activity ->
            FacebookHelper(activity, callbackManager, onFacebookLoginRequestResult = onSuccess).loginWithFacebook()
        }
        return callbackManager
    }

    /**
     * Starts sign-in only when the activity is a BaseActivity; otherwise onDataObtained is never
     * called.
     */
    override fun googleAuthSignInStart(onDataObtained: (GoogleLogin) -> Unit) {
        (activity as? BaseActivity)?.let { activity ->
            GoogleAuthSignInUtils.start(
                activity = activity,
                onDataObtained = onDataObtained,
            )
        }
    }

    /**
     * onReady may receive null instead of a picked phone number.
     */
    override fun googleAuthHintStartPicker(
        type: GoogleAuthHintUtils.HintType,
        onReady: (phoneNumber: String?) -> Unit
    ) {
        (activity as? BaseActivity)?.let { activity ->
            GoogleAuthHintUtils.startPicker(
                activity = activity,
                type = type,
                onReady = onReady,
            )
        }
    }

    /**
     * onReady may receive a null token; if the activity is not a BaseActivity it is never called.
     */
    override fun googleAuthBusinessProfileObtainToken(onReady: (token: String?) -> Unit) {
        (activity as? BaseActivity)?.let { activity ->
            GoogleAuthBusinessProfileUtils.obtainToken(
                activity = activity,
                onReady = onReady,
            )
        }
    }

    /**
     * When the activity is not a BaseActivity, emptyFlow completes at once without emitting
     * anything, so collectors get no code at all rather than a null.
     */
    override fun googleAuthGetSmsRetrieverFlow(smsCodeLength: Int): Flow<String?> {
        return (activity as? BaseActivity)?.let { activity ->
            GoogleAuthHintUtils.getSmsRetrieverFlow(
                activity = activity,
                smsCodeLength = smsCodeLength,
            )
        } ?: emptyFlow()
    }

    /**
     * With force the helper may initialize again even if it already has; the activity serves as
     * the Context.
     */
    override fun iterableInitialize(force: Boolean) {
        IterableUtils.initialize(
            context = activity,
            force = force,
        )
    }

    override fun iterableRegisterForIterablePushAndEmail(email: String?) {
        IterableUtils.registerForIterablePushAndEmail(email = email)
    }

    override fun iterableSetAutoDisplayPaused(paused: Boolean) {
        IterableUtils.setAutoDisplayPaused(paused = paused)
    }

    override fun iterableGetEmbeddedMessage(
        embeddedMessagesPlacement: EmbeddedMessagesPlacement,
        onEmbeddedMessageReceived: (embeddedMessage: IterableEmbeddedMessage?) -> Unit
    ) {
        IterableUtils.getEmbeddedMessage(
            embeddedMessagesPlacement = embeddedMessagesPlacement,
            onEmbeddedMessageReceived = onEmbeddedMessageReceived,
        )
    }

    /**
     * Session calls are forwarded in the order the caller makes them; the resolver does not track
     * whether a session is open.
     */
    override fun iterableStartSession() {
        IterableUtils.startSession()
    }

    override fun iterablePauseImpression() {
        IterableUtils.pauseImpression()
    }

    override fun iterableEndSession() {
        IterableUtils.endSession()
    }

    /**
     * clickedButtonId may be null and is forwarded as is.
     */
    override fun iterableTrackEmbeddedClick(iterableEmbeddedMessage: IterableEmbeddedMessage, clickedButtonId: String?) {
        IterableUtils.trackEmbeddedClick(iterableEmbeddedMessage, clickedButtonId)
    }

    /**
     * Assigns a single field on IterableUtils, so the last handler set replaces any earlier one
     * for every resolver.
     */
    override fun iterableSetUriHandler(uriHandler: IterableUtils.UriHandler) {
        IterableUtils.uriHandler = uriHandler
    }

    override fun eppoIsInitialized(): Boolean {
        return EppoUtils.isInitialized()
    }

    /**
     * Casts the Experiments value to the common Experiment type that the helper takes. The result
     * may be a forced variant rather than a live assignment, or null.
     */
    override fun eppoGetAssignment(experiment: Experiments): String? {
        return EppoUtils.getAssignmentOrForcedVariantForExperiment(experiment as Experiment)
    }

    override fun nethoneStartProfiling() {
        NethoneUtils.startProfiling()
    }

    override fun nethoneCancelProfiling() {
        NethoneUtils.cancelProfiling()
    }

    /**
     * Only stopping delivers the transaction id, possibly null, through the callback; cancelling
     * returns nothing.
     */
    override fun nethoneStopProfiling(callback: (tid: String?) -> Unit) {
        NethoneUtils.stopProfiling(callback = callback)
    }
}
