/*
 * Styles a tab's text label as small, centered, single-line, upper-cased text that is ellipsized
 * at the end. It then swaps font weight and color whenever the selection state changes.
 */
package net.quamera.business.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.ContextUtils

/**
 * Subclass of AppCompatTextView that changes the font weight and text color depending on selection state.
 *
 * See [net.quamera.business.views.TabItemTabLayout]
 */
class TabItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        // The gravity, line, caps and ellipsize settings below are applied after this text
        // appearance, so they take precedence over it.
        ContextUtils.setTextAppearance(this, context, R.style.TextSmall)

        gravity = Gravity.CENTER
        isSingleLine = true
        isAllCaps = true
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so the view's selected state is updated before restyling. Selected tabs
        // get semi-bold, very dark gray text; unselected tabs get regular, gray text.
        super.setSelected(selected)
        if (selected) {
            FontUtils.setTypefaceSemiBold(this)
            setTextColor(ContextCompat.getColor(context, R.color.gray_very_dark))
        } else {
            FontUtils.setTypefaceRegular(this)
            setTextColor(ContextCompat.getColor(context, R.color.gray))
        }
    }
}
