package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// Placeholder cell that renders nothing
internal val FiscalReceiptEmptyCell: @Composable LazyGridItemScope.() -> Unit = { }
