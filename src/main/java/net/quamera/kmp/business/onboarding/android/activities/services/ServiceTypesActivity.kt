/*
 * Hosts ServiceTypesScreen in an activity built on BaseActivity. The first Content overload lets
 * Compose preview tooling feed it view model suppliers. The second renders the screen for a given
 * view model.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.ServiceTypesScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServiceTypesViewModel

internal class ServiceTypesActivity: BaseActivity<ServiceTypesViewModel>() {

    @Composable
    override fun Content(
        @PreviewParameter(ServiceTypesPreviewProvider::class)
        viewModelSupplier: @Composable () -> ServiceTypesViewModel,
    ) {
        super.Content(viewModelSupplier)
    }

    @Composable
    override fun Content(viewModel: ServiceTypesViewModel) {
        ServiceTypesScreen(viewModel)
    }
}
