/*
 * Feeds the preview annotation on ImportOrSuggestServicesActivity.MainContent with composable view
 * model suppliers.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.services.ImportOrSuggestServicesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Single preview state: the factory's default mocked view model.
 */
internal class ImportOrSuggestServicesPreviewProvider :
    BasePreviewProvider<ImportOrSuggestServicesViewModel>() {

    /**
     * getMockedViewModelSupplier is called without entry data, unlike in DurationPreviewProvider,
     * so the preview shows whatever the factory builds by default.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ImportOrSuggestServicesViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ImportOrSuggestServicesViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(),
    )
}
