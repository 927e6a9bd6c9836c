/*
 * Renders a point-of-sale tax settings screen with Compose: a header with a back action, a
 * scrolling list and a save button below it. Every value shown and every tap handler comes from
 * PosSettingsTaxRatesViewModel. The list holds two fixed rows for the default service and product
 * taxes, then one row per entry in taxRateListingParams, then an add button shown only while
 * addTaxRateVisibility is true. The overload that takes a supplier hands it to the base activity,
 * while the overload that takes the view model builds the layout.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PosSettingsTaxRatesViewModel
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
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class PosSettingsTaxRatesActivity : BaseComposeViewModelActivity<PosSettingsTaxRatesViewModel>() {

    /**
     * Each tag is attached with Modifier.testTag, so UI tests can find the header, the list, the
     * add button and the save button.
     */
    object EspressoTestTags {
        const val HEADER = "pos_settings_tax_rates_header"
        const val LISTING = "pos_settings_tax_rates_listing"
        const val ADD_TAX_RATE = "pos_settings_tax_rates_add_tax_rate"
        const val SAVE = "pos_settings_tax_rates_save"
    }

    /**
     * The preview parameter annotation lets PosSettingsTaxRatesPreviewProvider supply a view model
     * for previews. The body does nothing but delegate to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PosSettingsTaxRatesPreviewProvider::class)
        viewModelSupplier: @Composable () -> PosSettingsTaxRatesViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * The layout reads the view model's properties directly, so it shows whatever values the view
     * model holds when it composes.
     */
    @Composable
    override fun MainContent(viewModel: PosSettingsTaxRatesViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The left button runs backPressed, and no other exit is wired here.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.pos_tax_settings_title),
                    leftButtonClick = ClickableItem.Show { backPressed() }
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )

            // weight(1f) gives the list all height the header and save button leave over. The save
            // button therefore stays fixed at the bottom instead of scrolling with the rows.
            LazyColumn(
                modifier = Modifier
                    .testTag(EspressoTestTags.LISTING)
                    .weight(1f)
            ) {
                // The same composable draws both default rows, and only the flag differs. The
                // services row comes first, and it alone draws a separator.
                item { ListingForDefaultTax(viewModel = viewModel, isDefaultForServices = true) }
                item { ListingForDefaultTax(viewModel = viewModel, isDefaultForServices = false) }
                // The spacer adds a 16dp gap between the two default rows and the list of tax
                // rates.
                item { Spacer(modifier = Modifier.height(16.dp)) }
                // No key is passed, so Lazy items are identified by position. Each entry is drawn
                // exactly as its params describe, with 16dp side padding.
                items(viewModel.taxRateListingParams) { params ->
                    ListingBasic(
                        params = params,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // When the flag is false, no item is added, so the list ends at the last tax rate.
                if (viewModel.addTaxRateVisibility) {
                    item {
                        TertiaryButton(
                            contentParams = ActionButtonParams.Content.TextWithIconLeft(
                                text = stringResource(id = R.string.pos_tax_settings_add_title),
                                iconParams = IconParams(resId = R.drawable.control_plus_small)
                            ),
                            tertiaryColor = ActionButtonParams.TertiaryColor.Black,
                            modifier = Modifier
                                .testTag(EspressoTestTags.ADD_TAX_RATE)
                                .padding(start = 16.dp, top = 12.dp),
                            onClick = viewModel::onAddTaxRateClicked
                        )
                    }
                }
            }

            // The button sits outside the LazyColumn and never scrolls. It stays disabled while
            // saveEnabled is false.
            PrimaryButton(
                text = stringResource(id = R.string.save),
                modifier = Modifier
                    .testTag(EspressoTestTags.SAVE)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                enabled = viewModel.saveEnabled,
                onClick = viewModel::onSaveClicked
            )
        }
    }

    /**
     * The flag picks the title, the value text, the click handler and the separator together. For
     * example, true gives pos_default_service_tax, defaultTaxForServicesText,
     * onDefaultTaxForServicesClicked and a separator. False gives pos_default_products_tax,
     * defaultTaxForProductsText, onDefaultTaxForProductsClicked and no separator.
     */
    @Composable
    fun ListingForDefaultTax(viewModel: PosSettingsTaxRatesViewModel, isDefaultForServices: Boolean) {
        ListingBasic(
            params = ListingBasicParams(
                verticalPadding = ListingVerticalPadding.Dp16,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                textsParams = TextsParams(
                    textParams0 = TextParams.Basic(
                        text = if (isDefaultForServices) stringResource(id = R.string.pos_default_service_tax)
                        else stringResource(R.string.pos_default_products_tax),
                        style = QuameraTextStyle.ParagraphM
                    ),
                    textParams1 = TextParams.Basic(
                        text = if (isDefaultForServices) viewModel.defaultTaxForServicesText
                        else viewModel.defaultTaxForProductsText,
                        style = QuameraTextStyle.LabelL
                    )
                ),
                rightContentParams = ClickableContent(
                    iconParams = IconParams(
                        resId = R.drawable.control_chevron_right_small,
                        tint = QuameraColor.ContentPrimary
                    )
                ),
                // only the services row (the first one) gets a separator below it
                showSeparator = isDefaultForServices,
                onClick = {
                    if (isDefaultForServices) viewModel.onDefaultTaxForServicesClicked()
                    else viewModel.onDefaultTaxForProductsClicked()
                }
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
