/*
 * Builds a white rounded card that shows one line of text and passes any tap on the card to a
 * callback you can set. Its height is always 1.21 times the width its parent offers.
 */
package net.quamera.business.views.venue

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.business.databinding.ViewVenueContractorReferralBinding
import net.quamera.business.utils.extensions.inflateView

class VenueContractorReferralView : LinearLayout {

    //
    // region Fields
    //
    var listener: (() -> Unit)? = null

    /**
     * Holds the layout binding; setText writes into its textView.
     */
    val binding = inflateView<ViewVenueContractorReferralBinding>(R.layout.view_venue_contractor_referral)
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
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.rounded_background_white_small)
        elevation = resources.getDimension(R.dimen.elevation)

        // The whole card is the tap target. The listener is read at click time, so it can be set
        // or swapped after construction, and a null listener makes taps do nothing.
        setOnClickListener {
            listener?.invoke()
        }
    }
    //
    // endregion Constructor
    //


    //
    // region Own Methods
    //

    fun setText(text: String?) {
        binding.textView.text = text
    }
    //
    // endregion Own Methods
    //

    //
    // Region View Override
    //
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = 1.21         // Height / width ratio
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // The offered width is used whatever its mode. For example, 300 px gives a height of 363
        // px (300 × 1.21), which is forced as EXACTLY while the width spec passes through
        // unchanged.
        val measuredHeight = (measuredWidth * ratio).roundToInt()
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY))
    }
    //
    // endregion View Override
    //
}
