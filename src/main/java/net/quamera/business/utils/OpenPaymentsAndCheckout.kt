/*
 * Opens the payments and checkout screen when invoked, passing a default entry data object to the
 * held activity's navigateTo.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel

private class OpenPaymentsAndCheckout(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.navigateTo(PaymentsAndCheckoutViewModel.EntryDataObject())
    }
}
