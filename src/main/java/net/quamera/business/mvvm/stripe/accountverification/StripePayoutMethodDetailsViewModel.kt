/*
 * Backs a screen that shows one Stripe payout method, either a card or a bank account, and lets
 * the user make it the default for standard or fast payouts or remove it. start() copies the entry
 * flags, sets the toggle state from the method's default flags, and wraps the card or bank details
 * in the sealed PayoutMethod. updatePayoutMethodParams() then derives every label, the header and
 * the detail rows from that wrapper. The toggle handlers send a request through resolve(), keep
 * the new state on success and uncheck the toggle on failure. Back press reports whether anything
 * was saved, and a successful removal finishes with an OK result.
 */
package net.quamera.business.mvvm.stripe.accountverification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.stripe.StripePayoutMethodRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccount
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeCardDetails
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.views.compose.payments.FastPayoutBlockInfoParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams

class StripePayoutMethodDetailsViewModel :
    BaseViewModel<StripePayoutMethodDetailsViewModel.EntryDataObject>() {

    var headerText by mutableStateOf("")

    var methodIcon by mutableStateOf(R.drawable.payments_cards_bank_account)

    var defaultPayoutMethodAlertText by mutableStateOf<String?>(null)

    var removePayoutMethodText by mutableStateOf("")

    var payoutMethodNumbersDetails: TextsParams? by mutableStateOf(null)

    var additionalPayoutMethodDetails: TextsParams? by mutableStateOf(null)

    var standardPayoutToggleText by mutableStateOf("")

    var standardPayoutToggleEnabled by mutableStateOf(false)

    var standardPayoutToggleChecked by mutableStateOf(false)

    var fastPayoutToggleText by mutableStateOf("")

    /**
     * Stays null unless the entry data asks for the fast payout toggle, and a null value keeps
     * onFastPayoutToggleChecked from doing anything.
     */
    var fastPayoutToggleEnabled by mutableStateOf<Boolean?>(null)

    var fastPayoutToggleChecked by mutableStateOf(false)

    /**
     * Unlike the other screen fields, this is a StateFlow rather than Compose state; it is null
     * whenever no block info should be shown.
     */
    val fastPayoutBlockInfoParams = MutableStateFlow<FastPayoutBlockInfoParams?>(null)

    /**
     * Only read when choosing the paragraph of the card removal dialog.
     */
    private var isOnlyCard = false

    private var cardsAllowed = false

    /**
     * Set once any default change succeeds and returned to the caller on back press; it is never
     * reset to false.
     */
    private var payoutMethodUpdated = false

    /**
     * Assigned in start() only when the method has card or bank details, so every method that
     * reads it requires start() to have completed one of those branches.
     */
    private lateinit var payoutMethod: PayoutMethod

    /**
     * False while the method is the default for regular payouts, and set to false once it becomes
     * that default; nothing shown sets it back to true.
     */
    internal var canBeRemoved = false
        private set

    /**
     * The caller learns only whether a default change was saved during this visit, not which one.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(payoutMethodUpdated))
    }

    /**
     * The order matters: flags and toggle state are set first, because updatePayoutMethodParams()
     * reads cardsAllowed and fastPayoutToggleChecked.
     */
    override fun start(data: EntryDataObject) {
        isOnlyCard = data.isOnlyCard
        cardsAllowed = data.cardsAllowed

        val method = data.payoutMethod
        standardPayoutToggleChecked = method.isDefaultForRegularPayouts
        // A default method's toggle is disabled, so the user can move the default to another
        // method but cannot clear it here.
        standardPayoutToggleEnabled = !method.isDefaultForRegularPayouts

        if (method.isDefaultForRegularPayouts) {
            defaultPayoutMethodAlertText = getDefaultPayoutAlertText()
        }

        if (data.showFastPayoutToggle) {
            fastPayoutToggleChecked = method.isDefaultForFastPayouts
            fastPayoutToggleEnabled = !method.isDefaultForFastPayouts
        }
        canBeRemoved = !method.isDefaultForRegularPayouts

        // Card details are checked before bank details, so a method carrying both is shown as a
        // card; the block duration is kept only while the method is under its fast payout block
        // time limit.
        method.card?.let { details ->
            payoutMethod = PayoutMethod.Card(
                details = details,
                token = data.payoutMethod.token,
                fastPayoutsBlockedDuration = if (method.isUnderFastPayoutBlockTimeLimit()) {
                    data.fastPayoutBlockHours
                } else {
                    null
                }
            )
            updatePayoutMethodParams()
            // The early return skips the bank branch and the finish call below.
            return
        }

        method.bankAccount?.let { details ->
            payoutMethod = PayoutMethod.Account(
                details = details,
                bankAccountType = data.bankAccountType,
                token = data.payoutMethod.token,
                fastPayoutsBlockedDuration = if (method.isUnderFastPayoutBlockTimeLimit()) {
                    data.fastPayoutBlockHours
                } else {
                    null
                }
            )
            updatePayoutMethodParams()
            return
        }

        // not expected state
        finishWithResult(ExitDataObject())
    }

    fun onRemovePayoutMethodClicked() {
        navigateTo(
            if (isCard()) {
                createRemoveCardDialogParams()
            } else {
                createRemoveBankAccountDialogParams()
            }
        )
    }

    /**
     * The toggle is checked before the request goes out so the switch reacts at once; the failure
     * handler unchecks it again.
     */
    fun onStandardPayoutToggleChecked() {
        if (standardPayoutToggleEnabled) {
            standardPayoutToggleChecked = true
            requestSetPayoutMethodAsDefault(forFastPayouts = false)
        }
    }

    fun onFastPayoutToggleChecked() {
        // Compared with true because the field is nullable. The checked state is not set here; the
        // request is passed as onSaveClicked, so it runs only if PosUtils invokes that callback.
        if (fastPayoutToggleEnabled == true) {
            val payoutMethodType = if (payoutMethod is PayoutMethod.Account) {
                StripePayoutMethodType.BANK_ACCOUNT
            } else {
                StripePayoutMethodType.CARD
            }
            PosUtils.navigateToWarningFastPayoutBlockIfNeeded(
                navigator = this,
                type = payoutMethodType,
                payoutBlockDuration = payoutMethod.fastPayoutsBlockedDuration,
                resourcesResolver = resourcesResolver,
                onSaveClicked = {
                    requestSetPayoutMethodAsDefault(forFastPayouts = true)
                }
            )
        }
    }

    private fun requestSetPayoutMethodAsDefault(forFastPayouts: Boolean) {
        // With no token, no request is sent and none of the success or failure handling runs.
        payoutMethod.token?.let { token ->
            val request = getRequestEndpoint(StripePayoutMethodRequest::class.java)
            resolve(
                request = if (forFastPayouts) {
                    request.setDefaultForFastPayouts(businessId = getBusinessId(), payoutMethodId = token)
                } else {
                    request.setDefaultForStandardPayouts(businessId = getBusinessId(), payoutMethodId = token)
                },
                onSuccess = {
                    if (forFastPayouts) {
                        // Disabling the toggle after success keeps it from sending the same
                        // request again, and the block text is refreshed because it depends on
                        // fastPayoutToggleChecked.
                        fastPayoutToggleEnabled = false
                        fastPayoutToggleChecked = true
                        updateFastPayoutBlockText()
                    } else {
                        standardPayoutToggleEnabled = false
                        standardPayoutToggleChecked = true
                        // Once this is the standard default it can no longer be removed, so later
                        // dialogs show the "cannot remove" texts.
                        canBeRemoved = false
                        defaultPayoutMethodAlertText = getDefaultPayoutAlertText()
                    }
                    onPayoutMethodUpdated()
                },
                onFailure = {
                    if (forFastPayouts) {
                        fastPayoutToggleChecked = false
                    } else {
                        standardPayoutToggleChecked = false
                    }
                }
            )
        }
    }

    /**
     * Builds every label from payoutMethod, so it must run after payoutMethod is assigned. For
     * example, a bank account with cardsAllowed false gets the generic "use this account for
     * payouts" toggle text instead of the bank-account-specific one.
     */
    private fun updatePayoutMethodParams() {
        removePayoutMethodText = getString(
            if (isCard()) {
                R.string.account_verification_remove_card
            } else {
                R.string.account_verification_remove_bank_account
            }
        )

        fastPayoutToggleText = getString(
            if (isCard()) {
                R.string.account_verification_use_card_for_fast_payouts
            } else {
                R.string.account_verification_use_bank_account_for_fast_payouts
            }
        )

        standardPayoutToggleText = getString(
            if (isCard()) {
                R.string.account_verification_use_card_for_standard_payouts
            } else {
                if (cardsAllowed) {
                    R.string.account_verification_use_bank_account_for_standard_payouts
                } else {
                    R.string.account_verification_use_this_account_for_payouts
                }
            }
        )

        updateFastPayoutBlockText()
        updateHeaderParams()
        updatePayoutMethodDetails()
    }

    private fun updateFastPayoutBlockText() {
        // Yields null when there is no block duration or the fast toggle is unchecked; otherwise
        // the duration goes through letMoreThanZero, and a duration of 24 becomes the quantity
        // string chosen for 24.
        val fastPayoutBlockInfoParams = payoutMethod.fastPayoutsBlockedDuration?.takeIf {
            fastPayoutToggleChecked
        }?.letMoreThanZero { blockDuration ->
            FastPayoutBlockInfoParams(
                infoText = resourcesResolver.getQuantityString(
                    id = R.plurals.account_verification_fast_payout_block_info,
                    quantity = blockDuration
                )
            )
        }
        // The qualified this is needed because the local val above shadows the property of the
        // same name.
        this@StripePayoutMethodDetailsViewModel.fastPayoutBlockInfoParams.value =
            fastPayoutBlockInfoParams
    }

    /**
     * The alert names a bank account requirement specifically when cards are not allowed.
     */
    private fun getDefaultPayoutAlertText(): String =
        resourcesResolver.getString(
            if (cardsAllowed) {
                R.string.account_verification_standard_payout_method_requirement
            } else {
                R.string.account_verification_standard_bank_account_payout_method_requirement
            }
        )

    private fun updateHeaderParams() {
        // Cards take their icon from the card brand, while bank accounts always use the fixed bank
        // account drawable.
        val (headerTextId, iconId) = if (payoutMethod is PayoutMethod.Card) {
            R.string.debit_card_details to
                    CreditCardsUtils.getCardIcon((payoutMethod as PayoutMethod.Card).details.brand)
        } else {
            R.string.bank_account_details to R.drawable.payments_cards_bank_account
        }

        headerText = resourcesResolver.getString(/* resId = */ headerTextId)
        methodIcon = iconId
    }

    /**
     * For IBAN accounts the label says IBAN and the country code is passed along with the last
     * digits; for other types the country is null.
     */
    private fun getBankAccountNumber(method: PayoutMethod.Account): TextsParams {
        val labelId =
            if (method.bankAccountType?.isIban() == true) {
                R.string.account_verification_iban_number
            } else {
                R.string.bank_account_number
            }

        return getDetailsTextParams(
            line1StringRes = labelId,
            line2 = PosUtils.formatPayoutMethodLastDigits(
                lastDigits = method.details.lastDigits,
                countryCode = if (method.bankAccountType?.isIban() == true) {
                    method.details.country
                } else {
                    null
                }
            )
        )
    }

    /**
     * Only non-IBAN accounts get a routing row, labelled by the bank account type. For ABA the
     * routing number is split into groups of three, so "110000000" becomes "110 000 000".
     */
    private fun getBankAccountRoutingNumberIfNeeded(method: PayoutMethod.Account): TextsParams? =
        if (method.bankAccountType?.isIban() != true) {
            getDetailsTextParams(
                line1StringRes = PosUtils.getBankIdentifierLabelResId(method.bankAccountType),
                line2 = StringUtils.orDash(
                    method.details.routingNumber.let { routingNumber ->
                        if (method.bankAccountType == StripeBankAccountType.ABA) {
                            routingNumber?.chunked(3)?.joinToString(" ")
                        } else {
                            routingNumber
                        }
                    }
                )
            )
        } else {
            null
        }

    /**
     * The destructured names follow the card case. For a bank account, the first value holds the
     * routing row, which may be null for IBAN, and the second holds the account number row.
     */
    private fun updatePayoutMethodDetails() {
        val (
            numbers: TextsParams?,
            expiration: TextsParams?,
        ) = when (val method = payoutMethod) {
            is PayoutMethod.Account -> getBankAccountRoutingNumberIfNeeded(method) to
                    getBankAccountNumber(method)

            is PayoutMethod.Card -> getDetailsTextParams(
                line1StringRes = R.string.card_number,
                line2 = PosUtils.formatPayoutMethodLastDigits(method.details.lastDigits)
            ) to getDetailsTextParams(
                line1StringRes = R.string.expiration_date,
                line2 = StringUtils.format2Values(
                    value1 = method.details.expiryMonth?.toString(),
                    value2 = method.details.expiryYear?.toString(),
                    format = StringUtils.Format2Values.SLASH
                )
            )
        }

        payoutMethodNumbersDetails = numbers
        additionalPayoutMethodDetails = expiration
    }

    private fun getDetailsTextParams(line1StringRes: Int, line2: String) =
        TextsParams(
            line1 = TextParams.Basic(
                text = resourcesResolver.getString(line1StringRes),
                style = QuameraTextStyle.ParagraphS,
                color = QuameraColor.ContentSecondary
            ),
            line2 = TextParams.Basic(
                text = line2,
                style = QuameraTextStyle.LabelL
            )
        )

    /**
     * Both the header and the paragraph switch together on canBeRemoved.
     */
    private fun createRemoveBankAccountDialogParams() =
        createConfirmDialogParams(
            headerId = if (canBeRemoved) {
                R.string.account_verification_remove_this_bank_account
            } else {
                R.string.account_verification_cannot_remove_bank_account
            },
            paragraph = if (canBeRemoved) {
                R.string.account_verification_remove_bank_account_description
            } else {
                R.string.account_verification_cannot_remove_bank_account_description
            }
        )

    private fun createRemoveCardDialogParams() =
        createConfirmDialogParams(
            headerId = if (canBeRemoved) {
                R.string.account_verification_remove_this_card
            } else {
                R.string.account_verification_cannot_remove_card
            },
            paragraph = if (canBeRemoved && isOnlyCard) {
                R.string.account_verification_remove_only_card_description
            } else {
                R.string.account_verification_cannot_remove_card_description
            }
        )

    /**
     * A removable method gets two buttons: Remove, which calls removePayoutMethod(), and Go back,
     * which does nothing beyond closing. Otherwise there is a single OK button and no second
     * button.
     */
    private fun createConfirmDialogParams(
        headerId: Int,
        paragraph: Int,
    ): ConfirmDialogViewModel.EntryDataObject {
        val leftButtonData: ConfirmDialogViewModel.ButtonData?
        val rightButtonData: ConfirmDialogViewModel.ButtonData?
        if (canBeRemoved) {
            leftButtonData = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(/* resId = */ R.string.remove),
                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                onClick = {
                    removePayoutMethod()
                }
            )
            rightButtonData = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(/* resId = */ R.string.go_back),
                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                onClick = { }
            )
        } else {
            leftButtonData = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(/* resId = */ R.string.ok),
                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                onClick = { }
            )
            rightButtonData = null
        }

        return ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(iconId = R.drawable.misc_trash),
                type = CircleModalIconParams.Type.Negative
            ),
            header = resourcesResolver.getString(/* resId = */ headerId),
            paragraph = resourcesResolver.getString(/* resId = */ paragraph),
            firstButton = leftButtonData,
            secondButton = rightButtonData
        )
    }

    /**
     * The business id here comes from cacheResolver, unlike the default requests. No failure
     * handler is given, and nothing is sent when the token is null.
     */
    private fun removePayoutMethod() {
        payoutMethod.token?.let { token ->
            resolve(
                request = getRequestEndpoint(StripePayoutMethodRequest::class.java)
                    .delete(cacheResolver.getBusinessId(), token),
                onSuccess = {
                    onPayoutMethodRemoved()
                }
            )
        }
    }

    /**
     * Finishing with an OK result tells the caller the method was removed, independent of
     * payoutMethodUpdated.
     */
    private fun onPayoutMethodRemoved() {
        showSuccessToast(R.string.saved)
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * Marks the screen as changed, so the next back press returns that flag, and shows the saved
     * toast.
     */
    internal fun onPayoutMethodUpdated() {
        payoutMethodUpdated = true
        showSuccessToast(R.string.account_verification_payout_method_saved)
    }

    private fun isCard() = payoutMethod is PayoutMethod.Card

    /**
     * bankAccountType is required here even for cards, where it is not stored; the Account wrapper
     * keeps it as a nullable field.
     */
    class EntryDataObject(
        val payoutMethod: StripePayoutMethod,
        val bankAccountType: StripeBankAccountType,
        val fastPayoutBlockHours: Int?,
        val isOnlyCard: Boolean = false,
        val cardsAllowed: Boolean = false,
        val showFastPayoutToggle: Boolean = false
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_PAYOUT_METHOD_DETAILS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Normalises card and bank details into one type, so token and block duration can be read
     * without checking which kind it is.
     */
    sealed class PayoutMethod {

        /**
         * A null token turns both the default requests and removal into no-ops.
         */
        abstract val token: String?

        abstract val fastPayoutsBlockedDuration: Int?

        class Card(
            val details: StripeCardDetails,
            override val token: String?,
            override val fastPayoutsBlockedDuration: Int?
        ) : PayoutMethod()

        class Account(
            val details: StripeBankAccount,
            val bankAccountType: StripeBankAccountType?,
            override val token: String?,
            override val fastPayoutsBlockedDuration: Int?
        ) : PayoutMethod()
    }
}
