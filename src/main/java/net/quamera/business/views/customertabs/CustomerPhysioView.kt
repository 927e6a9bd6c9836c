/*
 * Forwards taps on the patient file and history of therapy entries to a listener, and does nothing
 * while the listener is null.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerPhysioBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class CustomerPhysioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_customer_physio) as ViewCustomerPhysioBinding
    var listener: Listener? = null

    init {
        binding.patientFile.setOnClickListener { v -> listener?.onPatientFileClicked() }
        binding.historyOfTherapy.setOnClickListener { v -> listener?.onHistoryOfTherapyClicked() }
    }

    /**
     * Implemented by the host to react to the two entries, and neither call carries any data.
     */
    interface Listener{
        fun onPatientFileClicked()
        fun onHistoryOfTherapyClicked()
    }
}
