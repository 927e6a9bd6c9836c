/*
 * Builds the Compose preview variants of the no-show protection screen as mocked view model
 * suppliers. Every variant shares the same entry data: the minimal and maximal pay-by-app payments
 * and the default deposit value from MockedNoShowProtectionHelper. Only the original no-show
 * protection rule differs between them. The local helper wraps factory.getMockedViewModelSupplier,
 * and provideValues lists eight cases: no rule, the default rule, four named rules, and three
 * fixed amounts set just outside the payment bounds.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.noshowprotection.MockedNoShowProtectionHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.services.ServiceNoShowProtectionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ServiceNoShowProtectionPreviewProvider :
    BasePreviewProvider<ServiceNoShowProtectionViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ServiceNoShowProtectionViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ServiceNoShowProtectionViewModel> {
        // The default pos is ppRule1, so omitting pos previews that rule, while passing null
        // explicitly previews a service with no original protection.
        fun initMockedViewModel(
            factory: CommonPreviewProvider<ServiceNoShowProtectionViewModel, Resolvers>.MockedViewModelSupplierFactory,
            pos: PosNoShowProtection? = MockedNoShowProtectionHelper.ppRule1,
        ) =
            factory.getMockedViewModelSupplier(
                ServiceNoShowProtectionViewModel.EntryDataObject(
                    minimalPayByApp = MockedNoShowProtectionHelper.minimalPayByAppPayment,
                    maximalPayByApp = MockedNoShowProtectionHelper.maximalPayByAppPayment,
                    defaultDepositFixedValue = MockedNoShowProtectionHelper.defaultDepositFormattedPrice,
                    originalServiceNoShowProtection = pos,
                )
            )

        // The sequence order is the preview order. The last three entries copy a fixed-amount rule
        // with an amount one step past a bound: a minimal amount of 10 gives 9, and a maximal
        // amount of 500 gives 501. The !! throws if the mocked payment has a null amount.
        return sequenceOf(
            initMockedViewModel(factory, pos = null),
            initMockedViewModel(factory),
            initMockedViewModel(
                factory,
                pos = MockedNoShowProtectionHelper.ppFixedAmountRule,
            ),
            initMockedViewModel(
                factory,
                pos = MockedNoShowProtectionHelper.cfRule2,
            ),
            initMockedViewModel(
                factory,
                pos = MockedNoShowProtectionHelper.cfFixedAmountRule,
            ),
            initMockedViewModel(
                factory,
                pos = MockedNoShowProtectionHelper.cfFixedAmountRule.copy(
                    amount = MockedNoShowProtectionHelper.minimalPayByAppPayment.amount!! - 1,
                ),
            ),
            initMockedViewModel(
                factory,
                pos = MockedNoShowProtectionHelper.ppFixedAmountRule.copy(
                    amount = MockedNoShowProtectionHelper.maximalPayByAppPayment.amount!! + 1,
                ),
            ),
            initMockedViewModel(
                factory,
                pos = MockedNoShowProtectionHelper.cfFixedAmountRule.copy(
                    amount = MockedNoShowProtectionHelper.maximalPayByAppPayment.amount!! + 1,
                ),
            ),
        )
    }
}
