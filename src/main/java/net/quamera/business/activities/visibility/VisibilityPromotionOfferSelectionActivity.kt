/*
 * Shows a dialog where the user picks a visibility promotion period and then starts the promotion
 * or dismisses it. The activity reads pager and offer-button state from its view model as
 * lifecycle-aware Compose state. It draws an optional promotion pager above a row of offer
 * buttons. The two action buttons pass their clicks to view-model methods, and a tap outside the
 * dialog runs backPressed.
 */
package net.quamera.business.activities.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.visibility.VisibilityPromotionOfferSelectionViewModel
import net.quamera.business.views.compose.visibility.OfferButton
import net.quamera.business.views.compose.visibility.VisibilityPromotionPager
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme

class VisibilityPromotionOfferSelectionActivity :
    BaseComposeViewModelActivity<VisibilityPromotionOfferSelectionViewModel>() {

    /**
     * The PreviewParameter annotation lets a Compose preview get its view model from
     * VisibilityPromotionOfferSelectionPreviewProvider; the override only hands the supplier to
     * the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(VisibilityPromotionOfferSelectionPreviewProvider::class)
        viewModelSupplier: @Composable () -> VisibilityPromotionOfferSelectionViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(
        viewModel: VisibilityPromotionOfferSelectionViewModel,
    ) {
        // Both flows are collected only while the lifecycle is at least STARTED, and each emission
        // recomposes this content.
        val pagerParams by viewModel.pagerParams.collectAsStateWithLifecycle()
        val offerButtonParams by viewModel.offerButtonParams.collectAsStateWithLifecycle()

        Dialog(
            outsideClicked = ::backPressed
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The pager is left out while pagerParams is null, but the separator and the rest
                // of the dialog still render.
                pagerParams?.let { VisibilityPromotionPager(it, modifier = Modifier.padding(top = 8.dp)) }
                Separator()
                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    text = stringResource(R.string.visibility_promotion_choose_period),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphS
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each button gets weight 1f, so all offers split the row width equally after
                    // the 8dp gaps; for example, three offers each get a third of the width. An
                    // empty list leaves the row blank.
                    offerButtonParams.forEach {
                        OfferButton(
                            it,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                PrimaryButton(
                    modifier = Modifier.padding(top = 24.dp),
                    text = stringResource(R.string.visibility_promotion_offer_selection_cta),
                    onClick = viewModel::onStartPromotionClicked
                )
                // "Not now" goes to the view model rather than calling backPressed directly, so
                // dismissal is handled there.
                TertiaryButton(
                    modifier = Modifier.padding(top = 12.dp),
                    text = stringResource(R.string.not_now),
                    color = ActionButtonParams.TertiaryColor.Black,
                    textUnderlined = false,
                    onClick = viewModel::onNotNowClicked
                )
            }
        }
    }
}
