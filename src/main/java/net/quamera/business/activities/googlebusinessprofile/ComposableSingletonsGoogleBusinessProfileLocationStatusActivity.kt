/*
 * Holds one shared composable lambda that takes a location status view model and calls its
 * beBackToActivity, so whoever invokes it starts from that view model's back-to-activity state.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationStatusViewModel

@Suppress("UNUSED")
internal object ComposableSingletonsGoogleBusinessProfileLocationStatusActivity {
	@Suppress("ktlint")
	internal var backToActivityPreviewInit: @Composable (GoogleBusinessProfileLocationStatusViewModel) -> Unit = 
			{ viewModel: GoogleBusinessProfileLocationStatusViewModel ->
				viewModel.beBackToActivity()
			}
		/**
		 * The private setter leaves the lambda read-only outside this object, so every caller gets
		 * the same instance.
		 */
		private set
}
