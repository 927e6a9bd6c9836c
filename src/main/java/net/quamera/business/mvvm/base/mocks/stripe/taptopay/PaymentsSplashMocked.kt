/*
 * Registers canned responses on a MockRequestsResolver for the payments splash flow: a Stripe
 * account status, a calendar banner redirect, an auth token and a tap-to-pay reminder.
 * mockPaymentSplash is an extension that returns the same resolver through apply, so it can be
 * chained with other mock setup. Its flags are captured by the anonymous request objects and read
 * each time a request is answered.
 */
package net.quamera.business.mvvm.base.mocks.stripe.taptopay

import net.quamera.business.lib.connection.request.business.AuthTokenRequest
import net.quamera.business.lib.connection.request.business.calendarbanner.CalendarBannerRedirectRequest
import net.quamera.business.lib.connection.request.business.splashdetails.TtpReminderSplashRequest
import net.quamera.business.lib.connection.response.business.AuthTokenResponse
import net.quamera.business.lib.connection.response.business.calendarbanner.CalendarBannerRedirectResponse
import net.quamera.business.lib.connection.response.business.splashdetails.TtpReminderSplashResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.payments.MockedPaymentsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

internal object PaymentsSplashMocked {
    const val TOKEN = "TOKEN"
    const val CONSENT_CODE = "CONSENT_CODE"
    const val TTP_REMINDER_DAYS_LEFT = 5
    const val TTP_REMINDER_HOURS_LEFT = 3
    const val FREE_TRANSACTION_COUNT = 8

    fun MockRequestsResolver.mockPaymentSplash(
        withRedirect: Boolean = false,
        kyced: Boolean = true,
        errorResponseOnRedirect: Boolean = false,
        ttpReminderDaysLeft: Int? = null,
        ttpReminderHoursLeft: Int? = null,
    ): MockRequestsResolver = apply {
        // kyced = true registers a VERIFIED account, false a TURNED_OFF one.
        with(MockedPaymentsHelper) {
            mockStripeAccount(
                status = if (kyced) { StripeKycStatus.VERIFIED } else { StripeKycStatus.TURNED_OFF },
            )
        }
        mockRequest(
            object : CalendarBannerRedirectRequest {
                override fun get(businessId: Int): SimpleCall<CalendarBannerRedirectResponse> {
                    // consentCode is CONSENT_CODE only when withRedirect is true, otherwise null;
                    // businessId does not affect the answer.
                    val response = CalendarBannerRedirectResponse(
                        consentCode = CONSENT_CODE.takeIf { withRedirect }
                    )
                    // HttpStatusUtils.getStatus picks the status code from
                    // errorResponseOnRedirect, while the body is built the same way in both cases.
                    return SimpleCall(
                        response = response,
                        responseCode = HttpStatusUtils.getStatus(
                            errorResponseOnRedirect
                        )
                    )
                }
            },
            object : AuthTokenRequest {
                // Always answers with the fixed TOKEN value and sets no response code.
                override fun post(): SimpleCall<AuthTokenResponse> {
                    return SimpleCall(
                        response = AuthTokenResponse(
                            authToken = TOKEN
                        )
                    )
                }
            },
            object : TtpReminderSplashRequest {
                // Days and hours pass through unchanged and stay null when the caller gives none;
                // transactionCount is the literal 8 whatever the arguments.
                override fun get(businessId: Int): SimpleCall<TtpReminderSplashResponse> {
                    return SimpleCall(
                        response = TtpReminderSplashResponse(
                            days = ttpReminderDaysLeft,
                            hours = ttpReminderHoursLeft,
                            transactionCount = 8
                        )
                    )
                }
            }
        )
    }
}
