/*
 * Builds five preview view models for the no-show protection rule editor, one per case. Each case
 * goes through the local initViewModel extension, which hands its entry data to
 * getMockedViewModelSupplier. Every case gets a fresh cache resolver holding the mocked service
 * categories and a utils resolver that returns random stripe colors. A case may also pass actions,
 * which run on the view model after setup. The cases cover adding and editing both the prepayment
 * and the cancellation fee types, in percentage and fixed-amount tabs.
 */
package net.quamera.business.activities.pos.noshowprotection

import android.graphics.Color
import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.noshowprotection.MockedNoShowProtectionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionRuleEditorViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider
import kotlin.random.Random

internal class NoShowProtectionRuleEditorPreviewProvider : BasePreviewProvider<NoShowProtectionRuleEditorViewModel>() {

    /**
     * Every case starts from defaultEntryData and changes only the fields under test through copy,
     * so the pay-by-app limits and default deposit value stay the same across all five previews.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<NoShowProtectionRuleEditorViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> NoShowProtectionRuleEditorViewModel> {
        // Baseline entry: adding a prepayment rule on the percentage tab at 100, with minimal,
        // maximal and default deposit values taken from the mocked helper.
        val defaultEntryData = NoShowProtectionRuleEditorViewModel.EntryDataObject(
            type = PosNoShowProtectionFeeType.PREPAYMENT,
            mode = NoShowProtectionRuleEditorViewModel.Mode.Add(
                tabMode = NoShowProtectionRuleEditorViewModel.TabMode.Percentage(value = 100)
            ),
            minimalPayByApp = MockedNoShowProtectionHelper.minimalPayByAppPayment,
            maximalPayByApp = MockedNoShowProtectionHelper.maximalPayByAppPayment,
            defaultDepositFixedValue = MockedNoShowProtectionHelper.defaultDepositFormattedPrice,
        )

        // The view model is built from actualEntryData; entryData only serves as its default.
        fun CommonPreviewProvider<NoShowProtectionRuleEditorViewModel, Resolvers>.MockedViewModelSupplierFactory.initViewModel(
            entryData: NoShowProtectionRuleEditorViewModel.EntryDataObject,
            actualEntryData: NoShowProtectionRuleEditorViewModel.EntryDataObject = entryData,
            afterSetupActions: NoShowProtectionRuleEditorViewModel.() -> Unit = { },
        ) = getMockedViewModelSupplier(
            entryDataObject = actualEntryData,
            cacheResolver = MockCacheResolver().apply {
                // The editor reads its service categories from this cache, so the ids used by the
                // Edit cases below come from this same list.
                serviceCategories = MockedNoShowProtectionHelper.initialServiceCategory
            },
            utilsResolver = object : MockUtilsResolver() {
                // The index is ignored, and each call picks one of three colors at random, so
                // stripes can differ between calls and between preview renders.
                override fun getServiceStripeColor(index: Int?): Int {
                    val serviceStripeColor = listOf(
                        "#d55227", "#ec4a4a", "#ab9bd8"
                    )[Random.nextInt(3)]

                    // parseColor turns the hex string into the packed color Int that the resolver
                    // must return.
                    return Color.parseColor(serviceStripeColor)
                }
            },
        ) {
            // Inside this block the receiver is the built view model, so afterSetupActions runs
            // against it once the mocked setup is done.
            afterSetupActions(this)
        }

        // Previews appear in this order: add prepayment, edit prepayment changed to 100, add
        // cancellation fee at a fixed 100, edit cancellation fee at 40 percent, and edit
        // prepayment above the maximal amount.
        return sequenceOf(
            factory.initViewModel(
                entryData = defaultEntryData,
            ),
            factory.initViewModel(
                entryData = defaultEntryData,
                actualEntryData = defaultEntryData.copy(
                    mode = NoShowProtectionRuleEditorViewModel.Mode.Edit(
                        tabMode = NoShowProtectionRuleEditorViewModel.TabMode.Percentage(value = 0),
                        serviceIds = MockedNoShowProtectionHelper.initialServiceCategory.flatMap {
                            // orEmpty makes a category with null deposit services add no ids, so
                            // the edit starts with every deposit service of every category
                            // selected.
                            it.depositServices.orEmpty()
                        }.map { it.id },
                    )
                ),
            ) {
                // The edit opens at 0 percent and then pushes 100 through the numerical selector,
                // which shows the screen after a value change rather than with its initial value.
                // It requires the selector params to be set by setup.
                numericalSelectorParams.value!!.onValueChange(100)
            },
            factory.initViewModel(
                entryData = defaultEntryData,
                actualEntryData = defaultEntryData.copy(
                    type = PosNoShowProtectionFeeType.CANCELLATION_FEE,
                    mode = NoShowProtectionRuleEditorViewModel.Mode.Add(
                        tabMode = NoShowProtectionRuleEditorViewModel.TabMode.FixedAmount(value = 100),
                    ),
                ),
            ),
            factory.initViewModel(
                entryData = defaultEntryData,
                actualEntryData = defaultEntryData.copy(
                    type = PosNoShowProtectionFeeType.CANCELLATION_FEE,
                    mode = NoShowProtectionRuleEditorViewModel.Mode.Edit(
                        tabMode = NoShowProtectionRuleEditorViewModel.TabMode.Percentage(value = 40),
                        serviceIds = MockedNoShowProtectionHelper.initialServiceCategory.flatMap {
                            // Same as the prepayment edit, but it selects every cancellation-fee
                            // service across the categories.
                            it.cancellationFeeServices.orEmpty()
                        }.map { it.id },
                    )
                ),
            ),
            factory.initViewModel(
                entryData = defaultEntryData,
                actualEntryData = defaultEntryData.copy(
                    mode = NoShowProtectionRuleEditorViewModel.Mode.Edit(
                        tabMode = NoShowProtectionRuleEditorViewModel.TabMode.FixedAmount(
                            value = MockedNoShowProtectionHelper.maximalPayByAppPayment.amount!!.toInt() + 1
                        ),
                        serviceIds = MockedNoShowProtectionHelper.initialServiceCategory.flatMap {
                            // The fixed amount is the maximal pay-by-app amount truncated to Int
                            // plus one. For example, 200.0 gives 201 and 99.9 gives 100, so the
                            // value sits just above the integer part of the maximum.
                            it.depositServices.orEmpty()
                        }.map { it.id },
                    )
                ),
            ),
        )
    }
}
