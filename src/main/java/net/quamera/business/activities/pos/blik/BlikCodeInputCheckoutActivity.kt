/*
 * Checkout variant of the BLIK code entry screen. The activity keeps the base activity's rendering
 * and only ties it to a preview provider. That provider builds one shared entry object for a
 * transaction and returns three mocked view model suppliers. The suppliers differ only in the
 * validation state each one starts with, so every form state can be previewed on its own.
 */
package net.quamera.business.activities.pos.blik

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.pos.blik.BlikCodeInputCheckoutViewModel
import net.quamera.common.ui.forms.FormLayoutParams

class BlikCodeInputCheckoutActivity : BaseBlikCodeInputActivity<BlikCodeInputCheckoutViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(BlikCodeInputCheckoutPreviewProvider::class) viewModelSupplier: @Composable () -> BlikCodeInputCheckoutViewModel) {
        super.MainContent(viewModelSupplier)
    }
}

private class BlikCodeInputCheckoutPreviewProvider : BasePreviewProvider<BlikCodeInputCheckoutViewModel>() {
    /**
     * Each supplier in the returned sequence is rendered as a separate preview.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory): Sequence<@Composable () -> BlikCodeInputCheckoutViewModel> {
        // Shared by all preview states
        val entryDataObject = BlikCodeInputCheckoutViewModel.EntryDataObject(
            transactionId = null,
            transaction = PosTransaction(
                paymentRows = arrayListOf(PosPaymentRow(mode = PosPaymentRowMode.COMPLETE, amount = 120.0))
            ),
            transactionParams = PosTransactionParams()
        )
        // The three states are: no validation error, a generic "Error" message, and a "Wrong code"
        // message. Each error is set through viewModelInit on the mocked view model's
        // validationState.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                viewModelInit = {
                    validationState.value = FormLayoutParams.ValidationState.forError(
                        "Error"
                    )
                }
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                viewModelInit = {
                    validationState.value = FormLayoutParams.ValidationState.forError(
                        "Wrong code"
                    )
                }
            )
        )
    }
}
