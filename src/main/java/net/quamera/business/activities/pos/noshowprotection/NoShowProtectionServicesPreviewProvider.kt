/*
 * Supplies seven preview states for the no-show protection services screen, each backed by a
 * mocked view model built from the same two service categories. provideValues defines a baseline
 * entry object and derives the variants from it, either by copying it with changed fields or by
 * running an action on the view model once it is set up. initViewModel gives the categories to a
 * mock cache resolver, swaps in a stripe-colour resolver, and hands both to the factory. The
 * factory returns a composable supplier, so nothing is built until a preview invokes it.
 */
package net.quamera.business.activities.pos.noshowprotection

import android.graphics.Color
import androidx.compose.runtime.Composable
import kotlin.random.Random
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.noshowprotection.MockedNoShowProtectionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionRuleEditorViewModel
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionServicesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Sequence order is preview order, and each entry builds its own view model, so the states share
 * no runtime state.
 */
internal class NoShowProtectionServicesPreviewProvider : BasePreviewProvider<NoShowProtectionServicesViewModel>() {
    /**
     * Produces the previews lazily: sequenceOf holds suppliers, and each one creates its view
     * model only when the composable is invoked.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<NoShowProtectionServicesViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> NoShowProtectionServicesViewModel> {
        // Every preview reads these two categories, so changing them changes the service list on
        // all seven states.
        val categories = listOf(
            MockedNoShowProtectionHelper.createServiceCategory(1, 2, 1, 1, 1, 1),
            MockedNoShowProtectionHelper.createServiceCategory(2, 0, 2, 0, 1, 1, baseServiceId = 200),
        )
        // Baseline for all previews: prepayment fee type, nothing selected and a 20 percent tab
        // mode; variants copy it and change only the fields they test.
        val entryDataObject = NoShowProtectionServicesViewModel.EntryDataObject(
            type = PosNoShowProtectionFeeType.PREPAYMENT,
            selectedServiceIds = emptyList(),
            selectedTabMode = NoShowProtectionRuleEditorViewModel.TabMode.Percentage(20),
            minimalPayByApp = MockedNoShowProtectionHelper.minimalPayByAppPayment,
            entrancePath = "nsp_deposit_add_rule",
        )

        // Variants, in order: tap the first end icon; 100 percent mode plus tap select-all; all of
        // the first category's deposit services except the first preselected; tap the first
        // checkbox; first service preselected with a fixed amount of 30; the same as a
        // cancellation fee; a search filter for "123".
        return sequenceOf(
            // Stub the invocation so that it would click on the first end icon by itself
            initViewModel(
                factory = factory,
                entryDataObject = entryDataObject,
                serviceCategories = categories,
            ) { viewModel ->
                viewModel.content.value.let {
                    (it as NoShowProtectionServicesViewModel.Content.Listing).listings.keys.first().endIcon!!.onClick!!()
                }
            },

            initViewModel(
                factory = factory,
                entryDataObject = entryDataObject,
                serviceCategories = categories,
                entryDataObjectOverride = entryDataObject.copy(
                    selectedTabMode = NoShowProtectionRuleEditorViewModel.TabMode.Percentage(100)
                ),
            ) { viewModel ->
                viewModel.selectAllParams.value!!.checkBoxParams.onClick()
            },

            initViewModel(
                factory = factory,
                entryDataObject = entryDataObject,
                serviceCategories = categories,
                entryDataObjectOverride = entryDataObject.copy(
                    selectedServiceIds = categories.first().depositServices.orEmpty().map { it.id }.drop(1)
                ),
            ),

            // Stub the invocation so that it would click on the first checkbox by itself
            initViewModel(
                factory = factory,
                entryDataObject = entryDataObject,
                serviceCategories = categories,
            ) { viewModel ->
                viewModel.content.value.let {
                    (it as NoShowProtectionServicesViewModel.Content.Listing).listings.keys.first().checkboxParams!!.onClick()
                }
            },

            initViewModel(
                factory = factory,
                entryDataObject = entryDataObject,
                serviceCategories = categories,
                entryDataObjectOverride = entryDataObject.copy(
                    selectedServiceIds = listOfNotNull(categories.first().depositServices?.first()?.id),
                    selectedTabMode = NoShowProtectionRuleEditorViewModel.TabMode.FixedAmount(30),
                ),
            ),

            initViewModel(
                factory = factory,
                entryDataObject = entryDataObject,
                serviceCategories = categories,
                entryDataObjectOverride = entryDataObject.copy(
                    type = PosNoShowProtectionFeeType.CANCELLATION_FEE,
                    selectedServiceIds = listOfNotNull(categories.first().depositServices?.first()?.id),
                    selectedTabMode = NoShowProtectionRuleEditorViewModel.TabMode.FixedAmount(30),
                ),
            ),

            initViewModel(
                factory = factory,
                entryDataObject = entryDataObject,
                serviceCategories = categories,
            ) { viewModel ->
                viewModel.filterServicesDebounced("123")
            },
        )
    }

    /**
     * entryDataObject is read only as the default for entryDataObjectOverride, and only the
     * override reaches the factory, so a preview changes its entry data by passing the override.
     */
    private fun initViewModel(
        factory: CommonPreviewProvider<NoShowProtectionServicesViewModel, Resolvers>.MockedViewModelSupplierFactory,
        entryDataObject: NoShowProtectionServicesViewModel.EntryDataObject,
        serviceCategories: List<ServiceCategory>,
        entryDataObjectOverride: NoShowProtectionServicesViewModel.EntryDataObject = entryDataObject,
        afterSetupActions: (NoShowProtectionServicesViewModel) -> Unit = { }, // this is used to invoke after-setup actions
    ): (@Composable () -> NoShowProtectionServicesViewModel) {
        // Putting the categories on the cache resolver is how the view model gets its services
        // here; it receives no list directly.
        val cacheResolver = MockCacheResolver().also {
            it.serviceCategories = serviceCategories
        }

        // Overrides only the stripe colour; every other utils call keeps MockUtilsResolver's
        // behaviour.
        val utilsResolver = object : MockUtilsResolver() {
            // nextInt(3) returns 0, 1 or 2, matching the three colours, and each call draws again,
            // so stripes can differ between services and between renders.
            override fun getServiceStripeColor(calendarIndex: Int?): Int = listOf("#d55227", "#ec4a4a", "#ab9bd8")[Random.nextInt(3)]
                .let { Color.parseColor(it) }
        }

        // viewModelInit calls afterSetupActions with the receiver, so scripted taps and filters
        // run on the set-up view model before the preview uses it.
        return factory.getMockedViewModelSupplier(
            entryDataObject = entryDataObjectOverride,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver,
            viewModelInit = { afterSetupActions(this) }
        )
    }
}
