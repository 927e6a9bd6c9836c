/*
 * A reader-selection screen that only forwards input to StripeChooseReaderViewModel and mirrors
 * that model's state back onto the layout. confViews attaches the device list, registers a local
 * broadcast receiver that feeds the view model's connectionListener, and sends field edits and
 * button taps to view-model calls. observeViewModel maps each exposed LiveData onto a visibility,
 * text, image or the adapter's items. The stripeReceiver field is shared state: confViews
 * registers it, an unregister event from the view model releases it, and a lifecycle observer
 * releases it again and clears it at destroy.
 */
package net.quamera.business.activities.stripe.bcr

import android.text.Editable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityStripeChooseReaderBinding
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.stripe.bcr.StripeChooseReaderViewModel
import net.quamera.business.receivers.StripeReceiver
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.stripe.StripeDeviceItemView
import net.quamera.common.base.utils.mvvm.EventObserver

class StripeChooseReaderActivity : BaseBindingViewModelActivity<StripeChooseReaderViewModel, ActivityStripeChooseReaderBinding>() {

    /**
     * Set in confViews and cleared only by the destroy observer, so it is still non-null after the
     * view-model event has unregistered it.
     */
    private var stripeReceiver: StripeReceiver? = null

    /**
     * Built at construction, attached to the list in confViews, and refilled whenever
     * devicesToDisplay emits.
     */
    val adapter = Adapter()

    /**
     * Only the header is shifted by the top inset; the rest of the layout is left as is.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.run {
            header.applyWindowInsetTop(insetTop)
        }

        return true
    }

    override fun confViews() {
        binding.run {
            readers.layoutManager = WideLinearLayoutManager(this@StripeChooseReaderActivity)
            readers.adapter = adapter

            // Broadcasts that match StripeUtils' filter go through this receiver to the view
            // model's connectionListener, so connection updates reach the view model through local
            // broadcasts and not direct calls.
            stripeReceiver = StripeReceiver(viewModel.connectionListener).also { LocalBroadcastManager.getInstance(this@StripeChooseReaderActivity).registerReceiver(it, StripeUtils.getIntentFilterForReceiver()) }
            // onDestroy is final in the base class, so the receiver is released from a lifecycle observer.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    stripeReceiver?.let { LocalBroadcastManager.getInstance(this@StripeChooseReaderActivity).unregisterReceiver(it) }
                    stripeReceiver = null
                }
            })

            // The lambda returns whatever onInputAction returns, so the view model decides whether
            // the keyboard action counts as consumed.
            nameLabel.setOnEditorActionListener { v, actionId, event -> viewModel.onInputAction(actionId) }
            nameLabel.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit sends the field's whole current text, not just the change, so the
                    // view model always sees the full reader name.
                    viewModel.readerNameChanged(s.toString())
                }
            })

            ok.setOnClickListener { viewModel.onOkClicked() }
            retry.setOnClickListener { viewModel.onRetryClicked() }
            notNow.setOnClickListener { viewModel.onNotNowClicked() }
            contactUs.setOnClickListener { viewModel.onContactUsClicked() }
            continueButton.setOnClickListener { viewModel.onContinueUsingAppClicked() }
            // The header's back control goes through the view model, which decides what going back
            // means in the current step.
            header.setListener { viewModel.backPressed() }

            connect.setOnClickListener { viewModel.connectM2Clicked() }
        }
    }

    override fun observeViewModel() {
        viewModel.run {
            readerType.observe(this@StripeChooseReaderActivity) { adapter.readerType = it }
            devicesToDisplay.observe(this@StripeChooseReaderActivity) { adapter.setItems(it) }
            labelError.observe(this@StripeChooseReaderActivity) { binding.nameLabel.showError(it) }
            // Visibility flags map true to VISIBLE and false to GONE, so hidden sections take no
            // space; the same mapping is used by each flag below.
            discoverLayoutVisibility.observe(this@StripeChooseReaderActivity) { binding.discoverLayout.visibility = if (it) View.VISIBLE else View.GONE }
            headerVisibility.observe(this@StripeChooseReaderActivity) { binding.header.visibility = if (it) View.VISIBLE else View.GONE }
            connectingLayoutVisibility.observe(this@StripeChooseReaderActivity) { binding.connectingLayout.visibility = if (it) View.VISIBLE else View.GONE }
            finishLayoutVisibility.observe(this@StripeChooseReaderActivity) { binding.finishLayout.visibility = if (it) View.VISIBLE else View.GONE }
            nameReaderLabelVisibility.observe(this@StripeChooseReaderActivity) {
                with(binding) {
                    // The field changes only when the requested state differs from its current
                    // one. If true arrives while it is already visible, the field is left alone
                    // and focus is not requested again.
                    if ((it && nameLabel.visibility != View.VISIBLE) || (!it && nameLabel.visibility == View.VISIBLE)) {
                        nameLabel.visibility = if (it) View.VISIBLE else View.GONE
                        if (it) {
                            // Focus is requested through postDelayedAction and not right after the
                            // visibility change.
                            postDelayedAction(action = { nameLabel.setFocus() })
                        }
                    }
                }
            }
            // The emitted value is a background resource applied to the whole finish layout, so
            // each outcome can recolour it.
            finishLayoutBackground.observe(this@StripeChooseReaderActivity) { ContextUtils.setBackgroundResource(binding.finishLayout, it) }
            connectingTitle.observe(this@StripeChooseReaderActivity) { binding.connectingTitle.text = it }
            connectingDescription.observe(this@StripeChooseReaderActivity) { binding.connectingDsc.text = it }
            finishTitle.observe(this@StripeChooseReaderActivity) { binding.title.text = it }
            finishDescription.observe(this@StripeChooseReaderActivity) { binding.description.text = it }
            finishIcon.observe(this@StripeChooseReaderActivity) { binding.icon.setImageResource(it) }
            discoverLoaderVisibility.observe(this@StripeChooseReaderActivity) { binding.discoveryLoader.visibility = if (it) View.VISIBLE else View.GONE }
            failButtonsVisibility.observe(this@StripeChooseReaderActivity) { binding.failButtonsLayout.visibility = if (it) View.VISIBLE else View.GONE }
            // The success state shows just the ok button, while failure shows the whole
            // failButtonsLayout group.
            successButtonsVisibility.observe(this@StripeChooseReaderActivity) { binding.ok.visibility = if (it) View.VISIBLE else View.GONE }
            headerDescription.observe(this@StripeChooseReaderActivity) { binding.header.setDescription(it) }
            headerTitle.observe(this@StripeChooseReaderActivity) { binding.header.setText(it) }
            connectM2ButtonVisibility.observe(this@StripeChooseReaderActivity) { binding.connect.visibility = if (it) View.VISIBLE else View.GONE }
            serialNumberImage.observe(this@StripeChooseReaderActivity) { binding.serialNumber.setImageResource(it) }
            // The emitted value is ignored; any emission hides the soft keyboard.
            hideSoftKeyboard.observe(this@StripeChooseReaderActivity) { ViewUtils.hideSoftKeyboard(this@StripeChooseReaderActivity) }
            continueUsingAppVisibility.observe(this@StripeChooseReaderActivity) { binding.continueButton.visibility = if (it) View.VISIBLE else View.GONE }

            // The same updateProgress view is shown or hidden here and gets its text from the next
            // observer.
            progressVisibility.observe(this@StripeChooseReaderActivity) { binding.updateProgress.visibility = if (it) View.VISIBLE else View.GONE }
            updateProgress.observe(this@StripeChooseReaderActivity) { binding.updateProgress.text = it }

            // The receiver is unregistered when the view model emits this event and again at
            // destroy; the reference is kept, so a second event unregisters it again.
            unregisterStripeReceiverEvent.observe(this@StripeChooseReaderActivity, EventObserver { stripeReceiver?.let { receiver ->
                try {
                    // Any exception thrown while unregistering is caught and discarded.
                    LocalBroadcastManager.getInstance(this@StripeChooseReaderActivity).unregisterReceiver(receiver)
                } catch (e: Exception) {}
            } })
        }
    }

    override fun layoutRes() = R.layout.activity_stripe_choose_reader

    /**
     * Each row is a new StripeDeviceItemView created for this activity and filled from its Params
     * item.
     */
    inner class Adapter : SimpleRecyclerAdapter<StripeDeviceItemView.Params, StripeDeviceItemView>(this@StripeChooseReaderActivity) {

        /**
         * Assigned only by the readerType observer; reading it before that first emission throws
         * UninitializedPropertyAccessException.
         */
        lateinit var readerType: StripeReaderType

        override fun createItemView(): StripeDeviceItemView = StripeDeviceItemView(this@StripeChooseReaderActivity)

        override fun bindItemView(view: StripeDeviceItemView, item: StripeDeviceItemView.Params, position: Int) {
            // Binding hands the whole Params to the view, so all per-row display logic is in
            // StripeDeviceItemView.assign.
            view.assign(item)
        }
    }
}
