/*
 * Drives the screen that finds, names and connects a Stripe Terminal card reader, then shows its
 * connecting, update, success or fail view. Each `State` subclass bundles the visibility flags,
 * text and image resources and analytics screen name for one step. Every handler first sets
 * `state` and then calls `updateViews`, which posts those values into the LiveData fields the view
 * observes. `start` either begins discovery or connects a reader passed in from the dashboard,
 * directly or through the SDI lookup, after fetching the account's integration mode for a new
 * internet reader. Terminal callbacks and `connectionListener` events then move `state` forward,
 * and all steps share the reader data held in `readerData`.
 */
package net.quamera.business.mvvm.stripe.bcr

import android.util.Log
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.MutableLiveData

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

import java.io.Serializable

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.WisePosSDIRequests
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeLabelUpdateRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeReaderRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeGetReadersResponse
import net.quamera.business.lib.data.business.ReaderLabel
import net.quamera.business.lib.data.business.pos.WisePosMode
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.lib.data.stripe.isBluetoothReader
import net.quamera.business.lib.data.stripe.isInternetReader
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.subscription.ContactUsViewModel
import net.quamera.business.receivers.StripeReceiver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.stripe.StripeSDIUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.stripe.StripeDeviceItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Besides driving the UI, this view model owns the retry fallbacks: dashboard connect, then the
 * SDI flag request, then the SDI lookup.
 */
class StripeChooseReaderViewModel : BaseViewModel<StripeChooseReaderViewModel.EntryDataObject>() {

    // whether any reader was found during discovery
    private var anyReaderFound = false

    // set after the first retry of connecting an internet reader
    private var retryInternetReaderConnectionFailed = false

    // reader picked manually by user
    private var bluetoothPickedReader: Reader? = null

    // name of M2 reader (used for labeling)
    private var pickedM2ReaderName = ""

    /**
     * Copied from the entry data in `start`. When true, `setSuccessOrFinishView` closes the screen
     * instead of showing the Success view.
     */
    private var shouldFinishViewAfterSuccessfulConnecting = false

    /**
     * Handle of the discovery started most recently. `cancelDiscovering` cancels it and clears it
     * to null only when the cancel succeeds.
     */
    var cancelable: Cancelable? = null

    /**
     * Set once a software installation starts. The delayed post-connect action then skips
     * `setSuccessOrFinishView`, so Success does not replace the Update view.
     */
    var installationStarted = false

    /**
     * Assigned first in `start`. `updateViews`, `reportEvent` and the listeners read it, so
     * `start` must run before any of them.
     */
    lateinit var state: State
    /**
     * Shared by discovery, connecting, retry and SDI lookup. It holds the reader type, the
     * filtered discovered readers and the reader being connected.
     */
    private var readerData = Data()

    /**
     * Rebuilt on every `updateViews` from `readerData.readers`. Only M2 items carry a connect
     * click handler.
     */
    val devicesToDisplay = MutableLiveData<List<StripeDeviceItemView.Params>>()
    val readerType = MutableLiveData<StripeReaderType>()
    val discoverLoaderVisibility = MutableLiveData<Boolean>()
    val nameReaderLabelVisibility = MutableLiveData<Boolean>()
    val connectM2ButtonVisibility = MutableLiveData<Boolean>()
    val discoverLayoutVisibility = MutableLiveData<Boolean>()
    val headerVisibility = MutableLiveData<Boolean>()
    val connectingLayoutVisibility = MutableLiveData<Boolean>()
    val finishLayoutVisibility = MutableLiveData<Boolean>()
    val failButtonsVisibility = MutableLiveData<Boolean>()
    val successButtonsVisibility = MutableLiveData<Boolean>()
    val progressVisibility = MutableLiveData<Boolean>()
    val continueUsingAppVisibility = MutableLiveData<Boolean>()
    val finishLayoutBackground = MutableLiveData<Int>()
    val headerDescription = MutableLiveData<String>()
    val headerTitle = MutableLiveData<String>()
    val connectingDescription = MutableLiveData<String>()
    val connectingTitle = MutableLiveData<String>()
    val finishTitle = MutableLiveData<String>()
    val finishDescription = MutableLiveData<String>()
    val labelError = MutableLiveData<String>()
    val finishIcon = MutableLiveData<Int>()
    val serialNumberImage = MutableLiveData<Int>()
    val updateProgress = MutableLiveData<String>()
    /**
     * Posted from `activityDestroyed`. It wraps `Unit` in an `Event`.
     */
    val unregisterStripeReceiverEvent = MutableLiveData<Event<Unit>>()
    /**
     * Posted when the user confirms a reader name or backs out of the naming step.
     */
    var hideSoftKeyboard = MutableLiveData<Unit>()

    /**
     * Turns connection status and software installation events into `state` changes. Each handler
     * ends by refreshing the views.
     */
    val connectionListener = object : StripeReceiver.Listener() {
        override fun onConnectionStatusChanged(connectionStatus: ConnectionStatus) {
            // The `when` yields the new state. CONNECTING gives Connecting, and CONNECTED gives
            // Success for internet readers or CheckForUpdates for the rest. NOT_CONNECTED gives
            // Fail, and any other status keeps the current state.
            this@StripeChooseReaderViewModel.state = when (connectionStatus) {
                ConnectionStatus.CONNECTING -> State.Connecting(readerData.readerType)
                ConnectionStatus.CONNECTED -> {
                    // A direct connection has been made, so the reader id cached by the SDI lookup
                    // is cleared.
                    cacheResolver.commitObjectAsJson("stripe_last_connected_wise_pos_via_sdi_id", null)
                    if (readerData.readerType.isInternetReader()) {
                        State.Success(readerData.readerType)
                    } else {
                        // label update and success view run 5 s after connecting
                        postDelayedAction(5000) {
                            // The label is sent only for an M2 that was picked from discovery, not
                            // for one passed in from the dashboard.
                            if (shouldRequestM2LabelUpdate()) {
                                requestM2LabelUpdate()
                            }
                            // If an installation began during the 5 s wait, the Update view stays
                            // on screen.
                            if (!installationStarted) {
                                setSuccessOrFinishView()
                            }
                        }
                        // CheckForUpdates is shown for the 5 s before the delayed action runs.
                        State.CheckForUpdates(readerData.readerType)

                    }
                }
                // An existing Fail is kept, so a low-battery Fail set earlier is not replaced by
                // the plain Fail texts.
                ConnectionStatus.NOT_CONNECTED ->
                    if (state !is State.Fail)
                        State.Fail(readerData.readerType)
                    else state
                else -> state
            }
            // Success goes through `setSuccessOrFinishView` so the finish-after-connect flag and
            // the view_opened event apply. Every other state only refreshes the views.
            if (state is State.Success) setSuccessOrFinishView() else updateViews()
        }

        // Opens the update-available screen. Its choice comes back through `beBackWithData`.
        override fun onSoftwareInstallationAvailable() {
            navigateTo(StripeUpdateAvailableViewModel.EntryDataObject())
        }

        // Setting the flag here stops the delayed post-connect action from replacing the Update
        // view.
        override fun onSoftwareInstallationStarted() {
            installationStarted = true
            state = State.Update(readerType = readerData.readerType)
            updateViews()
        }

        // Progress is written into the current Update instance, whose field is mutable, and is
        // ignored in any other state. For example, progress 40 makes `updateViews` format the
        // progress string with 40.
        override fun onSoftwareInstallationProgress(progress: Int) {
            (state as? State.Update)?.let {
                (state as State.Update).updateProgress = progress
                updateViews()
            }
        }

        // Sets Success directly and calls `updateViews`. It does not go through
        // `setSuccessOrFinishView`, so the finish flag is not checked and no view_opened event is
        // sent.
        override fun onSoftwareInstallationFinished() {
            state = State.Success(readerData.readerType)
            updateViews()
        }

        // The battery flag is true only when the connected reader passes both StripeUtils checks.
        // It selects the low-battery title and description in Fail.
        override fun onSoftwareInstallationFailed() {
            val wasBatteryError =
                StripeUtils.isBluetoothReader(Terminal.getInstance().connectedReader) && StripeUtils.isBatteryCharged(Terminal.getInstance().connectedReader)
            setFailStatusReportEventAndUpdateViews(wasBatteryError)
        }
    }

    /**
     * Used for dashboard connects. Success needs no action here because the CONNECTED status in
     * `connectionListener` moves the screen on.
     */
    private val internetReaderCallback = object : ReaderCallback {
        override fun onSuccess(reader: Reader) = Unit

        override fun onFailure(e: TerminalException) {
            // `retryInternetReaderConnectionFailed` is set by the first retry in `onRetryClicked`.
            // So a first failure shows Fail, and a failure after that retry goes to the SDI flag
            // request.
            if (readerData.readerType.isInternetReader() && retryInternetReaderConnectionFailed) {
                // the retry already failed - switch to connecting via SDI
                requestUpdateSDIFlag()
                return
            }
            // Any other failure shows the Fail view with the default texts.
            setFailStatusReportEventAndUpdateViews()

        }
    }

    /**
     * Replaces the list with readers that have a serial number and match the chosen reader type.
     * For example, while looking for an M2, a CHIPPER_2X reader is dropped but still makes
     * `anyReaderFound` true.
     */
    private val discoveryListener = object : DiscoveryListener {
        override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
            anyReaderFound = readers.isNotEmpty()
            readerData.readers.apply {
                clear()
                addAll(
                    readers.filter { it.serialNumber != null && it.deviceType == readerTypeToDeviceTypeConverter(readerData.readerType) }
                )
            }
            // An empty list keeps the discovery loader visible.
            updateViews()
        }
    }

    /**
     * Used for discovery and also passed to `tryConnectingToStripeReader`. Its failure branches
     * therefore also run for dashboard connects.
     */
    private val discoverCallback = object : Callback {
        override fun onSuccess() {
            Log.d("Stripe", "onSuccess: ")
        }

        override fun onFailure(e: TerminalException) {
            e.printStackTrace()
            // Failures are only re-routed while still in Discovering. A Bluetooth type that found
            // nothing opens the not-found screen. A Bluetooth type that saw any reader, or any
            // internet type, restarts discovery. Everything else shows Fail.
            when {
                // no bluetooth reader found at all
                readerData.readerType.isBluetoothReader() && !anyReaderFound && state is State.Discovering -> navigateTo(ReaderNotFoundViewModel.EntryDataObject())
                ((readerData.readerType.isBluetoothReader() && anyReaderFound) || readerData.readerType.isInternetReader()) && state is State.Discovering -> startDeviceDiscovery()
                else -> setFailStatusReportEventAndUpdateViews()
            }
        }
    }

    /**
     * Back-to-dashboard from the update screen closes the whole flow, and any other action acts
     * like back. An OK from the not-found screen restarts discovery, and any other result closes
     * the flow.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripeUpdateAvailableViewModel.ExitDataObject -> {
                if (data.action == StripeUpdateAvailableViewModel.Action.BACK_TO_DASHBOARD) {
                    finishConnectingProcess()
                } else {
                    backPressed()
                }
            }
            is ReaderNotFoundViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    startDeviceDiscovery()
                } else {
                    finishConnectingProcess()
                }
            }
        }
    }

    /**
     * Connecting and CheckForUpdates ignore back. Result states and Update cancel discovery and
     * close the flow. The naming step returns to the reader list.
     */
    override fun backPressed() {
        when (state) {
            is State.Discovering -> {
                reportEvent("cancel_clicked")
                // Closes with a default exit result, so `shouldFinishConnectionProcess` stays
                // false, unlike `finishConnectingProcess`.
                finishWithResult(ExitDataObject())
                Event(500 to { cancelDiscovering() })
            }
            is State.Connecting, is State.CheckForUpdates -> Unit
            is State.Success, is State.Fail, is State.Update -> {
                reportEvent("cancel_clicked")
                cancelDiscovering()
                finishConnectingProcess()
            }
            is State.NameBluetoothReader -> {
                reportEvent("cancel_clicked")
                hideSoftKeyboard.postValue(Unit)
                // Returns to the list without starting a new discovery. `bluetoothPickedReader`
                // and the typed name stay set.
                state = State.Discovering(readerData.readerType)
                reportEvent("view_opened")
                updateViews()
            }
        }
    }

    /**
     * Tells the observer to unregister through a one-off event.
     */
    override fun activityDestroyed() {
        unregisterStripeReceiverEvent.postValue(Event(Unit))
    }

    /**
     * The reader type and finish flag are set before `state`, because the State constructors and
     * `reportEvent` read `readerData.readerType`. A null entry state starts discovery. Otherwise
     * the dashboard reader takes priority over a new internet reader. If neither is given, only
     * the views are refreshed.
     */
    override fun start(data: EntryDataObject) {
        readerData.readerType = data.deviceType
        shouldFinishViewAfterSuccessfulConnecting = data.shouldFinishViewAfterSuccessfulConnecting
        state = data.state ?: State.Discovering(readerData.readerType)
        reportEvent("view_opened")
        if (state is State.Discovering) {
            startDeviceDiscovery()
        } else {
            data.deviceFromDashboardToConnectTo?.let {
                readerData.deviceFromDashboardToConnectTo = it
                // on SDI skip connecting and look the reader up via SDI
                if (StripeSDIUtils.isUsingSdi(cacheResolver, it))
                    requestConnectInternetReaderViaSDI()
                else
                    tryToConnectToReaderFromDashboard(it)
                // Set after the connect or lookup call is made and posted by the `updateViews`
                // below. Later callbacks replace it with a result state.
                state = State.Connecting(readerData.readerType)
            } ?: data.newInternetReaderToConnect?.let {
                readerData.newInternetReaderToConnect = it
                // first request stripe account to check whether to connect the reader via SDI
                requestStripeAccount()
            }
        }
        updateViews()
    }

    /**
     * Cancelling clears the reader list, so after a stop the discovery loader shows again.
     */
    override fun activityStopped() {
        super.activityStopped()
        cancelDiscovering()
        updateViews()
    }

    /**
     * Only stores the text. Validation happens in `connectM2Clicked`.
     */
    fun readerNameChanged(newReaderName: String) {
        if (newReaderName != pickedM2ReaderName)
            pickedM2ReaderName = newReaderName
    }

    /**
     * Only the keyboard's Done action is consumed, and it triggers the same path as the connect
     * button. Other actions return false.
     */
    fun onInputAction(actionId: Int): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                connectM2Clicked()
                return true
            }
        }
        return false
    }

    /**
     * A blank name, including one of only spaces, shows the error and stops. Without a picked
     * reader the keyboard is hidden and nothing connects.
     */
    fun connectM2Clicked() {
        if (pickedM2ReaderName.isBlank()) {
            labelError.postValue(resourcesResolver.getString(R.string.no_empty))
            return
        }
        hideSoftKeyboard.postValue(Unit)
        // The name stays in `pickedM2ReaderName` for the label request made after connecting.
        bluetoothPickedReader?.let {
            reportEvent("proceed_clicked")
            connectToReader(it)
        }
    }

    /**
     * Builds one click handler per listed reader. An M2 first opens the naming step and connects
     * later from `connectM2Clicked`, while other types connect at once.
     */
    private fun onDeviceConnectClicked(reader: Reader): () -> Unit =
        {
            bluetoothPickedReader = reader
            if (readerData.readerType == StripeReaderType.M2) {
                reportEvent("proceed_clicked")
                state = State.NameBluetoothReader()
                reportEvent("view_opened")
                updateViews()
            } else {
                bluetoothPickedReader?.let { reader -> connectToReader(reader) }
            }
        }


    /**
     * The list is cleared before cancelling, so the next `updateViews` shows the loader. A failed
     * cancel is ignored and keeps the handle.
     */
    private fun cancelDiscovering() {
        readerData.readers.clear()
        cancelable?.cancel(object : Callback {
            override fun onFailure(e: TerminalException) = Unit

            override fun onSuccess() {
                cancelable = null
            }
        })
    }

    /**
     * Reports the event and closes the flow with `shouldFinishConnectionProcess` set.
     */
    fun onOkClicked() {
        reportEvent("proceed_clicked")
        finishConnectingProcess()
    }

    /**
     * Retries the same target used before, in priority order: the dashboard reader, then the new
     * internet reader, then the picked Bluetooth reader. For a new internet reader, the first
     * retry tries a dashboard connect and sets the retry flag. If that fails too,
     * `internetReaderCallback` requests the SDI flag.
     */
    fun onRetryClicked() {
        reportEvent("retry_clicked")
        state = State.Connecting(readerData.readerType)
        updateViews()
        readerData.deviceFromDashboardToConnectTo?.let {
            if (StripeSDIUtils.isUsingSdi(cacheResolver, it)) {
                requestConnectInternetReaderViaSDI()
            } else {
                tryToConnectToReaderFromDashboard(it)
            }
        } ?: readerData.newInternetReaderToConnect?.let {
            //retry once from DashboardReader and if fail use sdi
            if (!retryInternetReaderConnectionFailed) {
                tryToConnectToReaderFromDashboard(it)
                retryInternetReaderConnectionFailed = true
            } else {
                // On later retries the SDI flag is requested only while it is off locally.
                // Otherwise the reader is looked up via SDI again.
                if (!StripeSDIUtils.isSDIEnabled(cacheResolver)) {
                    requestUpdateSDIFlag()
                } else {
                    requestConnectInternetReaderViaSDI()
                }
            }
        } ?: bluetoothPickedReader?.let {
            // The Connecting state was already set above, so this calls the resolver directly
            // instead of `connectToReader`.
            utilsResolver.connectBluetoothReader(it)
        }

    }

    /**
     * Same exit as OK, but with its own analytics event.
     */
    fun onNotNowClicked() {
        reportEvent("not_now_clicked")
        finishConnectingProcess()
    }

    /**
     * Same exit as `finishConnectingProcess`, but without an analytics event.
     */
    fun onContinueUsingAppClicked() {
        finishWithResult(ExitDataObject().apply { shouldFinishConnectionProcess = true })
    }

    fun onContactUsClicked() {
        reportEvent("contact_us_clicked")
        navigateTo(ContactUsViewModel.EntryDataObject())
    }

    /**
     * Used by the CONNECTED path, the delayed post-connect action and the SDI lookup. It is the
     * single place where the finish-after-connect flag is checked.
     */
    private fun setSuccessOrFinishView() {
        if (shouldFinishViewAfterSuccessfulConnecting) {
            finishConnectingProcess()
        } else {
            state = State.Success(readerData.readerType)
            reportEvent("view_opened")
            updateViews()
        }
    }

    /**
     * True only for an M2 connected from discovery, since dashboard readers leave
     * `bluetoothPickedReader` unset for naming.
     */
    private fun shouldRequestM2LabelUpdate() =
        readerData.readerType == StripeReaderType.M2 && readerData.deviceFromDashboardToConnectTo == null

    /**
     * Replaces `cancelable` with the new discovery's handle, so `cancelDiscovering` stops the
     * latest one. Results arrive through `discoveryListener` and `discoverCallback`.
     */
    private fun startDeviceDiscovery() {
        cancelable =
            StripeUtils.discoverDevices(readerData.readerType, discoveryListener, discoverCallback, 20)
    }

    /**
     * Only Bluetooth types start a connection here. For other types this just shows the Connecting
     * view.
     */
    private fun connectToReader(reader: Reader) {
        state = State.Connecting(readerData.readerType)
        updateViews()
        if (readerData.readerType.isBluetoothReader()) {
            utilsResolver.connectBluetoothReader(reader)
        }
    }

    /**
     * Connection results arrive through `discoverCallback`, `internetReaderCallback` and
     * `connectionListener`.
     */
    private fun tryToConnectToReaderFromDashboard(reader: StripeReader) {
        utilsResolver.tryConnectingToStripeReader(reader, discoverCallback, internetReaderCallback)
    }

    /**
     * Runs two requests in a row. It fetches the business's readers, matches the picked reader by
     * serial number, then PUTs the typed name as that reader's label. A failed request or no match
     * shows the name error toast, and the connection state is not touched.
     */
    private fun requestM2LabelUpdate() {
        // look up the picked reader's id to set its label
        val stripeReaderRequest = getRequestEndpoint(StripeReaderRequest::class.java)
        val getReader = stripeReaderRequest.get(cacheResolver.getBusinessId())
        resolve(getReader,
            { stripeReaderResponse: StripeGetReadersResponse ->
                val readerId =
                    stripeReaderResponse.readers?.firstOrNull { it.serialNumber == bluetoothPickedReader?.serialNumber }?.id
                if (readerId != null) {
                    val stripeLabelUpdateRequest =
                        getRequestEndpoint(StripeLabelUpdateRequest::class.java)
                    val updateLabel = stripeLabelUpdateRequest.put(cacheResolver.getBusinessId(),
                        readerId,
                        ReaderLabel(pickedM2ReaderName))
                    resolve(updateLabel,
                        {},
                        onFailure = {
                            showNameNotSetToastError()
                        })
                } else {
                    showNameNotSetToastError()
                }
            },
            onFailure = {
                showNameNotSetToastError()
            })
    }

    /**
     * With integration mode SDK, the new internet reader is connected through the Terminal. Any
     * other mode goes to the SDI lookup. A failed request acts like back; with state set to
     * Connecting in `start`, back does nothing.
     */
    private fun requestStripeAccount() {
        resolve(
            getRequestEndpoint(StripeAccountRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { stripeAccount: StripeAccountResponse ->
                if (stripeAccount.integrationMode == WisePosMode.SDK) {
                    // if the integration mode is SDK try connect to reader via Dashboard
                    readerData.newInternetReaderToConnect?.let { tryToConnectToReaderFromDashboard(it) }
                } else {
                    // Otherwise connect the reader via SDI
                    requestConnectInternetReaderViaSDI()
                }
            },
            onFailure = {
                // something went wrong during Stripe Account request, fallback to backPressed
                backPressed()
            }
        )
    }

    /**
     * Success here depends only on the backend reader list, and no Terminal connection is made.
     * The serial is taken from the new internet reader, or failing that the dashboard reader. An
     * available reader is cached as the last connected reader before Success. A null reader list
     * changes nothing.
     */
    private fun requestConnectInternetReaderViaSDI() {
        val stripeReadersRequest = getRequestEndpoint(StripeReaderRequest::class.java)
        resolve(stripeReadersRequest.get(cacheResolver.getBusinessId()),
            { response: StripeGetReadersResponse ->

                response.readers?.let { readers ->
                    val deviceSerialNumber =
                        readerData.newInternetReaderToConnect?.serialNumber
                            ?: readerData.deviceFromDashboardToConnectTo?.serialNumber

                    val reader = readers.first { it.serialNumber == deviceSerialNumber }
                    if (StripeSDIUtils.isWisePosAvailable(reader)) {
                        reader.serialNumber?.let { cacheResolver.commitObjectAsJson("stripe_last_connected_wise_pos_via_sdi_id", it) }
                        cacheResolver.setStripeLastConnectedReader(reader)
                        setSuccessOrFinishView()
                    } else {
                        setFailStatusReportEventAndUpdateViews(wasBatteryError = false)
                    }
                }
            }, onFailure = { setFailStatusReportEventAndUpdateViews() })
    }


    /**
     * Shared fail path. It sets Fail with the given battery flag, logs view_opened for the Fail
     * screen name, and refreshes the views.
     */
    private fun setFailStatusReportEventAndUpdateViews(wasBatteryError: Boolean = false) {
        state = State.Fail(readerData.readerType, wasBatteryError)
        reportEvent("view_opened")
        updateViews()
    }

    /**
     * Reached after a new internet reader fails its retry, and from `onRetryClicked` while the
     * local SDI flag is off.
     */
    private fun requestUpdateSDIFlag() {
        val updateSDIFlagRequest = getRequestEndpoint(WisePosSDIRequests::class.java)
        val request = updateSDIFlagRequest.changeFlag(cacheResolver.getBusinessId())
        // The server flag is changed first, and only on success is the local flag set and the SDI
        // lookup started. A failed request shows Fail.
        resolve(request, {
            cacheResolver.setFlag("stripe_wise_pos_sdi", true)
            requestConnectInternetReaderViaSDI()
        }, onFailure = { setFailStatusReportEventAndUpdateViews() })
    }

    private fun showNameNotSetToastError() {
        showErrorToast(resourcesResolver.getString(R.string.stripe_m2_name_set_error))
    }

    /**
     * Maps the app's reader type to the Terminal device type used to filter discovery results. For
     * example, BB_POS maps to CHIPPER_2X, and types not listed map to UNKNOWN.
     */
    private fun readerTypeToDeviceTypeConverter(stripeReaderType: StripeReaderType?) =
        when (stripeReaderType) {
            null -> null
            StripeReaderType.M2 -> DeviceType.STRIPE_M2
            StripeReaderType.BB_POS -> DeviceType.CHIPPER_2X
            StripeReaderType.WISE_POS -> DeviceType.WISEPOS_E
            else -> DeviceType.UNKNOWN
        }

    /**
     * Pushes all of the current `state` and `readerData` into the LiveData fields with
     * `postValue`. It is called after every state change, and only the reader type is skipped when
     * null.
     */
    private fun updateViews() {
        readerData.readerType?.let { readerType.postValue(it) }
        // The loader stays visible while no matching reader is listed, including after
        // `cancelDiscovering` clears the list.
        discoverLoaderVisibility.postValue(readerData.readers.isEmpty())

        // Filters again by device type. Non-M2 types get a generic item built without the reader
        // or a click handler.
        devicesToDisplay.postValue(
            readerData.readers
                .filter { it.deviceType == readerTypeToDeviceTypeConverter(readerData.readerType) }
                .map {
                    if (readerData.readerType == StripeReaderType.M2) {
                        StripeDeviceItemView.Params.createForStripeM2(
                            it,
                            onDeviceConnectClicked(it),
                            resourcesResolver,
                            utilsResolver
                        )
                    } else {
                        StripeDeviceItemView.Params.createForUnknownReader(
                            resourcesResolver,
                            utilsResolver
                        )
                    }
                }
        )

        discoverLayoutVisibility.postValue(state.discoverLayoutVisibility)
        headerVisibility.postValue(state.headerVisibility)
        nameReaderLabelVisibility.postValue(state.nameReaderLayoutVisibility)
        connectM2ButtonVisibility.postValue(state.connectM2ButtonVisibility)
        connectingLayoutVisibility.postValue(state.connectingLayoutVisibility)
        finishLayoutVisibility.postValue(state.finishLayoutVisibility)
        finishLayoutBackground.postValue(state.finishLayoutBackground)
        serialNumberImage.postValue(state.serialNumberImage)
        failButtonsVisibility.postValue(state.failButtonsVisibility)
        successButtonsVisibility.postValue(state.successButtonsVisibility)
        continueUsingAppVisibility.postValue(state.continueUsingAppVisibility)
        progressVisibility.postValue(state.progressVisibility)
        // Formatted on every refresh. Outside Update the progress value is the default 0.
        updateProgress.postValue(
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.stripe_updating_progress),
                state.updateProgress
            )
        )
        // Unlike the fields below, a zero description clears this text to an empty string.
        val descriptionRes = state.connectingDescription
        connectingDescription.postValue(if (descriptionRes != 0) resourcesResolver.getString(descriptionRes) else "")
        // a resource id of 0 means "not set" and leaves the value unchanged
        state.connectingTitle.takeIf { it != 0 }?.let { connectingTitle.postValue(resourcesResolver.getString(it)) }
        state.headerDescription.takeIf { it != 0 }?.let { headerDescription.postValue(resourcesResolver.getString(it)) }
        state.headerTitle.takeIf { it != 0 }?.let { headerTitle.postValue(resourcesResolver.getString(it)) }
        state.finishTitle.takeIf { it != 0 }?.let { finishTitle.postValue(resourcesResolver.getString(it)) }
        state.finishDescription.takeIf { it != 0 }?.let {
            finishDescription.postValue(
                resourcesResolver.getString(
                    it
                )
            )
        }
        // Posted even when zero, unlike the text fields above.
        finishIcon.postValue(state.finishIcon)
    }

    /**
     * Closes the screen with `shouldFinishConnectionProcess` set, so the caller can end the whole
     * connecting flow.
     */
    private fun finishConnectingProcess() {
        finishWithResult(ExitDataObject().apply { shouldFinishConnectionProcess = true })
    }

    /**
     * Only states with a screen name report. Connecting, CheckForUpdates, Update, non-M2
     * Discovering and BB_POS results send nothing.
     */
    private fun reportEvent(eventAction: String) {
        state.screenName?.let {
            analyticsResolver.reportQuameraCardReaderAction(
                eventAction,
                screenName = it,
                readerType = readerData.readerType?.value
            )
        }
    }

    /**
     * A null `state` makes `start` run discovery. With a state, `deviceFromDashboardToConnectTo`
     * is used before `newInternetReaderToConnect`.
     */
    class EntryDataObject(
        val deviceType: StripeReaderType,
        val state: State? = null,
        val deviceFromDashboardToConnectTo: StripeReader? = null,
        val newInternetReaderToConnect: StripeReader? = null,
        val shouldFinishViewAfterSuccessfulConnecting: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_CHOOSE_READER)

    /**
     * `shouldFinishConnectionProcess` is true for the finishing exits and false for back from
     * discovery.
     */
    class ExitDataObject(
        var shouldFinishConnectionProcess: Boolean = false,
    ) : BaseExitDataObject()

    /**
     * Mutable per-screen data. `readers` is cleared and refilled in place by discovery and cleared
     * on cancel.
     */
    inner class Data(
        var readerType: StripeReaderType? = null,
        val readers: ArrayList<Reader> = ArrayList(),
        var deviceFromDashboardToConnectTo: StripeReader? = null,
        var newInternetReaderToConnect: StripeReader? = null
    )

    /**
     * Each subclass fixes its step's view values through this constructor. False, 0 and white are
     * the hidden or unset defaults, and `updateViews` leaves most zero text ids unposted.
     * `updateProgress` is the only field changed after construction.
     */
    sealed class State(
        var discoverLayoutVisibility: Boolean = false,
        var nameReaderLayoutVisibility: Boolean = false,
        var connectingLayoutVisibility: Boolean = false,
        var finishLayoutVisibility: Boolean = false,
        var failButtonsVisibility: Boolean = false,
        var successButtonsVisibility: Boolean = false,
        var progressVisibility: Boolean = false,
        var continueUsingAppVisibility: Boolean = false,
        var finishLayoutBackground: Int = R.color.white,
        var headerDescription: Int = 0,
        var connectingTitle: Int = 0,
        var connectingDescription: Int = 0,
        var finishTitle: Int = 0,
        var finishDescription: Int = 0,
        var finishIcon: Int = 0,
        var serialNumberImage: Int = 0,
        var updateProgress: Int = 0,
        var headerTitle: Int = 0,
        var connectM2ButtonVisibility: Boolean = false,
        var headerVisibility: Boolean = false,
        val screenName: String?=null
    ) : Serializable {

        // M2 gets its own description, serial number image and screen name. Other types use the
        // WisePOS description, no image and no analytics.
        class Discovering(readerType: StripeReaderType?) : State(
            headerVisibility = true,
            discoverLayoutVisibility = true,
            headerDescription = if(readerType==StripeReaderType.M2) R.string.stripe_choose_reader_m2_dsc else R.string.stripe_choose_reader_wiespos_dsc,
            headerTitle = R.string.stripe_choose_reader,
            serialNumberImage = if(readerType== StripeReaderType.M2) R.drawable.m2_serial_no else 0,
            screenName = if(readerType==StripeReaderType.M2) "choose_card_reader" else null
        )

        // Shows the name input and connect button for the M2 picked from the list.
        class NameBluetoothReader : State(
            headerVisibility = true,
            nameReaderLayoutVisibility = true,
            connectM2ButtonVisibility = true,
            headerDescription = R.string.stripe_name_m2_reader_dsc,
            headerTitle = R.string.stripe_name_your_reader,
            screenName = "name_your_card_reader_m2"
        )

        // Types not listed fall back to the WisePOS description.
        class Connecting(readerType: StripeReaderType?) : State(
            screenName = null,
            connectingLayoutVisibility = true,
            connectingTitle = R.string.stripe_connecting,
            connectingDescription = when (readerType){
                StripeReaderType.M2 -> R.string.stripe_connecting_m2_dsc
                StripeReaderType.WISE_POS -> R.string.stripe_connecting_wisepos_dsc
                StripeReaderType.BB_POS -> R.string.stripe_connecting_bbpos_dsc
                else -> R.string.stripe_connecting_wisepos_dsc
            }
        )

        // Shown while the 5 s post-connect delay for Bluetooth readers runs.
        class CheckForUpdates(readerType: StripeReaderType?) : State(
            connectingLayoutVisibility = true,
            connectingTitle = R.string.stripe_checking_updates,
            connectingDescription = if(readerType==StripeReaderType.M2) R.string.stripe_m2_checking_for_updates else R.string.stripe_checking_updates_dsc,
        )

        // Green result view with success buttons. Only M2 and WISE_POS have screen names.
        class Success(readerType: StripeReaderType?) : State(
            finishLayoutVisibility = true,
            finishLayoutBackground = R.color.green_status,
            successButtonsVisibility = true,
            finishTitle = R.string.stripe_connecting_success,
            finishDescription = R.string.stripe_connecting_success_dsc,
            finishIcon = R.drawable.status_success,
            screenName = when(readerType){
                StripeReaderType.M2 -> "reader_status_connected_m2"
                StripeReaderType.WISE_POS -> "reader_status_connected_wisepos"
                else -> null
            }
        )

        // Keeps the connecting layout and adds the progress bar and the continue-using-app button.
        // `updateProgress` starts at the given value and is then updated in place.
        class Update(updateProgress: Int = 0, readerType: StripeReaderType?) : State(
            connectingLayoutVisibility = true,
            progressVisibility = true,
            continueUsingAppVisibility = true,
            connectingTitle = R.string.stripe_updating,
            connectingDescription = if(readerType==StripeReaderType.M2) R.string.stripe_m2_updating else  R.string.stripe_update_dsc,
            updateProgress = updateProgress,
        )

        // Red result view with retry buttons. The battery flag switches both the title and the
        // description to their low-battery variants.
        class Fail(readerType: StripeReaderType?, wasBatteryError:Boolean=false) : State(
            screenName = when(readerType) {
                StripeReaderType.WISE_POS -> "reader_status_failed_wisepos"
                StripeReaderType.M2 -> "reader_status_failed_m2"
                else -> null
            },
            finishLayoutVisibility = true,
            finishLayoutBackground = R.color.red_status,
            finishIcon = R.drawable.status_failed,
            failButtonsVisibility = true,
            finishTitle = if(wasBatteryError) R.string.stripe_connecting_fail_low_battery else R.string.stripe_connecting_fail,
            finishDescription = if(wasBatteryError) R.string.stripe_connecting_fail_low_battery_dsc else R.string.stripe_connecting_fail_dsc,
        )
    }
}
