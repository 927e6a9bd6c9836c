/*
 * Builds fixed-value Stripe account detail responses and bank-account number forms for mocked
 * requests. createStripeAccountDetails assembles a StripeAccountDetailsResponse from its
 * arguments, wraps business type, account type and the shared threshold constant in a
 * StripeProviderSpecific, and gets the bank number form from createBankAccountForm. The defaults
 * describe a verified, payouts-enabled custom account with fast payouts available and an ABA form,
 * so callers override only the fields a scenario needs.
 */
package net.quamera.business.mvvm.base.mocks.stripe.accountverification

import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountField
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountNumberForm
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeBusinessType
import net.quamera.business.lib.connection.response.business.stripe.StripeCompanyDetails
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.lib.connection.response.business.stripe.StripePersonalDetails
import net.quamera.business.lib.connection.response.business.stripe.StripeProviderSpecific
import net.quamera.business.lib.data.stripe.StripeKycStatus

object MockedStripeAccountVerificationHelper {

    // data mocks

    const val ACCOUNT_NUMBER_HINT_TITLE = "account_number_hint_title"
    /**
     * These hint strings go verbatim into the fields built by createBankAccountForm, so
     * expectations can compare field titles and descriptions against these constants.
     */
    const val ACCOUNT_NUMBER_HINT_DESCRIPTION = "account_number_hint_description"
    const val SORT_CODE_HINT_TITLE = "sort_code_hint_title"
    const val SORT_CODE_HINT_DESCRIPTION = "sort_code_hint_description"
    const val ROUTING_NUMBER_HINT_TITLE = "routing_number_hint_title"
    const val ROUTING_NUMBER_HINT_DESCRIPTION = "routing_number_hint_description"

    fun createStripeAccountDetails(
        kycStatus: StripeKycStatus = StripeKycStatus.VERIFIED,
        payoutsEnable: Boolean = true,
        fastPayoutsStatus: FastPayoutsStatus? = FastPayoutsStatus.AVAILABLE,
        personalDetails: StripePersonalDetails? = null,
        companyDetails: StripeCompanyDetails? = null,
        payoutMethods: List<StripePayoutMethod> = listOf(),
        businessType: StripeBusinessType? = null,
        accountType: StripeAccountType = StripeAccountType.CUSTOM,
        kycErrors: Boolean = false,
        cardsAllowed: Boolean = true,
        bankAccountType: StripeBankAccountType = StripeBankAccountType.ABA
    ): StripeAccountDetailsResponse {
        // kycErrors = true yields the two fixed texts KYC_ERROR_1_TEXT then KYC_ERROR_2_TEXT, and
        // false yields an empty list rather than null. The provider-specific block always carries
        // KYC_ADDITIONAL_DETAILS_THRESHOLD, so the threshold cannot be changed per call.
        return StripeAccountDetailsResponse(
            status = kycStatus,
            payoutsEnabled = payoutsEnable,
            payoutMethods = payoutMethods,
            fastPayoutsStatus = fastPayoutsStatus,
            personalDetails = personalDetails,
            companyDetails = companyDetails,
            providerSpecific = StripeProviderSpecific(
                businessType = businessType,
                accountType = accountType,
                kycRequiredThreshold = KYC_ADDITIONAL_DETAILS_THRESHOLD
            ),
            kycErrors = if (kycErrors) listOf(
                KYC_ERROR_1_TEXT,
                KYC_ERROR_2_TEXT
            ) else listOf(),
            availablePayoutMethodsTypes = mutableListOf<StripePayoutMethodType>().apply {
                // Card goes first when allowed, giving [CARD, BANK_ACCOUNT] by default and
                // [BANK_ACCOUNT] when cardsAllowed is false. Bank account is added in every case,
                // and toList copies the builder into a read-only list.
                if (cardsAllowed) {
                    add(StripePayoutMethodType.CARD)
                }
                add(StripePayoutMethodType.BANK_ACCOUNT)
            }.toList(),
            bankAccountNumberForm = createBankAccountForm(type = bankAccountType),
        )
    }

    /**
     * The account number field is set for any type. sortCode is kept only for SORT and
     * routingNumber only for ABA, because takeIf returns null otherwise. So ABA gives account plus
     * routing number, SORT gives account number plus sort code, and any other type gives only the
     * account number.
     */
    fun createBankAccountForm(
        type: StripeBankAccountType = StripeBankAccountType.ABA
    ): StripeBankAccountNumberForm {
        return StripeBankAccountNumberForm(
            accountNumber = StripeBankAccountField(
                type = type,
                title = ACCOUNT_NUMBER_HINT_TITLE,
                description = ACCOUNT_NUMBER_HINT_DESCRIPTION
            ),
            sortCode = StripeBankAccountField(
                type = type,
                title = SORT_CODE_HINT_TITLE,
                description = SORT_CODE_HINT_DESCRIPTION
            ).takeIf { type == StripeBankAccountType.SORT },
            routingNumber = StripeBankAccountField(
                type = type,
                title = ROUTING_NUMBER_HINT_TITLE,
                description = ROUTING_NUMBER_HINT_DESCRIPTION
            ).takeIf { type == StripeBankAccountType.ABA }
        )
    }

    /**
     * These are returned in this order whenever createStripeAccountDetails is called with
     * kycErrors set, so shown errors can be matched against them.
     */
    const val KYC_ERROR_1_TEXT = "The address on the document must match the address on the account."
    const val KYC_ERROR_2_TEXT = "The uploaded file was invalid or corrupt. Upload a new file."

    /**
     * Every response built by createStripeAccountDetails carries this value as
     * kycRequiredThreshold.
     */
    const val KYC_ADDITIONAL_DETAILS_THRESHOLD = 300_000
}
