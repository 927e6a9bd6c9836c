/*
 * Supplies one Compose preview case for GoogleBusinessProfileStartViewModel. The shared mocked
 * view model factory builds it from an entry data object whose entry source is the marketing
 * analytics constant.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileStartViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GoogleBusinessProfileStartPreviewProvider : BasePreviewProvider<GoogleBusinessProfileStartViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileStartViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> GoogleBusinessProfileStartViewModel> {
        // The sequence holds a single supplier. Each further getMockedViewModelSupplier call added
        // here, with its own entry data object, adds another preview case.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = GoogleBusinessProfileStartViewModel.EntryDataObject(
                    entrySource = AnalyticsConstants.GoogleBusinessProfileEntrySource.MARKETING
                )
            )
        )
    }
}
