/*
 * Holds the state that FiscalReceiptList renders and builds it from compacted fiscal receipts. The
 * create factory turns each receipt into item params, giving every item the same click callback
 * and resolvers. The loader flag and the end-of-scroll callback pass through unchanged.
 */
package net.quamera.business.views.compose.frenchcertification

import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptCompacted
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver

/**
 * The defaults give an empty list, no loader and a no-op scroll callback, so a bare instance
 * renders nothing.
 */
data class FiscalReceiptListParams(
    val fiscalReceipts: List<FiscalReceiptListItemParams> = emptyList(),
    val showLoader: Boolean = false,
    val onScrolledToEnd: () -> Unit = {}
) {
    companion object {
        fun create(
            fiscalReceipts: List<FiscalReceiptCompacted>,
            onScrolledToEnd: () -> Unit,
            onItemClicked: ((String) -> Unit)?,
            showLoader: Boolean = false,
            localizationHelperResolver: LocalizationHelperResolver,
            resourcesResolver: ResourcesResolver,
            cacheResolver: CacheResolver,
        ): FiscalReceiptListParams {
            return FiscalReceiptListParams(
                fiscalReceipts = fiscalReceipts.map {
                    FiscalReceiptListItemParams.create(
                        fiscalReceiptCompacted = it,
                        onItemClicked = onItemClicked,
                        localizationHelperResolver = localizationHelperResolver,
                        resourcesResolver = resourcesResolver,
                        cacheResolver = cacheResolver,
                    )
                },
                showLoader = showLoader,
                onScrolledToEnd = onScrolledToEnd
            )
        }
    }
}
