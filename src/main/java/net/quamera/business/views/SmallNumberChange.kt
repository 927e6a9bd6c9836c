/*
 * A labelled, compact wrapper around a NumberChangeView. The label comes from the first attribute
 * of the SmallNumberChange styleable. Every setter and getter passes straight through to the inner
 * view, which confSmall configures during init.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewSmallNumberChangeBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class SmallNumberChange @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: ViewSmallNumberChangeBinding = DataBindingUtils.inflateView(this, R.layout.view_small_number_change) as ViewSmallNumberChangeBinding


    init {
        val smallNumberChange = context.obtainStyledAttributes(attrs, R.styleable.SmallNumberChange, 0, 0)
        // The label is set only when the attribute is present; otherwise the layout's own text
        // stays.
        if (smallNumberChange.hasValue(0)) {
            binding.label.text = smallNumberChange.getText(0)
        }
        // Recycling must come after the last read from the TypedArray.
        smallNumberChange.recycle()
        binding.numberChange.confSmall()
    }

    fun setMinNumber(minNumber: Double) {
        binding.numberChange.setMinNumber(minNumber)
    }

    fun setMaxNumber(maxNumber: Double) {
        binding.numberChange.setMaxNumber(maxNumber)
    }


    fun setNumber(number: Double) {
        binding.numberChange.setNumber(number)
    }

    fun getNumber(): Double {
        return binding.numberChange.getNumber()
    }

    fun setChangeListener(changeListener: NumberChangeView.ChangeListener) {
        binding.numberChange.setChangeListener(changeListener)
    }
}
