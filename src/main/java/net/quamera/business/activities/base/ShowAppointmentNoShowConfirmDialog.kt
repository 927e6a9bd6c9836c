/*
 * Callable that starts the appointment no-show confirmation dialog from the held activity and
 * passes on the nullable string unchanged.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowAppointmentNoShowConfirmDialog(private val activity: BaseActivity) : Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(it: String?) {
        NavigationUtilsOld.AppointmentNoShowConfirmDialog.startActivity(activity, it)
    }
}
