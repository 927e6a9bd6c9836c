/*
 * Edits the six extra-point amounts of the loyalty program. confViews hooks each input's watcher
 * to the matching view-model update method and hooks the two buttons to their handlers.
 * observeViewModel writes each view-model value back into its input with setPriceIfNew. Values
 * therefore go out to the view model through the watchers and come back through the observers.
 */
package net.quamera.business.activities.loyaltyprogram

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyExtraPointsBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyExtraPointsViewModel
import net.quamera.business.utils.AfterTextSingleTextWatcher

class LoyaltyExtraPointsActivity : BaseBindingViewModelActivity<LoyaltyExtraPointsViewModel,
        ActivityLoyaltyExtraPointsBinding>() {

    /**
     * Layout resource that backs ActivityLoyaltyExtraPointsBinding for this screen.
     */
    override fun layoutRes() = R.layout.activity_loyalty_extra_points
    override fun confViews() {
        binding.header.setListener { backPressed() }
        // Each watcher sends the field's price property, not its raw text, to that field's own
        // update method, and the same pattern repeats for all six inputs.
        binding.birthdayInput.addTextChangedListener(
            AfterTextSingleTextWatcher {
                viewModel.onBirthdayUpdated(binding.birthdayInput.price)
            }
        )
        binding.fifthAppointmentInput.addTextChangedListener(
            AfterTextSingleTextWatcher {
                viewModel.onFifthAppointmentUpdated(binding.fifthAppointmentInput.price)
            }
        )
        binding.tenthAppointmentInput.addTextChangedListener(
            AfterTextSingleTextWatcher {
                viewModel.onTenthAppointmentUpdated(binding.tenthAppointmentInput.price)
            }
        )
        binding.multipleOneWeekInput.addTextChangedListener(
            AfterTextSingleTextWatcher {
                viewModel.onMultipleOneWeekUpdated(binding.multipleOneWeekInput.price)
            }
        )
        binding.multipleOneMonthInput.addTextChangedListener(
            AfterTextSingleTextWatcher {
                viewModel.onMultipleOneMonthUpdated(binding.multipleOneMonthInput.price)
            }
        )
        binding.throughClientAppInput.addTextChangedListener(
            AfterTextSingleTextWatcher {
                viewModel.onThroughClientAppUpdated(binding.throughClientAppInput.price)
            }
        )
        // Buttons pass no values, so any field data the view model uses must already have arrived
        // through the watchers above.
        binding.okButton.setOnClickListener {
            viewModel.onOkClicked()
        }
        binding.clearRulesButton.setOnClickListener {
            viewModel.onClearRulesClicked()
        }
    }

    /**
     * Observers are tied to this activity's lifecycle, so updates arrive only while it is active
     * and stop when it is destroyed.
     */
    override fun observeViewModel() {
        viewModel.birthday.observe(this) {
            // This write-back pairs with the birthday watcher above, and each observer below does
            // the same for its own field.
            binding.birthdayInput.setPriceIfNew(it)
        }

        viewModel.fifthAppointment.observe(this) {
            binding.fifthAppointmentInput.setPriceIfNew(it)
        }

        viewModel.tenthAppointment.observe(this) {
            binding.tenthAppointmentInput.setPriceIfNew(it)
        }

        viewModel.multipleOneWeek.observe(this) {
            binding.multipleOneWeekInput.setPriceIfNew(it)
        }

        viewModel.multipleOneMonth.observe(this) {
            binding.multipleOneMonthInput.setPriceIfNew(it)
        }

        viewModel.throughClientApp.observe(this) {
            binding.throughClientAppInput.setPriceIfNew(it)
        }
    }
}
