/*
 * Builds six previews of the payout settings screen, each a mocked view model supplier started
 * with its own entry data. provideValues defines each case as a local lambda and then calls them
 * all while building the returned sequence. Every case goes through startViewModel. That helper
 * pairs a cache resolver, whose config sets only posFastPayouts, with one request resolver shared
 * through the companion object.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.fastpayout.FastPayoutMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripePayoutMethodsHelper
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.StripePayoutSettingsMocked
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel

internal class StripePayoutSettingsPreviewProvider : BasePreviewProvider<StripePayoutSettingsViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory):
            Sequence<@Composable () -> StripePayoutSettingsViewModel> {

        // Card payout method with the mock builder's default settings.
        val cardEntryDataObject = {
            startViewModel(
                factory = factory,
                entryDataObject = StripePayoutSettingsMocked.createCardEntryDataObject()
            )
        }

        // Bank account case where fast payouts are HIDDEN in the entry data itself, while the
        // mocked config still reports posFastPayouts as true.
        val bankAccountEntryDataObject = ({
            startViewModel(
                factory = factory,
                entryDataObject = StripePayoutSettingsMocked.createBankAccountEntryDataObject(
                    fastPayoutsStatus = FastPayoutsStatus.HIDDEN
                )
            )
        })

        // Takes account details straight from the helper's defaults rather than from a
        // StripePayoutSettingsMocked entry builder.
        val standardPayoutSuccessPreview = {
            val accountDetailsResponse = MockedStripeAccountDetailsHelper.createStripeAccountDetails()
            startViewModel(
                factory = factory,
                entryDataObject = StripePayoutSettingsViewModel.EntryDataObject(accountDetailsResponse)
            )
        }

        // Several payout methods, with the fast payout method built as blocked.
        val multiplePayoutOptionsPreview = {
            startViewModel(
                factory = factory,
                entryDataObject = StripePayoutSettingsMocked.createCustomMultiplePayoutMethodsEntryDataObject(
                    withFastPayoutMethodBlocked = true
                )
            )
        }

        // The only case that passes fastPayoutsVisible as false, so the mocked config reports
        // posFastPayouts off for this bank account preview.
        val multiplePayoutOptionsWithIncorrectBankAccountPreview = {
            startViewModel(
                factory = factory,
                fastPayoutsVisible = false,
                entryDataObject = StripePayoutSettingsMocked.createBankAccountEntryDataObject()
            )
        }

        // Built once when provideValues runs, outside any lambda. It has no KYC errors, an IBAN
        // bank account type, and payout methods that include a bank account flagged with an error.
        val accountDetailsResponse = MockedStripeAccountDetailsHelper.createStripeAccountDetails(
            kycErrors = false,
            payoutMethods = MockedStripePayoutMethodsHelper.getPayoutMethods(
                withBankAccount = true,
                withBankAccountError = true
            ),
            bankAccountType = StripeBankAccountType.IBAN
        )
        val bankAccountErrorResponsePreview = {
            startViewModel(
                factory = factory,
                entryDataObject = StripePayoutSettingsViewModel.EntryDataObject(accountDetailsResponse)
            )
        }

        // Each lambda is called here, so every supplier is created at this point. The listed order
        // is the order of the previews in the sequence.
        return sequenceOf(
            cardEntryDataObject(),
            bankAccountEntryDataObject(),
            standardPayoutSuccessPreview(),
            multiplePayoutOptionsPreview(),
            multiplePayoutOptionsWithIncorrectBankAccountPreview(),
            bankAccountErrorResponsePreview(),
        )
    }

    /**
     * fastPayoutsVisible defaults to true, so fast payouts are off in the config only when a
     * caller passes false. All previews send their requests to the same shared resolver.
     */
    private fun startViewModel(
        factory: MockedViewModelSupplierFactory,
        entryDataObject: StripePayoutSettingsViewModel.EntryDataObject,
        fastPayoutsVisible: Boolean = true
    ) = factory.getMockedViewModelSupplier(
        cacheResolver = object : MockCacheResolver() {
            // withoutCheck is ignored. Every call returns a new Config with only posFastPayouts
            // given, and its other parameters keep their defaults.
            override fun getConfig(withoutCheck: Boolean): Config = Config(
                posFastPayouts = fastPayoutsVisible,
            )
        },
        requestsResolver = mockRequestResolver,
        viewModelInit = {
            start(entryDataObject)
        }
    )

    private companion object {
        // Created once for the class. with brings FastPayoutMocked into scope so that its
        // mockFastPayoutRequests extension can be applied to a new MockRequestsResolver.
        val mockRequestResolver = with(FastPayoutMocked) { MockRequestsResolver().mockFastPayoutRequests() }
    }
}
