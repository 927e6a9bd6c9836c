/*
 * A LinearLayout compound view that inflates a data-bound row holding a label, an error text and a
 * status text, then copies text, background, focusable and end-drawable attributes from XML onto
 * them. showError and hideError toggle the error text and swap the root background between an
 * error underline drawable and a normal one. The list overload of showError joins its messages and
 * delegates to the string version. setStatus shows a KYC status text tinted according to its color
 * string. Every public method goes through binding, which each constructor assigns through init,
 * so the view is usable right after construction.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import java.util.ArrayList

import net.quamera.business.R
import net.quamera.business.databinding.ViewOptionWithStatusAndErrorLabelBinding
import net.quamera.business.lib.data.business.kyc.KycPayStatus
import net.quamera.business.utils.ContextUtils

class OptionWithStatusAndErrorView: LinearLayout {

    /**
     * Assigned in init, which every constructor calls, so it is set before any public method can
     * run.
     */
    private lateinit var binding: ViewOptionWithStatusAndErrorLabelBinding

    constructor(context: Context): super(context){
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflated with attachToRoot set to true, so the layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_option_with_status_and_error_label, this, true)

        // Only the XML constructors pass attrs, so a view built in code skips attribute handling
        // and keeps the layout's defaults.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.OptionWithStatusAndErrorView, 0, 0)

            // Each attribute is applied only when present, so attributes that are absent leave the
            // layout's own values in place.
            if (typedArray.hasValue(R.styleable.OptionWithStatusAndErrorView_android_text)) {
                binding.label.text = typedArray.getString(R.styleable.OptionWithStatusAndErrorView_android_text)
            }
            if (typedArray.hasValue(R.styleable.OptionWithStatusAndErrorView_android_background)) {
                binding.root.background = typedArray.getDrawable(R.styleable.OptionWithStatusAndErrorView_android_background)
            }
            if (typedArray.hasValue(R.styleable.OptionWithStatusAndErrorView_android_focusable)) {
                binding.label.isFocusable = typedArray.getBoolean(R.styleable.OptionWithStatusAndErrorView_android_focusable, true)
            }
            if (typedArray.hasValue(R.styleable.OptionWithStatusAndErrorView_android_drawableEnd)) {
                // The drawable goes in the third slot, and the start, top and bottom compound
                // drawables are set to none.
                binding.label.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, typedArray.getDrawable(R.styleable.OptionWithStatusAndErrorView_android_drawableEnd),
                        null)
            }
            // Recycled only after every read, because the TypedArray must not be used once it is
            // recycled.
            typedArray.recycle()
        }
        confViews()
    }

    private fun confViews() {

    }

    fun showError(error: String) {
        binding.error.visibility = View.VISIBLE
        binding.error.text = error
        // Swaps in the error underline background; hideError restores the normal one.
        ContextUtils.setBackground(binding.root,
                ContextCompat.getDrawable(context, R.drawable.bottom_line_error_background_with_left_margin))
    }

    fun showError(errors: ArrayList<String>) {
        // Messages are joined with no separator, so ["a", "b"] shows "ab", and an empty list shows
        // the error view with empty text.
        val sb = StringBuilder()
        for (item: String in errors){
            sb.append(item)
        }
        showError(sb.toString())
    }

    fun hideError() {
        binding.error.visibility = View.GONE
        // Also clears the text, so a later showError always starts from a fresh message.
        binding.error.text = ""
        ContextUtils.setBackground(binding.root,
                ContextCompat.getDrawable(context, R.drawable.bottom_line_background_with_left_margin))
    }

    fun setStatus(status: KycPayStatus) {
        binding.status.visibility = View.VISIBLE
        binding.status.text = status.value
        binding.status.setTextColor(getStatusColor(status))
    }

    private fun getStatusColor(status: KycPayStatus): Int {
        // Matching is exact and case-sensitive: "red" gives font_red, "orange" gives yellow_label,
        // and any other value gives green.
        return when {
            status.color == "red" -> ContextCompat.getColor(context, R.color.font_red)
            status.color == "orange" -> ContextCompat.getColor(context, R.color.yellow_label)
            else -> ContextCompat.getColor(context, R.color.label_text_green)
        }
    }

    /**
     * The id is a drawable resource; a later showError or hideError replaces this background with
     * its own.
     */
    fun setBackground(id: Int) {
        ContextUtils.setBackground(binding.root,
                ContextCompat.getDrawable(context, id))
    }
}
