/*
 * Renders the receipt's second info block as one lazy list item from its first and following
 * lines. It has horizontal and bottom padding and no end-aligned text, unlike the header.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.FiscalReceiptSecondInfoItem(params: FiscalReceiptParams) {
    ReceiptInfo(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .padding(horizontal = 16.dp),
        firstLine = params.secondInfo.firstLine,
        nextLines = params.secondInfo.nextLines,
    )
}
