/*
 * Holds two fixed composable lambdas for the online booking screen. One draws the partners
 * subheader inside an animated visibility block. The other starts an OnlineBookingViewModel it
 * receives.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams

object ComposableSingletonsOnlineBookingActivityKt {
  /**
   * The title is read with stringResource during composition, so it follows the current locale.
   */
  @JvmField
  internal val partnersSubheaderContent: @Composable() (AnimatedVisibilityScope.() -> Unit) = @Composable {
    Subheader(
     params  = SubheaderParams.create(
          stringResource(R.string.online_booking_quamera_partners),
          false,
      )
    )
  }

  /**
   * Runs with an existing view model as receiver and only calls start with a SETTINGS entry
   * source.
   */
  @JvmField
  internal val settingsEntryPreviewInit: @Composable() (OnlineBookingViewModel.() -> Unit) = @Composable {
    // The view model always starts as opened from the settings.
    start(
        OnlineBookingViewModel.EntryDataObject(AnalyticsConstants.OnlineBookingEntrySource.SETTINGS),
    )
  }
}
