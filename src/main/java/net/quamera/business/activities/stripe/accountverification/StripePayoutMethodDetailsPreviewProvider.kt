/*
 * Builds four previews of the payout method details screen from mocked entry data: two card setups
 * and two bank account setups. Each preview goes through one private helper, which asks the
 * factory for a mocked view model supplier and calls start with the given entry data inside its
 * init block.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.StripePayoutMethodDetailsMocked
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutMethodDetailsViewModel

internal class StripePayoutMethodDetailsPreviewProvider : BasePreviewProvider<StripePayoutMethodDetailsViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory):
            Sequence<@Composable () -> StripePayoutMethodDetailsViewModel> {

        // This order is the preview order: a card that is not the only method and has fast payouts
        // blocked, the default card, a bank account with cards not allowed, and a bank account
        // showing the fast payout toggle. Arguments left out take the mock builder's defaults.
        return sequenceOf(
            startMockedViewModel(
                factory = factory,
                entryDataObject = StripePayoutMethodDetailsMocked.createCardEntryDataObject(
                    isOnlyCard = false,
                    fastPayoutsBlocked = true
                )
            ),
            startMockedViewModel(
                factory = factory,
                entryDataObject = StripePayoutMethodDetailsMocked.createCardEntryDataObject()
            ),
            startMockedViewModel(
                factory = factory,
                entryDataObject = StripePayoutMethodDetailsMocked.createBankAccountEntryDataObject(
                    cardsAllowed = false
                )
            ),
            startMockedViewModel(
                factory = factory,
                entryDataObject = StripePayoutMethodDetailsMocked.createBankAccountEntryDataObject(
                    showFastPayoutToggle = true
                )
            )
        )
    }

    /**
     * Wraps one entry data object in a supplier, with start placed in the init block given to the
     * factory, so the previews differ only in their entry data.
     */
    private fun startMockedViewModel(
        factory: MockedViewModelSupplierFactory,
        entryDataObject: StripePayoutMethodDetailsViewModel.EntryDataObject,
    ) = factory.getMockedViewModelSupplier {
        start(entryDataObject)
    }
}
