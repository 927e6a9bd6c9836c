/*
 * Binds a generic file bubble. The progress bar tint depends on the item's author, and the
 * bubble's click handler is set or cleared from the ordinal of the download state. bindContent
 * only delegates to bindClickListener. The colors and renderer getters read lazies that resolve
 * from Priledex.dependencies the first time they are used.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.GenericFileBinding
import ai.priledex.obfs.carousel.EmptyState
import ai.priledex.obfs.carousel.GenericFileItem
import ai.priledex.chat.FileItemHandler
import ai.priledex.chat.ItemClickHandler
import android.content.Context
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

internal data class GenericFileItemViewHolder(
    val context: Context,
    val binding: GenericFileBinding,
    val onRetryButtonClick: ItemClickHandler,
    private val onOpenOrDownloadGenericFileButtonClick: FileItemHandler,
) : RecyclerView.ViewHolder(binding.root) {

    val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { ai.priledex.Priledex.dependencies.chatItemViewUtils.value }
    val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { ai.priledex.Priledex.dependencies.colorsProvider.value }
    val stringsLazy: Lazy<ai.priledex.obfs.config.StringsProvider> = lazy { ai.priledex.Priledex.dependencies.stringsProvider.value }

    private val colors get() = colorsLazy.value


    private val renderer get() = viewUtilsLazy.value

    /**
     * Returns a new bar from the renderer. It uses the sent-message upload tint when the author is
     * EmptyState and the incoming download tint for any other author.
     */
    fun createProgressBar(item: GenericFileItem): ProgressBar {
        return renderer.createProgressBar(
            context,

            when (item.author) {
                EmptyState -> {

                    colors.colorsConfig.sentMessageImageUploadLoadingColor
                }

                else -> {
                    colors.colorsConfig.incomingMessageDownloadFileLoadingColor
                }
            },
        )
    }

    fun bindContent(item: GenericFileItem) = bindClickListener(item)

    fun bindClickListener(item: GenericFileItem) {
        // Status entries 0 and 2 allow opening the file, entries 1 and 3 do not.
        when (item.downloadState.ordinal) {
            // Matching on the ordinal ties these branches to the declaration order of the state's
            // type, so reordering its entries changes which states can open the file.
            0, 2 -> {
                binding.messageBubbleView.setOnClickListener {
                    onOpenOrDownloadGenericFileButtonClick.invoke(item)
                }
            }
            // Ordinals outside 0 to 3 match no branch and keep whatever listener a recycled holder
            // had before.
            1, 3 -> {
                // Clearing the listener keeps a recycled bubble from opening a file of an earlier
                // item.
                binding.messageBubbleView.setOnClickListener(null)
            }
        }
    }
}
