/*
 * A text label showing a status as a coloured word with a matching dot drawable on its left. It
 * starts in the inactive state, can switch between the active and inactive strings, take any text
 * with one of four colours, or apply colour and drawable resources directly from a Params item.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.utils.ContextUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ActiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        ContextUtils.setTextAppearance(this, context, R.style.TextSmallSemiBold)
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.offset_6dp)
        // Every new view shows the inactive text, grey colour and grey dot until a caller sets
        // another state.
        setState(false)
    }

    fun setState(active: Boolean) {
        if (active) {
            setText(R.string.active)
            setTextColor(ContextCompat.getColor(context, R.color.green_status))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_active_green, 0, 0, 0)
        } else {
            setText(R.string.inactive)
            setTextColor(ContextCompat.getColor(context, R.color.gray_lighter))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_inactive_gray, 0, 0, 0)
        }
    }

    fun setState(text: String?, color: Color?) {
        setText(text)
        // Any colour not matched above, including null, falls through to the red text and red dot.
        if (Color.GREEN == color) {
            setTextColor(ContextCompat.getColor(context, R.color.green_status))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_active_green, 0, 0, 0)
        } else if (Color.GRAY == color) {
            setTextColor(ContextCompat.getColor(context, R.color.gray_lighter))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_inactive_gray, 0, 0, 0)
        } else if (Color.YELLOW == color) {
            setTextColor(ContextCompat.getColor(context, R.color.yellow_status))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_inactive_yellow, 0, 0, 0)
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.red_status))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_inactive_red, 0, 0, 0)
        }
    }

    fun assign(item: Params) {
        setText(item.text)
        // textColor must be a color resource id, since it is resolved through ContextCompat rather
        // than used as a colour value.
        setTextColor(ContextCompat.getColor(context, item.textColor))
        // The relative variant puts the drawable at the start side, which is the right side in
        // right-to-left layouts, whereas both setState versions always use the left side.
        setCompoundDrawablesRelativeWithIntrinsicBounds(item.drawable, 0, 0, 0)
    }

    class Params(
        val text: String,
        val textColor: Int,
        val drawable: Int
    ) : AdapterItemViewParams()

    enum class Color {
        GREEN,
        GRAY,
        YELLOW,
        RED
    }
}
