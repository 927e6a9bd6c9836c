/*
 * Reacts to the checkout's customer selector. Select opens the customer picker, clear drops every
 * stored customer reference and recomputes the transaction, and tapping the shown customer opens
 * their details.
 */
package net.quamera.business.activities.pos

import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.mvvm.customers.SelectCustomerViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.views.CustomerSelectorView

class TransactionCustomerSelectorListener(
    private val activity: PosCheckoutActivity
) : CustomerSelectorView.Listener {

    override fun onSelectClicked() {
        activity.skipPriceFocusLost = true
        activity.navigateTo(SelectCustomerViewModel.EntryDataObject())
    }

    override fun onClearClicked() {
        activity.skipPriceFocusLost = true
        activity.posCustomerInfo = null
        activity.customerCompacted = null
        activity.customerCardId = null
        // Clearing also resets discounts and reruns the dry run, so the totals are rebuilt without
        // a customer.
        activity.shouldForceCustomer = true
        activity.resetDiscounts()
        activity.requestTransactionDryRun()
    }

    override fun onCustomerClicked(customerId: Int) {
        // Uses the activity's card id, not the customerId argument; nothing happens when the card
        // id is null.
        activity.customerCardId?.let { cardId ->
            activity.navigateTo(
                CustomerDetailsActivity.EntryDataObject(
                    customerId = cardId,
                    entrySource = AnalyticsConstants.CustomerDetailsEntrySource.CHECKOUT,
                )
            )
        }
    }

}
