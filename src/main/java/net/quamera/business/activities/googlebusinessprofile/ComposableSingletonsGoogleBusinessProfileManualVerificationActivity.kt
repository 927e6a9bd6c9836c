/*
 * Holds shared composable lambdas for the manual verification screen. One renders an optional
 * alert inside animated content. The other two each take the view model and click one of its radio
 * options.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileManualVerificationViewModel
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams

@Suppress("UNUSED")
internal object ComposableSingletonsGoogleBusinessProfileManualVerificationActivity {
	@Suppress("ktlint")
	internal var alertContent: @Composable AnimatedContentScope.(AlertParams?) -> Unit = 
			{ alertParams: AlertParams? ->
				if (alertParams != null) {
					Alert(
						params = alertParams,
						modifier = Modifier.padding(top = 8.dp)
					)
				}
			}
		private set
	/**
	 * Index 2 clicks the third option, so optionsParams needs at least three entries with a
	 * non-null onClick, or the call throws.
	 */
	@Suppress("ktlint")
	internal var thirdOptionClickedPreviewInit: @Composable (GoogleBusinessProfileManualVerificationViewModel) -> Unit = 
			{ viewModel: GoogleBusinessProfileManualVerificationViewModel ->
				viewModel.optionsParams.value.get(2).listingBasicRadioParams.onClick!!()
			}
		private set
	/**
	 * Index 1 clicks the second option, with the same need for enough entries and a non-null
	 * onClick.
	 */
	@Suppress("ktlint")
	internal var secondOptionClickedPreviewInit: @Composable (GoogleBusinessProfileManualVerificationViewModel) -> Unit = 
			{ viewModel: GoogleBusinessProfileManualVerificationViewModel ->
				viewModel.optionsParams.value.get(1).listingBasicRadioParams.onClick!!()
			}
		private set
}
