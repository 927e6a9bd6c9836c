/*
 * Supplies preview data for the create-password screen's view model by asking the given factory
 * for three mocked view model suppliers and returning them as a sequence.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel

// Preview

internal class CreatePasswordActivityPreviewProvider : BasePreviewProvider<CreatePasswordViewModel>() {

    /**
     * All three calls pass the same empty viewModelInit lambda and no other arguments, so the
     * three suppliers are built from identical inputs.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ) =
        listOf(
            factory.getMockedViewModelSupplier(
                viewModelInit = {},
            ),
            factory.getMockedViewModelSupplier(
                viewModelInit = {},
            ),
            factory.getMockedViewModelSupplier(
                viewModelInit = {},
            ),
        ).asSequence()
}
