/*
 * Runs the second step of merging two customers: for each field (discount, tax ID, address,
 * birthday) the screen offers the value from each customer and lets the user pick one. User
 * choices go straight to the view model through lambdas and the two selector listener objects. The
 * view model answers through LiveData, and the activity pushes those values back into the views
 * using the "without notify" variants. The whole-record data sets all rows at once, while separate
 * streams replace single address or birthday values and the current selections.
 */
package net.quamera.business.activities.customersmerge

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityCustomersMergeStep2Binding
import net.quamera.business.mvvm.customersmerge.CustomersMergeStep2ViewModel
import net.quamera.business.views.customersmerge.CustomerMergeAddressView
import net.quamera.business.views.customersmerge.CustomerMergeBirthdayView

class CustomersMergeStep2Activity : BaseBindingViewModelActivity<CustomersMergeStep2ViewModel, ActivityCustomersMergeStep2Binding>() {

	override fun layoutRes(): Int = R.layout.activity_customers_merge_step2

	override fun confViews() {
		binding.run {
			header.setListener { viewModel.backPressed() }
			birthday.listener = birthdaySelectorListener
			address.listener = addressSelectorListener
			// The selector passes the chosen value together with which side was picked, and both
			// are forwarded unchanged.
			taxId.setSelectorListener { value, isFirstSelected -> viewModel.updateTaxId(value, isFirstSelected) }
			discount.setSelectorListener { value, isFirstSelected -> viewModel.updateDiscount(value, isFirstSelected) }
			// The trusted switch passes only the new checked state.
			trusted.setOnCheckedChangeListener { viewModel.updateTrusted(it) }
			merge.setOnClickListener { viewModel.onMergeClicked() }
		}
	}

	/**
	 * Only the header takes the top inset.
	 */
	override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
		binding.run {
			header.applyWindowInsetTop(insetTop)
		}
		return true
	}

	override fun observeViewModel() {
		binding.run {
			// Each emission rewrites every row, the divider lines and the trusted switch, so later
			// per-field emissions may overwrite what this sets.
			viewModel.customersData.observe(this@CustomersMergeStep2Activity) { data ->
				discount.assign(data.discount1, data.discount2)
				taxId.assign(data.taxId1, data.taxId2)
				address.assign(data.formattedAddress1, data.formattedAddress2)
				birthday.assign(data.birthday1, data.birthday2)
				setLineBelowTaxIdVisibility(data.isLineBelowTaxIdVisible)
				setLineBelowAddressVisibility(data.isLineBelowAddressVisible)
				// Uses the non-notifying setter so this state from the view model is not sent back
				// through the listener set in confViews.
				trusted.setCheckedWithoutNotification(data.trusted)
			}
			// The non-null assertion means a null value on any of these four streams throws a
			// NullPointerException.
			viewModel.address1.observe(this@CustomersMergeStep2Activity) { address.setAndSelectFirstValueWithoutNotify(it!!) }
			viewModel.address2.observe(this@CustomersMergeStep2Activity) { address.setAndSelectSecondValueWithoutNotify(it!!) }
			viewModel.birthday1.observe(this@CustomersMergeStep2Activity) { birthday.setAndSelectFirstValueWithoutNotify(it!!) }
			viewModel.birthday2.observe(this@CustomersMergeStep2Activity) { birthday.setAndSelectSecondValueWithoutNotify(it!!) }
			// Each flag is true when the first customer's value is chosen for that row.
			viewModel.selections.observe(this@CustomersMergeStep2Activity) { selections ->
				discount.selectWithoutNotify(selections.firstDiscountSelected)
				taxId.selectWithoutNotify(selections.firstTaxIdSelected)
				address.selectWithoutNotify(selections.firstAddressSelected)
				birthday.selectWithoutNotify(selections.firstBirthdaySelected)
			}
		}
	}

	/**
	 * Forwards both picking a side and tapping a value to the view model, one call per event.
	 */
	private val birthdaySelectorListener = object : CustomerMergeBirthdayView.Listener {
		override fun onFirstValueSelected() {
			viewModel.onFirstBirthDaySelected()
		}

		override fun onSecondValueSelected() {
			viewModel.onSecondBirthDaySelected()
		}

		override fun onFirstBirthdayClicked() {
			viewModel.onFirstBirthDayClicked()
		}

		override fun onSecondBirthdayClicked() {
			viewModel.onSecondBirthDayClicked()
		}
	}

	private val addressSelectorListener = object : CustomerMergeAddressView.Listener {
		override fun onFirstValueSelected() {
			viewModel.onFirstAddressSelected()
		}

		override fun onSecondValueSelected() {
			viewModel.onSecondAddressSelected()
		}

		override fun onFirstAddressClicked() {
			viewModel.onFirstAddressClicked()
		}

		override fun onSecondAddressClicked() {
			viewModel.onSecondAddressClicked()
		}
	}

	/**
	 * GONE instead of INVISIBLE, so a hidden line also gives up its layout space.
	 */
	private fun setLineBelowTaxIdVisibility(isVisible: Boolean) {
		binding.lineBelowTaxId.visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	private fun setLineBelowAddressVisibility(isVisible: Boolean) {
		binding.lineBelowAddress.visibility = if (isVisible) View.VISIBLE else View.GONE
	}
}
