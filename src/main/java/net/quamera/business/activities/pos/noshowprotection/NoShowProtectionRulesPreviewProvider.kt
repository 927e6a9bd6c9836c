/*
 * Builds four preview view models for the no-show protection rules list. All of them share one
 * mocked response and one requests resolver that serves that response's service categories. The
 * cases are deposits with one populated category, deposits with no categories, cancellation fees
 * with a feature flag on, and cancellation fees with no categories. The empty cases replace the
 * categories only in the entry data, while the requests resolver still returns the full list.
 */
package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.runtime.Composable
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse
import net.quamera.business.lib.data.business.FormattedPrice
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.noshowprotection.MockedNoShowProtectionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionRulesViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class NoShowProtectionRulesPreviewProvider : BasePreviewProvider<NoShowProtectionRulesViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<NoShowProtectionRulesViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> NoShowProtectionRulesViewModel> {
        // One category built by the helper, with 3 and 3 services for the two prepayment rules and
        // 4 and 2 for the two cancellation-fee rules. It uses the first cancel-time option and an
        // empty minimal pay-by-app price.
        val deposits = PosNoShowProtectionResponse(
            false,
            listOf(
                MockedNoShowProtectionHelper.createServiceCategory(
                    ppRule1Count = 3,
                    ppRule2Count = 3,
                    cfRule1Count = 4,
                    cfRule2Count = 2,
                )
            ),
            MockedNoShowProtectionHelper.cancelTimeOptions.first(),
            minimalPayByAppPayment = FormattedPrice(),
        )

        // The same entry data is reused through copy, so only the type and its wrapped response
        // change between cases.
        val entryData = NoShowProtectionRulesViewModel.EntryDataObject(
            type = NoShowProtectionRulesViewModel.Type.Deposits(deposits),
            entrancePath = "payments_and_checkout",
        )

        // Running inside with makes the helper's mockServiceCategories extension on
        // MockRequestsResolver available here.
        val requestsResolver = with(MockedNoShowProtectionHelper) {
            // The list was just set to a non-null value above, so the !! here cannot fail.
            MockRequestsResolver().mockServiceCategories(deposits.serviceCategories!!)
        }

        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryData,
                requestsResolver = requestsResolver,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryData.copy(
                    type = NoShowProtectionRulesViewModel.Type.Deposits(
                        deposits.copy(
                            serviceCategories = emptyList(),
                        )
                    ),
                ),
                requestsResolver = requestsResolver,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryData.copy(
                    type = NoShowProtectionRulesViewModel.Type.CancellationFees(deposits),
                ),
                requestsResolver = requestsResolver,
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // Only this case turns on the card-verification-info flag. The other three use
                    // the supplier's default external tools resolver.
                    mockFeatureFlag(FeatureFlags.FEATURE_SHOW_NSP_SETTINGS_CARD_VERIFICATION_INFO, true)
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryData.copy(
                    type = NoShowProtectionRulesViewModel.Type.CancellationFees(
                        deposits.copy(
                            serviceCategories = emptyList(),
                        )
                    ),
                ),
                requestsResolver = requestsResolver,
            ),
        )
    }
}
