/*
 * Offers both customers' birthday values side by side during a merge and lets the user pick one
 * with paired radio buttons. All wiring happens in assign, so nothing is clickable before it runs.
 * assign sets the first value's click handler. It then either collapses to a single value when
 * there is nothing to choose, or links the radios so each is the opposite of the other. Selection
 * changes and clicks are reported through listener, and the remaining methods change selection or
 * text from code.
 */
package net.quamera.business.views.customersmerge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerMergeBirthdaySelectorBinding

class CustomerMergeBirthdayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onFirstValueSelected()
        fun onSecondValueSelected()
        fun onFirstBirthdayClicked()
        fun onSecondBirthdayClicked()
    }

    private val binding: ViewCustomerMergeBirthdaySelectorBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_customer_merge_birthday_selector,
            this,
            true
        )

    var listener: Listener? = null

    fun assign(customer1Data: String, customer2Data: String) {
        // Set in both modes because the first value stays visible either way.
        binding.customer1Input.setOnClickListener {
            listener?.onFirstBirthdayClicked()
        }
        // Collapsed mode applies for equal or missing values. Example: ("", "B") shows "B", ("A",
        // "A") shows "A", and ("", "") shows "".
        if (customer1Data == customer2Data || customer1Data.isEmpty() || customer2Data.isEmpty()) {
            binding.customer2Layout.visibility = View.GONE
            binding.customer1Radio.visibility = View.GONE
            // Here the left padding is widened to offset_16dp, rather than a margin; the top,
            // right and bottom padding are kept.
            binding.customer1Input.setPadding(
                binding.customer1Input.resources.getDimensionPixelOffset(R.dimen.offset_16dp),
                binding.customer1Input.paddingTop,
                binding.customer1Input.paddingRight,
                binding.customer1Input.paddingBottom
            )
            binding.customer1Input.text = customer1Data.ifEmpty { customer2Data }
        } else {
            with(binding) {
                customer1Radio.setNotUncheckable(true)
                customer2Radio.setNotUncheckable(true)
                // Mirrors the new state onto the other radio so only one stays checked, then tells
                // listener which radio fired.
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
                // The second value is clickable only in two-value mode; in collapsed mode its
                // whole row is hidden.
                customer2Input.setOnClickListener {
                    listener?.onSecondBirthdayClicked()
                }
            }
        }
    }

    /**
     * Changes only which radio is checked and leaves both texts untouched.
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

    /**
     * Same as selectWithoutNotify(true), plus replacing the first value's text.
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
}
