/*
 * Holds the shared fixture values for Google Business Profile mocks and a resolver extension that
 * fakes the locations lookup. getVerificationOptionForMethod turns a method into an option with a
 * mocked contact value. The other mock objects call it, so their options and entry data agree on
 * the phone number or email for a given method. mockLocationsRequest installs a request
 * implementation whose only working call is postForLocations; all other endpoints throw
 * ShouldNotBeCalledException. Unlike mockVerificationRequests it returns Unit, so it cannot be
 * chained.
 */
package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccountsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileCompleteVerificationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocation
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileSaveParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOption
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerifyParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object MockedGoogleBusinessProfileHelper {

    /**
     * Account and location ids are kept as separate constants even where their values coincide, as
     * ACCOUNT_1_ID and LOCATION_1_ID both hold "1".
     */
    const val ACCOUNT_1_ID = "1"
    const val ACCOUNT_2_ID = "2"
    const val LOCATION_1_ID = "1"
    const val OAUTH_TOKEN = "oauth_token"
    /**
     * A val rather than const because Kotlin only allows const for primitives and String, and this
     * is a reference to an analytics entry source value.
     */
    val ENTRY_SOURCE = AnalyticsConstants.GoogleBusinessProfileEntrySource.MARKETING

    /**
     * SMS and PHONE_CALL share one phone number, EMAIL gets an email address and any other method
     * gets a null contact value. For example, EMAIL yields an option pairing EMAIL with the mocked
     * address.
     */
    fun getVerificationOptionForMethod(method: GoogleBusinessProfileVerificationOptionMethod) = GoogleBusinessProfileVerificationOption(
        method,
        when (method) {
            GoogleBusinessProfileVerificationOptionMethod.SMS, GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL -> "+48 555-010-100"
            GoogleBusinessProfileVerificationOptionMethod.EMAIL -> "user@mail.example"
            else -> null
        }
    )

    /**
     * hasLocations decides whether the body holds one location or none. Separately, withApiError
     * chooses the status through HttpStatusUtils.getStatus, so an error status can still carry a
     * non-empty location list.
     */
    fun MockRequestsResolver.mockLocationsRequest(hasLocations: Boolean, withApiError: Boolean = false) {
        mockRequest(
            object : GoogleBusinessProfileRequest {

                override fun postForLocations(
                    businessId: Int,
                    params: GoogleBusinessProfileLocationsParams,
                ): MockRequestsResolver.SimpleCall<GoogleBusinessProfileLocationsResponse> {
                    return MockRequestsResolver.SimpleCall(
                        GoogleBusinessProfileLocationsResponse(
                            if (hasLocations) listOf(GoogleBusinessProfileLocation("1", "Test Location", "123 Test St")) else emptyList()
                        ),
                        HttpStatusUtils.getStatus(withApiError),
                    )
                }

                // Every endpoint other than postForLocations throws, so reaching one means the
                // flow has gone past the locations lookup this mock covers.
                override fun postForAccounts(
                    businessId: Int,
                    params: GoogleBusinessProfileAccountsParams,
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
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun postVerify(
                    businessId: Int,
                    params: GoogleBusinessProfileVerifyParams,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun postCompleteVerification(
                    businessId: Int,
                    params: GoogleBusinessProfileCompleteVerificationParams,
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }
            }
        )
    }
}
