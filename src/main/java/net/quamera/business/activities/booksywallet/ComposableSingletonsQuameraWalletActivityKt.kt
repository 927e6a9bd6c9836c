package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable

/**
 * A single object instance, so every caller shares one lambda rather than creating a new one.
 */
internal object ComposableSingletonsQuameraWalletActivityKt {
    // Composable content that draws nothing
    val emptyContent: @Composable () -> Unit = {}
}
