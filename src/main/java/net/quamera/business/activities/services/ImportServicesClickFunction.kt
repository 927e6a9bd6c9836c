/*
 * Function object that passes an import-services click to the view model, usable as a () -> Unit
 * callback.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class ImportServicesClickFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function0<Unit> {
    override fun invoke() {
        viewModel.onImportServicesClicked()
    }
}
