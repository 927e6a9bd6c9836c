/*
 * Gives the generic poll screen two preview states, single-selection and multi-selection, built
 * from the setup lambdas in ComposableSingletonsPollActivityKt.
 */
package net.quamera.business.activities.polls

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.polls.PollViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PollActivityPreviewProvider : BasePreviewProvider<PollViewModel>() {
    /**
     * Each entry is a composable lambda that returns the PollViewModel the factory prepared with
     * the matching setup lambda.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PollViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable (() -> PollViewModel)> =
        sequenceOf(
            factory.getMockedViewModelSupplier(viewModelInit = ComposableSingletonsPollActivityKt.singleSelectionPreviewInit),
            factory.getMockedViewModelSupplier(viewModelInit = ComposableSingletonsPollActivityKt.multiSelectionPreviewInit),
        )
}
