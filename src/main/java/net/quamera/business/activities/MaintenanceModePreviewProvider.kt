/*
 * Feeds maintenance screen previews with two mocked view models, one for the maintenance mode
 * value "incident" and one for "scheduled". Each supplier gets its own mock external tools
 * resolver. Its MAINTENANCE_MODE feature flag string is set to that value before the factory
 * builds the supplier, so each mocked view model sees a different flag value.
 */
package net.quamera.business.activities

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.MaintenanceModeViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.utils.featuremanagement.FeatureFlags

internal class MaintenanceModePreviewProvider : BasePreviewProvider<MaintenanceModeViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> MaintenanceModeViewModel> = sequenceOf(
        getMockedViewModelSupplier(
            factory = factory,
            maintenanceMode = "incident",
        ) { },
        getMockedViewModelSupplier(
            factory = factory,
            maintenanceMode = "scheduled",
        ) { },
    )

    /**
     * A fresh resolver is built per call so the two previews never share a flag value.
     */
    private fun getMockedViewModelSupplier(
        factory: MockedViewModelSupplierFactory,
        maintenanceMode: String,
        viewModelInit: (MaintenanceModeViewModel) -> Unit,
    ): @Composable () -> MaintenanceModeViewModel {
        val externalToolsResolver = MockExternalToolsResolver().apply {
            mockFeatureFlagString(
                flag = FeatureFlags.MAINTENANCE_MODE,
                value = maintenanceMode,
            )
        }
        return factory.getMockedViewModelSupplier(
            externalToolsResolver = externalToolsResolver,
            viewModelInit = viewModelInit
        )
    }
}
