/*
 * Test fixtures for the Facebook online-booking flow. One extension marks the cached business as
 * visible in the marketplace. Another registers fake OnlineBookingIntegrationsRequest and
 * FacebookOauthRequest implementations on a MockRequestsResolver, whose calls return fixed bodies
 * with response codes chosen per boolean flag. Both extensions return their receiver, so setup can
 * be chained. The entry-data builders create OnlineBookingFacebookViewModel.EntryDataObject inputs
 * that use the same FACEBOOK_OAUTH_LINK and FACEBOOK_TOKEN constants, so tests can match what the
 * fakes return or receive.
 */
package net.quamera.business.mvvm.base.mocks.onlinebooking

import net.quamera.business.lib.connection.request.business.FacebookOauthRequest
import net.quamera.business.lib.connection.request.business.onlinebooking.OnlineBookingIntegrationsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.FacebookOauthLinkResponse
import net.quamera.business.lib.connection.response.business.onlinebooking.OnlineBookingIntegrationsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils.getStatus
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartner
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartner.FACEBOOK
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartnerParams
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationStatus
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationStatus.ACTIVE
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.onlinebooking.OnlineBookingFacebookViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call

object OnlineBookingFacebookMocked {

    /**
     * Overwrites the cached business details with one in which only isVisibleInMarketplace is true
     * and the other fields keep their defaults.
     */
    fun MockCacheResolver.mockVisibleInMarketplace(): MockCacheResolver {
        setBusinessDetails(
            businessDetails = BusinessDetails(
                isVisibleInMarketplace = true,
            ),
        )
        return this
    }

    /**
     * Each WithError flag controls the response code of exactly one endpoint through getStatus,
     * and all of them default to false. Only the code changes; the response body is the same
     * either way.
     */
    fun MockRequestsResolver.mockRequests(
        integrationStatus: OnlineBookingIntegrationStatus,
        getIntegrationsWithError: Boolean = false,
        getIntegrationsWithNoFacebook: Boolean = false,
        getFacebookLinkWithError: Boolean = false,
        postFacebookTokenWithError: Boolean = false,
        deleteFacebookTokenWithError: Boolean = false,
    ): MockRequestsResolver {

        this.mockRequest(
            object : OnlineBookingIntegrationsRequest {
                // Ignores businessId and always answers with a list of exactly one integration.
                // For example, getIntegrationsWithNoFacebook = true with status ACTIVE yields one
                // entry with partner null and status ACTIVE.
                override fun get(businessId: Int) =
                    SimpleCall(
                        response = OnlineBookingIntegrationsResponse(
                            onlineBookingIntegrations = buildList {
                                add(
                                    element = OnlineBookingIntegration(
                                        partner = FACEBOOK.takeIf { !getIntegrationsWithNoFacebook },
                                        status = integrationStatus,
                                    ),
                                )
                            },
                        ),
                        responseCode = getStatus(getIntegrationsWithError),
                    )

                // Activation and deactivation are not expected in these flows, so any call to them
                // throws ShouldNotBeCalledException and fails the test.
                override fun postActivate(
                    businessId: Int,
                    partnerParams: OnlineBookingIntegrationPartnerParams,
                ) = throw ShouldNotBeCalledException()

                override fun postDeactivate(
                    businessId: Int,
                    partnerParams: OnlineBookingIntegrationPartnerParams,
                ) = throw ShouldNotBeCalledException()
            },
        )

        this.mockRequest(
            object : FacebookOauthRequest {
                // Returns FACEBOOK_OAUTH_LINK as the dialog URL, so a test can check that the view
                // model forwards this exact value.
                override fun getLink(businessId: Int) =
                    SimpleCall(
                        response = FacebookOauthLinkResponse(
                            facebookDialogUrl = FACEBOOK_OAUTH_LINK,
                        ),
                        responseCode = getStatus(getFacebookLinkWithError),
                    )

                // The token argument is not checked, so any token succeeds unless
                // postFacebookTokenWithError selects the error status.
                override fun postToken(businessId: Int, token: String) =
                    SimpleCall(
                        response = EmptyResponse(),
                        responseCode = getStatus(postFacebookTokenWithError),
                    )

                // Like postToken, this ignores businessId, and only deleteFacebookTokenWithError
                // changes its outcome.
                override fun deleteToken(businessId: Int): Call<EmptyResponse> =
                    SimpleCall(
                        response = EmptyResponse(),
                        responseCode = getStatus(deleteFacebookTokenWithError),
                    )
            },
        )

        return this
    }

    /**
     * Shared by the fakes and the entry-data builders, so assertions can compare against the same
     * literals.
     */
    const val FACEBOOK_OAUTH_LINK = "facebook_oauth_link"
    const val FACEBOOK_TOKEN = "facebook_token"

    /**
     * With no arguments, this yields an active Facebook integration. Passing another partner or
     * status builds an entry for other scenarios.
     */
    fun getEntryDataObject(
        partner: OnlineBookingIntegrationPartner = FACEBOOK,
        status: OnlineBookingIntegrationStatus = ACTIVE,
    ) = OnlineBookingFacebookViewModel.EntryDataObject(
        integration = OnlineBookingIntegration(
            partner = partner,
            status = status,
        ),
    )

    /**
     * Sets only the token; integration keeps its default.
     */
    fun getEntryDataObjectWithFacebookTokenToPost() = OnlineBookingFacebookViewModel.EntryDataObject(
        facebookTokenToPost = FACEBOOK_TOKEN,
    )
}
