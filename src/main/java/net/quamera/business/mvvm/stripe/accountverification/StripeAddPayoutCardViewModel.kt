/*
 * Drives a screen where a business enters a card to add as a Stripe payout method. start reads
 * which payout toggles apply from the entry data and closes the screen if Stripe setup fails. Each
 * card edit updates cardParams, which also gates the save button. Saving may first pass through a
 * fast-payout block warning, then asks Stripe for a token and posts it to the backend. If the
 * backend returns a method token, the set-as-default requests for standard and then fast payouts
 * run before the screen finishes with an OK result; a Stripe or backend error instead stops the
 * flow and fills verificationError.
 */
package net.quamera.business.mvvm.stripe.accountverification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.stripe.android.model.CardParams
import net.quamera.business.R
import net.quamera.business.data.PayoutMethodTogglesSetup
import net.quamera.business.data.stripe.StripeTokenParams
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.stripe.StripePayoutMethodRequest
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.lib.data.stripe.StripePayoutMethodToken
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.mvvm.Event

class StripeAddPayoutCardViewModel : BaseViewModel<StripeAddPayoutCardViewModel.EntryDataObject>() {

    class EntryDataObject(
        val payoutMethodTogglesSetup: PayoutMethodTogglesSetup,
        val fastPayoutBlockHours: Int?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_ADD_PAYOUT_CARD)

    class ExitDataObject() : BaseExitDataObject()

    var clearFocusEvent by mutableStateOf<Event<Unit>?>(null)
    var saveButtonEnabled by mutableStateOf(false)

    /**
     * Stays null unless the entry setup has showFastPayoutToggle set.
     */
    var fastPayoutToggleEnabled by mutableStateOf<Boolean?>(null)

    var fastPayoutToggleChecked by mutableStateOf(true)

    /**
     * Stays null unless showStandardPayoutToggle is set on entry; the save flow treats null the
     * same as true.
     */
    var standardPayoutToggleChecked by mutableStateOf<Boolean?>(null)

    var verificationError by mutableStateOf<String?>(null)

    /**
     * The latest card from the input, or null when the input reports no usable card.
     */
    private var cardParams: CardParams? = null
    /**
     * Copied from the entry data and passed to the fast-payout block warning.
     */
    private var fastPayoutBlockHours: Int? = null

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        if (externalToolsResolver.stripeInitConfiguration()) {
            data.apply {
                this@StripeAddPayoutCardViewModel.fastPayoutBlockHours = this.fastPayoutBlockHours
                // The checked state comes from eligibility whether or not the fast toggle is
                // shown.
                fastPayoutToggleChecked = payoutMethodTogglesSetup.fastPayoutEligible
                if (payoutMethodTogglesSetup.showFastPayoutToggle) {
                    fastPayoutToggleEnabled = payoutMethodTogglesSetup.fastPayoutMethodToggleEnabled
                }
                if (payoutMethodTogglesSetup.showStandardPayoutToggle) {
                    standardPayoutToggleChecked = true
                }
            }
        } else {
            // Stripe could not be configured, so the screen closes without an OK result.
            backPressed()
        }
    }

    fun onCardParamsChange(card: CardParams?) {
        saveButtonEnabled = card != null
        // Any edit clears the error from a previous failed attempt.
        verificationError = null
        cardParams = card
    }

    fun onFastPayoutToggleChecked() {
        fastPayoutToggleChecked = !fastPayoutToggleChecked
    }

    fun onStandardPayoutToggleChecked() {
        // The safe call keeps null as null, so toggling does nothing when the standard toggle was
        // never set up.
        standardPayoutToggleChecked = standardPayoutToggleChecked?.not()
    }

    fun onSaveButtonClicked() {
        clearFocusEvent = Event(Unit)
        // The warning is only considered when fast payouts are checked; the trailing lambda is
        // what continues to the save.
        if (fastPayoutToggleChecked) {
            PosUtils.navigateToWarningFastPayoutBlockIfNeeded(
                navigator = this,
                type = StripePayoutMethodType.CARD,
                payoutBlockDuration = fastPayoutBlockHours,
                resourcesResolver = resourcesResolver
            ) {
                savePayoutMethod()
            }
        } else {
            savePayoutMethod()
        }
    }

    private fun savePayoutMethod() {
        // If either the card or the cached currency code is null, nothing happens: no progress, no
        // request and no error.
        safeLet(cardParams, cacheResolver.getCurrency()?.code) { card, currencyCode ->
            showProgressDialog.postValue(true)
            card.apply {
                // This sets the currency on the same CardParams object that cardParams holds,
                // before it is tokenized.
                currency = currencyCode
            }
            externalToolsResolver.stripeCreatePayoutMethodToken(
                tokenParams = StripeTokenParams.Card(card),
                callback = ::requestAddPayoutMethod,
                errorCallback = ::handleStripeError,
            )
        }
    }

    /**
     * The progress dialog is hidden here because the flow stops at this point.
     */
    private fun handleStripeError(exception: Exception) {
        showProgressDialog.postValue(false)
        val cardError = StripeUtils.getCardError(exception)
        showCardVerificationError(resourcesResolver.getString(cardError))
    }

    /**
     * Receives the Stripe token and registers it with the backend for the cached business.
     */
    private fun requestAddPayoutMethod(payoutMethodToken: String) {
        resolve(
            request = getRequestEndpoint(StripePayoutMethodRequest::class.java)
                .post(cacheResolver.getBusinessId(), StripePayoutMethodToken(payoutMethodToken)),
            showProgress = false,
            onError = {
                showCardVerificationError(
                    (it.exception as? RequestConnectionException)?.errors?.firstOrNull()?.getDescription()
                )
            },
            onSuccess = { response ->
                val methodToken = response.token
                if (methodToken != null) {
                    // Standard runs first, then fast. Each step calls its callback on error as
                    // well as on success, so a failed default still ends in onCardSaved.
                    requestSetAsDefaultStandardIfNeeded(methodToken) {
                        requestSetAsDefaultFastIfNeeded(methodToken) {
                            onCardSaved()
                        }
                    }
                } else {
                    // Without a returned token the default requests are skipped, but the card
                    // still counts as saved.
                    onCardSaved()
                }
            },
        )
    }

    private fun requestSetAsDefaultStandardIfNeeded(token: String, callback: () -> Unit) {
        // Written as != false so that a null (hidden) toggle also sets the standard default.
        if (standardPayoutToggleChecked != false) {
            resolve(
                request = getRequestEndpoint(StripePayoutMethodRequest::class.java)
                    .setDefaultForStandardPayouts(cacheResolver.getBusinessId(), token),
                onError = { callback() },
                onSuccess = {
                    callback()
                },
            )
        } else {
            callback()
        }
    }

    private fun requestSetAsDefaultFastIfNeeded(token: String, callback: () -> Unit) {
        if (fastPayoutToggleChecked) {
            resolve(
                request = getRequestEndpoint(StripePayoutMethodRequest::class.java)
                    .setDefaultForFastPayouts(cacheResolver.getBusinessId(), token),
                onError = { callback() },
                onSuccess = {
                    callback()
                },
            )
        } else {
            callback()
        }
    }

    private fun onCardSaved() {
        showSuccessToast(R.string.account_verification_payout_method_added)
        finishWithResult(ExitDataObject().applyResultOk())
    }

    private fun showCardVerificationError(message: String? = null) {
        showErrorToast(resourcesResolver.getString(R.string.account_verification_card_verification_failed))
        // The toast is always generic; the inline error uses the backend or Stripe message and
        // falls back to a generic description when none is given.
        verificationError =
            message ?: resourcesResolver.getString(R.string.account_verification_payout_method_verification_failed_dsc)
    }

}
