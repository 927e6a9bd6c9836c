/*
 * Shows a walkthrough modal driven by a WalkthroughsSimpleModalsViewModel that the base activity
 * supplies. The supplier overload only hands off to the base class. The view-model overload draws
 * a WalkthroughModal when the view model has modal parameters, and draws nothing otherwise. A
 * private preview provider supplies one mocked view model, started with mocked walkthrough
 * content.
 */
package net.quamera.business.activities.walkthroughs

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.walkthroughs.WalkthroughsSimpleMocked
import net.quamera.business.mvvm.walkthroughs.WalkthroughsSimpleModalsViewModel
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.business.views.walkthroughs.WalkthroughModal

class WalkthroughsSimpleModalsActivity : BaseComposeViewModelActivity<WalkthroughsSimpleModalsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(WalkthroughsSimpleModalsActivityPreviewProvider::class) viewModelSupplier: @Composable () -> WalkthroughsSimpleModalsViewModel
    ) {
        // The override adds only the @PreviewParameter annotation on the supplier; the behaviour
        // is the base class's.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: WalkthroughsSimpleModalsViewModel) {
        // When walkthroughModalParams is null, this composes nothing, so no modal appears.
        viewModel.walkthroughModalParams?.let {
            WalkthroughModal(it)
        }
    }
}

private class WalkthroughsSimpleModalsActivityPreviewProvider :
    QuameraPreviewProvider<WalkthroughsSimpleModalsViewModel>() {

    /**
     * The sequence has one element, so the preview shows a single variant.
     */
    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<WalkthroughsSimpleModalsViewModel>
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // LocalContext.current can only be read during composition, so it is taken inside the
            // supplier and backs the RealResourcesResolver for the mocked content.
            val context = LocalContext.current

            start(
                WalkthroughsSimpleModalsViewModel.EntryDataObject(
                    contentList = WalkthroughsSimpleMocked.getContentList(
                        RealResourcesResolver(context = context),
                        true
                    ),
                    screenName = ""
                )
            )
        }
    )
}
