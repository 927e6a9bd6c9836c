/*
 * Provides two Compose preview states of BusinessLocationViewModel, each built from a default
 * entry object and a mocked cache.
 */
package net.quamera.business.activities.address

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.address.BusinessLocationViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.address.BusinessLocationMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BusinessLocationPreviewProvider : BasePreviewProvider<BusinessLocationViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<BusinessLocationViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> BusinessLocationViewModel> {
        // Both suppliers use the same empty EntryDataObject, so the previews differ only in the
        // withTraveling flag passed to the mocked business location.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = BusinessLocationViewModel.EntryDataObject(),
                cacheResolver = with(BusinessLocationMocked) { MockCacheResolver().mockBusinessLocation(
                    withTraveling = false
                ) }
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = BusinessLocationViewModel.EntryDataObject(),
                cacheResolver = with(BusinessLocationMocked) { MockCacheResolver().mockBusinessLocation(
                    withTraveling = true
                ) }
            ),
        )
    }
}
