package net.quamera.business.views.compose.booksywallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.utils.mvvm.RealResourcesResolver

private class TransactionsSearchBadgesPreviewProvider :
    PreviewParameterProvider<@Composable () -> TransactionsSearchBadgesParams> {

    /**
     * Each value is a composable lambda because LocalContext.current can only be read during
     * composition, so the resolver is built when the preview renders.
     */
    override val values = sequenceOf(
        @Composable {
            // Every filter is off, so no badge is selected.
            TransactionsSearchBadgesParams.create(
                showNotActive = false,
                showPending = false,
                showCompleted = false,
                showExpired = false,
                onNotActiveClick = { },
                onPendingClick = { },
                onCompletedClick = { },
                onExpiredClick = { },
                onClearFiltersClick = { },
                RealResourcesResolver(LocalContext.current)
            )
        },
        @Composable {
            // Mixes selected and unselected badges, leaving only Completed off.
            TransactionsSearchBadgesParams.create(
                showNotActive = true,
                showPending = true,
                showCompleted = false,
                showExpired = true,
                onNotActiveClick = { },
                onPendingClick = { },
                onCompletedClick = { },
                onExpiredClick = { },
                onClearFiltersClick = { },
                RealResourcesResolver(LocalContext.current)
            )
        }
    )
}
