/*
 * Renders a register's open or closed state as a small centred, all-caps text badge. Params
 * bundles string, drawable and colour resource ids, with one factory for open and one for closed.
 * assign applies a Params; init sets the text style, padding and minimum height and then shows the
 * open state.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.utils.ContextUtils

class PosRegisterStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        ContextUtils.setTextAppearance(this, context, R.style.TextExtraExtraSmallSemiBold)
        // Equal horizontal padding on both sides and none vertically; minHeight keeps the badge
        // from collapsing below the height_20dp dimension.
        setPadding(resources.getDimensionPixelSize(R.dimen.offset_12dp), 0, resources.getDimensionPixelSize(R.dimen.offset_12dp), 0 )
        minHeight = resources.getDimensionPixelSize(R.dimen.height_20dp)
        gravity = Gravity.CENTER
        isAllCaps = true
        // Until a caller assigns other params, the badge shows the open style.
        assign(Params.createOpenPosRegisterStatusParams())
    }

    fun assign(item: Params) {
        setText(item.text)
        setBackgroundResource(item.background)
        setTextColor(ContextCompat.getColor(context, item.textColor))
    }

    /**
     * Holds resource ids rather than resolved text or colours; assign resolves textColor through
     * ContextCompat with the view's own context.
     */
    class Params(val text: Int, val background: Int, val textColor: Int) : Serializable {
        companion object {
            fun createOpenPosRegisterStatusParams() =
                Params(R.string.open, R.drawable.rectangle_rounded_10dp_green_light, R.color.green_status)

            fun createClosePosRegisterStatusParams() =
                Params(R.string.closed, R.drawable.rectangle_rounded_10dp_gray, R.color.gray_status)
        }
    }
}
