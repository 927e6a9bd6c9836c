/*
 * Supplies design-time preview data for the payment methods screen, made of one mocked
 * PaymentMethodsViewModel built from POS settings that hold the mocked payment types.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.PaymentMethodsMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.PaymentMethodsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PaymentMethodsPreviewProvider : BasePreviewProvider<PaymentMethodsViewModel>(){
    /**
     * The factory turns an entry data object into a composable supplier of a mocked view model,
     * and each element of the returned sequence is one preview case.
     */
    override fun provideValues(factory: CommonPreviewProvider<PaymentMethodsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> PaymentMethodsViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                PaymentMethodsViewModel.EntryDataObject(
                        PosSettings(
                        paymentTypes = PaymentMethodsMocked.paymentTypes
                    )
                )
            )
        )
    }
}
