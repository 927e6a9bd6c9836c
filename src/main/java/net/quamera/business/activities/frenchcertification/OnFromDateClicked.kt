/*
 * Turns a tap on the from-date field into a call to the view model's onFromDateClicked.
 */
package net.quamera.business.activities.frenchcertification

import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptListViewModel

internal class OnFromDateClicked(
    private val viewModel: PaymentsFiscalReceiptListViewModel,
) : (() -> Unit) {

    override fun invoke() {
        viewModel.onFromDateClicked()
    }

}
