/*
 * Lets the user edit one checkout line item. Price edits, price focus changes, quantity changes,
 * and remove and save clicks go to the view model, and LiveData observers write the view model's
 * state back into the views. Price and quantity flow both ways, so their observers write to a view
 * only when the new value differs from what the view already holds. That keeps a value that came
 * from the view from being pushed back onto it.
 */
package net.quamera.business.activities.pos.checkout

import android.os.Build
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosCheckoutEditItemBinding
import net.quamera.business.mvvm.pos.checkout.PosCheckoutEditItemViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.business.views.NumberChangeView

class PosCheckoutEditItemActivity : BaseBindingViewModelActivity<PosCheckoutEditItemViewModel, ActivityPosCheckoutEditItemBinding>() {

    override fun layoutRes(): Int = R.layout.activity_pos_checkout_edit_item

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        // Each text change sends the field's price property, not the raw Editable text, so the
        // view model receives the field's own value.
        binding.price.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.priceChanged(binding.price.price)
            }
        })
        binding.price.setOnEditTextInterfaceListener { isFocused ->
            if (isFocused) viewModel.priceFocused() else viewModel.priceUnfocused()
        }

        // On API 33 (TIRAMISU) and above, hiding the keyboard also counts as leaving the price
        // field, so priceUnfocused can fire even while the field keeps focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.price.setKeyboardVisibilityListener { isVisible ->
                if (!isVisible) {
                    viewModel.priceUnfocused()
                }
            }
        }

        binding.quantity.setChangeListener(object : NumberChangeView.ChangeListener {
            override fun onEditorActionClicked(imeOptions: Int): Boolean {
                // Only the Done action hides the keyboard, but true is returned for every action.
                if (imeOptions == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(binding.quantity)
                }
                return true
            }
            override fun numberChanged(number: Double) {
                // The quantity view reports a Double that is cut down to an Int, so 2.7 becomes 2.
                viewModel.quantityChanged(number.toInt())
            }
            override fun onFocusChanged(viewId: Int, hasFocus: Boolean) {}
        })
        binding.remove.setOnClickListener { viewModel.removeClicked() }
        binding.save.setOnClickListener { viewModel.saveClicked() }
    }

    override fun observeViewModel() {
        viewModel.transactionRow.observe(this) { transactionRow ->
            binding.item.assignRow(transactionRow, false, false)
            binding.price.setPrice(transactionRow.itemPrice)
            // The after-discount total is shown only for a discountRate above zero. A zero rate
            // hides the extra line.
            if (transactionRow.discountRate > 0) {
                binding.price.showAdditionalInfo(
                    getString(R.string.pos_transaction_after_discount),
                    transactionRow.formattedTotal
                )
            } else {
                binding.price.hideAdditionalInfo()
            }
        }
        viewModel.taxExcluded.observe(this) { taxExcluded ->
            binding.taxExcluded.setTextAndVisibility(taxExcluded)
        }
        viewModel.tileVisible.observe(this) { visible ->
            binding.item.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Skipping an equal value avoids rewriting the field the user is typing in.
        viewModel.price.observe(this) { price ->
            if (price != binding.price.price) binding.price.price = price
        }
        viewModel.discountHide.observe(this) { hide ->
            binding.price.hideAdditionalInfo()
        }
        viewModel.quantityVisible.observe(this) { visible ->
            binding.quantityLabel.visibility = if (visible) View.VISIBLE else View.GONE
            binding.quantity.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The integer limits are widened to Double because the quantity view works in doubles.
        viewModel.quantityMinValue.observe(this) { quantityMinValue ->
            binding.quantity.setMinNumber(quantityMinValue.toDouble())
        }
        viewModel.quantityMaxValue.observe(this) { quantityMaxValue ->
            binding.quantity.setMaxNumber(quantityMaxValue.toDouble())
        }
        // The view's number is truncated before comparing, so a view showing 3.0 with quantity 3
        // is left untouched.
        viewModel.quantity.observe(this) { quantity ->
            val bindingQuantity = binding.quantity.getNumber().toInt()
            if (quantity != bindingQuantity) {
                binding.quantity.setNumber(quantity.toDouble())
            }
        }
    }

}
