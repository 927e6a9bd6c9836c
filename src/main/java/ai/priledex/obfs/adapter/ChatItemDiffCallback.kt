package ai.priledex.obfs.adapter

import ai.priledex.obfs.carousel.ChatItem2
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when their ids match and unchanged when they are equal.
 */
internal object ChatItemDiffCallback : DiffUtil.ItemCallback<ChatItem2>() {
    override fun areItemsTheSame(oldItem: ChatItem2, newItem: ChatItem2): Boolean =
        oldItem::class == newItem::class && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ChatItem2, newItem: ChatItem2): Boolean = oldItem == newItem
}
