/*
 * Gson builds the KYC, payout-method and fast-payout details of a payment account from one JSON
 * object.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.common.base.networking.response.BaseResponse

/**
 * The list properties are read as Gson sends them, and a missing key gives null rather than an
 * empty list. payoutCardsAllowed turns a null availablePayoutMethodsTypes into true, because null
 * != false holds. An empty list gives false, and a list holding CARD gives true. payoutsEnabled
 * falls back to false when the key is missing.
 */
class StripeAccountDetailsResponse(

    @SerializedName("status")
    val status: StripeKycStatus? = null,

    @SerializedName("payouts_enabled")
    val payoutsEnabled: Boolean = false,

    @SerializedName("payout_methods")
    val payoutMethods: List<StripePayoutMethod>? = null,

    @SerializedName("fast_payouts_status")
    val fastPayoutsStatus: FastPayoutsStatus? = null,

    @SerializedName("personal_details")
    val personalDetails: StripePersonalDetails? = null,

    @SerializedName("company_details")
    val companyDetails: StripeCompanyDetails? = null,

    @SerializedName("provider_specific")
    val providerSpecific: StripeProviderSpecific? = null,

    @SerializedName("kyc_errors")
    val kycErrors: List<String>? = null,

    @SerializedName("available_payout_method_types")
    val availablePayoutMethodsTypes: List<StripePayoutMethodType>? = null,

    @SerializedName("available_fast_payout_method_types")
    val availableFastPayoutMethodTypes: List<StripePayoutMethodType>? = null,

    @SerializedName("bank_account_number_form")
    val bankAccountNumberForm: StripeBankAccountNumberForm? = null,

    @SerializedName("user_input_kyc")
    val userInputKyc: StripeUserInputKyc? = null,

    @SerializedName("fast_payouts_block_hours")
    val fastPayoutsBlockHours: Int? = null,
) : BaseResponse() {

    // Cards are allowed when the list of available types is missing or contains CARD.
    fun payoutCardsAllowed(): Boolean =
        availablePayoutMethodsTypes?.contains(StripePayoutMethodType.CARD) != false
}
