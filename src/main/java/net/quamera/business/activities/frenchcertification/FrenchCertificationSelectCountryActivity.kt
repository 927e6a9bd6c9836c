/*
 * Renders the country picker as a sheet: a back-arrow header, a title, then a scrolling list built
 * from the view model's countryItemsParams. Each row shows the item's name and hands taps to that
 * item's own onClick, so what happens when a country is picked is decided by the view model, not
 * here. The protected overload takes composable view model suppliers from
 * FrenchCertificationSelectCountryPreviewProvider for previews and passes them to the base class.
 * The other overload draws the real content.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.frenchcertification.FrenchCertificationSelectCountryViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CustomFontScalePreviews

class FrenchCertificationSelectCountryActivity : BaseComposeViewModelActivity<FrenchCertificationSelectCountryViewModel>() {


    /**
     * Preview entry point: each supplier from the preview provider is handed unchanged to the base
     * implementation, with the preview annotations attached to this overload.
     */
    @CustomFontScalePreviews
    @Composable
    protected override fun MainContent(
        @PreviewParameter(FrenchCertificationSelectCountryPreviewProvider::class)
        viewModelSupplier: @Composable () -> FrenchCertificationSelectCountryViewModel,
    ) { super.MainContent(viewModelSupplier) }

    /**
     * Only countryItemsParams is read from the view model. With an empty list, just the header and
     * title appear.
     */
    @Composable
    override fun MainContent(viewModel: FrenchCertificationSelectCountryViewModel) {
        Sheet(
            headerParams = SheetHeaderParams(type = SheetHeaderParams.Type.Back(onBackClick = { backPressed() })),
            content = {
                Text(
                    text = stringResource(id = R.string.french_certification_country_title),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                )

                LazyColumn {
                    // No key is given, so rows are tracked by position. Each entry becomes one
                    // ListingBasic with its name in LabelL style.
                    items(viewModel.countryItemsParams) {
                        ListingBasic(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            params = ListingBasicParams(
                                mainTextsParams = TextsParams(TextParams.Basic(it.name, QuameraTextStyle.LabelL)),
                                onClick = it.onClick,
                            ),
                        )
                    }
                }
            },
        )
    }
}
