package net.quamera.business.views.combos.servicestab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes

import net.quamera.business.R
import net.quamera.business.databinding.ViewComboServicesTabHeaderBinding
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.viewparams.AdapterItemViewParams

/**
 * Header of the combo services tab: the choice between services done one after another or at the
 * same time, and an alert about the staffers when there is one.
 */
class ComboServicesTabHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewComboServicesTabHeaderBinding>(R.layout.view_combo_services_tab_header)

    private var listener: Listener? = null

    init {
        binding.sequence.setText(R.string.service_combos_combo_booking_sequence_combo)
        binding.parallel.setText(R.string.service_combos_combo_booking_parallel_combo)
        // Only a button becoming checked reports; the one being unchecked stays silent.
        binding.sequence.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) listener?.onRadioSelected(RadioType.SEQUENCE)
        }
        binding.parallel.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) listener?.onRadioSelected(RadioType.PARALLEL)
        }
    }

    /**
     * Both buttons are set from the one selected type, without notifying the listener.
     */
    fun assign(params: Params) {
        binding.sequence.setCheckedWithoutNotify(params.radioSelected == RadioType.SEQUENCE)
        binding.parallel.setCheckedWithoutNotify(params.radioSelected == RadioType.PARALLEL)
        // The parallel option is usable only when the view model says enough staffers are active.
        binding.parallel.isEnabled = params.showDisabledRadioButton
        binding.alert.visibility = if (params.alertType != null) View.VISIBLE else View.GONE
        params.alertType?.let { binding.alert.setText(it.textResId) }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun interface Listener {
        fun onRadioSelected(radioType: RadioType)
    }

    class Params(
            override val viewType: Int,
            val radioSelected: RadioType,
            val showDisabledRadioButton: Boolean,
            val alertType: AlertType?
    ) : AdapterItemViewParams()

    enum class RadioType { SEQUENCE, PARALLEL }

    enum class AlertType(@StringRes val textResId: Int) {
        SINGLE_STAFFER(R.string.service_combos_single_staffer_alert),
        MULTI_STAFFER(R.string.service_combos_multi_staffer_alert)
    }
}
