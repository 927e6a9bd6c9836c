/*
 * Helpers for point-of-sale screens: they build the tip choices for a payment, format tip, tax,
 * customer and payout-method labels, decide whether Stripe terminal payments and platform-fee
 * settings are available, and route to the Stripe payout screens. The functions hold no state. The
 * only internal call is from navigateToAddStripePayoutMethod to getPayoutMethodTogglesState, which
 * picks the toggle setup for the bank-account form. Navigation functions only pass entry objects
 * to the given Navigator.
 */
package net.quamera.business.utils.pos

import android.content.Context
import androidx.annotation.StringRes
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic
import net.quamera.business.R
import net.quamera.business.data.PayoutMethodTogglesSetup
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.data.business.pos.PosTip
import net.quamera.business.lib.data.business.pos.PosTipType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutBankAccountViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutMethodViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

object PosUtils {

    /**
     * Keeps up to two decimals and drops trailing zeros, so 8.0 renders as "8" and 7.25 as "7.25";
     * the decimal separator follows the default locale.
     */
    private const val TAX_LABEL_FORMAT = "#.##"

    @JvmStatic
    fun getAvailableTips(
        tips: List<PosPaymentTip>,
        selectedTip: PosPaymentTip?,
        paidLabel: String,
    ): List<PosPaymentTip> {
        // Only the selected tip is checked for an already-paid amount, not the entries in tips.
        val alreadyPaidUnformatted = selectedTip?.alreadyPaidUnformatted
        val hasAlreadyPaid = DoubleUtils.isGreaterThanZero(alreadyPaidUnformatted)

        // Result order is the paid entry, if any, then the input tips in their order, minus
        // disabled ones. When something was paid, tips with the same amount are also removed, e.g.
        // paid 2.0 with tips 1.0, 2.0, 3.0 gives paid 2.0, 1.0, 3.0.
        return buildList {
            if (hasAlreadyPaid) {
                // The paid entry shows as selected only when the selected amount equals what was
                // paid: paid 2.0 and selected 2.0 is selected, selected 3.0 is not.
                val isSelected = DoubleUtils.areDoublesEqual(alreadyPaidUnformatted, selectedTip?.amountUnformatted)
                // Disabled and typed BY_HAND, so the paid amount is listed but cannot be picked.
                add(
                    PosPaymentTip(
                        amountUnformatted = alreadyPaidUnformatted,
                        isSelected = isSelected,
                        alreadyPaidUnformatted = alreadyPaidUnformatted,
                        label = paidLabel,
                        type = PosTipType.BY_HAND,
                        isDisabled = true
                    ),
                )
            }

            // The already paid amount replaces the matching regular tip
            addAll(
                tips.filter { tip ->
                    !tip.isDisabled && (!hasAlreadyPaid || !DoubleUtils.areDoublesEqual(
                        alreadyPaidUnformatted,
                        tip.amountUnformatted
                    ))
                },
            )
        }
    }

    @JvmStatic
    fun getTipLabel(tip: PosTip?, context: Context): String? =
        tip?.rate?.let {
            val label = "$it%"
            // A zero rate gets the localized zero wording joined after "0%" by the SPACE format. A
            // rate of 15 gives just "15%", and a null tip or rate gives null.
            if (it == 0) {
                StringUtils.format2Values(
                    label,
                    context.getString(R.string.pos_tips_settings_zero),
                    StringUtils.Format2Values.SPACE
                )
            } else {
                label
            }
        }

    @JvmStatic
    fun getTaxLabel(taxRate: PosTaxRate?, context: Context): String =
        taxRate?.rate?.let {
            // A null rate shows the settings string instead of "0%", so an unset tax differs from
            // a zero rate.
            DecimalFormat(TAX_LABEL_FORMAT).format(it) + "%"
        } ?: context.getString(R.string.pos_tax_settings_null)

    @JvmStatic
    fun getCustomerNameAndContact(customerInfo: PosCustomerInfo?): String? = customerInfo?.let {
        val emptyString = ""
        val name = it.fullName ?: emptyString
        // The comma is added only when both parts are non-empty: name and contact give "name,
        // contact", a missing name gives just the contact, and a missing contact gives just the
        // name.
        val passedName = if (!it.contact.isNullOrEmpty() && name.isNotEmpty()) "$name, " else name

        passedName + (it.contact ?: emptyString)
    }

    fun formatPayoutMethodLastDigits(
        lastDigits: String?,
        countryCode: String? = null
    ): String {
        // Four mask dots always lead. A null lastDigits is replaced by a second group of dots, so
        // nothing is shown unmasked.
        val dots = "•".repeat(4)
        val digits = StringUtils.format2Values(dots, lastDigits ?: dots, StringUtils.Format2Values.SPACE)
        // The country code, when given, is prefixed with the SPACE format before the masked
        // digits.
        return countryCode?.let { StringUtils.format2Values(it, digits, StringUtils.Format2Values.SPACE) } ?: digits
    }

    /**
     * The forceStripePba flag makes Stripe available even when the terminal is disabled by config
     * or settings.
     */
    fun isStripeAvailable(config: Config?, posSettings: PosSettings?): Boolean =
        isStripeTerminalEnabled(config, posSettings) || (posSettings?.forceStripePba == true)

    /**
     * Both the app config and the business POS setting must be true; a null in either counts as
     * false.
     */
    fun isStripeTerminalEnabled(config: Config?, posSettings: PosSettings?): Boolean =
        config?.posStripeTerminal == true && (posSettings?.stripeTerminalEnabled == true)

    fun navigateToAddStripePayoutMethod(navigator: Navigator, accountDetails: StripeAccountDetailsResponse?) {
        // Without a bank account number form nothing is opened, even when payout cards are
        // allowed.
        val bankAccountNumberForm = accountDetails?.bankAccountNumberForm ?: return
        navigator.navigateTo(
            if (accountDetails.payoutCardsAllowed()) {
                StripeAddPayoutMethodViewModel.EntryDataObject(
                    stripeAccountDetailsResponse = accountDetails,
                )
            } else {
                val state = getPayoutMethodTogglesState(accountDetails, StripePayoutMethodType.BANK_ACCOUNT)
                val fastPayoutsBlockHours = accountDetails.fastPayoutsBlockHours
                StripeAddPayoutBankAccountViewModel.EntryDataObject(
                    bankAccountNumberForm = bankAccountNumberForm,
                    payoutMethodTogglesSetup = state,
                    fastPayoutBlockHours = fastPayoutsBlockHours
                )
            },
        )
    }

    fun getPayoutMethodTogglesState(
        stripeAccountDetails: StripeAccountDetailsResponse,
        payoutMethodType: StripePayoutMethodType,
    ): PayoutMethodTogglesSetup = with(stripeAccountDetails) {
        // A null list of fast-payout types counts as not eligible.
        val isFastPayoutsEligible = availableFastPayoutMethodTypes?.contains(payoutMethodType) == true
        // Null and empty method lists both count as adding the first payout method.
        val isFirstPayoutMethod = payoutMethods.isNullOrEmpty()
        val isFastPayoutsSupportedCurrentlyEnabled = payoutMethods?.any { it.isDefaultForFastPayouts } == true

        // The first matching branch wins, and the first-method checks come before the
        // fast-payout-default check. Eligible with no methods gives
        // FIRST_PAYOUT_METHOD_FAST_PAYOUT_ELIGIBLE. Eligible with methods but none default for
        // fast payouts gives FIRST_FAST_PAYOUT_METHOD. Not eligible with existing methods falls to
        // else.
        when {
            !isFastPayoutsEligible && isFirstPayoutMethod ->
                PayoutMethodTogglesSetup.FIRST_PAYOUT_METHOD_FAST_PAYOUT_NOT_ELIGIBLE

            isFastPayoutsEligible && isFirstPayoutMethod ->
                PayoutMethodTogglesSetup.FIRST_PAYOUT_METHOD_FAST_PAYOUT_ELIGIBLE

            isFastPayoutsEligible && !isFastPayoutsSupportedCurrentlyEnabled ->
                PayoutMethodTogglesSetup.FIRST_FAST_PAYOUT_METHOD

            isFastPayoutsEligible && isFastPayoutsSupportedCurrentlyEnabled ->
                PayoutMethodTogglesSetup.NEXT_FAST_PAYOUT_METHOD

            else ->
                PayoutMethodTogglesSetup.NEXT_PAYOUT_METHOD_FAST_PAYOUTS_NOT_ELIGIBLE
        }
    }

    @StringRes
    fun getBankIdentifierLabelResId(bankAccountType: StripeBankAccountType?): Int =
        when (bankAccountType) {
            // IBAN maps to the same empty label as a null or unlisted type.
            StripeBankAccountType.IBAN -> R.string.empty
            StripeBankAccountType.ABA -> R.string.routing_number
            StripeBankAccountType.SORT -> R.string.sort_code
            StripeBankAccountType.BRASIL_BANK -> R.string.bank_code_branch_code
            else -> R.string.empty
        }

    /**
     * Needs both the settings feature flag and checkout-settings access for the cached user.
     */
    fun isPlatformFeeSettingsAccessible(
        posSettings: PosSettings?,
        cacheResolver: CacheResolver,
    ): Boolean = posSettings?.platformFeeFeatureAvailable == true &&
        AccessLevelUtils.Feature.CHECKOUT_SETTINGS.isAccessible(cacheResolver)

    fun navigateToWarningFastPayoutBlockIfNeeded(
        navigator: Navigator,
        type: StripePayoutMethodType,
        payoutBlockDuration: Int?,
        resourcesResolver: ResourcesResolver,
        onSaveClicked: () -> Unit,
    ) {
        // A positive block duration shows a warning dialog, whose confirm button runs
        // onSaveClicked and whose cancel button does nothing. When the call yields null,
        // onSaveClicked runs at once without a dialog.
        payoutBlockDuration.letMoreThanZero { hours ->
            navigator.navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.payments_shield_warning),
                        type = CircleModalIconParams.Type.Warning,
                    ),
                    header = resourcesResolver.getString(R.string.account_verification_fast_payout_block_dialog_header),
                    paragraph = resourcesResolver.getQuantityString(
                        when (type) {
                            // The hours value selects the plural form. This when has no else, so
                            // the compiler requires every payout type to be mapped here.
                            StripePayoutMethodType.BANK_ACCOUNT -> R.plurals.account_verification_fast_payout_block_dialog_paragraph_bank
                            StripePayoutMethodType.CARD -> R.plurals.account_verification_fast_payout_block_dialog_paragraph_card
                        },
                        hours,
                    ),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.account_verification_fast_payout_block_dialog_confirm),
                        onClick = { onSaveClicked() },
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.cancel),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                        onClick = {},
                    ),
                ),
            )
        } ?: onSaveClicked()
    }
}
