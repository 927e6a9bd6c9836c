/*
 * Shows a walkthrough modal for gift cards with an image, a title, a description and a continue
 * button. The first MainContent overload takes a composable view-model supplier, annotated so
 * previews draw it from the walkthrough preview provider, and hands it to the base implementation.
 * The second overload draws the modal for a given view model. The continue button goes to the view
 * model, and closing goes to the activity's back handling.
 */
package net.quamera.business.activities.booksygiftcards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsWalkthroughDialogViewModel
import net.quamera.business.views.compose.walkthroughs.WalkthroughModal
import net.quamera.business.views.compose.walkthroughs.WalkthroughModalParams
import net.quamera.common.ui.utils.ClickableContent

/**
 * Walkthrough dialog for Quamera Gift Cards.
 */
class QuameraGiftCardsWalkthroughDialogActivity : BaseComposeViewModelActivity<QuameraGiftCardsWalkthroughDialogViewModel>() {

    /**
     * This override only adds the PreviewParameter annotation and otherwise calls super with the
     * same supplier.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraGiftCardsWalkthroughDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraGiftCardsWalkthroughDialogViewModel,
    ) = super.MainContent(viewModelSupplier)


    @Composable
    override fun MainContent(viewModel: QuameraGiftCardsWalkthroughDialogViewModel) {
        // Both callbacks sit in remember, keyed on their receiver. The same function reference
        // then survives recomposition until the view model or the activity changes, instead of a
        // new instance being built each time.
        WalkthroughModal(
            params = WalkthroughModalParams(
                imageParams = WalkthroughModalParams.ImageParams.Image(
                    imageResource = R.drawable.quamera_gift_cards_walkthrough
                ),
                title = stringResource(R.string.quamera_gift_cards_walkthrough_title),
                description = stringResource(R.string.quamera_gift_cards_walkthrough_description),
                button = ClickableContent(
                    content = stringResource(R.string.quamera_gift_cards_walkthrough_button),
                    onClick = remember(viewModel) { viewModel::onContinueClicked },
                ),
                closeClicked = remember(this) { this::backPressed },
            ),
        )
    }
}
