/*
 * Drives a payout settings screen for a Stripe account. It lists the account's payout methods and,
 * when fast payouts are available, shows a form for editing the merchant's daily fast payout
 * limit. Account details come either from the entry data or from a request. They then pass through
 * handleAccountDetails, which builds the list state and, if the config allows fast payouts,
 * fetches the limit range and the saved merchant limit. Each edit to the limit is checked against
 * that range to switch the save button on or off, and saving posts the rounded value. An OK result
 * from a related screen reloads the details, and leaving with a pending valid edit asks for
 * confirmation first.
 */
package net.quamera.business.mvvm.stripe.accountverification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.views.compose.payments.FastPayoutBlockInfoParams
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsMerchantLimitParams
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PosUtils
import net.quamera.business.utils.views.create
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.between
import net.quamera.common.base.utils.isEqualTo
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StripePayoutSettingsViewModel : BaseViewModel<StripePayoutSettingsViewModel.EntryDataObject>() {

    companion object {
        /**
         * Upper bound for typed limit input. onWithdrawalLimitChange rejects anything above it,
         * and it also serves as the top of the valid range when the server gave no maximum.
         */
        private const val MAXIMUM_PAYOUT_LIMIT_INPUT_VALUE = 9_999_999.99
    }

    /**
     * When these details are null, start requests them from the server instead.
     */
    class EntryDataObject(val stripeAccountDetails: StripeAccountDetailsResponse? = null) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_PAYOUT_SETTINGS)

    /**
     * Carries the last known fast payout status back to the caller; it is null when loading
     * details or limits failed.
     */
    class ExitDataObject(val fastPayoutsStatus: FastPayoutsStatus?) : BaseExitDataObject()

    /**
     * State of the payout methods list: Empty when the account has a null or empty method list,
     * PayoutMethods otherwise.
     */
    sealed class ListState {
        abstract val addPayoutMethodText: String?
        abstract val payoutMethodsDescription: String

        data class PayoutMethods(
            val items: List<ListingBasicParams>,
            override val addPayoutMethodText: String?,
            override val payoutMethodsDescription: String,
            val fastPayoutBlockInfoParams: FastPayoutBlockInfoParams? = null,
        ) : ListState()

        data class Empty(
            override val addPayoutMethodText: String?,
            override val payoutMethodsDescription: String,
        ) : ListState()
    }

    /**
     * True only while the typed limit parses, falls within the allowed range and differs from the
     * saved merchant limit. It also decides whether a back press shows the dismiss dialog.
     */
    var isSaveButtonEnabled by mutableStateOf(false)
    var methodsListState by mutableStateOf<ListState?>(null)
    var fastPayoutLimitText by mutableStateOf("")
    var fastPayoutLimitBottomMessage by mutableStateOf<String?>(null)
    /**
     * Stays null until limits load. It is set to false when the fast payout status is HIDDEN or
     * MISSING_KYC.
     */
    var fastPayoutLimitFormEnabled by mutableStateOf<Boolean?>(null)
    /**
     * Replaced with a fresh event after a successful save so the UI can drop focus from the limit
     * field.
     */
    var clearFocusEvent by mutableStateOf<Event<Unit>?>(null)
    var showUpdatePayoutDetailsButton by mutableStateOf(false)

    override fun beBackWithData(data: CommonExitDataObject) {
        // Any of these four screens finishing with an OK result means the account may have
        // changed, so the details are reloaded, which rebuilds both the list and the limit form.
        when (data) {
            is StripePayoutMethodDetailsViewModel.ExitDataObject,
            is StripeKycViewModel.ExitDataObject,
            is StripeAddPayoutBankAccountViewModel.ExitDataObject,
            is StripeAddPayoutMethodViewModel.ExitDataObject,
            -> if ((data as BaseExitDataObject).isResultOk()) requestAccountDetails()
        }
    }

    /**
     * Last loaded account details. Most decisions below read them, so they stay null until start
     * or a reload sets them.
     */
    private var accountDetails: StripeAccountDetailsResponse? = null
    /**
     * The allowed range comes from the server. During validation a null minimum counts as zero and
     * a null maximum counts as the input cap.
     */
    private var minFastPayoutLimit: Double? = null
    private var maxFastPayoutLimit: Double? = null
    /**
     * Saved merchant limit. Saving is disabled while the typed value equals it, and it is updated
     * after a successful save.
     */
    private var merchantLimit: Double? = null

    override fun backPressed() {
        // With no pending valid edit, the screen closes at once; otherwise the confirm dialog
        // decides.
        if (isSaveButtonEnabled.not())
            finishWithResult(ExitDataObject(accountDetails?.fastPayoutsStatus))
        else
            showDismissChangesWarningDialog()
    }

    override fun start(data: EntryDataObject) {
        data.stripeAccountDetails?.let {
            handleAccountDetails(it)
        } ?: run {
            requestAccountDetails()
        }
    }

    fun onUpdatePayoutDetailsClicked() {
        navigateTo(StripeKycViewModel.EntryDataObject())
    }

    fun onSavePayoutLimitsClicked() {
        // Non-numeric text sends nothing. The request carries the parsed value rounded to two
        // decimals.
        fastPayoutLimitText.toDoubleOrNull()?.let { parsedValue ->
            getRequestEndpoint(FastPayoutsRequests::class.java).updatePayoutLimits(
                businessId = cacheResolver.getBusinessId(),
                fastPayoutsMerchantLimitParams = FastPayoutsMerchantLimitParams(fastPayoutsMerchantMaxLimit = DoubleUtils.roundTo2Decimals(parsedValue)),
            ).resolve(
                onSuccess = {
                    clearFocusEvent = Event(Unit)
                    merchantLimit = parsedValue
                    showSuccessToast(resId = R.string.saved)
                    isSaveButtonEnabled = false
                },
            )
        }
    }

    fun onWithdrawalLimitChange(value: String) {
        // Values above the cap return early without touching the text, so the field keeps its
        // previous content.
        if (value.toDoubleOrNull()?.let { DoubleUtils.isHigherThan(it, MAXIMUM_PAYOUT_LIMIT_INPUT_VALUE) } == true) return
        // Example: with min 10, max 500 and a saved limit of 100, typing "250" enables saving,
        // while "100" (unchanged) and "5" (below the range) disable it.
        value.toDoubleOrNull()?.let { parsedValue ->
            isSaveButtonEnabled = parsedValue.between(
                minFastPayoutLimit.zeroIfNull(),
                maxFastPayoutLimit ?: MAXIMUM_PAYOUT_LIMIT_INPUT_VALUE,
            ) && (merchantLimit == null || merchantLimit.isEqualTo(parsedValue).not())
        } ?: run {
            // Empty or non-numeric text, such as "" or "abc", still reaches the field but disables
            // saving.
            isSaveButtonEnabled = false
        }

        fastPayoutLimitText = value
    }

    fun onAddPayoutDetailsClicked() {
        PosUtils.navigateToAddStripePayoutMethod(this, accountDetails)
    }

    private fun showDismissChangesWarningDialog() {
        // The confirm button closes the screen with the current fast payout status and discards
        // the edited limit. The second button has an empty handler.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_warning_large,
                    ),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = resourcesResolver.getString(R.string.dismiss_changes),
                paragraph = resourcesResolver.getString(R.string.account_verification_dismiss_payout_settings_description),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.kyc_exit_setup_confirm),
                    type = ActionButtonParams.Type.Primary(primaryColor = ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        finishWithResult(ExitDataObject(accountDetails?.fastPayoutsStatus))
                    },
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                ),
            ),
        )
    }

    private fun requestWithdrawalLimitIfAvailable() {
        // Limits are fetched only when the status is neither HIDDEN nor MISSING_KYC; a null status
        // also passes this check. If the limits request fails, the whole screen closes with a null
        // status.
        if ((accountDetails?.fastPayoutsStatus in listOf(FastPayoutsStatus.HIDDEN, FastPayoutsStatus.MISSING_KYC)).not()) {
            getRequestEndpoint(FastPayoutsRequests::class.java).getPayoutLimits(cacheResolver.getBusinessId()).resolve(
                onSuccess = { response ->
                    safeLet(response.fastPayoutMinLimit, response.fastPayoutMaxLimit) { min, max ->
                        val currencyUtil = cacheResolver.getCurrency()
                        minFastPayoutLimit = min
                        maxFastPayoutLimit = max
                        fastPayoutLimitBottomMessage = StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.account_verification_daily_limit_range),
                            currencyUtil?.parseDouble(minFastPayoutLimit),
                            currencyUtil?.parseDouble(maxFastPayoutLimit),
                        )
                        merchantLimit = response.fastPayoutMerchantMaxLimit
                        // The field starts with the saved limit as Double.toString, so 250.0 shows
                        // as "250.0". It is empty when no limit is saved.
                        fastPayoutLimitText = merchantLimit?.toString().orEmpty()
                        fastPayoutLimitFormEnabled = FastPayoutsUtils.areFastPayoutsAllowed(accountDetails?.fastPayoutsStatus)
                    }
                },
                onError = {
                    finishWithResult(ExitDataObject(fastPayoutsStatus = null))
                },
            )
        } else {
            fastPayoutLimitFormEnabled = false
        }
    }

    private fun requestAccountDetails() {
        // A failed request closes the screen with a null status, just as a failed limits request
        // does.
        getRequestEndpoint(StripeAccountDetailsRequest::class.java).get(
            businessId = cacheResolver.getBusinessId(),
        ).resolve(
            onSuccess = { handleAccountDetails(it) },
            onError = {
                finishWithResult(ExitDataObject(fastPayoutsStatus = null))
            },
        )
    }

    private fun handleAccountDetails(accountDetailsResponse: StripeAccountDetailsResponse) {
        accountDetails = accountDetailsResponse
        // The update button shows whenever the account type is not CUSTOM, including when the type
        // is unknown.
        showUpdatePayoutDetailsButton = isKycCustom().not()
        updatePayoutMethods(accountDetails?.payoutMethods)
        // This config gate is checked before the status gate in requestWithdrawalLimitIfAvailable.
        // If it fails, the form flag stays null on a first load.
        if (FastPayoutsUtils.fastPayoutsAvailable(cacheResolver.getConfig())) {
            requestWithdrawalLimitIfAvailable()
        }
    }

    private fun updatePayoutMethods(payoutMethodsList: List<StripePayoutMethod>?) {
        // Custom accounts get the "add payout details" text unless cards are explicitly
        // disallowed, in which case they get "add bank account". Non-custom accounts get no text
        // at all. The != false check treats missing details as cards allowed.
        val addPayoutMethodsTextResId = when {
            isKycCustom() && accountDetails?.payoutCardsAllowed() != false -> R.string.account_verification_add_payout_details
            isKycCustom() -> R.string.account_verification_add_bank_account
            else -> null
        }
        // The description speaks only of bank accounts when cards are explicitly disallowed.
        val payoutMethodsDescriptionStringResId = if (accountDetails?.payoutCardsAllowed() == false) {
            R.string.account_verification_add_bank_account_description
        } else {
            R.string.account_verification_add_payout_method_description
        }

        methodsListState = if (payoutMethodsList.isNullOrEmpty()) {
            ListState.Empty(
                addPayoutMethodText = addPayoutMethodsTextResId?.let { resourcesResolver.getString(it) },
                payoutMethodsDescription = getString(payoutMethodsDescriptionStringResId),
            )
        } else {
            ListState.PayoutMethods(
                items = payoutMethodsList
                    .sortedByDescending {
                        // Sorting descending by a Boolean puts true first. The sort is stable, so
                        // methods keep their relative order within the default and non-default
                        // groups.
                        it.isDefaultForFastPayouts || it.isDefaultForRegularPayouts
                    }
                    .map { createPayoutMethodListingParams(it) },
                addPayoutMethodText = addPayoutMethodsTextResId?.let { resourcesResolver.getString(it) },
                payoutMethodsDescription = getString(payoutMethodsDescriptionStringResId),
                // Shown while a method is still inside the fast payout block, for the account's
                // block duration, as on the method's details screen.
                fastPayoutBlockInfoParams = accountDetails?.fastPayoutsBlockHours?.takeIf {
                    // takeIf yields null unless at least one method is still blocked. The block
                    // hours then become the quantity for the plural string.
                    payoutMethodsList.any { it.isUnderFastPayoutBlockTimeLimit() }
                }?.letMoreThanZero {
                    FastPayoutBlockInfoParams(
                        infoText = resourcesResolver.getQuantityString(R.plurals.account_verification_fast_payout_block_info, it)
                    )
                },
            )
        }
    }

    /**
     * Builds one list row. Rows are clickable only for custom accounts.
     */
    private fun createPayoutMethodListingParams(payoutMethod: StripePayoutMethod) =
        ListingBasicParams.create(
            stripePayoutMethod = payoutMethod,
            payoutsActive = accountDetails?.payoutsEnabled == true,
            bankAccountType = getBankAccountType() ?: StripeBankAccountType.IBAN, // fall back to IBAN when the type is unknown
            resourcesResolver = resourcesResolver,
            onClick = if (isKycCustom()) {
                { onPayoutMethodClicked(payoutMethod) }
            } else {
                // Rows for non-custom accounts get no click handler, so the method details screen
                // cannot be opened from this list.
                null
            },
        )


    private fun onPayoutMethodClicked(payoutMethod: StripePayoutMethod) {
        // A click does nothing when the bank account number type is unknown, although the row
        // itself falls back to IBAN.
        getBankAccountType()?.let { bankAccountType ->
            val hasSingleCardMethod = accountDetails?.payoutMethods?.count { it.card != null } == 1
            val canAddNewPayoutMethods = accountDetails?.payoutCardsAllowed() != false
            // Checks whether the clicked method's kind, card or bank account, is among the
            // account's available fast payout method types; it is false when that list is missing.
            val isMethodAvailableToSetAsDefault =
                accountDetails?.availableFastPayoutMethodTypes?.contains(
                    if (payoutMethod.card != null) StripePayoutMethodType.CARD else StripePayoutMethodType.BANK_ACCOUNT
                ) ?: false

            navigateTo(
                StripePayoutMethodDetailsViewModel.EntryDataObject(
                    payoutMethod,
                    bankAccountType,
                    accountDetails?.fastPayoutsBlockHours,
                    hasSingleCardMethod,
                    canAddNewPayoutMethods,
                    isMethodAvailableToSetAsDefault,
                ),
            )
        }
    }

    private fun getBankAccountType(): StripeBankAccountType? {
        // Null when any link in the chain is missing; callers treat null differently (fallback for
        // rows, no-op on click).
        return accountDetails?.bankAccountNumberForm?.accountNumber?.type
    }

    private fun isKycCustom(): Boolean {
        // False when details or provider data are missing, so unknown accounts are handled as
        // non-custom.
        return accountDetails?.providerSpecific?.accountType == StripeAccountType.CUSTOM
    }
}
