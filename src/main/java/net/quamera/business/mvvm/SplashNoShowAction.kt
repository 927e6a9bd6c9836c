/*
 * Opens the no-show protection splash in Promote mode, built from the appointment id, service
 * count and due date it receives.
 */
package net.quamera.business.mvvm

import java.util.Date

import net.quamera.business.mvvm.payments.NoShowProtectionSplashViewModel

internal class SplashNoShowAction(
    private val model: LoggedInUserNavigatorViewModel
) : (Int, Int, Date) -> Unit {
    /**
     * All three arguments go into Mode.Promote in the same order; none is checked or altered.
     */
    override fun invoke(appointmentId: Int, serviceCount: Int, dueDate: Date) {
        model.navigateTo(
            NoShowProtectionSplashViewModel.EntryDataObject(
                NoShowProtectionSplashViewModel.Mode.Promote(
                    appointmentId,
                    serviceCount,
                    dueDate
                )
            )
        )
    }
}
