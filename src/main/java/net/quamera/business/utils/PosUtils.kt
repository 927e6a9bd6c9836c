/*
 * Holds stateless helpers for the POS and Stripe payout screens: building the tip choices for a
 * payment, formatting tip, tax, customer and card-digit labels, checking Stripe, platform-fee and
 * tipping-flow availability, and opening the right Stripe payout screen. Each call reads only its
 * arguments, string resources and the resolvers passed in. navigateToAddStripePayoutMethod uses
 * getPayoutMethodTogglesState to pick the toggle setup it hands to the bank-account screen.
 */
package net.quamera.business.utils

import android.content.Context

import java.text.DecimalFormat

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
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutBankAccountViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutMethodViewModel
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.utils.StringUtils

object PosUtils {

    private const val TAX_LABEL_FORMAT = "#.##"

    @JvmStatic
    fun getAvailableTips(
        tips: List<PosPaymentTip>,
        selectedTip: PosPaymentTip?,
        paidLabel: String
    ): List<PosPaymentTip> {
        val availableTips: MutableList<PosPaymentTip>
        val alreadyPaidUnformatted = selectedTip?.alreadyPaidUnformatted
        // A null selected tip or a null or zero paid amount takes the else branch, which only
        // drops disabled tips.
        if (DoubleUtils.isGreaterThanZero(alreadyPaidUnformatted)) {
            // The second argument is whether the paid amount equals the selected tip's amount; the
            // tip is typed BY_HAND and labelled with paidLabel.
            val alreadyPaidTip = PosPaymentTip(
                alreadyPaidUnformatted,
                DoubleUtils.areDoublesEqual(
                    alreadyPaidUnformatted,
                    selectedTip?.amountUnformatted
                ),
                null,
                alreadyPaidUnformatted,
                paidLabel,
                PosTipType.BY_HAND,
                false,
                null,
                false,
                true
            )
            availableTips = ArrayList(
                tips
                    .filterNot {
                        // Preset tips equal to the paid amount are dropped so it is not listed
                        // twice. Example: presets 5, 10, 15 with 10 already paid give [paid 10, 5,
                        // 15].
                        it.isDisabled || (DoubleUtils.areDoublesEqual(
                            alreadyPaidUnformatted,
                            it.amountUnformatted
                        ))
                    }
            )
            // Index 0 keeps the already-paid tip first.
            availableTips.add(0, alreadyPaidTip)
        } else {
            availableTips = ArrayList(tips.filterNot { it.isDisabled })
        }
        return availableTips
    }

    @JvmStatic
    fun getTipLabel(tip: PosTip?, context: Context): String? {
        // Only the whole-number part of the rate is kept, so a rate of 12.7 is labelled "12%". A
        // null tip or rate returns null.
        val rate = tip?.rate?.toInt()
        var tipLabel = rate?.let { "$it%" }
        rate?.let {
            // A zero rate gets the zero-tip string appended to "0%" with the SPACE format.
            if (it == 0) {
                tipLabel = StringUtils.format2Values(
                    tipLabel, context.getString(R.string.pos_tips_settings_zero),
                    StringUtils.Format2Values.SPACE
                )
            }
        }

        return tipLabel
    }

    @JvmStatic
    fun getTaxLabel(taxRate: PosTaxRate?, context: Context): String {
        var taxRateString: String?
        taxRate?.rate?.let {
            // "#.##" keeps up to two decimals and drops trailing zeros, so 8.25 gives "8.25%" and
            // 23.0 gives "23%".
            taxRateString =
                DecimalFormat(TAX_LABEL_FORMAT).format(it.toDouble())
            taxRateString = "$taxRateString%"
            return taxRateString!!
        }
        // Reached when the tax rate or its rate is null.
        return context.getString(R.string.pos_tax_settings_null)
    }

    @JvmStatic
    fun getCustomerNameAndContact(customerInfo: PosCustomerInfo?): String? {
        // Null customer info returns null. Otherwise "Ann" and "555" give "Ann, 555", a lone name
        // or contact stands alone, and both missing give "".
        var result: String? = null
        customerInfo?.let { customer ->
            val name = customer.fullName ?: ""
            val contactString = customer.contact
            val nameString = if (!contactString.isNullOrEmpty() && name.isNotEmpty()) "$name, " else name
            result = "$nameString${contactString ?: ""}"
        }
        return result
    }

    fun formatPayoutMethodLastDigits(lastDigits: String?, countryCode: String? = null): String {
        // Four bullets come before the last digits, and four more bullets stand in when the digits
        // are null.
        val separator = StringUtils.format2Values(
            "•".repeat(4), (lastDigits ?: "•".repeat(4)), StringUtils.Format2Values.SPACE
        )

        // When a country code is given, it is placed in front with the same SPACE format.
        return countryCode?.let {
            StringUtils.format2Values(it, separator, StringUtils.Format2Values.SPACE)
        } ?: separator
    }

    fun isStripeAvailable(config: Config?, posSettings: PosSettings?): Boolean {
        // forceStripePba makes Stripe available even when the terminal is off.
        return isStripeTerminalEnabled(config, posSettings) || posSettings?.forceStripePba == true
    }

    fun isStripeTerminalEnabled(config: Config?, posSettings: PosSettings?): Boolean {
        // Both the global config and the business POS settings must enable the terminal; null on
        // either side counts as off.
        return config?.posStripeTerminal == true && posSettings?.stripeTerminalEnabled == true
    }

    fun navigateToAddStripePayoutMethod(navigator: Navigator, accountDetails: StripeAccountDetailsResponse?) {
        // Nothing happens when the account details or their bank account form are null.
        accountDetails
            ?.bankAccountNumberForm
            ?.let {
                // When payout cards are allowed, the general payout-method screen opens with the
                // full details; otherwise the bank-account screen opens with the form, the
                // bank-account toggle setup and fastPayoutsBlockHours.
                val entryDataObject: BaseEntryDataObject = if (accountDetails.payoutCardsAllowed()) {
                    StripeAddPayoutMethodViewModel.EntryDataObject(accountDetails)
                } else {
                    val payoutToggle = getPayoutMethodTogglesState(
                        accountDetails,
                        StripePayoutMethodType.BANK_ACCOUNT
                    )
                    StripeAddPayoutBankAccountViewModel.EntryDataObject(it, payoutToggle, accountDetails.fastPayoutsBlockHours)
                }
                navigator.navigateTo(entryDataObject)
            }
    }


    fun getPayoutMethodTogglesState(
        stripeAccountDetails: StripeAccountDetailsResponse,
        payoutMethodType: StripePayoutMethodType
    ): PayoutMethodTogglesSetup {
        val availableFastPayoutMethodTypes = stripeAccountDetails.availableFastPayoutMethodTypes

        // A null list of fast-payout types means the method is not eligible.
        val isFastPaymentAvailable = availableFastPayoutMethodTypes?.contains(payoutMethodType) ?: false
        val noPayoutMethods = stripeAccountDetails.payoutMethods.isNullOrEmpty()
        val hasFastPayoutMethod = stripeAccountDetails.payoutMethods?.any {
            it.isDefaultForFastPayouts
        } ?: false

        // Order matters, since no existing methods must win over the fast-method checks. Example:
        // eligible, methods present, none default for fast payouts gives FIRST_FAST_PAYOUT_METHOD;
        // ineligible with methods present falls to the last branch.
        return when {
            !isFastPaymentAvailable && noPayoutMethods -> PayoutMethodTogglesSetup.FIRST_PAYOUT_METHOD_FAST_PAYOUT_NOT_ELIGIBLE
            isFastPaymentAvailable && noPayoutMethods -> PayoutMethodTogglesSetup.FIRST_PAYOUT_METHOD_FAST_PAYOUT_ELIGIBLE
            isFastPaymentAvailable && !hasFastPayoutMethod -> PayoutMethodTogglesSetup.FIRST_FAST_PAYOUT_METHOD
            isFastPaymentAvailable && hasFastPayoutMethod -> PayoutMethodTogglesSetup.NEXT_FAST_PAYOUT_METHOD
            else -> PayoutMethodTogglesSetup.NEXT_PAYOUT_METHOD_FAST_PAYOUTS_NOT_ELIGIBLE
        }
    }

    fun getBankIdentifierLabelResId(bankAccountType: StripeBankAccountType): Int {
        // Every type other than ABA uses the sort code label.
        return if (bankAccountType == StripeBankAccountType.ABA) {
            R.string.routing_number
        } else {
            R.string.sort_code
        }
    }

    fun isPlatformFeeSettingsAccessible(posSettings: PosSettings?, cacheResolver: CacheResolver): Boolean {
        // The comparison is true only when platformFeeFeatureAvailable is true; null settings or a
        // null flag give null, which is not false. Checkout-settings access is also required.
        return posSettings?.platformFeeFeatureAvailable?.not() == false && AccessLevelUtils.Feature.CHECKOUT_SETTINGS.isAccessible(cacheResolver)
    }

    fun isNewTippingFlowAvailable(tipsEnabled: Boolean, externalToolsResolver: ExternalToolsResolver): Boolean {
        // Short-circuit: the experiment is not queried when tips are disabled.
        return tipsEnabled && externalToolsResolver.eppoIsInExperimentA(Experiments.TIPPING_CUSTOM_BUTTON)
    }

}
