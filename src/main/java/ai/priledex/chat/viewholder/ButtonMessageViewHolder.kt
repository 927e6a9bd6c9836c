/*
 * Binds an action message bubble by setting a click listener that reports the bound item;
 * bindStatus only delegates to bind.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.ActionMessageBinding
import ai.priledex.obfs.carousel.ActionMessageItem
import ai.priledex.chat.ItemActionHandler
import ai.priledex.chat.ItemClickHandler
import androidx.recyclerview.widget.RecyclerView

internal class ButtonMessageViewHolder(
    val binding: ActionMessageBinding,
    val onRetryButtonClick: ItemClickHandler,
    private val messageBubbleClicked: ItemActionHandler,
) : RecyclerView.ViewHolder(binding.root) {

    val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { ai.priledex.Priledex.dependencies.chatItemViewUtils.value }
    val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { ai.priledex.Priledex.dependencies.colorsProvider.value }



    fun bindStatus(item: ActionMessageItem) = bind(item)

    fun bind(item: ActionMessageItem) {
        // Each bind replaces the previous listener, so a recycled view reports the item from its
        // latest bind.
        binding.textMessageBubbleView.setOnClickListener { messageBubbleClicked.invoke(item) }
    }
}
