package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composer
import net.quamera.kmp.business.onboarding.android.BasePreviewProvider
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.HintDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Preview source for the hint dialog. Each entry pairs a mocked view model with its own preview
 * content function.
 */
class HintDialogPreviewProvider : BasePreviewProvider<HintDialogViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<HintDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<(Composer, Int) -> HintDialogViewModel?> {
        // Two previews, one per content variant. The sequence order is the order the previews are
        // listed in.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                content = { HintDialogActivity_Preview_Loose_1() }
            ),
            factory.getMockedViewModelSupplier(
                content = { HintDialogActivity_Preview_Long_2() }
            )
        )
    }
}
