/*
 * Binds a section header row: horizontal margins, padding, the author name and avatar, and a
 * timestamp label. Layout sizes and colors come from two lazily resolved providers. The padding
 * depends on whether a timestamp or an author is shown. The timestamp is shown as a time for today
 * and as a date otherwise.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.ReceivedMessageBinding
import ai.priledex.obfs.carousel.AuthorDetails
import ai.priledex.obfs.carousel.NoAuthor
import ai.priledex.obfs.carousel.SectionHeaderItem
import ai.priledex.obfs.datetime.TimestampFormats
import ai.priledex.obfs.widget.dpToPx
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import java.util.Calendar

internal class ReceivedMessageViewHolder(val binding: ReceivedMessageBinding) :
  RecyclerView.ViewHolder(binding.root) {
  private val dimensionsLazy by lazy { Priledex.dependencies.chatItemViewUtils.value }
  private val colorsLazy by lazy { Priledex.dependencies.colorsProvider.value }

  fun bind(item: SectionHeaderItem) {
    // The margins are set again on each bind, and the params are assigned back so the view picks
    // up the change.
    binding.root.run {
      val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
      layoutParams.marginStart = dimensionsLazy.horizontalMargin
      layoutParams.marginEnd = dimensionsLazy.horizontalMargin
      this.layoutParams = layoutParams
    }
    // With a timestamp shown or an AuthorDetails author, the padding is 10dp top and 6dp bottom;
    // otherwise it is 8dp top and 0 bottom.
    val (topPadding, bottomPadding) = when {
      item.showTimestamp || item.authorInfo is AuthorDetails -> 10.dpToPx to 6.dpToPx
      else -> 8.dpToPx to 0
    }
    binding.root.setPadding(
      0,
      topPadding,
      0,
      bottomPadding
    )

    // NoAuthor hides the author block and clears the name and avatar URL, so the previous row's
    // author doesn't remain.
    val (authorName, avatarUrl, isAuthorVisible) = when (val authorInfo = item.authorInfo) {
      NoAuthor -> Triple(null, null, false)
      is AuthorDetails -> Triple(authorInfo.name, authorInfo.avatarUrl, true)
    }

    binding.authorLinearLayout.isVisible = isAuthorVisible

    binding.nameTextView.text = authorName
    binding.nameTextView.setTextColor(colorsLazy.colorsConfig.messageAuthorNameTextColor)
    // The avatar is visible only for a non-blank URL, but load still runs for null or blank
    // values, so the image is replaced on each bind.
    binding.imageView.isVisible = avatarUrl.isNullOrBlank().not()

    binding.imageView.load(avatarUrl) {
      crossfade(true)
      transformations(CircleCropTransformation())
    }
    // The text below is set even when the label is hidden.
    binding.dateTimeTextView.isVisible = item.showTimestamp

    val timestamp = item.timestamp
    val currentTimeMillis = System.currentTimeMillis()
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    // If the timestamp falls on the same day as now, timeFormat is used; for example, a message
    // from yesterday is formatted with dateFormat.
    val format = if (TimestampFormats.isSameDay(timestamp, currentTimeMillis)) {
      TimestampFormats.timeFormat
    } else {
      TimestampFormats.dateFormat
    }
    binding.dateTimeTextView.text = format.format(calendar.time)
    binding.dateTimeTextView.setTextColor(colorsLazy.colorsConfig.sectionDateTimeTextColor)
  }

  companion object {
    @JvmField
    val VIEW_TYPE = 0
  }
}
