/*
 * Supplies a request stub and entry data for the location-status screen. The extension registers
 * one GoogleBusinessProfileRequest implementation on a MockRequestsResolver and returns the
 * resolver through apply, so it chains with other mock setups. The status passed in is captured
 * and served by the status endpoint. Of the ten endpoints, three answer with fixed responses and
 * the other seven throw ShouldNotBeCalledException, so reaching any of those ends in an exception
 * instead of data. The entry object getter builds a fresh instance on each read, with fixed
 * account and location ids.
 */
package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationStatusResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionsResponse
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccountsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileCompleteVerificationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationStatus
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileSaveParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerifyParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationStatusViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

/** Mocked entry data for [GoogleBusinessProfileLocationStatusViewModel]. */
object GoogleBusinessProfileLocationStatusMocked {

    /** Mocks a Google business profile location information. */
    fun MockRequestsResolver.mockGoogleBusinessProfileRequest(
        locationStatus: GoogleBusinessProfileLocationStatus
    ): MockRequestsResolver = apply {
        // One anonymous object serves every call, and each method ignores all its parameters,
        // including businessId.
        mockRequest(object : GoogleBusinessProfileRequest {
            // Account and location listing throws, because this stub only answers the save, status
            // and verification-options calls.
            override fun postForAccounts(
                businessId: Int,
                params: GoogleBusinessProfileAccountsParams
            ): Nothing = throw ShouldNotBeCalledException()

            override fun postForLocations(
                businessId: Int,
                params: GoogleBusinessProfileLocationsParams
            ): Nothing = throw ShouldNotBeCalledException()

            // Adding, comparing and updating a location also throw; declaring Nothing fits
            // whatever return type the interface declares.
            override fun putLocationAdd(
                businessId: Int,
                params: GoogleBusinessProfileLocationsParams
            ): Nothing = throw ShouldNotBeCalledException()

            override fun postForLocationCompare(
                businessId: Int,
                params: GoogleBusinessProfileLocationParams
            ): Nothing = throw ShouldNotBeCalledException()

            override fun putLocationUpdateWithQuameraData(
                businessId: Int,
                params: GoogleBusinessProfileLocationParams
            ): Nothing = throw ShouldNotBeCalledException()

            // Saving always succeeds with an empty response, whatever the params hold.
            override fun postSaveProfile(
                businessId: Int,
                params: GoogleBusinessProfileSaveParams
            ): MockRequestsResolver.SimpleCall<EmptyResponse> = MockRequestsResolver.SimpleCall(EmptyResponse())

            // Returns the status given to mockGoogleBusinessProfileRequest, so a test picks which
            // status the screen shows through that argument. The same captured value answers every
            // call.
            override fun postForLocationStatus(
                businessId: Int,
                params: GoogleBusinessProfileLocationParams
            ): MockRequestsResolver.SimpleCall<GoogleBusinessProfileLocationStatusResponse> =
                MockRequestsResolver.SimpleCall(GoogleBusinessProfileLocationStatusResponse(locationStatus))

            // Returns a default-constructed response, so the screen receives whatever defaults
            // that class declares.
            override fun postForVerificationOptions(
                businessId: Int,
                params: GoogleBusinessProfileLocationParams
            ): MockRequestsResolver.SimpleCall<GoogleBusinessProfileVerificationOptionsResponse> =
                MockRequestsResolver.SimpleCall(GoogleBusinessProfileVerificationOptionsResponse())

            // Starting and completing verification both throw, so a flow that reaches verification
            // ends in ShouldNotBeCalledException.
            override fun postVerify(
                businessId: Int,
                params: GoogleBusinessProfileVerifyParams
            ): Nothing = throw ShouldNotBeCalledException()

            override fun postCompleteVerification(
                businessId: Int,
                params: GoogleBusinessProfileCompleteVerificationParams
            ): Nothing = throw ShouldNotBeCalledException()
        })
    }

    /** Returns valid object for Google business location status fragment opening. */
    val entryDataObject: GoogleBusinessProfileLocationStatusViewModel.EntryDataObject
        get() = GoogleBusinessProfileLocationStatusViewModel.EntryDataObject(
            entrySource = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            entryScreenName = "location_selection",
            oauthToken = "oauth_token",
            accountId = "1",
            locationId = "1"
        )

}
