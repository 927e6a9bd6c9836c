/*
 * Screen for editing a digital flyer. It sends clicks and the DigitalFlyerView's callbacks to
 * DigitalFlyerViewModel, and it draws the view model's LiveData back onto the views. confViews
 * attaches the listeners and sets the width of four toolbar buttons. observeViewModel subscribes
 * to every state and event stream. onApplyWindowInsetTop moves the header and the download button
 * down by the top window inset. When the view model sends a one-shot event, the flyer view renders
 * itself to a bitmap, and for the file event the outcome goes back through a callback that the
 * view model supplied.
 */
package net.quamera.business.activities.digitalflyers

import android.view.View
import android.view.ViewGroup
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityDigitalFlyerBinding
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerViewModel
import net.quamera.business.utils.PopupHelper
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.DigitalFlyerView
import net.quamera.business.views.header.HeaderWithRightButtonView
import net.quamera.common.base.utils.mvvm.EventObserver

class DigitalFlyerActivity : BaseBindingViewModelActivity<DigitalFlyerViewModel, ActivityDigitalFlyerBinding>() {

    override fun layoutRes(): Int = R.layout.activity_digital_flyer

    override fun confViews() {
        with(binding) {
            // The header's back arrow and its right-hand button both go to the view model, so the
            // view model decides whether back leaves the screen or ends text editing.
            header.setListener(object : HeaderWithRightButtonView.Listener {
                override fun onBackClicked() {
                    viewModel.backPressed()
                }

                override fun onRightButtonClicked() {
                    viewModel.saveTextClicked()
                }
            })
            downloadButton.setOnClickListener {
                viewModel.downloadButtonClicked()
            }
            // Focus, text edits and the first display of the logo are reported upward, and the
            // view model turns them into the state observed below.
            digitalFlyerView.setListener(object : DigitalFlyerView.Listener {
                override fun onMiddleTextFocusChanged(focused: Boolean) {
                    viewModel.textInputFocusChanged(focused)
                }

                override fun onMiddleTextChanged(text: String) {
                    viewModel.textInputChanged(text)
                }

                override fun onLogoShownFirstTime() {
                    viewModel.logoLoadedAndPlaced()
                }
            })
            // setup width
            val screenWidth = UiUtils.getScreenWidth(this@DigitalFlyerActivity)
            val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.offset_16dp)
            // The four toolbar buttons split the width left after padding on both sides. For
            // example, on a 1080px screen with 48px padding, (1080 - 96) / 4 = 246px per button.
            // Integer division drops any remainder, and nextButton is not resized.
            val buttonWidth = (screenWidth - (2 * horizontalPadding)) / 4
            // The params are assigned back to the view so it requests a new layout. If a button
            // has no layout params yet, this leaves them null and the width is not applied.
            formatButton.layoutParams = formatButton.layoutParams?.apply {
                width = buttonWidth
            }
            textButton.layoutParams = textButton.layoutParams?.apply {
                width = buttonWidth
            }
            backgroundButton.layoutParams = backgroundButton.layoutParams?.apply {
                width = buttonWidth
            }
            logoButton.layoutParams = logoButton.layoutParams?.apply {
                width = buttonWidth
            }
            formatButton.setOnClickListener {
                viewModel.formatButtonClicked()
            }
            textButton.setOnClickListener {
                viewModel.textButtonClicked()
            }
            backgroundButton.setOnClickListener {
                viewModel.backgroundButtonClicked()
            }
            logoButton.setOnClickListener {
                viewModel.logoButtonClicked()
            }
            nextButton.setOnClickListener {
                viewModel.nextButtonClicked()
            }
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        with(binding) {
            header.applyWindowInsetTop(insetTop)
            (downloadButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = insetTop
                downloadButton.layoutParams = it
            }
        }
        return true
    }

    override fun observeViewModel() {
        with(binding) {
            viewModel.headerTextId.observe(this@DigitalFlyerActivity) {
                header.setText(it)
            }
            viewModel.viewVisibility.observe(this@DigitalFlyerActivity) {
                // A null or false value also hides the root. INVISIBLE keeps the views measured
                // and laid out, so sizes are ready when the root is shown.
                rootLayout.visibility = if (it == true) View.VISIBLE else View.INVISIBLE
            }
            viewModel.buttonBarState.observe(this@DigitalFlyerActivity) {
                // A null state hides the whole bar. A non-null state shows or hides only the text
                // and background buttons. The logo button changes only its label, and the format
                // button is never touched here.
                if (it == null) {
                    buttonsBarView.visibility = View.GONE
                } else {
                    buttonsBarView.visibility = View.VISIBLE

                    textButton.visibility = if (it.textButtonVisibility) View.VISIBLE else View.GONE
                    textButtonTextView.setText(it.textButtonText)

                    backgroundButton.visibility = if (it.backgroundButtonVisibility) View.VISIBLE else View.GONE
                    logoButtonTextView.setText(it.logoButtonText)
                }
            }
            viewModel.headersData.observe(this@DigitalFlyerActivity) {
                digitalFlyerView.setHeadersData(it)
            }
            viewModel.backgroundFile.observe(this@DigitalFlyerActivity) {
                digitalFlyerView.setBackground(it)
            }
            // The pair is destructured so the text and its size always reach the flyer view
            // together.
            viewModel.textAndSize.observe(this@DigitalFlyerActivity) { (text, size) ->
                digitalFlyerView.setText(text, size)
            }
            viewModel.textInputFocused.observe(this@DigitalFlyerActivity) {
                digitalFlyerView.setMiddleTextFocused(it)
            }
            viewModel.saveTextButtonVisibility.observe(this@DigitalFlyerActivity) {
                // The done button and the download button exclude each other. While text is being
                // saved, done replaces download, and hiding done brings download back.
                if (it) {
                    header.showRightButton(R.string.done)
                    downloadButton.visibility = View.GONE
                } else {
                    header.hideRightButton()
                    downloadButton.visibility = View.VISIBLE
                }
            }
            viewModel.logoFile.observe(this@DigitalFlyerActivity) {
                digitalFlyerView.setLogoFile(it)
            }
            viewModel.logoVisibility.observe(this@DigitalFlyerActivity) {
                digitalFlyerView.setLogoVisible(it)
            }
            viewModel.textInputEditable.observe(this@DigitalFlyerActivity) {
                digitalFlyerView.setMiddleTextInputEditable(it)
            }
            viewModel.reviewFlyerData.observe(this@DigitalFlyerActivity) { (format, position) ->
                digitalFlyerView.setAsReviewFlyer(format, position)
            }
            viewModel.saveDigitalFlyerInStorageEvent.observe(this@DigitalFlyerActivity, EventObserver {
                digitalFlyerView.generateDigitalFlyerBitmapAndSaveInStorage(it)
            })
            // The storage variant returns nothing to the view model. The file variant passes the
            // view's return value straight to the callback that came with the event.
            viewModel.saveDigitalFlyerInFileEvent.observe(this@DigitalFlyerActivity, EventObserver { (file, callback) ->
                callback.invoke(digitalFlyerView.generateDigitalFlyerBitmapAndSaveInFile(file))
            })
            viewModel.showPopupIfNeededEvent.observe(this@DigitalFlyerActivity, EventObserver { (popupFlag, callback) ->
                val listener = BaseActivity.PopupListener {
                    callback?.invoke()
                }
                // Only these two flags show a popup. Any other flag does nothing, and its callback
                // is never invoked. The modify popup highlights the button bar and is shown at the
                // top. The logo popup highlights the flyer's logo and is shown at the bottom.
                if (popupFlag == DigitalFlyerViewModel.POPUP_FLAG_MODIFY) {
                    showPopupIfNeeded(
                        flag = popupFlag.flagName,
                        viewToHighlight = buttonsBarView,
                        popupType = getPopupType(),
                        title = getString(R.string.digital_flyer_popup_modify_title),
                        description = getString(R.string.digital_flyer_popup_modify_description),
                        fixedLocation = PopupHelper.PopupLocation.TOP,
                        popupListener = listener
                    )
                } else if (popupFlag == DigitalFlyerViewModel.POPUP_FLAG_LOGO) {
                    showPopupIfNeeded(
                        flag = popupFlag.flagName,
                        viewToHighlight = digitalFlyerView.getLogoViewForPopup(),
                        popupType = getPopupType(),
                        title = getString(R.string.digital_flyer_popup_logo_title),
                        description = getString(R.string.digital_flyer_popup_logo_description),
                        fixedLocation = PopupHelper.PopupLocation.BOTTOM,
                        popupListener = listener
                    )
                }
            })
        }
    }

    /**
     * Both popups take their style from whether a walkthrough is running: violet during it, white
     * dimmed otherwise.
     */
    private fun getPopupType() = if (isDuringWalkthrough()) {
        BasePopupView.PopupType.VIOLET
    } else {
        BasePopupView.PopupType.WHITE_DIMMED
    }
}
