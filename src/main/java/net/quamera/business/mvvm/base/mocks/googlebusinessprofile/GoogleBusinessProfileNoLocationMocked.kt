/*
 * Builds entry data for the no-location screen's view model from MockedGoogleBusinessProfileHelper
 * constants, taking accountId from the helper's LOCATION_1_ID.
 */
package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileNoLocationViewModel

object GoogleBusinessProfileNoLocationMocked {

    fun getEntryDataObject(): GoogleBusinessProfileNoLocationViewModel.EntryDataObject =
        GoogleBusinessProfileNoLocationViewModel.EntryDataObject(
            entrySource = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            oauthToken = MockedGoogleBusinessProfileHelper.OAUTH_TOKEN,
            accountId = MockedGoogleBusinessProfileHelper.LOCATION_1_ID
        )
}
