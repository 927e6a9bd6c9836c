/*
 * Drives a screen that lists the business's registered card readers in two groups: those that can
 * be connected now and those that cannot. On start it asks StripeUtils to disconnect a reader.
 * Whether that succeeds or fails, it then starts Bluetooth discovery through the Terminal SDK and
 * a timer that fetches the registered readers from the backend. Each fetch is matched against the
 * serial numbers found by the latest discovery and against WisePOS status, and the LiveData the
 * view observes is rebuilt from the result. Polling and discovery stop before moving to the
 * connect screen or the not-found modal, and beBackWithData restarts them when those screens
 * return.
 */
package net.quamera.business.mvvm.stripe

import androidx.lifecycle.MutableLiveData

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

import java.util.Timer
import java.util.TimerTask

import net.quamera.business.R
import net.quamera.business.data.BusyWisePosDataUtils
import net.quamera.business.data.InternalStripeReaderStatus
import net.quamera.business.lib.connection.request.business.stripe.StripeReaderRequest
import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeGetReadersResponse
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.lib.data.stripe.isBluetoothReader
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.stripe.StripeSDIUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.GrayLabelWithLoaderView
import net.quamera.business.views.stripe.StripeDeviceItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

class ReadersListViewModel : BaseViewModel<ReadersListViewModel.EntryDataObject>() {

    /**
     * Handle of the running discovery. It is null before the first discovery and after a
     * successful cancel.
     */
    private var cancelableBluetoothDiscovery: Cancelable? = null
    private var timer: Timer? = null
    /**
     * Bluetooth readers from the most recent discovery update. discoveryBluetoothListener writes
     * this list and each poll reads it.
     */
    private var availableBluetoothReaders: MutableList<Reader> = mutableListOf()
    private val availableDevicesValue = mutableListOf<StripeDeviceItemView.Params>()
    private val unavailableDevicesValue = mutableListOf<StripeDeviceItemView.Params>()
    private var registeredReaders: MutableList<StripeReader> = mutableListOf()
    /**
     * Cleared by stopPooling, so only one poll can open the not-found modal. A poll that finishes
     * after stopping renders the list instead.
     */
    private var poolActive = true

    /**
     * A flat adapter list: the loader header, the available items, the unavailable label, then the
     * unavailable items.
     */
    val devicesToDisplay = MutableLiveData<List<AdapterItemViewParams>>()
    val searchingDevicesLayoutVisibility = MutableLiveData<Boolean>()
    val devicesLayoutVisibility = MutableLiveData<Boolean>()
    val headerTitle = MutableLiveData<String>()

    override fun beBackWithData(data: BaseExitDataObject) {
        super.beBackWithData(data)
        when (data) {
            is StripeChooseReaderViewModel.ExitDataObject -> {
                // When this is true the connect flow has ended, so this screen closes as well.
                if (data.shouldFinishConnectionProcess) {
                    backPressed()
                } else {
                    // The user came back from the connect screen without finishing. Discovery and
                    // polling, both stopped before leaving, start again.
                    startBluetoothDiscovery()
                    startPooling()
                }
            }
            is StripeBluetoothDialogViewModel.ExitDataObject -> {
                this.handleStripeBluetoothModal(data)
            }
            is ReaderNotFoundViewModel.ExitDataObject -> {
                // A retry from the not-found modal puts the searching layout back and clears the
                // header before discovery and polling restart.
                if (data.isResultOk){
                    searchingDevicesLayoutVisibility.postValue(true)
                    devicesLayoutVisibility.postValue(false)
                    headerTitle.postValue("")
                    startBluetoothDiscovery()
                    startPooling()
                } else {
                    backPressed()
                }
            }
        }
    }

    /**
     * Restarts only discovery. Polling is left in whatever state it was in.
     */
    private fun handleStripeBluetoothModal(data: BaseExitDataObject) {
        if (data.isResultOk) {
            startBluetoothDiscovery()
        }
    }

    /**
     * Stops the timer and cancels discovery before returning an ExitDataObject to the caller.
     */
    override fun backPressed() {
        stopPooling()
        cancelBluetoothDiscovering()
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Discovery and polling start only after the disconnect attempt has ended.
        disconnectReaderIfNeeded {
            startBluetoothDiscovery()
            startPooling()
        }
    }

    private fun disconnectReaderIfNeeded(callback: () -> Unit) {
        StripeUtils.disconnectReader(object : Callback {
            override fun onSuccess() {
                callback()
            }

            // A failed disconnect is logged and then handled the same way as a success.
            override fun onFailure(e: TerminalException) {
                e.printStackTrace()
                callback()
            }
        })
    }

    /**
     * This is fixed-delay scheduling: the first fetch runs after 8000 ms, and each later one about
     * 3000 ms after the previous run, all on the Timer's background thread.
     */
    private fun startPooling() {
        poolActive = true
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                requestStripeRegisteredReaders()
            }
        }, READERS_SEARCHING_DELAY, UPDATE_READERS_STATUS_DELAY)
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is nulled and startPooling builds a
     * new one.
     */
    private fun stopPooling() {
        poolActive = false
        timer?.cancel()
        timer?.purge()
        timer = null
    }


    private fun requestStripeRegisteredReaders() {
        // Fetches the readers for the cached business id. An error response closes the screen
        // through backPressed.
        resolve(
            getRequestEndpoint(StripeReaderRequest::class.java).get(cacheResolver.getBusinessId()),
            { response: StripeGetReadersResponse ->
                BusyWisePosDataUtils.sendBCRTooLongBusyEventIfNeededAndUpdateCachedBusyWisePosList(
                    response.readers,
                    cacheResolver,
                    analyticsResolver,
                    localizationHelperResolver
                )
                // The list is replaced on every fetch, not merged. If readers is null the list
                // stays empty.
                registeredReaders.clear()
                response.readers?.let { registeredReaders.addAll(it) }
                updateRegisteredReaders()
            },
            false,
            { _: BaseResponse ->
                backPressed()
            }
        )
    }

    /**
     * Rebuilds both groups from scratch on every poll.
     */
    private fun updateRegisteredReaders() {
        unavailableDevicesValue.clear()
        availableDevicesValue.clear()

        // P400 readers are never listed.
        registeredReaders
            .filter { it.deviceType != StripeReaderType.P400 }
            .forEach { stripeReader ->
                when {
                    // A reader is available if its serial number is among the discovered Bluetooth
                    // readers, or if StripeSDIUtils reports the WisePOS as available. For example,
                    // with registered serials A and B and discovery finding only A, A becomes a
                    // connectable item and B becomes unavailable.
                    availableBluetoothReaders.any { it.serialNumber == stripeReader.serialNumber } ||
                            StripeSDIUtils.isWisePosAvailable(stripeReader) -> {
                        addAvailableDevice(stripeReader)
                    }
                    else -> {
                        addUnavailableDevice(stripeReader)
                    }
                }
            }
        // If no available devices found and there are no busy WisePOS, then open ReaderNotFoundModal
        if (availableDevicesValue.isEmpty() && registeredReaders.find { StripeSDIUtils.isWisePosBusy(it) } == null) {
            // The modal opens only if no available reader was found, no WisePOS is busy, and
            // polling has not already stopped. Otherwise the list is rendered, even if it is
            // empty.
            if (poolActive){
                stopPooling()
                // Navigation waits for the discovery cancel to finish, or for it to fail.
                cancelBluetoothDiscovering{
                    navigateTo(ReaderNotFoundViewModel.EntryDataObject())
                }
                // Returning here leaves the searching layout and header as they were behind the
                // modal.
                return
            }
        }
        // postValue is used because it can be called from any thread.
        searchingDevicesLayoutVisibility.postValue(false)
        devicesLayoutVisibility.postValue(true)

        headerTitle.postValue(resourcesResolver.getString(R.string.stripe_choose_primary))
        // The two label rows are always added, even when their group is empty.
        devicesToDisplay.postValue(mutableListOf<AdapterItemViewParams>().apply {
            add(
                GrayLabelWithLoaderView.Params(
                    VIEW_TYPE_GRAY_LABEL_WITH_LOADER,
                    resourcesResolver.getString(R.string.stripe_devices_available_to_connect)
                )
            )
            addAll(availableDevicesValue)
            add(
                TextItemViewParams(
                    VIEW_TYPE_GRAY_LABEL,
                    null,
                    resourcesResolver.getString(R.string.stripe_devices_unavailable_to_connect)
                )
            )
            addAll(unavailableDevicesValue)
        })
    }

    private fun addUnavailableDevice(stripeReader: StripeReader) {
        unavailableDevicesValue.add(
            StripeDeviceItemView.Params.create(
                VIEW_TYPE_STRIPE_DEVICE_ITEM,
                stripeReader,
                actionAllowed = false,
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
                readerStatus = if (StripeSDIUtils.isWisePosBusy(stripeReader)){
                    InternalStripeReaderStatus.TEMPORARY_BUSY
                } else {
                    InternalStripeReaderStatus.OFFLINE
                }
            )
        )
    }

    /**
     * Only available items get a click handler that starts the connect flow.
     */
    private fun addAvailableDevice(stripeReader: StripeReader) {

        availableDevicesValue.add(
            StripeDeviceItemView.Params.create(
                VIEW_TYPE_STRIPE_DEVICE_ITEM,
                stripeReader,
                actionAllowed = true,
                onConnectSelectedReaderClicked = { onConnectSelectedReaderClicked(stripeReader) },
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
                readerStatus = InternalStripeReaderStatus.READY_TO_CONNECT
            )
        )
    }

    private fun startBluetoothDiscovery() {
        // Discovered readers arrive through discoveryBluetoothListener. discoverCallback ignores
        // both the completion and any failure.
        cancelableBluetoothDiscovery = StripeUtils.discoverBluetoothDevices(
            discoveryBluetoothListener,
            discoverCallback
        )
    }

    private fun cancelBluetoothDiscovering(onSuccess: (() -> Unit)? = null) {
        // With no discovery running, the continuation runs at once. Otherwise it runs after
        // cancel ends; on failure the discovery reference is kept.
        if (cancelableBluetoothDiscovery == null) onSuccess?.invoke()
        // When the cancel succeeds, the discovered list is also cleared. After that, later polls
        // treat Bluetooth readers as unavailable until discovery runs again.
        cancelableBluetoothDiscovery?.cancel(object : Callback {
            override fun onSuccess() {
                cancelableBluetoothDiscovery = null
                availableBluetoothReaders.clear()
                onSuccess?.invoke()
            }

            override fun onFailure(e: TerminalException) {
                e.printStackTrace()
                onSuccess?.invoke()
            }
        })
    }

    private fun onConnectSelectedReaderClicked(stripeReader: StripeReader) {
        // Polling stops first. Navigation happens only when the reader has a deviceType.
        stopPooling()
        stripeReader.deviceType?.let { deviceType ->
            cancelBluetoothDiscovering {
                // The connect screen receives deviceType both directly and inside the Connecting
                // state, with a close button shown.
                navigateTo(
                    StripeChooseReaderViewModel.EntryDataObject(
                        deviceType,
                        StripeChooseReaderViewModel.State.Connecting(deviceType),
                        stripeReader,
                        showCloseButton = true
                    )
                )
            }
        }
    }

    private val discoveryBluetoothListener: DiscoveryListener = object :
        DiscoveryListener {
        // Each update replaces the whole list. It keeps only readers that have a serial number and
        // whose converted device type isBluetoothReader accepts.
        override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
            availableBluetoothReaders.apply {
                clear()
                addAll(readers.filter {
                    it.serialNumber != null &&
                            isBluetoothReader(StripeUtils.deviceTypeToReaderTypeConverter(it.deviceType))
                })
            }
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.READERS_LIST)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Discovery completion and failure are both ignored, so any error from discovery never reaches
     * this screen.
     */
    private val discoverCallback: Callback = object : Callback {
        override fun onSuccess() {}
        override fun onFailure(e: TerminalException) {}
    }

    companion object {
        /**
         * Item view-type ids carried by each params object in devicesToDisplay.
         */
        const val VIEW_TYPE_GRAY_LABEL_WITH_LOADER = 0
        const val VIEW_TYPE_STRIPE_DEVICE_ITEM = 1
        const val VIEW_TYPE_GRAY_LABEL = 2
        /**
         * Delays in milliseconds: 8000 before the first fetch and 3000 between fetches.
         */
        private const val READERS_SEARCHING_DELAY = 8000L
        private const val UPDATE_READERS_STATUS_DELAY = 3000L

    }
}
