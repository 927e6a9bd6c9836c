/*
 * Builds a Compose screen for tip settings, where every value shown is read from
 * PosSettingsTipsViewModel and every user action is passed back to it through its on... callbacks.
 * The screen is a column with a header, a scrolling list and a save button. The list holds a staff
 * tips toggle, a default tip row, a subheader with a help icon, and then one option row for each
 * entry the view model provides.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PosSettingsTipsViewModel
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class PosSettingsTipsActivity : BaseComposeViewModelActivity<PosSettingsTipsViewModel>() {

    /**
     * Passes the supplier on to the base implementation unchanged. The PreviewParameter annotation
     * lets Compose preview tooling supply a view model from TipsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(TipsPreviewProvider::class) viewModelSupplier: @Composable () -> PosSettingsTipsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: PosSettingsTipsViewModel,
    ) {
        // The root modifier comes from the base activity, so this screen uses the same outer
        // layout as other screens built on it.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.pos_tips_settings_rates),
                    navigationAction = ClickableItem.Show(onClick = ::backPressed)
                )
            )

            // The weight of 1f gives the list whatever height the header and button leave over.
            // The save button therefore stays visible below the list instead of scrolling away.
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                item {
                    // Inside this block, the bare tipsEnabled below is read from viewModel.
                    with(viewModel) {
                        ListingBasic(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            params = ListingBasicParams(
                                verticalPadding = ListingVerticalPadding.Dp16,
                                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                                texts = TextsParams(
                                    title = TextParams.Basic(
                                        text = stringResource(R.string.pos_settings_staff_tips_title),
                                        textStyle = QuameraTextStyle.ParagraphL
                                    )
                                ),
                                toggle = ToggleParams(
                                    checked = tipsEnabled,
                                    onCheckChanged = {
                                        viewModel.onEnableTipCheckChanged(it)
                                    }
                                )
                            )
                        )
                    }
                }

                item {
                    // Shows the current default tip as text taken from the view model. The click
                    // is sent to onDefaultTipClicked with no argument, so the view model decides
                    // what happens next.
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            rowTitle = stringResource(R.string.pos_tips_settings_default_tip),
                            itemTitle = viewModel.defaultTipRateText,
                            isWithAlert = false,
                            onClick = {
                                viewModel.onDefaultTipClicked()
                            }
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }

                item {
                    // The help icon is tinted as secondary content and its click goes to
                    // onHintClicked.
                    Subheader(
                        SubheaderParams.create(
                            title = stringResource(R.string.pos_tips_settings_rates),
                            action = ClickableContent(
                                content = ActionButtonParams.Content.Icon(
                                    icon = IconParams(
                                        icon = R.drawable.control_help_circle,
                                        tint = QuameraColor.ContentSecondary
                                    )
                                ),
                                onClick = {
                                    viewModel.onHintClicked()
                                }
                            ),
                        )
                    )
                }

                // Adds one row per entry in listingSimpleParams. Each entry already carries its
                // own texts and click handler. If the list is empty, no rate rows appear, but the
                // subheader above is still shown.
                items(
                    items = viewModel.listingSimpleParams
                ) {
                    ListingBasicOption(
                        params = it,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }

            // The button stays disabled while saveEnabled is false, and onSaveClicked runs only
            // when it is enabled. The two padding calls add up to 16dp on each side, 16dp above
            // and 12dp below.
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                enabled = viewModel.saveEnabled,
                onClick = {
                    viewModel.onSaveClicked()
                },
            )
        }
    }
}
