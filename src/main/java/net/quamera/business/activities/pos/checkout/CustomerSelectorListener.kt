/*
 * Handles the checkout customer selector. Select opens the customer picker, and clear drops the
 * customer fields on the activity, resets discounts and requests a new dry run. Tapping the
 * customer opens its details.
 */
package net.quamera.business.activities.pos.checkout

import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.mvvm.customers.SelectCustomerViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.views.CustomerSelectorView

class CustomerSelectorListener(private val activity: PosCheckoutActivity) : CustomerSelectorView.Listener {

    override fun onSelectClicked() {
        activity.skipPriceFocusLost = true
        activity.navigateTo(
            SelectCustomerViewModel.EntryDataObject()
        )
    }

    override fun onClearClicked() {
        activity.skipPriceFocusLost = true
        activity.posCustomerInfo = null
        activity.customerCompacted = null
        activity.customerCardId = null
        activity.shouldForceCustomer = true
        // Discounts are reset before the dry run, so the recalculated transaction carries none
        // from the removed customer.
        activity.resetDiscounts()
        activity.requestTransactionDryRun()
    }

    override fun onCustomerClicked(customerId: Int) {
        // Uses the activity's stored card id, not the customerId argument, so nothing opens while
        // that id is null.
        activity.customerCardId?.toInt()?.let {
            activity.navigateTo(
                CustomerDetailsActivity.EntryDataObject(it, AnalyticsConstants.CustomerDetailsEntrySource.CHECKOUT)
            )
        }
    }

}
