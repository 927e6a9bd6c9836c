/*
 * Wraps a CustomCheckBox with an error text line below it. The text, checked and button XML
 * attributes are forwarded to the inner checkbox, and most setters delegate to it. showError and
 * hideError toggle the error text and swap between the red and normal bottom-line backgrounds.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomCheckboxWithErrorBinding
import net.quamera.business.utils.ContextUtils

class CustomCheckBoxWithError @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCustomCheckboxWithErrorBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_custom_checkbox_with_error, this, true)

    init {
        // Only attributes actually present are applied, so absent ones keep the inner layout's
        // values.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox, 0, 0)

            if (typedArray.hasValue(R.styleable.CustomCheckBox_android_text)) {
                binding.checkBox.text = typedArray.getString(R.styleable.CustomCheckBox_android_text)
            }
            if (typedArray.hasValue(R.styleable.CustomCheckBox_android_checked)) {
                binding.checkBox.isChecked = typedArray.getBoolean(R.styleable.CustomCheckBox_android_checked, false)
            }
            if (typedArray.hasValue(R.styleable.CustomCheckBox_android_button)) {
                binding.checkBox.setButtonDrawable(typedArray.getResourceId(R.styleable.CustomCheckBox_android_button, 0))
            }

            typedArray.recycle()
        }
    }

    fun setText(text: String) {
        binding.checkBox.text = text
    }

    fun setText(textResId: Int) {
        binding.checkBox.setText(textResId)
    }

    fun showError(error: String) {
        binding.error.text = error
        binding.error.visibility = View.VISIBLE
        ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins_red)
    }

    fun hideError() {
        // INVISIBLE keeps the error's space reserved, so the view's height stays the same whether
        // or not an error shows.
        binding.error.visibility = View.INVISIBLE
        ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins)
    }

    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    /**
     * Only the inner checkbox changes, because super is not called; the container's own enabled
     * state stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.checkBox.isEnabled = enabled
    }

    /**
     * Delegates to CustomCheckBox, so the change fires no listener.
     */
    fun setCheckedWithoutNotify(checked: Boolean) {
        binding.checkBox.setCheckedWithoutNotify(checked)
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.checkBox.setOnCheckedChangeListener(listener)
    }

    fun setCheckboxDrawable(drawableResId: Int) {
        // Sets a left compound drawable, separate from the button drawable set through the
        // android:button attribute.
        binding.checkBox.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
    }
}
