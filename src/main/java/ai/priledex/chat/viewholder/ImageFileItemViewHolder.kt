/*
 * Shows an image bubble. A local content URI takes priority over a remote URL, and when neither is
 * present the image view is hidden. Both visible branches apply the same center crop, a loading
 * tint from the author's bubble color and a background from the author's button color. Every
 * branch sets or clears the click listener.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.ImageFileBinding
import ai.priledex.obfs.carousel.ImageFileItem
import ai.priledex.chat.ImageUrlHandler
import ai.priledex.chat.ItemClickHandler
import ai.priledex.obfs.widget.setVisible
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

internal data class ImageFileItemViewHolder(
    val context: Context,
    val binding: ImageFileBinding,
    private val onImageClick: ImageUrlHandler,
    val onRetryButtonClick: ItemClickHandler,
) : RecyclerView.ViewHolder(binding.root) {

    val viewUtilsLazy: Lazy<ai.priledex.obfs.chatitem.ChatItemViewUtils> = lazy { ai.priledex.Priledex.dependencies.chatItemViewUtils.value }
    val colorsLazy: Lazy<ai.priledex.obfs.config.ColorsProvider> = lazy { ai.priledex.Priledex.dependencies.colorsProvider.value }

    private val colors get() = colorsLazy.value


    fun bindContent(item: ImageFileItem) = bind(item)

    fun bind(item: ImageFileItem) {
        when {
            // This is checked first, so an item with both fields loads the local content but
            // passes imageUrl to the click handler.
            item.contentUri != null -> {
                binding.imageWithLoadingView.apply {
                    loadContentUri(item.contentUri)
                    setScaleType(ImageView.ScaleType.CENTER_CROP)
                    setLoadingViewColorTint(colors.getBubbleColor(item.author))
                    setBackgroundColor(colors.getButtonColor(item.author))
                    // When imageUrl is null the image is still shown, but tapping it does nothing.
                    setOnClickListener { item.imageUrl?.let { image -> onImageClick.invoke(item, image) } }
                }.setVisible(true)
            }
            item.imageUrl != null -> {
                binding.imageWithLoadingView.apply {
                    loadImage(item.imageUrl)
                    setScaleType(ImageView.ScaleType.CENTER_CROP)
                    setLoadingViewColorTint(colors.getBubbleColor(item.author))
                    setBackgroundColor(colors.getButtonColor(item.author))
                    setOnClickListener { onImageClick.invoke(item, item.imageUrl) }
                }.setVisible(true)
            }
            else -> {
                binding.imageWithLoadingView.apply {
                    // Resetting to transparent and removing the listener keeps a recycled, hidden
                    // view from holding an earlier item's picture or action.
                    this.binding.imageView.setImageResource(android.R.color.transparent)
                    setOnClickListener(null)
                }.setVisible(false)
            }
        }
    }
}
