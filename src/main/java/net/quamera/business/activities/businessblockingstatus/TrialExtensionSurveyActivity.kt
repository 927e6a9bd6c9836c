/*
 * Renders a survey screen: a small header with a back action, an elevated card with a title, a
 * description and a checkbox list, and a continue button at the bottom. All text, the choices, the
 * typed input and whether the button is enabled are read from TrialExtensionSurveyViewModel. Text
 * edits and the button click are passed back to that view model, so the screen itself keeps no
 * state. The overload annotated for previews only forwards its supplier to the base
 * implementation.
 */
package net.quamera.business.activities.businessblockingstatus

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.businessblockingstatus.TrialExtensionSurveyViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class TrialExtensionSurveyActivity : BaseComposeViewModelActivity<TrialExtensionSurveyViewModel>() {

    /**
     * The PreviewParameter annotation lets preview tooling pass a supplier from
     * TrialExtensionSurveyPreviewProvider; when the app runs, this override only delegates to
     * super.
     */
    @Composable
    override fun MainContent(@PreviewParameter(provider = TrialExtensionSurveyPreviewProvider::class) viewModelSupplier: @Composable (() -> TrialExtensionSurveyViewModel)) {
        super.MainContent(viewModelSupplier)
    }


    @Composable
    override fun MainContent(viewModel: TrialExtensionSurveyViewModel) {
        // Children stack top to bottom in the order header, poll card, button, all aligned to the
        // start edge.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The left icon calls backPressed, so tapping it behaves like the system back action.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    leftIcon = ClickableItem.Show(::backPressed),
                    title = viewModel.header,
                )
            )

            // weight(1f) gives the card all the height the header and button leave free, which
            // keeps the button at the bottom and gives the inner LazyColumn a bounded height.
            Poll(
                modifier = Modifier
                    .weight(1f)
                    .padding(all = 16.dp),
                title = viewModel.title,
                description = viewModel.description,
                userInput = viewModel.userInput,
                choices = viewModel.pollChoiceParams
            )

            // The button stays disabled until the view model's isButtonEnabled becomes true, and
            // clicks are forwarded through a method reference.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 30.dp, bottom = 12.dp),
                enabled = viewModel.isButtonEnabled,
                onClick = viewModel::onPrimaryButtonClicked,
            )
        }
    }

    /**
     * Receives plain values rather than the view model, so a single userInput string is shared by
     * every choice's text field.
     */
    @Composable
    private fun Poll(
        modifier: Modifier,
        title: String,
        description: String,
        userInput: String?,
        choices: List<TrialExtensionSurveyViewModel.PollChoiceParams>
    ) {
        CardLayout(
            cardType = CardType.Elevated,
            modifier = modifier
        ) {
            Column(
                modifier = Modifier.padding(all = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingXS
                )
                Text(
                    text = description,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM
                )
                // Rows are composed lazily and keyed by position, because items is given no key.
                LazyColumn() {
                    // Each row shows its checkbox, followed by an optional text field that slides
                    // in or out when isUserInputFieldVisible changes.
                    items(choices) { choice ->
                        ListingBasicCheckbox(choice.params)
                        // Free-text field shown only for choices that ask for more details
                        AnimatedVisibility(
                            visible = choice.isUserInputFieldVisible,
                            modifier = Modifier.wrapContentHeight()
                        ) {
                            // A null userInput is shown as an empty field. If more than one choice
                            // shows its field, all of them display and edit the same text.
                            TextFieldBasic(
                                params = TextFieldBaseParams(
                                    value = userInput ?: "",
                                    label = stringResource(id = R.string.tell_us_more),
                                    singleLine = false,
                                    minLines = 5,
                                    onValueChange = viewModel::onUserInputTextChanged
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
