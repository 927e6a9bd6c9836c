package net.quamera.business.views.customforms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import net.quamera.business.lib.data.business.customforms.CustomFormField

/**
 * Row of one field on the custom form creator, showing its label. Tapping it hands the field to
 * the listener for editing.
 */
class CustomFormFieldItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface Listener {
        fun onFieldClicked(customFormField: CustomFormField)
    }

    private val label = TextView(context)
    private var listener: Listener? = null
    private var customFormField: CustomFormField? = null

    init {
        addView(label)
        setOnClickListener { customFormField?.let { listener?.onFieldClicked(it) } }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun assign(customFormField: CustomFormField) {
        this.customFormField = customFormField
        label.text = customFormField.label
    }
}
