/*
 * Image view that clips its content to its outline and always sets its height to three quarters of
 * its measured width.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

class WalkthroughCoverImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        clipToOutline = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = this.measuredWidth
        // Integer division happens first: a width of 1001 px gives 3003 / 4 = 750 px.
        val height = (width * 3 / 4).toFloat().roundToInt()
        // The height from super is replaced, so the height measure spec has no effect on the final
        // size.
        setMeasuredDimension(width, height)
    }
}
