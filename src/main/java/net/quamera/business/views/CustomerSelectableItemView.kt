/*
 * Shows one selectable row, for either a customer record or a contact entry, with a checkbox and a
 * details arrow. Check changes, detail taps and taps on the row itself are all sent to the
 * optional listener, tagged with the position stored by the last assign.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerSelectableItemBinding
import net.quamera.business.lib.data.business.ContactData
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.utils.extensions.setTextAndVisibility

class CustomerSelectableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCustomerSelectableItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_customer_selectable_item, this, true)

    // Public
    var shouldAllowChecking = true
    /**
     * Stays -1 until assign runs, so callbacks fired before then report -1.
     */
    var position: Int = -1

    interface OnClickListener {
        fun onCustomerDetailsClicked(position: Int)
        fun onChecked(position: Int, isChecked: Boolean)
    }

    var listener: OnClickListener? = null

    init {
        // When checking is disallowed, a check attempt is undone at once, and the listener then
        // receives the final state, false.
        binding.checkBox.setOnCheckedChangeListener { view, _isChecked ->
            if (!shouldAllowChecking && _isChecked) {
                view.isChecked = false
            }

            listener?.onChecked(position, view.isChecked)
        }

        binding.customerDetails.setOnClickListener {
            listener?.onCustomerDetailsClicked(position)
        }

        // A tap on the row goes through the checkbox, so it follows the same checking rules and
        // listener path.
        binding.root.setOnClickListener {
            binding.checkBox.performClick()
        }
    }

    /**
     * With no full name, the contact value moves into the name slot and the description is hidden.
     */
    fun assign(customer: CustomerCompacted, position: Int, isChecked: Boolean) {
        this.position = position
        binding.photo.setImageWithFirstAndLastName(customer.photoUrl, customer.firstName, customer.lastName)
        if (customer.getFullName().isNotEmpty()) {
            binding.name.text = customer.getFullName()
            binding.description.setTextAndVisibility(customer.getContact())
        } else {
            binding.name.text = customer.getContact()
            binding.description.visibility = View.GONE
        }
        binding.checkBox.setCheckedWithoutNotify(isChecked)
    }

    fun assign(contact: ContactData, position: Int, isChecked: Boolean) {
        this.position = position
        binding.photo.setImageWithName(contact.photo, contact.name)
        if (!contact.name.isNullOrEmpty()) {
            binding.name.text = contact.name
            binding.description.setTextAndVisibility(contact.contact)
        } else {
            binding.name.text = contact.contact
            binding.description.visibility = View.GONE
        }
        binding.checkBox.setCheckedWithoutNotify(isChecked)
    }

    /**
     * INVISIBLE hides the arrow but keeps its space, so the row layout does not shift.
     */
    fun hideCustomerArrow() {
        binding.customerDetails.visibility = INVISIBLE
    }
}
