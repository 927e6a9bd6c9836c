/*
 * Renders the screen for creating or editing a gift card template and forwards every user action
 * to a GiftCardTemplateViewModel. The view model owns all screen state as StateFlows, and the
 * activity collects them into Compose state at the top of MainContent. Values flow only one way:
 * the UI draws the collected values, and each field, toggle, option and button calls a view model
 * method reference instead of changing local state. Validation errors, field enablement, optional
 * text and the visibility of the hint and delete controls are all decided in the view model. The
 * activity only reflects them in the layout.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.giftcards.GiftCardTemplateViewModel
import net.quamera.business.utils.views.TextFieldDecimalUtils
import net.quamera.business.views.compose.giftcards.GiftCardBackgroundAndUsageNotes
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Activity bound to GiftCardTemplateViewModel through the base class type parameter. It overrides
 * both MainContent entry points: one for the preview-aware supplier and one that builds the layout
 * from a concrete view model.
 */
class GiftCardTemplateActivity : BaseComposeViewModelActivity<GiftCardTemplateViewModel>() {

    @Composable
    protected override fun MainContent(
        @PreviewParameter(
            provider = GiftCardTemplatePreviewProvider::class
        ) viewModelSupplier: @Composable () -> GiftCardTemplateViewModel
    ) {
        // The supplier is forwarded exactly as received, so how it is invoked and which overload
        // draws the content is decided by the base class.
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole layout from the collected state. The header stays fixed at the top and the
     * button row at the bottom. The middle column gets weight(1f) plus vertical scroll, so only
     * the form scrolls and the buttons stay reachable however long the content grows.
     * collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
     * off-screen updates do not trigger recomposition. Each read value recomposes only the parts
     * that use it.
     */
    @Composable
    protected override fun MainContent(viewModel: GiftCardTemplateViewModel) {
        // region State
        val headerTitle by viewModel.headerTitle.collectAsStateWithLifecycle()
        // Nullable preview model for the card drawn at the top of the form. While it is null, no
        // card is rendered and the name field becomes the first item.
        val giftCardParams by viewModel.giftCardParams.collectAsStateWithLifecycle()
        val name by viewModel.name.collectAsStateWithLifecycle()
        // Error for the name field, turned into a ValidationState by forError. onNameErrorCleared
        // lets the field ask the view model to drop the error, so the field never clears it
        // locally.
        val nameError by viewModel.nameError.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()
        // Price is held as text, not a number, and given to TextFieldDecimal in currency mode.
        // Parsing and range checks therefore belong to the view model, which reports them back
        // through priceError.
        val price by viewModel.price.collectAsStateWithLifecycle()
        val priceError by viewModel.priceError.collectAsStateWithLifecycle()
        // Same pattern as price, but this field also takes cardBalanceEnabled. When that flag is
        // false the value field is shown but cannot be edited, while its text and error still
        // display.
        val cardBalance by viewModel.cardBalance.collectAsStateWithLifecycle()
        val cardBalanceError by viewModel.cardBalanceError.collectAsStateWithLifecycle()
        val cardBalanceEnabled by viewModel.cardBalanceEnabled.collectAsStateWithLifecycle()
        // Toggle state for online purchase. Changes go to onOnlinePurchaseChanged, and the switch
        // only moves once the view model emits a new value.
        val onlinePurchaseChecked by viewModel.onlinePurchaseChecked.collectAsStateWithLifecycle()
        // Optional note shown under the online purchase title. A null value leaves that listing
        // with a single line.
        val processingFeeNote by viewModel.processingFeeNote.collectAsStateWithLifecycle()
        val validTillText by viewModel.validTillText.collectAsStateWithLifecycle()
        // Controls whether the help icon appears beside the expiration option. When false, the
        // option alone fills the row width.
        val validTillHintVisible by viewModel.validTillHintVisible.collectAsStateWithLifecycle()
        // Currently chosen card background, nullable. Its image URL is passed on as null when
        // nothing is selected, and the background component handles that case.
        val selectedBackground by viewModel.selectedBackground.collectAsStateWithLifecycle()
        // Decides whether the trash button appears in the bottom row.
        val deleteButtonVisible by viewModel.deleteButtonVisible.collectAsStateWithLifecycle()
        // endregion


        // region Root
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // region Header
            Header(
                params = HeaderParams.createSimple(
                    title = headerTitle,
                    back = ClickableItem.Show(viewModel::backPressed),
                    hint = ClickableItem.Show(viewModel::onHintClicked)
                )
            )
            // endregion

            // region Scrollable content
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // region List header
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    // The card and its 32dp bottom gap appear together only when params exist.
                    // This keeps an empty placeholder from adding spacing above the name field.
                    giftCardParams?.let { params ->
                        GiftCard(
                            params = params,
                            modifier = Modifier
                                .padding(bottom = 32.dp)
                        )
                    }

                    // region Name
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = name,
                            label = stringResource(R.string.gift_cards_name),
                            validationState = FormLayoutParams.ValidationState.forError(nameError),
                            onValueChange = viewModel::onNameChanged,
                            onErrorCleared = viewModel::onNameErrorCleared
                        )
                    )
                    // endregion

                    // region Description
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = description,
                            label = stringResource(R.string.description_optional),
                            singleLine = false,
                            maxLines = 2,
                            onValueChange = viewModel::onDescriptionChanged
                        )
                    )
                    // endregion

                    // region Price
                    TextFieldDecimal(
                        params = TextFieldDecimalParams(
                            text = price,
                            mode = with(TextFieldDecimalUtils) { TextFieldDecimalParams.createCurrencyMode() },
                            label = stringResource(R.string.price),
                            validationState = FormLayoutParams.ValidationState.forError(priceError),
                            onValueChange = viewModel::onPriceChanged,
                            onErrorCleared = viewModel::onPriceErrorCleared,
                            hint = ClickableItem.Show(viewModel::onPriceHintClicked)
                        )
                    )
                    // endregion

                    // region Gift Card Balance
                    TextFieldDecimal(
                        params = TextFieldDecimalParams(
                            text = cardBalance,
                            mode = with(TextFieldDecimalUtils) { TextFieldDecimalParams.createCurrencyMode() },
                            label = stringResource(R.string.value),
                            validationState = FormLayoutParams.ValidationState.forError(cardBalanceError),
                            enabled = cardBalanceEnabled,
                            onValueChange = viewModel::onCardBalanceChanged,
                            onErrorCleared = viewModel::onCardBalanceErrorCleared,
                            hint = ClickableItem.Show(viewModel::onValueHintClicked)
                        )
                    )
                    // endregion
                }
                // endregion

                // region Online Purchase
                ListingBasic(
                    params = ListingBasicParams(
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.gift_cards_online_purchase),
                                style = QuameraTextStyle.ParagraphL,
                                color = QuameraColor.ContentPrimary
                            ),
                            line2 = processingFeeNote?.let {
                                // Built only when processingFeeNote is non-null. Otherwise the let
                                // yields null and line2 is omitted, so the listing keeps a
                                // one-line layout.
                                TextParams.Basic(
                                    text = it,
                                    style = QuameraTextStyle.ParagraphM,
                                    color = QuameraColor.ContentSecondary
                                )
                            }
                        ),
                        toggleParams = ToggleParams(
                            checked = onlinePurchaseChecked,
                            onCheckedChange = viewModel::onOnlinePurchaseChanged
                        )
                    ), modifier = Modifier.padding(horizontal = 16.dp)
                )
                // endregion

                // region Expiration
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // region Expiration
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            textsParams = TextsParams(
                                line1 = TextParams.Basic(
                                    text = stringResource(R.string.gift_cards_expiration),
                                    style = QuameraTextStyle.ParagraphM,
                                    color = QuameraColor.ContentSecondary
                                ),
                                line2 = TextParams.Basic(
                                    text = validTillText,
                                    style = QuameraTextStyle.ParagraphXL
                                )
                            ),
                            endIcon = IconParams(R.drawable.control_chevron_right_small),
                            onClick = viewModel::onValidTillClicked
                        ), modifier = Modifier.weight(1f)
                    )
                    // endregion

                    // region Expiration hint
                    if (validTillHintVisible) {
                        // A 24dp help icon beside the expiration option. The option has
                        // weight(1f), so it takes the remaining width after the icon and the 16dp
                        // spacing. contentDescription is null, so accessibility services treat the
                        // icon as decorative. Taps use noRippleClickable and go to
                        // onValidTillHintClicked.
                        Icon(
                            painter = painterResource(R.drawable.control_help_circle),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .noRippleClickable(
                                    onClick = viewModel::onValidTillHintClicked
                                ),
                            tint = QuameraTheme.colors.contentSecondary
                        )
                    }
                    // endregion
                }
                // endregion

                // region Valid for
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        textsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.gift_cards_valid_for),
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentSecondary
                            ),
                            line2 = TextParams.Basic(
                                text = stringResource(R.string.all_services_and_products),
                                style = QuameraTextStyle.ParagraphXL
                            )
                        ),
                        endIcon = null,
                        onClick = null
                    ), modifier = Modifier.padding(horizontal = 16.dp)
                )
                // endregion

                // region Background and usage instructions
                GiftCardBackgroundAndUsageNotes(
                    backgroundImageUrl = selectedBackground?.backgroundImageUrl,
                    onClick = viewModel::onGiftCardBackgroundClicked
                )
                // endregion
            }
            // endregion

            // region Bottom buttons
            Row(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // region Delete button
                if (deleteButtonVisible) {
                    // Icon-only secondary button with a negative tint, added before Save only when
                    // deleteButtonVisible is true. Save keeps weight(1f), so with the trash button
                    // present it fills the space left after the button and the 8dp gap. Without
                    // it, Save spans the whole padded row.
                    SecondaryButton(
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(
                                iconId = R.drawable.misc_trash,
                                iconTint = QuameraColor.ContentNegative
                            )
                        ),
                        onClick = viewModel::onDeleteClicked
                    )
                }
                // endregion

                // region Save
                PrimaryButton(
                    text = stringResource(R.string.save),
                    onClick = viewModel::onSaveClicked,
                    modifier = Modifier.weight(1f)
                )
                // endregion
            }
            // endregion
        }
        // endregion
    }
}
