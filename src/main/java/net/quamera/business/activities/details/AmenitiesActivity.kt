/*
 * Shows the business's amenities as a list of checkboxes and forwards each toggle, save and back
 * action to AmenitiesViewModel. Each emission of amenitiesToDisplay replaces the adapter's items,
 * and each bound row reports toggles back by amenity key.
 */
package net.quamera.business.activities.details

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityAmenitiesBinding
import net.quamera.business.lib.data.business.amenities.Amenity
import net.quamera.business.mvvm.details.AmenitiesViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.CustomCheckBox

class AmenitiesActivity : BaseBindingViewModelActivity<AmenitiesViewModel, ActivityAmenitiesBinding>() {

	private val adapter = Adapter()

	override fun layoutRes(): Int = R.layout.activity_amenities

	override fun confViews() {
		binding.header.setListener {
			viewModel.backPressed()
		}
		binding.save.setOnClickListener { viewModel.onSaveClicked() }
		binding.amenities.layoutManager = WideLinearLayoutManager(this)
		binding.amenities.adapter = adapter
	}

	override fun observeViewModel() {
		viewModel.amenitiesToDisplay.observe(this) {
			adapter.setItems(it)
		}
	}

	inner class Adapter : SimpleRecyclerAdapter<Amenity, CustomCheckBox>(this@AmenitiesActivity) {

		override fun createItemView(): CustomCheckBox {
			return InflaterUtils.inflateView(this@AmenitiesActivity, R.layout.view_custom_checkbox) as CustomCheckBox
		}

		/**
		 * The checked state is applied through setCheckedWithoutNotify before this bind's listener
		 * is attached. The listener is set again on every bind, so a recycled row reports the key
		 * of its current item, and a null key is sent as an empty string.
		 */
		override fun bindItemView(view: CustomCheckBox, item: Amenity, position: Int) {
			view.text = item.label
			view.setCheckedWithoutNotify(item.value)
			view.setOnCheckedChangeListener { _, isChecked -> viewModel.onAmenityChanged(item.key.orEmpty(), isChecked) }
		}
	}
}
