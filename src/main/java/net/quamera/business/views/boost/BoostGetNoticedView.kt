/*
 * Shows three "get noticed" conditions (cover photo, portfolio, reviews) in an inflated layout,
 * each with a status icon and description text, plus a details section the user can collapse.
 * Arrow and hint clicks go to an optional listener, and the show/hide control flips the details.
 * assign() rewrites every status field from a GetNoticedValues and then applies its expanded flag,
 * which replaces whatever the user last toggled.
 */
package net.quamera.business.views.boost

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewBoostGetNoticedBinding
import net.quamera.business.mvvm.base.data.GetNoticedValues
import net.quamera.business.utils.extensions.DataBindingUtils

class BoostGetNoticedView @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Clicks that arrive while this is null are dropped by the safe calls below.
     */
    var listener: BoostGetNoticedViewListener? = null
    var binding: ViewBoostGetNoticedBinding

    init {
        // The binding must be assigned before hideDetails and the click handlers run, because both
        // dereference it.
        binding = DataBindingUtils.inflateView(
            this,
            R.layout.view_boost_get_noticed
        )
        // Details start collapsed, so the toggle's label and arrow match the hidden section from
        // the first frame.
        hideDetails()
        binding.coverPhotoArrow.setOnClickListener { listener?.onVenuePhotosClicked() }
        binding.portfolioArrow.setOnClickListener { listener?.onPortfolioClicked() }
        binding.reviewsHint.setOnClickListener { listener?.onReviewsClicked() }
        binding.showHideDetails.setOnClickListener {
            // The expanded state lives only in the details view's visibility, so the toggle and
            // assign() both read and write that same state.
            if (binding.details.visibility == View.VISIBLE) hideDetails()
            else showDetails()
        }
    }

    /**
     * GONE removes the section from layout, and the label and arrow are switched with it so they
     * always match the visibility.
     */
    private fun hideDetails() {
        binding.details.visibility = View.GONE
        binding.showHideDetails.setText(R.string.show_details)
        // Only the right (end) drawable slot is set; passing 0 leaves the other three sides
        // without a drawable.
        binding.showHideDetails.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.arrow_bottom_small_gray,
            0
        )
    }

    private fun showDetails() {
        binding.details.visibility = View.VISIBLE
        binding.showHideDetails.setText(R.string.hide_details)
        binding.showHideDetails.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.arrow_top_small_gray,
            0
        )
    }

    /**
     * Each condition is set on its own: when met, it shows the success icon and the completed
     * text; otherwise it clears the icon and shows the instruction text. Every field is
     * overwritten, so repeated calls leave no stale state.
     */
    fun assign(values: GetNoticedValues) {
        with(binding) {
            active.setState(values.statusText, values.statusColor)
            description.text = values.descriptionText
            if (values.isCoverPhotoConditionMet) {
                coverPhotoStatus.setImageResource(R.drawable.icon_success)
                coverPhotoImageDescriptionView.text = resources.getText(R.string.completed)
            } else {
                // Resource id 0 clears the image, so an unmet condition shows no icon instead of a
                // leftover success mark.
                coverPhotoStatus.setImageResource(0)
                coverPhotoImageDescriptionView.text =
                    resources.getText(R.string.boost_upload_cover_photo_dsc)
            }

            if (values.isPortfolioConditionMet) {
                portfolioStatus.setImageResource(R.drawable.icon_success)
                portfolioImageDescriptionView.text = resources.getText(R.string.completed)
            } else {
                portfolioStatus.setImageResource(0)
                portfolioImageDescriptionView.text =
                    resources.getText(R.string.boost_upload_portfolio_photo_dsc)
            }

            if (values.isReviewsConditionMet) {
                reviewsStatus.setImageResource(R.drawable.icon_success)
                reviewsDescriptionView.text = resources.getText(R.string.completed)
            } else {
                reviewsStatus.setImageResource(0)
                reviewsDescriptionView.text = resources.getText(R.string.boost_get_reviews_dsc)
            }

            // This overrides any expand or collapse the user did since the last call.
            if (values.expanded) showDetails() else hideDetails()
        }
    }

    interface BoostGetNoticedViewListener {
        fun onPortfolioClicked()
        fun onVenuePhotosClicked()
        fun onReviewsClicked()
    }
}
