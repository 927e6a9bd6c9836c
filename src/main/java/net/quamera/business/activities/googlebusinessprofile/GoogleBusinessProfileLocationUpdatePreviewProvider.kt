/*
 * Produces three previews of the location-update screen. Each one combines three values: whether
 * the name matches, how the address compares, and whether the category matches. Only the mocked
 * entry data changes between them. The private overload turns the three values into that entry
 * data, and all resolvers stay at their defaults.
 */
package net.quamera.business.activities.googlebusinessprofile

import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareAddressState
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.googlebusinessprofile.GoogleBusinessProfileLocationUpdateMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationUpdateViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GoogleBusinessProfileLocationUpdatePreviewProvider : BasePreviewProvider<GoogleBusinessProfileLocationUpdateViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileLocationUpdateViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = with(factory) {
        // Cases in order: the name matches, the address is DIFFERENT and the category does not
        // match; the name matches, the address is SIMILAR and the category matches; the name does
        // not match, the address is MATCH and the category matches.
        sequenceOf(
            getMockedViewModelSupplier(true, GoogleBusinessProfileLocationCompareAddressState.DIFFERENT, false),
            getMockedViewModelSupplier(true, GoogleBusinessProfileLocationCompareAddressState.SIMILAR, true),
            getMockedViewModelSupplier(false, GoogleBusinessProfileLocationCompareAddressState.MATCH, true)
        )
    }

    /**
     * The three positional parameters set this overload apart from the factory's method that takes
     * a named entryDataObject, so the calls above reach this one.
     */
    private fun CommonPreviewProvider<GoogleBusinessProfileLocationUpdateViewModel, Resolvers>.MockedViewModelSupplierFactory.getMockedViewModelSupplier(nameMatches: Boolean, addressState: GoogleBusinessProfileLocationCompareAddressState, categoryMatches: Boolean) =
        getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileLocationUpdateMocked.getEntryDataObject(nameMatches, addressState, categoryMatches),
        )
}
