/*
 * Supplies mocked view models for previews of the business-type selection screen. provideValues
 * yields three states, all built by getMockedViewModel: the default with the tax-id flag off, the
 * individual type selected with the flag on, and the company type selected with the flag on and a
 * tax id entered. Every variant uses the same entry data, and each passes its afterInit lambda as
 * the supplier's viewModelInit hook.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.onboarding.BusinessTypeSelectionViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags

@Suppress("UNCHECKED_CAST")
internal class BusinessTypeSelectionPreviewProvider : BasePreviewProvider<BusinessTypeSelectionViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ) = sequenceOf(
        getMockedViewModel(factory),
        getMockedViewModel(factory, taxIdFeatureFlagEnabled = true) { viewModel ->
            (viewModel.individualType.value as BusinessTypeSelectionViewModel.BusinessTypeItem.Individual).listingParams.onClick?.invoke()
        },
        getMockedViewModel(factory, taxIdFeatureFlagEnabled = true) { viewModel ->
            (viewModel.companyType.value as BusinessTypeSelectionViewModel.BusinessTypeItem.Company).listingParams.onClick?.invoke()
            // Enters a sample tax id after the company option is selected, so this preview shows
            // the field filled in.
            viewModel.onTaxIdChanged("1234")
        }
    )

    private fun getMockedViewModel(
        factory: MockedViewModelSupplierFactory,
        taxIdFeatureFlagEnabled: Boolean = false,
        afterInit: (BusinessTypeSelectionViewModel) -> Unit = {},
    ) = factory.getMockedViewModelSupplier(
        entryDataObject = BusinessTypeSelectionViewModel.EntryDataObject(
            consentCode = "US_USER_INPUT_KYC",
            firstName = "John",
            lastName = "Doe",
            businessName = "Test Business",
        ),
        externalToolsResolver = MockExternalToolsResolver().apply {
            // The tax-id field flag follows taxIdFeatureFlagEnabled, which is off unless a variant
            // turns it on.
            mockFeatureFlag(
                flag = FeatureFlags.FEATURE_TAX_ID_FIELD_KYC_ONBOARDING,
                enabled = taxIdFeatureFlagEnabled,
            )
        },
        viewModelInit = { afterInit(this) },
    )
}
