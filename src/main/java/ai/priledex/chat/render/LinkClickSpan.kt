/*
 * A clickable text span bound to one sanitized link; a tap reports that link's url through the
 * text view's link-click emitter.
 */
package ai.priledex.chat.render

import ai.priledex.obfs.widget.SanitizedUrl
import ai.priledex.ui.view.TextViewWithClickableLinks

import android.text.style.ClickableSpan
import android.view.View

internal class LinkClickSpan(
    private val textView: TextViewWithClickableLinks,
    private val link: SanitizedUrl
) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.emitLinkClick(link.url)
    }
}
