/*
 * Defines a LinearLayout box that inflates its own layout and sets the image, title, description,
 * arrow and active badge from XML attributes. Code can later call setState to show the badge with
 * given text and color, or call hideArrow.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewOnlineBookingBoxBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class OnlineBookingBoxView : LinearLayout {
    /**
     * This property initializer runs after the super call and before the constructor body, so
     * binding is ready when the attributes are read.
     */
    private val binding =
        DataBindingUtils.inflateView<ViewOnlineBookingBoxBinding>(this, R.layout.view_online_booking_box)

    /**
     * Passes null attrs to the two-arg constructor, so both boolean flags take their default of
     * true and nothing is hidden.
     */
    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnlineBookingBoxView, 0, 0)
        // The image, title and description are touched only when their attribute is present,
        // otherwise the layout's own values stay.
        if (typedArray.hasValue(R.styleable.OnlineBookingBoxView_onlineBookingImage)) {
            binding.image.setImageResource(typedArray.getResourceId(R.styleable.OnlineBookingBoxView_onlineBookingImage, 0))
        }
        if (typedArray.hasValue(R.styleable.OnlineBookingBoxView_onlineBookingTitle)) {
            binding.title.text = typedArray.getString(R.styleable.OnlineBookingBoxView_onlineBookingTitle)
        }
        // The arrow and the badge default to visible, and only an explicit false hides them.
        if (!typedArray.getBoolean(R.styleable.OnlineBookingBoxView_onlineBookingArrowVisible, true)) {
            hideArrow()
        }
        if (!typedArray.getBoolean(R.styleable.OnlineBookingBoxView_onlineBookingActiveBadgeVisible, true)) {
            binding.active.visibility = GONE
        }
        if (typedArray.hasValue(R.styleable.OnlineBookingBoxView_onlineBookingDescription)) {
            binding.description.text = typedArray.getString(R.styleable.OnlineBookingBoxView_onlineBookingDescription)
        }
        // Recycled after the last read, since the TypedArray must not be used once released.
        typedArray.recycle()
    }

    fun setState(text: String?, color: ActiveView.Color?) {
        // Makes the badge visible again even if XML hid it, so a setState call overrides
        // onlineBookingActiveBadgeVisible set to false.
        binding.active.visibility = VISIBLE
        binding.active.setState(text, color)
    }

    fun hideArrow() {
        binding.arrow.visibility = GONE
    }
}
