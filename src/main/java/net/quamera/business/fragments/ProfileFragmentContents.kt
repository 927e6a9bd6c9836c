/*
 * Each function here turns a composable into an entry point that takes one argument. Six of them
 * pass the fragment together with a FocusRequester kept by remember. The other two draw a wallet
 * listing or a payments banner inside QuameraBizTheme, with the same 16 by 8 dp padding.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams

// The Compose contents ProfileFragment puts into its layout's ComposeViews.

@Composable
internal fun AddCoverContent(fragment: ProfileFragment) = CoverPhotoButton(fragment, remember { FocusRequester() })

/**
 * remember keeps one FocusRequester per call site, so the button gets the same requester on every
 * recomposition instead of a fresh one that would lose any focus request made earlier.
 */
@Composable
internal fun EditCoverContent(fragment: ProfileFragment) = EditProfileButton(fragment, remember { FocusRequester() })

@Composable
internal fun PreviewContent(fragment: ProfileFragment) = PreviewProfileButton(fragment, remember { FocusRequester() })

@Composable
internal fun ShareContent(fragment: ProfileFragment) = ShareProfileButton(fragment, remember { FocusRequester() })

/**
 * This follows the same pattern as the buttons above: the tile gets the fragment and a
 * FocusRequester that outlives recompositions.
 */
@Composable
internal fun StatsAndReportsContent(fragment: ProfileFragment) = StatsAndReportsTileContent(fragment, remember { FocusRequester() })

@Composable
internal fun DigitalFlyersContent(fragment: ProfileFragment) = DigitalFlyersProfileBox(fragment, remember { FocusRequester() })

@Composable
internal fun QuameraWalletContent(params: ListingBasicParams) {
    // The business theme is applied inside the content, so the listing picks up its colours and
    // typography without the hosting view supplying a theme.
    QuameraBizTheme {
        // The padding is outside ListingBasic, so it insets the whole listing by 16 dp on the
        // sides and 8 dp above and below.
        ListingBasic(params = params, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }
}

@Composable
internal fun PaymentsTileContent(params: MarketingBannerParams) {
    QuameraBizTheme {
        // This uses the same 16 by 8 dp insets as the wallet listing, so the two entries share
        // their horizontal edges.
        MarketingBanner(params = params, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }
}
