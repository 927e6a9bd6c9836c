/*
 * Test fixtures for the Google online booking screen. Extension functions seed a MockCacheResolver
 * and a MockRequestsResolver, and a builder makes the view model's entry data.
 * mockOnlineBookingIntegrationRequest stands in for the integrations API: activate answers with an
 * ACTIVE integration, and deactivate answers with a DISABLED one that can be activated again. Each
 * error flag changes only the response code. getEntryDataObject builds the integration the screen
 * starts with, so a test can seed its status and description and then check the transition that
 * the mocked posts produce.
 */
package net.quamera.business.mvvm.base.mocks.onlinebooking

import net.quamera.business.lib.connection.request.business.onlinebooking.OnlineBookingIntegrationsRequest
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartner
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartnerParams
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.onlinebooking.OnlineBookingGoogleViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object OnlineBookingGoogleMocked {

    /**
     * Public so a test can pass it as statusDescription to getEntryDataObject and compare the
     * shown text against it.
     */
    const val STATUS_DESCRIPTION_FROM_API = "Status description from API"

    /**
     * These are the fixed results of the mocked posts, and their other fields keep
     * OnlineBookingIntegration's defaults.
     */
    private val integrationUpdatedToActive = OnlineBookingIntegration(status = OnlineBookingIntegrationStatus.ACTIVE)
    private val integrationUpdatedToDisabled = OnlineBookingIntegration(status = OnlineBookingIntegrationStatus.DISABLED, canBeActivated = true)

    fun MockCacheResolver.mockVisibleInMarketplace() = apply {
        businessDetails = BusinessDetails(isVisibleInMarketplace = true)
    }

    fun MockRequestsResolver.mockOnlineBookingIntegrationRequest(
        postActivateWithError: Boolean = false,
        postDeactivateWithError: Boolean = false,
    ) = apply {
        mockRequest(object : OnlineBookingIntegrationsRequest {
            // Throws, so any code path that loads integrations through this mock fails instead of
            // receiving data.
            override fun get(businessId: Int) = throw ShouldNotBeCalledException()

            // businessId and partnerParams are ignored, and the ACTIVE body is returned even when
            // postActivateWithError changes the status code.
            override fun postActivate(businessId: Int, partnerParams: OnlineBookingIntegrationPartnerParams): SimpleCall<OnlineBookingIntegration> {
                return SimpleCall(response = integrationUpdatedToActive, responseCode = HttpStatusUtils.getStatus(postActivateWithError))
            }

            override fun postDeactivate(businessId: Int, partnerParams: OnlineBookingIntegrationPartnerParams): SimpleCall<OnlineBookingIntegration> {
                return SimpleCall(response = integrationUpdatedToDisabled, responseCode = HttpStatusUtils.getStatus(postDeactivateWithError))
            }
        })
    }

    /**
     * The defaults describe an active Google integration with no description that cannot be
     * activated.
     */
    fun getEntryDataObject(
        partner: OnlineBookingIntegrationPartner = OnlineBookingIntegrationPartner.GOOGLE,
        status: OnlineBookingIntegrationStatus = OnlineBookingIntegrationStatus.ACTIVE,
        statusDescription: String? = null,
        canBeActivated: Boolean = false,
    ): OnlineBookingGoogleViewModel.EntryDataObject = OnlineBookingGoogleViewModel.EntryDataObject(
        OnlineBookingIntegration(
            partner = partner,
            status = status,
            statusDescription = statusDescription,
            canBeActivated = canBeActivated,
        ),
    )

}
