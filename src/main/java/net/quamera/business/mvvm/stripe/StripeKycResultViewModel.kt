/*
 * Shows the outcome of an account identity check as Compose state: a header, a description and an
 * icon, plus an update button in the unverified case. `start` stores the optional account details
 * and picks the state from the `verified` flag. Both buttons close this screen first and may then
 * open another one: either the account details, when details were passed in, or the verification
 * flow again.
 */
package net.quamera.business.mvvm.stripe

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAccountDetailsViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.utils.CircleModalIconParams

class StripeKycResultViewModel : BaseViewModel<StripeKycResultViewModel.EntryDataObject>() {

    private var accountDetails: StripeAccountDetailsResponse? = null

    /**
     * Compose state read by the UI; all of it stays null until `start` runs.
     */
    var iconParams by mutableStateOf<CircleModalIconParams?>(null)
    var headerResId by mutableStateOf<Int?>(null)
    var descriptionResId by mutableStateOf<Int?>(null)
    /**
     * Set to true only in the unverified branch, so it stays false for a verified result.
     */
    var showUpdateButton by mutableStateOf(false)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        accountDetails = data.accountDetails
        updateKycStatusState(data.verified)
    }

    fun onGotItButtonClicked() {
        // With no account details, the result is null and this button only closes the screen.
        finishAndNavigateIfNeeded(accountDetails?.let { StripeAccountDetailsViewModel.EntryDataObject(it) })
    }

    fun onUpdateButtonClicked() {
        finishAndNavigateIfNeeded(StripeKycViewModel.EntryDataObject())
    }

    private fun finishAndNavigateIfNeeded(entryDataObject: BaseEntryDataObject? = null) {
        // Finishes with a plain exit result before navigating, so the next screen opens with this
        // one already finishing.
        backPressed()
        entryDataObject?.let { navigateTo(it) }
    }

    /**
     * For example, `verified = false` selects the "being verified" texts, the info icon and the
     * update button, while `true` selects the completion texts and the celebrate icon.
     */
    private fun updateKycStatusState(verified: Boolean) {
        if (verified) {
            headerResId = R.string.account_verification_verification_complete
            descriptionResId = R.string.account_verification_verification_complete_dsc
            iconParams = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.misc_celebrate),
                type = CircleModalIconParams.Type.Violet
            )
        } else {
            headerResId = R.string.account_verification_account_is_being_verified
            descriptionResId = R.string.account_verification_account_is_being_verified_dsc
            iconParams = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
                type = CircleModalIconParams.Type.Info
            )
            showUpdateButton = true
        }
    }

    class EntryDataObject(
        val verified: Boolean,
        val accountDetails: StripeAccountDetailsResponse? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_KYC_RESULT)

    class ExitDataObject : BaseExitDataObject()
}
