/*
 * Builds a horizontally scrolling row of action cards from an ActionsItem, one CarouselElementView
 * per element. bindActions rebuilds the row on every call: it clears the scroll content, adds and
 * wires one card per element, then measures every card at a fixed width and gives them all the
 * same size. Finally it scrolls back to the start, so a recycled holder shows only the current
 * item's cards, from the first one.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.CarouselItemBinding
import ai.priledex.obfs.carousel.ActionsItem
import ai.priledex.chat.ActionButtonHandler
import ai.priledex.chat.render.CarouselElementView
import ai.priledex.obfs.widget.DimensionUtils
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

internal class ActionsViewHolder(
    private val context: Context,
    private val itemBinding: CarouselItemBinding,
    private val onActionButtonClick: ActionButtonHandler,
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val actionSpacing = DimensionUtils.dpToPx(8)

    /**
     * Resolved from Priledex.dependencies on the first bind, then reused by this holder.
     */
    private val renderer by lazy { Priledex.dependencies.chatItemViewUtils.value }

    fun bindActions(renderWidth: Int, item: ActionsItem) {
        renderer.applyRootLayout(itemBinding.root)

        // Without this clear, repeated binds of a recycled holder would add cards to the ones
        // already there.
        itemBinding.horizontalScrollViewContent.removeAllViews()

        item.elements.forEachIndexed { index, action ->
            val isLast = index == item.elements.lastIndex
            val actionView = CarouselElementView(context).apply {
                bind(item.author, action)
                // The card's button callback is forwarded together with the whole item, so the
                // handler knows which actions row the button belongs to.
                onActionButtonClick = { button -> this@ActionsViewHolder.onActionButtonClick.invoke(item, button) }
            }
            itemBinding.horizontalScrollViewContent.addView(actionView)
            // The params are the ones the container supplies in addView; the cast assumes that
            // container type yields margin params.
            val layoutParams = actionView.layoutParams as ViewGroup.MarginLayoutParams
            // With three elements, the first two get an 8dp end margin and the last gets none, so
            // spacing appears only between cards.
            layoutParams.marginEnd = if (isLast) 0 else actionSpacing
            actionView.layoutParams = layoutParams
        }

        // Each element takes 78% of the available width; all get the height of the tallest one.
        val preferredElementWidth = (renderWidth * 0.78).toInt()
        // UNSPECIFIED lets each card report its natural height for the exact width given below.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED,
        )
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            preferredElementWidth,
            View.MeasureSpec.EXACTLY,
        )
        // Example: a renderWidth of 1000 gives a width of 780; card heights of 200, 350 and 300
        // make every card 350 tall.
        val preferredElementHeight = itemBinding.horizontalScrollViewContent.children.map {
            it.measure(widthMeasureSpec, heightMeasureSpec)
            it.measuredHeight
        }.maxOrNull()
        // The maximum is null only when there are no elements, and then there is nothing to
        // resize.
        if (preferredElementHeight != null) {
            itemBinding.horizontalScrollViewContent.children.forEach {
                it.updateLayoutParams {
                    height = preferredElementHeight

                    width = preferredElementWidth
                }
            }
        }
        itemBinding.horizontalScrollView.scrollTo(0, 0)
    }
}
