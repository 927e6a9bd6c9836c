/*
 * Supplies preview data for the receipt footer screen. Its single mocked view model is built from
 * an `EntryDataObject` whose `PosSettings` sets only `receiptFooterLine1`, to a placeholder
 * string.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.PosSettingsReceiptFooterViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PosSettingsReceiptFooterPreviewProvider :
    BasePreviewProvider<PosSettingsReceiptFooterViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PosSettingsReceiptFooterViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PosSettingsReceiptFooterViewModel> {
        // Each sequence element becomes one preview variant, so this yields exactly one.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                PosSettingsReceiptFooterViewModel.EntryDataObject(
                    posSettings = PosSettings(
                        receiptFooterLine1 = "TRANSACTION_FOOTER_LINE_1",
                    )
                )
            ),
        )
    }

}
