/*
 * Supplies preview view models for the hint dialog as two factory-built suppliers.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.android.BasePreviewProvider
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.HintDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class HintDialogPreviewProvider : BasePreviewProvider<HintDialogViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<HintDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> HintDialogViewModel> {
        // Both entries call getMockedViewModelSupplier with no arguments, so each one takes the
        // factory's defaults for entry data and resolvers.
        return sequenceOf(
            factory.getMockedViewModelSupplier(),
            factory.getMockedViewModelSupplier()
        )
    }
}
