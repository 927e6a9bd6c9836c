/*
 * Edits a percentage discount during point-of-sale checkout. The field is switched to percent
 * mode, and its value is sent to the view model as a whole number when the field loses focus, when
 * the keyboard closes on API 33 and up, and on save. The view model sends back the rate for the
 * field and a discount amount that is shown, or hidden, as extra info under it.
 */
package net.quamera.business.activities.pos.checkout

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosCheckoutDiscountBinding
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.pos.checkout.PosCheckoutDiscountViewModel

class PosCheckoutDiscountActivity : BaseBindingViewModelActivity<PosCheckoutDiscountViewModel, ActivityPosCheckoutDiscountBinding>() {

	override fun layoutRes() = R.layout.activity_pos_checkout_discount

	override fun observeViewModel() {
		viewModel.run {
			discountRate.observe(this@PosCheckoutDiscountActivity) {
				binding.discount.setPrice(it.toDouble())
			}
			discountAmount.observe(this@PosCheckoutDiscountActivity) {
				binding.discount.showAdditionalInfo(getString(R.string.pos_transaction_discount), it)
			}
			discountAmountHide.observe(this@PosCheckoutDiscountActivity) {
				if (it) {
					binding.discount.hideAdditionalInfo()
				}
			}
		}
	}

	override fun confViews() {
		binding.run {
			header.setListener{ viewModel.backPressed() }

			discount.apply {
				switchToPercentMode()
				setOnEditTextInterfaceListener {
					if (it) {
						viewModel.onDiscountFocused()
					} else {
						// Losing focus commits the entry, and toInt drops the fraction, so 12.7 is
						// sent as 12.
						viewModel.onDiscountChanged(DoubleUtils.zeroIfNull(discount.price).toInt())
					}
				}
				run {
					// The keyboard listener is registered only on Android 13 (TIRAMISU) and newer,
					// so older versions commit the value only through the focus change or save.
					if (SDK_INT >= TIRAMISU) {
						setKeyboardVisibilityListener {
							if (!it) {
								viewModel.onDiscountChanged(DoubleUtils.zeroIfNull(binding.discount.price).toInt())
							}
						}
					}
				}
			}

			save.setOnClickListener { viewModel.onSaveClicked(DoubleUtils.zeroIfNull(binding.discount.price).toInt()) }
			clear.setOnClickListener { viewModel.onClearClicked() }
		}
	}
}
