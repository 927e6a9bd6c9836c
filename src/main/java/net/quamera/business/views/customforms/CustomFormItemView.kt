package net.quamera.business.views.customforms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import net.quamera.business.R
import net.quamera.business.lib.data.business.customforms.CustomFormTemplate
import net.quamera.business.lib.data.business.services.ServiceCategory

/**
 * Row of one custom form template on the custom forms list: its title and the services it is
 * required for. Tapping the row hands the template to the listener.
 */
class CustomFormItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface Listener {
        fun onCustomFormClicked(customFormTemplate: CustomFormTemplate)
    }

    private val title = TextView(context)
    private val services = TextView(context)
    private var listener: Listener? = null
    private var customFormTemplate: CustomFormTemplate? = null

    init {
        orientation = VERTICAL
        addView(title)
        addView(services)
        setOnClickListener { customFormTemplate?.let { listener?.onCustomFormClicked(it) } }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A template that covers every service reads "All services"; otherwise the names of its
     * services are listed, looked up in serviceCategories.
     */
    fun assign(customFormTemplate: CustomFormTemplate, allServicesCount: Int, serviceCategories: List<ServiceCategory>?) {
        this.customFormTemplate = customFormTemplate
        title.text = customFormTemplate.title
        val serviceIds = customFormTemplate.services.orEmpty()
        services.text = if (serviceIds.isNotEmpty() && serviceIds.size >= allServicesCount) {
            context.getString(R.string.all_services)
        } else {
            serviceCategories.orEmpty()
                .flatMap { it.services.orEmpty() }
                .filter { it.id in serviceIds }
                .mapNotNull { it.name }
                .joinToString(", ")
        }
    }
}
