/*
 * Supplies mocked view models to Compose previews of the BCR activation-and-version splash dialog.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.bcr.ActivationAndVersionBCRSplashDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class ActivationAndVersionBCRSplashDialogPreviewProvider : BasePreviewProvider<ActivationAndVersionBCRSplashDialogViewModel>() {

    /**
     * Returns a one-element sequence, so exactly one preview is generated. The empty lambda
     * applies no extra mock setup.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ActivationAndVersionBCRSplashDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ActivationAndVersionBCRSplashDialogViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier {}
        )
    }
}
