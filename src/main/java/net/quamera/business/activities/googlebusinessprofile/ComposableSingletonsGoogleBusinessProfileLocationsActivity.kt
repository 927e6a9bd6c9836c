/*
 * Holds one shared composable lambda that puts a locations view model into the state reached by
 * clicking the second listed location.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationsViewModel

@Suppress("UNUSED")
internal object ComposableSingletonsGoogleBusinessProfileLocationsActivity {
	/**
	 * Index 1 is the second item, so itemsParams must hold at least two entries and that item's
	 * onClick must be non-null; otherwise get throws IndexOutOfBoundsException or !! throws
	 * NullPointerException.
	 */
	@Suppress("ktlint")
	internal var secondLocationClickedPreviewInit: @Composable (GoogleBusinessProfileLocationsViewModel) -> Unit = 
			{ viewModel: GoogleBusinessProfileLocationsViewModel ->
				viewModel.itemsParams.value.get(1).listingBasicOptionParams.onClick!!()
			}
		private set
}
