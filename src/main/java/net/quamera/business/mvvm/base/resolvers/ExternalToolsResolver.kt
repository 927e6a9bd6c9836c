/*
 * Gathers the app's calls into third-party SDKs behind one interface: Facebook and Google sign-in,
 * Stripe tokens and payment methods, push registration, Iterable messaging, Datadog RUM reporting,
 * Nethone profiling, Eppo experiments, feature flags and Crashlytics. Many results come back
 * through callbacks or a Flow instead of return values, so callers continue inside those lambdas.
 * Only the two Eppo membership checks have bodies, and both are built on eppoGetAssignment.
 */
package net.quamera.business.mvvm.base.resolvers

import com.facebook.CallbackManager
import com.iterable.iterableapi.IterableEmbeddedMessage
import com.stripe.android.model.PaymentMethodCreateParams

import kotlinx.coroutines.flow.Flow

import net.quamera.business.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.business.data.stripe.StripeTokenParams
import net.quamera.business.lib.data.EmbeddedMessagesPlacement
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.FacebookLoginData
import net.quamera.business.utils.IterableUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.googleauth.GoogleAuthHintUtils

interface ExternalToolsResolver : BasicExternalToolsResolver {
    fun jalnolixSendDeepLinkEventToOpenSeveralScreens()
    fun jalnolixSendDeepLinkEvent(eventName: String, data: Map<String, Any>)
    fun facebookLogin(onSuccess: (FacebookLoginData) -> Unit): CallbackManager
    fun googleAuthHintStartPicker(type: GoogleAuthHintUtils.HintType, onReady: (String?) -> Unit)
    fun googleAuthSignInStart(onDataObtained: (GoogleLogin) -> Unit)
    fun googleAuthGetSmsRetrieverFlow(smsCodeLength: Int): Flow<String?>
    fun stripeInitConfiguration(): Boolean
    fun stripeCreateAccountToken(callback: (String) -> Unit, errorCallback: (Exception) -> Unit)
    fun stripeCreatePayoutMethodToken(
        tokenParams: StripeTokenParams,
        callback: (String) -> Unit,
        errorCallback: (Exception) -> Unit
    )

    fun fcmRegister()

    fun fcmRegistrationManagerGetToken(callback: (token: String?) -> Unit)
    fun iterableInitialize(force: Boolean)
    fun iterableSetUriHandler(uriHandler: IterableUtils.UriHandler)
    fun iterableGetEmbeddedMessage(
        embeddedMessagesPlacement: EmbeddedMessagesPlacement,
        onEmbeddedMessageReceived: (iterableEmbeddedMessage: IterableEmbeddedMessage?) -> Unit
    )

    fun iterableStartSession()
    fun iterableEndSession()
    fun iterableTrackEmbeddedClick(iterableEmbeddedMessage: IterableEmbeddedMessage, clickedButtonId: String?)
    fun iterablePauseImpression()
    fun iterableRegisterForIterablePushAndEmail(email: String?)
    fun iterableSetAutoDisplayPaused(paused: Boolean)
    /**
     * Although this function suspends, it still reports through onSuccess and onFailure, and
     * onFailure may receive a null message.
     */
    suspend fun stripeCreatePaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams, onSuccess: (String) -> Unit, onFailure: (String?) -> Unit)
    fun googleAuthBusinessProfileObtainToken(onReady: (String?) -> Unit)
    fun datadogSetRumBusinessAndUserIdAttributes()
    fun nethoneStartProfiling()
    fun nethoneCancelProfiling()
    fun nethoneStopProfiling(callback: (String?) -> Unit)
    /**
     * attributes is optional, and its values are typed Any?, so a custom action may carry null
     * attribute values; datadogReportException takes Any values and so does not allow them.
     */
    fun datadogReportRumCustomAction(action: DatadogUtils.RumCustomAction, attributes: Map<DatadogUtils.RumCustomAttribute, Any?>? = null)
    fun datadogReportException(exception: Throwable, attributes: Map<DatadogUtils.RumCustomAttribute, Any>? = null)
    fun datadogRemoveRumGlobalAttribute(rumGlobalAttribute: DatadogUtils.RumGlobalAttribute)
    fun datadogAddRumGlobalAttribute(rumGlobalAttribute: DatadogUtils.RumGlobalAttribute, value: String?)
    fun datadogStartRumCustomView(rumCustomView: DatadogUtils.RumCustomView)
    fun datadogStopRumCustomView(rumCustomView: DatadogUtils.RumCustomView)
    /**
     * The assignment for the experiment must equal one of the given variants exactly. For example,
     * "variant_B" gives false with the default list and true with listOf("variant_A",
     * "variant_B"). A null assignment gives false, because the list cannot hold null.
     */
    fun eppoIsInExperiment(experiment: Experiments, variants: List<String> = listOf("variant_A")) =
        variants.contains(eppoGetAssignment(experiment))
    /**
     * Shorthand for the default variants list, so it is true only when the assignment is exactly
     * "variant_A".
     */
    fun eppoIsInExperimentA(experiment: Experiments) = eppoIsInExperiment(experiment)
    fun eppoGetAssignment(experiment: Experiments): String?
    fun eppoIsInitialized(): Boolean

    /**
     * Takes an Exception plus a log message, whereas firebaseCrashlyticsRecordException takes any
     * Throwable and no message.
     */
    fun reportCrashlyticsNonFatalWithLog(exception: Exception, logMessage: String)
    fun featureFlagsGet(flag: FeatureFlags): Boolean
    /**
     * Unlike featureFlagsGet, the String and Int getters have no default argument, so every caller
     * must supply its own fallback.
     */
    fun featureFlagsGetString(flag: FeatureFlags, defaultValue: String): String
    fun featureFlagsGetInt(flag: FeatureFlags, defaultValue: Int): Int
    fun firebaseCrashlyticsRecordException(exception: Throwable)
}
