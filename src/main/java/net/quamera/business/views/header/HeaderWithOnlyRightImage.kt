/*
 * A header bar with a title and a clickable right image, whose touches also go to
 * DebugPanelTriggerer. The title comes from the first attribute of the HeaderWithOnlyRightImage
 * styleable. Callers assign onRightImageClick after construction.
 */
package net.quamera.business.views.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewHeaderWithOnlyRightImageBinding
import net.quamera.business.utils.DebugPanelTriggerer
import net.quamera.business.utils.extensions.inflateView

class HeaderWithOnlyRightImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        inflateView<ViewHeaderWithOnlyRightImageBinding>(R.layout.view_header_with_only_right_image)

    private val debugPanelTriggerListener = DebugPanelTriggerer(context)

    init {
        // The lambda reads onRightImageClick on every click, so a handler assigned after init
        // still takes effect. Until then a click does nothing.
        binding.rightImage.setOnClickListener { onRightImageClick() }
        // used to activate debug panel
        setOnTouchListener(debugPanelTriggerListener)
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.HeaderWithOnlyRightImage, 0, 0)

        if (styledAttrs.hasValue(0)) {
            binding.title.text =
                styledAttrs.getString(0)
        }

        // The TypedArray is recycled only after the title has been read from it. It must not be
        // used after this call.
        styledAttrs.recycle()
    }

    var onRightImageClick: () -> Unit = {}
}
