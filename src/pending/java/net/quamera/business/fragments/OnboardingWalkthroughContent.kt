/*
 * Shows a rounded, sea-light tile inside the business theme that invites the user to reopen an
 * onboarding walkthrough. Title and description come from the walkthrough's reopen texts. Tapping
 * the tile hands the same walkthrough back to the fragment's guide-me handler.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.views.createForNavigationTile
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.theme.QuameraTheme

@Composable
internal fun OnboardingWalkthroughContent(walkthrough: Walkthrough, fragment: ProfileFragment) {
    QuameraBizTheme {
        // A null reopen title or button text becomes an empty string, so the tile still renders
        // with blank text. The outer padding spaces the tile from its neighbours, and the
        // background fills the area inside that padding. The inner horizontal padding keeps the
        // content away from the rounded edges.
        ListingBasic(ListingBasicParams.createForNavigationTile(
            title = walkthrough.reopenWalkthroughTitle.orEmpty(),
            description = walkthrough.reopenWalkthroughButton.orEmpty(),
            iconId = R.drawable.misc_light
        ) {
            // The trailing lambda is the tile's click handler.
            fragment.onWalkthroughGuideMeClicked(walkthrough)
        },
        modifier = Modifier
            .padding(vertical = 8.dp, horizontal = 12.dp)
            .background(color = QuameraTheme.colors.backgroundSeaLight, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp)
        )
    }
}
