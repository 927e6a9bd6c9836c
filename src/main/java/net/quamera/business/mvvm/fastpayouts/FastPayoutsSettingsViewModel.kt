/*
 * Drives a settings screen where a merchant turns fast payouts on or off and sets a daily payout
 * limit. On start the entry status decides whether anything is loaded: only a usable status
 * triggers the merchant-flag fetch, and only that fetch's success triggers the limits fetch. User
 * edits go into the "new" fields and are checked against the fetched bounds. After every change
 * the save button is recomputed by comparing new against current values. Saving sends one request
 * per changed setting, and each success copies its new value into the current one.
 */
package net.quamera.business.mvvm.fastpayouts

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.data.FastPayoutsAnalyticsExtraParams
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutLimitResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsEnabledByMerchantResponse
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsEnabledByMerchantParams
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsMerchantLimitParams
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class FastPayoutsSettingsViewModel : BaseViewModel<FastPayoutsSettingsViewModel.EntryDataObject>() {
    /**
     * The "new" fields hold unsaved edits and the "current" fields hold the last fetched or saved
     * values; the save button and the save requests depend on comparing these pairs.
     */
    private var newEnableStatus: Boolean = false
    private var currentEnableStatus: Boolean = false
    private var newLimitValue: Double? = null
    private var currentLimitValue: Double? = null
    /**
     * Null means the last entered amount passed validation; any message here keeps the save button
     * disabled.
     */
    private var amountErrorValue: String? = null

    /**
     * Set only in requestFastPayoutsMerchantLimits, so until that succeeds onAmountChanged
     * compares against null bounds.
     */
    private var maximumWithdrawal: Double? = null
    private var minimumWithdrawal: Double? = null
    private var currency: Currency? = null

    val fastPayoutsEnabled = MutableLiveData<Boolean>()
    val saveButtonEnable = MutableLiveData<Boolean>()
    val dailyWithdrawalLimitInfo = MutableLiveData<String>()
    val fastPayoutMerchantLimit = MutableLiveData<Double>()

    val amountDescriptionText = MutableLiveData<String>()
    val amountError = MutableLiveData<String>()
    val amountVisibility = MutableLiveData<Boolean>()
    val switchEnabled = MutableLiveData<Boolean>()

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        currency = cacheResolver.getCurrency()
        saveButtonEnable.postValue(false)
        // Both LiveData start from the entry status; fastPayoutsEnabled is later overwritten by
        // the merchant's own flag once it is fetched.
        val fastPayoutsEnable = isFastPayoutEnabled(data.fastPayoutsStatus)
        switchEnabled.postValue(fastPayoutsEnable)
        fastPayoutsEnabled.postValue(fastPayoutsEnable)
        // With a null or blocked status no request is sent, so the bounds and current values stay
        // at their initial null and false.
        if (fastPayoutsEnable) {
            requestFastPayoutsMerchantEnabled()
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onSwitchStateChanged(enable: Boolean) {
        newEnableStatus = enable
        amountVisibility.postValue(enable)
        shouldEnableSaveButton()
    }

    fun onAmountChanged(amount: Double?) {
        newLimitValue = amount
        amountErrorValue = when {
            // A null amount is rejected like one below the minimum, and the minimum check runs
            // first. With min 10 and max 500, entering 5 or clearing the field gives the minimum
            // error, 600 gives the maximum error, and 200 gives null.
            DoubleUtils.isLowerThan(newLimitValue, minimumWithdrawal) || newLimitValue == null ->
                StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.fast_payouts_minimal_daily_payout_amount_error),
                    currency?.parseDouble(minimumWithdrawal)
                )
            DoubleUtils.isHigherThan(newLimitValue, maximumWithdrawal) ->
                StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.fast_payouts_maximum_daily_payout_amount_error),
                    currency?.parseDouble(maximumWithdrawal)
                )
            else -> null
        }
        amountError.postValue(amountErrorValue)
        shouldEnableSaveButton()
    }

    fun onSaveButtonClicked() {
        // The two settings are saved by separate requests, so if both changed, both are sent and
        // each success shows its own toast. The analytics event below is reported at once, not
        // after the responses, with the new value for a changed setting and the current one
        // otherwise.
        val isLimitValueChanged = newLimitValue != currentLimitValue
        val isEnableStatusChanged = newEnableStatus != currentEnableStatus
        if (isLimitValueChanged) {
            requestFastPayoutsLimitsUpdate()
        }
        if (isEnableStatusChanged) {
            requestFastPayoutsMerchantEnabledUpdate()
        }
        reportEvent(
            eventAction = "proceed_clicked",
            fastPayoutExtraParams = FastPayoutsAnalyticsExtraParams(
                isAmountChanged = isLimitValueChanged,
                amountValue = if (isLimitValueChanged) newLimitValue else currentLimitValue,
                isFastPayoutChanged = isEnableStatusChanged,
                fastPayoutValue = if (isEnableStatusChanged) newEnableStatus else currentEnableStatus
            )
        )
    }

    private fun requestFastPayoutsMerchantEnabledUpdate() {
        resolve(
            getRequestEndpoint(FastPayoutsRequests::class.java).updateEnabledByMerchant(
                businessId = cacheResolver.getBusinessId(),
                fastPayoutsEnabledByMerchantParams = FastPayoutsEnabledByMerchantParams(fastPayoutsMerchantEnabled = newEnableStatus)
            ), { _: EmptyResponse ->
                currentEnableStatus = newEnableStatus
                // Re-evaluating after syncing turns the save button off unless the limit still
                // differs.
                amountVisibility.postValue(newEnableStatus)
                shouldEnableSaveButton()
                showSuccessToast(resourcesResolver.getString(R.string.saved))
            })
    }

    private fun requestFastPayoutsLimitsUpdate() {
        resolve(
            getRequestEndpoint(FastPayoutsRequests::class.java).updatePayoutLimits(
                businessId = cacheResolver.getBusinessId(),
                fastPayoutsMerchantLimitParams = FastPayoutsMerchantLimitParams(fastPayoutsMerchantMaxLimit = newLimitValue)
            ), { _: EmptyResponse ->
                showSuccessToast(resourcesResolver.getString(R.string.saved))
                // Once current equals new, the limit no longer counts as a change, so the button
                // disables unless the switch still differs.
                currentLimitValue = newLimitValue
                shouldEnableSaveButton()
            })
    }

    /**
     * An error here finishes the screen, and the limits are requested only from this success, so
     * they are never loaded without the merchant flag.
     */
    private fun requestFastPayoutsMerchantEnabled() {
        resolve(
            request = getRequestEndpoint(FastPayoutsRequests::class.java).getEnabledByMerchant(
                businessId = cacheResolver.getBusinessId()
            ),
            onSuccess = { result: FastPayoutsEnabledByMerchantResponse ->
                val enabled = result.fastPayoutsMerchantEnabled
                fastPayoutsEnabled.postValue(enabled)
                amountVisibility.postValue(enabled)
                currentEnableStatus = enabled
                requestFastPayoutsMerchantLimits()
            },
            onError = {
                finishWithResult(ExitDataObject())
            })
    }

    private fun requestFastPayoutsMerchantLimits() {
        resolve(
            request = getRequestEndpoint(FastPayoutsRequests::class.java).getPayoutLimits(
                businessId = cacheResolver.getBusinessId()
            ),
            onSuccess = { result: FastPayoutLimitResponse ->
                maximumWithdrawal = result.fastPayoutMaxLimit
                minimumWithdrawal = result.fastPayoutMinLimit
                result.fastPayoutMerchantMaxLimit?.toDouble()?.let {
                    // If the merchant limit is absent, currentLimitValue stays null, so any
                    // non-null amount entered counts as a change.
                    currentLimitValue = it
                    fastPayoutMerchantLimit.postValue(it)
                }
                dailyWithdrawalLimitInfo.postValue(StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.fast_payout_daily_withdrawal_limit),
                    currency?.parseDouble(minimumWithdrawal),
                    currency?.parseDouble(maximumWithdrawal),
                ))
            })
    }

    /**
     * A null status counts as disabled, as do the four listed statuses; every other status value
     * enables the switch.
     */
    private fun isFastPayoutEnabled(fastPayoutsStatus: FastPayoutsStatus?) =
        fastPayoutsStatus != null
                && !listOf(
            FastPayoutsStatus.BLOCKED,
            FastPayoutsStatus.WRONG_DEBIT_CARD,
            FastPayoutsStatus.WRONG_BANK_ACCOUNT,
            FastPayoutsStatus.MISSING_PAYOUT_METHOD,
        ).contains(fastPayoutsStatus)

    private fun shouldEnableSaveButton() {
        // For example, current limit 100, new 150 and no error enables the button; the same values
        // with an error message disable it, because the error check overrides any change.
        val enabledSaveButton = (newLimitValue != currentLimitValue || currentEnableStatus != newEnableStatus)
                && amountErrorValue == null
        saveButtonEnable.postValue(enabledSaveButton)
    }

    /**
     * Carries the status that start uses to decide whether the switch is usable; it may be null.
     */
    class EntryDataObject(
        val fastPayoutsStatus: FastPayoutsStatus?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAST_PAYOUTS_SETTINGS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Every event is sent with the same fixed screen name, plus optional extra params used only by
     * the save event.
     */
    private fun reportEvent(eventAction: String, fastPayoutExtraParams: FastPayoutsAnalyticsExtraParams? = null) {
        analyticsResolver.reportFastPayoutsAction(eventAction, "fast_payouts_payout_details", fastPayoutExtraParams)
    }
}
