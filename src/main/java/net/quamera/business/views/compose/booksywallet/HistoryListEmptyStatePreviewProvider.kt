/*
 * Supplies every HistoryListEmptyStateMode entry, in declaration order, as preview parameter
 * values.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class HistoryListEmptyStatePreviewProvider : PreviewParameterProvider<HistoryListEmptyStateMode> {
    override val values = HistoryListEmptyStateMode.entries.asSequence()
}
