/*
 * Runs the fast payout form: it loads the available balance, payout limits, Stripe account details
 * and fast payout plan info through a chain of requests, each success starting the next, and
 * publishes the results in MutableStateFlow fields the screen observes. The fast payout status
 * from the entry data sets the first button text and decides whether the form fields are built at
 * all. Each account details response then replaces that status. Edits to the amount and
 * description revalidate the form and recompute the button state. Confirming runs a dry-run payout
 * and opens the details screen, and an OK result from that screen finishes this one too.
 */
package net.quamera.business.mvvm.fastpayouts

import java.text.DecimalFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.FastPayoutsAnalyticsExtraParams
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsTriggerPayoutParams
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isNotZero
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldCardNumberParams
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.settings.SettingsBoxParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Drives the fast payout form. Loading runs as a chain: available balance, then payout limits,
 * then account details, then plan info. When the entry data skips the balance, only plan info is
 * loaded. Any failed step in the chain finishes the screen; a failed reload after a payout method
 * change still reports that change.
 */
class FastPayoutMainScreenViewModel : BaseViewModel<FastPayoutMainScreenViewModel.EntryDataObject>() {

    /**
     * Starts from the entry data and is overwritten by every successful account details load;
     * BLOCKED here leaves the form fields unbuilt and keeps the button disabled.
     */
    private var fastPayoutsStatus: FastPayoutsStatus? = null
    /**
     * Only passed through to the dashboard description in the settings box.
     */
    private var closestPayoutAsDate: Date? = null

    /**
     * Also reports view_opened, so coming back from a child screen is counted as the view opening
     * again.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        reportEvent("view_opened")
        when (data) {
            // Refresh, when update payout method
            is StripePayoutSettingsViewModel.ExitDataObject -> {
                // Set before the reload whatever the child result is, so every later exit reports
                // the change even if the reload fails.
                payoutSettingsUpdated = true
                requestAccountDetails()
            }
            // Finish with result, when fast payout is triggered
            is FastPayoutDetailsViewModel.ExitDataObject -> {
                // A non-OK result from the details screen leaves this form open with its current
                // input.
                if (data.isResultOk()) {
                    val result = ExitDataObject(payoutSettingsUpdated = payoutSettingsUpdated)
                    finishWithResult(result.applyResultOk())
                }
            }
        }
    }

    /**
     * Back always finishes without marking the result OK, carrying only whether payout settings
     * changed.
     */
    override fun backPressed() {
        // When the field was never built, the default stands in, so a missing or untouched
        // description counts as unchanged.
        val descriptionFilled = (payoutDescriptionParams.value?.value ?: payoutDefaultDescriptionValue).let {
            it != payoutDefaultDescriptionValue
        }
        val amountFilled = payoutAmount != null

        reportEvent(
            eventAction = "cancel_clicked",
            fastPayoutExtraParams = FastPayoutsAnalyticsExtraParams(
                isDescriptionChanged = descriptionFilled,
                isAmountChanged = amountFilled,
            )
        )

        val result = ExitDataObject(payoutSettingsUpdated = payoutSettingsUpdated)
        finishWithResult(result)
    }

    /**
     * Order matters here: status and currency must be set before the button text, settings box and
     * decimal field are built from them. Account details are not loaded yet, so any status outside
     * the explicit cases gets the update payout method text until plan info arrives.
     */
    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        currency = cacheResolver.getCurrency()
        fastPayoutsStatus = data.fastPayoutsStatus
        closestPayoutAsDate = data.closestPayoutAsDate

        fastPayoutsStatus?.let { status -> setConfirmButtonText(fastPayoutsStatus = status) }
        // Puts the date from the localized calendar into the default description; this value is
        // also the baseline for telling whether the user edited it.
        payoutDefaultDescriptionValue = StringUtils.formatSafe(
            getString(R.string.fast_payout_default_payout_desc),
            DateFormatUtils.formatAsString(
                calendar = localizationHelperResolver.getCalendarInstance(),
                format = DateFormatUtils.FORMAT_ONLY_DATE_WITHOUT_DASHES
            ),
        )
        // Drawn here with a zero balance and drawn again once plan info arrives.
        updateSettingsBoxParams()
        blockedAlertVisibility.value = isBlocked()

        // For a BLOCKED status the fields stay null, and every later copy made on them keeps them
        // null.
        if (!isBlocked()) {
            payoutDescriptionParams.value = TextFieldBaseParams(
                value = payoutDefaultDescriptionValue.orEmpty(),
                label = getString(R.string.description),
                onValueChange = this@FastPayoutMainScreenViewModel::onDescriptionChanged,
                maxLength = DESCRIPTION_MAX_LENGTH,
                maxLengthHintVisible = false,
            )

            payoutAmountParams.value = TextFieldDecimalParams(
                text = "",
                mode = TextFieldDecimalParams.Mode.Decimal(
                    decimalFormat = currency?.createDecimalFormat() ?: DecimalFormat(),
                    symbol = currency?.symbol.orEmpty(),
                ),
                label = getString(R.string.pos_transaction_amount),
                onValueChange = this@FastPayoutMainScreenViewModel::onAmountChanged
            )
        }

        // Without the balance request, the limits and account details are never loaded either: the
        // balance stays 0.0, the limits stay null and no default payout method is found.
        if (data.shouldRequestFastPayoutBalance) {
            requestFastPayoutsAvailableBalance()
        } else {
            requestPosPlanInfo()
        }
    }

    /**
     * Screen state: the texts, flags and field params below are read by the screen and written
     * only by this view model.
     */
    val confirmButtonText = MutableStateFlow("")
    val completePayoutEnabled = MutableStateFlow(false)
    val blockedAlertVisibility = MutableStateFlow(false)
    private fun isBlocked() = fastPayoutsStatus == FastPayoutsStatus.BLOCKED

    /**
     * Null until a method flagged default for fast payouts is loaded and the status is not
     * BLOCKED.
     */
    val accountDetailsParams = MutableStateFlow<TextFieldCardNumberParams?>(null)
    val payoutDescriptionParams = MutableStateFlow<TextFieldBaseParams?>(null)
    val payoutAmountParams = MutableStateFlow<TextFieldDecimalParams?>(null)
    val settingsBoxParams = MutableStateFlow<SettingsBoxParams?>(null)

    private var payoutDefaultDescriptionValue: String? = null

    /**
     * Server limits, each of which may stay null. payoutMaxLimit feeds only the hint dialog, while
     * onAmountChanged checks payoutMinLimit and payoutMerchantMaxLimit.
     */
    private var payoutMaxLimit: Double? = null
    private var payoutMerchantMaxLimit: Double? = null
    private var payoutMinLimit: Double? = null
    /**
     * Instant available balance; stays 0.0 when the response has no value or the balance is not
     * requested.
     */
    private var cardReaderBalanceValue = 0.00

    /**
     * Becomes true after returning from payout settings and is carried by every ExitDataObject
     * built from it.
     */
    private var payoutSettingsUpdated: Boolean = false

    /**
     * Picks the card wording when CARD is among the available method types, otherwise the bank
     * account wording. It then fills four arguments in order: merchant max, fee, min and
     * payoutMaxLimit. Missing limits fall back to the defaults, so with no limits loaded the two
     * maximums read 5000.0 and the minimum 100.0, formatted in the currency; without a currency
     * all three are null.
     */
    fun onHeaderHintClicked() {
        reportEvent("info_clicked")
        val infoMessageRes = if (
            accountDetails?.availableFastPayoutMethodTypes?.contains(StripePayoutMethodType.CARD) == true
        ) {
            R.string.fast_payout_how_it_works_desc
        } else {
            R.string.fast_payout_how_it_works_desc_bank_account
        }

        val infoMessage = getString(infoMessageRes)

        val maxPayoutFormatted = currency?.parseDouble(
            payoutMerchantMaxLimit ?: DEFAULT_MAXIMUM_PAYOUT_LIMIT
        )
        val minPayoutFormatted = currency?.parseDouble(
            payoutMinLimit ?: DEFAULT_MINIMUM_PAYOUT_LIMIT
        )
        val bcrPayoutFormatted = currency?.parseDouble(
            payoutMaxLimit ?: DEFAULT_MAXIMUM_PAYOUT_LIMIT
        )

        openHintDialog(
            title = R.string.stripe_how_it_works,
            description = StringUtils.formatSafe(
                infoMessage,
                maxPayoutFormatted,
                feeValue,
                minPayoutFormatted,
                bcrPayoutFormatted,
            ),
        )
    }

    /**
     * Goes to the dry run only when payouts are AVAILABLE and the payout method field shows
     * digits; every other case opens payout settings, which does nothing while account details are
     * not loaded.
     */
    fun confirmButtonClicked() {
        if (getFastPayoutDefaultMethod() == null) {
            navigateToChangeFastPayoutMethod()
            return
        }

        // The field text is empty before account details load or when the default method carries
        // no last digits.
        if (fastPayoutsStatus == FastPayoutsStatus.AVAILABLE && accountDetailsParams.value?.value.orEmpty().isNotEmpty()) {
            val descriptionFilled = payoutDescriptionParams.value?.value != payoutDefaultDescriptionValue
            val amountFilled = payoutAmount != null

            reportEvent(
                eventAction = "proceed_clicked",
                fastPayoutExtraParams = FastPayoutsAnalyticsExtraParams(
                    isDescriptionChanged = descriptionFilled,
                    isAmountChanged = amountFilled,
                )
            )
            requestPayoutDryRunAndOpenFastPayoutDetails()
        } else {
            navigateToChangeFastPayoutMethod()
        }
    }

    /**
     * Null when the text does not parse; a null amount counts as not filled and fails validation
     * while payouts are AVAILABLE.
     */
    private var payoutAmount: Double? = null
    internal fun onAmountChanged(amount: String) {
        payoutAmount = DoubleUtils.getFromString(amount)
        // Checks run in order and the first hit wins. With min 100, balance 80 and amount 50, the
        // minimum error shows; with amount 150, the balance error shows. The merchant maximum is
        // checked only when the amount also fits the balance.
        val errorMessage =
            if (DoubleUtils.isLowerThan(payoutAmount, payoutMinLimit)) {
                StringUtils.formatSafe(
                    getString(R.string.fast_payouts_minimal_amount_error),
                    currency?.parseDouble(payoutMinLimit)
                )
            } else if (DoubleUtils.isHigherThan(payoutAmount, cardReaderBalanceValue)) {
                getString(R.string.fast_payouts_amount_bigger_than_balance_error)
            } else if (DoubleUtils.isHigherThan(payoutAmount, payoutMerchantMaxLimit)) {
                StringUtils.formatSafe(
                    getString(R.string.fast_payouts_maximum_amount_error),
                    currency?.parseDouble(payoutMerchantMaxLimit)
                )
            } else {
                ""
            }
        val oldParams = payoutAmountParams.value
        // Copied to a local so the null check below can smart cast it.
        val feeValue = this.feeValue

        // An error replaces the fee hint; with no error and before plan info arrives, no bottom
        // message is shown.
        payoutAmountParams.value = oldParams?.copy(
            text = amount,
            validationState = if (errorMessage.isNotEmpty()) {
                FormLayoutParams.ValidationState.forError(errorMessage)
            } else if (feeValue != null) {
                FormLayoutParams.ValidationState.Normal(
                    bottomMessage = StringUtils.formatSafe(
                        getString(R.string.fast_payouts_amount_fee_info),
                        feeValue
                    ),
                )
            } else {
                FormLayoutParams.ValidationState.Normal()
            }
        )

        // Runs after the new params are stored, because validationNotPassed reads the error from
        // payoutAmountParams.
        updateCompletePayoutButtonState()
    }

    /**
     * An empty description fails validation while payouts are AVAILABLE, so the button state is
     * recomputed on every edit.
     */
    internal fun onDescriptionChanged(newDescription: String) {
        val oldParams = payoutDescriptionParams.value

        payoutDescriptionParams.value = oldParams?.copy(
            value = newDescription,
        )

        updateCompletePayoutButtonState()
    }

    /**
     * Shows bank account wording when the default method has a bank account, otherwise card
     * wording, including when no method is loaded.
     */
    internal fun onFastPayoutMethodHintClicked() {
        val fastPayoutDefaultMethod = getFastPayoutDefaultMethod()
        val (titleRes, messageRes) = if (fastPayoutDefaultMethod?.bankAccount != null) {
            R.string.fast_payouts_deposit_to_bank_account to R.string.fast_payouts_deposit_to_bank_account_desc
        } else {
            R.string.fast_payouts_deposit_to_card_number to R.string.fast_payouts_deposit_to_card_number_desc
        }

        openHintDialog(
            title = titleRes,
            description = getString(messageRes),
        )
    }

    /**
     * Does nothing while account details are null, because the settings screen needs them as entry
     * data.
     */
    private fun navigateToChangeFastPayoutMethod() {
        accountDetails?.let { details ->
            StripePayoutSettingsViewModel.EntryDataObject(
                stripeAccountDetails = details,
            )
        }?.let { entryDataObject ->
            navigateTo(entryDataObject)
        }
    }

    /**
     * A tap on any tag in the hint text opens the same fixed Stripe documentation page in the web
     * view.
     */
    private fun openHintDialog(
        title: Int,
        description: String,
    ) {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(title),
                hint = description,
                onHintTagClicked = { _, _ ->
                    this.navigateTo(
                        WebViewActivity.EntryDataObject.createForUrl(
                            url = "https://stripe.com/docs/payouts/instant-payouts-banks"
                        )
                    )
                }
            )
        )
    }

    /**
     * Enabled when not blocked and either the form is ready to pay or the payout method needs
     * fixing, in which case the button leads to payout settings. Example: status WRONG_DEBIT_CARD
     * with empty fields gives true through isMissingValidPayoutMethod. Status AVAILABLE with a
     * valid amount, a description and a default method, on a trial business, gives false.
     */
    private fun updateCompletePayoutButtonState() {
        completePayoutEnabled.value = !isBlocked() && (
                (!validationNotPassed() && !isFastPayoutNotAvailable() && !isBusinessOnTrial())
                        || isMissingValidPayoutMethod())
    }

    /**
     * Also true whenever no payout method is flagged default for fast payouts, including before
     * account details load.
     */
    private fun isMissingValidPayoutMethod(): Boolean {
        return listOf(
            FastPayoutsStatus.WRONG_BANK_ACCOUNT,
            FastPayoutsStatus.MISSING_PAYOUT_METHOD,
            FastPayoutsStatus.WRONG_DEBIT_CARD,
        ).contains(fastPayoutsStatus) || getFastPayoutDefaultMethod() == null
    }

    private fun isBusinessOnTrial(): Boolean {
        return cacheResolver.getBusinessDetails()?.status == BusinessStatus.TRIAL
    }

    /**
     * Reports a failure only for the AVAILABLE status; for every other status it returns false and
     * the other checks decide.
     */
    private fun validationNotPassed(): Boolean {
        val errorMessage = (payoutAmountParams.value?.validationState as? FormLayoutParams.ValidationState.Error)?.bottomMessage.orEmpty()
        return (errorMessage.isNotEmpty() || payoutDescriptionParams.value?.value.isNullOrEmpty() || payoutAmount == null) &&
                fastPayoutsStatus == FastPayoutsStatus.AVAILABLE
    }

    /**
     * These statuses disable the button unless the payout method also needs fixing.
     */
    private fun isFastPayoutNotAvailable() =
        fastPayoutsStatus == FastPayoutsStatus.AVAILABLE_TOMORROW ||
                fastPayoutsStatus == FastPayoutsStatus.COMPLETE_FIRST_TRANSACTION

    /**
     * MISSING_KYC and the three payout method problems have fixed texts; for any other status the
     * fast payout text shows only when a default fast payout method exists.
     */
    private fun setConfirmButtonText(fastPayoutsStatus: FastPayoutsStatus) {
        confirmButtonText.value = getString(
            when (fastPayoutsStatus) {
                FastPayoutsStatus.MISSING_KYC -> R.string.fast_payout_start_using_bcr
                FastPayoutsStatus.WRONG_BANK_ACCOUNT,
                FastPayoutsStatus.MISSING_PAYOUT_METHOD,
                FastPayoutsStatus.WRONG_DEBIT_CARD -> R.string.fast_payouts_update_payout_method

                else -> {
                    val fastPayoutDefaultMethod = getFastPayoutDefaultMethod()

                    if (fastPayoutDefaultMethod?.isDefaultForFastPayouts == true) {
                        R.string.fast_payout
                    } else {
                        R.string.fast_payouts_update_payout_method
                    }
                }
            }
        )
    }

    /**
     * First link of the chain; any error ends the screen with a plain result that reports no
     * settings change.
     */
    private fun requestFastPayoutsAvailableBalance() {
        resolve(
            request = getRequestEndpoint(
                requestClass = FastPayoutsRequests::class.java
            ).getAvailableBalance(
                businessId = cacheResolver.getBusinessId()
            ),
            onSuccess = { response ->
                val instantAvailable = response.instantAvailable
                if (instantAvailable != null) {
                    cardReaderBalanceValue = instantAvailable
                }
                requestPayoutLimits()
            },
            onError = {
                finishWithResult(ExitDataObject(false))
            },
        )
    }

    /**
     * Stores all three limits as returned, nulls included, then loads account details.
     */
    private fun requestPayoutLimits() {
        resolve(
            request = getRequestEndpoint(
                requestClass = FastPayoutsRequests::class.java
            ).getPayoutLimits(
                businessId = cacheResolver.getBusinessId()
            ),
            onSuccess = { limitResponse ->
                payoutMaxLimit = limitResponse.fastPayoutMaxLimit
                payoutMerchantMaxLimit = limitResponse.fastPayoutMerchantMaxLimit
                payoutMinLimit = limitResponse.fastPayoutMinLimit
                requestAccountDetails()
            },
            onError = {
                finishWithResult(ExitDataObject(false))
            },
        )
    }

    /**
     * Source of the payout methods; null until the first account details response.
     */
    private var accountDetails: StripeAccountDetailsResponse? = null

    /**
     * Also called again after payout settings change. On success the server status replaces the
     * current one, and the default method drives the payout method field before plan info reloads;
     * on error the screen finishes and keeps the settings flag.
     */
    private fun requestAccountDetails() {
        resolve(
            request = getRequestEndpoint(
                requestClass = StripeAccountDetailsRequest::class.java
            ).get(
                businessId = cacheResolver.getBusinessId()
            ),
            onSuccess = { response ->
                accountDetails = response
                fastPayoutsStatus = accountDetails?.fastPayoutsStatus
                handleFastPayoutMethod(payoutMethod = getFastPayoutDefaultMethod())
            },
            onError = {
                finishWithResult(ExitDataObject(payoutSettingsUpdated = payoutSettingsUpdated))
            },
        )
    }

    /**
     * The plan rates string, shown as the fee hint under the amount field and in the header hint.
     */
    private var feeValue: String? = null
    private var currency: Currency? = null

    /**
     * Last link of the chain. Both fields become mandatory only when payouts are AVAILABLE, the
     * balance is not zero and a default fast payout method exists. An existing amount error is
     * kept; otherwise the fee hint replaces the state. It then refreshes the settings box, button
     * state and button text, so all of them reflect the loaded data.
     */
    private fun requestPosPlanInfo() {
        resolve(
            request = getRequestEndpoint(
                requestClass = PosPlanInfoRequest::class.java
            ).get(
                businessId = cacheResolver.getBusinessId(),
                posPlanType = PosPlanType.FAST_PAYOUT,
            ),
            onSuccess = { plan ->
                feeValue = plan.rates
                val showPayoutDescription =
                    (
                            fastPayoutsStatus == FastPayoutsStatus.AVAILABLE &&
                                    cardReaderBalanceValue.isNotZero() &&
                                    getFastPayoutDefaultMethod()?.isDefaultForFastPayouts == true
                            )
                val oldDescriptionParams = payoutDescriptionParams.value
                payoutDescriptionParams.value = oldDescriptionParams?.copy(
                    isMandatory = showPayoutDescription
                )
                val oldAmountParams = payoutAmountParams.value
                payoutAmountParams.value = oldAmountParams?.copy(
                    isMandatory = showPayoutDescription,
                    validationState = (oldAmountParams?.validationState as? FormLayoutParams.ValidationState.Error)
                        ?: FormLayoutParams.ValidationState.Normal(
                            bottomMessage = StringUtils.formatSafe(
                                getString(R.string.fast_payouts_amount_fee_info),
                                plan.rates
                            ),
                        )
                )
                updateSettingsBoxParams()
                updateCompletePayoutButtonState()
                fastPayoutsStatus?.let { status -> setConfirmButtonText(fastPayoutsStatus = status) }
            },
            onError = {
                finishWithResult(ExitDataObject(payoutSettingsUpdated = payoutSettingsUpdated))
            },
        )
    }

    /**
     * Sends the entered amount and description with dryRun true, so the response only gives
     * totals, and the details screen shows those server totals rather than the typed amount.
     * Navigation is skipped when no default fast payout method exists.
     */
    private fun requestPayoutDryRunAndOpenFastPayoutDetails() {
        resolve(
            request = getRequestEndpoint(
                requestClass = FastPayoutsRequests::class.java
            ).triggerFastPayout(
                businessId = cacheResolver.getBusinessId(),
                fastPayoutsTriggerPayoutParams = FastPayoutsTriggerPayoutParams(
                    amount = payoutAmount,
                    description = payoutDescriptionParams.value?.value,
                    dryRun = true,
                )
            ),
            onSuccess = { payoutDryRunResponse ->
                getFastPayoutDefaultMethod()?.let { payoutMethod ->
                    navigateTo(
                        FastPayoutDetailsViewModel.EntryDataObject(
                            payoutAmount = payoutDryRunResponse.totalPayoutAmount,
                            feeAmount = payoutDryRunResponse.totalFeeAmount,
                            totalAmount = payoutDryRunResponse.totalAmount,
                            description = payoutDescriptionParams.value?.value.orEmpty(),
                            payoutMethod = payoutMethod,
                            bankAccountType = accountDetails?.bankAccountNumberForm?.accountNumber?.type,
                        )
                    )
                }
            }
        )
    }

    /**
     * Builds the read-only field only for a method flagged default for fast payouts when the
     * status is not BLOCKED; in every case plan info is requested next.
     */
    private fun handleFastPayoutMethod(payoutMethod: StripePayoutMethod?) {
        if (payoutMethod != null && payoutMethod.isDefaultForFastPayouts) {
            val isCard = payoutMethod.card != null
            if (!isBlocked()) {
                // Shows the card's last digits, else the bank account's last digits, else an empty
                // string; the empty case sends confirmButtonClicked to payout settings.
                accountDetailsParams.value = TextFieldCardNumberParams(
                    value = payoutMethod.card?.lastDigits ?: payoutMethod.bankAccount?.lastDigits ?: "",
                    headerText = getString(
                        if (isCard) {
                            R.string.fast_payouts_deposit_to_card_number
                        } else {
                            R.string.fast_payouts_deposit_to_bank_account
                        }
                    ),
                    mode = TextFieldCardNumberParams.Mode.ReadOnly(
                        iconRes = if (isCard) {
                            CreditCardsUtils.getCardIcon(payoutMethod.card?.brand)
                        } else {
                            R.drawable.payments_cards_bank_account
                        }
                    ),
                    hint = ClickableItem.Show(
                        onClick = this::onFastPayoutMethodHintClicked,
                    ),
                    validationState = FormLayoutParams.ValidationState.forError(
                        when (fastPayoutsStatus) {
                            FastPayoutsStatus.WRONG_BANK_ACCOUNT -> getString(R.string.fast_payouts_bank_account_not_supported)
                            FastPayoutsStatus.WRONG_DEBIT_CARD -> getString(R.string.fast_payouts_debit_card_not_supported)
                            else -> ""
                        },
                    ),
                    onValueChange = {
                        // no-op
                    },
                )
                // An unsupported card or bank account forces the button on with the update text,
                // so the user can reach payout settings.
                if (fastPayoutsStatus == FastPayoutsStatus.WRONG_BANK_ACCOUNT ||
                    fastPayoutsStatus == FastPayoutsStatus.WRONG_DEBIT_CARD
                ) {
                    completePayoutEnabled.value = true
                    confirmButtonText.value = getString(R.string.fast_payouts_update_payout_method)
                }
            }
        }
        // Runs even with no default method, so the fee and the button state still load.
        requestPosPlanInfo()
    }

    /**
     * The title joins the available label and the formatted balance; the description depends on
     * the status and the closest payout date.
     */
    private fun updateSettingsBoxParams() {
        settingsBoxParams.value = SettingsBoxParams(
            title = StringUtils.format2Values(
                value1 = getString(R.string.fast_payouts_available),
                value2 = currency?.parseDouble(cardReaderBalanceValue),
                format = StringUtils.Format2Values.DOT_WITH_SPACES,
            ),
            description = FastPayoutsUtils.getPaymentDashboardDescription(
                fastPayoutsStatus,
                closestPayoutAsDate,
                resourcesResolver,
                localizationHelperResolver,
            ),
            endContent = SettingsBoxParams.EndContent.Icon(
                params = IconParams(
                    iconId = R.drawable.payments_dollar,
                    forceIconSize = 32,
                    iconTint = QuameraColor.ContentWhite,
                    backgroundParams = BackgroundParams.Gradient(
                        gradient = QuameraGradient.GradientPurple,
                    )
                )
            ),
        )
    }

    /**
     * Every event is reported under the fast_payouts_make_payout screen name.
     */
    private fun reportEvent(
        eventAction: String,
        fastPayoutExtraParams: FastPayoutsAnalyticsExtraParams? = null,
    ) {
        analyticsResolver.reportFastPayoutsAction(
            eventAction,
            "fast_payouts_make_payout",
            fastPayoutExtraParams,
        )
    }

    /**
     * Returns the first method flagged default for fast payouts; null when account details are not
     * loaded, have no methods or none is flagged.
     */
    private fun getFastPayoutDefaultMethod(): StripePayoutMethod? {
        val accountDetails = accountDetails ?: return null
        return accountDetails.payoutMethods?.firstOrNull {
            it.isDefaultForFastPayouts
        }
    }

    /**
     * shouldRequestFastPayoutBalance chooses between the full loading chain and plan info alone.
     */
    data class EntryDataObject(
        val fastPayoutsStatus: FastPayoutsStatus?,
        val closestPayoutAsDate: Date?,
        val shouldRequestFastPayoutBalance: Boolean,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.FAST_PAYOUT_MAIN_SCREEN
    )

    /**
     * Marked OK only when a payout was completed on the details screen.
     */
    class ExitDataObject(
        val payoutSettingsUpdated: Boolean = false,
    ) : BaseExitDataObject()

    companion object {
        /**
         * Caps the description length; the length hint stays hidden.
         */
        const val DESCRIPTION_MAX_LENGTH = 30

        /**
         * Fallbacks used only in the header hint text when the server limits are null.
         */
        private const val DEFAULT_MAXIMUM_PAYOUT_LIMIT = 5000.0
        private const val DEFAULT_MINIMUM_PAYOUT_LIMIT = 100.0
    }
}
