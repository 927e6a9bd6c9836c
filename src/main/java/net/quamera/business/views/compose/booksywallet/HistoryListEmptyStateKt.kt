/*
 * Shows the wallet history empty state. A mode selects the header and description string
 * resources, which are resolved and passed to the shared medium-size EmptyState with the elements
 * image. A private wrapper renders it for each mode the preview provider supplies.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams

@Composable
fun HistoryListEmptyState(
    mode: HistoryListEmptyStateMode,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with fillMaxWidth, so the empty state always spans the
    // available width whatever modifier is passed in.
    EmptyState(
        params = EmptyStateParams(
            mode = EmptyStateParams.Mode.Medium(
                texts = EmptyStateParams.Texts.HeaderAndDescription(
                    header = stringResource(mode.headerResId),
                    description = stringResource(mode.descriptionResId),
                )
            ),
            imageType = EmptyStateParams.ImageType.Elements,
        ),
        modifier = modifier.fillMaxWidth(),
    )
}

@Composable
private fun HistoryListEmptyStatePreview(
    @PreviewParameter(HistoryListEmptyStatePreviewProvider::class)
    mode: HistoryListEmptyStateMode,
) {
    // Each supplied mode is drawn with fixed outer padding: 16dp on the sides, 56dp above and 72dp
    // below.
    HistoryListEmptyState(
        mode = mode,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 56.dp, bottom = 72.dp),
    )
}
