/*
 * Holds one fixed setup lambda that starts an OnlineBookingInstagramChooseViewModel it receives,
 * using an EntryDataObject built with no arguments.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramChooseViewModel

object ComposableSingletonsOnlineBookingInstagramChooseActivityKt {
  @JvmField
  internal val defaultPreviewInit: @Composable() (OnlineBookingInstagramChooseViewModel.() -> Unit) = @Composable {
    start(
        OnlineBookingInstagramChooseViewModel.EntryDataObject(),
    )
  }
}
