/*
 * Gives a booking status label a larger style: a rounded background, white semi-bold upper-case
 * text, a minimum height, padding and centred text.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.utils.ContextUtils

class LargeBookingStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BookingStatusView(context, attrs, defStyleAttr) {

    /**
     * Runs after BookingStatusView's own initialization, so these values replace any that it set
     * there.
     */
    init {
        setBackgroundResource(R.drawable.oval_corners_background_16dp)
        ContextUtils.setTextAppearance(this, context, R.style.TextMediumSemiBold)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setAllCaps(true)
        // This is only a minimum, so longer text can still make the view taller.
        minHeight = resources.getDimensionPixelSize(R.dimen.height_32dp)
        val padding = resources.getDimensionPixelSize(R.dimen.offset_24dp)
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.offset_4dp)
        setPadding(padding, paddingVertical, padding, paddingVertical)
        gravity = Gravity.CENTER
    }
}
