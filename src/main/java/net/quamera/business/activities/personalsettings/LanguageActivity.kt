/*
 * Renders a language selection screen as a top-aligned column. The column holds a header with a
 * localized title and a back action, followed by a lazily composed, full-width list that draws
 * each entry of the view model's languagesListing as a padded ListingBasic row. The supplier
 * overload attaches SelectCountryPreviewProvider as its preview source and passes the supplier to
 * the base class unchanged.
 */
package net.quamera.business.activities.personalsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem

class LanguageActivity : BaseComposeViewModelActivity<LanguageViewModel>() {

    /**
     * Overrides only to annotate the parameter for previews; all behaviour comes from the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(SelectCountryPreviewProvider::class) viewModelSupplier: @Composable () -> LanguageViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: LanguageViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.select_language_title),
                    back = ClickableItem.Show { backPressed() }
                )
            )

            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // With a null key, the lazy list keys rows by position, so reordering the listing
                // rebinds rows by index rather than by item.
                items(
                    viewModel.languagesListing,
                    key = null
                ) { item ->
                    ListingBasic(
                        params = item,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }
        }
    }
}
