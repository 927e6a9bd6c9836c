/*
 * Shows a Compose screen where a business picks where it works: at its own place, at client
 * locations, or both. It optionally shows a toggle about address visibility. The activity collects
 * five state flows from BusinessLocationTypeViewModel and draws a header, two checkbox rows, the
 * toggle, a save button and an error line. Every tap goes straight to a view model method, so
 * checked states, toggle visibility and button enablement all come back through those flows. The
 * one choice made here is to show the error text whenever the button is disabled. A private
 * previews object drives view models through click sequences to render sample states.
 */
package net.quamera.business.activities.address

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.address.BusinessLocationTypeViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.Toggle
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

class BusinessLocationTypeActivity : BaseComposeViewModelActivity<
    BusinessLocationTypeViewModel
    >() {

    // UI tests look up the save button by this tag, so changing the string also means changing the
    // tests that use it.
    object EspressoTestTags {
        const val SAVE_BUTTON = "business_location_type_save_button"
    }

    // The @PreviewParameter annotation lets preview tooling pass view models built by
    // BusinessLocationTypePreviewProvider into this overload.
    @Composable
    override fun MainContent(
        @PreviewParameter(BusinessLocationTypePreviewProvider::class) viewModelSupplier:
        @Composable () -> BusinessLocationTypeViewModel
    ) {
        // Delegates unchanged to the base implementation, which receives the supplier.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BusinessLocationTypeViewModel) {
        // Each flow is collected only while the lifecycle is at least STARTED, and reading it
        // through `by` recomposes the screen whenever the view model emits a new value.
        val atMyPlaceCheckboxChecked by viewModel.atMyPlaceCheckboxChecked.collectAsStateWithLifecycle()
        val atClientLocationCheckboxChecked by viewModel.atClientLocationCheckboxChecked.collectAsStateWithLifecycle()
        val addressVisibilityToggleVisible by viewModel.addressVisibilityToggleVisible.collectAsStateWithLifecycle()
        val addressVisibilityToggleChecked by viewModel.addressVisibilityToggleChecked.collectAsStateWithLifecycle()
        val buttonEnabled by viewModel.buttonEnabled.collectAsStateWithLifecycle()

        // Children stack in a fixed order: header, scrollable options, save button, then the error
        // line.
        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createComplex(
                    title = viewModel.headerText,
                    leftIcon = ClickableContent(
                        IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = viewModel::backPressed
                    ),
                    progressBarParams = viewModel.headerProgressBarParams,
                ),
            )

            // weight(1f) gives the options area all height left after the header and button, so
            // the button stays at the bottom while only this area scrolls; padding comes before
            // verticalScroll, so the insets stay fixed while the content scrolls.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
            ) {
                // Only this first row draws a bottom divider, separating the two options.
                ListingCheckbox(
                    text = stringResource(R.string.company_info_business_location_type_my_place),
                    description = stringResource(R.string.company_info_business_location_type_my_place_description),
                    checked = atMyPlaceCheckboxChecked,
                    bottomLineVisible = true,
                    onClick = viewModel::onAtMyPlaceCheckboxClicked,
                )

                // No divider here, so the optional toggle row below reads as part of this option.
                ListingCheckbox(
                    text = stringResource(R.string.company_info_business_location_type_traveling),
                    description = stringResource(R.string.company_info_business_location_type_traveling_description),
                    checked = atClientLocationCheckboxChecked,
                    bottomLineVisible = false,
                    onClick = viewModel::onAtClientLocationCheckboxClicked,
                )

                // Visibility comes only from the view model flow; this screen does not derive it
                // from the checkbox states.
                if (addressVisibilityToggleVisible) {
                    Row(
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The 40.dp start padding indents the label under the checkbox rows, and
                        // weight(1f) lets the text wrap while pushing the toggle to the row's end.
                        Text(
                            text = stringResource(R.string.company_info_business_location_type_traveling_visibility),
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 40.dp)
                                .padding(end = 8.dp),
                            style = QuameraTheme.typography.paragraphL,
                            color = QuameraTheme.colors.contentPrimary,
                        )

                        // onCheckedChange passes the toggle's new checked value to the view model,
                        // and the toggle shows it only after the view model emits it back.
                        Toggle(
                            params = ToggleParams(
                                checked = addressVisibilityToggleChecked,
                                size = ToggleParams.Size.Small,
                                onCheckedChange = viewModel::onAddressVisibilityToggleCheckedChange,
                            ),
                        )
                    }
                }
            }

            // The button's label and enabled state both come from the view model, and a tap goes
            // to onPrimaryButtonClicked.
            PrimaryButton(
                text = viewModel.buttonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.SAVE_BUTTON),
                enabled = buttonEnabled,
                onClick = viewModel::onPrimaryButtonClicked,
            )

            // Error visibility is tied to the button only, so any state that disables the button
            // also shows this message, with an animated enter and exit.
            AnimatedVisibility(visible = !buttonEnabled) {
                EditFormErrorHeader()
            }
        }
    }

    /**
     * Tells that at least one location option must be ticked before saving.
     */
    @Composable
    private fun EditFormErrorHeader() {
        // Full width with centred text in the negative content colour, placed just below the save
        // button.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp),
            text = stringResource(R.string.company_info_business_location_type_select_at_least_one_option),
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphS,
            color = QuameraTheme.colors.contentNegative,
        )
    }

    // Gives both option rows the same look, with a LabelL title, a secondary-coloured ParagraphM
    // description and top alignment; the caller's onClick is wired to the checkbox.
    @Composable
    private fun ListingCheckbox(
        text: String,
        description: String,
        checked: Boolean,
        bottomLineVisible: Boolean,
        onClick: () -> Unit,
    ) {
        // Only checkBoxParams carries the click handler here, so taps reach the view model through
        // the checkbox.
        ListingBasicCheckbox(
            params = ListingBasicCheckboxParams(
                line1 = TextParams.Basic(
                    text = text,
                    style = QuameraTextStyle.LabelL
                ),
                checkBoxParams = CheckboxParams(
                    checked = checked,
                    onClick = onClick,
                ),
                line2 = TextParams.Basic(
                    text = description,
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary,
                ),
                bottomLineVisible = bottomLineVisible,
                verticalAlign = ListingBasicParams.VerticalAlign.Top,
            )
        )
    }
}

/**
 * Each preview builds a view model with getMockedViewModelSupplier and runs the given click calls
 * on it before rendering.
 */
private object BusinessLocationTypeActivityPreviews {
    // region Preview functions

    @Composable
    @Preview
    fun Preview_TickAtClientLocationCheckbox() {
        // Clicks at-my-place first and then at-client-location; the resulting checked, toggle and
        // button states are whatever the view model produces for that order.
        PreviewTemplate(
            getMockedViewModelSupplier {
                onAtMyPlaceCheckboxClicked()
                onAtClientLocationCheckboxClicked()
            }
        )
    }

    @Composable
    @Preview
    fun Preview_TickAtMyPlaceCheckbox() {
        // A single at-my-place click, showing the state after one option is ticked.
        PreviewTemplate(
            getMockedViewModelSupplier {
                onAtMyPlaceCheckboxClicked()
            }
        )
    }

    @Composable
    @Preview
    fun Preview_UntickUntickAtMyPlaceCheckbox() {
        PreviewTemplate(
            getMockedViewModelSupplier {
                // Two at-my-place clicks in a row, so the preview shows what the view model does
                // when the same option is pressed twice.
                onAtMyPlaceCheckboxClicked()
                onAtMyPlaceCheckboxClicked()
            }
        )
    }

    // endregion Preview functions

    // region Other

    @Composable
    private fun PreviewTemplate(
        viewModelSupplier: () -> BusinessLocationTypeViewModel,
        isErrorVisible: Boolean = false
    ) {
        // The content lambda holds only a full-size column with the optional error text, and the
        // view model comes from the supplier.
        PreviewWithViewModel(viewModelSupplier = viewModelSupplier) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Shown only when isErrorVisible is true, which defaults to false.
                AnimatedVisibility(
                    visible = isErrorVisible,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Uses the same string resource as EditFormErrorHeader, but styles it with
                    // QuameraTextStyle.ParagraphS() and QuameraColor.ContentPrimary() rather than
                    // the theme values that header uses.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp),
                        text = stringResource(R.string.company_info_business_location_type_select_at_least_one_option),
                        textAlign = TextAlign.Center,
                        style = QuameraTextStyle.ParagraphS(),
                        color = QuameraColor.ContentPrimary()
                    )
                }
            }
        }
    }

    // endregion Other
}
