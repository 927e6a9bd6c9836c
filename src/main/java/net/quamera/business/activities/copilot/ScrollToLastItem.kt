package net.quamera.business.activities.copilot

import androidx.compose.foundation.lazy.LazyListState

// Targets an index past the item count so the list scrolls to its very end.
suspend fun LazyListState.scrollToLastItem() = this.animateScrollToItem(this.layoutInfo.totalItemsCount + 1)
