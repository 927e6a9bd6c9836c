/*
 * Lets the user choose, and also edit, a discount when merging two customers; each customer's
 * value sits in an editable input beside a radio button. assign fills the inputs and collapses to
 * one input when there is nothing to choose. It also attaches two text watchers per input: one
 * reports each change to listener along with its side, and the other caps the value at
 * MAX_DISCOUNT. Focusing an input checks its radio, which reports that input's text.
 * getSelectedValue reads back the current choice.
 */
package net.quamera.business.views.customersmerge

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import kotlin.math.min
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerMergeDiscountSelectorBinding
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.views.InputWithLabelView

class CustomerMergeDiscountSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface Listener {
        fun onValueSelected(value: String, isFirstSelector: Boolean)
    }

    private val binding: ViewCustomerMergeDiscountSelectorBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_customer_merge_discount_selector,
            this,
            true
        )

    /**
     * Can also be set through setSelectorListener; the handlers read it at the moment they fire.
     */
    var listener: Listener? = null

    /**
     * The upper bound used by validateInput. Nothing enforces a lower bound, so "-5" parses to -5
     * and is kept.
     */
    private val MAX_DISCOUNT = 100

    init {
        // Applied to both radios here, whichever mode assign later picks.
        binding.customer1Radio.setNotUncheckable(true)
        binding.customer2Radio.setNotUncheckable(true)
    }

    fun assign(customer1Data: Int, customer2Data: Int) {
        // A value of zero or less counts as missing. Example: (10, 0) shows "10", (0, 0) matches
        // the first test and shows "", and (7, 7) shows "7".
        if (customer1Data == customer2Data || customer1Data <= 0 || customer2Data <= 0) {
            binding.customer2Layout.visibility = View.GONE
            binding.customer1Radio.visibility = View.GONE
            binding.customer1Input.setPadding(
                binding.customer1Input.resources.getDimensionPixelOffset(R.dimen.offset_16dp),
                binding.customer1Input.paddingTop,
                binding.customer1Input.paddingRight,
                binding.customer1Input.paddingBottom
            )
            binding.customer1Input.setText(
                when {
                    customer1Data > 0 -> "$customer1Data"
                    customer2Data > 0 -> "$customer2Data"
                    else -> ""
                }
            )
        } else {
            with(binding) {
                customer1Radio.setOnCheckedChangeListener { _, isChecked ->
                    customer2Radio.setCheckedWithoutNotify(!isChecked)
                    // Sends the current text of the radio's own input, so an edited value is
                    // reported rather than the number passed to assign.
                    listener?.onValueSelected(customer1Input.text.toString(), true)
                }
                customer2Radio.setOnCheckedChangeListener { _, isChecked ->
                    customer1Radio.setCheckedWithoutNotify(!isChecked)
                    listener?.onValueSelected(customer2Input.text.toString(), false)
                }
                // These setText calls run before the text watchers below are attached, so on the
                // first assign they reach no watcher.
                customer1Input.setText("$customer1Data")
                customer2Input.setText("$customer2Data")
                // Focusing an input sets isChecked on its radio, which runs the checked-change
                // handler above and reports that input's text.
                customer1Input.setOnEditTextInterfaceListener { hasFocus ->
                    if (hasFocus) {
                        customer1Radio.isChecked = true
                    }
                }
                customer2Input.setOnEditTextInterfaceListener { hasFocus ->
                    if (hasFocus) {
                        customer2Radio.isChecked = true
                    }
                }
            }
        }

        // Attached in both modes and before the capping watchers, so on each edit listener sees
        // the raw text first. Example: typing "150" reports "150". validateInput then rewrites the
        // text to "100", and this watcher reports "100" as well, because only the capping watcher
        // is detached during the rewrite.
        binding.customer1Input.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener?.onValueSelected(s.toString(), true)
            }
        })
        binding.customer2Input.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener?.onValueSelected(s.toString(), false)
            }
        })

        binding.customer1Input.addTextChangedListener(input1ValueWatcher)
        binding.customer2Input.addTextChangedListener(input2ValueWatcher)
    }

    fun getSelectedValue(): String {
        // In collapsed mode the first radio is GONE and the first input holds the only value, so
        // that value is returned whatever the radios' states. Otherwise the first input is
        // returned only when its radio is checked.
        return if (binding.customer1Radio.visibility == GONE
            || binding.customer1Radio.isChecked) {
            binding.customer1Input.text.toString()
        } else {
            binding.customer2Input.text.toString()
        }
    }

    /**
     * Changes only the radios; no text is reported to listener.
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

    fun setSelectorListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Passes itself to validateInput so that call can detach exactly this watcher while it
     * rewrites the text.
     */
    private val input1ValueWatcher: AfterTextChangedWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(s: Editable?) {
            validateInput(s.toString(), binding.customer1Input, this)
        }
    }

    private val input2ValueWatcher: AfterTextChangedWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(s: Editable?) {
            validateInput(s.toString(), binding.customer2Input, this)
        }
    }

    // Caps the entered discount at MAX_DISCOUNT (0 if it can't be parsed) and rewrites the input
    // without re-triggering this watcher.
    private fun validateInput(s: String?, input: InputWithLabelView, textWatcher: AfterTextChangedWatcher) {
        // Empty text is left as it is, so the input can be cleared, and the reporting watcher
        // passes "" on.
        if (!s.isNullOrEmpty()) {
            // Example: "42" stays 42, "250" becomes 100, and text that toInt rejects, such as a
            // number beyond Int range, becomes 0.
            val newDiscount = try {
                min(s.toInt(), MAX_DISCOUNT)
            } catch (e: NumberFormatException) {
                0
            }

            with(input) {
                // Detaching first keeps the setText below from re-entering this method; the
                // watcher is re-added afterwards for later edits.
                removeTextChangedListener(textWatcher)
                setText(newDiscount.toString())
                // Puts the cursor after the last character of the rewritten value.
                setSelection(newDiscount.toString().length)
                addTextChangedListener(textWatcher)
            }
        }
    }
}
