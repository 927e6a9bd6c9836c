/*
 * A screen for editing loyalty values per point across six sale categories, with one price input
 * each, kept in step with the view model in both directions. Edits in any input are read as a
 * price and handed to the matching view model handler, while each observed view model value is
 * written back into its input. OK and Reset only notify the view model.
 */
package net.quamera.business.activities.loyaltyprogram

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyValuesPerPointBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyValuesPerPointViewModel
import net.quamera.business.utils.AfterTextSingleTextWatcher

class LoyaltyValuesPerPointActivity : BaseBindingViewModelActivity<LoyaltyValuesPerPointViewModel, ActivityLoyaltyValuesPerPointBinding>() {

    override fun layoutRes() = R.layout.activity_loyalty_values_per_point

    /**
     * Wires every input to its own handler, so swapping two handlers would store a category's
     * value under another category.
     */
    override fun confViews() {
        with(binding) {
            // The header's listener only triggers a back navigation and carries no data.
            header.setListener { backPressed() }
            // Each text change reads the input's current price with getPrice and passes it on; the
            // five inputs below repeat this pattern.
            servicesInput.addTextChangedListener(AfterTextSingleTextWatcher {
                viewModel.onServicesUpdated(servicesInput.getPrice())
            })
            addonsInput.addTextChangedListener(AfterTextSingleTextWatcher {
                viewModel.onAddOnsUpdated(addonsInput.getPrice())
            })
            productsInput.addTextChangedListener(AfterTextSingleTextWatcher {
                viewModel.onProductsUpdated(productsInput.getPrice())
            })
            giftCardsInput.addTextChangedListener(AfterTextSingleTextWatcher {
                viewModel.onGiftCardsUpdated(giftCardsInput.getPrice())
            })
            membershipsInput.addTextChangedListener(AfterTextSingleTextWatcher {
                viewModel.onMembershipsUpdated(membershipsInput.getPrice())
            })
            packagesInput.addTextChangedListener(AfterTextSingleTextWatcher {
                viewModel.onPackagesUpdated(packagesInput.getPrice())
            })
            // Both buttons pass no values, so the view model must act on the state it already
            // holds.
            okButton.setOnClickListener {
                viewModel.onOkClicked()
            }
            resetButton.setOnClickListener {
                viewModel.onResetClicked()
            }
        }
    }

    /**
     * Observers use this activity as lifecycle owner, so updates stop reaching the views when it
     * is no longer active.
     */
    override fun observeViewModel() {
        with(viewModel) {
            services.observe(this@LoyaltyValuesPerPointActivity) {
                // This input also has a text watcher, so any text change made here can be reported
                // back to onServicesUpdated.
                binding.servicesInput.setPriceIfNew(it)
            }
            addOns.observe(this@LoyaltyValuesPerPointActivity) {
                binding.addonsInput.setPriceIfNew(it)
            }
            products.observe(this@LoyaltyValuesPerPointActivity) {
                binding.productsInput.setPriceIfNew(it)
            }
            giftCards.observe(this@LoyaltyValuesPerPointActivity) {
                binding.giftCardsInput.setPriceIfNew(it)
            }
            memberships.observe(this@LoyaltyValuesPerPointActivity) {
                binding.membershipsInput.setPriceIfNew(it)
            }
            packages.observe(this@LoyaltyValuesPerPointActivity) {
                binding.packagesInput.setPriceIfNew(it)
            }
        }
    }
}
