/*
 * Holds three shared composable lambdas, each of which takes an AppointmentGroupBookingViewModel
 * and calls its start method once with entry data built by AppointmentGroupBookingMocked. The
 * composer and change arguments are never read, so the only thing each lambda decides is which
 * mocked entry data the view model starts with.
 */
package net.quamera.business.activities.appointment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.appointment.AppointmentGroupBookingViewModel
import net.quamera.business.mvvm.base.mocks.appointment.AppointmentGroupBookingMocked

// Lambdas that start the mocked view model with preview entry data.
internal object ComposableSingletonsAppointmentGroupBookingActivity {
    /**
     * Passes false to the new-appointment factory; the field below differs only in passing true.
     */
    internal val newAppointmentPreviewInit: Function3<AppointmentGroupBookingViewModel, Composer, Int, Unit> = composableLambdaInstance(1315241219, false) { vm: AppointmentGroupBookingViewModel, `$composer`: Composer?, `$changed`: Int ->
        vm.start(AppointmentGroupBookingMocked.createEntryDataObjectForNewAppointment(false))
    } as Function3<AppointmentGroupBookingViewModel, Composer, Int, Unit>

    /**
     * Same factory as above with the flag set to true, so both new-appointment variants share one
     * builder.
     */
    internal val newAppointmentGroupSelectedPreviewInit: Function3<AppointmentGroupBookingViewModel, Composer, Int, Unit> = composableLambdaInstance(-20132510, false) { vm: AppointmentGroupBookingViewModel, `$composer`: Composer?, `$changed`: Int ->
        vm.start(AppointmentGroupBookingMocked.createEntryDataObjectForNewAppointment(true))
    } as Function3<AppointmentGroupBookingViewModel, Composer, Int, Unit>

    /**
     * The existing-appointment factory takes no argument, so this scenario has no flag variant.
     */
    internal val existingAppointmentPreviewInit: Function3<AppointmentGroupBookingViewModel, Composer, Int, Unit> = composableLambdaInstance(-1355506239, false) { vm: AppointmentGroupBookingViewModel, `$composer`: Composer?, `$changed`: Int ->
        vm.start(AppointmentGroupBookingMocked.createEntryDataObjectForExistingAppointment())
    } as Function3<AppointmentGroupBookingViewModel, Composer, Int, Unit>
}
