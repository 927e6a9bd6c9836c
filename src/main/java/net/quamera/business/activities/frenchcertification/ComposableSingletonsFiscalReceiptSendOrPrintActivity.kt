/*
 * Keeps three prebuilt composable lambdas, one for each of the SendOriginal, SendDuplicate and
 * PrintDuplicate entry variants of FiscalReceiptSendOrPrintViewModel. Each lambda takes a view
 * model, calls start with its variant built from the same two string literals, and ignores its
 * Composer and Int arguments. The three differ only in which variant reaches start and in the key
 * each passes to composableLambdaInstance.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptSendOrPrintViewModel

/**
 * The suppression is needed because the Function3 type arguments in each cast are erased and go
 * unchecked at runtime.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsFiscalReceiptSendOrPrintActivity {
    internal val sendOriginalPreviewInit: Function3<FiscalReceiptSendOrPrintViewModel, Composer, Int, Unit> =
        composableLambdaInstance(-546298019, false) { viewModel: FiscalReceiptSendOrPrintViewModel, _: Composer, _: Int ->
            viewModel.start(
                FiscalReceiptSendOrPrintViewModel.EntryDataObject.SendOriginal(
                    "30",
                    "fiscal_receipt_uid"
                )
            )
        } as Function3<FiscalReceiptSendOrPrintViewModel, Composer, Int, Unit>

    /**
     * This lambda uses the same two literals as sendOriginalPreviewInit but wraps them in
     * SendDuplicate, so start receives the duplicate send variant.
     */
    internal val sendDuplicatePreviewInit: Function3<FiscalReceiptSendOrPrintViewModel, Composer, Int, Unit> =
        composableLambdaInstance(2001651486, false) { viewModel: FiscalReceiptSendOrPrintViewModel, _: Composer, _: Int ->
            viewModel.start(
                FiscalReceiptSendOrPrintViewModel.EntryDataObject.SendDuplicate(
                    "30",
                    "fiscal_receipt_uid"
                )
            )
        } as Function3<FiscalReceiptSendOrPrintViewModel, Composer, Int, Unit>

    /**
     * Only the variant changes again: the same literals are wrapped in PrintDuplicate, with a key
     * of its own.
     */
    internal val printDuplicatePreviewInit: Function3<FiscalReceiptSendOrPrintViewModel, Composer, Int, Unit> =
        composableLambdaInstance(254633695, false) { viewModel: FiscalReceiptSendOrPrintViewModel, _: Composer, _: Int ->
            viewModel.start(
                FiscalReceiptSendOrPrintViewModel.EntryDataObject.PrintDuplicate(
                    "30",
                    "fiscal_receipt_uid"
                )
            )
        } as Function3<FiscalReceiptSendOrPrintViewModel, Composer, Int, Unit>
}
