/*
 * Builds the header of the form creator in code as a vertical column holding a title field, a
 * services row and a required checkbox, and forwards user edits to a Listener. The assigning flag
 * is true only while assign() writes values, which lets the text watcher and the checked listener
 * tell those writes apart from user edits. Focus on the title and clicks on the services row are
 * forwarded whatever the flag says. While the listener is null, every event is dropped.
 */
package net.quamera.business.views.customforms

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import net.quamera.business.R

/**
 * Top of the custom form creator: the form title, the services the form is required for and the
 * "required every time" switch. Values set by assign() are not reported back to the listener.
 */
class CustomFormHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onTitleChanged(title: String?)
        fun onServicesClicked()
        fun onRequiredEveryTimeChanged(checked: Boolean)
        fun onTitleFocused(focusedView: View)
    }

    private val title = EditText(context)
    private val services = TextView(context)
    private val requiredEveryTime = CheckBox(context)
    private var listener: Listener? = null
    private var assigning = false

    init {
        orientation = VERTICAL
        addView(title)
        addView(services)
        addView(requiredEveryTime)
        requiredEveryTime.setText(R.string.custom_forms_required_every_time)
        title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (!assigning) listener?.onTitleChanged(s?.toString())
            }
        })
        title.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) listener?.onTitleFocused(view) }
        services.setOnClickListener { listener?.onServicesClicked() }
        requiredEveryTime.setOnCheckedChangeListener { _, checked ->
            if (!assigning) listener?.onRequiredEveryTimeChanged(checked)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * With every service selected the row reads "All services", otherwise "selected of all".
     */
    fun assign(title: String?, selectedServicesCount: Int, allServicesCount: Int, requiredEveryTime: Boolean) {
        assigning = true
        // Skipping an equal text keeps the cursor where it is and causes no text change. A null
        // title and an empty string count as equal, so a null title leaves an empty field
        // untouched.
        if (this.title.text.toString() != title.orEmpty()) this.title.setText(title)
        // For example, 3 of 3 reads All services and 2 of 3 reads the x_of_y text with 2 and 3.
        // Since a zero count never reads All services, 0 of 0 also gets the x_of_y text.
        val servicesText = if (selectedServicesCount > 0 && selectedServicesCount >= allServicesCount) {
            context.getString(R.string.all_services)
        } else {
            context.getString(R.string.x_of_y, selectedServicesCount.toString(), allServicesCount.toString())
        }
        services.text = "${context.getString(R.string.custom_forms_required_for)}: $servicesText"
        this.requiredEveryTime.isChecked = requiredEveryTime
        assigning = false
    }
}
