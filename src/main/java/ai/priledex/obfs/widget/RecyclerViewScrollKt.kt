/*
 * Direction helpers: positive means toward the end of the content, negative toward its start.
 */
package ai.priledex.obfs.widget

import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.canScrollDown(): Boolean {
    return canScrollVertically(1)
}

internal fun RecyclerView.canScrollUp(): Boolean {
    return canScrollVertically(-1)
}
