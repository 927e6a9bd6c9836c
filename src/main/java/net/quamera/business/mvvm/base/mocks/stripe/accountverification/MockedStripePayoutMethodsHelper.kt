/*
 * Supplies mock payout methods (cards and bank accounts) and a mocked payout-method request for
 * the Stripe verification screens. mockAddPayoutMethod registers one StripePayoutMethodRequest
 * implementation on a MockRequestsResolver, and each flag decides the response status of one
 * endpoint. The builder functions return StripePayoutMethod objects sharing TOKEN and the same
 * last digits. getPayoutMethods combines them into a list whose default flags depend on which
 * methods are included.
 */
package net.quamera.business.mvvm.base.mocks.stripe.accountverification

import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccount
import net.quamera.business.lib.connection.response.business.stripe.StripeCardDetails
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.connection.request.business.stripe.StripePayoutMethodRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils.getStatus
import net.quamera.business.lib.data.business.fastpayouts.CreditCardsProvider
import net.quamera.business.lib.data.error.Error
import net.quamera.business.lib.data.stripe.PayoutMethodErrorCode
import net.quamera.business.lib.data.stripe.StripePayoutMethodToken
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper.FAST_PAYOUT_BLOCK_HOURS

object MockedStripePayoutMethodsHelper {
    /**
     * Shared by cards and bank accounts built here; LAST_DIGITS_WITH_DOTS is the same digits with
     * masking dots in front, for comparing against masked display text.
     */
    const val LAST_DIGITS = "1234"
    const val ACCOUNT_NUMBER = "12345"
    const val EXPIRY_MONTH = 2
    const val EXPIRY_YEAR = 2023
    const val TOKEN = "token"
    const val ADD_PAYOUT_ERROR_MESSAGE = "error"
    const val ROUTING_NUMBER = "123456789"
    const val COUNTRY_CODE = "FR"
    const val CURRENCY_CODE = "USD"
    const val INVALID_ACCOUNT_NUMBER = "1234"
    const val INVALID_ROUTING_NUMBER = "12345678"
    const val LAST_DIGITS_WITH_DOTS = "•••• 1234"

    /**
     * Extension on the resolver; apply returns the same resolver, so calls can be chained. Each
     * flag affects only its own endpoint, leaving the other three successful.
     */
    fun MockRequestsResolver.mockAddPayoutMethod(
        isAddMethodError: Boolean = false,
        isRemoveMethodError: Boolean = false,
        isSetFastPayoutError: Boolean = false,
        isSetStandardPayoutError: Boolean = false,
    ) = apply {
        // Every method returns a SimpleCall immediately, so the add, default-setting and delete
        // flows complete without a network.
        mockRequest(object : StripePayoutMethodRequest {
            // The response always carries a method with TOKEN and an error with
            // ADD_PAYOUT_ERROR_MESSAGE; the status comes from isAddMethodError via getStatus.
            override fun post(businessId: Int, token: StripePayoutMethodToken) =
                MockRequestsResolver.SimpleCall(
                    response = StripePayoutMethod(
                        token = TOKEN,
                    ),
                    responseCode = isAddMethodError.getStatus(),
                    errors = listOf(Error(description = ADD_PAYOUT_ERROR_MESSAGE))
                )

            override fun setDefaultForFastPayouts(
                businessId: Int,
                payoutMethodId: String,
            ) = MockRequestsResolver.SimpleCall(
                response = EmptyResponse(),
                responseCode = isSetFastPayoutError.getStatus(),
            )

            override fun setDefaultForStandardPayouts(
                businessId: Int,
                payoutMethodId: String,
            ) = MockRequestsResolver.SimpleCall(
                response = EmptyResponse(),
                responseCode = isSetStandardPayoutError.getStatus(),
            )

            // Unlike the other endpoints, delete spells out its codes: 400 when
            // isRemoveMethodError is set, otherwise 204.
            override fun delete(
                businessId: Int,
                payoutMethodId: String,
            ) = MockRequestsResolver.SimpleCall(
                response = EmptyResponse(),
                responseCode = if (isRemoveMethodError) 400 else 204
            )
        })
    }

    /**
     * Builds a card method, by default the default for both standard and fast payouts.
     * fastPayoutBlocked sets the hours left to FAST_PAYOUT_BLOCK_HOURS, matching the account's
     * block hours; withError sets PayoutMethodErrorCode.ERROR.
     */
    fun getCardPayoutMethod(
        lastDigits: String = LAST_DIGITS,
        expiryMonth: Int = EXPIRY_MONTH,
        expiryYear: Int = EXPIRY_YEAR,
        brand: CreditCardsProvider = CreditCardsProvider.VISA,
        isDefaultForStandardPayout: Boolean = true,
        isDefaultForFastPayout: Boolean = true,
        withError: Boolean = false,
        fastPayoutBlocked: Boolean = false,
    ) = StripePayoutMethod(
        token = TOKEN,
        card = StripeCardDetails(
            lastDigits = lastDigits,
            expiryYear = expiryYear,
            expiryMonth = expiryMonth,
            brand = brand
        ),
        isDefaultForRegularPayouts = isDefaultForStandardPayout,
        isDefaultForFastPayouts = isDefaultForFastPayout,
        errorCode = if (withError) PayoutMethodErrorCode.ERROR else null,
        fastPayoutBlockHoursLeft = if (fastPayoutBlocked) FAST_PAYOUT_BLOCK_HOURS else null,
    )

    /**
     * Builds a bank account in COUNTRY_CODE that by default is the standard-payout default but not
     * the fast-payout default. routingNumber may be passed as null.
     */
    fun getBankAccount(
        lastDigits: String = LAST_DIGITS,
        routingNumber: String? = ROUTING_NUMBER,
        isDefaultForStandardPayout: Boolean = true,
        isDefaultForFastPayout: Boolean = false,
        withError: Boolean = false,
    ) = StripePayoutMethod(
        token = TOKEN,
        bankAccount = StripeBankAccount(
            lastDigits = lastDigits,
            routingNumber = routingNumber,
            country = COUNTRY_CODE,
        ),
        isDefaultForRegularPayouts = isDefaultForStandardPayout,
        isDefaultForFastPayouts = isDefaultForFastPayout,
        errorCode = if (withError) PayoutMethodErrorCode.ERROR else null,
    )

    /**
     * Builds the list with the card first and the bank account second; it is empty if both flags
     * are false.
     */
    fun getPayoutMethods(
        withCard: Boolean = true,
        withCardError: Boolean = false,
        withBankAccount: Boolean = true,
        withBankAccountError: Boolean = false,
        withBankAccountDefaultForFastPayouts: Boolean = false,
        withFastPayoutsBlocked: Boolean = false,
    ) = buildList {
        // The card keeps its defaults, so it is the standard and fast default whenever present.
        if (withCard) {
            add(
                getCardPayoutMethod(
                    withError = withCardError,
                    fastPayoutBlocked = withFastPayoutsBlocked
                )
            )
        }
        // The bank account is the standard default only when no card is included, so at most one
        // method is the standard default. With both included and
        // withBankAccountDefaultForFastPayouts set, both are marked fast default.
        if (withBankAccount) {
            add(
                getBankAccount(
                    isDefaultForStandardPayout = !withCard,
                    isDefaultForFastPayout = withBankAccountDefaultForFastPayouts,
                    withError = withBankAccountError,
                )
            )
        }
    }
}
