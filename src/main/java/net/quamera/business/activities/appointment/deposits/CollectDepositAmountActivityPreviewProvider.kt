/*
 * Provides preview view models for the deposit amount screen. Every variant shares one entry data
 * object from the keyed-in payment mocks and one request resolver with no-show protection mocked.
 * Each variant's init calls start with that entry data before it simulates any input, so later
 * calls act on a started view model.
 */
package net.quamera.business.activities.appointment.deposits

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.appointment.deposits.CollectDepositAmountViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedKeyedInPaymentHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CollectDepositAmountActivityPreviewProvider : BasePreviewProvider<CollectDepositAmountViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<CollectDepositAmountViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CollectDepositAmountViewModel> {
        // In the next statement, with puts the helper's members in scope so its
        // mockPosNoShowProtection can be called on a fresh resolver.
        val entryDataObject = MockedKeyedInPaymentHelper.getAmountEntryDataObject()
        // One mocked resolver shared by all preview variants
        val resolver = with(MockedKeyedInPaymentHelper) { MockRequestsResolver().mockPosNoShowProtection() }

        // Variants: freshly started; amount "31.0" from 31.0.toString() entered and then continue
        // tapped; continue tapped with the starting amount left unchanged.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = resolver,
                viewModelInit = {
                    start(entryDataObject)
                },
            ),
            factory.getMockedViewModelSupplier(
                requestsResolver = resolver,
                viewModelInit = {
                    start(entryDataObject)
                    onAmountChanged(31.0.toString())
                    onContinueButtonClicked()
                },
            ),
            factory.getMockedViewModelSupplier(
                requestsResolver = resolver,
                viewModelInit = {
                    start(entryDataObject)
                    onContinueButtonClicked()
                },
            ),
        )
    }
}
