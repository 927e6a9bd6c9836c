/*
 * Shows one service row of a combo: name, duration, a colour strip, an optional drag handle and a
 * break section under the service. The three click listeners are set once in init and read the
 * mutable listener only when a click happens, so a recycler can swap the listener on each rebind
 * without registering clicks again. Each call to assign sets every field and visibility from
 * Params, so a reused view keeps nothing from the row it showed before.
 */
package net.quamera.business.views.combos.servicestab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt

import net.quamera.business.R
import net.quamera.business.databinding.ViewComboServicesTabItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ComboServicesTabItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewComboServicesTabItemBinding = DataBindingUtils.inflateView(this, R.layout.view_combo_services_tab_item)

    interface Listener {
        fun onDeleteServiceClicked()
        fun onAddBreakClicked()
        fun onDeleteBreakClicked()
    }

    /**
     * Read at click time; while null, clicks on the delete, break container and delete-break views
     * do nothing.
     */
    var listener: Listener? = null

    class Params(
            override val viewType: Int,
            val serviceName: String?,
            val serviceDuration: String?,
            @ColorInt val serviceColor: Int,
            val shouldShowBreak: Boolean,
            val breakValueText: String?,
            val itemViewPosition: Int,
            val dragIconVisible: Boolean
    ) : AdapterItemViewParams()

    init {
        binding.run {
            deleteServiceButton.setOnClickListener { listener?.onDeleteServiceClicked() }
            // The whole break container reports an add-break click, not only the add-break child
            // inside it.
            breakContainer.setOnClickListener { listener?.onAddBreakClicked() }
            deleteBreakButton.setOnClickListener { listener?.onDeleteBreakClicked() }
        }
    }

    fun assign(params: Params) {
        binding.run {
            name.text = params.serviceName
            duration.text = params.serviceDuration
            line.setBackgroundColor(params.serviceColor)
            leftIcon.visibility = if (params.dragIconVisible) View.VISIBLE else View.GONE
            breakContainer.visibility = if (params.shouldShowBreak) View.VISIBLE else View.GONE
            // A non-empty break text shows the break row and its delete button and hides the
            // add-break prompt; for example "15 min" shows the break, while null or "" shows only
            // the add-break prompt.
            breakBetweenServices.root.visibility = if (!params.breakValueText.isNullOrEmpty()) View.VISIBLE else View.GONE
            breakBetweenServices.time.text = params.breakValueText
            addBreakBetweenServices.visibility = if (!params.breakValueText.isNullOrEmpty()) View.GONE else View.VISIBLE
            deleteBreakButton.visibility = if (!params.breakValueText.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

}
