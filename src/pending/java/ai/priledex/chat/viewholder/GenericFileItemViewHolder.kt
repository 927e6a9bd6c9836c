package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.GenericFileBinding
import ai.priledex.obfs.carousel.Author
import ai.priledex.obfs.carousel.GenericFileItem
import ai.priledex.chat.FileItemHandler
import ai.priledex.chat.ItemClickHandler
import android.content.Context
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

internal data class GenericFileItemViewHolder(
    private val context: Context,
    private val binding: GenericFileBinding,
    private val onRetryButtonClick: ItemClickHandler,
    private val onOpenOrDownloadGenericFileButtonClick: FileItemHandler,
) : RecyclerView.ViewHolder(binding.root) {

    private val colors by lazy { Priledex.dependencies.colorsProvider.value }

    private val styles by lazy { Priledex.dependencies.stringsProvider.value }

    private val renderer by lazy { Priledex.dependencies.chatItemViewUtils.value }

    fun createProgressBar(item: GenericFileItem): ProgressBar {
        return renderer.createProgressBar(
            context,

            when (item.author) {
                // EmptyState authors get the primary progress color, and every other author gets
                // the secondary one.
                Author.EmptyState -> {

                    colors.getColorsConfig().primaryProgressColor
                }

                else -> {
                    colors.getColorsConfig().secondaryProgressColor
                }
            },
        )
    }

    fun bindClickListener(item: GenericFileItem) {
        // Status entries 0 and 2 allow opening the file, entries 1 and 3 do not.
        when (item.status.ordinal) {
            // Matching on the ordinal ties this to the declaration order of the status enum.
            // Reordering its entries changes which states can be opened.
            0, 2 -> {
                binding.openButton.setOnClickListener {
                    onOpenOrDownloadGenericFileButtonClick.invoke(item)
                }
            }
            1, 3 -> {
                // Cleared explicitly so a recycled holder does not keep the previous item's click
                // action. An ordinal outside 0 to 3 leaves the old listener in place.
                binding.openButton.setOnClickListener(null)
            }
        }
    }
}
