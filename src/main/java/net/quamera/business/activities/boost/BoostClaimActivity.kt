/*
 * Builds a form screen from BoostClaimViewModel state: a header with back navigation, a scrollable
 * area with an optional listing, a dropdown, a multi-line text field and an image attachment
 * strip, then a checkbox and a primary button fixed below the scroll area. Most values arrive as
 * flows collected into Compose state, while clientListingParams, inputText and imagesAlertParams
 * are read straight from the view model. Every user action is forwarded to a view model method,
 * and the screen only redraws from the state the view model exposes back.
 */
package net.quamera.business.activities.boost

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.boost.BoostClaimViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.textindicators.AlertWithCloseButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.toDp
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType

class BoostClaimActivity : BaseComposeViewModelActivity<BoostClaimViewModel>() {

    /**
     * Each constant is attached with Modifier.testTag to exactly one of four controls below, so
     * tests can find that node by this string; renaming a value changes which node such a lookup
     * matches.
     */
    object EspressoTestTags {
        const val DROPDOWN = "boost_claim_dropdown"
        const val INPUT = "boost_claim_input"
        const val CHECKBOX = "boost_claim_checkbox"
        const val CLAIM_BUTTON = "boost_claim_claim_button"
    }

    // Overridden to attach the preview parameter provider.
    @Composable
    override fun MainContent(
        @PreviewParameter(BoostClaimPreviewProvider::class) viewModelSupplier: @Composable () -> BoostClaimViewModel
    ) {
        // The body only forwards to the base implementation, so at runtime this override behaves
        // exactly like the inherited MainContent; the supplier is turned into a view model there.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BoostClaimViewModel) {
        // collectAsStateWithLifecycle collects each flow only while the lifecycle is at least
        // STARTED and triggers recomposition when a new value is emitted, so these six values stay
        // current without manual subscriptions.
        val dropdownText by viewModel.dropdownText.collectAsStateWithLifecycle()
        val dropdownValidationState by viewModel.dropdownValidationState.collectAsStateWithLifecycle()
        val inputValidationState by viewModel.inputValidationState.collectAsStateWithLifecycle()
        val images by viewModel.images.collectAsStateWithLifecycle()
        val checkboxChecked by viewModel.checkboxChecked.collectAsStateWithLifecycle()
        val claimButtonEnabled by viewModel.claimButtonEnabled.collectAsStateWithLifecycle()

        // The checkbox and claim button sit outside the scrolling column, so they stay pinned at
        // the bottom however long the form grows.
        Column(modifier = getDefaultRootModifier()) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.marketplace_claim_client_title),
                    back = ClickableItem.Show(::backPressed),
                    description = stringResource(id = R.string.boost_client_claim_subtitle)
                )
            )

            // weight(1f) gives this column only the height left after the header, checkbox and
            // button; without it the scrolling content could push the bottom controls off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                // This is a plain property read rather than a collected flow, so the listing
                // appears only if it is non-null during composition, and a later change redraws it
                // only if the property is backed by Compose snapshot state.
                viewModel.clientListingParams?.let { listingParams ->
                    ListingBasic(
                        params = listingParams,
                        modifier = Modifier.padding(bottom = 24.dp)
                    )
                }

                Dropdown(
                    params = DropdownParams(
                        text = dropdownText,
                        label = stringResource(id = R.string.boost_client_claim_dropdown),
                        validationState = dropdownValidationState,
                        onClick = viewModel::dropdownClicked
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.DROPDOWN)
                )

                Text(
                    text = stringResource(id = R.string.boost_client_claim_input_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )
                // The field shows viewModel.inputText and sends each edit to inputChanged, so
                // typed text appears only once the view model updates inputText; the 256 limit and
                // the three minimum lines are passed to TextFieldBasic as plain parameters.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.inputText,
                        label = stringResource(id = R.string.boost_client_claim_input_hint),
                        enabled = true,
                        validationState = inputValidationState,
                        minLines = 3,
                        singleLine = false,
                        onValueChange = viewModel::inputChanged,
                        maxLength = 256
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.INPUT)
                )
                Text(
                    text = stringResource(id = R.string.boost_client_claim_images_title),
                    modifier = Modifier.padding(top = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )
                // When imagesAlertParams switches between null and a value, AnimatedContent
                // animates the change; a null state renders nothing, so the alert fades in and out
                // rather than popping.
                AnimatedContent(
                    targetState = viewModel.imagesAlertParams,
                    label = ""
                ) { alertParams ->
                    alertParams?.let {
                        Box(contentAlignment = Alignment.Center) {
                            AlertWithCloseButton(alertParams = it, modifier = Modifier.padding(top = 16.dp))
                        }
                    }
                }
                // The button takes all width left by weight(1f), and the info icon keeps its fixed
                // size at the end; tapping the icon's padded area calls addImagesHintClicked.
                Row(
                    modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SecondaryButton(
                        content = ActionButtonParams.Content.TextWithIconLeft(
                            text = stringResource(id = R.string.boost_client_claim_images_button),
                            icon = IconParams(
                                iconId = R.drawable.control_paper_clip,
                                iconTint = QuameraColor.ContentPrimary
                            )
                        ),
                        onClick = viewModel::addImagesButtonClicked,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp)
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.control_info_circle_fill_off),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(onClick = viewModel::addImagesHintClicked)
                            .padding(8.dp)
                            .size(24.sp.toDp()),
                        tint = QuameraTheme.colors.contentPrimary
                    )
                }
                // animateContentSize animates the row's height, for example from zero to a
                // thumbnail's height when the first image is added, and back again when the last
                // one is removed.
                LazyRow(
                    modifier = Modifier.animateContentSize()
                ) {
                    // Items carry no key, so they are tracked by position; removing the first of
                    // three images reuses the slots of the other two for the shifted items.
                    items(images) { imageParams ->
                        Box(modifier = Modifier.padding(bottom = 12.dp, end = 4.dp)) {
                            // The 12 dp top and end padding moves the 68 dp card down and left
                            // inside the Box, leaving room for the remove icon aligned TopEnd to
                            // overlap the card's corner.
                            CardLayout(
                                cardType = CardType.Outlined,
                                onClick = imageParams.onClick,
                                modifier = Modifier
                                    .padding(top = 12.dp, end = 12.dp)
                                    .size(68.dp)
                            ) {
                                // Each thumbnail loads from imageParams.url cropped to fill the
                                // square, with the drawable placeholder shown in its place.
                                ImageFromSource(
                                    source = ImageSource.Url(imageParams.url),
                                    contentScale = ContentScale.Crop,
                                    placeholder = { Image(painterResource(R.drawable.example_avatar_image), contentDescription = null) }
                                )
                            }
                            // Declared after the card, this icon is drawn on top of it, and only
                            // its own bounds respond to taps, calling onRemoveClick for this
                            // image; tapping elsewhere on the card calls onClick.
                            Icon(
                                painter = painterResource(id = R.drawable.control_close_circle_fill_on),
                                contentDescription = null,
                                tint = QuameraTheme.colors.contentBlackOverlay,
                                modifier = Modifier
                                    .alpha(0.5f)
                                    .align(Alignment.TopEnd)
                                    .clickable(onClick = imageParams.onRemoveClick)
                            )
                        }
                    }
                }
            }

            // The shown checked state comes from the collected checkboxChecked flow, while a tap
            // calls the same-named method viewModel.checkboxChecked(); the box visibly toggles
            // only after the view model emits a new value.
            ListingBasicCheckbox(
                params = ListingBasicCheckboxParams(
                    line1 = TextParams.Basic(
                        text = stringResource(id = R.string.boost_client_claim_checkbox),
                        style = QuameraTextStyle.ParagraphS,
                        color = QuameraColor.ContentSecondary
                    ),
                    checkBoxParams = CheckboxParams(
                        checked = checkboxChecked,
                        onClick = { viewModel.checkboxChecked() }
                    ),
                    bottomLineVisible = false
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.CHECKBOX)
                    .padding(horizontal = 16.dp)
            )

            // Enablement follows the claimButtonEnabled flow, and the two padding calls stack,
            // giving 16 dp on each side, 16 dp above and 12 dp below the button.
            PrimaryButton(
                text = stringResource(id = R.string.boost_client_claim_button),
                modifier = Modifier
                    .testTag(EspressoTestTags.CLAIM_BUTTON)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                enabled = claimButtonEnabled,
                onClick = viewModel::claimButtonClicked
            )
        }
    }
}
