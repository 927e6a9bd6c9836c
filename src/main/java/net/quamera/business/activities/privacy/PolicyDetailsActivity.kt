/*
 * Shows a header and an HTML policy text passed in through intent extras, and sends tapped links
 * to the in-app web view instead of the default link handling. onCreate inflates the binding, then
 * initData fills the lateinit strings before confViews reads them, so this order must stay. The
 * nested movement method catches the finger-up touch, maps it to a character offset in the text
 * layout, and reports the URL of the link found there through onLinkClick.
 */
package net.quamera.business.activities.privacy

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.databinding.ActivityPolicyDetailsBinding
import net.quamera.business.utils.ContextUtils

class PolicyDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityPolicyDetailsBinding

    private lateinit var headerText: String
    private lateinit var policy: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_policy_details, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    private fun initData() {
        // Missing extras become empty strings, so both lateinit fields are always set before
        // confViews uses them.
        headerText = intent.getStringExtra("header") ?: ""
        policy = intent.getStringExtra("policy") ?: ""
    }

    private fun confViews() {
        binding.header.setText(headerText)
        binding.header.setListener { onBackPressed() }

        binding.ok.setOnClickListener { onBackPressed() }

        binding.policyText.text = ContextUtils.fromHtml(policy)
        binding.policyText.movementMethod = object : CustomLinkMovementMethod() {
            override fun onLinkClick(url: String?) {
                url?.let {
                    navigateTo(WebViewActivity.EntryDataObject.createForUrl(it))
                }
            }
        }
    }

    abstract class CustomLinkMovementMethod : LinkMovementMethod() {

        abstract fun onLinkClick(url: String?)

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            // Only the finger lift is handled here; down and move events keep the default
            // LinkMovementMethod behaviour.
            if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)

            // Map the touch point to a text offset and open the link under it
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Touch coordinates are relative to the view, so padding is removed and scroll added
            // to reach layout coordinates, e.g. a tap at y=120 with 20 top padding and 50 scrolled
            // maps to y=150.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // An empty range at off returns the URL spans covering that character; when several
            // overlap, only the first is reported.
            val link = buffer.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty()) {
                onLinkClick(link[0].url)
            }

            // Returns true even when no link was hit, so the lift counts as consumed and the base
            // class's own link handling never runs for it.
            return true
        }
    }
}
