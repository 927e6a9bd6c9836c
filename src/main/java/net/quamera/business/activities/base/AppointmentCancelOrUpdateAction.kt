/*
 * Turns each emitted AppointmentCancelOrUpdateParams into a cancel-or-update dialog launch from
 * the activity given at construction.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.AppointmentCancelOrUpdateParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [AppointmentCancelOrUpdateParams] is emitted.
 */
internal class AppointmentCancelOrUpdateAction(private val activity: BaseActivity) : (AppointmentCancelOrUpdateParams) -> Unit {
    override fun invoke(params: AppointmentCancelOrUpdateParams) {
        // The four flags are passed by position: showNotify, forceNotify, defaultNotifyCheck,
        // isCancellation.
        NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(
            activity,
            params.showNotify,
            params.forceNotify,
            params.defaultNotifyCheck,
            params.isCancellation
        )
    }
}
