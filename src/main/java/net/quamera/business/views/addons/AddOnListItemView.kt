/*
 * A list row that passes the add-on's content to the nested addOn view and adds a drag handle and
 * a checkbox. Checkbox mode takes priority: the handle appears only when items are draggable and
 * the checkbox is hidden, so the two never show together.
 */
package net.quamera.business.views.addons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewAddOnListItemBinding
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.utils.extensions.inflateView

class AddOnListItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView(R.layout.view_add_on_list_item) as ViewAddOnListItemBinding

    fun assign(addOn: AddOn, areItemsDraggable: Boolean, isCheckboxVisible: Boolean = false, isChecked: Boolean = false) {
        binding.addOn.assign(addOn)
        binding.drag.visibility = if (areItemsDraggable && !isCheckboxVisible) View.VISIBLE else View.GONE
        binding.checkbox.visibility = if (isCheckboxVisible) View.VISIBLE else View.GONE
        // The checked state is set even while the checkbox is hidden, so it is already right when
        // the checkbox is shown again.
        binding.checkbox.isChecked = isChecked
    }
}
