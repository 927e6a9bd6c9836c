/*
 * Adapts the StripeUtils initialization results. A successful init runs the supplied callback. A
 * missing location or a denied Bluetooth permission both lead to the view model's
 * onTapToPayFailure.
 */
package net.quamera.business.mvvm.pos

import net.quamera.business.utils.stripe.StripeUtils

class TerminalInitCallback(
    private val callback: () -> Unit,
    private val viewModel: PosTransactionStatusViewModel
) : StripeUtils.InitCallback {
    override fun onTerminalInit() {
        callback.invoke()
    }

    override fun onLocationNotAvailable() {
        viewModel.onTapToPayFailure()
    }

    override fun onBluetoothPermissionDenied() {
        viewModel.onTapToPayFailure()
    }
}
