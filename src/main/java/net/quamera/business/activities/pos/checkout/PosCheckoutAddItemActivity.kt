/*
 * Shows the point-of-sale checkout's add-item menu: confViews sends the header's back action and
 * taps on five options (appointments, services, products, add-ons, amount) to matching view model
 * calls, and observeViewModel shows or hides the appointments option from the view model's
 * appointmentsVisible value.
 */
package net.quamera.business.activities.pos.checkout

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosCheckoutAddItemBinding
import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddItemViewModel

class PosCheckoutAddItemActivity : BaseBindingViewModelActivity<PosCheckoutAddItemViewModel, ActivityPosCheckoutAddItemBinding>() {

	override fun layoutRes() = R.layout.activity_pos_checkout_add_item

	override fun observeViewModel() {
		viewModel.run {
			appointmentsVisible.observe(this@PosCheckoutAddItemActivity) {
				// GONE rather than INVISIBLE, so a hidden appointments option takes no space in
				// the layout.
				binding.appointments.visibility = if (it) View.VISIBLE else View.GONE
			}
		}
	}

	override fun confViews() {
		binding.run {
			header.setListener{ viewModel.backPressed() }

			appointments.setOnClickListener { viewModel.onAppointmentsClicked() }
			services.setOnClickListener { viewModel.onServicesClicked() }
			products.setOnClickListener { viewModel.onProductsClicked() }
			addOns.setOnClickListener { viewModel.onAddOnsClicked() }
			amount.setOnClickListener { viewModel.onAmountClicked() }
		}
	}
}
