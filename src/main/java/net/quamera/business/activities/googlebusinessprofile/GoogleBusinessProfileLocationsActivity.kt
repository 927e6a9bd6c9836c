/*
 * Renders a screen of location cards driven by a GoogleBusinessProfileLocationsViewModel. The view
 * model's itemsParams and selectButtonText flows are collected as Compose state, so the list and
 * the bottom button redraw when they emit. The title and add-row description are read straight
 * from view model properties. Every click is passed to a view model method, except back, which
 * goes to the activity's backPressed.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationsViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The activity supplies only the composable body and binds the generic view model type of
 * BaseComposeViewModelActivity.
 */
class GoogleBusinessProfileLocationsActivity :
    BaseComposeViewModelActivity<GoogleBusinessProfileLocationsViewModel>() {

    /**
     * Passes the supplier to the base class unchanged; the PreviewParameter annotation lets
     * preview tooling provide a view model from GoogleBusinessProfileLocationsPreviewProvider.
     */
    @Composable
    override fun MainContent(@PreviewParameter(GoogleBusinessProfileLocationsPreviewProvider::class) viewModelSupplier: @Composable () -> GoogleBusinessProfileLocationsViewModel) =
        super.MainContent(viewModelSupplier)

    @Composable
    protected override fun MainContent(viewModel: GoogleBusinessProfileLocationsViewModel) {

        // One spacing value sets the title's side padding, the list's side padding and gaps, and
        // the primary button's side padding, so their edges line up.
        val spacing = 16.dp

        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // recomposes on each new value.
        val itemsParams by viewModel.itemsParams.collectAsStateWithLifecycle()
        val selectButtonText by viewModel.selectButtonText.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header title is null because the screen title is drawn as its own heading text
            // below the header.
            Header(
                HeaderParams(
                    leftIcon = ClickableContent(
                        IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ), onClick = ::backPressed
                    ),
                    title = null,
                    button = ClickableContent(
                        ActionButtonParams.Content.Text(stringResource(id = R.string.cancel)),
                        onClick = viewModel::onCancelClicked
                    ),
                )
            )

            // The first padding modifier adds 24dp only at the bottom, separating the title from
            // the list.
            Text(
                text = viewModel.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 24.dp)
                    .padding(horizontal = spacing),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL
            )

            // weight(1f) gives the list whatever height is left in the column. This keeps the
            // optional primary button visible below it instead of pushing it off screen.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = spacing),
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // No key is passed, so cards are tracked by position. Each card's look comes from
                // its own cardType.
                items(itemsParams) { itemParams ->
                    CardLayout(itemParams.cardType) {
                        ListingBasicOption(
                            params = itemParams.listingBasicOptionParams,
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                }

                // The add row is the last lazy item, so it scrolls with the cards and follows the
                // last one. With an empty itemsParams, it is the only row.
                item {
                    Row(
                        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // weight(1f) lets the description take the width the button leaves. The
                        // 8dp end padding keeps it clear of the button.
                        Text(
                            text = viewModel.addButtonDescriptionText,
                            modifier = Modifier
                                .weight(1f)
                                .padding(0.dp, 0.dp, 8.dp, 0.dp),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS
                        )
                        SecondaryButton(
                            content = ActionButtonParams.Content.TextWithIconLeft(
                                text = stringResource(id = R.string.google_business_profile_locations_add_button),
                                icon = IconParams(
                                    iconId = R.drawable.control_plus_small,
                                    iconTint = QuameraColor.ContentPrimary
                                )
                            ),
                            size = ActionButtonParams.Size.Medium,
                            onClick = viewModel::onAddButtonClicked
                        )
                    }
                }
            }

            // A null selectButtonText leaves out the primary button entirely, so the list fills
            // the space.
            selectButtonText?.let { text ->
                PrimaryButton(
                    text = text,
                    modifier = Modifier.padding(horizontal = spacing, vertical = 12.dp),
                    onClick = viewModel::onSelectButtonClicked
                )
            }
        }
    }
}
