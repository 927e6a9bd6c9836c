/*
 * Registers a fake account request for SMS code verification tests. Only postSmsCode answers.
 * Every other endpoint throws ShouldNotBeCalledException, so a test fails at once if the screen
 * under test reaches for account creation, language or name updates, or social login. The
 * extension returns the resolver through apply, so it can be chained with other mocks on the same
 * resolver.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.connection.request.business.AccountRequest
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.SmsCodeResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.AccountNameInput
import net.quamera.business.lib.data.business.AccountSmsCodeParams
import net.quamera.business.lib.data.business.LanguageInput
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call

object SmsCodeVerificationMocked {

    /**
     * isError defaults to false, so a plain call mocks a successful verification; pass true to
     * test the failure path, which differs only in the status.
     */
    fun MockRequestsResolver.mockSmsCodeVerification(isError: Boolean = false) = apply {
        mockRequest(
            object : AccountRequest {
                // Uses the same throwing pattern as the overloads below; a call to any of these
                // means the flow under test left the SMS code path.
                override fun post(staff: Staff): Call<AccountResponse> = throw ShouldNotBeCalledException()

                override fun put(languageInput: LanguageInput) = throw ShouldNotBeCalledException()
                override fun put(accountNameInput: AccountNameInput) = throw ShouldNotBeCalledException()
                // The body stays the same even when isError is set. Only the status changes, and no
                // errors list is attached, unlike the service mocks.
                override fun postSmsCode(
                    accountSmsCodeParams: AccountSmsCodeParams
                ) = SimpleCall(
                    response = SmsCodeResponse(),
                    responseCode = HttpStatusUtils.getStatus(isError),
                )

                override fun postFacebookConnect(facebookLogin: FacebookLogin) = throw ShouldNotBeCalledException()
                override fun postGoogleConnect(googleLogin: GoogleLogin) = throw ShouldNotBeCalledException()
            }
        )
    }
}
