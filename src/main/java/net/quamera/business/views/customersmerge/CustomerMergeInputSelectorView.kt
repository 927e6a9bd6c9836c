/*
 * Lets the user pick between two customers' values for one field during a merge, using two inputs
 * paired with radios, and reports the chosen or edited value to a Listener. init inflates the
 * layout and applies the optional label and input-type attributes to both inputs. assign then does
 * one of two things: it collapses the view to a single input when there is nothing to choose, or
 * it wires radios, focus and text so that exactly one side is selected. showError and
 * getSelectedValue read that same state, and treat the collapsed layout or a checked first radio
 * as meaning the first input.
 */
package net.quamera.business.views.customersmerge

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerMergeInputSelectorBinding
import net.quamera.business.utils.AfterTextChangedWatcher

class CustomerMergeInputSelectorView : LinearLayout {
    private lateinit var binding: ViewCustomerMergeInputSelectorBinding
    /**
     * Receives both radio selections and text edits; it can be set directly or through
     * setSelectorListener.
     */
    var listener: Listener? = null

    fun interface Listener {
        /**
         * isFirstSelected is true when value comes from the first input.
         */
        fun onValueSelected(value: String, isFirstSelected: Boolean)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_customer_merge_input_selector,
            this,
            true
        )
        binding.customer1Radio.setNotUncheckable(true)
        binding.customer2Radio.setNotUncheckable(true)
        attrs?.run {
            val attributesArray =
                context.obtainStyledAttributes(this, R.styleable.CustomerMergeInputSelectorView, 0, 0)
            // index 0: input label, index 1: input type
            if (attributesArray.hasValue(0)) {
                val inputLabel = attributesArray.getString(0)
                binding.customer1Input.setHintAndLabel(inputLabel)
                binding.customer2Input.setHintAndLabel(inputLabel)
            }
            if (attributesArray.hasValue(1)) {
                // The default 0 is never used because hasValue(1) was checked first.
                val inputType = attributesArray.getInt(1, 0)
                binding.customer1Input.setInputType(inputType)
                binding.customer2Input.setInputType(inputType)
                // Only an exact TYPE_CLASS_PHONE value adds phone formatting; a phone class
                // combined with variation flags does not match.
                if (inputType == InputType.TYPE_CLASS_PHONE) {
                    binding.customer1Input.addTextChangedListener(PhoneNumberFormattingTextWatcher())
                    binding.customer2Input.addTextChangedListener(PhoneNumberFormattingTextWatcher())
                }
            }
            // A TypedArray must be recycled once read so the platform can reuse it.
            attributesArray.recycle()
        }
    }

    fun assign(customer1Data: String, customer2Data: String) {
        // Collapses when the values match or either is empty; for example "" and "555" leaves one
        // input showing "555", and two equal values show the first.
        if (customer1Data == customer2Data || customer1Data.isEmpty() || customer2Data.isEmpty()) {
            // Nothing to choose between, simplify the layout
            binding.customer1Radio.visibility = View.GONE
            binding.customer2Layout.visibility = View.GONE
            // Only the start padding changes, to the 16dp offset, because the radio in front of
            // the input is hidden.
            binding.customer1Input.setPadding(
                binding.customer1Input.resources.getDimensionPixelOffset(R.dimen.offset_16dp),
                binding.customer1Input.paddingTop,
                binding.customer1Input.paddingRight,
                binding.customer1Input.paddingBottom
            )
            binding.customer1Input.setText(if (customer1Data.isNotEmpty()) customer1Data else customer2Data)
        } else {
            // Checking one radio sets the other to the opposite state and reports that side's
            // current text.
            binding.customer1Radio.setOnCheckedChangeListener { _, isChecked ->
                binding.customer2Radio.setCheckedWithoutNotify(!isChecked)
                listener?.onValueSelected(binding.customer1Input.text, true)
            }

            binding.customer2Radio.setOnCheckedChangeListener { _, isChecked ->
                binding.customer1Radio.setCheckedWithoutNotify(!isChecked)
                listener?.onValueSelected(binding.customer2Input.text, false)
            }

            binding.customer1Input.setText(customer1Data)
            binding.customer2Input.setText(customer2Data)

            // Focusing an input checks its radio, which runs the radio listener above and reports
            // that input's value.
            binding.customer1Input.setOnEditTextInterfaceListener { gainedFocus ->
                if (gainedFocus) {
                    binding.customer1Radio.isChecked = true
                }
            }
            binding.customer2Input.setOnEditTextInterfaceListener { gainedFocus ->
                if (gainedFocus) {
                    binding.customer2Radio.isChecked = true
                }
            }
        }

        // These watchers are added after the initial setText calls, so filling the inputs does not
        // report through them; later edits report the changed input's text even when its radio is
        // unchecked.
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
    }

    fun showError(error: String) {
        // With two differing values and the second radio checked, the error goes to the second
        // input; in every other case it goes to the first.
        if (binding.customer2Layout.visibility == View.GONE || binding.customer1Radio.isChecked) {
            binding.customer1Input.showError(error)
        } else {
            binding.customer2Input.showError(error)
        }
    }

    fun setSelectorListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Sets both radios directly to opposite states, the same pairing the radio listeners keep.
     */
    fun selectWithoutNotify(first: Boolean) {
        binding.customer1Radio.setCheckedWithoutNotify(first)
        binding.customer2Radio.setCheckedWithoutNotify(!first)
    }

    fun getSelectedValue(): String {
        // A hidden first radio marks the collapsed layout from assign, where only the first input
        // holds a value.
        return if (binding.customer1Radio.visibility == View.GONE || binding.customer1Radio.isChecked) {
            binding.customer1Input.text
        } else {
            binding.customer2Input.text
        }
    }
}
