/*
 * Sets up canned data for the share-profile flow. One extension puts a business subdomain and a
 * config master domain into the mock cache. The other registers fake request objects that return
 * fixed responses: a QR image URL, invite text, notification text, and an empty response for
 * finishing a profile-completeness step. Both extensions return their receiver through apply, so
 * they can be chained with other mock setup.
 */
package net.quamera.business.mvvm.base.mocks

import net.quamera.business.lib.connection.request.business.NotificationTextRequest
import net.quamera.business.lib.connection.request.business.QrCodeRequest
import net.quamera.business.lib.connection.request.business.importinvite.InviteTextRequest
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessStepsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.NotificationTextResponse
import net.quamera.business.lib.connection.response.business.QrCodeResponse
import net.quamera.business.lib.connection.response.business.invite.InviteTextResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Master
import net.quamera.business.lib.data.NotificationTextType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object ShareProfileMocked {

    const val SUBDOMAIN = "subdomain"
    const val DOMAIN = ".salon.example"
    /**
     * These constants are the only values the mocked calls return, so tests can compare screen
     * content against them.
     */
    const val QR_IMAGE_URL = "qr_code.salon.example"
    const val SMS_INVITE_TEXT = "SMS Invite Text"
    const val BOOST_SHARE_TEXT = "Boost Share Text"

    fun MockCacheResolver.mockShareProfile() = apply {
        businessDetails = BusinessDetails(subdomain = SUBDOMAIN)
        mockedConfig = Config(master = Master(DOMAIN))
    }

    fun MockRequestsResolver.mockShareProfile() = apply {
        // The override ignores businessId, so every business gets the same QR URL.
        mockRequest(object : QrCodeRequest {
            override fun get(businessId: Int): MockRequestsResolver.SimpleCall<QrCodeResponse> {
                return MockRequestsResolver.SimpleCall(QrCodeResponse(QR_IMAGE_URL))
            }
        })
        mockRequest(object : InviteTextRequest {
            override fun get(businessId: Int): MockRequestsResolver.SimpleCall<InviteTextResponse> {
                return MockRequestsResolver.SimpleCall(InviteTextResponse(SMS_INVITE_TEXT))
            }
        })
        mockRequest(object : NotificationTextRequest {
            // The businessId and type arguments are both ignored, so every NotificationTextType
            // yields BOOST_SHARE_TEXT.
            override fun get(
                businessId: Int,
                type: NotificationTextType
            ): MockRequestsResolver.SimpleCall<NotificationTextResponse> {
                return MockRequestsResolver.SimpleCall(NotificationTextResponse(BOOST_SHARE_TEXT))
            }
        })
        mockRequest(object : ProfileCompletenessStepsRequest {
            // The step name is never checked, so finishing any step succeeds with an
            // EmptyResponse.
            override fun postFinishStep(
                businessId: Int,
                stepInternalName: String
            ): MockRequestsResolver.SimpleCall<EmptyResponse> {
                return MockRequestsResolver.SimpleCall(EmptyResponse())
            }

        })
    }
}
