/*
 * Shows a business's blocking-status screen, sending every tap to BusinessBlockingStatusViewModel
 * and redrawing the views from the state it emits. confViews binds the header, buttons, clickable
 * description spans and contact widget to view-model callbacks. observeViewModel applies each
 * emitted state field by field, setting text and showing or hiding each view. The activity keeps
 * no state of its own, so what is on screen always follows the latest state.
 */
package net.quamera.business.activities.businessblockingstatus

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBusinessBlockingStatusBinding
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusViewModel
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.views.header.HeaderWithRightButtonView
import net.quamera.business.views.ClickableSpanTextView
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams

class BusinessBlockingStatusActivity :
    BaseBindingViewModelActivity<BusinessBlockingStatusViewModel, ActivityBusinessBlockingStatusBinding>() {

    override fun confViews() {
        with(binding) {
            header.setListener(object : HeaderWithRightButtonView.Listener {
                override fun onBackClicked() {
                    viewModel.backPressed()
                }

                override fun onRightButtonClicked() {
                    viewModel.onHeaderRightButtonClicked()
                }
            })
            mainButton.setOnClickListener { viewModel.onMainButtonClicked() }
            retryButton.setOnClickListener { viewModel.onRetryButtonClicked() }
            // Taps on spans in the description are passed to the view model with the listener's
            // argument, so only text set through setSpannableText can trigger them.
            description.listener = ClickableSpanTextView.Listener {
                viewModel.onDescriptionSpanClicked(it)
            }
            contactUs.setup(this@BusinessBlockingStatusActivity)
            // These extra callbacks let the view model react to support and call taps in the
            // contact widget.
            contactUs.additionalSupportCallback = {
                viewModel.onContactSupportClicked()
            }
            contactUs.additionalCallCallback = {
                viewModel.onContactCallClicked()
            }
            // The remind button is handled exactly like the header back arrow, through
            // backPressed.
            remindButton.setOnClickListener {
                viewModel.backPressed()
            }
        }
        // The widget refresh runs once whenever confViews runs, not on each later state change.
        QuameraWidgetProvider.updateWidget(this)
    }

    override fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            with(binding) {
                title.text = state.title
                // A Normal description is set as plain text, and any other DescriptionText goes
                // through setSpannableText. A null description leaves the previous text in place.
                state.description?.let { description ->
                    if (description is BusinessBlockingStatusViewModel.DescriptionText.Normal) {
                        this.description.text = description.text
                    } else {
                        this.description.setSpannableText(description.text)
                    }
                }
                state.description?.let {
                    if (it is BusinessBlockingStatusViewModel.DescriptionText.Normal) {
                        description.text = it.text
                    } else {
                        description.setSpannableText(it.text)
                    }
                }
                // The image is hidden when the state has none. For example, image = null gives
                // GONE, while the previously set resource stays on the view.
                state.image?.let(image::setImageResource)
                image.visibility = state.image?.let { View.VISIBLE } ?: View.GONE
                if (state.headerLeftImageVisibility) {
                    header.showLeftImage()
                } else {
                    header.setLeftImageGone()
                }

                // Both null and "" hide the right button, so an empty label never shows a blank
                // button.
                if(!state.headerRightButtonText.isNullOrEmpty()) {
                    header.showRightButton(state.headerRightButtonText)
                } else {
                    header.hideRightButton()
                }
                TextViewUtils.setTextAndVisibility(mainButton, state.mainButtonText)
                helpLayout.visibility = if (state.helpLayoutVisibility) View.VISIBLE else View.GONE
                contactUs.visibility = if (state.contactUsVisibility) View.VISIBLE else View.GONE
                // Only true selects the secondary-action style, and false selects the main-action
                // style.
                when (state.contactUsSupportButtonSecondActionStyle) {
                    true -> contactUs.setSupportButtonSecondActionStyle()
                    false -> contactUs.setSupportButtonMainActionStyle()
                }
                retryButton.visibility = if (!state.retryButtonVisibility) View.GONE else View.VISIBLE

                TextViewUtils.setTextAndVisibility(extraTitle, state.extraTitle)
                TextViewUtils.setTextAndVisibility(extraDayCounter, state.extraDayCounter)
                TextViewUtils.setTextAndVisibility(remindButton, state.remindButtonText)
                // The alert is hidden when extraAlert is null, or when letNotEmpty returns null
                // without running its block. Otherwise it is filled with an Alert built from the
                // value and shown.
                state.extraAlert?.letNotEmpty {
                    extraAlert.setContent {
                        Alert(AlertParams(it))
                    }
                    extraAlert.visibility = View.VISIBLE
                } ?: kotlin.run { extraAlert.visibility = View.GONE }
            }
        }
    }

    /**
     * This layout resource must contain every view used through binding above.
     */
    override fun layoutRes(): Int = R.layout.activity_business_blocking_status
}
