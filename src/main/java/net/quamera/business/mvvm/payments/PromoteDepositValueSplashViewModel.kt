/*
 * Holds the state of a screen where a business picks a deposit percentage and saves it. start
 * turns the two entry values into percent-formatted display text and seeds the editable value with
 * the suggested one. onValueChange keeps the value between the two companion bounds.
 * onApplyClicked posts the value for the cached business id, and on success shows a toast and
 * closes the screen with an empty exit object. The screen can also open the payments and checkout
 * screen; when that screen returns, this one closes too.
 */
package net.quamera.business.mvvm.payments

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.calendarsplash.PromoteDepositValueSplashRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.calendarsplash.PromoteDepositValueSplashParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class PromoteDepositValueSplashViewModel : BaseViewModel<PromoteDepositValueSplashViewModel.EntryDataObject>() {

    /**
     * Display text only, set once in start; the number that gets saved lives in depositValue.
     */
    val currentDepositValue = MutableStateFlow("")
    val suggestedDepositValue = MutableStateFlow("")
    /**
     * Starts as the suggested value exactly as passed in. Only onValueChange clamps it, so an
     * entry value outside 1..100 is posted unchanged if the user never edits.
     */
    val depositValue = MutableStateFlow(0)

    override fun beBackWithData(data: CommonExitDataObject) {
        // The payments screen opened by onGoToNSPClicked reports back here, and its exit closes
        // this screen as well. Any other exit object is ignored.
        when (data) {
            is PaymentsAndCheckoutViewModel.ExitDataObject -> {
                backPressed()
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        currentDepositValue.value = StringUtils.formatValue(data.currentDepositValue.toString(), StringUtils.Format1Value.PERCENT)
        suggestedDepositValue.value = StringUtils.formatValue(data.suggestedDepositValue.toString(), StringUtils.Format1Value.PERCENT)
        depositValue.value = data.suggestedDepositValue
    }

    fun onValueChange(newValue: Int) {
        // For example, 0 becomes 1, 150 becomes 100, and 42 is kept.
        depositValue.value = newValue.coerceIn(MINIMUM_PREPAYMENT_VALUE..MAXIMUM_DEPOSIT_VALUE)
    }

    fun onApplyClicked() {
        val request = getRequestEndpoint(PromoteDepositValueSplashRequest::class.java)

        val params = PromoteDepositValueSplashParams(rate = depositValue.value)

        // Only the success path is handled here, so the toast and the close happen after the
        // server accepts the rate.
        resolve(request.post(cacheResolver.getBusinessId(), params), onSuccess = { _: EmptyResponse ->
            val messageRes = R.string.promote_deposit_value_splash_saved
            showSuccessToast(messageRes)

            backPressed()
        })
    }

    /**
     * Asks the payments and checkout screen to auto-click its NoShowProtection tile; the return is
     * handled in beBackWithData.
     */
    fun onGoToNSPClicked() {
        navigateTo(
            PaymentsAndCheckoutViewModel.EntryDataObject(tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection)
        )
    }

    class EntryDataObject(
        val currentDepositValue: Int,
        val suggestedDepositValue: Int
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROMOTE_DEPOSIT_VALUE_SPLASH)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Inclusive bounds for onValueChange.
         */
        const val MINIMUM_PREPAYMENT_VALUE = 1
        const val MAXIMUM_DEPOSIT_VALUE = 100
    }
}
