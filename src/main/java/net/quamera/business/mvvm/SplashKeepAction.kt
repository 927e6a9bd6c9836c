/*
 * Opens the no-show protection splash in Keep mode, passing along the appointment id and service
 * count it is invoked with.
 */
package net.quamera.business.mvvm

import net.quamera.business.mvvm.payments.NoShowProtectionSplashViewModel

internal class SplashKeepAction(
    private val model: LoggedInUserNavigatorViewModel
) : (Int, Int) -> Unit {
    /**
     * Both values go into Mode.Keep in the same order, unchecked and unchanged.
     */
    override fun invoke(appointmentId: Int, serviceCount: Int) {
        model.navigateTo(
            NoShowProtectionSplashViewModel.EntryDataObject(
                NoShowProtectionSplashViewModel.Mode.Keep(
                    appointmentId,
                    serviceCount
                )
            )
        )
    }
}
