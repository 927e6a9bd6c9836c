/*
 * Answers the web view's request for nearby readers by first initialising the terminal through the
 * helper and then running Bluetooth discovery. Each discovery update replaces the collected list
 * with the filtered M2 readers and pushes it as a READERS_LIST callback, so every callback holds
 * the whole current set rather than only new readers. Failures other than a cancel push an empty
 * list under the same callback name. The method posts no direct result of its own; everything
 * reaches the web view through these callbacks.
 */
package net.quamera.business.tablet.webviewinterface.stripe.connecting

import android.util.Log
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData
import net.quamera.business.tablet.webviewinterface.stripe.data.TabletReaderObject

class StripeAvailableReadersListMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        // With no helper nothing happens, and the web view gets no callback at all.
        stripeHelper?.let { stripeHelper ->
            // Without a location no discovery starts, so, as after a failed discovery, the web
            // view gets an empty list.
            stripeHelper.initStripeTerminal(failureCallback = {
                stripeHelper.notifyStripeCallback(
                    StripeCallbackData.Name.READERS_LIST,
                    StripeAvailableReaderListExtraData(arrayListOf<TabletReaderObject>())
                )
            }) {
                stripeHelper.discoverBluetoothReaders(
                    object : DiscoveryListener {
                        // Kept across the updates of one discovery run; each process call builds a
                        // new listener and therefore a new list.
                        private val readersList: ArrayList<TabletReaderObject> = arrayListOf()

                        override fun onUpdateDiscoveredReaders(readerList: List<Reader>) {
                            // Cleared so that each callback reflects only the latest list passed
                            // in; for example, two updates of three readers each send three
                            // entries, not six.
                            readersList.clear()
                            // Only M2 readers that report a serial number are listed
                            val readers: List<Reader> =
                                ArrayList<Reader>(readerList).filter { reader ->
                                    reader.serialNumber != null &&
                                            reader.deviceType == DeviceType.STRIPE_M2
                                }
                            // A missing location or network status becomes an empty id or
                            // "offline"; the type is fixed to "stripe_m2" because the filter
                            // admits nothing else.
                            readersList.addAll(readers.map { reader ->
                                TabletReaderObject(
                                    "stripe_m2", reader.serialNumber,
                                    reader.label, reader.location?.id ?: "",
                                    reader.networkStatus?.status?.toString() ?: "offline", reader.id,
                                    reader.ipAddress
                                )
                            })
                            // Sent on every update, even when the filter leaves the list empty.
                            stripeHelper.notifyStripeCallback(
                                StripeCallbackData.Name.READERS_LIST,
                                StripeAvailableReaderListExtraData(readersList)
                            )
                        }
                    },
                    object : Callback {
                        override fun onSuccess() {
                            // Success only logs; readers reach the web view only through the
                            // listener updates.
                            Log.d("Stripe", "onSuccess: ")
                        }

                        override fun onFailure(e: TerminalException) {
                            e.printStackTrace()
                            // A failed discovery leaves no readers, so the web view gets an empty
                            // list. A cancel, which the web view asks for itself, sends nothing.
                            if (e.errorCode != TerminalErrorCode.CANCELED) {
                                stripeHelper.notifyStripeCallback(
                                    StripeCallbackData.Name.READERS_LIST,
                                    StripeAvailableReaderListExtraData(arrayListOf<TabletReaderObject>())
                                )
                            }
                        }
                    },
                )
            }
        }
    }
}
