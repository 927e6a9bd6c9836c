/*
 * Runs the card-reader dashboard screen. It takes the Stripe account from the entry data or from a
 * backend request, derives onboarding flags from it, and publishes LiveData for one of two
 * layouts: a four-step setup checklist, or a list of registered readers once the first transaction
 * has succeeded. updateViews is the one rendering hub, and account loads, reader polls, SDK
 * receiver callbacks and results from child screens all end in it. Connecting a reader may pass
 * through a disconnect confirmation, a Bluetooth prompt and a choose-reader screen, and
 * registeredReaderToConnectTo carries the chosen reader across them. While the activity is in
 * front, a self-rescheduling request refreshes the registered readers, and readersLoopId cancels
 * pending iterations on pause.
 */
package net.quamera.business.mvvm.stripe.bcr

import androidx.lifecycle.MutableLiveData

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.TerminalException

import net.quamera.business.R
import net.quamera.business.data.BusyWisePosDataUtils
import net.quamera.business.data.InternalStripeReaderStatus
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeReaderRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeGetReadersResponse
import net.quamera.business.lib.data.business.pos.WisePosMode
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.data.stripe.StripeOnboardingStatus
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.lib.data.stripe.isBluetoothReader
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.StripeDashboardStepValues
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.fastpayouts.FastPayoutsDashboardViewModel
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.receivers.StripeReceiver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.stripe.StripeSDIUtils
import net.quamera.business.utils.stripe.StripeSDKUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.GrayLabelWithLoaderView
import net.quamera.business.views.stripe.StripeDeviceItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Holds all dashboard state in private fields and exposes it only through the MutableLiveData
 * fields, which are updated with postValue.
 */
class StripeDashboardViewModel : BaseViewModel<StripeDashboardViewModel.EntryDataObject>() {

    companion object {
        /**
         * Delay passed to postDelayedAction between two registered-reader requests of the polling
         * loop.
         */
        private const val STRIPE_READERS_STATUS_REFRESH_DELAY = 10000
    }

    /**
     * Counts account re-requests made after a web-view screen while the onboarding and KYC
     * statuses stay unchanged. It is capped by maxAccountRefreshingCounterValue and reset to 0
     * once a response shows a change.
     */
    private var accountRefreshingCounter = 0
    /**
     * Allows the location screen to open only once. A second onLocationNotAvailable closes the
     * dashboard instead.
     */
    private var alreadyTriedGainingLocationAccess = false
    private var fastPayoutsStatus: FastPayoutsStatus? = null
    /**
     * Last progress value from the SDK software-installation callback. Every device item receives
     * it as updateProgress.
     */
    private var installationProgress = 0
    /**
     * True only when the onboarding status is FIRST_SUCCEEDED_TRANSACTION. It chooses the
     * after-setup layout, enables reader polling and picks the hint set.
     */
    private var isAfterFirstStripeTransaction = false
    private var kycStatus: StripeKycStatus? = null
    /**
     * Pending reader to connect once the current reader is disconnected or Bluetooth is turned on.
     * It is cleared after the connection flow starts or when a new reader is chosen from the connect step.
     */
    var registeredReaderToConnectTo: StripeReader? = null
    /**
     * While true, each successful reader response schedules the next request. Loading or resuming
     * sets it, and activityPaused clears it.
     */
    private var requestReadersLoopActive = false
    /**
     * Generation number of the polling loop. Each pause increments it, so a delayed request
     * scheduled under an older value does nothing when it fires.
     */
    private var readersLoopId = 0
    /**
     * Copied from the account's canBeDeleted (false when there is no account). It controls the red
     * reset button in the KYC step.
     */
    private var shouldShowResetAccountButton = false
    private var stripeAccount: StripeAccountResponse? = null
    private var stripeOnboardingStatus: StripeOnboardingStatus? = null
    /**
     * Makes the reader-step popup request at most once per ViewModel instance.
     */
    private var wasPopupShown = false
    /**
     * True for TERMINAL_ORDERED, TERMINAL_SHIPPED and FIRST_SUCCEEDED_TRANSACTION. It unlocks the
     * connect step and the first-transaction step.
     */
    private var wasReaderOrdered = false
    private val maxAccountRefreshingCounterValue = 5

    /**
     * Readers from the latest successful poll. Each response replaces the whole list.
     */
    private val registeredReaders = ArrayList<StripeReader>()

    /**
     * These two are always posted as opposites, so exactly one layout is shown.
     */
    val setupLayoutVisibility = MutableLiveData<Boolean>()
    val afterSetupLayoutVisibility = MutableLiveData<Boolean>()

    val kycStepState = MutableLiveData<StripeDashboardStepValues>()
    val orderStepState = MutableLiveData<StripeDashboardStepValues>()
    val connectStepState = MutableLiveData<StripeDashboardStepValues>()
    val firstTransactionStepState = MutableLiveData<StripeDashboardStepValues>()
    /**
     * Items for the after-setup reader list, built by getDevicesToDisplay.
     */
    val devicesDataToDisplay = MutableLiveData<List<StripeDeviceItemView.Params>>()

    val registeredReadersVisibility = MutableLiveData<Boolean>()
    val orderReadersVisibility = MutableLiveData<Boolean>()
    val updateDetailsVisibility = MutableLiveData<Boolean>()
    val stepVerifyVisibility = MutableLiveData<Boolean>()
    val stepOrderVisibility = MutableLiveData<Boolean>()
    val connectNewReaderEnabled = MutableLiveData<Boolean>()

    val fastPayoutsVisibility = MutableLiveData<Boolean>()

    val readerLabelParams = MutableLiveData<GrayLabelWithLoaderView.Params>()

    /**
     * Fired on destroy so the view unregisters the Stripe receiver it owns.
     */
    val unregisterStripeReceiverEvent = MutableLiveData<Event<Unit>>()

    /**
     * A null account makes start fetch it, and a failure of that fetch closes the screen.
     */
    class EntryDataObject(val stripeAccount: StripeAccountResponse?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_DASHBOARD)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Routes results from child screens. Whichever branch runs, updateViews follows at the end, so
     * every return re-renders the current step state.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripeChooseDeviceDialogViewModel.ExitDataObject ->
                data.selectedReaderType?.let { handleSelectDeviceDialogResult(it) }

            is KycIntroNavigatorViewModel.ExitDataObject ->
                if (data.isResultOk()) requestStripeAccount(isAfterUsingStripeWebView = true)

            is StripeKycViewModel.ExitDataObject,
            is StripeOrderingViewModel.ExitDataObject ->
                requestStripeAccount(isAfterUsingStripeWebView = true)

            is StripeConnectInternetReaderViewModel.ExitDataObject,
            is StripeConnectBluetoothReaderViewModel.ExitDataObject ->
                handleConnectFlowResult(data as BaseExitDataObject)

            is StripeLocationViewModel.ExitDataObject -> {
                // Back from the location screen, the SDK init is retried behind a progress dialog.
                // The dialog is hidden by a delayed action, not by the init callbacks.
                showProgressDialog.postValue(true)
                initStripeSdk()
                postDelayedAction {
                    showProgressDialog.postValue(false)
                }
            }

            is StripeBluetoothDialogViewModel.ExitDataObject ->
                handleStripeBluetoothModal(data)

            is StripeChooseReaderViewModel.ExitDataObject -> {
                // The terminal is initialised again only if the choose-reader flow left it
                // uninitialised.
                if (!Terminal.isInitialized()) {
                    initStripeSdk()
                }
            }
        }
        updateViews()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun activityDestroyed() {
        // The view, not the ViewModel, holds the receiver registration, so only an event is posted
        // here.
        unregisterStripeReceiverEvent.postValue(Event(Unit))
    }

    override fun start(data: EntryDataObject) {
        stripeAccount = data.stripeAccount

        readerLabelParams.postValue(
            GrayLabelWithLoaderView.Params(
                labelText = resourcesResolver.getString(R.string.stripe_your_devices)
            )
        )

        // SDK init starts before the account is known. Its callbacks call updateViews on their own
        // schedule.
        initStripeSdk()

        // A supplied account skips the first request. Without one, the request is told to close
        // the screen on error.
        if (stripeAccount != null) {
            loadStripeResponse()
        } else {
            requestStripeAccount(shouldLeaveOnError = true)
        }
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        // Restarts polling after returning, but only in the after-setup layout and only if no loop
        // is active, so resuming never starts a second chain.
        if (isAfterFirstStripeTransaction && !requestReadersLoopActive) {
            requestReadersLoopActive = true
            requestStripeRegisteredReaders()
        }
    }

    override fun activityPaused() {
        super.activityPaused()
        // Clearing the flag stops in-flight responses from rescheduling, and bumping the id voids
        // delayed calls already queued. Example: a call queued with id 3 fires after a pause has
        // moved the id to 4, sees 3 != 4 and stops.
        requestReadersLoopActive = false
        readersLoopId++
    }

    /**
     * Registered by the view with StripeReceiver. Each connection or software-update event from
     * the SDK triggers a re-render.
     */
    val connectionListener = object : StripeReceiver.Listener() {
        override fun onConnectionStatusChanged(connectionStatus: ConnectionStatus) {
            updateViews()
        }

        override fun onSoftwareInstallationProgress(progress: Int) {
            installationProgress = progress
            updateViews()
        }

        override fun onSoftwareInstallationStarted() {
            updateViews()
        }

        override fun onSoftwareInstallationFinished() {
            // Finishing an install may also open the use-reader screen before re-rendering.
            onStripeSoftwareInstallationFinished()
        }

        override fun onSoftwareInstallationFailed() {
            updateViews()
        }
    }

    fun onKycClicked() {
        // Reports the analytics event that matches the current status. VERIFIED and null report
        // nothing.
        when (kycStatus) {
            StripeKycStatus.TURNED_OFF -> analyticsResolver.reportBCRVerify()
            StripeKycStatus.VERIFICATION_PENDING -> analyticsResolver.reportBCRUpdateInformationWhenPending()
            StripeKycStatus.NOT_VERIFIED -> analyticsResolver.reportBCRUpdateInformationWhenNotVerified()
            else -> {}
        }

        // TURNED_OFF needs the POS settings first to decide whether an account token is required.
        // Every other status opens the KYC screen directly.
        if (kycStatus == StripeKycStatus.TURNED_OFF) {
            requestPosSettingsAndNavigateToKycIntro()
        } else {
            navigateTo(StripeKycViewModel.EntryDataObject())
        }
    }

    fun onOrderClicked() {
        analyticsResolver.reportBCROrderTerminalStarted()
        navigateTo(StripeOrderingViewModel.EntryDataObject())
    }

    fun onFastPayoutsClicked() {
        navigateTo(FastPayoutsDashboardViewModel.EntryDataObject(stripeAccount))
    }

    fun onConnectArrowClicked() {
        // While a reader update runs, the arrow opens the choose-reader screen in Update state for
        // the connected reader's type. If that type cannot be converted, nothing opens.
        if (StripeUtils.stripeSerialDuringUpdate != null) {
            StripeUtils.deviceTypeToReaderTypeConverter(Terminal.getInstance().connectedReader?.deviceType)?.let { readerType ->
                navigateTo(
                    StripeChooseReaderViewModel.EntryDataObject(
                        deviceType = readerType,
                        state = StripeChooseReaderViewModel.State.Update(readerType = readerType),
                    )
                )
            }
        } else {
            onConnectStepClicked()
        }
    }

    fun onConnectStepClicked() {
        analyticsResolver.reportBCRCardReaderConnectionInProgress()
        // Clears any pending reader so that, after the disconnect modal,
        // tryToConnectNewReaderAfterDisconnecting falls back to the choose-device dialog.
        registeredReaderToConnectTo = null

        // A connected reader must first be disconnected through the confirm modal. Otherwise the
        // SDK reader is disconnected quietly, and the device dialog opens only if that call
        // succeeds.
        if (isAnyReaderConnected()) {
            showDisconnectModal()
        } else {
            disconnectSDKReaderIfNeeded {
                navigateTo(StripeChooseDeviceDialogViewModel.EntryDataObject())
            }
        }
    }

    /**
     * Returns a click handler bound to one reader for its device item. The connection checks run
     * when the item is clicked, not when the list is built.
     */
    private fun onConnectSelectedReaderClicked(reader: StripeReader): () -> Unit = {
        if (isAnyReaderConnected()) {
            // Kept so the disconnect modal's confirm button can continue with this exact reader.
            registeredReaderToConnectTo = reader
            showDisconnectModal()
        } else {
            disconnectSDKReaderIfNeeded {
                // A Bluetooth reader with Bluetooth off is stored and the Bluetooth dialog opens.
                // handleStripeBluetoothModal resumes the connection on an OK result.
                if (reader.deviceType.isBluetoothReader() && !utilsResolver.isBluetoothEnabled()) {
                    registeredReaderToConnectTo = reader
                    navigateTo(
                        StripeBluetoothDialogViewModel.EntryDataObject(
                            readerType = reader.deviceType
                        )
                    )
                } else {
                    connectToSelectedReader(reader)
                }
            }
        }
    }

    private fun isAnyReaderConnected(): Boolean {
        // A reader counts as connected either through the SDK or through the SDI state kept in the
        // cache.
        return StripeSDKUtils.isAnyReaderConnected() ||
                StripeSDIUtils.isConnectedViaSDI(cacheResolver)
    }

    fun onLearnMoreClicked() {
        analyticsResolver.reportBCRLearnMore()
        navigateTo(
            StripeAboutViewModel.EntryDataObject(
                status = StripeAboutViewModel.Status.LEARN_MORE,
            ),
        )
    }

    fun onHintClicked() {
        analyticsResolver.reportBCRHowItWorks()
        navigateTo(
            StripeHintDialogViewModel.EntryDataObject(
                startFor = if (isAfterFirstStripeTransaction)
                    StripeHintDialogViewModel.StartFor.DASHBOARD_AFTER_SETUP_HINTS
                else
                    StripeHintDialogViewModel.StartFor.DASHBOARD_BEFORE_SETUP_HINTS
            )
        )
    }

    fun onTryDnsGuideClicked() {
        utilsResolver.openUrlInExternalBrowser("https://vendor.example/biz/en-us/faq#if-my-device-still-doesn-t-connect-after-troubleshooting-what-can-i-do")
    }

    fun onCheckTroubleshootingClicked() {
        utilsResolver.openUrlInExternalBrowser("https://vendor.example/biz/en-us/faq#how-can-i-troubleshoot-connecting-my-bbpos-wisepos-e")
    }

    private fun showDisconnectModal() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_info_large),
                    type = CircleModalIconParams.Type.Info
                ),
                header = resourcesResolver.getString(R.string.stripe_disconnect_title),
                paragraph = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.stripe_disconnect_dsc),
                    resourcesResolver.getString(
                        when (cacheResolver.getStripeLastConnectedReader()?.deviceType) {
                            // The device name comes from the type of the cached last-connected
                            // reader. Any other type, or no cached reader, uses the stripe_bbpos
                            // string.
                            StripeReaderType.WISE_POS -> R.string.stripe_wise_pos
                            StripeReaderType.M2 -> R.string.stripe_m2
                            else -> R.string.stripe_bbpos
                        }
                    ),
                    if (!StripeSDIUtils.isSDIEnabled(cacheResolver)) {
                        // The serial comes from the SDK's connected reader unless SDI is enabled,
                        // in which case it comes from the cached last-connected reader.
                        Terminal.getInstance().connectedReader?.serialNumber
                    } else {
                        cacheResolver.getStripeLastConnectedReader()?.serialNumber
                    }
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.stripe_disconnect),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        if (StripeSDIUtils.isConnectedViaSDI(cacheResolver)) {
                            // An SDI connection has no SDK reader, so disconnecting it only clears
                            // the cached reader. The SDK path continues only if the disconnect
                            // call succeeds.
                            cacheResolver.setStripeLastConnectedReader(null)
                            tryToConnectNewReaderAfterDisconnecting()
                        } else {
                            disconnectSDKReaderIfNeeded {
                                tryToConnectNewReaderAfterDisconnecting()
                            }
                        }
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
            )
        )
    }

    fun connectToSelectedReader(stripeReader: StripeReader) {
        // A reader without a device type opens nothing.
        stripeReader.deviceType?.let { readerType ->
            navigateTo(
                StripeChooseReaderViewModel.EntryDataObject(
                    deviceType = readerType,
                    state = StripeChooseReaderViewModel.State.Connecting(
                        readerType = readerType
                    ),
                    deviceFromDashboardToConnectTo = stripeReader,
                )
            )
        }
    }

    fun requestStripeRegisteredReaders() {
        // Captures the generation at request time, so the follow-up call runs only if no pause
        // happened in between.
        val loopId = readersLoopId
        resolve(
            getRequestEndpoint(StripeReaderRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = { response: StripeGetReadersResponse ->
                if (requestReadersLoopActive) {
                    postDelayedAction(
                        delay = STRIPE_READERS_STATUS_REFRESH_DELAY,
                    ) {
                        if (loopId == readersLoopId) requestStripeRegisteredReaders()
                    }
                }
                BusyWisePosDataUtils.sendBCRTooLongBusyEventIfNeededAndUpdateCachedBusyWisePosList(
                    readers = response.readers,
                    cacheResolver = cacheResolver,
                    analyticsResolver = analyticsResolver,
                    localizationHelperResolver = localizationHelperResolver
                )

                registeredReaders.clear()
                response.readers?.let {
                    registeredReaders.addAll(it)
                }

                addSimulatedReaderIfNeeded()
                updateViews()
            },
            false
        )
    }

    private fun requestStripeAccount(shouldLeaveOnError: Boolean = false, isAfterUsingStripeWebView: Boolean = false) {

        resolve(
            getRequestEndpoint(StripeAccountRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = { response: StripeAccountResponse ->
                cacheResolver.setString("stripe_location_id", response.location)
                val isStatusUnchanged = stripeAccount?.let { account ->
                    (account.bcrOnboardingStatus == response.bcrOnboardingStatus &&
                            account.status == response.status)
                } ?: false
                stripeAccount = response
                loadStripeResponse()
                if (!isAfterFirstStripeTransaction) {
                    // After the web view the backend may not be updated yet, so retry a few times while nothing changed
                    if (isStatusUnchanged && isAfterUsingStripeWebView &&
                        accountRefreshingCounter < maxAccountRefreshingCounterValue
                    ) {
                        accountRefreshingCounter++
                        postDelayedAction(750) {
                            requestStripeAccount(isAfterUsingStripeWebView = true)
                        }
                    }
                    if (!isStatusUnchanged) {
                        accountRefreshingCounter = 0
                    }
                }
                updateFastPayoutVisibility(response.fastPayoutsStatus)
                this.fastPayoutsStatus = response.fastPayoutsStatus

            },
            onError = {
                if (shouldLeaveOnError) {
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    private fun requestPosSettingsAndNavigateToKycIntro() {
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = { response: PosSettingsResponse ->
                navigateTo(
                    KycIntroNavigatorViewModel.EntryDataObject(
                        accountTokenRequired = response.pos?.stripeAccountTokensEnabled == true
                    )
                )
            },
            onError = { backPressed() }
        )
    }

    private fun updateFastPayoutVisibility(fastPayoutsStatus: FastPayoutsStatus?) {
        // Visible only when all four checks pass. A null or HIDDEN status hides fast payouts even
        // where the config and access level allow them.
        fastPayoutsVisibility.postValue(
            FastPayoutsUtils.fastPayoutsAvailable(cacheResolver.getConfig()) &&
                    (fastPayoutsStatus != FastPayoutsStatus.HIDDEN) &&
                    (fastPayoutsStatus != null) &&
                    AccessLevelUtils.Feature.FAST_PAYOUT.isAccessible(cacheResolver)
        )
    }

    private fun loadStripeResponse() {
        // Each call re-derives every flag from the current account. With a null account, the
        // statuses become null and the flags become false.
        stripeOnboardingStatus = stripeAccount?.bcrOnboardingStatus
        fastPayoutsStatus = stripeAccount?.fastPayoutsStatus
        kycStatus = stripeAccount?.status

        wasReaderOrdered = stripeOnboardingStatus == StripeOnboardingStatus.TERMINAL_ORDERED ||
                stripeOnboardingStatus == StripeOnboardingStatus.TERMINAL_SHIPPED ||
                stripeOnboardingStatus == StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION
        isAfterFirstStripeTransaction = stripeOnboardingStatus == StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION
        shouldShowResetAccountButton = stripeAccount?.canBeDeleted ?: false

        setupLayoutVisibility.postValue(!isAfterFirstStripeTransaction)
        afterSetupLayoutVisibility.postValue(isAfterFirstStripeTransaction)

        // Starts polling whenever the account shows the first successful transaction.
        if (isAfterFirstStripeTransaction) {
            requestReadersLoopActive = true
            requestStripeRegisteredReaders()
        }

        updateFastPayoutVisibility(stripeAccount?.fastPayoutsStatus)

        fastPayoutsStatus = stripeAccount?.fastPayoutsStatus
        // Stores in the cache whether the integration mode is SDI. With no account the stored flag
        // keeps its previous value.
        stripeAccount?.let {
            cacheResolver.setFlag(
                "stripe_wise_pos_sdi",
                it.integrationMode == WisePosMode.SDI
            )
        }

        updateViews()
    }

    private fun requestResettingStripeAccount() {
        resolve(
            getRequestEndpoint(StripeAccountRequest::class.java)
                .reset(cacheResolver.getBusinessId()),
            onSuccess = { _: StripeAccountResponse ->
                showSuccessToast(resourcesResolver.getString(R.string.stripe_reset_account_toast))
                analyticsResolver.reportBCRResetAccountStarted()
                backPressed()
            },
        )
    }

    private fun updateViews() {
        // After setup, only the reader list and two access-gated buttons are refreshed. During
        // setup, all four checklist steps are rebuilt.
        if (stripeOnboardingStatus == StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION) {
            updateDetailsVisibility.postValue(
                AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(
                    cacheResolver
                )
            )
            orderReadersVisibility.postValue(AccessLevelUtils.Feature.BCR_ORDER.isAccessible(cacheResolver))
            updateRegisteredReaders()
        } else {
            updateKycStep()
            updateOrderStep()
            updateReaderStep()
            updateFirstTransactionStep()
        }
    }

    private fun updateRegisteredReaders() {
        // While any reader updates, the "connect new reader" action and every item's connect
        // button are disabled.
        val anyReaderDuringUpdate = StripeUtils.stripeSerialDuringUpdate != null

        registeredReadersVisibility.postValue(registeredReaders.isNotEmpty())
        connectNewReaderEnabled.postValue(!anyReaderDuringUpdate)
        devicesDataToDisplay.postValue(getDevicesToDisplay(anyReaderDuringUpdate))
    }

    private fun getDevicesToDisplay(isAnyReaderDuringUpdate: Boolean): List<StripeDeviceItemView.Params> {
        // Serial of the connected reader. It comes from the SDK when it is initialised and reports
        // a serial, otherwise from the cached reader when connected via SDI, otherwise null, which
        // marks no item as connected.
        val connectedReaderSerial = when {
            Terminal.isInitialized() && Terminal.getInstance().connectedReader?.serialNumber != null -> {
                Terminal.getInstance().connectedReader?.serialNumber
            }
            StripeSDIUtils.isConnectedViaSDI(cacheResolver) -> {
                cacheResolver.getStripeLastConnectedReader()?.serialNumber
            }
            else -> {
                null
            }
        }
        return registeredReaders
            .filter { it.deviceType != StripeReaderType.P400 }
            .map { reader ->
                val isReaderConnected = reader.serialNumber == connectedReaderSerial
                // The order of checks matters. UPDATING applies only to the connected reader
                // during an update, and TEMPORARY_BUSY only to readers that are not connected.
                reader to when {
                    isReaderConnected && isAnyReaderDuringUpdate -> InternalStripeReaderStatus.UPDATING
                    isReaderConnected -> InternalStripeReaderStatus.CONNECTED
                    StripeSDIUtils.isWisePosBusy(reader) -> InternalStripeReaderStatus.TEMPORARY_BUSY
                    else -> InternalStripeReaderStatus.READY_TO_CONNECT
                }
            }
            .sortedBy { it.second }
            .map { (reader, status) ->
                StripeDeviceItemView.Params.create(
                    reader = reader,
                    isConnectEnabled = !isAnyReaderDuringUpdate,
                    onConnectClick = onConnectSelectedReaderClicked(reader),
                    resourcesResolver = resourcesResolver,
                    utilsResolver = utilsResolver,
                    readerStatus = status,
                    updateProgress = installationProgress
                )
            }
    }

    private fun updateKycStep() {
        stepVerifyVisibility.postValue(
            AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(
                cacheResolver
            )
        )
        // Statuses other than the three listed, including null, get 0 as the icon value.
        val iconRes = when (kycStatus) {
            StripeKycStatus.VERIFICATION_PENDING -> R.drawable.clock
            StripeKycStatus.NOT_VERIFIED -> R.drawable.warning_icon_red
            StripeKycStatus.VERIFIED -> R.drawable.tick_green
            else -> 0
        }
        val titleState =
            if (kycStatus == StripeKycStatus.VERIFIED)
                StripeDashboardStepValues.TextState.REGULAR
            else StripeDashboardStepValues.TextState.BOLD
        val actionButtonVisible = kycStatus != StripeKycStatus.VERIFIED

        val actionButtonTitle =
            if (kycStatus == StripeKycStatus.TURNED_OFF || kycStatus == null) {
                R.string.verify
            } else {
                R.string.stripe_update_information
            }

        kycStepState.postValue(
            StripeDashboardStepValues(

                circleDrawable = iconRes,

                textState = titleState,

                mainActionButtonVisibility = actionButtonVisible,
                mainActionButtonText = resourcesResolver.getString(actionButtonTitle),

                redActionButtonVisibility = shouldShowResetAccountButton,
                redActionButtonText = resourcesResolver.getString(R.string.stripe_reset_account),
                arrowVisibility = kycStatus == StripeKycStatus.VERIFIED,
            )
        )
    }

    private fun updateOrderStep() {
        stepOrderVisibility.postValue(AccessLevelUtils.Feature.BCR_ORDER.isAccessible(cacheResolver))

        // Three cases. Not verified and not ordered shows a lock and a light title. Ordered shows
        // a tick. Verified but not ordered gives icon 0, a bold title and the only case with a
        // visible Order button.
        val iconRes = when {
            kycStatus != StripeKycStatus.VERIFIED && !wasReaderOrdered -> R.drawable.lock
            wasReaderOrdered -> R.drawable.tick_green
            else -> 0
        }
        val titleState = when {
            kycStatus != StripeKycStatus.VERIFIED && !wasReaderOrdered -> StripeDashboardStepValues.TextState.LIGHT
            wasReaderOrdered -> StripeDashboardStepValues.TextState.REGULAR
            else -> StripeDashboardStepValues.TextState.BOLD
        }
        val actionButtonVisible = kycStatus == StripeKycStatus.VERIFIED && !wasReaderOrdered

        orderStepState.postValue(
            StripeDashboardStepValues(
                circleDrawable = iconRes,

                textState = titleState,

                mainActionButtonVisibility = actionButtonVisible,
                mainActionButtonText = resourcesResolver.getString(R.string.stripe_order),

                arrowVisibility = wasReaderOrdered,
            )
        )
    }

    private fun updateReaderStep() {
        val readerConnected = isAnyReaderConnected()

        // Only whether a last device is stored under this key matters here, not its contents.
        val readerSavedAsLast = cacheResolver.getSerializedObject(
            "stripe_last_device_id",
            StripeReader::class.java
        ) != null
        val anyReaderDuringUpdate = StripeUtils.stripeSerialDuringUpdate != null

        var iconRes = R.drawable.lock
        var spinnerRes = 0
        val titleState: StripeDashboardStepValues.TextState
        // Before any order the step stays locked with a light title, whatever the connection
        // state.
        if (wasReaderOrdered) {
            titleState = if (readerConnected && !anyReaderDuringUpdate) {
                StripeDashboardStepValues.TextState.REGULAR
            } else {
                StripeDashboardStepValues.TextState.BOLD
            }
            // During an update the loader animation is set while the drawable keeps its initial
            // lock value.
            if (anyReaderDuringUpdate) {
                spinnerRes = R.raw.loader
            } else {
                iconRes = when {
                    readerConnected -> R.drawable.tick_green
                    // A remembered reader that is not connected now shows a warning. With no
                    // remembered reader the icon is 0.
                    readerSavedAsLast -> R.drawable.warning_icon_red
                    else -> 0
                }
            }
        } else {
            titleState = StripeDashboardStepValues.TextState.LIGHT
        }

        connectStepState.postValue(
            StripeDashboardStepValues(
                circleDrawable = iconRes,
                textState = titleState,

                circleAnimation = spinnerRes,
                mainActionButtonVisibility = wasReaderOrdered && !readerConnected,
                mainActionButtonText = resourcesResolver.getString(R.string.stripe_connect),
                arrowVisibility = !anyReaderDuringUpdate && wasReaderOrdered && readerConnected,
            )
        )

        // Requested at most once per ViewModel, the first time the step shows an ordered but
        // unconnected state.
        if (!readerConnected && wasReaderOrdered && !wasPopupShown) {
            wasPopupShown = true
            showPopupIfNeeded(BaseViewModel.PopupFlag(""))
        }

    }

    private fun updateFirstTransactionStep() {
        // An SDI connection always unlocks the step. Otherwise it is locked unless the SDK is
        // initialised with a connected reader, no update is running and a reader was ordered. The
        // title is bold exactly when the icon is 0.
        val iconRes = when {
            StripeSDIUtils.isConnectedViaSDI(cacheResolver) -> 0
            !Terminal.isInitialized() ||
                    Terminal.getInstance().connectedReader == null ||
                    StripeUtils.stripeSerialDuringUpdate != null ||
                    !wasReaderOrdered -> R.drawable.lock

            else -> 0
        }

        val titleState = when (iconRes) {
            0 -> StripeDashboardStepValues.TextState.BOLD
            else -> StripeDashboardStepValues.TextState.LIGHT
        }

        firstTransactionStepState.postValue(
            StripeDashboardStepValues(
                circleDrawable = iconRes,
                textState = titleState,
            )
        )
    }

    /**
     * Shows a progress dialog around StripeUtils.disconnectReader. The continuation runs only on
     * success, and a failure just hides the dialog, so the pending action is dropped.
     */
    private fun disconnectSDKReaderIfNeeded(onSuccess: () -> Unit) {
        showProgressDialog.postValue(true)

        StripeUtils.disconnectReader(object : Callback {
            override fun onSuccess() {
                showProgressDialog.postValue(false)
                onSuccess.invoke()
            }

            override fun onFailure(e: TerminalException) {
                showProgressDialog.postValue(false)
            }
        })
    }

    /**
     * With a pending reader, Bluetooth off opens the Bluetooth dialog and keeps the reader for
     * handleStripeBluetoothModal. Otherwise the reader is connected and cleared. Without a pending
     * reader, the choose-device dialog opens.
     */
    fun tryToConnectNewReaderAfterDisconnecting() {
        registeredReaderToConnectTo?.let {
            if (it.deviceType.isBluetoothReader() && !utilsResolver.isBluetoothEnabled()) {
                navigateTo(
                    StripeBluetoothDialogViewModel.EntryDataObject(
                        readerType = registeredReaderToConnectTo?.deviceType
                    )
                )
                return
            }
            connectToSelectedReader(it)
            registeredReaderToConnectTo = null
        } ?: run {
            navigateTo(StripeChooseDeviceDialogViewModel.EntryDataObject())
        }
    }

    private fun handleStripeBluetoothModal(data: BaseExitDataObject) {
        // Only a positive result resumes. On cancel the pending reader stays stored until the
        // next connect action replaces or clears it.
        if (data.isResultOk()) {
            registeredReaderToConnectTo?.let {
                connectToSelectedReader(it)
                registeredReaderToConnectTo = null
            }
        }
    }

    private fun handleConnectFlowResult(data: BaseExitDataObject) {
        // Opens the use-reader screen only after an OK result, during setup, with a reader
        // connected by SDK or SDI and no update running. The account refresh runs in every case.
        if (data.isResultOk() &&
            stripeOnboardingStatus != StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION &&
            (StripeSDKUtils.isAnyReaderConnected() ||
                    StripeSDIUtils.isConnectedViaSDI(cacheResolver)) &&
            StripeUtils.stripeSerialDuringUpdate == null
            ) {
            navigateTo(StripeUseReaderViewModel.EntryDataObject())
        }
        requestStripeAccount(shouldLeaveOnError = false)
    }

    private fun handleSelectDeviceDialogResult(readerType: StripeReaderType) {
        navigateTo(
            when (readerType) {
                StripeReaderType.M2 -> StripeConnectBluetoothReaderViewModel.EntryDataObject()
                else -> StripeConnectInternetReaderViewModel.EntryDataObject(deviceType = readerType)
            }
        )
    }

    fun onContactUsClicked() {
        analyticsResolver.reportBCRContactUs()
    }

    fun onAccountsResetClicked() {
        // Reported when the dialog opens. requestResettingStripeAccount reports the same event
        // again after a successful reset.
        analyticsResolver.reportBCRResetAccountStarted()
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info
                ),
                header = resourcesResolver.getString(R.string.stripe_reset_account),
                paragraph = resourcesResolver.getString(R.string.stripe_reset_account_dsc),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.stripe_reset_account),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = { requestResettingStripeAccount() }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
            )
        )
    }

    private fun onStripeSoftwareInstallationFinished() {
        // The same check as handleConnectFlowResult, without the result and update conditions. It
        // opens the use-reader screen only during setup.
        if (stripeOnboardingStatus != StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION &&
            (StripeSDKUtils.isAnyReaderConnected() ||
                    StripeSDIUtils.isConnectedViaSDI(cacheResolver)
                    )
        ) {
            navigateTo(StripeUseReaderViewModel.EntryDataObject())
        }
        updateViews()
    }

    private fun initStripeSdk() {
        utilsResolver.tryToInitStripeTerminal(object : StripeUtils.InitCallback {
            override fun onTerminalInit() {
                updateViews()
            }

            override fun onLocationNotAvailable() {
                // The first failure opens the location screen, whose exit retries init. A second
                // failure closes the dashboard.
                if (alreadyTriedGainingLocationAccess) {
                    finishWithResult(ExitDataObject())
                    return
                }
                alreadyTriedGainingLocationAccess = true
                navigateTo(StripeLocationViewModel.EntryDataObject())
            }

            override fun onBluetoothPermissionDenied() {
                // Denied Bluetooth permission leaves the dashboard via backPressed.
                backPressed()
            }
        })
    }

    private fun addSimulatedReaderIfNeeded() {
    }
}
