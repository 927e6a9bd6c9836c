/*
 * Defines two reusable composable lambdas for the Instagram online booking screen. The first draws
 * a padded listing row that offers to open Instagram. The second is a setup lambda that switches
 * an OnlineBookingInstagramViewModel it receives to the tab at index 1.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramViewModel
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

object ComposableSingletonsOnlineBookingInstagramActivityKt {
  /**
   * The row handles no taps itself because onClick is null, so any click handling must come from
   * the enclosing BoxScope content. With the bottom line hidden, no divider follows it. The 16 dp
   * horizontal padding applies to both sides.
   */
  @JvmField
  internal val openInstagramOptionContent: @Composable() (BoxScope.() -> Unit) = @Composable {
    ListingBasicOption(
      params  = ListingBasicOptionParams(
        textsParams  = TextsParams(
            line1  = TextParams.Basic(
                text  = stringResource(id  = R.string.online_booking_instagram_open_2),
                style  = QuameraTextStyle.LabelL
            )
        ),
        icon  = ClickableContent(
            IconParams(
                iconId  = R.drawable.brands_instagram,
                iconTint  = QuameraColor.Unspecified
            )
        ),
        endIcon  = IconParams(
            iconId  = R.drawable.control_link_out,
            iconTint  = QuameraColor.ContentPrimary
        ),
        bottomLineVisible  = false,
        onClick  = null
      ),
      modifier  = Modifier.padding(horizontal = 16.dp)
    )
  }

  /**
   * Selects index 1 through onTabSelected rather than setting state directly, so any logic inside
   * that method also runs.
   */
  @JvmField
  internal val secondTabPreviewInit: @Composable() (OnlineBookingInstagramViewModel.() -> Unit) = @Composable {
    onTabSelected(
        1
    )
  }
}
