/*
 * Supplies canned Google Business Profile request responses and entry data for the manual
 * verification code screen's view model. mockVerificationRequests installs an anonymous
 * GoogleBusinessProfileRequest on a MockRequestsResolver. It answers only the verification
 * options, verify and complete verification calls, and every other endpoint throws
 * ShouldNotBeCalledException, so an unexpected call surfaces as an exception. getEntryDataObject
 * builds the screen's input from the shared constants in MockedGoogleBusinessProfileHelper.
 * Because of that, the option it carries matches the one the mocked options call returns for the
 * same method.
 */
package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionsResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileVerifyResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccountsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileCompleteVerificationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileSaveParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerifyParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileManualVerificationCodeViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object GoogleBusinessProfileManualVerificationCodeMocked {

    /**
     * Fixed verification code value; none of the mocked calls below inspect their params, so any
     * submitted code gets the same answer.
     */
    const val CODE = "177332"

    /**
     * stillAvailableOptionMethod drives the options response and postCompleteVerificationWithError
     * drives the completion status. The same resolver is returned so further mocks can be chained
     * onto it.
     */
    fun MockRequestsResolver.mockVerificationRequests(
        stillAvailableOptionMethod: GoogleBusinessProfileVerificationOptionMethod?,
        postCompleteVerificationWithError: Boolean = false,
    ): MockRequestsResolver {
        // Hands one anonymous implementation of the whole request interface to mockRequest; every
        // override has to exist, so the endpoints this scenario doesn't use are stubbed to throw.
        mockRequest(
            object : GoogleBusinessProfileRequest {
                override fun postForAccounts(
                    businessId: Int,
                    params: GoogleBusinessProfileAccountsParams,
                ): Nothing {
                    // Reaching any throwing stub means the flow under test called an endpoint this
                    // scenario doesn't expect.
                    throw ShouldNotBeCalledException()
                }

                override fun postForLocations(
                    businessId: Int,
                    params: GoogleBusinessProfileLocationsParams,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun putLocationAdd(
                    businessId: Int,
                    params: GoogleBusinessProfileLocationsParams,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun postForLocationCompare(
                    businessId: Int,
                    params: GoogleBusinessProfileLocationParams,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun putLocationUpdateWithQuameraData(
                    businessId: Int,
                    params: GoogleBusinessProfileLocationParams,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                @Throws(ShouldNotBeCalledException::class)
                override fun postSaveProfile(
                    businessId: Int,
                    params: GoogleBusinessProfileSaveParams,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun postForLocationStatus(
                    businessId: Int,
                    params: GoogleBusinessProfileLocationParams,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun postForVerificationOptions(
                    businessId: Int,
                    params: GoogleBusinessProfileLocationParams,
                ): MockRequestsResolver.SimpleCall<GoogleBusinessProfileVerificationOptionsResponse> {
                    // A null method yields null options rather than an empty list. For example,
                    // SMS yields a one-element list holding SMS paired with the helper's mocked
                    // phone number.
                    val options = stillAvailableOptionMethod?.let {
                        listOf(MockedGoogleBusinessProfileHelper.getVerificationOptionForMethod(it))
                    }
                    return MockRequestsResolver.SimpleCall(GoogleBusinessProfileVerificationOptionsResponse(options))
                }

                override fun postVerify(
                    businessId: Int,
                    params: GoogleBusinessProfileVerifyParams,
                ): MockRequestsResolver.SimpleCall<GoogleBusinessProfileVerifyResponse> {
                    // Answers every verify call with the same fixed response, whatever method or
                    // params were sent.
                    return MockRequestsResolver.SimpleCall(GoogleBusinessProfileVerifyResponse("1"))
                }

                override fun postCompleteVerification(
                    businessId: Int,
                    params: GoogleBusinessProfileCompleteVerificationParams,
                ): MockRequestsResolver.SimpleCall<EmptyResponse> {
                    // The body is always empty; only the status varies, chosen by
                    // HttpStatusUtils.getStatus from postCompleteVerificationWithError.
                    return MockRequestsResolver.SimpleCall(
                        EmptyResponse(),
                        HttpStatusUtils.getStatus(postCompleteVerificationWithError),
                    )
                }
            }
        )
        return this
    }

    /**
     * Builds the view model's input from helper constants. The option comes from the same helper
     * call as the mocked options response, so both describe a given method identically.
     */
    fun getEntryDataObject(
        optionMethod: GoogleBusinessProfileVerificationOptionMethod,
    ): GoogleBusinessProfileManualVerificationCodeViewModel.EntryDataObject =
        GoogleBusinessProfileManualVerificationCodeViewModel.EntryDataObject(
            entrySource = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            oauthToken = MockedGoogleBusinessProfileHelper.OAUTH_TOKEN,
            locationId = MockedGoogleBusinessProfileHelper.LOCATION_1_ID,
            option = MockedGoogleBusinessProfileHelper.getVerificationOptionForMethod(optionMethod),
        )
}
