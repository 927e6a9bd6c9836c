/*
 * Colors a popup's root, title, description and close icon from one of several fixed color
 * schemes. Subclasses set popupType and then call confViews, which resolves each color resource in
 * the chosen scheme against the view's context.
 */
package net.quamera.business.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.lib.utils.FontUtils

abstract class BasePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read only when confViews runs, so changing it afterwards does nothing until confViews is
     * called again.
     */
    var popupType: PopupType = PopupType.WHITE_DIMMED

    protected fun confViews(
        rootView: View,
        titleView: AppCompatTextView,
        descriptionView: AppCompatTextView,
        closeView: ImageView,
        hasDescription: Boolean
    ) = with(popupType) {
        rootView.backgroundTintList = ColorStateList.valueOf(backgroundTint.getColor())
        titleView.setTextColor(titleColor.getColor())
        descriptionView.setTextColor(descriptionColor.getColor())
        closeView.imageTintList = ColorStateList.valueOf(closeIconColor.getColor())
        // A popup without a description gets a regular-weight title. With a description, the title
        // keeps the typeface from its layout.
        if (!hasDescription) {
            titleView.typeface = FontUtils.getTypefaceRegular(context)
        }
    }

    /**
     * Resolves a color resource id into a color int through the view's own context.
     */
    private fun Int.getColor() = ContextCompat.getColor(context, this)

    enum class PopupType(
        val backgroundTint: Int,
        val titleColor: Int,
        val descriptionColor: Int,
        val closeIconColor: Int,
    ) {
        // Each constant holds color resource ids, not color ints. VIOLET and VIOLET_DIMMED carry
        // identical ids, so confViews colors them the same way.
        DARK(R.color.gray_dark, R.color.white, R.color.white, R.color.white),
        WHITE_DIMMED(R.color.white, R.color.black_light, R.color.black_light, R.color.black_light),
        VIOLET(R.color.violet, R.color.white, R.color.white, R.color.white),
        VIOLET_DIMMED(R.color.violet, R.color.white, R.color.white, R.color.white),
    }
}
