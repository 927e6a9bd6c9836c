/*
 * Holds one prebuilt composable lambda that starts a given PaymentsFiscalReceiptsViewModel with an
 * EntryDataObject built from fixed values, and ignores its Composer and Int arguments.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptsViewModel

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsPaymentsFiscalReceiptsActivity {
    /**
     * EntryDataObject receives the string April plus null for its second and third arguments, so
     * those two parameters must accept null for this to compile.
     */
    internal val aprilPreviewInit: Function3<PaymentsFiscalReceiptsViewModel, Composer, Int, Unit> =
        composableLambdaInstance(-821949605, false) { viewModel: PaymentsFiscalReceiptsViewModel, _: Composer, _: Int ->
            viewModel.start(
                PaymentsFiscalReceiptsViewModel.EntryDataObject(
                    "April",
                    null,
                    null
                )
            )
        } as Function3<PaymentsFiscalReceiptsViewModel, Composer, Int, Unit>
}
