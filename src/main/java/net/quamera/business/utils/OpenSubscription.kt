/*
 * Opens the subscription screen when invoked, passing a default entry data object to the held
 * activity's navigateTo.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.subscription.SubscriptionViewModel

private class OpenSubscription(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.navigateTo(SubscriptionViewModel.EntryDataObject())
    }
}
