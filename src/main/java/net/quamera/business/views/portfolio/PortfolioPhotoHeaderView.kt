/*
 * Shows a photo's like and comment counts, a comments title, an empty-comments layout and the
 * photo's description, plus a "more" button that reports taps to an optional callback. assign maps
 * a null photo or a null count to zero and sets visibilities from those values.
 */
package net.quamera.business.views.portfolio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPortfolioPhotoHeaderBinding
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.utils.extensions.DataBindingUtils

class PortfolioPhotoHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Property initialisers and init blocks run in declaration order, so this must come before
     * init, which uses binding.
     */
    val binding = DataBindingUtils.inflateView<ViewPortfolioPhotoHeaderBinding>(
        this,
        R.layout.view_portfolio_photo_header
    )

    /**
     * Read at click time, so it can be set after construction. While null, taps do nothing.
     */
    var moreClickListener: (() -> Unit)? = null

    init {
        binding.moreButton.setOnClickListener { moreClickListener?.invoke() }
    }

    fun assign(photo: Image?, commentsCount: Int?) {
        binding.apply {
            // A null photo or a null likesCount shows 0.
            likeCounterView.text = (photo?.likesCount ?: 0).toString()
            val commentsCountValue = commentsCount ?: 0
            commentCounterView.text = commentsCountValue.toString()
            // For a positive count, a count of 3 picks the plural form for 3 in the current locale
            // and formats 3 into it. A count of 0, which includes null, falls back to the plain
            // portfolio_comments title.
            commentsTitleView.text = if (commentsCountValue > 0) {
                resources.getQuantityString(
                    R.plurals.plural_comments,
                    commentsCountValue,
                    commentsCountValue
                )
            } else {
                resources.getText(R.string.portfolio_comments)
            }

            // The empty-comments layout shows only at 0 or below, so a null count also shows it.
            noCommentsLayout.visibility = if (commentsCountValue > 0) View.GONE else View.VISIBLE
            // Both a null and an empty description hide the view.
            descriptionView.visibility =
                if (photo?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            descriptionView.text = photo?.description
        }
    }
}
