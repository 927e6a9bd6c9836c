/*
 * Lists the business's registered card readers, split into connectable and unavailable ones, by
 * merging a Stripe Bluetooth discovery running in the background with a server reader list that is
 * polled on a timer. start first disconnects any current reader, then begins discovery and
 * polling. Each poll response rebuilds both lists from the latest Bluetooth snapshot and posts
 * them to LiveData. When nothing is available and no WisePOS is busy, polling and discovery stop
 * and the reader-not-found screen opens. Tapping an available reader stops everything and opens
 * the connect flow, and results from the screens it opens either restart the search or leave.
 */
package net.quamera.business.mvvm.stripe.bcr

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
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ReadersListViewModel : BaseViewModel<ReadersListViewModel.EntryDataObject>() {
    companion object {
        const val VIEW_TYPE_GRAY_LABEL_WITH_LOADER = 0
        const val VIEW_TYPE_STRIPE_DEVICE_ITEM = 1
        const val VIEW_TYPE_GRAY_LABEL = 2

        /**
         * The first poll runs 8000 ms after startPooling, which gives discovery time to find
         * readers. Later polls follow every 3000 ms, so they run at about 8 s, 11 s, 14 s and so
         * on.
         */
        private const val READERS_SEARCHING_DELAY = 8000L // 8 seconds
        private const val UPDATE_READERS_STATUS_DELAY = 3000L // 3 seconds
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.READERS_LIST)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Handle of the running discovery. startBluetoothDiscovery sets it and only a successful
     * cancel clears it, so cancelBluetoothDiscovering treats null as "nothing to cancel".
     */
    private var cancelableBluetoothDiscovery: Cancelable? = null
    private var timer: Timer? = null
    /**
     * Latest snapshot from the discovery listener, replaced as a whole on each update. Each poll
     * reads it to decide which registered readers are reachable over Bluetooth.
     */
    private var availableBluetoothReaders: MutableList<Reader> = mutableListOf()

    private val availableDevicesValue = mutableListOf<StripeDeviceItemView.Params>()
    private val unavailableDevicesValue = mutableListOf<StripeDeviceItemView.Params>()
    private var registeredReaders = mutableListOf<StripeReader>()
    /**
     * Guards the not-found navigation. stopPooling sets it to false, so a poll response that
     * arrives after polling has stopped cannot navigate a second time.
     */
    private var poolActive: Boolean = true

    val devicesToDisplay = MutableLiveData<List<AdapterItemViewParams>>()
    val searchingDevicesLayoutVisibility = MutableLiveData<Boolean>()
    val devicesLayoutVisibility = MutableLiveData<Boolean>()
    val headerTitle = MutableLiveData<String>()

    /**
     * Readers without a serial number can never match a registered reader, so they are dropped.
     * Because the list is replaced rather than merged, a reader missing from a newer update stops
     * counting as available.
     */
    private val discoveryBluetoothListener = object : DiscoveryListener {
        override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
            availableBluetoothReaders.clear()
            availableBluetoothReaders.addAll(
                readers.filter { it.serialNumber != null && StripeUtils.deviceTypeToReaderTypeConverter(it.deviceType).isBluetoothReader() })
        }
    }

    /**
     * Discovery results and failures are ignored here. If discovery fails, the snapshot stays
     * empty and Bluetooth readers show as unavailable.
     */
    private val discoverCallback = object : Callback {
        override fun onSuccess() {}

        override fun onFailure(e: TerminalException) {}
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        when (data) {
            is StripeChooseReaderViewModel.ExitDataObject -> {
                // Polling and discovery were stopped before the chooser opened, so they are
                // restarted here unless the connection process should end.
                if (data.shouldFinishConnectionProcess) {
                    backPressed()
                } else {
                    startBluetoothDiscovery()
                    startPooling()
                }
            }

            is StripeBluetoothDialogViewModel.ExitDataObject -> handleStripeBluetoothModal(data)

            is ReaderNotFoundViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Puts the screen back into its searching state with an empty header before
                    // the search starts again.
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

    private fun handleStripeBluetoothModal(data: BaseExitDataObject) {
        // Only discovery restarts here, and polling is left as it was.
        if (data.isResultOk()) {
            startBluetoothDiscovery()
        }
    }

    override fun backPressed() {
        // Polling stops before discovery is cancelled, so no further polls are scheduled while the
        // screen finishes with an empty ExitDataObject.
        stopPooling()
        cancelBluetoothDiscovering()
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Discovery and polling begin only in the disconnect callback, which runs on success and
        // on failure alike.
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

            override fun onFailure(e: TerminalException) {
                e.printStackTrace()
                callback()
            }
        })
    }

    private fun startPooling() {
        poolActive = true
        // Every call creates a new Timer. The task runs on the Timer's own thread, which is why
        // the results are later posted with postValue.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    requestStripeRegisteredReaders()
                }
            }, READERS_SEARCHING_DELAY, UPDATE_READERS_STATUS_DELAY)
        }
    }

    private fun stopPooling() {
        // This is set before the timer is cancelled, so a response already in flight skips the
        // not-found branch. purge then drops the cancelled task.
        poolActive = false
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun requestStripeRegisteredReaders() {
        // The request uses the cached business id. On success the readers are first handed to
        // BusyWisePosDataUtils together with the cache, analytics and localization resolvers, and
        // then replace registeredReaders. Any error response leaves the screen through
        // backPressed.
        resolve(
            getRequestEndpoint(StripeReaderRequest::class.java).get(
                cacheResolver.getBusinessId()
            ), { response: StripeGetReadersResponse ->
                BusyWisePosDataUtils.sendBCRTooLongBusyEventIfNeededAndUpdateCachedBusyWisePosList(
                    response.readers,
                    cacheResolver,
                    analyticsResolver,
                    localizationHelperResolver
                )
                registeredReaders.clear()
                // A null readers list leaves registeredReaders empty, which leads to the not-found
                // branch while polling is active.
                response.readers?.let { registeredReaders.addAll(it) }
                updateRegisteredReaders()
            }, false, { _: BaseResponse ->
                backPressed()
            }
        )
    }

    private fun updateRegisteredReaders() {
        unavailableDevicesValue.clear()
        availableDevicesValue.clear()

        // A reader counts as available when it was found over Bluetooth or is reported as an available WisePOS
        registeredReaders.forEach { stripeReader ->
            if (stripeReader.deviceType != StripeReaderType.P400) {
                if (availableBluetoothReaders.any { it.serialNumber == stripeReader.serialNumber } || StripeSDIUtils.isWisePosAvailable(
                        stripeReader
                    )
                ) {
                    addAvailableDevice(stripeReader)
                } else {
                    addUnavailableDevice(stripeReader)
                }
            }
        }

        // If no reader is available but one WisePOS is busy, the list is still shown, with that
        // reader under the unavailable heading. Navigation waits for the discovery cancel
        // callback, or happens at once when no discovery handle exists.
        if (availableDevicesValue.isEmpty() && registeredReaders.none { StripeSDIUtils.isWisePosBusy(it) } && poolActive) {
            stopPooling()
            cancelBluetoothDiscovering {
                navigateTo(ReaderNotFoundViewModel.EntryDataObject())
            }
        } else {
            searchingDevicesLayoutVisibility.postValue(false)
            devicesLayoutVisibility.postValue(true)

            headerTitle.postValue(resourcesResolver.getString(R.string.stripe_choose_primary))

            // The items follow a fixed order: the loader label, the available readers, the gray
            // label, then the unavailable readers. Both labels are added even when their section
            // is empty.
            val items = mutableListOf<AdapterItemViewParams>()
            items.add(
                GrayLabelWithLoaderView.Params(
                    VIEW_TYPE_GRAY_LABEL_WITH_LOADER,
                    resourcesResolver.getString(R.string.stripe_devices_available_to_connect)
                )
            )

            items.addAll(
                availableDevicesValue
            )

            items.add(
                TextItemViewParams(
                    VIEW_TYPE_GRAY_LABEL,
                    text = resourcesResolver.getString(R.string.stripe_devices_unavailable_to_connect)
                )
            )

            items.addAll(
                unavailableDevicesValue
            )

            devicesToDisplay.postValue(items)
        }
    }

    private fun addUnavailableDevice(stripeReader: StripeReader) {
        // Unavailable readers cannot be connected. A busy WisePOS is marked TEMPORARY_BUSY and
        // every other reader OFFLINE.
        unavailableDevicesValue.add(
            StripeDeviceItemView.Params.create(
                VIEW_TYPE_STRIPE_DEVICE_ITEM,
                stripeReader,
                isConnectEnabled = false,
                onConnectClick = null,
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
                if (StripeSDIUtils.isWisePosBusy(stripeReader)) InternalStripeReaderStatus.TEMPORARY_BUSY else InternalStripeReaderStatus.OFFLINE
            )
        )
    }

    private fun addAvailableDevice(stripeReader: StripeReader) {
        // The click lambda captures this reader, so a tap connects exactly the reader the row was
        // built from.
        availableDevicesValue.add(
            StripeDeviceItemView.Params.create(
                VIEW_TYPE_STRIPE_DEVICE_ITEM,
                stripeReader,
                isConnectEnabled = true,
                onConnectClick = { onConnectSelectedReaderClicked(stripeReader) },
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
                InternalStripeReaderStatus.READY_TO_CONNECT
            )
        )
    }

    private fun startBluetoothDiscovery() {
        // The new handle replaces any earlier one.
        cancelableBluetoothDiscovery = StripeUtils.discoverBluetoothDevices(
            discoveryBluetoothListener, discoverCallback
        )
    }

    private fun cancelBluetoothDiscovering(onSuccess: (() -> Unit)? = null) {
        // With no handle, the callback runs at once, and the cancel call below does nothing
        // because of the ?. operator.
        if (cancelableBluetoothDiscovery == null && onSuccess != null) {
            onSuccess.invoke()
        }
        // On failure the handle and the discovered readers are kept, and onSuccess is still called.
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
        // Polling stops first, so a late poll cannot rebuild the list or open the not-found screen
        // while leaving.
        stopPooling()
        // Navigation happens only when the reader has a device type. Otherwise polling stops and
        // nothing else happens.
        stripeReader.deviceType?.let { deviceType ->
            cancelBluetoothDiscovering {
                // The chooser starts directly in its Connecting state for the chosen reader. When
                // it returns, beBackWithData checks shouldFinishConnectionProcess to decide
                // whether to leave or to restart the search.
                navigateTo(
                    StripeChooseReaderViewModel.EntryDataObject(
                        deviceType = deviceType,
                        state = StripeChooseReaderViewModel.State.Connecting(
                            deviceType
                        ),
                        deviceFromDashboardToConnectTo = stripeReader,
                        shouldFinishViewAfterSuccessfulConnecting = true
                    )
                )
            }
        }
    }
}
