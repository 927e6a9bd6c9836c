/*
 * Binds a text message row: it asks the view utilities to align the bubble for the item's author,
 * then makes bubble taps report the item to messageBubbleClicked. The retry handler and colorsLazy
 * are stored but not used by bind.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.TextMessageBinding
import ai.priledex.obfs.carousel.TextMessageItem
import ai.priledex.chat.ItemActionHandler
import ai.priledex.chat.ItemClickHandler
import androidx.recyclerview.widget.RecyclerView

internal class TextMessageViewHolder(
  val binding: TextMessageBinding,
  val onRetryButtonClick: ItemClickHandler,
  val messageBubbleClicked: ItemActionHandler,
) :
  RecyclerView.ViewHolder(binding.root) {

    val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { ai.priledex.Priledex.dependencies.chatItemViewUtils.value }
    val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { ai.priledex.Priledex.dependencies.colorsProvider.value }

  /**
   * Delegates unchanged to bind.
   */
  fun bindContent(item: TextMessageItem) = bind(item)

  fun bind(item: TextMessageItem) {
    // Reading viewUtilsLazy.value here resolves the provider on the first bind.
    viewUtilsLazy.value.alignBubble(item.author, binding.root, binding.textMessageBubbleView)
    // The listener is replaced on each bind so taps report the current item.
    binding.textMessageBubbleView.setOnClickListener {
      messageBubbleClicked.invoke(item)
    }
  }

  companion object {
    @JvmField
    val VIEW_TYPE = 0
  }
}
