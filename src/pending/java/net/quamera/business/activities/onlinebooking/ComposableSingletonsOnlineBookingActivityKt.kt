package net.quamera.business.activities.onlinebooking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams

object ComposableSingletonsOnlineBookingActivityKt {
  @JvmField
  internal val lambda1881196452: @Composable() (AnimatedVisibilityScope.() -> Unit) = @Composable {
    Subheader(
     params  = SubheaderParams.create(
          stringResource(R.string.online_booking_quamera_partners),
          false,
      )
    )
  }

  @JvmField
  internal val lambda422627865: @Composable() (OnlineBookingViewModel.() -> Unit) = @Composable {
    // No entry values are passed here, so the view model always starts from defaults.
    start(
        OnlineBookingViewModel.EntryDataObject(),
    )
  }
}
