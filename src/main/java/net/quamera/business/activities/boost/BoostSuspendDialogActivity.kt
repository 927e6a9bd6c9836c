/*
 * Shows the boost suspend dialog, sending every click to BoostSuspendViewModel and redrawing from
 * its viewState. The state switches between two layouts: a suspend form, which may carry stats,
 * and a submitted confirmation. confViews wires input and observeViewModel draws output, so the
 * activity keeps no state of its own.
 */
package net.quamera.business.activities.boost

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogBoostSuspendBinding
import net.quamera.business.mvvm.boost.BoostSuspendViewModel

class BoostSuspendDialogActivity : BaseBindingViewModelActivity<BoostSuspendViewModel, DialogBoostSuspendBinding>() {

    override fun layoutRes() = R.layout.dialog_boost_suspend

    override fun confViews() {
        with(binding) {
            // A tap on the root view acts the same as the go-back button, so touching the dialog
            // background leaves through backPressed.
            root.setOnClickListener { viewModel.backPressed() }
            suspendButton.setOnClickListener { viewModel.suspendClicked() }
            goBackButton.setOnClickListener { viewModel.backPressed() }
            submittedButton.setOnClickListener { viewModel.submittedButtonClicked() }
            submittedCustomerSupportButton.setOnClickListener {
                viewModel.submittedCustomerSupportButtonClicked()
            }
        }
    }

    override fun observeViewModel() {
        with(binding) {
            viewModel.viewState.observe(this@BoostSuspendDialogActivity) { viewState ->
                when (viewState) {
                    is BoostSuspendViewModel.ViewState.Suspend -> {
                        suspendLayout.visibility = View.VISIBLE
                        submittedLayout.visibility = View.GONE
                        suspendImageWithTwoTextsView.setText(viewState.titleText)
                        suspendImageWithTwoTextsView.setDescription(viewState.descriptionText)
                        suspendButton.setText(viewState.buttonText)
                        // SuspendWithStats is a subtype of Suspend, so it takes the outer branch
                        // first and then fills the extra stats; a plain Suspend hides the stats
                        // layout, so stats from an earlier state are not left on screen.
                        if (viewState is BoostSuspendViewModel.ViewState.Suspend.SuspendWithStats) {
                            suspendStatsLayout.visibility = View.VISIBLE
                            revenueView.setText(viewState.revenue)
                            // The counts are turned into text here, while revenue is set as the
                            // view model gives it.
                            appointmentsView.setText(viewState.appointmentsCount.toString())
                            clientsView.setText(viewState.clientsCount.toString())
                            futureAppointmentsView.setText(viewState.futureAppointmentsCount.toString())
                        } else {
                            suspendStatsLayout.visibility = View.GONE
                        }
                    }
                    is BoostSuspendViewModel.ViewState.Submitted -> {
                        suspendLayout.visibility = View.GONE
                        submittedLayout.visibility = View.VISIBLE
                        // Only the description is set in the submitted state; the rest of that
                        // layout shows whatever it already holds.
                        submittedImageWithTwoTextsView.setDescription(viewState.descriptionText)
                    }
                }
            }
        }
    }
}
