/*
 * Edits one add-on row of an appointment: an add-on summary, a numeric quantity stepper and a
 * remove button. The parent sets the two Runnable fields to react to quantity changes and removal.
 * It calls assign to fill the row and reads quantity back as an Int.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentAddOnItemBinding
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.NumberChangeView

class AppointmentAddOnItemView : LinearLayout {
    private val binding = DataBindingUtils.inflateView<ViewAppointmentAddOnItemBinding>(
        this,
        R.layout.view_appointment_add_on_item
    )

    /**
     * Called from the stepper's numberChanged listener, but the new value is not passed along, so
     * read quantity inside the callback.
     */
    var onQuantityChangedRunnable: Runnable? = null
    var onRemoveClickedRunnable: Runnable? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {}

    init {
        // The quantity is kept between 1 and Short.MAX_VALUE. A row cannot reach zero, so dropping
        // an add-on goes through the remove button instead.
        binding.quantity.setMinNumber(1.0)
        binding.quantity.setMaxNumber(Short.MAX_VALUE.toDouble())
        binding.quantity.setChangeListener(object : NumberChangeView.ChangeListener {
            override fun numberChanged(value: Double) {
                onQuantityChangedRunnable?.run()
            }

            // Done hides the keyboard, but returning true consumes every editor action, not only
            // Done.
            override fun onEditorActionClicked(actionId: Int): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(binding.quantity)
                }
                return true
            }

            override fun onFocusChanged(viewId: Int, hasFocus: Boolean) {

            }
        })
        binding.remove.setOnClickListener {
            onRemoveClickedRunnable?.run()
        }
    }

    fun assign(addOn: AppointmentAddOn) {
        binding.addOn.assign(addOn)
        binding.quantity.setNumber(addOn.quantity.toDouble())
        binding.quantity.setMaxNumber(Short.MAX_VALUE.toDouble())
    }

    /**
     * Truncates the stepper's Double, so 3.0 becomes 3.
     */
    val quantity: Int
        get() = binding.quantity.number.toInt()
}
