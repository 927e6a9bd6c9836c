package ai.priledex.obfs.adapter

import ai.priledex.obfs.carousel.ChatListItem
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when their ids match and unchanged when they are equal.
 */
internal object ChatItemDiffCallback : DiffUtil.ItemCallback<ChatListItem>() {
    override fun areItemsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean =
        oldItem::class == newItem::class && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean = oldItem == newItem
}
