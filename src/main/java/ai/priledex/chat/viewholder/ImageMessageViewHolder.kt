/*
 * Shows an image message row as either a loaded image or a video thumbnail, depending on the
 * item's content type. Bind first hides both views, then sets up and shows the one that matches.
 * Click callbacks report the item together with the content URL. Colors come from the lazily
 * resolved ColorsProvider, reached through themeProvider.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.ImageMessageBinding
import ai.priledex.obfs.carousel.FileItem
import ai.priledex.obfs.carousel.ImageMessageItem
import ai.priledex.obfs.carousel.PollItem
import ai.priledex.chat.ActionButtonHandler
import ai.priledex.chat.ImageUrlHandler
import ai.priledex.chat.VideoUrlHandler
import ai.priledex.chat.applyMediaRatio
import ai.priledex.obfs.widget.setVisible
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

internal class ImageMessageViewHolder(
  val binding: ImageMessageBinding,
  val onPlayVideoButtonClick: VideoUrlHandler,
  val onImageClick: ImageUrlHandler,
  val onActionButtonClick: ActionButtonHandler,
) :
  RecyclerView.ViewHolder(binding.root) {
  val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { Priledex.dependencies.chatItemViewUtils.value }
  val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { Priledex.dependencies.colorsProvider.value }
  /**
   * These getters resolve the lazy values on first use, so the providers are only fetched once a
   * PollItem is bound.
   */
  private val themeProvider get() = colorsLazy.value
  private val dimensionsProvider get() = viewUtilsLazy.value

  /**
   * Delegates unchanged to bind.
   */
  fun bindContent(item: ImageMessageItem) = bind(item)

  fun bind(item: ImageMessageItem) {
    // Both views are hidden first so a recycled row never keeps the view from its previous content
    // type; content that is neither PollItem nor FileItem leaves both hidden.
    binding.imageWithLoadingView.setVisible(false)
    binding.videoThumbnailView.setVisible(false)

    when (val content = item.content) {
      is PollItem -> {
        binding.imageWithLoadingView.setScaleType(ImageView.ScaleType.CENTER_CROP)

        // The URL is captured from this bind's content, so each rebind replaces it.
        binding.imageWithLoadingView.setOnClickListener {
          onImageClick.invoke(item, content.url)
        }

        // The background takes the author's button color, while the loading indicator is tinted
        // with the author's bubble color.
        binding.imageWithLoadingView.setBackgroundColor(
          themeProvider.getButtonColor(item.author)
        )
        binding.imageWithLoadingView.setLoadingViewColorTint(
          themeProvider.getBubbleColor(item.author)
        )

        // The ratio is applied from item.position against the bubble's constraint layout before
        // the image load starts.
        binding.imageWithLoadingView.applyMediaRatio(
          item.position,
          binding.bubbleContentConstraintLayout
        )
        binding.imageWithLoadingView.loadImage(content.url)
        binding.imageWithLoadingView.setVisible(true)
      }

      is FileItem -> {
        // The play action reports the item together with the file content's URL.
        binding.videoThumbnailView.onPlayVideoAction = {
          onPlayVideoButtonClick.invoke(item, content.url)
        }

        binding.videoThumbnailView.applyMediaRatio(
          item.position,
          binding.bubbleContentConstraintLayout
        )
        binding.videoThumbnailView.setVisible(true)
      }
    }
  }

  companion object {
    @JvmField
    val VIEW_TYPE = 0
  }
}
