package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MaxHeightLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var maxHeight = Int.MAX_VALUE
        set(value) {
            field = value
            // Both calls are needed so a new cap takes effect on the next layout and draw pass.
            requestLayout()
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.AT_MOST

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val tempHeightMeasureSpec: Int
        // A larger or unbounded offer is clamped, and the mode becomes AT_MOST. For example, 800 offered
        // with maxHeight 500 measures as AT_MOST 500. The default, Int.MAX_VALUE, never clamps.
        if (heightSize > maxHeight || (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && maxHeight != Int.MAX_VALUE)) {
            tempHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode)
            super.onMeasure(widthMeasureSpec, tempHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
