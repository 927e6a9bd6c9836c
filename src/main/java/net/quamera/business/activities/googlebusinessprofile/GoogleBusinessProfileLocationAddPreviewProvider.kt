/*
 * Builds a single preview of the location-add screen, whose view model gets the shared mocked
 * entry data plus two resolvers prepared here: a requests resolver that mocks categories and a
 * cache resolver that mocks business details. Both resolvers are created anew on each
 * provideValues call, before the supplier is made.
 */
package net.quamera.business.activities.googlebusinessprofile

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.googlebusinessprofile.GoogleBusinessProfileLocationAddMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationAddViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GoogleBusinessProfileLocationAddPreviewProvider : BasePreviewProvider<GoogleBusinessProfileLocationAddViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileLocationAddViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = with(factory) {
        // Each resolver is set up inside the scope of the mocked object, so the mock helpers it
        // offers can be applied to the fresh resolver.
        val requestsResolver = with(GoogleBusinessProfileLocationAddMocked) { MockRequestsResolver().mockCategories() }
        val cacheResolver = with(GoogleBusinessProfileLocationAddMocked) { MockCacheResolver().mockBusinessDetails() }

        // The same supplier call takes both resolvers, so the categories and the business details
        // appear together in one preview.
        sequenceOf(
            getMockedViewModelSupplier(
                entryDataObject = GoogleBusinessProfileLocationAddMocked.entryDataObject,
                requestsResolver = requestsResolver,
                cacheResolver = cacheResolver
            )
        )
    }
}
