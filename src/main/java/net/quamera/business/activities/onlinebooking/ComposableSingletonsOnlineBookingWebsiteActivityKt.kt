/*
 * Holds one fixed setup lambda that starts an OnlineBookingWebsiteViewModel it receives, using an
 * EntryDataObject built with no arguments.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onlinebooking.OnlineBookingWebsiteViewModel

object ComposableSingletonsOnlineBookingWebsiteActivityKt {
  @JvmField
  internal val defaultPreviewInit: @Composable() (OnlineBookingWebsiteViewModel.() -> Unit) = @Composable {
    start(
        OnlineBookingWebsiteViewModel.EntryDataObject(),
    )
  }
}
