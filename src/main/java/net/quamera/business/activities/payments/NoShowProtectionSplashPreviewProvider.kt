/*
 * Builds two Compose previews of NoShowProtectionSplashViewModel from the mocked supplier factory,
 * one for each splash mode. Both use a current value of 30 and a suggested value of 80, so they
 * differ only in mode. Promote also carries the mocked apply date, while Keep does not.
 * initViewModel pairs each entry data object with a localization resolver whose short-date
 * formatting is pinned to the US locale.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.payments.NoShowProtectionSplashMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.payments.NoShowProtectionSplashViewModel

internal class NoShowProtectionSplashPreviewProvider : BasePreviewProvider<NoShowProtectionSplashViewModel>() {

    /**
     * The Promote variant comes first, then Keep; only Promote has a date for the resolver to
     * format.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> NoShowProtectionSplashViewModel> = sequenceOf(
        initViewModel(
            factory,
            NoShowProtectionSplashViewModel.EntryDataObject(
                mode = NoShowProtectionSplashViewModel.Mode.Promote(currentValue = 30, suggestedValue = 80, applyDate = NoShowProtectionSplashMocked.applyDate)
            )
        ),
        initViewModel(
            factory,
            NoShowProtectionSplashViewModel.EntryDataObject(
                mode = NoShowProtectionSplashViewModel.Mode.Keep(currentValue = 30, suggestedValue = 80)
            )
        ),
    )

    /**
     * Both previews share this resolver setup, so any short date they render uses the same format.
     */
    private fun initViewModel(
        factory: MockedViewModelSupplierFactory,
        entryData: NoShowProtectionSplashViewModel.EntryDataObject,
    ) = factory.getMockedViewModelSupplier(
        entryDataObject = entryData,
        localizationHelperResolver = object : MockLocalizationHelperResolver() {
            // Pinning Locale.US makes the preview text the same whatever the device locale is,
            // giving a numeric month/day/year short form.
            override fun formatShortDate(date: Date?): String {
                // A null date throws a NullPointerException here, even though the parameter type
                // allows null.
                return DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(date!!)
            }
        }
    )
}
