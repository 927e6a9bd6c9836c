/*
 * Supplies preview data for GoogleBusinessProfileNoLocationViewModel by passing the factory's
 * mocked supplier, built from the mocked entry data, to the base preview provider.
 */
package net.quamera.business.activities.googlebusinessprofile

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.googlebusinessprofile.GoogleBusinessProfileNoLocationMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileNoLocationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GoogleBusinessProfileNoLocationPreviewProvider :
    BasePreviewProvider<GoogleBusinessProfileNoLocationViewModel>() {

    /**
     * The returned sequence holds exactly one element, so this provider yields a single preview
     * value.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileNoLocationViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            GoogleBusinessProfileNoLocationMocked.getEntryDataObject()
        )
    )
}
