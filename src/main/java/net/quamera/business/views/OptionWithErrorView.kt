/*
 * Shows a text label with two optional message lines beneath it, one for errors and one for
 * status. Construction inflates the layout and applies an optional label text and root background
 * from XML attributes. The showError overloads fill in and reveal the error line and switch the
 * root to the error bottom-line background, while showStatus only reveals the status line.
 * hideAdditionalMessages clears and hides both lines and restores the normal background, so it
 * undoes either kind of message.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewOptionWithErrorLabelBinding
import net.quamera.business.utils.ContextUtils

class OptionWithErrorView : LinearLayout {

    private lateinit var binding: ViewOptionWithErrorLabelBinding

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
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_option_with_error_label, this, true)

        confViews()

        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.OptionWithErrorView, 0, 0)
            // Each attribute is applied only when it is present in the XML; otherwise the layout
            // keeps its own label and background.
            if (array.hasValue(R.styleable.OptionWithErrorView_optionLabel)) {
                binding.label.text = array.getString(R.styleable.OptionWithErrorView_optionLabel)
            }
            if (array.hasValue(R.styleable.OptionWithErrorView_optionBackground)) {
                ContextUtils.setBackground(binding.root, ContextCompat.getDrawable(context, array.getResourceId(R.styleable.OptionWithErrorView_optionBackground, 0)))
            }
            array.recycle()
        }
    }

    private fun confViews() {
    }

    /**
     * The Int goes to setText(Int), which treats it as a string resource id, so the number itself
     * is never shown.
     */
    fun showError(error: Int) {
        binding.error.setText(error)
        binding.error.visibility = View.VISIBLE

        ContextUtils.setBackground(binding.root, ContextCompat.getDrawable(context, R.drawable.bottom_line_error_background_with_left_margin))
    }

    fun showError(errors: ArrayList<String>) {
        // Messages are joined with no separator, so ["A.", "B."] becomes "A.B.".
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

    fun showStatus(statuses: ArrayList<String>) {
        val sb = StringBuilder()
        for (status in statuses) {
            sb.append(status)
        }
        showStatus(sb.toString())
    }

    fun showStatus(status: String) {
        // Unlike showError, this leaves the background unchanged.
        binding.status.text = status
        binding.status.visibility = View.VISIBLE
    }

    fun setBackground(drawableId: Int) {
        // This changes the label's background, whereas the optionBackground attribute and the
        // error methods change the root's.
        ContextUtils.setBackground(binding.label, ContextCompat.getDrawable(context, drawableId))
    }

    fun hideAdditionalMessages() {
        binding.status.visibility = View.GONE
        binding.status.text = ""

        binding.error.visibility = View.GONE
        binding.error.text = ""

        ContextUtils.setBackground(binding.root, ContextCompat.getDrawable(context, R.drawable.bottom_line_background_with_left_margin))
    }
}
