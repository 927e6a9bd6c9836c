/*
 * Shows the shared Loader component as one lazy-list item, set 16dp below whatever comes before
 * it.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.Loader

/**
 * Because fillMaxWidth fixes the width first, size(50.dp) can only set the height, so the loader
 * is full width and 50dp tall.
 */
internal val FiscalReceiptListLoader: @Composable LazyItemScope.() -> Unit = {
    Loader(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .size(size = 50.dp),
    )
}
