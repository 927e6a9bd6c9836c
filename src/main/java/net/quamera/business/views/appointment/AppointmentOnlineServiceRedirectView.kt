/*
 * Shows a layout with a start control and passes taps on it to an optional Listener; while no
 * listener is set, taps do nothing.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentOnlineServiceRedirectBinding

class AppointmentOnlineServiceRedirectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ViewAppointmentOnlineServiceRedirectBinding
    var listener: Listener? = null

    init {
        // Inflated with attach set to true, so the layout's views become children of this
        // LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_appointment_online_service_redirect, this, true)
        binding.start.setOnClickListener {
            listener?.onStartClicked()
        }
    }

    interface Listener {
        fun onStartClicked()
    }
}
