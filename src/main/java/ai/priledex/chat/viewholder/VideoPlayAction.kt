/*
 * Forwards a play tap to the owner's onPlayVideoButtonClick with the item and its videoUrl, using
 * an empty string when the URL is null.
 */
package ai.priledex.chat.viewholder

import ai.priledex.obfs.carousel.VideoFileItem

internal class VideoPlayAction(
  private val owner: VideoFileItemViewHolder,
  private val item: VideoFileItem,
) : () -> Unit {
  override fun invoke() {
    owner.onPlayVideoButtonClick.invoke(item, item.videoUrl.orEmpty())
  }
}
