/*
 * Shows a blocking-status screen whose content comes entirely from a view model. confViews wires
 * every user action (plan selection, trial extension, retry, header buttons, description spans,
 * contact actions, remind) to a view-model call. observeViewModel maps each emitted state onto
 * texts, images, visibility, margins and styles. Data therefore flows one way: events go to the
 * view model, and its published state is rendered here. The activity keeps no state of its own
 * beyond the binding and view model inherited from its base class.
 */
package net.quamera.business.activities

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBusinessBlockingStatusBinding
import net.quamera.business.mvvm.BusinessBlockingStatusViewModel
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.business.views.header.HeaderWithRightButtonView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams

class BusinessBlockingStatusActivity : BaseBindingViewModelActivity<BusinessBlockingStatusViewModel,
        ActivityBusinessBlockingStatusBinding>() {

    /**
     * Layout inflated for the binding, so its view ids must match every binding field used below.
     */
    override fun layoutRes() = R.layout.activity_business_blocking_status

    /**
     * Registers listeners once: the plan callback and the main button both reach
     * onMainButtonClicked, and both header back and the remind button reach backPressed.
     */
    override fun confViews() {
        with(binding) {
            subscriptionTrailView.run {
                setOnSelectPlanClicked { viewModel.onMainButtonClicked() }
                setOnExtendTrialClicked { viewModel.onExtendTrialClicked() }
                setupContactUs(this@BusinessBlockingStatusActivity)
            }
            header.listener = object : HeaderWithRightButtonView.Listener {
                override fun onBackClicked() {
                    viewModel.backPressed()
                }

                override fun onRightButtonClicked() {
                    viewModel.onHeaderRightButtonClicked()
                }
            }
            mainButton.setOnClickListener { viewModel.onMainButtonClicked() }
            retryButton.setOnClickListener { viewModel.onRetryButtonClicked() }
            description.setListener { spanTag -> viewModel.onDescriptionSpanClicked(spanTag) }
            contactUs.run {
                setup(this@BusinessBlockingStatusActivity)
                setAdditionalSupportCallback { viewModel.onContactSupportClicked() }
                setAdditionalCallCallback { viewModel.onContactCallClicked() }
            }
            remindButton.setOnClickListener { viewModel.backPressed() }
        }
        // Refreshes the widget with this activity as context whenever the views are configured.
        QuameraWidgetProvider.updateWidget(this)
    }

    override fun observeViewModel() {
        // The observer is tied to this activity's lifecycle, and each emission rewrites the views
        // from one state object, so that state should carry every field rather than only the
        // changes.
        viewModel.state.observe(this, {
            with(binding) {
                header.text = it.headerText
                title.text = it.title
                it.description?.let { descriptionText ->
                    if (descriptionText is BusinessBlockingStatusViewModel.DescriptionText.Normal) {
                        description.text = descriptionText.text
                    } else {
                        description.setSpannableText(descriptionText.text)
                    }
                }
                if (it.description is BusinessBlockingStatusViewModel.DescriptionText.Normal) {
                    description.text = it.description!!.text
                } else {
                    it.description?.let { descriptionText ->
                        description.setSpannableText(descriptionText.text)
                    }
                }

                // The drawable is set only for a non-null id, and visibility follows the same
                // check, so a null image hides the view while leaving its previous drawable in
                // place.
                it.image?.let { id -> image.setImageResource(id) }
                image.visibility = if (it.image != null) View.VISIBLE else View.GONE


                if (it.headerLeftImageVisibility) {
                    header.showLeftImage()
                } else {
                    header.setLeftImageGone()
                }

                // Both null and an empty string hide the right button; only non-empty text shows
                // it.
                if (!it.headerRightButtonText.isNullOrEmpty()) {
                    header.showRightButton(it.headerRightButtonText)
                } else {
                    header.hideRightButton()
                }

                mainButton.setTextAndVisibility(it.mainButtonText)
                helpLayout.visibility = if (it.helpLayoutVisibility) View.VISIBLE else View.GONE
                contactUs.visibility = if (it.contactUsVisibility) View.VISIBLE else View.GONE
                // The flag picks between the two support-button styles, and one of them is applied
                // on every emission.
                if (it.contactUsSupportButtonSecondActionStyle) {
                    contactUs.setSupportButtonSecondActionStyle()
                } else {
                    contactUs.setSupportButtonMainActionStyle()
                }
                retryButton.visibility = if (it.retryButtonVisibility) View.VISIBLE else View.GONE
                subscriptionTrailView.visibility = if (it.trialStatusVisibility) View.VISIBLE else View.GONE
                // Null params leave whatever the trial view was last given, so only visibility
                // changes in that case.
                it.trialStatusViewParams?.let { params -> subscriptionTrailView.assign(params) }
                // Assumes mainButton's layout params are MarginLayoutParams and edits them in
                // place; a null margin keeps the last value.
                it.mainButtonBottomMargin?.let { margin ->
                    val layoutParams = mainButton.layoutParams as MarginLayoutParams
                    layoutParams.bottomMargin = margin
                }

                standardSubscriptionLayout.visibility =
                    if (it.standardSubscriptionLayoutVisibility) View.VISIBLE else View.GONE
                // Applied unconditionally, so headerBackground must always be a valid resource id.
                header.setBackgroundResource(it.headerBackground)

                extraTitle.setTextAndVisibility(it.extraTitle)
                extraDayCounter.setTextAndVisibility(it.extraDayCounter)
                remindButton.setTextAndVisibility(it.remindButtonText)
                // The block evaluates to null when extraAlert is null or when
                // StringUtils.letNotEmpty yields null, and then the alert is hidden; otherwise it
                // renders an Alert with the text as composable content and makes the view visible.
                if (it.extraAlert?.let { alert ->
                            StringUtils.letNotEmpty(alert) { text ->
                                extraAlert.setContent {
                                    Alert(AlertParams(text))
                                }
                                extraAlert.visibility = View.VISIBLE
                            }
                        } == null) {
                    extraAlert.visibility = View.GONE
                }
            }
        })
    }
}
