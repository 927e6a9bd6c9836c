/*
 * Supplies five Compose preview variants of KycIntroViewModel, each built through the mocked
 * supplier factory passed in by the base provider. provideValues lists the variants, and
 * startViewModelForStripeAccount turns a country code and a custom-account flag into one supplier.
 * Each supplier overrides the mock cache resolver's API country and starts the view model with
 * that flag.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.payments.KycIntroViewModel

/**
 * Preview provider for [net.quamera.business.mvvm.payments.KycIntroViewModel].
 *
 * [net.quamera.business.activities.payments.KycIntroActivity]
 */
internal class KycIntroPreviewProvider: BasePreviewProvider<KycIntroViewModel>() {
    /**
     * The variants are, in order: a US custom account, a US non-custom account, then custom
     * accounts for pl, fr and gb.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> KycIntroViewModel> = sequenceOf(
        startViewModelForStripeAccount(factory),
        startViewModelForStripeAccount(factory, isCustomAccount = false),
        startViewModelForStripeAccount(factory, country = "pl"),
        startViewModelForStripeAccount(factory, country = "fr"),
        startViewModelForStripeAccount(factory, country = "gb"),
    )

    /**
     * Defaults to a US custom account, so each variant passes only the parameter it changes.
     */
    private fun startViewModelForStripeAccount(
        factory: MockedViewModelSupplierFactory,
        country: String = "us",
        isCustomAccount: Boolean = true,
    ) = factory.getMockedViewModelSupplier(
        cacheResolver = object : MockCacheResolver() {
            // The anonymous resolver captures country, so each variant's resolver reports its own
            // code to anything that reads the API country.
            override fun getApiCountry(): String = country
        },
        viewModelInit = {
            start(
                KycIntroViewModel.EntryDataObject(isCustomAccount = isCustomAccount)
            )
        },
    )
}
