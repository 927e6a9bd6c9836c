/*
 * Renders an announcement with a rounded, outlined background, colored text and a bubble fill
 * type. All colors come from the announcement entries of the colors provider, and each one is
 * resolved lazily, once per holder.
 */
package ai.priledex.chat.viewholder

import ai.priledex.Priledex
import ai.priledex.obfs.binding.TextItemBinding
import ai.priledex.obfs.carousel.TextItem
import ai.priledex.chat.render.BackgroundColorType
import ai.priledex.chat.render.FillColorType
import ai.priledex.obfs.widget.DimensionUtils
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView

internal class TextItemViewHolder(
    private val binding: TextItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each later value is read on first access and never refreshed, so config changes after that
     * are not seen by this holder.
     */
    private val colors by lazy { Priledex.dependencies.colorsProvider.value }
    private val backgroundColor by lazy { colors.colorsConfig.announcementBackgroundColor }
    private val borderColor by lazy { colors.colorsConfig.announcementStrokeColor }
    private val textColor by lazy { colors.colorsConfig.announcementTextColor }
    private val fillColorType: BackgroundColorType by lazy { FillColorType(colors.colorsConfig.announcementIconColor) }

    fun bind(item: TextItem) {
        // The background is built only on the first bind; it depends only on per-holder constants,
        // so later binds reuse it.
        if (binding.container.background == null) {
            binding.container.background = GradientDrawable().apply {
                // Corners of 12dp and a 1dp outline are converted to pixels for the current
                // display.
                cornerRadius = DimensionUtils.dpToPx(12).toFloat()
                setColor(ColorStateList.valueOf(backgroundColor))
                setStroke(DimensionUtils.dpToPx(1), ColorStateList.valueOf(borderColor))
            }
        }
        binding.textView.apply {
            text = item.text
            setTextColor(textColor)
        }
        // The same FillColorType instance is passed on every bind rather than built again.
        binding.bubbleView.setFillColorType(fillColorType)
    }
}
