/*
 * Provides preview data for the boost claim poll selection view model as a sequence of two mocked
 * view model suppliers, both obtained from the factory.
 */
package net.quamera.business.activities.boost

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.boost.BoostClaimPollSelectionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BoostClaimPollPreviewProvider : BasePreviewProvider<BoostClaimPollSelectionViewModel>() {

    /**
     * Both suppliers get empty setup blocks, so the two preview entries are configured the same
     * way.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<BoostClaimPollSelectionViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier { },
        factory.getMockedViewModelSupplier { },
    )
}
