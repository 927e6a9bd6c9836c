package net.quamera.business.activities.venuephotos

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel

/**
 * Holds one shared init lambda as a single value, so every preview that refers to it reuses the
 * same instance.
 */
object ComposableSingletonsVenuePhotosAndLogoActivity {
    /**
     * Starts the view model with an empty entry data object.
     */
    internal val defaultPreviewInit: @Composable VenuePhotosAndLogoViewModel.() -> Unit =
        {
            start(VenuePhotosAndLogoViewModel.EntryDataObject())
        }
}
