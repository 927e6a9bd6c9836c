package net.quamera.business.activities.onlinebooking

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Row with a title and a right arrow; isActive is always false. Pass bottomLineVisible = false for
 * the last row so no divider is drawn under it.
 */
@Composable
private fun CustomListingBasicOption(text: String, bottomLineVisible: Boolean = true) {
    // The 16 dp horizontal padding sits outside the listing, so the arrow and divider are inset
    // from the screen edges.
    ListingBasicOption(
        params = ListingBasicOptionParams(
            title = text,
            rightIcon = ClickableContent(
                item = IconParams(
                    resId = R.drawable.control_right_arrow_small,
                    tintColor = QuameraColor.ContentSecondary,
                    backgroundParams = BackgroundParams.Color(
                        color = QuameraColor.ContentWhite,
                        borderParams = BorderParams(),
                    ),
                ),
            ),
            isActive = false,
            bottomLineVisible = bottomLineVisible,
        ),
        Modifier.padding(horizontal = 16.dp)
    )
}
