/*
 * Mocks the requests behind the KYC intro flow: creating a Stripe account with a chosen account
 * type and consent settings, and fetching an auth token. Both go onto the same
 * MockRequestsResolver inside one apply, so a single call sets up the whole flow and returns the
 * resolver for chaining.
 */
package net.quamera.business.mvvm.base.mocks.payments

import net.quamera.business.lib.connection.request.business.AuthTokenRequest
import net.quamera.business.lib.connection.response.business.AuthTokenResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeProviderSpecific
import net.quamera.business.lib.connection.response.business.stripe.StripeUserInputKyc
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object KycIntroNavigatorMocked {

    const val AUTH_TOKEN = "auth_token"
    const val KYC_CONSENT_CODE = "kyc_consent_code"

    /**
     * accountType becomes providerSpecific.type. The consent code is always KYC_CONSENT_CODE, and
     * withWebViewConsent only toggles show.
     */
    fun MockRequestsResolver.mockRequests(
        accountType: StripeAccountType,
        authTokenError: Boolean = false,
        createStripeAccountError: Boolean = false,
        withWebViewConsent: Boolean = false,
    ) = apply {
        val response = StripeAccountDetailsResponse(
            providerSpecific = StripeProviderSpecific(
                accountType = accountType,
            ),
            userInputKyc = StripeUserInputKyc(
                show = withWebViewConsent,
                consentCode = KYC_CONSENT_CODE,
            ),
        )
        // with puts MockedPaymentsHelper's members in scope. The created account answers with the
        // response built above, and createStripeAccountError is passed on as
        // withCreateAccountError.
        with(MockedPaymentsHelper) {
            mockStripeAccount(
                createAccountDetails = response,
                withCreateAccountError = createStripeAccountError,
            )
        }
        mockRequest(object : AuthTokenRequest {
            // The token body is always AUTH_TOKEN, and authTokenError changes only the code that
            // HttpStatusUtils.getStatus picks.
            override fun post() = SimpleCall(
                responseCode = HttpStatusUtils.getStatus(authTokenError),
                response = AuthTokenResponse(authToken = AUTH_TOKEN),
            )
        })
    }

}
