/*
 * Supplies mocked view models for previews of the public email screen.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.onboarding.OnBoardingPublicEmailViewModel

class OnBoardingPublicEmailPreviewProvider : QuameraPreviewProvider<OnBoardingPublicEmailViewModel>() {

	override fun provideValues(
		factory: MockedViewModelSupplierFactory<OnBoardingPublicEmailViewModel>
	): Sequence<@Composable () -> OnBoardingPublicEmailViewModel> {
		// Two suppliers, each with an empty setup block, so the screen is previewed twice with the
		// mock's defaults.
		return sequenceOf(
			factory.getMockedViewModelSupplier { },
			factory.getMockedViewModelSupplier { }
		)
	}

}
