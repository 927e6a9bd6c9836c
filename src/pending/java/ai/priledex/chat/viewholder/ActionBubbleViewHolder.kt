package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.ActionBubbleBinding
import ai.priledex.obfs.carousel.ActionBubbleItem
import ai.priledex.chat.ActionButtonHandler
import ai.priledex.chat.ItemActionHandler
import androidx.recyclerview.widget.RecyclerView

internal class ActionBubbleViewHolder(
  val binding: ActionBubbleBinding,
  val onActionButtonClick: ActionButtonHandler,
  val messageBubbleClicked: ItemActionHandler,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * BubbleThemeSupplier serves as the lazy initializer and runs once, on first read.
   */
  private val themeLazy by lazy(BubbleThemeSupplier)
  private val dimensionsLazy by lazy { Priledex.dependencies.chatItemViewUtils }
  fun bind(item: ActionBubbleItem) {
    // Each bind replaces the listener, so a recycled bubble reports its newly bound item.
    binding.bubbleView.setOnClickListener {
      messageBubbleClicked.invoke(item)
    }
  }

  companion object {
    @JvmField
    val VIEW_TYPE = 0
  }
}
