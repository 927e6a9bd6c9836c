/*
 * Holds two shared composable lambdas that feed a sample code into a verification code view model,
 * one stopping after entry and one also pressing continue.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileManualVerificationCodeViewModel

@Suppress("UNUSED")
internal object ComposableSingletonsGoogleBusinessProfileManualVerificationCodeActivity {
	/**
	 * onCodeChanged runs before onContinueClicked so that continuing acts on the entered code
	 * rather than the previous value.
	 */
	@Suppress("ktlint")
	internal var codeContinuedPreviewInit: @Composable (GoogleBusinessProfileManualVerificationCodeViewModel) -> Unit = 
			{ viewModel: GoogleBusinessProfileManualVerificationCodeViewModel ->
				viewModel.onCodeChanged("177332")
				viewModel.onContinueClicked()
			}
		private set
	/**
	 * Only enters the code, leaving the view model in the state just before continue is pressed.
	 */
	@Suppress("ktlint")
	internal var codeEnteredPreviewInit: @Composable (GoogleBusinessProfileManualVerificationCodeViewModel) -> Unit = 
			{ viewModel: GoogleBusinessProfileManualVerificationCodeViewModel ->
				viewModel.onCodeChanged("177332")
			}
		private set
}
