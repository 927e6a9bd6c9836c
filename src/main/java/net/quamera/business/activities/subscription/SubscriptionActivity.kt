/*
 * Draws the subscription screen from the view model's LiveData and sends every user tap back to
 * the view model. observeViewModel ties each LiveData to one part of the layout, mostly by
 * switching visibility, while confViews wires the header, plan box and buttons to view model
 * methods. The activity keeps no state of its own: binding and viewModel come from the base class.
 * Each observer is tied to this activity's lifecycle, so updates arrive only while it is active.
 */
package net.quamera.business.activities.subscription

import android.view.View

import androidx.core.content.ContextCompat

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivitySubscriptionBinding
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.views.header.HeaderWithHintView

class SubscriptionActivity : BaseBindingViewModelActivity<SubscriptionViewModel, ActivitySubscriptionBinding>() {
    override fun layoutRes(): Int = R.layout.activity_subscription

    override fun observeViewModel() {
        with(binding) {
            viewModel.viewVisibility.observe(this@SubscriptionActivity) { visible ->
                binding.rootLayout.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE, so the hidden root keeps its layout space.
                    View.INVISIBLE
                }
            }

            // The header shows and hides its own hint; the activity only relays the flag.
            viewModel.headerHintVisibility.observe(this@SubscriptionActivity) { visible ->
                if (visible) {
                    binding.header.showHint()
                } else {
                    binding.header.hideHint()
                }
            }

            viewModel.iTunesDescriptionVisibility.observe(this@SubscriptionActivity) { visible ->
                binding.iTunesDescriptionView.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    // GONE removes the description from the layout, so the views below it move up.
                    View.GONE
                }
            }

            // Each emission makes the box visible and refills it. Nothing in this activity hides
            // it again once it has been shown.
            viewModel.currentPlanBoxValues.observe(this@SubscriptionActivity) { subscriptionBoxValues ->
                binding.currentPlanBoxView.visibility = View.VISIBLE
                binding.currentPlanBoxView.assign(subscriptionBoxValues)
            }

            // A null value hides the whole text messages section. A non-null value shows it and
            // sets the notification row and the first counter row from the same data.
            viewModel.textMessagesData.observe(this@SubscriptionActivity) { data ->
                if (data == null) {
                    binding.textMessagesLayout.visibility = View.GONE
                } else {
                    binding.textMessagesLayout.visibility = View.VISIBLE

                    binding.textMessagesNotificationLayout.visibility = if (data.notificationRowVisibility) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // titleId is a string resource id, so it goes through the setText overload
                    // that takes a resource id.
                    binding.textMessagesFirstCounterTitleView.setText(data.firstCounterRowData.titleId)

                    binding.textMessagesFirstCounterAddMoreButton.visibility =
                        if (data.firstCounterRowData.showAddMoreMessagesButton) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    binding.textMessagesFirstCounterView.setText(data.firstCounterRowData.counter)
                }
            }

            // The overdue block and the scroll background change together: white_dark while the
            // block is shown, white otherwise.
            viewModel.paymentOverdueBlockedLayoutVisibility.observe(this@SubscriptionActivity) { visible ->
                binding.paymentOverdueBlockedLayout.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (visible) {
                    binding.scrollView.setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, R.color.white_dark))
                } else {
                    binding.scrollView.setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, R.color.white))
                }
            }

            viewModel.updatePaymentMethodButtonVisibility.observe(this@SubscriptionActivity) { visible ->
                binding.updatePaymentButton.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun confViews() {
        with(binding) {
            // Back and hint taps in the header go to separate view model handlers.
            header.setListener(object : HeaderWithHintView.Listener {
                override fun onBackClicked() {
                    viewModel.backPressed()
                }

                override fun onHintClicked() {
                    viewModel.headerHintClicked()
                }
            })

            currentPlanBoxView.setRightButtonClickListener {
                viewModel.changeCurrentPlanClicked()
            }

            // The method reference is passed straight in as the listener, so its signature must
            // match what the plan box expects.
            currentPlanBoxView.setJumpstartAlertTextClickListener(viewModel::jumpstartSupportTextClicked)

            // A tap anywhere in the section is treated as a request for the text messages hint.
            textMessagesSection.setOnClickListener {
                viewModel.textMessagesHintClicked()
            }

            textMessagesFirstCounterAddMoreButton.setOnClickListener {
                viewModel.textMessagesFirstCounterRowAddMoreClicked()
            }

            textMessagesSettingsButton.setOnClickListener {
                viewModel.textMessagesSettingsClicked()
            }

            paymentOverdueBlockedButton.setOnClickListener {
                viewModel.paymentOverdueBlockedPayClicked()
            }

            contactUsButton.setOnClickListener {
                viewModel.contactUsClicked()
            }

            updatePaymentButton.setOnClickListener {
                viewModel.updatePaymentMethodClicked()
            }
        }
    }
}
