/*
 * Builds EntryDataObject inputs for StripePayoutMethodDetailsViewModel from the payout methods of
 * MockedStripePayoutMethodsHelper. The card variant fixes an ABA form, cards allowed, a visible
 * fast-payout toggle and the shared block hours. The bank variant passes null block hours and lets
 * the caller choose the form type, card permission and toggle.
 */
package net.quamera.business.mvvm.base.mocks.stripe.accountverification

import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper.FAST_PAYOUT_BLOCK_HOURS
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutMethodDetailsViewModel

object StripePayoutMethodDetailsMocked {
    /**
     * fastPayoutsBlocked affects only the card's own hours left; fastPayoutBlockHours is always
     * FAST_PAYOUT_BLOCK_HOURS.
     */
    fun createCardEntryDataObject(
        isDefaultForStandardPayout: Boolean = true,
        isDefaultForFastPayout: Boolean = true,
        isOnlyCard: Boolean = false,
        fastPayoutsBlocked: Boolean = false,
    ) =
        StripePayoutMethodDetailsViewModel.EntryDataObject(
            payoutMethod = MockedStripePayoutMethodsHelper.getCardPayoutMethod(
                isDefaultForStandardPayout = isDefaultForStandardPayout,
                isDefaultForFastPayout = isDefaultForFastPayout,
                fastPayoutBlocked = fastPayoutsBlocked,
            ),
            bankAccountType = StripeBankAccountType.ABA,
            isOnlyCard = isOnlyCard,
            fastPayoutBlockHours = FAST_PAYOUT_BLOCK_HOURS,
            cardsAllowed = true,
            showFastPayoutToggle = true,
        )

    /**
     * isOnlyFastPayoutMethod is passed into the isOnlyCard field. The bank account keeps the
     * default ROUTING_NUMBER whatever bankAccountType is chosen.
     */
    fun createBankAccountEntryDataObject(
        isDefaultForStandardPayout: Boolean = true,
        isDefaultForFastPayout: Boolean = false,
        bankAccountType: StripeBankAccountType = StripeBankAccountType.ABA,
        cardsAllowed: Boolean = true,
        showFastPayoutToggle: Boolean = false,
        isOnlyFastPayoutMethod: Boolean = false,
    ) =
        StripePayoutMethodDetailsViewModel.EntryDataObject(
            payoutMethod = MockedStripePayoutMethodsHelper.getBankAccount(
                isDefaultForStandardPayout = isDefaultForStandardPayout,
                isDefaultForFastPayout = isDefaultForFastPayout,
            ),
            bankAccountType = bankAccountType,
            isOnlyCard = isOnlyFastPayoutMethod,
            fastPayoutBlockHours = null,
            cardsAllowed = cardsAllowed,
            showFastPayoutToggle = showFastPayoutToggle,
        )
}
