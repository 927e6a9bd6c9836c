/*
 * Drives a screen that walks a business through Stripe card-reader setup and, once the first
 * Stripe transaction has succeeded, lists and manages its registered readers. loadStripeResponse
 * unpacks the account into status fields; the account comes from the entry data or from
 * StripeAccountRequest. updateViews then turns those fields and the live Terminal or SDI
 * connection state into LiveData, either for the four setup steps or for the reader list.
 * Child-screen results arrive through beBackWithData and legacyBeBackWithData, and SDK events
 * arrive through connectionListener; each of these paths ends in updateViews. Reader polling is a
 * self-rescheduling chain guarded by requestReadersLoopActive and readersLoopId:
 * loadStripeResponse or beBackToActivity starts it, and activityPaused stops it. Connecting while
 * another reader is connected goes through a disconnect confirmation, and
 * registeredReaderToConnectTo carries the chosen reader across the dialogs.
 */
package net.quamera.business.mvvm.stripe

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.TerminalException
import net.quamera.business.R
import net.quamera.business.data.BusyWisePosDataUtils
import net.quamera.business.data.InternalStripeReaderStatus
import net.quamera.business.data.KYCIntroType
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeReaderRequest
import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeGetReadersResponse
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.pos.WisePosMode
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.data.stripe.StripeOnboardingStatus
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.lib.data.stripe.isBluetoothReader
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ConfirmWithImageParams
import net.quamera.business.mvvm.base.data.StripeDashboardStepValues
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.StripeHintDialogViewModel
import net.quamera.business.mvvm.fastpayouts.FastPayoutsDashboardViewModel
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.receivers.StripeReceiver
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.stripe.StripeSDIUtils
import net.quamera.business.utils.stripe.StripeSDKUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.GrayLabelWithLoaderView
import net.quamera.business.views.stripe.StripeDeviceItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class StripeDashboardViewModel : BaseViewModel<StripeDashboardViewModel.EntryDataObject>() {

    /**
     * Entry data for the dashboard; a null stripeAccount makes start fetch the account itself and
     * close the screen if that request fails.
     */
    class EntryDataObject(
        val stripeAccount: StripeAccountResponse?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_DASHBOARD)

    class ExitDataObject : BaseExitDataObject()

    // Which confirmation dialog is shown, so its result can be handled
    private var confirmWithImageState: ConfirmWithImageState? = null

    /**
     * Last account response; loadStripeResponse derives the status fields below from it, and
     * requestStripeAccount compares it with each new response to detect an unchanged result.
     */
    private var stripeAccount: StripeAccountResponse? = null
    private var stripeOnboardingStatus: StripeOnboardingStatus? = null
    private var fastPayoutsStatus: FastPayoutsStatus? = null
    private var kycStatus: StripeKycStatus? = null
    /**
     * True once onboarding is TERMINAL_ORDERED, TERMINAL_SHIPPED or FIRST_SUCCEEDED_TRANSACTION;
     * it unlocks the connect step and ticks the order step.
     */
    private var wasReaderOrdered: Boolean = false
    /**
     * Limits the popup requested in updateReaderStep to one showing per view model instance.
     */
    private var wasPopupShown: Boolean = false
    /**
     * Chooses between the setup layout and the after-setup reader list, and decides whether the
     * reader polling loop may run.
     */
    private var isAfterFirstStripeTransaction: Boolean = false
    private var shouldShowResetAccountButton: Boolean = false
    /**
     * Latest progress reported by the SDK listener, handed to every device item built in
     * getDevicesToDisplay.
     */
    private var installationProgress: Int = 0
    /**
     * Number of unchanged account responses retried after a web view flow; reset to 0 when a
     * response differs and capped by maxAccountRefreshingCounterValue.
     */
    private var accountRefreshingCounter: Int = 0

    /**
     * While true, each reader response schedules the next poll; activityPaused turns it off.
     */
    private var requestReadersLoopActive: Boolean = false
    /**
     * Generation number of the polling chain: each poll captures it, and activityPaused increments
     * it so a delayed poll scheduled before the pause sees a mismatch and does not fire.
     */
    private var readersLoopId: Int = 0
    /**
     * Set on the first missing-location callback, so a second one closes the screen instead of
     * reopening the location screen; it is never reset.
     */
    private var alreadyTriedGainingLocationAccess: Boolean = false
    private val maxAccountRefreshingCounterValue = 5
    /**
     * Readers from the last poll, cleared and refilled on each response.
     */
    private val registeredReaders: ArrayList<StripeReader> = arrayListOf()

    // After confirmation dialog of disconnecting
    internal var registeredReaderToConnectTo: StripeReader? = null

    /**
     * setupLayoutVisibility and afterSetupLayoutVisibility are always posted together with
     * opposite values by loadStripeResponse.
     */
    val setupLayoutVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val afterSetupLayoutVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val kycStepState: MutableLiveData<StripeDashboardStepValues> = MutableLiveData()
    val orderStepState: MutableLiveData<StripeDashboardStepValues> = MutableLiveData()
    val connectStepState: MutableLiveData<StripeDashboardStepValues> = MutableLiveData()
    val firstTransactionStepState: MutableLiveData<StripeDashboardStepValues> = MutableLiveData()

    val devicesDataToDisplay: MutableLiveData<List<StripeDeviceItemView.Params>> = MutableLiveData()
    val registeredReadersVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val orderReadersVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val updateDetailsVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val stepVerifyVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val stepOrderVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val connectNewReaderEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val fastPayoutsVisibility: MutableLiveData<Boolean> = MutableLiveData()

    val readerLabelParams: MutableLiveData<GrayLabelWithLoaderView.Params> = MutableLiveData()
    val unregisterStripeReceiverEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * Every reader SDK event refreshes the views. Installation progress is stored first so the
     * device items can show it, and a finished installation may also move on to the use-reader
     * screen.
     */
    val connectionListener: StripeReceiver.Listener = object : StripeReceiver.Listener {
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
            onStripeSoftwareInstallationFinished()
        }

        override fun onSoftwareInstallationFailed() {
            updateViews()
        }
    }

    /**
     * Handles results from the legacy activity-result path; updateViews runs whatever the request
     * code is.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // Confirm with image dialog
            142 -> {
                // Both confirmation dialogs share one request code, so the stored state decides
                // which handler gets the result; with no state set, the result is ignored.
                when (this.confirmWithImageState) {
                    ConfirmWithImageState.ResettingAccount -> handleConfirmResettingAccountDialogResult(resultCode)
                    ConfirmWithImageState.DisconnectingReader -> handleConfirmDisconnectingDialogResult(resultCode)
                    else -> {}
                }
            }
        }
        updateViews()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripeChooseDeviceDialogViewModel.ExitDataObject -> {
                // A picker closed without a choice leaves selectedReaderType null, and nothing is
                // navigated.
                data.selectedReaderType?.let { selectedReaderType ->
                    handleSelectDeviceDialogResult(selectedReaderType)
                }
            }
            is KycIntroNavigatorViewModel.ExitDataObject -> {
                // Only a successful KYC intro refreshes the account; the web-view flag turns on
                // the retry loop in requestStripeAccount.
                if (data.isResultOk()) {
                    requestStripeAccount(isAfterUsingStripeWebView = true)
                }
            }
            is StripeOrderingViewModel.ExitDataObject,
            is StripeKycViewModel.ExitDataObject -> {
                // Ordering and KYC screens always refresh the account with the retry loop enabled,
                // so an unchanged answer is asked for again.
                requestStripeAccount(isAfterUsingStripeWebView = true)
            }
            is StripeConnectInternetReaderViewModel.ExitDataObject,
            is StripeConnectBluetoothReaderViewModel.ExitDataObject -> {
                handleConnectFlowResult(data)
            }
            is StripeLocationViewModel.ExitDataObject -> {
                // After the location screen, SDK init is retried; the progress dialog is hidden
                // after postDelayedAction's delay, not when the init callback arrives.
                showProgressDialog.postValue(true)
                initStripeSdk()
                postDelayedAction(doAfter = { showProgressDialog.postValue(false) })
            }
            is StripeBluetoothDialogViewModel.ExitDataObject -> {
                handleStripeBluetoothModal(data)
            }
            is StripeChooseReaderViewModel.ExitDataObject -> {
                // Re-initialises only when the Terminal singleton has not been set up yet.
                if (!Terminal.isInitialized()) { initStripeSdk() }
            }
        }
        updateViews()
    }

    override fun backPressed() {
        // Closing always returns an empty ExitDataObject; the KYC-intro error path, a successful
        // account reset and a denied Bluetooth permission also close the screen through this.
        finishWithResult(StripeDashboardViewModel.ExitDataObject())
    }

    override fun activityDestroyed() {
        // Posts a one-shot event for the observer to unregister the receiver; nothing is torn down
        // in the view model itself.
        unregisterStripeReceiverEvent.postValue(Event(Unit))
    }

    /**
     * Seeds the account from entry data and starts SDK init, then either unpacks the given account
     * or fetches it. With shouldLeaveOnError set, a failed fetch closes the screen.
     */
    override fun start(data: StripeDashboardViewModel.EntryDataObject) {
        stripeAccount = data.stripeAccount

        readerLabelParams.postValue(
            GrayLabelWithLoaderView.Params(
                label = resourcesResolver.getString(R.string.stripe_your_devices)
            )
        )
        initStripeSdk()

        stripeAccount?.let {
            loadStripeResponse()
        } ?: run {
            requestStripeAccount(shouldLeaveOnError = true)
        }
    }

    /**
     * Restarts reader polling on return only after the first transaction and only when no chain is
     * marked active, so returning does not add a second chain.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()
        if (isAfterFirstStripeTransaction && !requestReadersLoopActive) {
            requestReadersLoopActive = true
            requestStripeRegisteredReaders()
        }
    }

    /**
     * Stops polling in two ways: the cleared flag stops further rescheduling, and the incremented
     * readersLoopId cancels a poll already waiting in postDelayedAction.
     */
    override fun activityPaused() {
        super.activityPaused()
        requestReadersLoopActive = false
        readersLoopId++
    }

    /**
     * Reports a status-specific analytics event first. A TURNED_OFF account then goes through the
     * POS-settings lookup to the KYC intro, and every other status, null included, opens the KYC
     * screen.
     */
    fun onKycClicked() {
        when(kycStatus) {
            StripeKycStatus.TURNED_OFF -> analyticsResolver.reportBCRVerify()
            StripeKycStatus.VERIFICATION_PENDING -> analyticsResolver.reportBCRUpdateInformationWhenPending()
            StripeKycStatus.NOT_VERIFIED -> analyticsResolver.reportBCRUpdateInformationWhenNotVerified()
            else -> { /* don't need to report anything */ }
        }
        if(kycStatus == StripeKycStatus.TURNED_OFF) {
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
        navigateTo(FastPayoutsDashboardViewModel.EntryDataObject(stripeAccountResponse = stripeAccount))
    }

    /**
     * While a reader update is running, reopens the reader screen in Update state for the
     * connected SDK reader's type; if that type cannot be converted, the click does nothing.
     */
    fun onConnectArrowClicked() {
        if (StripeUtils.stripeSerialDuringUpdate != null) {
            val stripeReaderInUpdate =
                StripeUtils.deviceTypeToReaderTypeConverter(Terminal.getInstance().connectedReader?.deviceType)
            if (stripeReaderInUpdate != null) {
                navigateTo(
                    StripeChooseReaderViewModel.EntryDataObject(
                        readerType = stripeReaderInUpdate,
                        state = StripeChooseReaderViewModel.State.Update(readerType = stripeReaderInUpdate),
                    )
                )
            }
        } else {
            onConnectStepClicked()
        }
    }

    /**
     * Clearing registeredReaderToConnectTo makes a confirmed disconnect end in the device-type
     * picker instead of at a specific reader. With nothing connected, the SDK reader is still
     * disconnected first, and the picker opens only if that succeeds.
     */
    fun onConnectStepClicked() {
        analyticsResolver.reportBCRCardReaderConnectionInProgress()
        registeredReaderToConnectTo = null
        if (isAnyReaderConnected()) {
            showDisconnectModal()
        } else {
            disconnectSDKReaderIfNeeded {
                navigateTo(StripeChooseDeviceDialogViewModel.EntryDataObject())
            }
        }
    }

    /**
     * Returns the click handler for one device item. If a reader is connected, this reader is
     * remembered and the disconnect dialog opens. Otherwise, after the SDK disconnect, a Bluetooth
     * reader with Bluetooth off goes through the Bluetooth dialog, and the flow resumes in
     * handleStripeBluetoothModal.
     */
    private fun onConnectSelectedReaderClicked(reader: StripeReader): () -> Unit = {
        if (isAnyReaderConnected()) {
            registeredReaderToConnectTo = reader
            showDisconnectModal()
        } else {
            disconnectSDKReaderIfNeeded {
                if (reader.deviceType.isBluetoothReader() && !utilsResolver.isBluetoothEnabled()) {
                    registeredReaderToConnectTo = reader
                    navigateTo(StripeBluetoothDialogViewModel.EntryDataObject(reader.deviceType))
                } else {
                    connectToSelectedReader(reader)
                }
            }
        }
    }

    /**
     * Counts both an SDK connection and an SDI connection recorded in the cache.
     */
    private fun isAnyReaderConnected(): Boolean {
        return StripeSDKUtils.isAnyReaderConnected() || StripeSDIUtils.isConnectedViaSDI(cacheResolver)
    }

    fun onLearnMoreClicked() {
        analyticsResolver.reportBCRLearnMore()
        navigateTo(StripeAboutViewModel.EntryDataObject(StripeAboutViewModel.Status.LEARN_MORE))
    }

    /**
     * The hint set shown depends on whether the first Stripe transaction has already succeeded.
     */
    fun onHintClicked() {
        analyticsResolver.reportBCRHowItWorks()
        navigateTo(
            StripeHintDialogViewModel.EntryDataObject(
                startFor = if (isAfterFirstStripeTransaction) {
                    StripeHintDialogViewModel.StartFor.DASHBOARD_AFTER_SETUP_HINTS
                } else {
                    StripeHintDialogViewModel.StartFor.DASHBOARD_BEFORE_SETUP_HINTS
                }
            )
        )
    }

    /**
     * Opens a fixed help page through utilsResolver.
     */
    fun onTryDnsGuideClicked() {
        utilsResolver.linkUtilsOpenLink(
            "https://support.example/biz/en-us/faq#if-my-device-still-doesn-t-connect-after-troubleshooting-what-can-i-do"
        )
    }

    fun onCheckTroubleshootingClicked() {
        utilsResolver.linkUtilsOpenLink(
            "https://support.example/biz/en-us/faq#how-can-i-troubleshoot-connecting-my-bbpos-wisepos-e"
        )
    }

    private fun showDisconnectModal() {
        // The reader name comes from the last connected reader's type: WISE_POS, M2, or a generic
        // name for any other or unknown type. The serial number comes from the SDK connection
        // unless SDI is enabled, in which case the cached reader supplies it.
        val message = String.formatSafe(
            resourcesResolver.getString(R.string.stripe_disconnect_dsc),
            resourcesResolver.getString(
                when (cacheResolver.stripeLastConnectedReader?.deviceType) {
                    StripeReaderType.WISE_POS -> R.string.stripe_wise_pos
                    StripeReaderType.M2 -> R.string.stripe_m2
                    else -> R.string.stripe_bbpos
               }
            ),
            if (!StripeSDIUtils.isSDIEnabled(cacheResolver)) {
                // For SDK flow
                Terminal.getInstance().connectedReader?.serialNumber
            } else {
                // For SDI flow
                cacheResolver.stripeLastConnectedReader?.serialNumber
            }
        )
        // The state is set before the event is posted, so legacyBeBackWithData routes the answer
        // to handleConfirmDisconnectingDialogResult.
        confirmWithImageState = ConfirmWithImageState.DisconnectingReader
        goToConfirmWithImageDialogEvent.postValue(
            Event(
                ConfirmWithImageParams(
                    imageId = R.drawable.i_in_gray_circle,
                    title = resourcesResolver.getString(R.string.stripe_disconnect_title),
                    description = message,
                    positiveBtnText = resourcesResolver.getString(R.string.stripe_disconnect),
                    negativeBtnText = resourcesResolver.getString(R.string.cancel),
                )
            )
        )
    }

    private fun connectToSelectedReader(stripeReader: StripeReader) {
        // A reader without a deviceType is ignored, since the reader screen needs a type.
        val readerType = stripeReader.deviceType ?: return
        navigateTo(
            StripeChooseReaderViewModel.EntryDataObject(
                readerType = readerType,
                state = StripeChooseReaderViewModel.State.Connecting(readerType = readerType),
                connectToReader = stripeReader
            )
        )
    }

    /**
     * One poll of the registered readers. The handler first schedules the next poll when polling
     * is active, then updates the busy WisePOS cache, replaces registeredReaders and redraws. A
     * null reader list leaves registeredReaders empty.
     */
    private fun requestStripeRegisteredReaders() {
        val loopId = readersLoopId
        val responseResolution: (response: StripeGetReadersResponse) -> Unit = { response ->
            if(requestReadersLoopActive) {
                // The captured loopId stops a chain across a pause. Example: a poll captures id 3,
                // activityPaused raises readersLoopId to 4, and when the 10 s delay ends 3 != 4,
                // so no new request is sent.
                postDelayedAction(
                    delayMillis = STRIPE_READERS_STATUS_REFRESH_DELAY,
                    doAfter = {
                        if (loopId == readersLoopId) requestStripeRegisteredReaders()
                    }
                )
            }
            BusyWisePosDataUtils.sendBCRTooLongBusyEventIfNeededAndUpdateCachedBusyWisePosList(
                readers = response.readers,
                cacheResolver = cacheResolver,
                analyticsResolver = analyticsResolver,
                localizationHelperResolver = localizationHelperResolver,
            )
            registeredReaders.clear()
            response.readers?.let(registeredReaders::addAll)
            addSimulatedReaderIfNeeded()
            updateViews()
        }

        resolve(
            responseData = getRequestEndpoint(
                type = StripeReaderRequest::class.java
            ).get(businessId = cacheResolver.getBusinessId()),
            resolution = responseResolution,
            false
        )
    }

    /**
     * Fetches the account and unpacks it. Before the first transaction, after a web view flow, an
     * unchanged response (same onboarding status and KYC status) is retried every 750 ms. Example:
     * counter 0 becomes 1 and a retry is scheduled, and once it reaches 5 retries stop. A changed
     * response resets the counter; with no earlier account, any response counts as changed.
     */
    private fun requestStripeAccount(
        shouldLeaveOnError: Boolean = false,
        isAfterUsingStripeWebView: Boolean = false,
    ) {
        val responseResolution: (response: StripeAccountResponse) -> Unit = { response ->
            cacheResolver.setString("stripe_location_id", response.location)
            val isSameResponseAsBefore: Boolean = stripeAccount?.let { currentAccountResponse ->
                currentAccountResponse.bcrOnboardingStatus == response.bcrOnboardingStatus &&
                    currentAccountResponse.status == response.status
            } ?: false

            this.stripeAccount = response
            loadStripeResponse()

            if (!isAfterFirstStripeTransaction) {
                if (isSameResponseAsBefore && isAfterUsingStripeWebView && accountRefreshingCounter < maxAccountRefreshingCounterValue) {
                    accountRefreshingCounter++
                    // sending the request again until we receive any update (do not accept the same data as before)
                    postDelayedAction(
                        delayMillis = 750,
                        doAfter = {
                            requestStripeAccount(isAfterUsingStripeWebView = true)
                        }
                    )
                }
                if (!isSameResponseAsBefore) {
                    accountRefreshingCounter = 0
                }
            }

            updateFastPayoutVisibility(response.fastPayoutsStatus)
            fastPayoutsStatus = response.fastPayoutsStatus
        }

        // Errors are ignored unless shouldLeaveOnError is set, which only start does.
        val errorResolution: (response: BaseResponse) -> Unit = {
            if (shouldLeaveOnError) {
                finishWithResult(StripeDashboardViewModel.ExitDataObject())
            }
        }

        resolve(
            responseData = getRequestEndpoint(
                type = StripeAccountRequest::class.java
            ).get(businessId = cacheResolver.getBusinessId()),
            resolution = responseResolution,
            errorResolution = errorResolution
        )
    }

    /**
     * shouldSkipCallToSales is true only when the POS settings are present and have
     * stripeAccountTokensEnabled set; a failed lookup closes the dashboard.
     */
    private fun requestPosSettingsAndNavigateToKycIntro() {
        resolve(
            responseData = getRequestEndpoint(
                type = PosSettingsRequest::class.java
            ).get(businessId = cacheResolver.getBusinessId()),
            resolution = { response: PosSettingsResponse ->
                navigateTo(
                    KycIntroNavigatorViewModel.EntryDataObject(
                        accountTokenRequired = KYCIntroType.Stripe(
                            shouldSkipCallToSales = response.pos?.stripeAccountTokensEnabled == true
                        )
                    )
                )
            },
            errorResolution = {
                backPressed()
            }
        )
    }

    /**
     * Fast payouts are shown only when the config allows them, the status is neither null nor
     * HIDDEN, and the access level is at least OWNER.
     */
    private fun updateFastPayoutVisibility(fastPayoutsStatus: FastPayoutsStatus?) {
        val isFlagEnabled = FastPayoutsUtils.fastPayoutsAvailable(cacheResolver.getConfig())
        val forCorrectPayoutStatus = fastPayoutsStatus != FastPayoutsStatus.HIDDEN && fastPayoutsStatus != null
        val validAccessLevel = cacheResolver.accessLevel.isAtLeast(AccessLevel.OWNER)
        fastPayoutsVisibility.postValue(isFlagEnabled && forCorrectPayoutStatus && validAccessLevel)
    }

    /**
     * Unpacks the current account into status fields and toggles the two layouts. It starts
     * polling once the first transaction has succeeded, stores the SDI flag in the cache and
     * redraws. A null account nulls every status, hides the reset button and shows the setup
     * layout.
     */
    private fun loadStripeResponse() {
        stripeOnboardingStatus = stripeAccount?.bcrOnboardingStatus
        fastPayoutsStatus = stripeAccount?.fastPayoutsStatus
        kycStatus = stripeAccount?.status
        // Later onboarding stages also count as ordered, so a shipped or already used terminal
        // still shows the order step ticked.
        wasReaderOrdered = stripeOnboardingStatus == StripeOnboardingStatus.TERMINAL_ORDERED ||
            stripeOnboardingStatus == StripeOnboardingStatus.TERMINAL_SHIPPED ||
            stripeOnboardingStatus == StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION
        isAfterFirstStripeTransaction =
            stripeOnboardingStatus == StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION

        shouldShowResetAccountButton = stripeAccount?.canBeDeleted ?: false
        setupLayoutVisibility.postValue(!isAfterFirstStripeTransaction)
        afterSetupLayoutVisibility.postValue(isAfterFirstStripeTransaction)

        if (isAfterFirstStripeTransaction) {
            requestReadersLoopActive = true
            requestStripeRegisteredReaders()

        }

        // Setting fast payout visibility here as well as in requestStripeAccount means an account
        // passed in through entry data also gets it.
        updateFastPayoutVisibility(stripeAccount?.fastPayoutsStatus)
        fastPayoutsStatus = stripeAccount?.fastPayoutsStatus

        stripeAccount?.let {
            // Written only when an account is present; with a null account the earlier cached flag
            // stays.
            cacheResolver.setFlag("stripe_wise_pos_sdi", it.integrationMode == WisePosMode.SDI)
        }

        updateViews()
    }

    /**
     * Resets the account on the server; on success it shows a toast, reports analytics and closes
     * the screen.
     */
    private fun requestResettingStripeAccount() {
        resolve(
            responseData = getRequestEndpoint(
                type = StripeAccountRequest::class.java
            ).reset(businessId = cacheResolver.getBusinessId()),
            resolution = {
                showSuccessToast(resourcesResolver.getString(R.string.stripe_reset_account_toast))
                analyticsResolver.reportBCRResetAccountStarted()
                backPressed()
            },
        )
    }

    /**
     * After the first transaction, only the reader list and two MANAGER-gated controls are
     * refreshed; before it, the four setup steps are rebuilt.
     */
    private fun updateViews() {
        // If status is FIRST_SUCCEEDED_TRANSACTION show different view
        if (stripeOnboardingStatus == StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION) {
            updateDetailsVisibility.postValue(cacheResolver.accessLevel.isAtLeast(AccessLevel.MANAGER))
            orderReadersVisibility.postValue(cacheResolver.accessLevel.isAtLeast(AccessLevel.MANAGER))
            updateRegisteredReaders()
        } else {
            updateKycStep()
            updateOrderStep()
            updateReaderStep()
            updateFirstTransactionStep()
        }
    }

    /**
     * While any reader is updating, connecting a new reader is disabled here and on each device
     * item.
     */
    private fun updateRegisteredReaders() {
        val isAnyReaderDuringUpdate = StripeUtils.stripeSerialDuringUpdate != null
        registeredReadersVisibility.postValue(registeredReaders.isNotEmpty())
        connectNewReaderEnabled.postValue(!isAnyReaderDuringUpdate)
        devicesDataToDisplay.postValue(getDevicesToDisplay(isAnyReaderDuringUpdate))
    }

    /**
     * Builds device items for every registered reader except P400. The connected serial comes from
     * the SDK when the Terminal has a connected reader, otherwise from the cached reader when
     * connected via SDI. Each reader takes the first matching state: connected and updating gives
     * UPDATING, connected gives CONNECTED, a busy WisePOS gives TEMPORARY_BUSY, and anything else
     * gives READY_TO_CONNECT.
     */
    private fun getDevicesToDisplay(isAnyReaderDuringUpdate: Boolean): List<StripeDeviceItemView.Params> {
        val connectedSerialNumber = when {
            Terminal.isInitialized() && Terminal.getInstance().connectedReader?.serialNumber != null -> {
                Terminal.getInstance().connectedReader?.serialNumber
            }
            StripeSDIUtils.isConnectedViaSDI(cacheResolver) -> {
                cacheResolver.stripeLastConnectedReader?.serialNumber
            }
            else -> null
        }

        val devicesWithStateWithoutP400 = mutableListOf<Pair<InternalStripeReaderStatus, StripeDeviceItemView.Params>>()

        registeredReaders.forEach { reader ->
            if (reader.deviceType != StripeReaderType.P400) {
                val isReaderConnected = reader.serialNumber == connectedSerialNumber
                val state = when {
                    isReaderConnected && isAnyReaderDuringUpdate -> InternalStripeReaderStatus.UPDATING
                    isReaderConnected -> InternalStripeReaderStatus.CONNECTED

                    StripeSDIUtils.isWisePosBusy(reader) -> InternalStripeReaderStatus.TEMPORARY_BUSY
                    else -> InternalStripeReaderStatus.READY_TO_CONNECT
                }
                devicesWithStateWithoutP400.add(
                    state to StripeDeviceItemView.Params.create(
                        reader = reader,
                        isConnectEnabled = !isAnyReaderDuringUpdate,
                        onConnectClicked = onConnectSelectedReaderClicked(reader),
                        resourcesResolver = resourcesResolver,
                        utilsResolver = utilsResolver,
                        state = state,
                        installationProgress = installationProgress
                    )
                )
            }
        }

        // Sorting on the enum orders items by the declaration order of InternalStripeReaderStatus;
        // sortedBy is stable, so readers in the same state keep their response order.
        return devicesWithStateWithoutP400
            .sortedBy { it.first }
            .map { it.second }
    }

    /**
     * Maps KYC status to the step's look: NOT_VERIFIED gives a red warning, VERIFIED a green tick
     * with regular text, VERIFICATION_PENDING a clock, and any other status icon id 0. TURNED_OFF
     * and null get the Verify label; every other status gets Update information.
     */
    private fun updateKycStep() {
        stepVerifyVisibility.postValue(cacheResolver.accessLevel.isAtLeast(AccessLevel.MANAGER))

        val leadingIconRes = when (kycStatus) {
            StripeKycStatus.NOT_VERIFIED -> R.drawable.warning_icon_red
            StripeKycStatus.VERIFIED -> R.drawable.tick_green
            StripeKycStatus.VERIFICATION_PENDING -> R.drawable.clock
            else -> 0
        }
        val labelTextStyle = if (kycStatus == StripeKycStatus.VERIFIED)
            StripeDashboardStepValues.TextState.REGULAR
        else StripeDashboardStepValues.TextState.BOLD
        val showDescription =  kycStatus != StripeKycStatus.VERIFIED
        val buttonLabel = if (kycStatus == StripeKycStatus.TURNED_OFF || kycStatus == null) {
            resourcesResolver.getString(R.string.stripe_verify)
        } else {
            resourcesResolver.getString(R.string.stripe_update_information)
        }
        // Only VERIFIED shows the button description, and it is the one status that hides the step
        // description.
        val showButtonDescription = kycStatus == StripeKycStatus.VERIFIED
        val resetAccountButtonLabel = resourcesResolver.getString(R.string.stripe_reset_account)
        kycStepState.postValue(
            StripeDashboardStepValues(
                leadingIconRes = leadingIconRes,
                labelTextState = labelTextStyle,
                showDescription = showDescription,
                buttonLabel = buttonLabel,
                showButtonDescription = showButtonDescription,
                showResetAccount = shouldShowResetAccountButton,
                resetAccountLabel = resetAccountButtonLabel
            )
        )
    }

    /**
     * The order step is ticked once a reader is ordered. It is open (bold, icon id 0) when KYC is
     * VERIFIED and nothing is ordered, and locked with light text otherwise; the description shows
     * only in the open case.
     */
    private fun updateOrderStep() {
        stepOrderVisibility.postValue(cacheResolver.accessLevel.isAtLeast(AccessLevel.MANAGER))

        val leadingIconRes = when {
            wasReaderOrdered -> R.drawable.tick_green
            kycStatus == StripeKycStatus.VERIFIED -> 0
            else -> R.drawable.lock
        }
        val labelTextStyle = when {
            wasReaderOrdered -> StripeDashboardStepValues.TextState.REGULAR
            kycStatus == StripeKycStatus.VERIFIED -> StripeDashboardStepValues.TextState.BOLD
            else -> StripeDashboardStepValues.TextState.LIGHT
        }
        val showDescription = kycStatus == StripeKycStatus.VERIFIED && !wasReaderOrdered
        val buttonLabel = resourcesResolver.getString(R.string.stripe_order)
        val showButtonDescription = wasReaderOrdered

        orderStepState.postValue(
            StripeDashboardStepValues(
                leadingIconRes = leadingIconRes,
                labelTextState = labelTextStyle,
                showDescription = showDescription,
                buttonLabel = buttonLabel,
                showButtonDescription = showButtonDescription
            )
        )
    }

    /**
     * The connect step is locked until a reader is ordered, and also while an update runs, when
     * the loader is shown. After ordering, a connected reader gives a tick; otherwise a
     * StripeReader cached under "stripe_last_device_id" gives a red warning.
     */
    private fun updateReaderStep() {
        val anyReaderConnected = isAnyReaderConnected()
        // True whenever any StripeReader is cached under this key; no elapsed time is checked
        // here.
        val notConnectedMoreThanHourAfterOrdering = cacheResolver.getSerializedObject(
            "stripe_last_device_id",
            StripeReader::class.java
        ) != null
        val isAnyReaderDuringUpdate = StripeUtils.stripeSerialDuringUpdate != null

        val showProgressWithLabel = if (wasReaderOrdered && isAnyReaderDuringUpdate) R.raw.loader else 0
        val leadingIconRes = when {
            !wasReaderOrdered -> R.drawable.lock
            isAnyReaderDuringUpdate -> R.drawable.lock
            anyReaderConnected -> R.drawable.tick_green
            notConnectedMoreThanHourAfterOrdering -> R.drawable.warning_icon_red
            else -> 0
        }
        val labelTextStyle = when {
            !wasReaderOrdered -> StripeDashboardStepValues.TextState.LIGHT
            anyReaderConnected && !isAnyReaderDuringUpdate -> StripeDashboardStepValues.TextState.REGULAR
            else -> StripeDashboardStepValues.TextState.BOLD
        }
        val showDescription = wasReaderOrdered && !anyReaderConnected
        val buttonLabel = resourcesResolver.getString(R.string.stripe_connect)
        val showButtonDescription =
            !isAnyReaderDuringUpdate && wasReaderOrdered && anyReaderConnected

        connectStepState.postValue(
            StripeDashboardStepValues(
                leadingIconRes = leadingIconRes,
                labelTextState = labelTextStyle,
                showProgressWithLabel = showProgressWithLabel,
                showDescription = showDescription,
                buttonLabel = buttonLabel,
                showButtonDescription = showButtonDescription
            )
        )

        // The popup is requested at most once per view model, the first time an ordered reader is
        // found unconnected.
        if (
            !anyReaderConnected &&
            wasReaderOrdered &&
            !wasPopupShown
        ) {
            wasPopupShown = true
            showPopupIfNeeded(BaseViewModel.PopupFlag(""))
        }
    }

    /**
     * The first-transaction step unlocks when connected via SDI, or when the SDK Terminal is
     * initialised with a connected reader, no update is running and a reader was ordered. The SDI
     * case does not check wasReaderOrdered; a locked step uses light text.
     */
    private fun updateFirstTransactionStep() {
        val leadingIconRes = if (
            // SDI
            !StripeSDIUtils.isConnectedViaSDI(cacheResolver) &&
            (
                // SDK
                !Terminal.isInitialized() ||
                    Terminal.getInstance().connectedReader == null ||
                    StripeUtils.stripeSerialDuringUpdate != null ||
                    !wasReaderOrdered
            )
        ) R.drawable.lock else 0
        val labelTextStyle = if (leadingIconRes == 0) {
            StripeDashboardStepValues.TextState.BOLD
        } else StripeDashboardStepValues.TextState.LIGHT

        firstTransactionStepState.postValue(
            StripeDashboardStepValues(
                leadingIconRes = leadingIconRes,
                labelTextState = labelTextStyle
            )
        )
    }

    /**
     * A non-OK result keeps the current connection. With SDI, the connection is dropped by
     * clearing the cached reader, with no SDK call; otherwise the SDK disconnect must succeed
     * before the next connection step runs.
     */
    private fun handleConfirmDisconnectingDialogResult(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) return

        // SDI
        if (StripeSDIUtils.isConnectedViaSDI(cacheResolver)) {
            cacheResolver.stripeLastConnectedReader = null
            showProgressDialog.postValue(false)
            tryToConnectNewReaderAfterDisconnecting()
            return
        }

        disconnectSDKReaderIfNeeded {
            tryToConnectNewReaderAfterDisconnecting()
        }
    }

    /**
     * Shows progress while the SDK disconnects. onSuccess runs only after a successful disconnect;
     * a failure just hides the progress, and the pending step is dropped.
     */
    private fun disconnectSDKReaderIfNeeded(onSuccess: () -> Unit) {
        showProgressDialog.postValue(true)
        StripeUtils.disconnectReader(
            callback = object : Callback {
                override fun onSuccess() {
                    showProgressDialog.postValue(false)
                    onSuccess()
                }

                override fun onFailure(e: TerminalException) {
                    showProgressDialog.postValue(false)
                }
            }
        )
    }

    /**
     * Continues after a confirmed disconnect. With no remembered reader, the device-type picker
     * opens. A Bluetooth reader with Bluetooth off opens the Bluetooth dialog and stays remembered
     * for handleStripeBluetoothModal; any other reader is connected and then cleared.
     */
    private fun tryToConnectNewReaderAfterDisconnecting() {
        val deviceToConnect = registeredReaderToConnectTo
        if (deviceToConnect == null) {
            navigateTo(StripeChooseDeviceDialogViewModel.EntryDataObject())
            return
        }
        if (
            deviceToConnect.deviceType.isBluetoothReader() &&
            !utilsResolver.isBluetoothEnabled()
        ) {
            navigateTo(StripeBluetoothDialogViewModel.EntryDataObject(registeredReaderToConnectTo?.deviceType))
            return
        }
        connectToSelectedReader(registeredReaderToConnectTo!!)
        registeredReaderToConnectTo = null
    }

    private fun handleConfirmResettingAccountDialogResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) requestResettingStripeAccount()
    }

    /**
     * A non-OK result keeps registeredReaderToConnectTo until the next connect action replaces or
     * clears it.
     */
    private fun handleStripeBluetoothModal(data: BaseExitDataObject) {
        if (!data.isResultOk()) return
        registeredReaderToConnectTo?.let { stripeReader ->
            connectToSelectedReader(stripeReader)
            registeredReaderToConnectTo = null
        }
    }

    /**
     * Opens the use-reader screen only for an OK result before the first transaction, with a
     * reader connected by SDK or SDI and no update running; the account is refreshed in every
     * case.
     */
    private fun handleConnectFlowResult(data: BaseExitDataObject) {
        if (
            data.isResultOk() &&
            stripeOnboardingStatus != StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION &&
            (
                StripeSDKUtils.isAnyReaderConnected() ||
                    StripeSDIUtils.isConnectedViaSDI(cacheResolver)
                ) &&
            StripeUtils.stripeSerialDuringUpdate == null
        ) {
            navigateTo(StripeUseReaderViewModel.EntryDataObject())
        }

        requestStripeAccount()
    }

    /**
     * M2 goes to the Bluetooth connect flow; every other type goes to the internet connect flow
     * with that type.
     */
    private fun handleSelectDeviceDialogResult(readerType: StripeReaderType) {
        val nextDataObject = when (readerType) {
            StripeReaderType.M2 -> StripeConnectBluetoothReaderViewModel.EntryDataObject()
            else -> StripeConnectInternetReaderViewModel.EntryDataObject(deviceType = readerType)
        }
        navigateTo(nextDataObject)
    }

    fun onContactUsClicked() {
        analyticsResolver.reportBCRContactUs()
    }

    /**
     * The state set here routes the dialog answer in legacyBeBackWithData to
     * handleConfirmResettingAccountDialogResult, which resets only on an OK result.
     */
    fun onAccountsResetClicked() {
        analyticsResolver.reportBCRResetAccountStarted()
        confirmWithImageState = ConfirmWithImageState.ResettingAccount
        goToConfirmWithImageDialogEvent.postValue(
            Event(
                ConfirmWithImageParams(
                    imageId = R.drawable.question_in_gray_circle,
                    title = resourcesResolver.getString(R.string.stripe_reset_account),
                    description = resourcesResolver.getString(R.string.stripe_reset_account_dsc),
                    positiveBtnText = resourcesResolver.getString(R.string.stripe_reset_account),
                    negativeBtnText = resourcesResolver.getString(R.string.go_back)
                )
            )
        )
    }

    /**
     * Before the first transaction, a finished software install with a reader still connected
     * moves the user on to the use-reader screen.
     */
    private fun onStripeSoftwareInstallationFinished() {
        if (
            stripeOnboardingStatus != StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION &&
            (StripeSDKUtils.isAnyReaderConnected() || StripeSDIUtils.isConnectedViaSDI(cacheResolver))
        ) {
            navigateTo(StripeUseReaderViewModel.EntryDataObject())
        }
        updateViews()
    }

    /**
     * Handles the SDK init callbacks. Success redraws the views. The first missing-location
     * callback opens the location screen, whose result retries init in beBackWithData, and a
     * second one closes the dashboard. A denied Bluetooth permission also closes it.
     */
    private fun initStripeSdk() {
        utilsResolver.tryToInitStripeTerminal(
            callback = object : StripeUtils.InitCallback {
                override fun onTerminalInit() {
                    updateViews()
                }
                override fun onLocationNotAvailable() {
                    if (alreadyTriedGainingLocationAccess) finishWithResult(ExitDataObject())
                    else {
                        alreadyTriedGainingLocationAccess = true
                        navigateTo(StripeLocationViewModel.EntryDataObject())
                    }
                }
                override fun onBluetoothPermissionDenied() {
                    backPressed()
                }
            }
        )
    }

    private fun addSimulatedReaderIfNeeded() {}

    private enum class ConfirmWithImageState {
        DisconnectingReader,
        ResettingAccount
    }

    companion object {
        /**
         * Delay in milliseconds between reader polls, so 10 seconds.
         */
        private const val STRIPE_READERS_STATUS_REFRESH_DELAY = 10_000
    }
}
