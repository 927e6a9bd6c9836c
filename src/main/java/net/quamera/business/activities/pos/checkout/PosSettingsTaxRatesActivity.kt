/*
 * Draws the point-of-sale tax settings screen in Compose. It reads every text, flag and list entry
 * from PosSettingsTaxRatesViewModel and sends each tap back to one of its handler methods. The
 * layout has a header with a back action, a scrolling list, and a Save button below the list. The
 * list shows the services default-tax row, then the products default-tax row, then a double
 * separator, one row per tax rate, and an optional add button. The screen keeps no state of its
 * own, so what it shows changes only when the view model's properties change.
 */
@file:JvmName("PosSettingsTaxRatesActivityViews")
package net.quamera.business.activities.pos.checkout

import androidx.annotation.VisibleForTesting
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
import net.quamera.business.mvvm.pos.checkout.PosSettingsTaxRatesViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class PosSettingsTaxRatesActivity : BaseComposeViewModelActivity<PosSettingsTaxRatesViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(PosSettingsTaxRatesPreviewProvider::class) viewModelSupplier: @Composable () -> PosSettingsTaxRatesViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PosSettingsTaxRatesViewModel) {
        // The root is a plain Column, so only the LazyColumn below scrolls and the header and Save
        // button stay in place.
        Column(modifier = getDefaultRootModifier(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.pos_tax_settings_title),
                    back = ClickableItem.Show(onClick = { backPressed() }),
                )
            )

            // The weight of 1f gives the list all height left over after the header and button,
            // which keeps Save at the bottom however many rates there are.
            LazyColumn(modifier = Modifier.weight(1f)) {
                item {
                    // true selects the services row. The call below with false gives the products
                    // row, so the two rows always appear in that order.
                    ListingForDefaultTax(viewModel, true)
                }
                item {
                    ListingForDefaultTax(viewModel, false)
                }
                item {
                    DoubleSeparator()
                }
                // Each params object is passed unchanged to ListingBasic, so its text, icons and
                // click handling all come from the view model. An empty list shows no rows between
                // the separator and the optional add button.
                items(viewModel.taxRateListingParams) { params ->
                    ListingBasic(params = params, modifier = Modifier.padding(horizontal = 16.dp))
                }
                // The add button is placed inside the list, so it scrolls with the rates rather
                // than staying fixed on screen.
                if (viewModel.addTaxRateVisibility) {
                    item {
                        TertiaryButton(
                            content = ActionButtonParams.Content.TextWithIconLeft(
                                text = stringResource(R.string.pos_tax_settings_add_title),
                                icon = IconParams(R.drawable.control_plus_small),
                            ),
                            color = ActionButtonParams.TertiaryColor.Black,
                            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                            onClick = { viewModel.onAddTaxRateClicked() },
                        )
                    }
                }
            }

            // Save is enabled only while viewModel.saveEnabled is true. The click is forwarded
            // without any check on this side.
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                enabled = viewModel.saveEnabled,
                onClick = { viewModel.onSaveClicked() })

        }
    }

    /**
     * Builds one default-tax row. A single flag picks the label resource, the value text from the
     * view model and the click handler, so all three always match. For example, false gives the
     * products label, defaultTaxForProductsText and onDefaultTaxForProductsClicked.
     */
    @Composable
    @VisibleForTesting
    internal fun ListingForDefaultTax(
        viewModel: PosSettingsTaxRatesViewModel,
        isDefaultForServices: Boolean,
    ) {
        ListingBasic(
            params = ListingBasicParams(
                verticalPadding = ListingVerticalPadding.Dp16,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = stringResource(
                            id = if (isDefaultForServices) R.string.pos_default_service_tax else R.string.pos_default_products_tax,
                        ),
                        style = QuameraTextStyle.ParagraphM,
                    ),
                    line2 = TextParams.Basic(
                        text = if (isDefaultForServices) viewModel.defaultTaxForServicesText else viewModel.defaultTaxForProductsText,
                        style = QuameraTextStyle.LabelL,
                    ),
                ),
                endIcon = ClickableContent(content = IconParams(R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary)),
                onClick = {
                    if (isDefaultForServices) {
                        // The flag is read inside the lambda, so each of the two rows calls only
                        // its own handler.
                        viewModel.onDefaultTaxForServicesClicked()
                    } else {
                        viewModel.onDefaultTaxForProductsClicked()
                    }
                },
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * Two separator lines close together, setting the default-tax rows apart from the rate list.
 */
@Composable
private fun DoubleSeparator() {
    // The 8dp of vertical padding surrounds the pair, and spacedBy(2.dp) puts a 2dp gap between
    // the two lines.
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Separator()
        Separator()
    }
}
