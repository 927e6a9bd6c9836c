/*
 * Builds preset EntryDataObject instances for the payout settings screen. Each one wraps account
 * details from MockedStripeAccountDetailsHelper, built on payout methods from
 * MockedStripePayoutMethodsHelper. Parameters choose account type, fast payout status, bank
 * account format and which methods appear, and anything not passed uses the helpers' defaults.
 */
package net.quamera.business.mvvm.base.mocks.stripe.accountverification

import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel.EntryDataObject

object StripePayoutSettingsMocked {
    /**
     * Keeps the helper's default payout method list and maps isKycCustom to CUSTOM or EXPRESS;
     * card and bank account settings stay at the account helper's defaults.
     */
    fun createCardEntryDataObject(
        fastPayoutsStatus: FastPayoutsStatus = FastPayoutsStatus.AVAILABLE,
        isKycCustom: Boolean = false
    ): EntryDataObject =
        EntryDataObject(
            MockedStripeAccountDetailsHelper.createStripeAccountDetails(
                fastPayoutsStatus = fastPayoutsStatus,
                payoutMethods = MockedStripePayoutMethodsHelper.getPayoutMethods(
                ),
                accountType = if (isKycCustom) StripeAccountType.CUSTOM else StripeAccountType.EXPRESS
            )
        )

    /**
     * Builds the method list with withCard = false. The fast payout types always contain CARD, and
     * listOfNotNull adds BANK_ACCOUNT only when bankAccountFastPayoutSupported is true, so the
     * defaults give [CARD].
     */
    fun createBankAccountEntryDataObject(
        fastPayoutsStatus: FastPayoutsStatus = FastPayoutsStatus.AVAILABLE,
        isKycCustom: Boolean = false,
        bankAccountType: StripeBankAccountType = StripeBankAccountType.ABA,
        cardsAllowed: Boolean = true,
        bankAccountFastPayoutSupported: Boolean = false,
    ): EntryDataObject =
        MockedStripeAccountDetailsHelper.createStripeAccountDetails(
            fastPayoutsStatus = fastPayoutsStatus,
            payoutMethods = MockedStripePayoutMethodsHelper.getPayoutMethods(
                withCard = false
            ),
            accountType = if (isKycCustom) StripeAccountType.CUSTOM else StripeAccountType.EXPRESS,
            cardsAllowed = cardsAllowed,
            bankAccountType = bankAccountType,
            availableFastPayoutMethodTypes = listOfNotNull(
                StripePayoutMethodType.CARD,
                if (bankAccountFastPayoutSupported) StripePayoutMethodType.BANK_ACCOUNT else null
            )
        ).let {
            EntryDataObject(it)
        }

    fun createCustomMultiplePayoutMethodsEntryDataObject(
        withCards: Boolean = true,
        withFastPayoutMethodBlocked: Boolean = false
    ): EntryDataObject {
        // Made mutable so more methods can be appended to the helper's list.
        val cards = MockedStripePayoutMethodsHelper.getPayoutMethods(
            withCard = withCards,
            withFastPayoutsBlocked = withFastPayoutMethodBlocked
        ).toMutableList()
        // Adds a second card that is not the default and is never fast-payout blocked, whatever
        // withFastPayoutMethodBlocked says.
        if (withCards) {
            cards.add(MockedStripePayoutMethodsHelper.getCardPayoutMethod(isDefaultForFastPayout = false, fastPayoutBlocked = false))
        }
        // A bank account that is not the fast payout default is appended in every case, so the
        // list always ends with it.
        cards.add(MockedStripePayoutMethodsHelper.getBankAccount(isDefaultForFastPayout = false))
        // Accounts with cards get an ABA bank account and those without get IBAN; account type and
        // fast payout status stay at the helper's defaults.
        return EntryDataObject(
            MockedStripeAccountDetailsHelper.createStripeAccountDetails(
                payoutMethods = cards,
                cardsAllowed = withCards,
                bankAccountType = if (withCards) StripeBankAccountType.ABA else StripeBankAccountType.IBAN,
            )
        )
    }

    /**
     * Here isKycCustom defaults to true and fast payouts are HIDDEN; no payout method list is
     * passed, so the helper's default list applies.
     */
    fun createNoPayoutMethodsEntryDataObject(
        isKycCustom: Boolean = true,
    ): EntryDataObject =
        MockedStripeAccountDetailsHelper.createStripeAccountDetails(
            fastPayoutsStatus = FastPayoutsStatus.HIDDEN,
            accountType = if (isKycCustom) StripeAccountType.CUSTOM else StripeAccountType.EXPRESS
        ).let {
            EntryDataObject(it)
        }
}
