/*
 * Connects an action-bubble row to its handler: each bind sets a click listener on the message
 * bubble that passes the bound item to messageBubbleClicked. The button handler and the lazy
 * providers are stored on the holder but are not read by bind.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.chat.render.ColorsProviderLookup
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

    val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { ai.priledex.Priledex.dependencies.chatItemViewUtils.value }
    val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { ai.priledex.Priledex.dependencies.colorsProvider.value }

  /**
   * The listener is replaced on each call, so a recycled row reports the item it was last bound
   * to.
   */
  fun bind(item: ActionBubbleItem) {
    binding.messageBubble.setOnClickListener {
      messageBubbleClicked.invoke(item)
    }
  }

  companion object {
    @JvmField
    val VIEW_TYPE = 0
  }
}
