/*
 * Renders a consent sheet from a ConsentViewModel. A scrolling column holds a heading, formatted
 * consent text and one checkbox or text field per entry in the view model's fields list. Below it
 * sit a fixed column of optional buttons and a footer. Every user action is passed back to the
 * view model, with the field's list index where it concerns a field, so all state lives in the
 * view model and this screen only reads it. A one-shot scrollToBottom event from the view model
 * animates the scroll to the end. Link taps in the consent or footer text go to the view model's
 * URL handler.
 */
package net.quamera.business.activities.consents

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.consents.ConsentViewModel
import net.quamera.business.mvvm.consents.ConsentViewModel.ConsentFieldParams
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

class ConsentActivity : BaseComposeViewModelActivity<ConsentViewModel>() {

    /**
     * This override only adds the preview parameter annotation, so previews can get a view model
     * from ConsentPreviewProvider; the work is left to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ConsentPreviewProvider::class) viewModelSupplier: @Composable () -> ConsentViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ConsentViewModel) {
        // Inside this block the view model's state and handlers are read unqualified, and those
        // reads happen during composition.
        with(viewModel) {
            val scrollState = rememberScrollState()

            // The effect is keyed on the scrollToBottom object, so it relaunches only when that
            // reference changes. The scroll runs only if the reference is non-null and
            // getEventIfNotHandled returns a non-null value.
            LaunchedEffect(key1 = scrollToBottom) {
                scrollToBottom?.getEventIfNotHandled()?.let {
                    // maxValue is the scroll range measured when the effect runs; for example,
                    // 1200px of content in an 800px viewport gives 400, which brings the last
                    // field fully into view.
                    scrollState.animateScrollTo(scrollState.maxValue, tween())
                }
            }

            Sheet(
                headerParams = SheetHeaderParams(SheetHeaderParams.Type.Empty)
            ) {
                // weight(1f) gives this column the height left over after the button column, so
                // long consent text scrolls while the buttons stay on screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = headerText,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingL,
                        modifier = Modifier.padding(vertical = 8.dp).padding(horizontal = 16.dp),
                    )

                    SpannedConsentText(
                        consentText,
                        modifier = Modifier.padding(bottom = 16.dp).padding(horizontal = 16.dp),
                    )

                    // The index passed to each handler is the position in fields, so the view
                    // model must resolve it against the same list order it exposed.
                    fields.forEachIndexed { index, field ->
                        when (field) {
                            is ConsentFieldParams.BooleanField -> {
                                // The checkbox does not toggle itself: checked comes from the
                                // field, and a click only reports the index, so the box changes
                                // only when the view model publishes an updated field.
                                ListingBasicCheckbox(
                                    params = ListingBasicCheckboxParams.createBasic(
                                        line1 = field.label,
                                        checkBoxParams = CheckboxParams(
                                            checked = field.checked,
                                            onClick = { onCheckboxChange(index) },
                                        )
                                    ),
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                )
                            }
                            is ConsentFieldParams.StringField -> {
                                // This field is controlled the same way. The text and
                                // validationState come from the view model, and onErrorCleared
                                // lets it reset validation for this index alone.
                                TextFieldBasic(
                                    params = TextFieldBaseParams(
                                        value = field.text,
                                        label = field.label,
                                        validationState = field.validationState,
                                        onValueChange = { onTextChange(index, it) },
                                        onErrorCleared = { onTextFieldErrorCleared(index) },
                                    ),
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                )
                            }
                        }
                    }
                }

                // Placed outside the scrolling column, so the buttons and footer are always
                // visible.
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Visibility and enabled state are separate flags, so the agree button can be
                    // shown but disabled.
                    if (showAgreeButton) {
                        SecondaryButton(
                            text = stringResource(R.string.agree),
                            enabled = agreeButtonEnabled,
                            onClick = {
                                onAgreeClicked()
                            }
                        )
                    }

                    if (showDisagreeButton) {
                        SecondaryButton(
                            text = stringResource(R.string.disagree),
                            onClick = {
                                onDisagreeClicked()
                            },
                        )
                    }

                    if (showAskMeLaterButton) {
                        SecondaryButton(
                            text = stringResource(R.string.ask_me_later),
                            onClick = {
                                onAskMeLaterClicked()
                            },
                        )
                    }

                    // The footer uses smaller text in the secondary colour; its bold spans keep
                    // the same ParagraphS style and differ only by the primary colour.
                    if (footerText.isNotEmpty()) {
                        SpannedConsentText(
                            footerText,
                            normalTextProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSecondary,
                                textStyle = QuameraTextStyle.ParagraphS
                            ),
                            boldTextStyle = QuameraTextStyle.ParagraphS,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared by the consent text and the footer. Bold spans and clickable spans get the same
     * properties, so links look like bold text. This function reads the activity's viewModel
     * property rather than taking it as a parameter.
     */
    @Composable
    private fun SpannedConsentText(
        text: String,
        modifier: Modifier = Modifier,
        normalTextProperties: SpannedTextParams.TextProperties = SpannedTextParams.TextProperties(
            color = QuameraColor.ContentPrimary,
            textStyle = QuameraTextStyle.ParagraphM
        ),
        boldTextStyle: QuameraTextStyle = QuameraTextStyle.LabelM,
        textAlign: TextAlign = TextAlign.Start,
    ) {
        // The bold colour is fixed to ContentPrimary, whatever colour the normal text uses.
        val boldTextProperties = SpannedTextParams.TextProperties(
            QuameraColor.ContentPrimary,
            textStyle = boldTextStyle
        )
        val onUrlClick: (String) -> Unit = { viewModel.onUrlClicked(it) }

        SpannedText(
            SpannedTextParams(
                text = text,
                textProperties = normalTextProperties,
                boldTextProperties = boldTextProperties,
                clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                    textProperties = boldTextProperties,
                    onClick = onUrlClick,
                ),
                textAlign = textAlign,
            ),
            modifier = modifier,
        )
    }
}
