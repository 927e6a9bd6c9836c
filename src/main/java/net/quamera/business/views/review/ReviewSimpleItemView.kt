/*
 * Renders one compact review row: a header with mark, name, avatar and date, a clipped review
 * body, an optional count label and a replied marker. Params.create derives the display fields
 * from a ReviewDetails, and assign pushes them into the binding. Most Params fields are nullable,
 * so a row can also be built directly with only id, review and mark.
 */
package net.quamera.business.views.review

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.databinding.ViewReviewSimpleItemBinding
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class ReviewSimpleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewReviewSimpleItemBinding = inflateView(R.layout.view_review_simple_item)

    fun assign(params: Params) {
        // Header
        binding.header.mark.setMark(params.mark)
        binding.header.name.text = params.userFullName
        // The avatar gets the small square thumbnail URL for the user's avatar, plus first and
        // last name, which the avatar view receives alongside the image URL.
        binding.header.avatar.setImageWithFirstAndLastName(ThumbnailsUtils.getThumbnailSmallSquareUrl(context, params.userAvatarUrl),
                params.userFirstName, params.userLastName)
        binding.header.date.text = params.dateText

        // Bottom
        binding.reviewCount.let { reviewCount ->
            reviewCount.setTextAndVisibility(params.reviewCountText)
            // The fourth argument is the 36dp dimension only when the count label is visible,
            // otherwise 0. It reads the visibility that setTextAndVisibility has just set, so that
            // call must stay first.
            binding.content.draw(
                    params.review,
                    params.maxLines,
                    params.fixedLines,
                    if (reviewCount.isVisible) resources.getDimensionPixelSize(R.dimen.width_36dp) else 0
            )
        }

        // In rows made by create, showReplied is already false unless the caller allowed it and
        // the review has reply content.
        binding.replied.isVisible = params.showReplied

        // The listener is set even when onClick is null. In that case a tap calls nothing.
        binding.root.setOnClickListener { params.onClick?.invoke() }
    }

    class Params(
            override val id: Int?,
            val review: String,
            val mark: Int,
            val userFullName: String? = null,
            val userFirstName: String? = null,
            val userLastName: String? = null,
            val userAvatarUrl: String? = null,
            val dateText: String? = null,
            val reviewCountText: String? = null,
            val maxLines: Int = 4,
            val fixedLines: Boolean = false,
            val showReplied: Boolean = true,
            override val onClick: ItemViewParamsOnClickListener? = null
    )  : AdapterItemViewParams() {
        companion object {

            /**
             * Maps a review into row Params. A missing review text becomes an empty string, a
             * missing user leaves all four user fields null, and the date always comes from the
             * localized medium format of the creation date.
             */
            fun create(reviewDetails: ReviewDetails, maxLines: Int, fixedLines: Boolean, showReplied: Boolean, onClick: () -> Unit, localizationHelperResolver: LocalizationHelperResolver): Params {
                val photos = reviewDetails.photos
                val id = reviewDetails.id
                val review = reviewDetails.review.orEmpty()
                val mark = reviewDetails.rank

                val user = reviewDetails.user
                val userFullName = user?.fullName
                val userFirstName = user?.firstName
                val userLastName = user?.lastName
                val userAvatarUrl = user?.avatar
                val dateText = localizationHelperResolver.formatMediumDate(reviewDetails.getCreatedOnAsDate())

                // The count label shows the number of photos in parentheses. For example, three
                // photos give "(3)". A null or empty photo list gives null.
                val reviewCountText = if (photos != null && photos.isNotEmpty()) "(${photos.size})" else null

                // The replied marker needs both the caller's flag and reply content that is
                // neither null nor empty.
                val isReplied = showReplied && !reviewDetails.replyContent.isNullOrEmpty()

                // The plain Kotlin lambda is wrapped in an ItemViewParamsOnClickListener so it
                // fits the onClick type that Params overrides from AdapterItemViewParams.
                return Params(id, review, mark, userFullName, userFirstName, userLastName, userAvatarUrl, dateText, reviewCountText, maxLines, fixedLines, isReplied, ItemViewParamsOnClickListener { onClick() })
            }
        }
    }

}
