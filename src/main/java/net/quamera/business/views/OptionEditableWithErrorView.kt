/*
 * Wraps a labelled single-line edit field with an error line below it, and swaps the root
 * background between a normal and an error bottom-line drawable. Each constructor runs init, which
 * inflates the layout into this view and then applies the XML attributes. showError fills in and
 * shows the error and sets the error background. hideError undoes both, and runs by itself
 * whenever the edit text is clicked or gains focus.
 */
package net.quamera.business.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewOptionEditableWithErrorLabelBinding
import net.quamera.business.lib.views.EditTextInterface
import net.quamera.business.utils.ContextUtils

class OptionEditableWithErrorView : LinearLayout {
    /**
     * Runs on every click of the inner edit text, after the error has been hidden; when null, a
     * click only clears the error.
     */
    var listener: (() -> Unit)? = null

    /**
     * Assigned in init, which every constructor calls, so it is set before any public method can
     * run.
     */
    private lateinit var binding: ViewOptionEditableWithErrorLabelBinding

    var text: String
        get() = binding.label.text
        set(value) {
            binding.label.text = value
        }

    constructor(context: Context) : super(context){
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflation has to come before confViews, because confViews works on binding.label.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_option_editable_with_error_label, this, true)

        confViews(attrs)
    }

    private fun confViews(attrs: AttributeSet?) {

        binding.label.editText.setSingleLine(true)
        binding.label.editText.setOnClickListener {
            hideError()
            listener?.invoke()
        }
        // Focusing the field clears a stale error in the same way a click does.
        binding.label.setOnEditTextInterfaceListener(object : EditTextInterface.OnEditTextInterfaceListener{
            override fun onFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    hideError()
                }
            }
        })

        // When the view is built from code with no attributes this block is skipped, so no default
        // input type is applied.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.OptionEditableWithErrorView, 0, 0)

            if (array.hasValue(R.styleable.OptionEditableWithErrorView_optionFocusable)) {
                binding.label.isFocusable = array.getBoolean(R.styleable.OptionEditableWithErrorView_optionFocusable, true)
            }

            if (array.hasValue(R.styleable.OptionEditableWithErrorView_optionBackground)) {
                binding.label.background = array.getDrawable(R.styleable.OptionEditableWithErrorView_optionBackground)
            }

            // index 3 of the styleable holds the input type
            if (array.hasValue(3)) {
                binding.label.editText.inputType = array.getInt(3, 0)
            } else {
                // Without an explicit input type, the field takes plain text and capitalises the
                // first letter of each sentence.
                binding.label.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }
            array.recycle()
        }
    }

    fun showError(errors: ArrayList<String>) {
        // Messages are joined with no separator, so ["Too short", "Required"] shows as "Too
        // shortRequired". An empty list still shows an empty error line with the error background.
        val sb = StringBuilder()
        for (error in errors) {
            sb.append(error)
        }
        showError(sb.toString())
    }

    fun showError(error: String) {
        binding.error.text = error
        binding.error.visibility = View.VISIBLE

        ContextUtils.setBackground(binding.root, ContextCompat.getDrawable(context, R.drawable.bottom_line_error_background_with_left_margin))
    }

    fun hideError() {
        binding.error.visibility = View.GONE
        binding.error.text = ""

        ContextUtils.setBackground(binding.root, ContextCompat.getDrawable(context, R.drawable.bottom_line_background_with_left_margin))
    }

    fun setBackground(drawableId: Int) {
        ContextUtils.setBackground(binding.root, ContextCompat.getDrawable(context, drawableId))
    }

    fun setHint(hint: String?) {
        binding.label.setHint(hint)
    }

    fun setImeOptions(imeOptions: Int) {
        binding.label.setImeOptions(imeOptions)
    }

    /**
     * Focusability is passed to the inner label and not applied to this layout.
     */
    override fun setFocusable(isFocusable: Boolean) {
        binding.label.isFocusable = isFocusable
    }

    /**
     * A programmatic click goes to the label, not to this container's own click listener.
     */
    override fun performClick(): Boolean = binding.label.performClick()
}
