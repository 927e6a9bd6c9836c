/*
 * Wraps the Stripe Terminal singleton for one activity: it initializes the Terminal once a
 * location fix arrives, discovers Bluetooth readers, connects to one by serial number,
 * disconnects, and cancels discovery or payment collection. A single optional stripeCallback
 * receives every StripeCallbackData notification, whether raised by the token provider, the
 * Bluetooth reader listener or other callers of notifyStripeCallback. Discovery, connection and
 * disconnection first check Terminal.isInitialized and do nothing otherwise, so initStripeTerminal
 * must succeed before they have any effect. The Cancelable handles for discovery and payment
 * collection are kept here so that the cancel methods can reach them later.
 */
package net.quamera.business.tablet.webviewinterface.stripe.utils

import android.app.Activity
import android.location.Location

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel

import net.quamera.business.QuameraApplication
import net.quamera.business.tablet.utils.TabletStripeReaderListener
import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData
import net.quamera.business.utils.DatadogUtils
import net.quamera.common.base.utils.LocationUtils

class TabletStripeHelper(private val activity: Activity) {

    /**
     * Lazy, so the provider is created on first use, at Terminal.init, and stays the same instance
     * afterwards; postCallback on it therefore reaches the callback the SDK passed to
     * fetchConnectionToken.
     */
    val stripeTokenProvider by lazy { TabletStripeTokenProvider(this) }

    /**
     * Set by callers while a payment collection runs; it is cleared only when cancelCollectPayment
     * succeeds.
     */
    var collectPaymentMethod: Cancelable? = null
    var isAfterConnectionReader: Boolean = false

    /**
     * Handle from the latest discoverReaders call; it is null when the Terminal was not
     * initialized or after a successful cancel.
     */
    private var readerDiscovery: Cancelable? = null
    /**
     * Holds one listener at a time: a new value replaces the old one, and null drops all
     * notifications.
     */
    private var stripeCallback: ((StripeCallbackData) -> Unit)? = null

    fun setStripeCallback(callback: ((StripeCallbackData) -> Unit)?) {
        this.stripeCallback = callback
    }

    fun notifyStripeCallback(
        name: StripeCallbackData.Name,
        extraParams: StripeCallbackData.ExtraParams = StripeCallbackData.EmptyExtraParams()
    ) {
        // Wraps name and extras into one StripeCallbackData; with no extras an EmptyExtraParams is
        // sent, and nothing happens when no callback is set.
        stripeCallback?.invoke(StripeCallbackData(name, extraParams))
    }

    fun initStripeTerminal(failureCallback: () -> Unit = {}, successCallback: () -> Unit) {
        // When the Terminal is already initialized, location is skipped and success is reported at
        // once, so repeated calls do not initialize twice.
        if (!Terminal.isInitialized()) {
            // Terminal is initialized only after a location is obtained. If location fails,
            // failureCallback runs instead of successCallback.
            LocationUtils.requestLocation(activity, true, false, 4, object : LocationUtils.OnLocationListener {
                override fun onLocationReady(location: Location) {
                    try {
                        // The Terminal receives the application context rather than the activity,
                        // together with the lazy token provider and a TabletStripeReaderListener
                        // bound to this helper.
                        Terminal.init(
                            QuameraApplication.getInstance().applicationContext,
                            LogLevel.INFO,
                            stripeTokenProvider,
                            TabletStripeReaderListener(this@TabletStripeHelper),
                            null,
                            LocaleConfig.CardLanguagePreferenceIfAvailable
                        )
                        successCallback()
                    } catch (e: Exception) {
                        // If init throws, the error is reported and successCallback is
                        // skipped.
                        e.printStackTrace()
                        DatadogUtils.reportException(e)
                    }
                }

                override fun onLocationFailed(reason: LocationUtils.FailureReason) = failureCallback()
            })
        } else {
            successCallback()
        }
    }

    fun discoverBluetoothReaders(
        discoveryListener: DiscoveryListener,
        callback: Callback,
        discoveryTimeout: Int = 0,
        isSimulated: Boolean = false
    ) {
        // A new discovery overwrites the stored handle without cancelling the previous one.
        readerDiscovery = if (Terminal.isInitialized()) {
            // Discovered readers go to discoveryListener, and the end or failure of discovery goes
            // to callback.
            Terminal.getInstance().discoverReaders(
                DiscoveryConfiguration.BluetoothDiscoveryConfiguration(
                    discoveryTimeout,
                    isSimulated
                ),
                discoveryListener,
                callback
            )
        } else {
            // Without an initialized Terminal nothing starts, and neither the listener nor the
            // callback is invoked.
            null
        }
    }

    fun cancelDiscoveryReaders() {
        // This is a no-op when no discovery is stored. The handle is cleared only after a
        // successful cancel, so after a failed cancel a later call tries the same handle again.
        readerDiscovery?.cancel(object : Callback {
            override fun onSuccess() {
                readerDiscovery = null
            }

            override fun onFailure(e: TerminalException) {
                // Do nothing
            }
        })
    }

    fun tryConnectToM2Reader(
        serialNumber: String,
        locationId: String,
        timeout: Int = 10,
        discoveryCallback: Callback
    ) {
        // discoveryCallback is used twice, as the discovery completion callback and as the
        // connection result callback, so both paths can invoke it.
        discoverBluetoothReaders(
            discoveryListener = object : DiscoveryListener {
                // Prevents a second connect when the SDK reports the reader list again while
                // connectReader is still pending.
                private var isConnecting = false

                override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                    // Matches on the exact serialNumber; if several readers share it, the first
                    // one wins.
                    val reader = readers.firstOrNull { it.serialNumber == serialNumber }
                    if (reader != null) {
                        if (!isConnecting) {
                            isConnecting = true
                            connectToM2Reader(reader, locationId, discoveryCallback)
                        }
                    } else {
                        // Any update without the serial sends a CANCELED failure with an empty
                        // message to discoveryCallback; discovery itself is not cancelled here.
                        discoveryCallback.onFailure(TerminalException(TerminalErrorCode.CANCELED, ""))
                    }
                }
            },
            callback = discoveryCallback,
            discoveryTimeout = timeout
        )
    }

    fun connectToM2Reader(
        reader: Reader,
        locationId: String,
        callback: Callback?
    ) {
        when (Terminal.isInitialized()) {
            true -> {
                // Each connection gets a new TabletStripeBluetoothReaderListener bound to this
                // helper, so its events go out through stripeCallback. On success the returned
                // Reader is dropped and only onSuccess is passed on.
                Terminal.getInstance().connectReader(
                    reader,
                    ConnectionConfiguration.BluetoothConnectionConfiguration(
                        locationId,
                        true,
                        TabletStripeBluetoothReaderListener(this)
                    ),
                    object : ReaderCallback {
                        override fun onFailure(e: TerminalException) {
                            callback?.onFailure(e)
                        }

                        override fun onSuccess(reader: Reader) {
                            callback?.onSuccess()
                        }
                    })
            }
            // With an uninitialized Terminal nothing is attempted, and callback is never invoked.
            false -> {}
        }
    }

    fun disconnectReader(callback: Callback? = null) {
        // Disconnects only when a reader is connected; otherwise no callback, not even a supplied
        // one, is called.
        if (Terminal.isInitialized() && Terminal.getInstance().connectedReader != null) {
            Terminal.getInstance().disconnectReader(
                callback ?: object : Callback {
                    override fun onSuccess() {}

                    override fun onFailure(e: TerminalException) {
                        e.printStackTrace()
                    }
                }
            )
        }
    }

    fun cancelCollectPayment(callback: () -> Unit) {
        // The caller's callback runs only after a successful cancel; it is never called if the
        // cancel fails or if no collection is stored.
        collectPaymentMethod?.cancel(object : Callback {
            override fun onSuccess() {
                collectPaymentMethod = null
                callback()
            }

            override fun onFailure(e: TerminalException) {
                // Do nothing
            }
        })
    }
}
