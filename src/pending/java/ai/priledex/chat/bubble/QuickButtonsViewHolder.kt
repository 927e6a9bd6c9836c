package ai.priledex.chat.bubble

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

    companion object {
        internal const val VIEW_TYPE = 0
    }

    private val bubbleDependencies by lazy(BubbleDependencyProvider)

    private val dependencies by lazy(DependenciesProvider)

    init {
        binding.recyclerView.apply {
            // Size stays fixed, so RecyclerView can skip relayout when the buttons change.
            setHasFixedSize(true)
            // Buttons scroll in a single horizontal row.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = QuickButtonAdapter()
        }
    }

    fun bindItemClick(item: ChatItem) {
        // Re-set on every bind so a recycled bubble reports its current item.
        binding.bubble.setOnClickListener { onItemClicked(item, it) }
    }

    private fun onItemClicked(item: ChatItem, view: View) {
        messageBubbleClicked(item)
    }
}
