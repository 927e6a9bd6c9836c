/*
 * Provides a stateless list-item lambda that draws a single Separator and serves as
 * separatorItem's body.
 */
package net.quamera.business.activities.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.quamera.common.ui.separator.Separator

internal object ComposableSingletonsCalendarFilterActivityKtSeparator {
    val content: @Composable LazyItemScope.() -> Unit = {
        Separator()
    }
}
