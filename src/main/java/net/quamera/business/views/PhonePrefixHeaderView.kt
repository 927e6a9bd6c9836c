/*
 * A header that shows the currently chosen country as one embedded PhonePrefixItemView. The
 * embedded item's click is relayed to this view's own listener, so callers listen here rather than
 * on the item.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewPhonePrefixHeaderBinding

class PhonePrefixHeaderView : LinearLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // binding is lateinit and is set here before the forwarding listener below uses it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_phone_prefix_header, this, true)

        // The listener property is read at click time, so a listener set after construction still
        // receives the selection.
        binding.currentPrefix.listener = object : PhonePrefixItemView.Listener {

            override fun onCountrySelected(countryCode: String) {
                listener?.onCountrySelected(countryCode)
            }
        }
    }

    private lateinit var binding: ViewPhonePrefixHeaderBinding

    fun assign(countryCode: String, countryName: String, prefix: String) {
        this.countryCode = countryCode
        // Passing false gives the embedded item a white background instead of the divider line.
        binding.currentPrefix.assign(countryCode, countryName, prefix, false)
    }

    var listener: Listener? = null

    private var countryCode: String? = null

    interface Listener {

        fun onCountrySelected(countryCode: String)
    }
}
