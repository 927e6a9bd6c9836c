/*
 * Holds one chat row made of a text bubble and a horizontally scrolling strip of quick-reply
 * buttons. The constructor sets up the button list. Binding an item attaches a click listener to
 * the bubble, and that listener passes the item to the supplied item-action handler. The other
 * dependencies are lazy, so the Priledex container is read only when they are first accessed.
 */
package ai.priledex.chat.bubble

import ai.priledex.chat.render.ColorsProviderLookup
import ai.priledex.obfs.binding.QuickButtonsBinding
import ai.priledex.obfs.carousel.ChatItem
import ai.priledex.chat.ItemActionHandler
import ai.priledex.chat.QuickButtonHandler
import ai.priledex.chat.quickreply.QuickButtonAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class QuickButtonsViewHolder constructor(
    internal val binding: QuickButtonsBinding,
    val onQuickButtonClick: QuickButtonHandler,
    val messageBubbleClicked: ItemActionHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both lazies read the global Priledex container on first access rather than at construction.
     */
    val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { ai.priledex.Priledex.dependencies.chatItemViewUtils.value }
    val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { ai.priledex.Priledex.dependencies.colorsProvider.value }

    companion object {
        internal const val VIEW_TYPE = 0
    }

    /**
     * Resolved on first access by calling ColorsProviderLookup as the lazy initializer.
     */
    private val bubbleDependencies by lazy(ColorsProviderLookup)

    private val dependencies by lazy(DependenciesProvider)

    init {
        binding.recyclerView.apply {
            // Fixed size lets the list skip a relayout of itself when the adapter's contents
            // change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter starts empty and keeps its default click listener.
            adapter = QuickButtonAdapter()
        }
    }

    /**
     * Binding content currently only means wiring the bubble's click.
     */
    fun bindContent(item: ChatItem) = bindItemClick(item)

    fun bindItemClick(item: ChatItem) {
        // Set again on every bind, because recycled holders would otherwise report the previously
        // bound item.
        binding.textMessageBubbleView.setOnClickListener { onItemClicked(item, it) }
    }

    private fun onItemClicked(item: ChatItem, view: View) {
        messageBubbleClicked(item)
    }
}
