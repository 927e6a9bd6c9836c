/*
 * Supplies a single preview of the add payout method screen from a mocked view model whose init
 * block is empty, so no entry data is started.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutMethodViewModel

internal class StripeAddPayoutMethodPreviewProvider : BasePreviewProvider<StripeAddPayoutMethodViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory):
            Sequence<@Composable () -> StripeAddPayoutMethodViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(viewModelInit = {  }),
        )
    }
}
