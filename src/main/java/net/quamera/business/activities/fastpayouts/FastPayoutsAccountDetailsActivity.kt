/*
 * Shows the details of a fast payout destination, either a bank account or a card.
 * observeViewModel copies each view model value (text, visibility, error) into its bound view.
 * confViews sends taps on input icons, whole inputs, the update button and the header back to the
 * view model or to backPressed. Every view access goes through binding?, so an update that arrives
 * while there is no binding changes nothing.
 */
package net.quamera.business.activities.fastpayouts

import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityFastPayoutsAccountDetailsBinding
import net.quamera.business.mvvm.fastpayouts.FastPayoutsAccountDetailsViewModel
import net.quamera.business.utils.extensions.setTextAndVisibility

class FastPayoutsAccountDetailsActivity : BaseBindingViewModelActivity<FastPayoutsAccountDetailsViewModel, ActivityFastPayoutsAccountDetailsBinding>() {

    override fun layoutRes(): Int = R.layout.activity_fast_payouts_account_details

    override fun observeViewModel() {
        viewModel.headerErrorText.observe(this) {
            binding?.headerError?.setTextAndVisibility(it)
        }
        viewModel.headerDescriptionVisibility.observe(this) {
            binding?.headerDescription?.isVisible = it
        }

        viewModel.cardLayoutVisibility.observe(this) {
            // Here `it == true` turns a null value into false, so the card section is hidden until
            // the view model reports true.
            binding?.cardLayout?.isVisible = it == true
        }
        viewModel.accountLayoutVisibility.observe(this) {
            // The account section is handled the same way, so null hides it as well.
            binding?.accountLayout?.isVisible = it == true
        }

        viewModel.accountHolderName.observe(this) {
            binding?.accountHolderInput?.setText(it)
        }
        viewModel.accountHolderNameVisibility.observe(this) {
            binding?.accountHolderInput?.isVisible = it
        }
        viewModel.cardHolderName.observe(this) {
            binding?.cardHolderNameInput?.setText(it)
        }
        viewModel.cardHolderNameVisibility.observe(this) {
            binding?.cardHolderNameInput?.isVisible = it
        }
        viewModel.cardDetails.observe(this) {
            // Card details go through assign rather than setText, so the card input decides how
            // they are shown.
            binding?.cardNumberInput?.assign(it)
        }
        viewModel.accountNumber.observe(this) {
            binding?.accountNumberInput?.setText(it)
        }
        viewModel.bankName.observe(this) {
            binding?.bankNameInput?.setText(it)
        }
        viewModel.routingNumber.observe(this) {
            binding?.routingNumberInput?.setText(it)
        }
        viewModel.expirationDate.observe(this) {
            binding?.expirationDateInput?.setText(it)
        }

        // Each error goes to the input whose value it concerns, so the account number error and
        // the card number error show on their own fields.
        viewModel.bankAccountError.observe(this) {
            binding?.accountNumberInput?.assignError(it)
        }
        viewModel.cardNumberError.observe(this) {
            binding?.cardNumberInput?.assignError(it)
        }
    }

    override fun confViews() {
        binding?.apply {
            accountHolderInput.onIconClicked = {
                viewModel.onAccountHolderIconClicked()
            }
            accountNumberInput.onIconClicked = {
                viewModel.onAccountNumberIconClicked()
            }
            // Routing and card number react to a tap anywhere on the view, while the other inputs
            // react only to a tap on their icon.
            routingNumberInput.setOnClickListener {
                viewModel.onRoutingNumberIconClicked()
            }
            bankNameInput.onIconClicked = {
                viewModel.onBankNameIconClicked()
            }
            cardNumberInput.setOnClickListener {
                viewModel.onDepositToCardNumberIconClicked()
            }
            updateAccount.setOnClickListener {
                viewModel.onUpdateAccountDetailsClicked()
            }
            // The header's listener leaves this screen through backPressed without passing through
            // the view model.
            header.setListener {
                backPressed()
            }
        }
    }
}
