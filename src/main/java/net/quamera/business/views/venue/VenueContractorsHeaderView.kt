/*
 * Draws the venue header: a cover image, the name, the address, and a row of back, preview, share
 * and edit buttons. Each button's click calls its matching nullable listener. The listener is read
 * at click time, so it can be set at any point, and a button with no listener does nothing.
 * applyWindowInsetTop moves the button row below the top system inset, and assign fills the text
 * and cover from a VenueData value.
 */
package net.quamera.business.views.venue

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewVenueContractorsHeaderBinding
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.venue.VenueContractorsViewModel
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.inflateView

class VenueContractorsHeaderView : RelativeLayout {

    //
    // region Fields
    //
    val binding = inflateView<ViewVenueContractorsHeaderBinding>(R.layout.view_venue_contractors_header)
    //
    // endregion Fields
    //


    //
    // region Constructor
    //
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The handlers are attached once here. Only the listener properties change afterwards.
     */
    init {
        binding.backButton.setOnClickListener {
            backButtonListener?.invoke()
        }
        binding.previewButton.setOnClickListener {
            previewButtonListener?.invoke()
        }
        binding.shareButton.setOnClickListener {
            shareButtonListener?.invoke()
        }
        binding.editButton.setOnClickListener {
            editButtonListener?.invoke()
        }
    }
    //
    // endregion Constructor
    //


    //
    // region Listeners
    //
    var backButtonListener: (() -> Unit)? = null
    var previewButtonListener: (() -> Unit)? = null
    var shareButtonListener: (() -> Unit)? = null
    var editButtonListener: (() -> Unit)? = null
    //
    // endregion Listeners
    //


    //
    // region Own Method
    //
    fun applyWindowInsetTop(insetTop: Int) {
        // This replaces all four paddings, so any left, right or bottom padding from the layout
        // becomes zero. Calling it again with a new inset overwrites the old one.
        binding.topButtonsLayout.setPadding(0, insetTop, 0, 0)
    }

    fun assign(venueData: VenueContractorsViewModel.VenueData?) {
        // A null VenueData changes nothing, so content from an earlier assign stays on screen.
        venueData?.let {
            binding.nameView.text = venueData.nameText
            binding.addressView.text = venueData.addressText
            GlideModule.load(
                context,
                ThumbnailsUtils.getThumbnailCoverUrl(context, venueData.photoUrl),
                binding.coverView
            )
            binding.coverView.alpha = venueData.photoAlpha

            // Uses GONE rather than INVISIBLE, so a hidden edit button takes up no space in the
            // row.
            binding.editButton.visibility = if (venueData.editVisible) View.VISIBLE else View.GONE
        }
    }
    //
    // endregion Own Method
    //
}
