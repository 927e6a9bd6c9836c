/*
 * Displays a policy text supplied as HTML in the launching intent under a header, and sends tapped
 * links to the in-app web view instead of the default link handling. onCreate binds the layout,
 * then initData copies the two intent extras into fields, then confViews renders them, so initData
 * must run first. The nested movement method maps a tap to the character under the finger and
 * passes any URLSpan's url to onLinkClick.
 */
package net.quamera.business.activities.privacy

import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.databinding.ActivityPrivacyPolicyDetailsBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.inflateActivity

class PrivacyPolicyDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityPrivacyPolicyDetailsBinding

    private var headerText = ""
    private var policy = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateActivity(R.layout.activity_privacy_policy_details)
        setContentView(binding.root)
        initData()
        confViews()
    }

    private fun initData() {
        // Missing extras fall back to empty strings, so the screen shows blank text rather than
        // failing on null.
        headerText = intent.getStringExtra(BUNDLE_ARG_HEADER) ?: ""
        policy = intent.getStringExtra(BUNDLE_ARG_POLICY) ?: ""
    }

    private fun confViews() {
        binding.header.setText(headerText)
        binding.header.setListener {
            // The header's listener runs the same back action as the system back button.
            onBackPressedAction()
        }

        binding.policyText.text = ContextUtils.fromHtml(policy)
        // The anonymous subclass routes each non-null url to WebViewActivity through navigateTo.
        binding.policyText.movementMethod = object : CustomLinkMovementMethod() {
            override fun onLinkClick(url: String?) {
                url?.let {
                    navigateTo(WebViewActivity.EntryDataObject.createForUrl(url))
                }
            }
        }
    }

    abstract class CustomLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

            // Only finger-up events are resolved here; down and move events go to the superclass.
            if (event.action != MotionEvent.ACTION_UP) {
                return super.onTouchEvent(widget, buffer, event)
            }

            // Converts the touch point into layout coordinates by removing padding and adding
            // scroll, e.g. event.x 120 with left padding 20 and scrollX 0 gives x 100.
            val x: Int = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y: Int = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

            val layout: Layout = widget.layout
            val off: Int = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val spans: Array<URLSpan> = buffer.getSpans(off, off, URLSpan::class.java)

            // Only the first span at the offset is used; when there is none the event is still
            // consumed.
            if (spans.isNotEmpty()) {
                onLinkClick(spans[0].url)
            }

            return true
        }

        abstract fun onLinkClick(url: String?)
    }

    companion object {
        private const val BUNDLE_ARG_HEADER = "header"
        private const val BUNDLE_ARG_POLICY = "policy"
    }
}
