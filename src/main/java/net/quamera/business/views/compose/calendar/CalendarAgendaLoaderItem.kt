/*
 * Draws a loading indicator as one item of a lazy list.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.Loader

@Composable
fun LazyItemScope.CalendarAgendaLoaderItem() {
    // Padding sits outside the 48dp size, so the item takes 24 + 48 + 32 = 104dp of height.
    Loader(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 32.dp)
            .size(48.dp),
    )
}
