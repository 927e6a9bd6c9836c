/*
 * Decides which payout setup intro to show for a Stripe account and then hands off to the payout
 * settings screen. Account details come either from the entry data or, if that is null, from a
 * request keyed by the cached business id. Both paths end in handleStripeAccountDetails, which
 * stores the details and swaps the observable variant. Back press closes the screen without an OK
 * result. Any return from a screen opened here closes it with an OK result.
 */
package net.quamera.business.mvvm.stripe.accountverification

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StripeAddPayoutDetailsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<StripeAddPayoutDetailsViewModel.EntryDataObject>(resolvers) {

    /**
     * Set only by handleStripeAccountDetails, so it must have run before onAddPayoutDetailsClicked
     * reads it.
     */
    private lateinit var details: StripeAccountDetailsResponse

    /**
     * Starts as bank-only so the screen has content before details arrive;
     * handleStripeAccountDetails overwrites it.
     */
    val variant = MutableStateFlow<Variant>(Variant.BankAccountOnly(resourcesResolver))

    init {
        val accountDetails = data.accountDetails
        if (accountDetails != null) {
            // Details given at entry skip the network request.
            handleStripeAccountDetails(accountDetails)
        } else {
            requestStripeAccountDetails()
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // The returned data is not inspected: any return counts as success.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    fun onAddPayoutDetailsClicked() {
        // Forwards the same details that chose the variant.
        navigateTo(StripePayoutSettingsViewModel.EntryDataObject(details))
    }

    private fun requestStripeAccountDetails() {
        resolve(
            getRequestEndpoint(StripeAccountDetailsRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = { handleStripeAccountDetails(it) },
            onError = {
                // details could not be loaded, close the screen
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun handleStripeAccountDetails(stripeAccountDetails: StripeAccountDetailsResponse) {
        details = stripeAccountDetails
        variant.value = if (
            stripeAccountDetails.availablePayoutMethodsTypes?.contains(StripePayoutMethodType.CARD) == false
        ) {
            Variant.BankAccountOnly(resourcesResolver)
        } else {
            Variant.BankAccountAndCard(resourcesResolver)
        }
    }

    class EntryDataObject(
        val accountDetails: StripeAccountDetailsResponse? = null,
    ) : BaseEntryDataObject(ActivityStartParams.STRIPE_ADD_PAYOUT_DETAILS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Everything the screen needs for one case: the description, the checklist texts already
     * resolved to strings, and the banner.
     */
    sealed class Variant(
        @StringRes val descriptionResId: Int,
        val checkListItems: List<String>,
        @DrawableRes val bannerResId: Int,
    ) {
        class BankAccountAndCard(resourcesResolver: ResourcesResolver) : Variant(
            descriptionResId = R.string.account_verification_add_payout_details_description,
            checkListItems = listOf(
                resourcesResolver.getString(R.string.pos_add_payout_details_setup_1),
                resourcesResolver.getString(R.string.pos_add_payout_details_setup_2),
                resourcesResolver.getString(R.string.pos_add_payout_details_setup_3),
            ),
            bannerResId = R.drawable.add_payout_details_banner
        )

        /**
         * Has two checklist items instead of three and reuses the third step of the card variant.
         */
        class BankAccountOnly(resourcesResolver: ResourcesResolver) : Variant(
            descriptionResId = R.string.account_verification_add_payout_details_description_bank_only,
            checkListItems = listOf(
                resourcesResolver.getString(R.string.pos_add_payout_details_setup_1_bank_only),
                resourcesResolver.getString(R.string.pos_add_payout_details_setup_3),
            ),
            bannerResId = R.drawable.add_bank_account_banner
        )
    }
}
