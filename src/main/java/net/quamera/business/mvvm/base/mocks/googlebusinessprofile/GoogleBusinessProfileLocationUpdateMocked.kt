package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareResponse
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompare
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareAddressState
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationDetails
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationUpdateViewModel

/** Mocked entry data for [GoogleBusinessProfileLocationUpdateViewModel]. */
object GoogleBusinessProfileLocationUpdateMocked {
    // Titles
    private const val TITLE_1 = "Beauty Queen"
    /**
     * Each non-matching constant differs from the first by a small detail. TITLE_2 adds "'s",
     * ADDRESS_2 changes only the postal code, and ADDRESS_3 is another street entirely.
     */
    private const val TITLE_2 = "Beauty Queen's"

    // Addresses
    private const val ADDRESS_1 = "2800 Maple Ave, Springfield, ST 10001, US"
    private const val ADDRESS_2 = "2800 Maple Ave, Springfield, ST 10002, US"
    private const val ADDRESS_3 = "407 Oak St, Springfield, ST 10003, US"

    // Categories
    private const val CATEGORY_1 = "Nails"
    private const val CATEGORY_2 = "Beauty"

    /** Returns valid object for Google business location update fragment opening. */
    fun getEntryDataObject(
        nameMatches: Boolean,
        addressState: GoogleBusinessProfileLocationCompareAddressState,
        categoryMatches: Boolean,
    ): GoogleBusinessProfileLocationUpdateViewModel.EntryDataObject {
        val title: String =
            if (nameMatches) {
                TITLE_1
            } else {
                TITLE_2
            }
        // MATCH gives the same address as the Quamera side, SIMILAR differs only in postal code,
        // and DIFFERENT is another street. The when is exhaustive over the enum, so adding a new
        // state stops compilation here.
        val googleBusinessProfileAddress = when (addressState) {
            GoogleBusinessProfileLocationCompareAddressState.MATCH -> ADDRESS_1
            GoogleBusinessProfileLocationCompareAddressState.SIMILAR -> ADDRESS_2
            GoogleBusinessProfileLocationCompareAddressState.DIFFERENT -> ADDRESS_3
        }
        val category: String =
            if (categoryMatches) {
                CATEGORY_1
            } else {
                CATEGORY_2
            }
        val googleBusinessProfileLocationDetails = GoogleBusinessProfileLocationDetails(
            title = title,
            address = googleBusinessProfileAddress,
            category = category
        )
        // The Quamera side always uses the first constants, so the Google side equals it exactly
        // wherever a flag says it matches.
        val quameraBusinessLocationDetails = GoogleBusinessProfileLocationDetails(
            title = TITLE_1,
            address = ADDRESS_1,
            category = CATEGORY_1
        )
        // The comparison flags are copied from the arguments, not computed from the strings. They
        // agree with the texts only because the constants above were chosen to.
        val comparisonModel = GoogleBusinessProfileLocationCompare(
            title = nameMatches,
            address = addressState,
            category = categoryMatches
        )
        val compareResponse = GoogleBusinessProfileLocationCompareResponse(
            location = googleBusinessProfileLocationDetails,
            business = quameraBusinessLocationDetails,
            compare = comparisonModel
        )
        return GoogleBusinessProfileLocationUpdateViewModel.EntryDataObject(
            entrySource = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            oauthToken = "oauth_token",
            accountId = "1",
            locationId = "1",
            locationCompareResponse = compareResponse
        )
    }
}
