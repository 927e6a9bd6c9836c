/*
 * Renders a dashboard for card readers, with setup steps to verify, order and connect readers,
 * then a later layout with the list of registered readers. confViews sends every click to a view
 * model call and registers a local broadcast receiver that forwards reader broadcasts to the view
 * model's connectionListener. observeViewModel maps the view model's LiveData values onto
 * visibility, enabled flags, step parameters and the reader list. The receiver field is shared by
 * both methods, so confViews must assign it before the unregister event can fire.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityStripeDashboardBinding
import net.quamera.business.mvvm.stripe.bcr.StripeDashboardViewModel
import net.quamera.business.receivers.StripeReceiver
import net.quamera.business.utils.PopupHelper
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.business.views.stripe.StripeDashboardStepView
import net.quamera.business.views.stripe.StripeDeviceItemView
import net.quamera.common.base.utils.mvvm.EventObserver

class StripeDashboardActivity : BaseBindingViewModelActivity<StripeDashboardViewModel, ActivityStripeDashboardBinding>() {

   private lateinit var stripeReceiver: StripeReceiver

   /**
    * Only the header takes the top inset; the rest of the layout is not shifted by it here.
    */
   override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
      binding.header.applyWindowInsetTop(insetTop)
      return true
   }

   override fun confViews() {
      binding.contactUs.setup(this)
      binding.contactUs.additionalSupportCallback = { viewModel.onContactUsClicked() }
      binding.learnMore.setOnClickListener { viewModel.onLearnMoreClicked() }

      binding.header.setListener(object : HeaderWithHintView.Listener {
         override fun onBackClicked() {
            viewModel.backPressed()
         }

         override fun onHintClicked() {
            viewModel.onHintClicked()
         }
      })

      // In the verify step, both the arrow and the main action open the KYC flow, and the red
      // action asks the view model to reset accounts.
      binding.stepVerify.listener = object : StripeDashboardStepView.Listener {

         override fun onArrowClicked() {
            viewModel.onKycClicked()
         }

         override fun onMainActionClicked() {
            viewModel.onKycClicked()
         }

         override fun onRedActionClicked() {
            viewModel.onAccountsResetClicked()
         }
      }

      // Unlike the verify step, this listener gives no red-action handler; the arrow and main
      // action both start ordering.
      binding.stepOrder.listener = object : StripeDashboardStepView.Listener {

         override fun onArrowClicked() {
            viewModel.onOrderClicked()
         }

         override fun onMainActionClicked() {
            viewModel.onOrderClicked()
         }
      }

      // In the connect step, the arrow and the main action call two different view model entries.
      binding.stepConnect.listener = object : StripeDashboardStepView.Listener {
         override fun onArrowClicked() {
            viewModel.onConnectArrowClicked()
         }

         override fun onMainActionClicked() {
            viewModel.onConnectStepClicked()
         }
      }

      // These buttons reuse the step handlers, so each one leads to the same flow as its matching
      // step.
      binding.orderMore.setOnClickListener {
         viewModel.onOrderClicked()
      }

      binding.connectNewReader.setOnClickListener {
         viewModel.onConnectStepClicked()
      }

      binding.updateDetails.setOnClickListener {
         viewModel.onKycClicked()
      }

      binding.fastPayouts.setOnClickListener {
         viewModel.onFastPayoutsClicked()
      }

      // The adapter field is initialised when the activity object is built, so it exists here even
      // though it is declared further down.
      binding.readers.layoutManager = WideLinearLayoutManager(this)
      binding.readers.adapter = adapter

      // The receiver passes broadcasts to the view model's connectionListener. It is registered
      // here, and unregistered when unregisterStripeReceiverEvent fires or the activity is destroyed.
      stripeReceiver = StripeReceiver(viewModel.connectionListener)
      // The receiver gets only broadcasts that match the Stripe intent filter, and it gets them
      // through the local manager, not the system.
      LocalBroadcastManager.getInstance(this).registerReceiver(stripeReceiver, StripeUtils.getIntentFilterForReceiver())
      // The receiver may already have been removed by unregisterStripeReceiverEvent before this
      // runs, so both paths can target the same receiver.
      lifecycle.addObserver(object : DefaultLifecycleObserver {
         override fun onDestroy(owner: LifecycleOwner) {
            LocalBroadcastManager.getInstance(this@StripeDashboardActivity).unregisterReceiver(stripeReceiver)
         }
      })

      binding.tryDnsGuide.setOnClickListener { viewModel.onTryDnsGuideClicked() }
      binding.checkTroubleshooting.setOnClickListener { viewModel.onCheckTroubleshootingClicked() }
   }

   override fun observeViewModel() {
      viewModel.orderReadersVisibility.observe(this) { isVisible ->
         binding.orderMore.isVisible = isVisible
      }

      viewModel.updateDetailsVisibility.observe(this) { isVisible ->
         binding.updateDetails.isVisible = isVisible
      }

      viewModel.stepVerifyVisibility.observe(this) { isVisible ->
         binding.stepVerify.isVisible = isVisible
      }

      viewModel.stepOrderVisibility.observe(this) { isVisible ->
         binding.stepOrder.isVisible = isVisible
      }

      viewModel.setupLayoutVisibility.observe(this) { isVisible ->
         binding.initialStepsLayout.isVisible = isVisible
      }

      viewModel.afterSetupLayoutVisibility.observe(this) { isVisible ->
         binding.afterSetUpLayout.isVisible = isVisible
      }

      viewModel.readerLabelParams.observe(this) { params ->
         binding.readersLabel.assign(params)
      }

      // One flag controls both the list and its label, so they always show or hide together.
      viewModel.registeredReadersVisibility.observe(this) { isVisible ->
         binding.readers.isVisible = isVisible
         binding.readersLabel.isVisible = isVisible
      }

      viewModel.kycStepState.observe(this) { params ->
         binding.stepVerify.assign(params)
      }

      viewModel.orderStepState.observe(this) { params ->
         binding.stepOrder.assign(params)
      }

      viewModel.connectStepState.observe(this) { params ->
         binding.stepConnect.assign(params)
      }

      viewModel.firstTransactionStepState.observe(this) { params ->
         binding.stepFirstTransaction.assign(params)
      }

      // Each emitted list is passed whole to the adapter, which binds each item through
      // ReadersAdapter.bindItemView.
      viewModel.devicesDataToDisplay.observe(this) { data ->
         adapter.setItems(data)
      }

      viewModel.connectNewReaderEnabled.observe(this) { enabled ->
         binding.connectNewReader.isEnabled = enabled
      }

      // The popup is anchored to the connect step's main action and placed below it, and its
      // display is deferred through postDelayedAction.
      viewModel.showPopupIfNeededEvent.observe(this) {
         postDelayedAction {
            forceShowPopup(
               binding.stepConnect.binding.mainAction,
               BasePopupView.PopupType.WHITE_DIMMED,
               getString(R.string.stripe_popup_dsc),
               popupLocation = PopupHelper.PopupLocation.BOTTOM
            )
         }
      }

      viewModel.fastPayoutsVisibility.observe(this) { isVisible ->
         binding.fastPayouts.isVisible = isVisible
      }

      // Any exception is swallowed, so a failing unregister call here cannot crash the activity,
      // and the onDestroy observer still runs later.
      viewModel.unregisterStripeReceiverEvent.observe(this, EventObserver {
         try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stripeReceiver)
         } catch (e: Exception) {
         }
      })
   }

   override fun layoutRes(): Int = R.layout.activity_stripe_dashboard

   val adapter: ReadersAdapter = ReadersAdapter()

   /**
    * The adapter is an inner class so it can pass the activity as context to each
    * StripeDeviceItemView it creates.
    */
   inner class ReadersAdapter : SimpleRecyclerAdapter<StripeDeviceItemView.Params, StripeDeviceItemView>(this@StripeDashboardActivity) {

      override fun createItemView(): StripeDeviceItemView = StripeDeviceItemView(this@StripeDashboardActivity)

      // Binding only assigns the params, so a reused view shows whatever its latest item holds.
      override fun bindItemView(view: StripeDeviceItemView, item: StripeDeviceItemView.Params, position: Int) {
         view.assign(item)
      }
   }
}
