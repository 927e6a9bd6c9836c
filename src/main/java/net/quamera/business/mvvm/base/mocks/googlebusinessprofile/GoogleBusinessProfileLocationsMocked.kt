/*
 * Builds entry data for the locations screen with either one or three fixed locations, chosen by
 * isSingleLocation.
 */
package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocation
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationsViewModel

/** Mocked entry data for [GoogleBusinessProfileLocationsViewModel]. */
object GoogleBusinessProfileLocationsMocked {

    /** Returns valid object for Google business locations fragment opening. */
    fun getEntryDataObject(isSingleLocation: Boolean): GoogleBusinessProfileLocationsViewModel.EntryDataObject {
        // The list is mutable only while being filled; toList below hands the entry object a
        // separate read-only copy.
        val locationsList = mutableListOf<GoogleBusinessProfileLocation>()
        // Location "1" is added in both cases, so the list is never empty and always starts with
        // it.
        locationsList.add(
            GoogleBusinessProfileLocation(
                locationId = "1",
                title = "Nails Delight",
                address = "173 Elm Rd, Riverton, 10004"
            )
        )
        // When false, ids "2" and "3" are added, giving three entries in insertion order; when
        // true, the list keeps its one entry.
        if (!isSingleLocation) {
            locationsList.add(
                GoogleBusinessProfileLocation(
                    locationId = "2",
                    title = "Hair and Body",
                    address = "1675 Pine St, Riverton, ST 10005"
                )
            )
            locationsList.add(
                GoogleBusinessProfileLocation(
                    locationId = "3",
                    title = "Cute Claws",
                    address = "1255 Cedar St, Lakeside, ST 10006"
                )
            )
        }

        // accountId "1" is the same account id the other entry objects in this package use.
        return GoogleBusinessProfileLocationsViewModel.EntryDataObject(
            entrySource = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            oauthToken = "oauth_token",
            accountId = "1",
            locations = locationsList.toList()
        )
    }
}
