/*
 * Supplies preview configurations for QuameraWalletDateSelectorViewModel by asking the given
 * factory for mocked view model suppliers, each returned as a composable lambda in a fixed
 * sequence.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksywallet.QuameraWalletDateSelectorViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraWalletDateSelectorPreviewProvider : BasePreviewProvider<QuameraWalletDateSelectorViewModel>() {

    /**
     * Both entries pass an empty block to getMockedViewModelSupplier, so the two suppliers are
     * requested with the same, empty configuration.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraWalletDateSelectorViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> QuameraWalletDateSelectorViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier { },
        factory.getMockedViewModelSupplier { },
    )
}
