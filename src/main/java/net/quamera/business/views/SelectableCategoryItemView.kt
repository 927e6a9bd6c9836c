/*
 * Shows one service category as a labelled checkbox with an optional expand arrow, and reports
 * checkbox changes and arrow taps to a Listener with the id of the category last passed to assign.
 * The arrow handler is installed once at creation. The checkbox handler and all shown values are
 * set again on each assign, so one view can be rebound to different categories.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewSelectableCategoryItemBinding
import net.quamera.business.lib.data.business.services.ServiceCategory

class SelectableCategoryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: LinearLayout(context, attrs, defStyleAttr) {

	private val binding: ViewSelectableCategoryItemBinding
	var listener: Listener? = null
	/**
	 * Stays -1 until assign runs, so an arrow tap before binding reports -1.
	 */
	private var categoryId: Int = -1

	init {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_selectable_category_item, this, true)

		binding.expand.setOnClickListener { listener?.onExpandClicked(categoryId) }
	}

	fun assign(category: ServiceCategory, checked: Boolean, selected: Boolean, expanded: Boolean, showExpandView: Boolean) {
		categoryId = category.id

		binding.checkbox.text = category.name

		binding.checkbox.setCheckedWithoutNotify(checked)
		binding.checkbox.setOnCheckedChangeListener { _, isChecked -> listener?.onChecked(isChecked, categoryId) }
		binding.checkbox.isSelected = selected

		if (showExpandView) {
			binding.expand.visibility = View.VISIBLE
			if (expanded) {
				binding.expand.setImageResource(R.drawable.arrow_top_gray)
			} else {
				binding.expand.setImageResource(R.drawable.arrow_bottom_gray)
			}
		} else {
			// INVISIBLE rather than GONE keeps the arrow's layout space, so the row keeps the same
			// width either way.
			binding.expand.visibility = View.INVISIBLE
		}
	}

	interface Listener {
		fun onChecked(checked: Boolean, categoryId: Int)

		fun onExpandClicked(categoryId: Int)
	}
}
