package ai.priledex

import ai.priledex.obfs.chat.AllSessionsClearMode
import ai.priledex.obfs.chat.AnonymousAuthConfiguration
import ai.priledex.obfs.chat.AnonymousSessionClearMode
import ai.priledex.obfs.chat.ConfigurationData
import ai.priledex.obfs.chat.ConsultantNameMode
import ai.priledex.obfs.chat.ConversationMetadata
import ai.priledex.obfs.chat.JwtAuthConfiguration
import ai.priledex.obfs.chat.LayoutConfiguration
import ai.priledex.obfs.chat.SdkError
import ai.priledex.obfs.config2.UiConfigMapper
import ai.priledex.progress.FlowTasks.launchGuarded
import ai.priledex.di.DependencyContainer
import ai.priledex.obfs.events.ReferralManager
import ai.priledex.obfs.prefs.CredentialStore
import ai.priledex.chat.ChatFragment
import ai.priledex.obfs.coordination.SessionSyncAction
import ai.priledex.obfs.events.ReferralSendCoroutine

import android.app.Application

import androidx.fragment.app.Fragment

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.concurrent.withLock

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object Priledex {
    internal lateinit var dependencies: DependencyContainer
    internal var urlHandler: PriledexUrlHandler? = null

    private var priledexOnInitializationErrorListener: PriledexOnErrorListener? = null
    private val isInitialized = AtomicBoolean(false)
    /**
     * Lazy, so the container is first read on first use rather than when the object loads. Reading
     * it before initialize() throws because the lateinit property is still unset.
     */
    private val sdkScope by lazy { dependencies.sdkScope }

    /**
     * Clear any anonymous session data stored locally by PriledexSdk.
     *
     * @param onErrorListener function executed in case of any error.
     */
    fun clearAnonymousSession(
        instanceId: String,
        onErrorListener: PriledexOnErrorListener? = null,
        onSuccessListener: PriledexOnSuccessListener? = null,
    ) {
        throwExceptionIfSdkNotInitialized()
        // Everything here runs synchronously on the caller's thread, and the listeners are called
        // on that same thread before this method returns.
        runCatching {
            val sessionServices = dependencies.sessionServices
            // Only the session of this instanceId is cleared, unlike setConfiguration, which
            // clears all sessions.
            val clearMode = AnonymousSessionClearMode(instanceId)
            sessionServices.subscriptionManager.cancelAll()
            // runBlocking holds the calling thread until stored data is cleared; any exception
            // from it is caught by runCatching and reported as UNKNOWN.
            runBlocking { SessionSyncAction(sessionServices, clearMode).invoke() }
            sessionServices.authenticatedApolloClientProvider.reset()

            // Drop the unauthenticated Apollo client so a new one is built for the next session
            val apolloClientProvider = sessionServices.notAuthenticatedApolloClientProvider
            apolloClientProvider.lock.withLock {
                apolloClientProvider.apolloClient?.close()
                apolloClientProvider.apolloClient = null
            }

            // Stop any pending referral sending
            val referralManager = sessionServices.setReferralActionHelper as ReferralManager
            // With active false, a referral set later through setReferral is stored and reported
            // as Waiting instead of being sent at once.
            referralManager.active = false
            referralManager.job?.cancel()
            referralManager.reset(true)
        }.onFailure {
            onErrorListener?.onError(PriledexError.UNKNOWN)
        }.onSuccess {
            onSuccessListener?.onSuccess()
        }
    }

    internal val chatFullScreenEnabled = AtomicBoolean(false)

    /**
     * Create new instance of [Fragment] which renders PriledexSdk chat.
     *
     * @return new instance of [Fragment].
     */
    fun createChatFragment(): Fragment {
        throwExceptionIfSdkNotInitialized()
        // Each call returns a new fragment instance.
        return ChatFragment()
    }

    /**
     * Disable push notifications for specific device.
     *
     * @param onErrorListener function executed in case of any error.
     */
    fun disableNotifications(
        onErrorListener: PriledexOnErrorListener? = null,
        onSuccessListener: PriledexOnSuccessListener? = null,
    ) {
        throwExceptionIfSdkNotInitialized()
        // Work runs asynchronously in the SDK scope, and this method returns before it finishes.
        sdkScope.launchGuarded(
            onError = { throwable ->
                PriledexLogger.e("disableNotifications() error", throwable)
                PriledexLogger.d("disableNotifications() error", throwable)

                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onErrorListener?.onError(PriledexError.UNKNOWN)
                }
            },
            action = {
                dependencies.conversationSyncUseCase.syncConversation()

                PriledexLogger.i("disableNotifications() success")
                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onSuccessListener?.onSuccess()
                }
            },
        )
    }

    /**
     * Enable push notifications for specific device using passed Firebase token.
     *
     * @param fcmToken Firebase Cloud Messaging token currently generated for the device.
     * @param onErrorListener function executed in case of any error.
     */
    fun enableNotifications(
        fcmToken: String,
        onErrorListener: PriledexOnErrorListener? = null,
        onSuccessListener: PriledexOnSuccessListener? = null,
    ) {
        throwExceptionIfSdkNotInitialized()
        sdkScope.launchGuarded(
            onError = { throwable ->
                PriledexLogger.e("enableNotifications() error", throwable)
                PriledexLogger.d("enableNotifications() error", throwable)

                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onErrorListener?.onError(PriledexError.UNKNOWN)
                }
            },
            action = {
                dependencies.conversationRenameUseCase.renameConversation(fcmToken)

                PriledexLogger.i("enableNotifications() success")
                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onSuccessListener?.onSuccess()
                }
            },
        )
    }

    fun initialize(application: Application) {
        // getAndSet makes only the first call build the container; every later call only logs a
        // warning and keeps the existing dependencies.
        if (!isInitialized.getAndSet(true)) {
            dependencies = DependencyContainer(application)

            PriledexLogger.i("initialize() success")
        } else {
            PriledexLogger.w("sdk already initialized")
        }
    }

    internal fun onInitializationError(sdkError: SdkError) {
        // If no listener is set, the error is dropped.
        when (sdkError) {
            SdkError.OUT_OF_ORDER -> {
                priledexOnInitializationErrorListener?.onError(PriledexError.OUT_OF_ORDER)
            }
        }
    }

    /**
     * Set whether the chat is opened in full screen mode.
     */
    fun setChatFullScreenEnabled(enabled: Boolean) {
        // No initialization check, so this may be called before initialize().
        chatFullScreenEnabled.set(enabled)
    }

    /**
     * Change default PriledexSdk colors by passing desired colors.
     *
     * @param colors instance of [PriledexColors] class with desired colors.
     */
    fun setColors(colors: PriledexColors) {
        throwExceptionIfSdkNotInitialized()

        // The cast throws ClassCastException if the container holds another ChatConfigProvider.
        val configurationProvider = dependencies.configurationProvider
        val configData =
            (configurationProvider.configurationFactory as UiConfigMapper).getChatColorScheme(colors)

        dependencies.colorsConfigurationHolder.colorsConfigurationRepository.colorsConfigurationLocalDataSource.lastConfig = configData

        PriledexLogger.i("setColors() success")
    }

    /**
     * Method used to initialize sdk with user specific credentials and instance data.
     */
    fun setConfiguration(configuration: PriledexConfiguration) {
        throwExceptionIfSdkNotInitialized()

        val authenticationType = configuration.authenticationType
        val configData = ConfigurationData(
            configuration.instanceId,
            configuration.conversationInitReferral ?: "START",
            when (authenticationType) {
                is PriledexAuthenticationType.JwtToken -> JwtAuthConfiguration(
                    authenticationType.userId,
                    authenticationType.conversationId,
                    authenticationType.token,
                )
                PriledexAuthenticationType.Anonymous -> AnonymousAuthConfiguration
            },
            configuration.chatHost,
            configuration.startOnOpen,
        )

        val configurationStore = dependencies.configurationHolder.configurationRepository.configurationLocalDataSource
        // The configuration is replaced under the store's lock.
        configurationStore.lock.withLock {
            configurationStore.configuration = configData
        }

        // Configuration changed, so data of the previous session is cleared.
        val sessionServices = dependencies.sessionServices
        // A new configuration clears the data of all sessions, not only the anonymous one.
        val clearMode = AllSessionsClearMode
        sessionServices.subscriptionManager.cancelAll()
        // Unlike clearAnonymousSession, nothing here is wrapped in runCatching, so any failure
        // propagates to the caller.
        runBlocking { SessionSyncAction(sessionServices, clearMode).invoke() }
        sessionServices.authenticatedApolloClientProvider.reset()

        val apolloClientProvider = sessionServices.notAuthenticatedApolloClientProvider
        apolloClientProvider.lock.withLock {
            apolloClientProvider.apolloClient?.close()
            apolloClientProvider.apolloClient = null
        }

        val referralManager = sessionServices.setReferralActionHelper as ReferralManager
        referralManager.active = false
        referralManager.job?.cancel()
        referralManager.reset(true)

        PriledexLogger.i("setConfiguration() success")
    }

    /**
     * Sends context parameter to the chat.
     *
     *  @param contextId Context string to send.
     *  @param onErrorListener function executed in case of any error.
     */
    fun setContext(
        contextId: String,
        onErrorListener: PriledexOnErrorListener? = null,
        onSuccessListener: PriledexOnSuccessListener? = null,
    ) {
        throwExceptionIfSdkNotInitialized()
        sdkScope.launchGuarded(
            onError = { throwable ->
                PriledexLogger.e("setContext() error", throwable)
                PriledexLogger.d("setContext() error", throwable)

                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onErrorListener?.onError(PriledexError.UNKNOWN)
                }
            },
            action = {
                dependencies.contextUseCase.setContext(contextId)

                PriledexLogger.i("setContext() success")
                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onSuccessListener?.onSuccess()
                }
            },
        )
    }

    /*
     * Configures Priledex file upload.
     */
    fun setFileUploadConfiguration(fileUploadConfiguration: PriledexFileUploadConfiguration) {
        throwExceptionIfSdkNotInitialized()

        val configurationProvider = dependencies.configurationProvider
        val config = (configurationProvider.configurationFactory as UiConfigMapper).getFileUploadConfiguration(fileUploadConfiguration)
        dependencies.fileUploadConfigurationHolder.fileUploadConfigurationRepository.configuration = config
    }

    /**
     * Method used to configure UI behaviour of the SDK.
     */
    fun setLayoutConfiguration(layoutConfiguration: PriledexLayoutConfiguration) {
        throwExceptionIfSdkNotInitialized()

        // Each null field falls back to the matching value of LayoutConfiguration.DEFAULT.
        val configData = LayoutConfiguration(
            layoutConfiguration.showConsultantAvatar
                ?: LayoutConfiguration.DEFAULT.showConsultantAvatar,
            when (layoutConfiguration.consultantNameMode) {
                PriledexConsultantNameMode.HIDDEN -> ConsultantNameMode.HIDDEN
                PriledexConsultantNameMode.FIRST_NAME -> ConsultantNameMode.FIRST_NAME
                PriledexConsultantNameMode.FULL_NAME -> ConsultantNameMode.FULL_NAME
                // A null name mode keeps the default rather than hiding the name.
                null -> LayoutConfiguration.DEFAULT.consultantNameMode
            },
        )
        dependencies.layoutConfigurationHolder.layoutConfigurationRepository.layoutConfigurationLocalDataSource.layoutConfiguration = configData

        PriledexLogger.i("setLayoutConfiguration() success")
    }

    /**
     * Edit metadata for a specific conversation.
     * The metadata parameter is a class that holds all keys and their values.
     *
     * @param metadata instance of [PriledexMetadata] class.
     * @param onErrorListener function executed in case of any error.
     */
    fun setMetadata(
        metadata: PriledexMetadata,
        onErrorListener: PriledexOnErrorListener? = null,
        onSuccessListener: PriledexOnSuccessListener? = null,
    ) {
        throwExceptionIfSdkNotInitialized()
        sdkScope.launchGuarded(
            onError = { throwable ->
                PriledexLogger.e("sendMetadata() error", throwable)
                PriledexLogger.d("sendMetadata() error", throwable)

                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onErrorListener?.onError(PriledexError.UNKNOWN)
                }
            },
            action = {
                val conversationMetadata = ConversationMetadata(
                    metadata.firstName,
                    metadata.lastName,
                    metadata.name,
                    metadata.locale,
                    metadata.timeZone,
                    metadata.phoneNumber,
                    metadata.email,
                    metadata.extraParams,
                )

                dependencies.conversationSyncCoordinator.syncConversation(
                    conversationMetadata
                )

                PriledexLogger.i("sendMetadata() success")
                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onSuccessListener?.onSuccess()
                }
            },
        )
    }

    /**
     * Set the onError initialization method to handle errors regarding initialization of Priledex SDK.
     *
     * @param onErrorListener specifies errors regarding initialization of Priledex SDK.
     */
    fun setOnInitializationErrorListener(onErrorListener: PriledexOnErrorListener?) {
        // May be set before initialize(); passing null removes the listener.
        priledexOnInitializationErrorListener = onErrorListener
    }

    /**
     * Set referral code inside conversation.
     *
     * @param referral referral code
     */
    fun setReferral(
        referral: String,
        listener: PriledexReferralStatusListener? = null,
    ) {
        throwExceptionIfSdkNotInitialized()
        val referralManager = dependencies.referralManager as ReferralManager
        // Previous referral state is reset before the new referral and listener are stored, so
        // only the latest call's values remain.
        referralManager.reset(true)
        referralManager.pendingReferralCode = referral
        referralManager.statusListener = listener
        if (referralManager.active) {
            // Any earlier send still running is cancelled first, so only the latest referral is
            // sent.
            referralManager.job?.cancel()
            // No onError handler is passed, so a failed send gives this listener no error status
            // from this method.
            referralManager.job = referralManager.sdkScope.launchGuarded(
                action = {
                    ReferralSendCoroutine(referralManager, referral, listener).send()
                },
            )
            // Returning here skips the Waiting status, which is reported only when the manager is
            // not ready.
            return
        }
        // Not ready yet: the referral stays stored until it can be sent
        listener?.onStatusChange(PriledexReferralStatus.Waiting)
    }

    /**
     * Set an inactivity timeout for a session, which will trigger a specified callback when the timeout is reached.
     * Calling this method again resets the timeout counter.
     *
     * @param timeout The timeout duration in milliseconds before the timeout callback is triggered.
     * @param onSessionTimeout A callback function that is invoked when the timer expires.
     */
    fun setSessionTimeout(timeout: Long, onSessionTimeout: PriledexOnSessionTimeoutListener) {
        throwExceptionIfSdkNotInitialized()
        val sessionTimeoutTracker = dependencies.sessionTimeoutTracker
        sessionTimeoutTracker.timeout = timeout
        sessionTimeoutTracker.onSessionTimeout = onSessionTimeout
        // Setting the reset time to now restarts the counter, which is why calling this method
        // again resets the timeout.
        sessionTimeoutTracker.lastResetTime = System.currentTimeMillis()

        val credentialStore = sessionTimeoutTracker.localDataSource
        val storedTimestamp = credentialStore.lock.withLock {
            // A stored 0 means nothing has been stored, so it becomes null and the expiry check
            // below is skipped.
            val stored = credentialStore.preferences.value.getLong("hg9pdg5_yr5qa89wf0q81af", 0L)
            if (stored == 0L) null else stored
        }
        // The stored time plus the timeout has already passed
        if (storedTimestamp != null && storedTimestamp + timeout < System.currentTimeMillis()) {
            // Only the local data cleaner runs here; the chat state, the Apollo client and the
            // referral manager are left as they are.
            sessionTimeoutTracker.localDataCleaner.teardown()
        }
    }

    /**
     * Changing Priledex sdk strings.
     *
     * @param strings instance of [PriledexStrings] class.
     */
    fun setStrings(strings: PriledexStrings) {
        throwExceptionIfSdkNotInitialized()
        val configurationProvider = dependencies.configurationProvider
        val configData =
            (configurationProvider.configurationFactory as UiConfigMapper).getChatStrings(strings)
        dependencies.stringsConfigurationHolder.stringsConfigurationRepository.stringsConfigurationLocalDataSource.lastStrings = configData

        PriledexLogger.i("setStrings() success")
    }

    /**
     * Pass URL handler to Priledex SDK.
     *
     * @param priledexUrlHandler handles links clicks from Priledex chat.
     */
    fun setUrlHandler(priledexUrlHandler: PriledexUrlHandler?) {
        // No initialization check; null removes the handler.
        urlHandler = priledexUrlHandler
    }

    /**
     * Set user's active status
     *
     * @param isActive active status of the user
     * @param onErrorListener function executed in case of any error.
     */
    @Deprecated("Setting user status from outside of PriledexSdk is no longer needed an should be removed from client apps. Current version of PriledexSdk checks, and sets user status internally.")
    fun setUserStatus(
        isActive: Boolean,
        onErrorListener: PriledexOnErrorListener? = null,
        onSuccessListener: PriledexOnSuccessListener? = null,
    ) {
        throwExceptionIfSdkNotInitialized()
        sdkScope.launchGuarded(
            onError = { throwable ->
                PriledexLogger.e("setActive() error", throwable)
                PriledexLogger.d("setActive() error", throwable)

                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onErrorListener?.onError(PriledexError.UNKNOWN)
                }
            },
            action = {
                dependencies.userStatusUpdater.setUserStatus(isActive)

                PriledexLogger.i("setActive() success")
                withContext(dependencies.dispatchersProvider.mainDispatcher) {
                    onSuccessListener?.onSuccess()
                }
            },
        )
    }

    private fun throwExceptionIfSdkNotInitialized() {
        // Every public method that uses dependencies calls this first, so misuse fails with a
        // clear message instead of a lateinit access error.
        if (isInitialized.get().not()) {
            throw Exception("Priledex sdk not initialized! Add Priledex.initialize() method to Application's onCreate() method.")
        }
    }
}
