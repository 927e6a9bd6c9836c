/*
 * Builds a screen with a header and three tappable rows for the logo, the cover photo and the
 * venue photos, each row passing its tap to a method on VenuePhotosAndLogoViewModel. The overload
 * taking a view model supplier only hands it to the base class, while the overload taking a view
 * model lays out the content. The header's back arrow calls backPressed.
 */
package net.quamera.business.activities.venuephotos

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.ClickableItem

internal class VenuePhotosAndLogoActivity : BaseComposeViewModelActivity<VenuePhotosAndLogoViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(VenuePhotosAndLogoPreviewProvider::class) viewModelSupplier: @Composable
        () -> VenuePhotosAndLogoViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: VenuePhotosAndLogoViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header sits outside the scrolling column, so it stays at the top while the rows
            // scroll.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.company_info_venue_photos_logo),
                    back = ClickableItem.Show(::backPressed),
                    description = stringResource(R.string.venue_photos_and_logo_description)
                )
            )
            // fillMaxSize takes the space left below the header, and verticalScroll keeps the rows
            // reachable when they don't fit.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows appear in call order: logo first, then cover photo, then venue photos.
                Option(
                    textId = R.string.logo,
                    onClick = viewModel::onLogoClicked
                )
                Option(
                    textId = R.string.cover_photo,
                    onClick = viewModel::onCoverPhotoClicked
                )
                Option(
                    textId = R.string.venue_photos,
                    onClick = viewModel::onVenuePhotosClicked
                )
            }
        }
    }

    /**
     * Turns a string resource id into a listing row with 16dp of horizontal padding, so all three
     * rows share the same look.
     */
    @Composable
    private fun Option(
        @StringRes textId: Int,
        onClick: () -> Unit
    ) {
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = stringResource(id = textId),
                onClick = onClick
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
    }
}
