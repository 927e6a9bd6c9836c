/*
 * Gives the onboarding other-apps poll screen four preview states. Each state is a mocked
 * view-model supplier built from one setup lambda in
 * ComposableSingletonsOnBoardingOtherAppsPollActivityKt.
 */
package net.quamera.business.activities.polls

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.polls.OnBoardingOtherAppsPollViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class OnBoardingOtherAppsPollActivityPreviewProvider : BasePreviewProvider<OnBoardingOtherAppsPollViewModel>() {
    /**
     * Suppliers are listed as no choice, first choice, second choice, then second choice with the
     * fifth checkbox. The given factory receives each setup lambda as viewModelInit, and the
     * return type is inferred from sequenceOf.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<OnBoardingOtherAppsPollViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(viewModelInit = ComposableSingletonsOnBoardingOtherAppsPollActivityKt.noChoicePreviewInit),
        factory.getMockedViewModelSupplier(viewModelInit = ComposableSingletonsOnBoardingOtherAppsPollActivityKt.firstChoicePreviewInit),
        factory.getMockedViewModelSupplier(viewModelInit = ComposableSingletonsOnBoardingOtherAppsPollActivityKt.secondChoicePreviewInit),
        factory.getMockedViewModelSupplier(viewModelInit = ComposableSingletonsOnBoardingOtherAppsPollActivityKt.secondAndFifthChoicesPreviewInit),
    )
}
