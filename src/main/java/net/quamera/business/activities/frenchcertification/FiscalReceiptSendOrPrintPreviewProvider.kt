/*
 * Supplies Compose preview values for FiscalReceiptSendOrPrintViewModel from the
 * FiscalReceiptMocked requests: one MockRequestsResolver is filled first and then shared by every
 * supplier the factory builds.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.FiscalReceiptMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptSendOrPrintViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class FiscalReceiptSendOrPrintPreviewProvider : BasePreviewProvider<FiscalReceiptSendOrPrintViewModel>() {

	override fun provideValues(
		factory: CommonPreviewProvider<FiscalReceiptSendOrPrintViewModel, Resolvers>.MockedViewModelSupplierFactory,
	): Sequence<@Composable () -> FiscalReceiptSendOrPrintViewModel> {
		val requestsResolver = MockRequestsResolver()
		// Mocking runs before the suppliers below are built; all three receive this same resolver
		// instance.
		FiscalReceiptMocked.mockRequests(requestsResolver)
		// The sequence holds three suppliers made with identical arguments and an empty
		// viewModelInit, so each preview entry starts from the same mocked requests.
		return sequenceOf(
			factory.getMockedViewModelSupplier(
				requestsResolver = requestsResolver,
				viewModelInit = {},
			),
			factory.getMockedViewModelSupplier(
				requestsResolver = requestsResolver,
				viewModelInit = {},
			),
			factory.getMockedViewModelSupplier(
				requestsResolver = requestsResolver,
				viewModelInit = {},
			),
		)
	}
}
