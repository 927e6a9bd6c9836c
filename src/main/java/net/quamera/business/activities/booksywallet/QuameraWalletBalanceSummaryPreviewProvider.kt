/*
 * Supplies preview configurations for QuameraWalletBalanceSummaryViewModel by asking the given
 * factory for mocked view model suppliers, each returned as a composable lambda in a fixed
 * sequence.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksywallet.QuameraWalletBalanceSummaryViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraWalletBalanceSummaryPreviewProvider : BasePreviewProvider<QuameraWalletBalanceSummaryViewModel>() {

    /**
     * The sequence holds two suppliers built by identical calls whose configuration blocks are
     * empty, so this code gives them no differing setup.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraWalletBalanceSummaryViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> QuameraWalletBalanceSummaryViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier { },
        factory.getMockedViewModelSupplier { },
    )
}
