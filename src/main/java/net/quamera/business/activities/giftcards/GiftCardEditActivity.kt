/*
 * Builds the gift card edit screen in Jetpack Compose from GiftCardEditViewModel. Each shown value
 * and enabled flag is read from view-model properties, and each click or text change is passed
 * back to a view-model method. The screen keeps no state of its own, so the screen changes only
 * when the view model changes what it exposes. The layout is a full-width header, then a padded
 * column with the holder row, the balance field, the two date dropdowns, the services row and the
 * action buttons.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.giftcards.GiftCardEditViewModel
import net.quamera.business.utils.views.TextFieldDecimalUtils.createCurrencyMode
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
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
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * Activity whose content is the gift card edit form, typed on GiftCardEditViewModel so the base
 * class can hand it the matching view model.
 */
class GiftCardEditActivity : BaseComposeViewModelActivity<GiftCardEditViewModel>() {

    /**
     * Passes the view-model supplier straight to the base implementation; the PreviewParameter
     * annotation lets Compose previews supply the view model from GiftCardEditPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GiftCardEditPreviewProvider::class) viewModelSupplier: @Composable () -> GiftCardEditViewModel
    ) = super.MainContent(viewModelSupplier)

    /**
     * Lays the form out top to bottom; every handler only forwards to the view model, which
     * decides what each action does.
     */
    @Composable
    override fun MainContent(viewModel: GiftCardEditViewModel) {
        // The header sits outside the padded inner column, so it is not inset by the 16dp
        // horizontal padding the form fields get.
        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = viewModel.headerText,
                    back = ClickableItem.Show({ viewModel.backPressed() })
                )
            )
            // Holds all form rows and buttons with the same 16dp side padding.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Holder row: the avatar's own click lambda is empty, so only the row's onClick
                // (onHolderClicked) responds to taps, with the chevron as a visual cue.
                ListingBasic(
                    modifier = Modifier.padding(top = 4.dp),
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        avatarParams = AvatarParams.Medium(
                            content = AvatarParams.AvatarContent.Image(
                                url = viewModel.holderImageUrl
                            ) {},
                            style = AvatarParams.Style.BASIC
                        ),
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.gift_cards_holder),
                                style = QuameraTextStyle.ParagraphS,
                                color = QuameraColor.ContentSecondary
                            ),
                            line2 = TextParams.Basic(
                                text = viewModel.holderName,
                                style = QuameraTextStyle.LabelL,
                                color = QuameraColor.ContentPrimary
                            )
                        ),
                        endIcon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_chevron_right_small,
                                iconTint = QuameraColor.ContentPrimary
                            )
                        ),
                        onClick = { viewModel.onHolderClicked() },
                    )
                )
                // Balance input formatted in currency mode; it shares the
                // validFromAndCurrentBalanceEnabled flag with the valid-from dropdown, so both
                // fields lock or unlock together.
                TextFieldDecimal(
                    modifier = Modifier.padding(top = 16.dp),
                    params = TextFieldDecimalParams(
                        text = viewModel.currentBalance,
                        mode = TextFieldDecimalParams.createCurrencyMode(),
                        label = stringResource(R.string.gift_cards_current_balance),
                        enabled = viewModel.validFromAndCurrentBalanceEnabled,
                        onValueChange = { viewModel.onCurrentBalanceChanged(it) }
                    )
                )
                // Tapping only notifies the view model; the field shows whatever text validFrom
                // holds, so any date choice must come back through that property.
                Dropdown(
                    params = DropdownParams(
                        text = viewModel.validFrom,
                        label = stringResource(R.string.gift_cards_valid_from),
                        enabled = viewModel.validFromAndCurrentBalanceEnabled,
                        onClick = { viewModel.onValidFromClicked() }
                    )
                )
                // Uses its own validUntilEnabled flag, so the end date can stay editable while
                // balance and start date are locked.
                Dropdown(
                    params = DropdownParams(
                        text = viewModel.validUntil,
                        label = stringResource(R.string.gift_cards_valid_till),
                        enabled = viewModel.validUntilEnabled,
                        onClick = { viewModel.onValidUntilClicked() }
                    )
                )
                // Services row: when allowOnlyAllServices is true, takeIf drops the chevron and
                // onClick is null, so the row is static text; otherwise it shows a chevron and
                // calls onServicesClicked.
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        line1 = stringResource(R.string.gift_cards_valid_for),
                        text = viewModel.services,
                        endIcon = IconParams(R.drawable.control_chevron_right_small).takeIf { !viewModel.allowOnlyAllServices },
                        onClick = if (viewModel.allowOnlyAllServices) {
                            null
                        } else {
                            { viewModel.onServicesClicked() }
                        }
                    )
                )
                // Takes the remaining height of the inner column so the buttons below are pushed
                // toward its bottom.
                Spacer(Modifier.weight(1f))
                // The void button is added only while voidCardVisible is true; when false the save
                // button is the only action.
                if (viewModel.voidCardVisible) {
                    SecondaryButton(
                        text = stringResource(R.string.gift_cards_void),
                        color = ActionButtonParams.SecondaryColor.Cancel
                    ) { viewModel.onVoidClicked() }
                }
                // Save is always shown and enabled here; any check of the entered values is left
                // to onSaveClicked.
                PrimaryButton(
                    text = stringResource(R.string.save),
                    modifier = Modifier.padding(vertical = 16.dp)
                ) {
                    viewModel.onSaveClicked()
                }
            }
        }
    }
}
