/*
 * Two composable lambdas with identical bodies, each starting a MaintenanceModeViewModel with an
 * EntryDataObject built from default arguments.
 */
package net.quamera.business.activities

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.MaintenanceModeViewModel

internal val maintenanceModeMockSupplier: @Composable MaintenanceModeViewModel.() -> Unit = {
    start(MaintenanceModeViewModel.EntryDataObject())
}

internal val maintenanceModeAlternateMockSupplier: @Composable MaintenanceModeViewModel.() -> Unit = {
    start(MaintenanceModeViewModel.EntryDataObject())
}
