/*
 * Shows a dialog with a title, a description, a list of option rows, a free-text answer field, a
 * submit button and a skip button. The view model owns all of the state and handles every action.
 * Three of its flows (the option params, the custom answer text and the submit-enabled flag) are
 * collected as lifecycle-aware state, so each new emission recomposes the content. Input goes the
 * other way: text edits reach the view model through onCustomAnswerChanged, and the two buttons
 * call its click handlers. The activity keeps no state of its own.
 */
package net.quamera.business.activities.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.visibility.VisibilityPromotionFeedbackViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.theme.QuameraTheme

class VisibilityPromotionFeedbackActivity : BaseComposeViewModelActivity<VisibilityPromotionFeedbackViewModel>() {

    /**
     * This overload takes a composable supplier instead of a view model and passes it straight to
     * the base class. The PreviewParameter annotation lets previews supply the view model from
     * VisibilityPromotionFeedbackPreviewProvider.
     */
    @Composable
    override fun MainContent(@PreviewParameter(VisibilityPromotionFeedbackPreviewProvider::class) viewModelSupplier: @Composable () -> VisibilityPromotionFeedbackViewModel) =
        super.MainContent(viewModelSupplier)

    /**
     * This overload draws the screen from an already resolved view model.
     */
    @Composable
    protected override fun MainContent(viewModel: VisibilityPromotionFeedbackViewModel) {
        // collectAsStateWithLifecycle stops collecting when the lifecycle drops below its default
        // minimum of STARTED, so these values only update while the screen is at least started.
        val feedbackOptionsParams by viewModel.feedbackOptionsParams.collectAsStateWithLifecycle()
        val customAnswer by viewModel.customAnswer.collectAsStateWithLifecycle()
        val isSubmitEnabled by viewModel.isSubmitButtonEnabled.collectAsStateWithLifecycle()

        // The outsideClicked handler is empty, so a tap outside the dialog triggers nothing from
        // this screen. Submit and skip are the only actions wired here.
        Dialog(
            outsideClicked = {},
        ) {
            // verticalScroll keeps everything reachable when the option rows, the text field of up
            // to five lines and the two buttons are taller than the dialog. spacedBy(12.dp) puts
            // 12 dp between each direct child.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp, bottom = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = stringResource(R.string.visibility_promotion_feedback_title),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )

                Text(
                    text = stringResource(R.string.visibility_promotion_feedback_description),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL,
                )

                // This inner column keeps the outer column's 12 dp spacing away from the option
                // rows, so they sit flush, with a fixed 16 dp spacer before the text field. Its
                // children align to the start, while the outer column centres its children.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One ListingBasic row is drawn per params entry, in list order. An empty list
                    // draws no rows and leaves only the spacer and the text field.
                    feedbackOptionsParams.forEach { params ->
                        ListingBasic(
                            params,
                            Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                        )
                    }

                    Spacer(Modifier.height(16.dp))

                    // The field's value comes from the customAnswer flow, so the text shown
                    // follows what the view model emits after each onCustomAnswerChanged call. The
                    // field is sized between 2 and 5 lines.
                    TextFieldBasic(
                        TextFieldBaseParams(
                            value = customAnswer,
                            label = stringResource(R.string.visibility_promotion_feedback_custom_answer_label),
                            singleLine = false,
                            maxLines = 5,
                            minLines = 2,
                            onValueChange = viewModel::onCustomAnswerChanged,
                        ),
                        Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    )
                }

                // enabled tracks the isSubmitButtonEnabled flow, and the view model decides when
                // submitting is allowed.
                PrimaryButton(
                    text = stringResource(R.string.visibility_promotion_feedback_submit),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    enabled = isSubmitEnabled,
                    onClick = viewModel::onSubmitFeedbackClicked,
                )

                // Skip calls onSkipClicked, which gives the user a way out without choosing an
                // option or typing an answer.
                TertiaryButton(
                    text = stringResource(R.string.skip),
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    textUnderlined = false,
                    onClick = viewModel::onSkipClicked,
                )
            }
        }
    }

}
