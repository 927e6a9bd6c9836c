/*
 * Invoking it calls handleBlackListing(true) on the held EditCustomerActivity.
 */
package net.quamera.business.activities.customers

private class RightSwitchBlackListingAction(val activity: EditCustomerActivity) : () -> Unit {
    override fun invoke() = activity.handleBlackListing(true)
}
