/*
 * Holds a video file row's context, binding and the play and retry handlers, with lazy providers
 * and no bind method. As a data class, its equality and hashCode compare all four constructor
 * values, not the row's identity.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.VideoFileItemBinding
import ai.priledex.chat.ItemClickHandler
import ai.priledex.chat.VideoUrlHandler
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

internal data class VideoFileItemViewHolder(
  val context: Context,
  val binding: VideoFileItemBinding,
  val onPlayVideoButtonClick: VideoUrlHandler,
  val onRetryButtonClick: ItemClickHandler,
) :
  RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved only on first access to value, not at construction.
     */
    val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { ai.priledex.Priledex.dependencies.chatItemViewUtils.value }
    val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { ai.priledex.Priledex.dependencies.colorsProvider.value }


  companion object {
    @JvmField
    val VIEW_TYPE = 0
  }
}
