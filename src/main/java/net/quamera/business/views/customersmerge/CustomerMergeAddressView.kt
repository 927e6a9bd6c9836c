/*
 * Shows two customers' values for one field during a merge and lets the user pick one with a pair
 * of radio buttons. assign decides the layout. When there is only one usable value, it hides the
 * second row and the first radio. Otherwise it links the radios so that checking one sets the
 * other to the opposite state, and it reports the choice to listener. Clicks on either value's
 * text go to listener separately from the radios. The other public methods change text and
 * selection from code.
 */
package net.quamera.business.views.customersmerge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerMergeAddressSelectorBinding

class CustomerMergeAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onFirstValueSelected()
        fun onSecondValueSelected()
        fun onFirstAddressClicked()
        fun onSecondAddressClicked()
    }

    /**
     * Inflated and attached to this layout when the object is built, so the child views exist
     * before init and assign use them.
     */
    private val binding: ViewCustomerMergeAddressSelectorBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_customer_merge_address_selector,
            this,
            true
        )

    /**
     * Read only when an event fires, so it can be set before or after assign.
     */
    var listener: Listener? = null

    init {
        binding.customer1Input.setOnClickListener {
            listener?.onFirstAddressClicked()
        }
        binding.customer2Input.setOnClickListener {
            listener?.onSecondAddressClicked()
        }
    }

    fun assign(customer1Data: String, customer2Data: String) {
        // Collapsed mode applies when the values are equal or one is empty, since there is nothing
        // to choose. Example: ("", "B") shows "B", and ("A", "A") shows "A".
        if (customer1Data == customer2Data || customer1Data.isEmpty() || customer2Data.isEmpty()) {
            binding.customer2Layout.visibility = View.GONE
            // With the first radio hidden, the first input's left margin is set to offset_16dp.
            binding.customer1Radio.visibility = View.GONE
            (binding.customer1Input.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                resources.getDimensionPixelSize(R.dimen.offset_16dp)
            binding.customer1Input.text = customer1Data.ifEmpty { customer2Data }
        } else {
            with(binding) {
                customer1Radio.setNotUncheckable(true)
                customer2Radio.setNotUncheckable(true)
                // Each handler sets the other radio to the opposite of its own new state, so only
                // one stays checked. It then tells listener which radio fired; isChecked itself is
                // not passed on.
                customer1Radio.setOnCheckedChangeListener { _, isChecked ->
                    customer2Radio.setCheckedWithoutNotify(!isChecked)
                    listener?.onFirstValueSelected()
                }
                customer2Radio.setOnCheckedChangeListener { _, isChecked ->
                    customer1Radio.setCheckedWithoutNotify(!isChecked)
                    listener?.onSecondValueSelected()
                }
                customer1Input.text = customer1Data
                customer2Input.text = customer2Data
            }
        }
    }

    /**
     * Replaces the first value's text and checks its radio, unchecking the other, through
     * setCheckedWithoutNotify rather than isChecked.
     */
    fun setAndSelectFirstValueWithoutNotify(value: String) {
        binding.customer1Input.text = value
        binding.customer1Radio.setCheckedWithoutNotify(true)
        binding.customer2Radio.setCheckedWithoutNotify(false)
    }

    fun setAndSelectSecondValueWithoutNotify(value: String) {
        binding.customer2Input.text = value
        binding.customer2Radio.setCheckedWithoutNotify(true)
        binding.customer1Radio.setCheckedWithoutNotify(false)
    }

    /**
     * Changes only which radio is checked; both displayed texts stay as they are.
     */
    fun selectWithoutNotify(first: Boolean) {
        if (first) {
            binding.customer1Radio.setCheckedWithoutNotify(true)
            binding.customer2Radio.setCheckedWithoutNotify(false)
        } else {
            binding.customer1Radio.setCheckedWithoutNotify(false)
            binding.customer2Radio.setCheckedWithoutNotify(true)
        }
    }

}
