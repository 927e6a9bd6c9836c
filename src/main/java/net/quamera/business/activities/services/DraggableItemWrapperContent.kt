/*
 * Wraps item content in a Card whose elevation rises from 0 dp to 4 dp while the item is dragged,
 * and passes the same drag flag on to the content.
 */
package net.quamera.business.activities.services

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun draggableItemWrapperContent(
    content: @Composable (Boolean) -> Unit
): @Composable (Boolean) -> Unit = { isDragging ->
    Card(
        elevation = if (isDragging) 4.dp else 0.dp,
    ) {
        content(isDragging)
    }
}
