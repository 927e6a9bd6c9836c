/*
 * Registers canned share-profile data on the mock resolvers. The MockCacheResolver extension
 * delegates entirely to MockedSubdomainHelper's subdomain mock. The MockRequestsResolver extension
 * registers four anonymous request implementations, each returning a fixed SimpleCall regardless
 * of its arguments. The public constants let callers compare against exactly the values these
 * mocks return.
 */
package net.quamera.business.mvvm.base.mocks.shareprofile

import net.quamera.business.lib.connection.request.business.NotificationTextRequest
import net.quamera.business.lib.connection.request.business.QrCodeRequest
import net.quamera.business.lib.connection.request.business.importinvite.InviteTextRequest
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessStepsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.NotificationTextResponse
import net.quamera.business.lib.connection.response.business.QrCodeResponse
import net.quamera.business.lib.connection.response.business.invite.InviteTextResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.NotificationTextType
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object ShareProfileMocked {
    const val QR_IMAGE_URL = "qr_code.example"
    const val SMS_INVITE_TEXT = "SMS Invite Text"
    const val BOOST_SHARE_TEXT = "Boost Share Text"

    fun MockCacheResolver.mockShareProfile() = with(MockedSubdomainHelper) { mockSubdomain() }

    /**
     * apply returns the resolver itself, so calls can be chained. qrRequestFailed affects only the
     * QR code call; the other three mocks keep SimpleCall's default responseCode.
     */
    fun MockRequestsResolver.mockShareProfile(qrRequestFailed: Boolean = false) = apply {
        mockRequest(object : QrCodeRequest {
            override fun get(businessId: Int) = SimpleCall(
                response = QrCodeResponse(
                    qrImageUrl = QR_IMAGE_URL
                ),
                responseCode = HttpStatusUtils.getStatus(qrRequestFailed)
            )
        })

        mockRequest(object : InviteTextRequest {
            // businessId is ignored, so every business gets SMS_INVITE_TEXT.
            override fun get(businessId: Int) = SimpleCall(response = InviteTextResponse(inviteText = SMS_INVITE_TEXT))
        })

        mockRequest(object : NotificationTextRequest {
            // type is ignored, so every NotificationTextType yields BOOST_SHARE_TEXT.
            override fun get(businessId: Int, type: NotificationTextType) =
                SimpleCall(response = NotificationTextResponse(text = BOOST_SHARE_TEXT))
        })

        mockRequest(object : ProfileCompletenessStepsRequest {
            // stepInternalName is not checked, so finishing any step returns an EmptyResponse.
            override fun postFinishStep(businessId: Int, stepInternalName: String) = SimpleCall(response = EmptyResponse())
        })
    }
}
