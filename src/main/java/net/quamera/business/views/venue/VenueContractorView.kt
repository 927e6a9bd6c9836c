/*
 * Shows one contractor as a card with a name, a category, a square photo, and either an action
 * button or a rewarded badge, all taken from a ContractorData value. assign stores that value and
 * redraws the card. The button's click handler reads the stored value back and passes it to
 * buttonListener, so clicks report nothing until assign has run. The card's height is fixed at
 * 1.21 times the offered width.
 */
package net.quamera.business.views.venue

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.business.databinding.ViewVenueContractorBinding
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.venue.VenueContractorsViewModel
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.inflateView

class VenueContractorView : LinearLayout {

    //
    // region Fields
    //
    val binding = inflateView<ViewVenueContractorBinding>(R.layout.view_venue_contractor)
    //
    // endregion Fields
    //


    //
    // region Constructor
    //
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.rounded_background_white_small)
        elevation = resources.getDimension(R.dimen.elevation)
        clipToOutline = true

        // Clicks are ignored if assign has not been called yet or if no buttonListener is set. The
        // data sent is whatever assign last stored.
        binding.button.setOnClickListener {
            contractorData?.let {
                buttonListener?.invoke(it)
            }
        }
    }
    //
    // endregion Constructor
    //


    //
    // region Data
    //
    var contractorData: VenueContractorsViewModel.ContractorData? = null

    var buttonListener: ((contractorData: VenueContractorsViewModel.ContractorData) -> Unit)? = null
    //
    // endregion Data
    //


    //
    // region Own Method
    //
    fun assign(contractorData: VenueContractorsViewModel.ContractorData) {
        // Stored first so that a later click sends the data this card now shows, not data from an
        // earlier assign.
        this.contractorData = contractorData

        binding.nameView.text = contractorData.nameText
        binding.categoryView.text = contractorData.categoryText
        GlideModule.load(
            context,
            ThumbnailsUtils.getThumbnailSquareUrl(context, contractorData.photoUrl),
            binding.photoView
        )
        // The alpha comes from the data, so the photo's opacity is decided by whoever builds
        // ContractorData.
        binding.photoView.alpha = contractorData.photoAlpha

        // Both optional widgets are hidden first, so a state from a previous assign cannot carry
        // over. The when below then shows at most one of them.
        binding.button.visibility = View.GONE
        binding.rewardedView.visibility = View.GONE

        val buttonState = contractorData.buttonState
        when (buttonState) {
            is VenueContractorsViewModel.ContractorButtonState.Button -> {
                binding.button.visibility = View.VISIBLE
                binding.button.text = buttonState.buttonText

                // A disabled button is also marked activated, which gives its drawable state a
                // separate look. Enabling the button clears that mark again.
                if (buttonState.enabled) {
                    binding.button.isEnabled = true
                    binding.button.isActivated = false
                } else {
                    binding.button.isEnabled = false
                    binding.button.isActivated = true
                }
            }
            // In the rewarded case the button stays hidden and only the badge is shown.
            VenueContractorsViewModel.ContractorButtonState.Rewarded -> {
                binding.rewardedView.visibility = View.VISIBLE
            }
        }
    }
    //
    // endregion Own Method
    //


    //
    // Region View Override
    //
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = 1.21         // Height / width ratio
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // For example, an offered width of 200 px gives a height of 242 px (200 × 1.21).
        val measuredHeight = (measuredWidth * ratio).roundToInt()
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY))
    }
    //
    // endregion View Override
    //
}
