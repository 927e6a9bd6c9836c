/*
 * Supplies two preview variants of the pending POS payments view model. Each variant comes from
 * the factory's mocked supplier with an empty initialization lambda.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.pos.PosPaymentsPendingViewModel

internal class PosPaymentsPendingPreviewProvider : QuameraPreviewProvider<PosPaymentsPendingViewModel>() {
	override fun provideValues(factory: MockedViewModelSupplierFactory<PosPaymentsPendingViewModel>): Sequence<@Composable (() -> PosPaymentsPendingViewModel)> =
		sequenceOf(
			factory.getMockedViewModelSupplier(
				viewModelInit = { },
			),
			factory.getMockedViewModelSupplier(
				viewModelInit = { },
			)
		)
}
