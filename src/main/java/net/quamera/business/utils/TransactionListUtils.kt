/*
 * Picks which transaction list screen to open from a cached flag and hands that screen's entry
 * data to the navigation callback supplied by the caller.
 */
package net.quamera.business.utils

import net.quamera.business.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptListViewModel
import net.quamera.business.mvvm.pos.PaymentsTransactionsListViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject

object TransactionListUtils {

    fun navigateToTransactionScreen(
        cachedValuesResolver: CachedValuesResolver,
        navigateTo: (baseEntryDataObject: BaseEntryDataObject) -> Unit
    ) {
        // When french_certification_enabled is set, the fiscal receipt list opens instead of the
        // payments transactions list.
        navigateTo(
            if (cachedValuesResolver.getFlag("french_certification_enabled"))
                PaymentsFiscalReceiptListViewModel.EntryDataObject()
            else
                PaymentsTransactionsListViewModel.EntryDataObject()
        )
    }
}
