/*
 * Holds one prebuilt composable lambda that starts a given FiscalReceiptViewModel with an
 * EntryDataObject built from an empty string, and ignores its Composer and Int arguments.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel

/**
 * The suppression covers the cast to Function3, whose type arguments are erased and cannot be
 * checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsFiscalReceiptActivity {
    // Mocked view model supplier used by previews
    internal val emptyUidPreviewInit: Function3<FiscalReceiptViewModel, Composer, Int, Unit> =
        composableLambdaInstance(-2071347409, false) { viewModel: FiscalReceiptViewModel, _: Composer, _: Int ->
            viewModel.start(
                FiscalReceiptViewModel.EntryDataObject("")
            )
        } as Function3<FiscalReceiptViewModel, Composer, Int, Unit>
}
