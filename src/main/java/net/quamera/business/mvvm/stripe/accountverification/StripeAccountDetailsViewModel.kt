/*
 * Renders a Stripe account's verification details as Compose state for one screen. start fills
 * every field from the response passed in the entry object. The update button opens the KYC flow,
 * and a successful return from it triggers a fresh fetch that goes through the same
 * updateAccountDetails path. That method stores kycStatus and additionalInfoThreshold first. It
 * then fills the status rows, then either the personal or the company block, and finally the error
 * alert.
 */
package net.quamera.business.mvvm.stripe.accountverification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeBusinessType
import net.quamera.business.lib.connection.response.business.stripe.StripeCompanyDetails
import net.quamera.business.lib.connection.response.business.stripe.StripePersonalDetails
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.views.create
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StripeAccountDetailsViewModel : BaseViewModel<StripeAccountDetailsViewModel.EntryDataObject>() {

    companion object {
        /**
         * Two line breaks, so a blank line sits between each error and before the closing prompt.
         */
        private val ERROR_SEPARATOR = "\n".repeat(2)
        /**
         * Caps how many KYC errors reach the alert; with five errors only the first three are
         * shown and the rest are dropped.
         */
        private const val MAXIMUM_KYC_ERROR_COUNT = 3
    }

    /**
     * Read by getRequiredFieldTextParams, so it must be assigned before the personal or company
     * fields are built.
     */
    private var kycStatus: StripeKycStatus? = null
    var accountVerificationStatusListingParams by mutableStateOf<ListingBasicParams?>(null)

    var payoutStatus by mutableStateOf("")

    var fastPayoutStatusListingParams by mutableStateOf<ListingBasicParams?>(null)

    var businessType by mutableStateOf<String?>(null)

    var errorAlertText by mutableStateOf<String?>(null)

    var accountDetailsBoxHeader by mutableStateOf("")

    var accountDetailsNameListingParams by mutableStateOf<ListingBasicParams?>(null)

    var dateOfBirth by mutableStateOf<TextParams?>(null)

    var ssn by mutableStateOf<TextParams?>(null)

    var taxId by mutableStateOf<TextParams?>(null)

    /**
     * Formatted currency amount inserted into the verified-status placeholder text; it becomes
     * empty when the currency or the threshold is missing.
     */
    private var additionalInfoThreshold = ""

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Only a KYC exit with an OK result reloads the details; any other returning screen is
     * ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripeKycViewModel.ExitDataObject -> {
                if (data.isResultOk()) requestAccountDetails()
            }
        }
    }

    override fun start(data: EntryDataObject) {
        updateAccountDetails(data.stripeAccountDetails)
    }

    fun onStripeUpdateDetailsClicked() {
        navigateTo(StripeKycViewModel.EntryDataObject())
    }

    fun onHelpClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.kyc_account_details),
                hint = resourcesResolver.getString(R.string.kyc_account_details_dsc)
            )
        )
    }

    /**
     * Fetches details for the cached business id; on failure the screen closes instead of keeping
     * details that may be stale.
     */
    private fun requestAccountDetails() {
        val request = getRequestEndpoint(StripeAccountDetailsRequest::class.java)
        resolve(
            request.get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                updateAccountDetails(response)
            },
            onFailure = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun updateAccountDetails(stripeAccountDetails: StripeAccountDetailsResponse) {
        // Both assignments come before the detail builders below, because the placeholders they
        // produce depend on the status and the threshold.
        kycStatus = stripeAccountDetails.status
        additionalInfoThreshold = cacheResolver.getCurrency()
            ?.parseDouble(stripeAccountDetails.providerSpecific?.kycRequiredThresholdAsDouble)
            .orEmpty()

        updateAccountStatuses(stripeAccountDetails)

        val personalDetails = stripeAccountDetails.personalDetails
        // Personal details win when both are present. When both are null, the previous header,
        // name, date of birth, SSN and tax id are left as they were.
        if (personalDetails != null) {
            updatePersonalDetails(personalDetails)
        } else {
            stripeAccountDetails.companyDetails?.let { updateCompanyDetails(it) }
        }

        // For the list [a, b, c, d] this yields "a\n\nb\n\nc". A null or empty list, or one whose
        // joined text is only whitespace, yields null.
        val errorAlertMessage = stripeAccountDetails.kycErrors
                .orEmpty()
                .take(MAXIMUM_KYC_ERROR_COUNT)
                .joinToString(ERROR_SEPARATOR)
                .takeIf(String::isNotBlank)
        // The prompt to update details is appended after one more blank line, and the alert is
        // cleared when there are no errors.
        errorAlertText = if (errorAlertMessage != null) {
            "$errorAlertMessage$ERROR_SEPARATOR${resourcesResolver.getString(R.string.account_verification_please_update_details)}"
        } else {
            null
        }
    }

    private fun updateAccountStatuses(accountDetails: StripeAccountDetailsResponse) {
        accountVerificationStatusListingParams = ListingBasicParams.create(
            accountDetails.status,
            resourcesResolver
        )

        payoutStatus = getString(
            if (accountDetails.payoutsEnabled) R.string.active else R.string.inactive
        )

        // When fast payouts are unavailable, this field is not reset and keeps its earlier value,
        // which starts as null.
        if (FastPayoutsUtils.fastPayoutsAvailable(cacheResolver.getConfig())) {
            fastPayoutStatusListingParams = ListingBasicParams.create(
                accountDetails,
                resourcesResolver
            )
        }

        // The label is left unchanged when providerSpecific or its businessType is null.
        accountDetails.providerSpecific?.businessType?.let {
            val businessTypeName = when (it) {
                StripeBusinessType.INDIVIDUAL -> R.string.kyc_individual
                StripeBusinessType.COMPANY -> R.string.kyc_company
                StripeBusinessType.NON_PROFIT -> R.string.kyc_non_profit
                StripeBusinessType.GOVERNMENT_ENTITY -> R.string.kyc_government_entity
            }

            businessType = resourcesResolver.getString(businessTypeName)
        }
    }

    private fun updatePersonalDetails(personalDetails: StripePersonalDetails) {
        // Tax id belongs only to the company layout, so it is cleared here. updateCompanyDetails
        // clears date of birth and SSN the same way.
        taxId = null

        accountDetailsBoxHeader = resourcesResolver.getString(R.string.kyc_personal_details)
        accountDetailsNameListingParams = ListingBasicParams.create(
            personalDetails,
            resourcesResolver
        )

        dateOfBirth = getRequiredFieldTextParams(
            personalDetails.dateOfBirthAsDate?.let {
                localizationHelperResolver.formatMediumDate(it)
            }
        )

        // A null ssnProvided leaves ssn null with no row params. A false value falls through to
        // the status-based placeholder. A true value shows a fixed masked pattern and never the
        // real number.
        ssn = personalDetails.ssnProvided?.let {
            getRequiredFieldTextParams(
                if (it) "\u2022\u2022\u2022 \u2022\u2022 \u2022\u2022\u2022\u2022" else null
            )
        }
    }

    private fun updateCompanyDetails(companyDetails: StripeCompanyDetails) {
        dateOfBirth = null
        ssn = null

        accountDetailsBoxHeader = resourcesResolver.getString(R.string.business_details)
        accountDetailsNameListingParams = ListingBasicParams.create(
            companyDetails,
            resourcesResolver
        )

        taxId = getRequiredFieldTextParams(
            if (companyDetails.isTaxIdProvided) "\u2022\u2022\u2022 \u2022\u2022 \u2022\u2022\u2022\u2022" else null
        )
    }

    /**
     * A present value is shown in LabelL style. Otherwise the choice depends on kycStatus:
     * NOT_VERIFIED shows a negative-colored "information required" note, VERIFIED shows a
     * secondary note containing additionalInfoThreshold, and any other status, including null,
     * shows "-".
     */
    private fun getRequiredFieldTextParams(fieldValue: String?): TextParams.Basic {
        return fieldValue?.let { value ->
            TextParams.Basic(value, QuameraTextStyle.LabelL)
        } ?: when (kycStatus) {
            StripeKycStatus.NOT_VERIFIED -> TextParams.Basic(
                text = resourcesResolver.getString(R.string.account_verification_information_required),
                style = QuameraTextStyle.ParagraphXS,
                color = QuameraColor.ContentNegative
            )
            StripeKycStatus.VERIFIED -> TextParams.Basic(
                text = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.account_verification_additional_information_threshold_info),
                    additionalInfoThreshold
                ),
                style = QuameraTextStyle.ParagraphXS,
                color = QuameraColor.ContentSecondary
            )
            else -> TextParams.Basic("-", QuameraTextStyle.LabelL)
        }
    }


    /**
     * Carries an already fetched response, so the first render needs no network request.
     */
    class EntryDataObject(
        val stripeAccountDetails: StripeAccountDetailsResponse
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STRIPE_ACCOUNT_DETAILS,
    )

    /**
     * Carries no data. It is sent both on back press and when a reload fails.
     */
    class ExitDataObject : BaseExitDataObject()
}
