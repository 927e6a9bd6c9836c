/*
 * Feeds two mocked view-model suppliers into the Compose previews of the cancellation policy
 * screen. It receives them through the PreviewParameter annotation on the activity's MainContent.
 */
package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.noshowprotection.PosCancellationPolicyViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * PreviewProvider for PosCancellationPolicyActivity class.
 */
internal class PosCancellationPolicyPreviewProvider :
    BasePreviewProvider<PosCancellationPolicyViewModel>() {

    /**
     * Both suppliers get empty configuration blocks, so the two previews use the factory's default
     * mock setup unchanged.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PosCancellationPolicyViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PosCancellationPolicyViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {},
        factory.getMockedViewModelSupplier {},
    )
}
