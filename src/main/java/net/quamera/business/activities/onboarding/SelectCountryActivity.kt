/*
 * Shows the country picker: a header with back navigation over a lazy list built from the view
 * model's listing, with each entry drawn according to its runtime type. Strings become section
 * labels, ListingBasicParams basic rows and ListingBasicOptionParams option rows. The listing is
 * read directly, not collected from a flow, so the list reflects it whenever this composable runs.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.SelectCountryViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class SelectCountryActivity : BaseComposeViewModelActivity<SelectCountryViewModel>() {

    object EspressoTestTags {
        const val HEADER = "select_country_header"
    }

    @Composable
    override fun MainContent(@PreviewParameter(SelectCountryPreviewProvider::class) viewModelSupplier: (@Composable () -> SelectCountryViewModel)) {
        // Forwards to the base implementation with this screen's preview provider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SelectCountryViewModel) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = getDefaultRootModifier(),
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.onboarding_select_country),
                    back = ClickableItem.Show { backPressed() },
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )

            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Read inside the LazyColumn builder, so the list is rebuilt from whatever listing
                // holds when the builder runs.
                val listing = viewModel.listing
                // No keys are given, so rows are identified by position. An entry of any type
                // other than the three checked produces an item with no content, since the when
                // has no else branch.
                items(listing) { item ->
                    when (item) {
                        is String -> {
                            Text(
                                text = item,
                                modifier = Modifier.padding(16.dp),
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.labelM,
                            )
                        }
                        is ListingBasicParams -> {
                            ListingBasic(params = item, modifier = Modifier.padding(horizontal = 16.dp))
                        }
                        is ListingBasicOptionParams -> {
                            ListingBasicOption(params = item, modifier = Modifier.padding(horizontal = 16.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Starts the view model with a default EntryDataObject.
 */
private val selectCountryStart: @Composable SelectCountryViewModel.() -> Unit = {
    start(SelectCountryViewModel.EntryDataObject())
}
