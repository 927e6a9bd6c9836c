/*
 * Turns a tap on the to-date field into a call to the view model's onToDateClicked.
 */
package net.quamera.business.activities.frenchcertification

import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptListViewModel

internal class OnToDateClicked(
    private val viewModel: PaymentsFiscalReceiptListViewModel,
) : (() -> Unit) {

    override fun invoke() {
        viewModel.onToDateClicked()
    }

}
