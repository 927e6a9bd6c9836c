/*
 * Supplies a single mocked web view consent view model for previews, started with an empty link
 * through WebViewConsentPreviewActions.startedWithEmptyLink.
 */
package net.quamera.business.activities.consents

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.consents.WebViewConsentViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class WebViewConsentPreviewProvider : BasePreviewProvider<WebViewConsentViewModel>() {

    /**
     * Only viewModelInit is passed here, so the factory gets no entry data object or request
     * resolver.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<WebViewConsentViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> WebViewConsentViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            viewModelInit = WebViewConsentPreviewActions.startedWithEmptyLink
        ),
    )

}
