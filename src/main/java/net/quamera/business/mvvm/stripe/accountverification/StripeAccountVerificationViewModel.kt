/*
 * Drives a screen showing a Stripe account's verification state, with links to its details and
 * payout settings. `start` receives the account details from the entry object and stores them. It
 * also derives two Compose-observable badges. The click handlers later pass those same stored
 * details to the next screens. `start` must run before either handler, because the stored details
 * are lateinit.
 */
package net.quamera.business.mvvm.stripe.accountverification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.views.create
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.textindicators.BadgeParams

class StripeAccountVerificationViewModel : BaseViewModel<StripeAccountVerificationViewModel.EntryDataObject>() {

    class EntryDataObject(
        val accountDetails: StripeAccountDetailsResponse,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_ACCOUNT_VERIFICATION)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Assigned only in `start`; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountDetails: StripeAccountDetailsResponse

    /**
     * Null hides the badge; because it is Compose state, each assignment recomposes whatever reads
     * it.
     */
    var accountDetailsBadge: BadgeParams? by mutableStateOf(null)

    /**
     * Stays null unless the custom-account rule in `start` matches; nothing here resets it.
     */
    var addPayoutBadge: BadgeParams? by mutableStateOf(null)

    override fun backPressed() {
        // Back always finishes with an empty exit object, so no result data is returned.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        accountDetails = data.accountDetails

        // A verified account gets no badge; every other status gets one built from that status.
        accountDetailsBadge = if (accountDetails.status != StripeKycStatus.VERIFIED) {
            BadgeParams.create(
                stripeKycStatus = accountDetails.status,
                resourcesResolver = resourcesResolver
            )
        } else {
            null
        }

        // Custom accounts past initial verification without any payout method get a warning badge
        if (accountDetails.providerSpecific?.accountType == StripeAccountType.CUSTOM &&
            accountDetails.status != StripeKycStatus.NOT_VERIFIED &&
            accountDetails.payoutMethods.isNullOrEmpty()) {
            // A null providerSpecific makes the type check false, so no badge; a null
            // payoutMethods list counts as empty.
            addPayoutBadge = BadgeParams(
                text = resourcesResolver.getString(R.string.account_verification_add_payout_details),
                style = BadgeParams.Style.Warning,
                size = BadgeParams.Size.Small,
                startIcon = R.drawable.control_warning_circle_fill_off
            )
        }
    }

    fun onAccountDetailsClicked() {
        // Both handlers forward the stored details unchanged as the next screen's entry data.
        navigateTo(StripeAccountDetailsViewModel.EntryDataObject(accountDetails))
    }

    fun onPayoutSettingsClicked() {
        navigateTo(StripePayoutSettingsViewModel.EntryDataObject(accountDetails))
    }
}
