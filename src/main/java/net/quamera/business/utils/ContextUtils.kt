package net.quamera.business.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat

/**
 * View and text helpers that older screens call with a view and a resource.
 */
object ContextUtils {

    /**
     * Setting a background drawable replaces the view's padding with the drawable's own, so the
     * padding is saved first and put back.
     */
    @JvmStatic
    fun setBackgroundResource(view: View, @DrawableRes resId: Int) {
        keepingPadding(view) { view.setBackgroundResource(resId) }
    }

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        keepingPadding(view) { view.background = drawable }
    }

    /**
     * Mutates the drawable so that views sharing the same resource keep their own alpha. A view
     * without a background is left as it is.
     */
    @JvmStatic
    fun setAlphaToViewBackgroundDrawable(view: View, alpha: Int) {
        view.background?.mutate()?.alpha = alpha
    }

    @JvmStatic
    fun fromHtml(text: String?): Spanned = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun setTextAppearance(textView: TextView, context: Context, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(textView, style)
    }

    @JvmStatic
    fun isActivityDestroyed(activity: Activity): Boolean = activity.isDestroyed

    private fun keepingPadding(view: View, block: () -> Unit) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        block()
        view.setPadding(left, top, right, bottom)
    }
}
