/*
 * Shows an edit screen for a blast template's title, body and short body. An alert and an optional
 * copyable subdomain link sit above the fields, and a Save button sits below them. The view model
 * owns every value shown: the screen collects its state flows, draws them, and sends each edit,
 * copy click and save click straight back to view-model methods. The UI keeps no text state of its
 * own. The layout is a fixed header, a scrolling middle section and a Save button held at the
 * bottom.
 */
package net.quamera.business.activities.blast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.blast.BlastTemplateDetailsEditViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.composableLetNotEmpty

/**
 * Both MainContent methods override the base class: the first only forwards its supplier, and the
 * second builds the whole screen from a ready view model.
 */
class BlastTemplateDetailsEditActivity : BaseComposeViewModelActivity<BlastTemplateDetailsEditViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(BlastTemplateDetailsEditPreviewProvider::class)
        viewModelSupplier: @Composable () -> BlastTemplateDetailsEditViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BlastTemplateDetailsEditViewModel) {
        // Each flow is collected with lifecycle awareness, so collection pauses while the activity
        // is below the started state. Every new emission recomposes only the parts of the screen
        // that read that value.
        val header by viewModel.header.collectAsStateWithLifecycle()
        val subdomain by viewModel.subdomain.collectAsStateWithLifecycle()
        val title by viewModel.title.collectAsStateWithLifecycle()
        val body by viewModel.body.collectAsStateWithLifecycle()
        val bodyShort by viewModel.bodyShort.collectAsStateWithLifecycle()
        val saveEnabled by viewModel.saveEnabled.collectAsStateWithLifecycle()

        Column(getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = header,
                    back = ClickableItem.Show { backPressed() },
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.HEADER)
            )
            // weight(1f) gives this column all the height left after the header and the button.
            // That keeps Save visible at the bottom however long the body grows, with only this
            // middle part scrolling.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                AlertAndSubdomain(
                    subdomain = subdomain,
                    onSubdomainCopyClicked = viewModel::onSubdomainCopyClicked,
                )
                // Each field is controlled: its value comes from the view model, and onValueChange
                // only reports edits. If the view model does not emit the new text, the field
                // keeps showing the old value. The title gets a maximum length from an integer
                // resource, with the length hint turned off.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = title,
                        label = stringResource(R.string.message_blast_template_details_title),
                        singleLine = false,
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                        onValueChange = viewModel::onTitleChanged,
                        maxLength = integerResource(R.integer.blast_title_max_length),
                        maxLengthHintVisible = false,
                    ),
                    modifier = Modifier
                        .testTag(EspressoTestTags.TITLE)
                )
                // Unlike the title and the short body, the body is given no maxLength, so this
                // screen puts no cap on its length.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = body,
                        label = stringResource(R.string.message_blast_body),
                        singleLine = false,
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                        onValueChange = viewModel::onBodyChanged,
                    ),
                    modifier = Modifier
                        .testTag(EspressoTestTags.BODY)
                )
                // The short body has its own length resource and an extra 8dp of top padding to
                // separate it from the body field above.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = bodyShort,
                        label = stringResource(R.string.message_blast_body_short),
                        singleLine = false,
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                        onValueChange = viewModel::onBodyShortChanged,
                        maxLength = integerResource(R.integer.blast_body_short_max_length),
                        maxLengthHintVisible = false,
                    ),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .testTag(EspressoTestTags.BODY_SHORT)
                )
            }
            // The enabled state only mirrors saveEnabled from the view model. The button does not
            // inspect the field contents itself, so any validation rule belongs in the view model.
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.SAVE),
                enabled = saveEnabled,
                onClick = viewModel::onSaveClicked,
            )
        }
    }

    /**
     * The alert is always drawn, and the subdomain listing goes through composableLetNotEmpty.
     * spacedBy puts 8dp between whichever children appear.
     */
    @Composable
    private fun AlertAndSubdomain(subdomain: String, onSubdomainCopyClicked: () -> Unit) {
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Alert(
                params = AlertParams(
                    text = stringResource(R.string.message_blast_template_alert),
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.ALERT)
            )
            // The helper's block receives the subdomain as its receiver. The local val rebinds
            // that receiver under the parameter's name, so the listing code below reads it as
            // subdomain and shadows the outer parameter.
            subdomain.composableLetNotEmpty { val subdomain = this
                // The row shows a label line above the subdomain text, with no bottom divider. Its
                // secondary Copy button calls onSubdomainCopyClicked, which MainContent wires to
                // the view model. Unlike the other elements, this listing has no test tag.
                ListingBasic(
                    params = ListingBasicParams(
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.message_blast_template_link),
                                style = QuameraTextStyle.LabelL,
                            ),
                            line2 = TextParams.Basic(
                                text = subdomain,
                                style = QuameraTextStyle.ParagraphL,
                            )
                        ),
                        buttonParams = ActionButtonParams.createSecondary(
                            content = ActionButtonParams.Content.TextWithIconLeft(
                                text = stringResource(R.string.copy),
                                icon = IconParams(
                                    iconId = R.drawable.misc_copy,
                                    iconTint = QuameraColor.ContentPrimary,
                                ),
                            ),
                            size = ActionButtonParams.Size.Medium,
                            onClick = onSubdomainCopyClicked,
                        ),
                        bottomLineVisible = false,
                    ),
                )
            }
        }
    }

    /**
     * These strings are attached through testTag, and UI tests find nodes by these exact values.
     * Renaming one breaks every test that matches the old string, and each tag must stay distinct
     * so that lookups hit a single node.
     */
    object EspressoTestTags {
        const val HEADER = "blast_template_details_edit_header"
        const val ALERT = "blast_template_details_edit_alert"
        const val TITLE = "blast_template_details_edit_title"
        const val BODY = "blast_template_details_edit_body"
        const val BODY_SHORT = "blast_template_details_edit_body_short"
        const val SAVE = "blast_template_details_edit_save"
    }
}
