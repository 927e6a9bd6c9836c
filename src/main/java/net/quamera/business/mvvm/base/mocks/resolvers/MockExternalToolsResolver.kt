/*
 * Stands in for the external-tools resolver in tests, so no third-party SDK is touched. Payment,
 * profiling, messaging, login, crash and monitoring calls either do nothing or answer their
 * callbacks at once with null or fixed values. The only answers a test can configure are feature
 * flags and experiment assignments. These are read from in-memory collections that the mock*
 * methods fill, keyed by the flag's enum name or by the experiment itself. Entries last for the
 * life of the instance and nothing clears them, so a test must set them before the code under test
 * reads them.
 */
package net.quamera.business.mvvm.base.mocks.resolvers

import com.facebook.CallbackManager
import com.iterable.iterableapi.IterableEmbeddedMessage
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import net.quamera.business.basic.logic.mocks.resolvers.BasicMockExternalToolsResolver
import net.quamera.business.data.stripe.StripeTokenParams
import net.quamera.business.lib.data.EmbeddedMessagesPlacement
import net.quamera.business.lib.data.business.giftcards.VoucherMigrationMode
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.FacebookLoginData
import net.quamera.business.utils.IterableUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.googleauth.GoogleAuthHintUtils

open class MockExternalToolsResolver : BasicMockExternalToolsResolver(), ExternalToolsResolver {

    // ***** FCM
    var fcmToken: String? = null

    /**
     * Answers synchronously with whatever fcmToken holds, which is null unless a test assigned it
     * first.
     */
    override fun fcmRegistrationManagerGetToken(callback: (String?) -> Unit) {
        callback(fcmToken)
    }

    override fun fcmRegister() {
        // NOP
    }

    // ***** STRIPE
    override suspend fun stripeCreatePaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        onSuccess: (String) -> Unit,
        onFailure: (String?) -> Unit,
    ) {
        // NOP
    }

    /**
     * Calls the success callback synchronously and never calls the error callback, so failure
     * handling cannot be reached through this mock.
     */
    override fun stripeCreatePayoutMethodToken(
        tokenParams: StripeTokenParams,
        callback: (String) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        callback("")
    }

    /**
     * Like the payout token, this reports success at once and never reaches the error callback.
     */
    override fun stripeCreateAccountToken(
        callback: (String) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        callback("")
    }

    /**
     * Reports configuration as successful without doing any setup.
     */
    override fun stripeInitConfiguration() = true

    // ***** NETHONE
    override fun nethoneStartProfiling() {
        // NOP
    }

    /**
     * Still invokes the callback, with null, so a caller waiting on the profiling result gets an
     * answer instead of waiting forever.
     */
    override fun nethoneStopProfiling(callback: (String?) -> Unit) {
        // NOP
        callback(null)
    }

    override fun nethoneCancelProfiling() {
        // NOP
    }

    // ***** EPPO
    var mockedEppoInitialized: Boolean = false

    /**
     * Returns false until a test sets mockedEppoInitialized.
     */
    override fun eppoIsInitialized(): Boolean = mockedEppoInitialized

    /**
     * Experiment-to-variant answers, filled only by mockExperimentVariant; an experiment that was
     * never mocked has no entry.
     */
    private val experimentVariants = mutableMapOf<Experiments, String>()

    /**
     * Returns null for any experiment not mocked, so with no mockExperimentVariant calls every
     * assignment lookup yields null.
     */
    override fun eppoGetAssignment(experiment: Experiments): String? =
        experimentVariants[experiment]

    /**
     * Explicitly selects the ExternalToolsResolver default body rather than the base class's, so
     * the result follows that default's logic.
     */
    override fun eppoIsInExperiment(experiment: Experiments, variants: List<String>): Boolean =
        super<ExternalToolsResolver>.eppoIsInExperiment(experiment, variants)

    /**
     * Uses the same explicit selection of the interface default as eppoIsInExperiment.
     */
    override fun eppoIsInExperimentA(experiment: Experiments) =
        super<ExternalToolsResolver>.eppoIsInExperimentA(experiment)

    // ***** ITERABLE
    override fun iterableInitialize(force: Boolean) {
        // NOP
    }

    override fun iterableRegisterForIterablePushAndEmail(email: String?) {
        // NOP
    }

    override fun iterableSetAutoDisplayPaused(paused: Boolean) {
        // NOP
    }

    override fun iterableStartSession() {
        // NOP
    }

    override fun iterableEndSession() {
        // NOP
    }

    override fun iterablePauseImpression() {
        // NOP
    }

    override fun iterableSetUriHandler(uriHandler: IterableUtils.UriHandler) {
        // NOP
    }

    override fun iterableGetEmbeddedMessage(
        embeddedMessagesPlacement: EmbeddedMessagesPlacement,
        onEmbeddedMessageReceived: (IterableEmbeddedMessage?) -> Unit
    ) {
        // Answers synchronously with null, so callers see no embedded message for any placement.
        onEmbeddedMessageReceived.invoke(null)
    }

    override fun iterableTrackEmbeddedClick(
        iterableEmbeddedMessage: IterableEmbeddedMessage,
        clickedButtonId: String?
    ) {
        // NOP
    }

    // ***** FACEBOOK
    override fun facebookLogin(onSuccess: (FacebookLoginData) -> Unit): CallbackManager =
        CallbackManager { _, _, _ -> true }

    // ***** JALNOLIX
    override fun jalnolixSendDeepLinkEvent(eventName: String, data: Map<String, Any>) {
        // NOP
    }

    override fun jalnolixSendDeepLinkEventToOpenSeveralScreens() {
        // NOP
    }

    // ***** CRASHLYTICS
    override fun firebaseCrashlyticsRecordException(exception: Throwable) {
        // NOP
    }

    override fun reportCrashlyticsNonFatalWithLog(exception: Exception, logMessage: String) {
        // NOP
    }

    // ***** GOOGLE AUTH HINT
    override fun googleAuthHintStartPicker(type: GoogleAuthHintUtils.HintType, onReady: (String?) -> Unit) {
        // NOP
    }

    // ***** GOOGLE SIGN IN
    override fun googleAuthSignInStart(onDataObtained: (GoogleLogin) -> Unit) {
        // NOP
    }

    // ***** GOOGLE PROFILE VERIFICATION & FACEBOOK
    override fun googleAuthBusinessProfileObtainToken(onReady: (String?) -> Unit) {
        // NOP
    }

    // ***** SMS RETRIEVER
    override fun googleAuthGetSmsRetrieverFlow(smsCodeLength: Int): Flow<String?> = emptyFlow()

    // ***** FEATURE FLAGS
    private val featureFlagsEnabled = mutableSetOf<String>()
    /**
     * The boolean set and these two maps are all keyed by FeatureFlags.name and are independent of
     * each other, so enabling a flag gives it no string or int value.
     */
    private val featureFlagsStrings = mutableMapOf<String, String>()
    private val featureFlagsInts = mutableMapOf<String, Int>()

    /**
     * True only if mockFeatureFlag added this flag's name; every flag that was not mocked reads as
     * disabled.
     */
    override fun featureFlagsGet(flag: FeatureFlags) =
        featureFlagsEnabled.contains(flag.name)

    override fun featureFlagsGetString(flag: FeatureFlags, defaultValue: String): String =
        featureFlagsStrings[flag.name] ?: defaultValue

    /**
     * A mocked value wins over the default: after mockFeatureFlagInt(flag, 5),
     * featureFlagsGetInt(flag, 0) returns 5, and without that call it returns 0.
     */
    override fun featureFlagsGetInt(flag: FeatureFlags, defaultValue: Int): Int =
        featureFlagsInts[flag.name] ?: defaultValue

    /**
     * Every Datadog RUM call here is a no-op, so attributes, custom views, actions and exceptions
     * are all dropped.
     */
    override fun datadogAddRumGlobalAttribute(
        rumGlobalAttribute: DatadogUtils.RumGlobalAttribute,
        value: String?
    ) {
        // NOP
    }

    override fun datadogSetRumBusinessAndUserIdAttributes() {
        // NOP
    }

    override fun datadogRemoveRumGlobalAttribute(rumGlobalAttribute: DatadogUtils.RumGlobalAttribute) {
        // NOP
    }

    override fun datadogStartRumCustomView(rumCustomView: DatadogUtils.RumCustomView) {
        // NOP
    }

    override fun datadogStopRumCustomView(rumCustomView: DatadogUtils.RumCustomView) {
        // NOP
    }

    override fun datadogReportException(
        exception: Throwable,
        attributes: Map<DatadogUtils.RumCustomAttribute, Any>?
    ) {
        // NOP
    }

    override fun datadogReportRumCustomAction(
        action: DatadogUtils.RumCustomAction,
        attributes: Map<DatadogUtils.RumCustomAttribute, Any?>?
    ) {
        // NOP
    }

    //region * * * * * * * * * * * Mocking features * * * * * * * * * * *
    /**
     * Enables/Disables feature flag gets for tests.
     *
     * @param flag feature flag
     * @param enabled should flag be mocked as enabled, default = true
     */
    fun mockFeatureFlag(flag: FeatureFlags, enabled: Boolean = true) {
        // Because this is a set, enabling a flag twice has no extra effect, and disabling a flag
        // that was never enabled does nothing.
        if (enabled) featureFlagsEnabled.add(flag.name) else featureFlagsEnabled.remove(flag.name)
    }

    /**
     * Sets string value feature flag get for tests.
     *
     * @param flag feature flag
     * @param value mocked result
     */
    fun mockFeatureFlagString(flag: FeatureFlags, value: String) {
        // Overwrites any earlier value for the same flag; nothing removes an entry, so the
        // caller's default cannot be restored on this instance.
        featureFlagsStrings[flag.name] = value
    }

    /**
     * Sets int value feature flag get for tests.
     *
     * @param flag feature flag
     * @param value mocked result
     */
    fun mockFeatureFlagInt(flag: FeatureFlags, value: Int) {
        featureFlagsInts[flag.name] = value
    }

    /**
     * Mocks experiment assignment for tests.
     *
     * @param experiment experiment
     * @param variant mocked variant
     */
    fun mockExperimentVariant(experiment: Experiments, variant: String) {
        // A later call for the same experiment replaces the variant, so the last value set wins.
        experimentVariants[experiment] = variant
    }

    private var featureFlagsVoucherMigrationMode: VoucherMigrationMode = VoucherMigrationMode.Legacy

    fun mockVoucherMigrationMode(voucherMigrationMode: VoucherMigrationMode) {
        featureFlagsVoucherMigrationMode = voucherMigrationMode
    }
    //endregion
}
