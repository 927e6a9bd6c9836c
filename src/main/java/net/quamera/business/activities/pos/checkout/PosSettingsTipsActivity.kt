/*
 * Builds the Compose screen where point-of-sale tip settings are viewed and edited, with all state
 * and actions taken from PosSettingsTipsViewModel. The view model supplies the values the screen
 * shows: whether tips are enabled, the default rate text, the rate rows and whether saving is
 * allowed. The screen sends each user action back to the view model through its handler methods.
 * The layout is a column with a header, a scrolling list of settings and a save button fixed below
 * the list.
 */
package net.quamera.business.activities.pos.checkout

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.checkout.PosSettingsTipsViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The type argument tells BaseComposeViewModelActivity which view model this screen works with.
 */
class PosSettingsTipsActivity : BaseComposeViewModelActivity<PosSettingsTipsViewModel>() {
    /**
     * Passes the view model supplier straight to the base class, adding only the preview provider
     * annotation so design previews can supply a view model.
     */
    @Composable
    @SuppressLint("ComposeViewModelInjection")
    override fun MainContent(
        @PreviewParameter(TipsPreviewProvider::class) viewModelSupplier: @Composable () -> PosSettingsTipsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Draws the whole screen from the view model's current values, so each value that changes is
     * shown again when the UI recomposes.
     */
    @Composable
    override fun MainContent(viewModel: PosSettingsTipsViewModel) {
        // Brings the view model's fields and handlers into scope, so inside this block a bare
        // `this` refers to the view model and not to the activity.
        with(viewModel) {
            Column(
                modifier = getDefaultRootModifier()
            ) {
                // The back action uses the labelled `this@PosSettingsTipsActivity` because inside
                // `with(viewModel)` a bare `backPressed()` would not resolve to the activity.
                Header(
                    params = HeaderParams.createSimple(
                        title = stringResource(id = R.string.pos_tips_settings_rates),
                        back = ClickableItem.Show { this@PosSettingsTipsActivity.backPressed() },
                    )
                )

                // The list takes weight 1f, so it fills the height left over after the header and
                // the button. This keeps the save button at the bottom while the list scrolls.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // The toggle row shows `tipsEnabled` and sends each change to
                    // `onEnableTipCheckChanged` with the new checked value.
                    item {
                        ListingBasic(params = ListingBasicParams(
                            verticalPadding = ListingVerticalPadding.Dp16,
                            verticalAlign = ListingBasicParams.VerticalAlign.Center,
                            mainTextsParams = TextsParams(
                                TextParams.Basic(
                                    stringResource(id = R.string.pos_settings_staff_tips_title),
                                    QuameraTextStyle.ParagraphL
                                )
                            ),
                            toggleParams = ToggleParams(
                                tipsEnabled,
                                onCheckedChange = { onEnableTipCheckChanged(it) }
                            )
                        ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                    // This row shows the current default rate as text, and a tap on it goes to
                    // `onDefaultTipClicked`.
                    item {
                        ListingBasicOption(params = ListingBasicOptionParams(
                            line1 = stringResource(id = R.string.pos_tips_settings_default_tip),
                            text = defaultTipRateText,
                            onClick = {
                                onDefaultTipClicked()
                            }
                        ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                    // The rates subheader has no horizontal padding, unlike the rows around it.
                    // Its help icon calls `onHintClicked`.
                    item {
                        Subheader(params = SubheaderParams.create(
                            title = stringResource(id = R.string.pos_tips_settings_rates),
                            rightButton = ClickableContent(
                                content = ActionButtonParams.Content.Icon(
                                    icon = IconParams(
                                        iconId = R.drawable.control_help_circle,
                                        iconTint = QuameraColor.ContentSecondary
                                    )
                                ),
                                onClick = {
                                    onHintClicked()
                                }
                            )
                        ))
                    }
                    // Each element of `listingSimpleParams` is drawn as one option row, so the
                    // view model decides which rates appear and in what order.
                    items(listingSimpleParams) {
                        ListingBasicOption(params = it,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }

                // The button is enabled only while `saveEnabled` is true. Padding puts 16dp at the
                // sides and top and 12dp at the bottom.
                PrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp, top = 16.dp),
                    text = stringResource(id = R.string.save),
                    enabled = saveEnabled,
                    onClick = { onSaveClicked() }
                )
            }
        }
    }
}
