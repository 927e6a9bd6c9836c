/*
 * Gives the locations screen three preview view models. Their entry data comes from one mock
 * builder that takes a boolean, and every resolver stays at the factory's default.
 */
package net.quamera.business.activities.googlebusinessprofile

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.googlebusinessprofile.GoogleBusinessProfileLocationsMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GoogleBusinessProfileLocationsPreviewProvider : BasePreviewProvider<GoogleBusinessProfileLocationsViewModel>() {
    /**
     * sequenceOf receives arguments that are already evaluated, so all three suppliers are created
     * before the sequence is read.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileLocationsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = with(factory) {
        // The first two previews differ only in the flag given to the mocked entry data. The third
        // repeats the false case.
        sequenceOf(
            getMockedViewModelSupplier(
                entryDataObject = GoogleBusinessProfileLocationsMocked.getEntryDataObject(true)
            ),
            getMockedViewModelSupplier(
                entryDataObject = GoogleBusinessProfileLocationsMocked.getEntryDataObject(false)
            ),
            getMockedViewModelSupplier(
                entryDataObject = GoogleBusinessProfileLocationsMocked.getEntryDataObject(false),
            ),
        )
    }
}
