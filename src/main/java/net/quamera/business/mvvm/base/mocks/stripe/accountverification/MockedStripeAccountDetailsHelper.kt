/*
 * Builds canned Stripe account-details responses and bank-account number forms for mocked screens
 * and tests. Each argument of createStripeAccountDetails switches one part of the response. That
 * method always fills bankAccountNumberForm by calling createBankAccountForm, so the form's fields
 * follow the bankAccountType argument. The constants are exposed so assertions can compare
 * rendered values with exactly what was placed into the response. FAST_PAYOUT_BLOCK_HOURS is also
 * imported by the payout-method mocks, so block hours agree across responses.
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

object MockedStripeAccountDetailsHelper {

    const val FIRST_NAME = "Anna"
    const val LAST_NAME = "Lee"
    const val BIRTH_DATE = "1990-01-01T00:00:00"
    const val COMPANY_NAME = "Miami Nails"

    /**
     * Passed unchanged as kycRequiredThreshold in the provider-specific block; nothing here
     * compares against it.
     */
    const val KYC_ADDITIONAL_DETAILS_THRESHOLD = 300_000

    /**
     * Both texts are returned together, in this order, when kycErrors is true; otherwise the error
     * list is empty, never partial.
     */
    const val KYC_ERROR_1_TEXT = "The address on the document must match the address on the account."
    const val KYC_ERROR_2_TEXT = "The uploaded file was invalid or corrupt. Upload a new file."

    /**
     * Used both for the account's fastPayoutsBlockHours and for a blocked card's hours left in
     * MockedStripePayoutMethodsHelper, so the two values always match.
     */
    const val FAST_PAYOUT_BLOCK_HOURS = 24

    /**
     * The defaults describe a verified individual custom account with payouts enabled, card fast
     * payouts available, no saved payout methods and an ABA bank form. Callers override only the
     * flags a scenario needs.
     */
    fun createStripeAccountDetails(
        kycStatus: StripeKycStatus = StripeKycStatus.VERIFIED,
        payoutsEnable: Boolean = true,
        fastPayoutsStatus: FastPayoutsStatus? = FastPayoutsStatus.AVAILABLE,
        payoutMethods: List<StripePayoutMethod> = emptyList(),
        businessType: StripeBusinessType? = StripeBusinessType.INDIVIDUAL,
        accountType: StripeAccountType = StripeAccountType.CUSTOM,
        kycErrors: Boolean = false,
        ssnOrTaxIdProvided: Boolean? = true,
        dateOfBirthProvided: Boolean = true,
        cardsAllowed: Boolean = true,
        bankAccountType: StripeBankAccountType = StripeBankAccountType.ABA,
        availableFastPayoutMethodTypes: List<StripePayoutMethodType> = listOf(StripePayoutMethodType.CARD),
    ): StripeAccountDetailsResponse {
        // The company object is always built but only returned for non-individual custom accounts.
        // Because of `!= false`, a null ssnOrTaxIdProvided counts as a provided tax id here, while
        // personal details keep the null.
        val company = StripeCompanyDetails(
            name = COMPANY_NAME,
            isTaxIdProvided = ssnOrTaxIdProvided != false
        )
        val companyDetails: StripeCompanyDetails? =
            if (businessType != StripeBusinessType.INDIVIDUAL && accountType == StripeAccountType.CUSTOM) {
                company
            } else {
                null
            }
        val providerData = StripeProviderSpecific(
            businessType = businessType,
            accountType = accountType,
            kycRequiredThreshold = KYC_ADDITIONAL_DETAILS_THRESHOLD
        )
        // dateOfBirthProvided = false leaves dateOfBirth null, so the UI sees a missing birth
        // date; ssnProvided passes the nullable flag through as is.
        val personalDetails = StripePersonalDetails(
            firstName = FIRST_NAME,
            lastName = LAST_NAME,
            dateOfBirth = if (dateOfBirthProvided) BIRTH_DATE else null,
            ssnProvided = ssnOrTaxIdProvided
        )
        val personalDetailsFromResponse =
            if (businessType == StripeBusinessType.INDIVIDUAL && accountType == StripeAccountType.CUSTOM) {
                personalDetails
            } else {
                null
            }
        val errors = if (kycErrors) {
            listOf(KYC_ERROR_1_TEXT, KYC_ERROR_2_TEXT)
        } else {
            emptyList()
        }
        // Bank account is always offered and card only when cardsAllowed: true gives [CARD,
        // BANK_ACCOUNT], false gives [BANK_ACCOUNT]. This list is separate from
        // availableFastPayoutMethodTypes, which is passed through unchanged.
        val availablePayoutMethodTypes = mutableListOf<StripePayoutMethodType>().apply {
            if (cardsAllowed) {
                add(StripePayoutMethodType.CARD)
            }
            add(StripePayoutMethodType.BANK_ACCOUNT)
        }.toList()
        val bankAccountForm = createBankAccountForm(bankAccountType)
        return StripeAccountDetailsResponse(
            status = kycStatus,
            payoutsEnabled = payoutsEnable,
            payoutMethods = payoutMethods,
            fastPayoutsStatus = fastPayoutsStatus,
            personalDetails = personalDetailsFromResponse,
            companyDetails = companyDetails,
            providerSpecific = providerData,
            kycErrors = errors,
            availablePayoutMethodsTypes = availablePayoutMethodTypes,
            availableFastPayoutMethodTypes = availableFastPayoutMethodTypes,
            bankAccountNumberForm = bankAccountForm,
            fastPayoutsBlockHours = FAST_PAYOUT_BLOCK_HOURS,
        )
    }

    /**
     * These hint strings go verbatim into the bank form fields' titles and descriptions, so tests
     * can check the shown hints against these constants.
     */
    const val ACCOUNT_NUMBER_HINT_TITLE = "account_number_hint_title"
    const val ACCOUNT_NUMBER_HINT_DESCRIPTION = "account_number_hint_description"
    const val SORT_CODE_HINT_TITLE = "sort_code_hint_title"
    const val SORT_CODE_HINT_DESCRIPTION = "sort_code_hint_description"
    const val ROUTING_NUMBER_HINT_TITLE = "routing_number_hint_title"
    const val ROUTING_NUMBER_HINT_DESCRIPTION = "routing_number_hint_description"

    const val BANK_CODE_HINT_TITLE = "bank_code_hint_title"
    const val BANK_CODE_HINT_DESCRIPTION = "bank_code_hint_description"

    /**
     * accountNumber and bankCode are always present; sortCode exists only for SORT and
     * routingNumber only for ABA. For the default ABA the form has accountNumber, routingNumber
     * and bankCode, with sortCode null.
     */
    fun createBankAccountForm(
        type: StripeBankAccountType = StripeBankAccountType.ABA
    ): StripeBankAccountNumberForm =
        StripeBankAccountNumberForm(
            accountNumber = StripeBankAccountField(
                type = type,
                title = ACCOUNT_NUMBER_HINT_TITLE,
                description = ACCOUNT_NUMBER_HINT_DESCRIPTION,
            ),
            sortCode = StripeBankAccountField(
                type = type,
                title = SORT_CODE_HINT_TITLE,
                description = SORT_CODE_HINT_DESCRIPTION,
            ).takeIf { type == StripeBankAccountType.SORT },
            routingNumber = StripeBankAccountField(
                type = type,
                title = ROUTING_NUMBER_HINT_TITLE,
                description = ROUTING_NUMBER_HINT_DESCRIPTION,
            ).takeIf { type == StripeBankAccountType.ABA },
            bankCode = StripeBankAccountField(
                type = type,
                title = BANK_CODE_HINT_TITLE,
                description = BANK_CODE_HINT_DESCRIPTION,
            ),
        )

}
