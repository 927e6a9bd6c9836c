/*
 * Supplies preview instances of the fast payout main screen view model, one per scenario, for
 * Compose previews. Every scenario goes through startViewModel, which builds fresh mock request
 * and cache resolvers whose Stripe account details carry the entry's status and either a card or a
 * bank account. It then returns a composable supplier that starts the view model with the entry
 * and afterwards runs an optional hook. The scenarios vary the typed payout amount, each listed
 * FastPayoutsStatus and the payout method type.
 */
package net.quamera.business.activities.fastpayouts

import androidx.compose.runtime.Composable
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.fastpayout.FastPayoutMocked
import net.quamera.business.mvvm.base.mocks.payments.MockedPaymentsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripePayoutMethodsHelper
import net.quamera.business.mvvm.fastpayouts.FastPayoutMainScreenViewModel

internal class FastPayoutMainScreenPreviewProvider :
    BasePreviewProvider<FastPayoutMainScreenViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> FastPayoutMainScreenViewModel> =
        sequenceOf(
            factory.startViewModel(FastPayoutMocked.baseEntry),
            factory.startViewModel(FastPayoutMocked.baseEntry) {
                // Feeds a typed amount through the same onValueChange callback the input uses; the
                // safe calls make this a no-op if the amount params are still null after start.
                it.payoutAmountParams.value?.onValueChange?.invoke(
                    "50.0"
                )
            },
            factory.startViewModel(FastPayoutMocked.baseEntry) {
                // 49.0.toString() yields "49.0", one below the "50.0" value of the previous
                // scenario.
                it.payoutAmountParams.value?.onValueChange?.invoke(
                    49.0.toString()
                )
            },
            factory.startViewModel(FastPayoutMocked.baseEntry) {
                // "10001.0" gives the preview a much larger typed amount than the other scenarios.
                it.payoutAmountParams.value?.onValueChange?.invoke(
                    10001.0.toString()
                )
            },
            factory.startViewModel(
                FastPayoutMocked.baseEntry.copy(fastPayoutsStatus = FastPayoutsStatus.MISSING_PAYOUT_METHOD)
            ),
            factory.startViewModel(
                FastPayoutMocked.baseEntry.copy(fastPayoutsStatus = FastPayoutsStatus.WRONG_DEBIT_CARD)
            ),
            factory.startViewModel(
                FastPayoutMocked.baseEntry.copy(fastPayoutsStatus = FastPayoutsStatus.MISSING_KYC)
            ),
            factory.startViewModel(
                FastPayoutMocked.baseEntry.copy(fastPayoutsStatus = FastPayoutsStatus.AVAILABLE_TOMORROW)
            ),
            factory.startViewModel(
                FastPayoutMocked.baseEntry.copy(fastPayoutsStatus = FastPayoutsStatus.COMPLETE_FIRST_TRANSACTION)
            ),
            factory.startViewModel(
                FastPayoutMocked.baseEntry.copy(fastPayoutsStatus = FastPayoutsStatus.BLOCKED)
            ),
            factory.startViewModel(
                FastPayoutMocked.baseEntry.copy(
                    fastPayoutsStatus = FastPayoutsStatus.WRONG_BANK_ACCOUNT,
                ),
                isCard = false,
            ),
            factory.startViewModel(FastPayoutMocked.baseEntry, isCard = false) {
                // Same amount input path as the card scenarios, but with the account's payout
                // method as a bank account.
                it.payoutAmountParams.value?.onValueChange?.invoke(
                    "51.0"
                )
            },
        )

    /**
     * isCard defaults to true, so unless a scenario passes false, its mocked payout methods hold a
     * card; afterStart defaults to doing nothing.
     */
    private fun MockedViewModelSupplierFactory.startViewModel(
        entry: FastPayoutMainScreenViewModel.EntryDataObject,
        isCard: Boolean = true,
        afterStart: (FastPayoutMainScreenViewModel) -> Unit = {},
    ): @Composable () -> FastPayoutMainScreenViewModel {
        // Each call creates its own resolvers, so scenarios share no mocked state.
        val cacheResolver = MockCacheResolver()
        val requestsResolver = MockRequestsResolver().apply {
            with(FastPayoutMocked) { mockFastPayoutRequests() }
            with(MockedPaymentsHelper) {
                // The mocked account details reuse entry.fastPayoutsStatus, so the mocked account
                // agrees with the status the view model is started with; withCard and
                // withBankAccount are opposites, so exactly one method type is mocked.
                mockStripeAccountDetails(
                    stripeAccountDetailsResponse = MockedStripeAccountDetailsHelper.createStripeAccountDetails(
                        fastPayoutsStatus = entry.fastPayoutsStatus,
                        payoutMethods = MockedStripePayoutMethodsHelper.getPayoutMethods(
                            withCard = isCard,
                            withBankAccount = !isCard,
                        )
                    )
                )
            }
            with(FastPayoutMocked) { mockPosPlanRequest() }
        }

        // viewModelInit calls start(entry) before afterStart, so an amount typed by afterStart
        // lands on an already started view model.
        return getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            viewModelInit = {
                start(entry)
                afterStart(this)
            },
        )
    }
}
