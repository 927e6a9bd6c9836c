/*
 * Shows an e-commerce hint as a walkthrough modal with a header image, title, description, a
 * get-started button and a close action. The first MainContent override takes a view model
 * supplier and passes it straight to the base class. The second override builds the modal from
 * resources and sends the button click to the view model. Closing the modal runs the activity's
 * backPressed.
 */
package net.quamera.business.activities.ecommerce

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.ecommerce.EcommerceHintViewModel
import net.quamera.business.views.compose.walkthroughs.WalkthroughModal
import net.quamera.business.views.compose.walkthroughs.WalkthroughModalParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.ClickableContent

class EcommerceHintActivity : BaseComposeViewModelActivity<EcommerceHintViewModel>() {

    /**
     * The only change from the base call is the PreviewParameter annotation, which lets previews
     * take mocked view models from EcommerceHintPreviewProvider.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(EcommerceHintPreviewProvider::class)
        viewModelSupplier: @Composable () -> EcommerceHintViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    protected override fun MainContent(
        viewModel: EcommerceHintViewModel
    ) {
        // Resources are read on each composition, so text follows the current configuration.
        val headerImage = ImageSource.Resource(R.drawable.ecommerce_hint)
        val headerText = stringResource(id = R.string.ecommerce_hint_title)
        val description = stringResource(id = R.string.ecommerce_hint_description)
        // The button only forwards to viewModel.onGetStartedClicked(); what happens next is up to
        // the view model.
        val tryEcommerceButton = ClickableContent(
            content = stringResource(id = R.string.get_started),
            onClick = { viewModel.onGetStartedClicked() },
        )

        // closeClicked is bound to backPressed, so dismissing the modal acts like pressing back.
        WalkthroughModal(
            WalkthroughModalParams(
                image = headerImage,
                title = headerText,
                description = description,
                button = tryEcommerceButton,
                closeClicked = ::backPressed
            )
        )
    }
}
