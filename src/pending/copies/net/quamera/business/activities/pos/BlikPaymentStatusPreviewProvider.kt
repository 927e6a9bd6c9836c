/*
 * Gives design previews exactly one mocked BLIK status view model. Its request resolver has a last
 * receipt mocked through MockedTransactionHelper, and the view model is started with a default
 * EntryDataObject once it is built.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.pos.BlikPaymentStatusViewModel

internal class BlikPaymentStatusPreviewProvider :
	QuameraPreviewProvider<BlikPaymentStatusViewModel>() {

	override fun provideValues(
		factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<BlikPaymentStatusViewModel>
	): Sequence<@Composable () -> BlikPaymentStatusViewModel> = sequenceOf(
		factory.getMockedViewModelSupplier(
			mockRequestsResolver = with(MockedTransactionHelper) { MockRequestsResolver().mockLastReceipt() }
		) { viewModel ->
			viewModel.start(BlikPaymentStatusViewModel.EntryDataObject())
		}
	)
}
