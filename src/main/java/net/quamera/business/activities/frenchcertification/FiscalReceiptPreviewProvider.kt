/*
 * Supplies one Compose preview value for FiscalReceiptViewModel: a fresh MockRequestsResolver is
 * filled by FiscalReceiptMocked, then passed to the factory, which returns the single composable
 * supplier in the sequence.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.FiscalReceiptMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class FiscalReceiptPreviewProvider : BasePreviewProvider<FiscalReceiptViewModel>() {

	override fun provideValues(
		factory: CommonPreviewProvider<FiscalReceiptViewModel, Resolvers>.MockedViewModelSupplierFactory,
	): Sequence<@Composable () -> FiscalReceiptViewModel> {
		// A new resolver is made on each call, so the requests mocked here live only in this
		// provider's suppliers.
		val requestsResolver = MockRequestsResolver()
		FiscalReceiptMocked.mockRequests(requestsResolver)
		// The empty viewModelInit runs no extra setup on the supplied view model.
		return sequenceOf(
			factory.getMockedViewModelSupplier(
				requestsResolver = requestsResolver,
				viewModelInit = {},
			),
		)
	}
}
