package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.ActionMessageBinding
import ai.priledex.obfs.carousel.ActionMessageItem
import ai.priledex.chat.ItemActionHandler
import ai.priledex.chat.ItemClickHandler
import androidx.recyclerview.widget.RecyclerView

internal class ActionMessageViewHolder2(
    private val binding: ActionMessageBinding,
    private val onRetryButtonClick: ItemClickHandler,
    private val messageBubbleClicked: ItemActionHandler,
) : RecyclerView.ViewHolder(binding.root) {

    private val colors by lazy { Priledex.dependencies.colorsProvider.value }

    private val renderer by lazy { Priledex.dependencies.chatItemViewUtils.value }

    fun bind(item: ActionMessageItem) {
        // The listener is replaced on every bind, so a recycled holder reports the item it now
        // shows.
        binding.bubble.setOnClickListener { messageBubbleClicked.invoke(item) }
    }
}
