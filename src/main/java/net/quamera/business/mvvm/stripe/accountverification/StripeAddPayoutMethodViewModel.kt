/*
 * Lets the user pick a bank account or a debit card as a payout method, then opens the matching
 * add screen. The account details it needs are stored by start, which must run before either click
 * handler is used. Each add screen receives toggle states that PosUtils derives for its payout
 * type, plus the fast payout block hours. When the card or bank account screen returns OK, this
 * screen also finishes with OK.
 */
package net.quamera.business.mvvm.stripe.accountverification

import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.business.utils.pos.PosUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StripeAddPayoutMethodViewModel : BaseViewModel<StripeAddPayoutMethodViewModel.EntryDataObject>() {

    private lateinit var stripeAccountDetailsResponse: StripeAccountDetailsResponse

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Returns from other screens, and non-OK returns from these two, leave this screen open.
        if (
            (data is StripeAddPayoutCardViewModel.ExitDataObject || data is StripeAddPayoutBankAccountViewModel.ExitDataObject) &&
            data.isResultOk()
        ) {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    override fun start(data: EntryDataObject) {
        stripeAccountDetailsResponse = data.stripeAccountDetailsResponse
    }

    fun onAddNewBankAccountClicked() {
        // With no bank account number form in the details, the click does nothing.
        stripeAccountDetailsResponse.bankAccountNumberForm?.let { bankAccountNumberForm ->
            val payoutMethodTogglesState = PosUtils.getPayoutMethodTogglesState(
                stripeAccountDetailsResponse,
                StripePayoutMethodType.BANK_ACCOUNT,
            )
            val fastPayoutsBlockHours = stripeAccountDetailsResponse.fastPayoutsBlockHours
            navigateTo(
                StripeAddPayoutBankAccountViewModel.EntryDataObject(
                    bankAccountNumberForm,
                    payoutMethodTogglesState,
                    fastPayoutsBlockHours,
                )
            )
        }
    }

    fun onAddNewDebitCardClicked() {
        // Unlike the bank account path, this needs no form from the details and always navigates.
        val payoutMethodTogglesState = PosUtils.getPayoutMethodTogglesState(
            stripeAccountDetailsResponse,
            StripePayoutMethodType.CARD,
        )
        val fastPayoutsBlockHours = stripeAccountDetailsResponse.fastPayoutsBlockHours
        navigateTo(
            StripeAddPayoutCardViewModel.EntryDataObject(
                payoutMethodTogglesState,
                fastPayoutsBlockHours,
            )
        )
    }

    class EntryDataObject(
        val stripeAccountDetailsResponse: StripeAccountDetailsResponse,
    ) : BaseEntryDataObject(ActivityStartParams.STRIPE_ADD_PAYOUT_METHOD)

    class ExitDataObject : BaseExitDataObject()
}
