/*
 * Supplies five preview states of the add-payout-bank-account screen, each built by
 * startMockedViewModel from a factory-made mocked view model. Each state pairs a bank account type
 * and payout toggle setup with a mocked config whose fast-payouts flag is fixed when the supplier
 * is built. After start, the default path types three field values and presses save, so most
 * previews show the screen after a save attempt.
 */
package net.quamera.business.activities.stripe.accountverification

import kotlin.sequences.sequenceOf

import net.quamera.business.data.PayoutMethodTogglesSetup
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutBankAccountViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StripeAddPayoutBankAccountPreviewProvider : BasePreviewProvider<StripeAddPayoutBankAccountViewModel>() {
    /**
     * Only the first entry skips the fill-and-save step; the second and third keep the ABA default
     * and turn the fast-payouts config off.
     */
    override fun provideValues(factory: CommonPreviewProvider<StripeAddPayoutBankAccountViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            startMockedViewModel(
                factory = factory,
                bankAccountType = StripeBankAccountType.IBAN,
                payoutMethodTogglesSetup = PayoutMethodTogglesSetup.NEXT_FAST_PAYOUT_METHOD,
                fillOutWithInvalidParamsAndSave = false
            ),
            startMockedViewModel(
                factory = factory,
                payoutMethodTogglesSetup = PayoutMethodTogglesSetup.NEXT_PAYOUT_METHOD_FAST_PAYOUTS_NOT_ELIGIBLE,
                configFastPayoutsEnabled = false
            ),
            startMockedViewModel(
                factory = factory,
                payoutMethodTogglesSetup = PayoutMethodTogglesSetup.FIRST_PAYOUT_METHOD_FAST_PAYOUT_NOT_ELIGIBLE,
                configFastPayoutsEnabled = false
            ),
            startMockedViewModel(
                factory = factory,
                bankAccountType = StripeBankAccountType.SORT,
                payoutMethodTogglesSetup = PayoutMethodTogglesSetup.FIRST_FAST_PAYOUT_METHOD
            ),
            startMockedViewModel(
                factory = factory,
                bankAccountType = StripeBankAccountType.BRASIL_BANK,
                payoutMethodTogglesSetup = PayoutMethodTogglesSetup.FIRST_FAST_PAYOUT_METHOD
            ),
        )

    /**
     * Defaults give ABA, fast payouts on and fill-and-save on, so callers name only what differs.
     * The cache resolver with its mocked config is passed to the factory alongside the setup
     * lambda rather than set inside it.
     */
    fun startMockedViewModel(
        factory: CommonPreviewProvider<StripeAddPayoutBankAccountViewModel, Resolvers>.MockedViewModelSupplierFactory,
        bankAccountType: StripeBankAccountType = StripeBankAccountType.ABA,
        payoutMethodTogglesSetup: PayoutMethodTogglesSetup,
        configFastPayoutsEnabled: Boolean = true,
        fillOutWithInvalidParamsAndSave: Boolean = true
    ) = factory.getMockedViewModelSupplier(
        cacheResolver = MockCacheResolver().apply { mockedConfig = Config(posFastPayouts = configFastPayoutsEnabled) },
    ) {
        // The form comes from the mocked helper keyed by account type, so it varies with the
        // chosen type.
        val bankAccountForm = MockedStripeAccountDetailsHelper.createBankAccountForm(bankAccountType)
        start(
            data = StripeAddPayoutBankAccountViewModel.EntryDataObject(
                bankAccountForm,
                payoutMethodTogglesSetup,
                null,
            ),
        )
        // The confirmation value has four digits against five in the account number, so the two
        // fields differ when save is clicked.
        if (fillOutWithInvalidParamsAndSave) {
            onBankIdentifierNumberTextChanged("12345678")
            onAccountNumberTextChanged("12345")
            onConfirmAccountNumberTextChanged("1234")
            onSaveBankAccountClicked()
        }
    }
}
