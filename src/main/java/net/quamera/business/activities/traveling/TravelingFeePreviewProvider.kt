/*
 * Supplies five preview states of the traveling-fee screen's view model. Each state comes from one
 * helper that passes the shared mocked factory an entry object, the mocked requests and the cached
 * business details. A state changes either the setup path type or a copy of
 * TravelingFeeMocked.traveling with one field changed. One state also runs a save click on the
 * view model.
 */
package net.quamera.business.activities.traveling

import androidx.compose.runtime.Composable
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.traveling.TravelingFeeMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TravelingFeePreviewProvider :
        BasePreviewProvider<TravelingFeeViewModel>() {

    /**
     * Cases come out in the listed order. The first two differ only in path type and keep the
     * default traveling record. The other three keep the REGISTRATION path.
     */
    override fun provideValues(
            factory: CommonPreviewProvider<TravelingFeeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        getSupplier(factory, type = BusinessSetupPathType.BUSINESS_SETTINGS),
        getSupplier(factory, type = BusinessSetupPathType.REGISTRATION),
        getSupplier(
            factory,
            traveling = Traveling.Builder(TravelingFeeMocked.traveling).price(0.0).build(),
            init = { onSaveButtonClicked() },
        ),
        // variant traveling price - free
        getSupplier(
            factory,
            traveling = Traveling.Builder(TravelingFeeMocked.traveling).priceType(VariantType.FREE).build(),
        ),
        // variant traveling price - prices varies
        getSupplier(
            factory,
            traveling = Traveling.Builder(TravelingFeeMocked.traveling).priceType(VariantType.VARIES).build(),
        ),
    )

    /**
     * With the defaults, every argument is optional: the REGISTRATION path, the unchanged mocked
     * traveling record and an init that does nothing. The traveling record reaches the view model
     * only through the business details in the cache resolver, not through the entry object.
     */
    private fun getSupplier(
            factory: CommonPreviewProvider<TravelingFeeViewModel, Resolvers>.MockedViewModelSupplierFactory,
            type: BusinessSetupPathType = BusinessSetupPathType.REGISTRATION,
            traveling: Traveling = TravelingFeeMocked.traveling,
            init: TravelingFeeViewModel.() -> Unit = {},
    ): @Composable () -> TravelingFeeViewModel {
        // Every case uses the same requests resolver. The init block goes in as viewModelInit, so
        // the third case calls onSaveButtonClicked on the created view model with a price of zero.
        return factory.getMockedViewModelSupplier(
                entryDataObject = TravelingFeeViewModel.EntryDataObject(
                        type = type,
                ),
                requestsResolver = with(TravelingFeeMocked) { MockRequestsResolver().mockRequests() },
                cacheResolver = with(TravelingFeeMocked) { MockCacheResolver().mockBusinessDetails(traveling) },
                viewModelInit = init,
        )
    }
}
