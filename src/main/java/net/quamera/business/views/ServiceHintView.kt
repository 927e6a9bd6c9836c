/*
 * Shows one service hint's name in a clickable frame and reports that hint to the listener when
 * the frame is tapped. Until assign has stored a hint, taps do nothing. The listener is read at
 * click time, so it can be set or replaced at any point.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.quamera.business.R
import net.quamera.business.databinding.ViewServiceHintBinding
import net.quamera.business.lib.data.business.services.ServiceHint

class ServiceHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onClicked(serviceHint: ServiceHint)
    }

    private val binding: ViewServiceHintBinding
    private var serviceHint: ServiceHint? = null
    var listener: Listener? = null

    init {
        // Inflates with attachToRoot true, so the hint layout becomes a child of this frame.
        binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(getContext()), R.layout.view_service_hint, this, true) as ViewServiceHintBinding
        setOnClickListener {
            if (serviceHint != null) {
                listener?.onClicked(serviceHint!!)
            }
        }
    }

    fun assign(serviceHint: ServiceHint) {
        this.serviceHint = serviceHint
        binding.hint.text = serviceHint.name
    }
}
