/*
 * Registers fake payment backends on a MockRequestsResolver for tests, covering Stripe account,
 * holder settings and details, POS settings, default tax rate, the KYC link and QuameraPay. Each
 * extension function builds an anonymous implementation of one request interface whose methods
 * return SimpleCall objects wrapping canned responses built from the function's arguments. It
 * hands that object to mockRequest and returns the resolver, so setups chain like
 * resolver.mockPosSettings().mockStripeKycUrl(). Boolean error flags go through
 * HttpStatusUtils.getStatus to pick the response code. The public constants and default objects
 * are the same values the mocks return, so tests can assert against them.
 */
package net.quamera.business.mvvm.base.mocks.payments

import net.quamera.business.lib.connection.request.business.booksypay.QuameraPayRequest
import net.quamera.business.lib.connection.request.business.pos.AccountHolderSettingsRequest
import net.quamera.business.lib.connection.request.business.pos.ApplyPosTaxRateDefaultRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeGetKycUrlRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.booksypay.QuameraPayOnboardingResponse
import net.quamera.business.lib.connection.response.business.booksypay.QuameraPaySettingsResponse
import net.quamera.business.lib.connection.response.business.pos.AccountHolderSettings
import net.quamera.business.lib.connection.response.business.pos.AccountHolderSettingsResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountToken
import net.quamera.business.lib.connection.response.business.stripe.StripeKycUrlResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.booksypay.QuameraPayLateCancellationWindow
import net.quamera.business.lib.data.booksypay.QuameraPayPaymentMethod
import net.quamera.business.lib.data.booksypay.QuameraPaySettingsParams
import net.quamera.business.lib.data.booksypay.QuameraPayStatusBadge
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.lib.data.business.pos.PosTaxObjectType
import net.quamera.business.lib.data.business.pos.StripePaymentSettings
import net.quamera.business.lib.data.business.pos.WisePosMode
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.data.stripe.StripeKycUrlParams
import net.quamera.business.lib.data.stripe.StripeOnboardingStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object MockedPaymentsHelper {

    /**
     * Body of every response from mockStripeKycUrl; screens under test receive exactly this string
     * as the URL.
     */
    const val STRIPE_KYC_URL = "stripe_kyc_url"
    /**
     * Put into every mocked StripeAccountResponse; it is private, so tests cannot assert against
     * it.
     */
    private const val LOCATION = "location"
    /**
     * Returned in every mocked Stripe account response, whatever fastPayoutsStatus is passed,
     * including null.
     */
    const val CLOSEST_FAST_PAYOUT_AVAILABLE_DATE = "2024-01-03T12:00:00"

    const val DEFAULT_QUAMERA_PAY_BOX_DESCRIPTION =
        "Let clients pay for appointments in the app with cards, BLIK, Apple Pay, Google Pay, and Klarna."
    const val DEFAULT_QUAMERA_PAY_HELP_CENTER_URL = "defaultQuameraPayHelpCenterUrl"
    /**
     * The backslash escapes the dollar sign so it is stored as literal text rather than read as a
     * string template.
     */
    const val DEFAULT_QUAMERA_PAY_PRICING_DETAILS = "\$0 through 2026"

    /**
     * Serves as mockQuameraPay's default selected window and as the first entry of the default
     * options.
     */
    val defaultQuameraPayLateCancellationWindow = QuameraPayLateCancellationWindow(
        value = TimeInterval(
            hours = 2
        ),
        label = "2 hours before visit"
    )
    val secondQuameraPayLateCancellationWindow = QuameraPayLateCancellationWindow(
        value = TimeInterval(
            hours = 24
        ),
        label = "24 hours before visit"
    )
    val defaultQuameraPayStatusBadge = QuameraPayStatusBadge(
        label = "Active",
        type = QuameraPayStatusBadge.BadgeType.POSITIVE
    )

    /**
     * Order matters to anything that lists the options: 2 hours comes first, then 24 hours, so the
     * default selection is the first option.
     */
    val defaultQuameraPayLateCancellationWindowOptions = listOf(
        defaultQuameraPayLateCancellationWindow,
        secondQuameraPayLateCancellationWindow
    )

    /**
     * Same values that mockQuameraPay builds from its defaults, except that description is left unset
     * here.
     */
    val defaultQuameraPaySettings = QuameraPaySettingsResponse(
        enabled = true,
        canBeEnabled = true,
        lateCancellationWindow = defaultQuameraPayLateCancellationWindow,
        lateCancellationWindowOptions = defaultQuameraPayLateCancellationWindowOptions,
        quameraPayStatusBadge = defaultQuameraPayStatusBadge,
    )

    /**
     * Fakes the Stripe account endpoint. get reports the given KYC status, block flag and
     * integration mode. post answers an account creation with createAccountDetails. reset is not
     * expected in tests that use this mock.
     */
    fun MockRequestsResolver.mockStripeAccount(
        status: StripeKycStatus = StripeKycStatus.VERIFIED,
        bcrOnboardingStatus: StripeOnboardingStatus? = null,
        blocked: Boolean = false,
        integrationMode: WisePosMode = WisePosMode.SDK,
        fastPayoutsStatus: FastPayoutsStatus? = null,
        createAccountDetails: StripeAccountDetailsResponse = MockedStripeAccountDetailsHelper.createStripeAccountDetails(),
        withCreateAccountError: Boolean = false,
    ): MockRequestsResolver {
        mockRequest(
            object : StripeAccountRequest {
                // Each call builds a fresh SimpleCall, but every one carries the arguments
                // captured when the mock was registered, so repeated gets return identical data.
                override fun get(businessId: Int) = SimpleCall(
                    StripeAccountResponse(
                        blocked = blocked,
                        status = status,
                        bcrOnboardingStatus = bcrOnboardingStatus,
                        location = LOCATION,
                        fastPayoutsStatus = fastPayoutsStatus,
                        closestFastPayoutAvailableDate = CLOSEST_FAST_PAYOUT_AVAILABLE_DATE,
                        integrationMode = integrationMode,
                    )
                )

                // The token is ignored. With withCreateAccountError set, only the response code
                // changes: the body is still createAccountDetails.
                override fun post(
                    businessId: Int,
                    stripeAccountToken: StripeAccountToken,
                ) = SimpleCall(
                    response = createAccountDetails,
                    responseCode = HttpStatusUtils.getStatus(withCreateAccountError)
                )

                // Throwing here makes a test fail loudly if the code under test tries to reset the
                // account.
                override fun reset(businessId: Int) = throw ShouldNotBeCalledException()
            }
        )
        return this
    }

    /**
     * Fakes the account-holder settings endpoint, returning Stripe fee and tap-to-pay flags that
     * all default to false.
     */
    fun MockRequestsResolver.mockStripeAccountHolderSettings(
        tapToPayCelebrationShown: Boolean = false,
        pbaFeesAccepted: Boolean = false,
        bcrFeesAccepted: Boolean = false,
        tapToPayFeesAccepted: Boolean = false,
    ): MockRequestsResolver {
        mockRequest(
           object: AccountHolderSettingsRequest{
                // One call object is built once and shared by get and put. A put therefore never
                // changes what a later get returns, and the test keeps seeing the values it
                // configured.
                private val call = SimpleCall(
                    AccountHolderSettingsResponse(
                        settings = AccountHolderSettings(
                            stripe = StripePaymentSettings(
                                bcrFeesAccepted = bcrFeesAccepted,
                                pbaFeesAccepted = pbaFeesAccepted,
                                tapToPayFeesAccepted = tapToPayFeesAccepted,
                                tapToPayCelebrationScreenShown = tapToPayCelebrationShown
                            )
                        )
                    )
                )

                override fun get(businessId: Int) = call

                // The submitted stripePaymentSettings are ignored. The answer echoes the
                // configured flags, not the ones sent.
                override fun put(
                    businessId: Int,
                    stripePaymentSettings: StripePaymentSettings,
                ) = call
            }
        )
        return this
    }

    /**
     * Fakes the Stripe account details fetch. withError changes only the response code; the body
     * is stripeAccountDetailsResponse in both cases.
     */
    fun MockRequestsResolver.mockStripeAccountDetails(
        stripeAccountDetailsResponse: StripeAccountDetailsResponse = MockedStripeAccountDetailsHelper.createStripeAccountDetails(),
        withError: Boolean = false,
    ): MockRequestsResolver {
        mockRequest(
            object : StripeAccountDetailsRequest {
                override fun get(businessId: Int) = SimpleCall(
                    response = stripeAccountDetailsResponse,
                    responseCode = HttpStatusUtils.getStatus(withError)
                )
            }
        )
        return this
    }

    /**
     * Fakes the POS settings endpoint with separate error flags for reading and writing. For
     * example, withPutError = true with withGetError = false lets a screen load normally but fail
     * when saving.
     */
    fun MockRequestsResolver.mockPosSettings(
        posSettings: PosSettings = PosSettings(),
        withGetError: Boolean = false,
        withPutError: Boolean = false,
    ): MockRequestsResolver {
        mockRequest(
            object : PosSettingsRequest {
                override fun get(businessId: Int) = SimpleCall(
                    response = PosSettingsResponse(
                        pos = posSettings,
                    ),
                    responseCode = HttpStatusUtils.getStatus(withGetError)
                )

                // posSettingsParams is ignored, so a successful put answers with the original
                // posSettings, not the submitted changes.
                override fun put(
                    businessId: Int,
                    posSettingsParams: PosSettingsParams,
                ) = SimpleCall(
                    response = PosSettingsResponse(
                        pos = posSettings,
                    ),
                    responseCode = HttpStatusUtils.getStatus(withPutError)
                )
            }
        )
        return this
    }

    /**
     * Fakes applying the default tax rate. Every object type gets an EmptyResponse, and no
     * response code is passed, so SimpleCall's own default is used.
     */
    fun MockRequestsResolver.mockApplyTaxRequest(): MockRequestsResolver {
        mockRequest(
            object : ApplyPosTaxRateDefaultRequest {
                override fun post(
                    businessId: Int,
                    type: PosTaxObjectType,
                ): SimpleCall<EmptyResponse> {
                    return SimpleCall(response = EmptyResponse())
                }
            }
        )
        return this
    }

    /**
     * Fakes the KYC link request. The params are ignored and the answer is always STRIPE_KYC_URL.
     */
    fun MockRequestsResolver.mockStripeKycUrl(): MockRequestsResolver {
        mockRequest(
            object : StripeGetKycUrlRequest {
                override fun post(
                    businessId: Int,
                    params: StripeKycUrlParams,
                ) = SimpleCall(
                    StripeKycUrlResponse(STRIPE_KYC_URL)
                )
            }
        )
        return this
    }

    /**
     * Fakes the QuameraPay endpoints. allowed becomes canBeEnabled in the settings response.
     * description, helpCenterUrl and pricingDetails accept null, so tests can check how screens
     * handle absent text.
     */
    fun MockRequestsResolver.mockQuameraPay(
        enabled: Boolean = true,
        allowed: Boolean = true,
        lateCancellationWindow: QuameraPayLateCancellationWindow = defaultQuameraPayLateCancellationWindow,
        lateCancellationWindowOptions: List<QuameraPayLateCancellationWindow> = defaultQuameraPayLateCancellationWindowOptions,
        quameraPayStatusBadge: QuameraPayStatusBadge = defaultQuameraPayStatusBadge,
        description: String? = DEFAULT_QUAMERA_PAY_BOX_DESCRIPTION,
        helpCenterUrl: String? = DEFAULT_QUAMERA_PAY_HELP_CENTER_URL,
        pricingDetails: String? = DEFAULT_QUAMERA_PAY_PRICING_DETAILS,
    ): MockRequestsResolver {
        mockRequest(
            object : QuameraPayRequest {
                // Built once and shared by the settings get and patch. Tests see one fixed state
                // regardless of how many patches the code under test sends.
                private val quameraPayCall = SimpleCall(
                    response = QuameraPaySettingsResponse(
                        enabled = enabled,
                        canBeEnabled = allowed,
                        description = description,
                        lateCancellationWindow = lateCancellationWindow,
                        lateCancellationWindowOptions = lateCancellationWindowOptions,
                        quameraPayStatusBadge = quameraPayStatusBadge,
                    )
                )
                // Offers every QuameraPayPaymentMethod entry. helpCenterUrl and pricingDetails
                // appear only in this response, not in the settings call.
                override fun getQuameraPayOnboarding(businessId: Int) = SimpleCall(
                    response = QuameraPayOnboardingResponse(
                        paymentMethods = QuameraPayPaymentMethod.entries,
                        helpCenterUrl = helpCenterUrl,
                        pricingDetails = pricingDetails,
                    )
                )

                // Ignores quameraPaySettings and answers with the configured settings.
                override fun patchQuameraPaySettings(
                    businessId: Int,
                    quameraPaySettings: QuameraPaySettingsParams
                ) = quameraPayCall

                // Returns the same instance that patchQuameraPaySettings returns, so reading after
                // a patch shows the values from registration.
                override fun getQuameraPaySettings(businessId: Int) = quameraPayCall
            }
        )
        return this
    }
}
