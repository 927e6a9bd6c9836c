/*
 * Draws a modal dialog with two overlapping icons, a title, a description, an agreement checkbox,
 * a Continue button and a Cancel button. All state comes from two view model flows, the checkbox
 * state and the Continue button's enabled state. Every user action is passed back to a view model
 * handler, and the screen keeps no state of its own. The overload that takes a view model supplier
 * only forwards to the base class. The overload that takes a view model builds the content.
 */
package net.quamera.business.activities.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.visibility.VisibilityPromotionSwitchFromBoostViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * The generic argument ties the base activity to this screen's view model type, and both
 * MainContent overrides depend on that type.
 */
class VisibilityPromotionSwitchFromBoostActivity : BaseComposeViewModelActivity<VisibilityPromotionSwitchFromBoostViewModel>() {

    /**
     * The PreviewParameter annotation lets the preview provider supply a view model. At runtime
     * this override does nothing beyond calling the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(VisibilityPromotionSwitchFromBoostPreviewProvider::class) viewModelSupplier: @Composable () -> VisibilityPromotionSwitchFromBoostViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: VisibilityPromotionSwitchFromBoostViewModel) {
        // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least
        // STARTED, and each new value triggers a recomposition.
        val isAgreementChecked by viewModel.isAgreementChecked.collectAsStateWithLifecycle()
        // The enabled state is a separate flow, so the rule linking it to the checkbox lives in
        // the view model, not here.
        val isContinueEnabled by viewModel.isContinueEnabled.collectAsStateWithLifecycle()

        // The empty outsideClicked lambda makes taps outside the dialog do nothing. Only the
        // Continue and Cancel handlers react to the user.
        Dialog(outsideClicked = {}) {
            // The vertical scroll keeps the buttons reachable when the content is taller than the
            // available height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                OverlappingIcons()

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.visibility_promotion_switch_from_boost_title),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.visibility_promotion_switch_from_boost_description),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                )

                Separator(modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp))

                // The row click and the checkbox click both call the same handler, so a tap
                // anywhere on the row toggles the agreement. The checkbox only shows
                // isAgreementChecked, so it changes only if onAgreementCheckedChanged updates that
                // flow.
                ListingBasicCheckbox(
                    params = ListingBasicCheckboxParams(
                        onClick = viewModel::onAgreementCheckedChanged,
                        line1 = TextParams.Basic(
                            text = stringResource(id = R.string.visibility_promotion_switch_from_boost_agreement),
                            style = QuameraTextStyle.ParagraphS,
                        ),
                        checkBoxParams = CheckboxParams(checked = isAgreementChecked, onClick = viewModel::onAgreementCheckedChanged),
                        verticalAlign = ListingBasicParams.VerticalAlign.Top,
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                )

                Spacer(modifier = Modifier.height(12.dp))

                // While isContinueEnabled is false, onContinueClicked cannot be triggered from
                // this button.
                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    enabled = isContinueEnabled,
                    onClick = viewModel::onContinueClicked,
                )

                Spacer(modifier = Modifier.height(12.dp))

                TertiaryButton(
                    text = stringResource(id = R.string.cancel),
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = viewModel::onCancelClicked,
                )
            }
        }
    }

    // Two 64dp icons drawn partially on top of each other
    @Composable
    private fun OverlappingIcons() {
        // The negative spacing pulls the second icon 16dp back over the first. The row is 64 + 64
        // − 16 = 112dp wide, and the later icon is drawn on top.
        Row(
            horizontalArrangement = Arrangement.spacedBy(-16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting them. A null
            // contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.misc_boost_disabled_on),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = Color.Unspecified,
            )
            // This icon is declared second, so it is drawn last and covers the right 16dp of the
            // first icon.
            Icon(
                painter = painterResource(R.drawable.misc_profile_promotion__disabled_off),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = Color.Unspecified,
            )
        }
    }
}
