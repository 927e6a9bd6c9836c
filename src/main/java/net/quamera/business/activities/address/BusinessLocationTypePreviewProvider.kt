/*
 * Supplies five preview scenarios of BusinessLocationTypeViewModel, each built by the factory from
 * an entry data object that names the setup path. The scenarios vary the path between registration
 * and business settings. Some swap in a mock resolver for the cached login account or for a single
 * feature flag. Some add a trailing block that presses the primary button, so the preview shows
 * the state after that click.
 */
package net.quamera.business.activities.address

import androidx.compose.runtime.Composable
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.mvvm.address.BusinessLocationTypeViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.utils.featuremanagement.FeatureFlags

internal class BusinessLocationTypePreviewProvider : BasePreviewProvider<BusinessLocationTypeViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> BusinessLocationTypeViewModel> = sequenceOf(

        factory.getMockedViewModelSupplier(
            BusinessLocationTypeViewModel.EntryDataObject(BusinessSetupPathType.REGISTRATION),
            cacheResolver = MockCacheResolver().apply {
                // Gives this scenario's mock cache a logged-in staff account with both names set.
                // Scenarios without a cacheResolver argument use whatever default the factory
                // supplies.
                mockedLoginAccount = Staff(firstName = "Mr.", lastName = "Barber")
            }
        ),

        factory.getMockedViewModelSupplier(
            BusinessLocationTypeViewModel.EntryDataObject(BusinessSetupPathType.REGISTRATION),
            externalToolsResolver = MockExternalToolsResolver().apply {
                // Turns on the registration Places flag for this scenario only. Together with the
                // primary-button press below, this previews the flagged registration flow after
                // the click.
                mockFeatureFlag(FeatureFlags.FEATURE_REGISTRATION_GOOGLE_PLACES_V30)
            },
        ) {
            onPrimaryButtonClicked()
        },

        factory.getMockedViewModelSupplier(
            BusinessLocationTypeViewModel.EntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS),
        ),

        factory.getMockedViewModelSupplier(
            BusinessLocationTypeViewModel.EntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS),
        ) {
            // Same settings entry as the scenario above, but with the primary button pressed and
            // no flag mocked. It pairs with the next scenario to compare the click with and
            // without the settings Places flag.
            onPrimaryButtonClicked()
        },

        factory.getMockedViewModelSupplier(
            BusinessLocationTypeViewModel.EntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS),
            externalToolsResolver = MockExternalToolsResolver().apply {
                mockFeatureFlag(FeatureFlags.FEATURE_SETTINGS_GOOGLE_PLACES_V3)
            },
        ) {
            onPrimaryButtonClicked()
        },

    )

}
