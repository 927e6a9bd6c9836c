/*
 * A row showing a text and an optional description over a background drawable. It is filled either
 * from XML attributes at inflation or from a Params object through assign.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewTextWithDescriptionBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.viewparams.AdapterItemViewParams

class TextWithDescriptionView : LinearLayout {

    private val binding: ViewTextWithDescriptionBinding = inflateView(R.layout.view_text_with_description)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Styleable indices as read here: 0 is the background, which defaults to the bottom line
        // drawable, 1 is the text and 2 is the description.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TextWithDescriptionView, 0, 0)
        binding.text.text = a.getString(1)
        binding.description.setTextAndVisibility(a.getString(2))
        ContextUtils.setBackgroundResource(
            binding.root,
            a.getResourceId(
                0,
                R.drawable.bottom_line_background_with_margins
            )
        )
        // The typed array must be recycled after the last read.
        a.recycle()
    }

    fun assign(params: Params) {
        binding.text.text = params.text
        binding.description.setTextAndVisibility(params.description)
        ContextUtils.setBackgroundResource(binding.root, params.background)
    }

    /**
     * Adapter item params; viewType defaults to 0 and background to the same drawable as the XML
     * default.
     */
    class Params(
        override val viewType: Int = 0,
        val text: String?,
        val description: String?,
        val background: Int = R.drawable.bottom_line_background_with_margins
    ) : AdapterItemViewParams()
}
