/*
 * Shows fiscal receipts as a vertical lazy list built from FiscalReceiptListParams. It adds a
 * loader row at the bottom while showLoader is set, and reports through onScrolledToEnd when
 * scrolling nears the end.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd

@Composable
fun FiscalReceiptList(
    params: FiscalReceiptListParams,
    modifier: Modifier = Modifier
) {
    // The wrapper lambda is remembered keyed on params, so it is rebuilt only when an unequal
    // params value arrives. Because params is a data class, a different onScrolledToEnd lambda
    // also counts as a change.
    val listState = rememberLazyListStateWithOnScrolledToEnd(
        threshold = 3, onScrolledToEnd = remember(params) { { params.onScrolledToEnd() } }
    )
    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        items(params.fiscalReceipts) {
            FiscalReceiptListItem(params = it)
        }
        // The loader is emitted after all receipt rows, so it always sits last in the list.
        if (params.showLoader) {
            item(content = FiscalReceiptListLoader)
        }
    }
}

/**
 * The preview provider supplies composable factories, which are called here during composition.
 */
@Composable
private fun FiscalReceiptListPreview(
    @PreviewParameter(provider = FiscalReceiptListPreviewProvider::class)
    paramsSupplier: @Composable () -> FiscalReceiptListParams
) {
    FiscalReceiptList(params = paramsSupplier())
}
