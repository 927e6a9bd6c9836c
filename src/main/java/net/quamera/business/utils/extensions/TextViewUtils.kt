/*
 * Sets a TextView's text and hides the view when the text is null or empty. It either collapses
 * the view (GONE) or keeps its space (INVISIBLE). TextViewUtils exposes both as static methods for
 * Java callers.
 */
package net.quamera.business.utils.extensions

import android.view.View
import android.widget.TextView

fun TextView.setTextAndVisibility(text: String?) {
    this.text = text
    this.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun TextView.setTextAndIsInvisible(text: String?) {
    this.text = text
    this.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
}

object TextViewUtils {
    @JvmStatic
    fun setTextAndVisibility(textView: TextView, text: String?) = textView.setTextAndVisibility(text)

    @JvmStatic
    fun setTextAndIsInvisible(textView: TextView, text: String?) = textView.setTextAndIsInvisible(text)
}
