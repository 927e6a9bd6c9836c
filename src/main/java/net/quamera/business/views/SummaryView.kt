/*
 * Displays three summary figures (revenue, appointment count and client count) in an inflated
 * layout. The third label's text can optionally come from an XML attribute.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewSummaryBinding
import net.quamera.business.utils.extensions.inflateView

class SummaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = inflateView(R.layout.view_summary) as ViewSummaryBinding

    init {
        attrs?.let {
            // Index 0 of the SummaryView styleable supplies the third label; an unset attribute
            // yields null. recycle releases the TypedArray after reading.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SummaryView, 0, 0)
            binding.thirdLabelView.text = typedArray.getString(0)
            typedArray.recycle()
        }
        // Lets children draw into the padding area instead of being clipped at it.
        clipToPadding = false
    }

    /**
     * A null argument clears the matching text.
     */
    fun assign(revenue: String?, appointmentsCount: String?, clientsCount: String?) {
        binding.run {
            revenueView.text = revenue
            appointmentsView.text = appointmentsCount
            clientsView.text = clientsCount
        }
    }
}
