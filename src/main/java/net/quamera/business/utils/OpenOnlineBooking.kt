/*
 * Starts the online booking screen from the held activity when invoked, as a no-argument action.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants

private class OpenOnlineBooking(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        // The entry data carries the settings value of the online booking entry source from the
        // analytics constants.
        NavigationUtils.start(
            activity, OnlineBookingViewModel.EntryDataObject(
                AnalyticsConstants.OnlineBookingEntrySource.SETTINGS
            )
        )
    }
}
