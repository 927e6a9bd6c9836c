/*
 * Shows a Quamera Pay promotion as a walkthrough modal with an image, a title, a description and
 * one button. The preview-annotated overload only passes the view model supplier to the base
 * class, and the view model overload draws the modal. The button's click goes to the view model,
 * while closing the modal goes to the activity's own back handling.
 */
package net.quamera.business.activities.booksypay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.booksypay.QuameraPayMarketingViewModel
import net.quamera.business.views.compose.walkthroughs.WalkthroughModal
import net.quamera.business.views.compose.walkthroughs.WalkthroughModalParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.ClickableContent

/**
 * Full-screen walkthrough modal promoting Quamera Pay, whose only action is the "learn more" link
 * handled by the view model.
 */
class QuameraPayMarketingActivity : BaseComposeViewModelActivity<QuameraPayMarketingViewModel>() {


    /**
     * This override adds the PreviewParameter so that previews get mocked view models from
     * QuameraPayMarketingActivityPreviewProvider.
     */
    @Composable
    override fun MainContent(@PreviewParameter(provider = QuameraPayMarketingActivityPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraPayMarketingViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraPayMarketingViewModel) {
        // closeClicked is bound to backPressed, so the close control behaves like the back action.
        WalkthroughModal(
            params = WalkthroughModalParams(
            image = ImageSource.Resource(net.quamera.business.R.drawable.marketing_quamera_pay),
            title = stringResource(net.quamera.business.R.string.free_quamera_pay_promo_title),
            description = stringResource(net.quamera.business.R.string.free_quamera_pay_promo_dsc),
                button = ClickableContent(
                    content = stringResource(net.quamera.business.R.string.learn_more),
                    onClick = remember(viewModel) {
                        // Keyed on viewModel, remember keeps the same bound reference across
                        // recompositions and makes a new one only when the view model instance
                        // changes.
                        viewModel::onLearnMoreClicked
                    }
                ),
                closeClicked = ::backPressed
            )
        )
    }
}
