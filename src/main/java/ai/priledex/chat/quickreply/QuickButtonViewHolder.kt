/*
 * Shows one quick-reply answer as a button and sends taps to the callback given at construction.
 * Each bind sets the caption, resets the click listener to the current answer and applies fresh
 * wrap-content layout params. The end margin leaves a gap between neighbouring buttons but none
 * after the last one.
 */
package ai.priledex.chat.quickreply

import ai.priledex.obfs.carousel.PollAnswerItem
import ai.priledex.chat.render.QuickButtonView
import ai.priledex.obfs.widget.DimensionUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class QuickButtonViewHolder(
    itemView: QuickButtonView,
    private val onQuickButtonClick: (PollAnswerItem) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * 8 dp converted to pixels once, when the holder is created.
     */
    private val buttonMargin = DimensionUtils.dpToPx(8)

    fun bind(isLast: Boolean, quickButton: PollAnswerItem) {
        (itemView as QuickButtonView).apply {
            buttonText = quickButton.caption
            // Replaced on each bind so a recycled view reports its current answer.
            setOnClickListener { onButtonClicked(quickButton, it) }
        }
        itemView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Zero for the last button, so the row has no trailing gap.
            marginEnd = if (isLast) 0 else buttonMargin
        }
    }

    private fun onButtonClicked(quickButton: PollAnswerItem, view: View) {
        onQuickButtonClick(quickButton)
    }
}
