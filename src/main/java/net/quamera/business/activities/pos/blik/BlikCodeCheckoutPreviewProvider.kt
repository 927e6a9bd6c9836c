/*
 * Provides a single preview of the BLIK code checkout screen by starting a mocked
 * BlikCodeCheckoutViewModel inside the supplier's init block.
 */
package net.quamera.business.activities.pos.blik

import kotlin.sequences.sequenceOf

import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.pos.blik.BlikCodeCheckoutViewModel

internal class BlikCodeCheckoutPreviewProvider : QuameraPreviewProvider<BlikCodeCheckoutViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<BlikCodeCheckoutViewModel>
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // The first argument is null, and the transaction and its params come from their
            // no-argument constructors.
            start(BlikCodeCheckoutViewModel.EntryDataObject(null, PosTransaction(), PosTransactionParams()))
        }
    )
}
