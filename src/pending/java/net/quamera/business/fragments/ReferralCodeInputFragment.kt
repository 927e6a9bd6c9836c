/*
 * Lets the user enter a referral code, prefilled from the "referrer_code" argument, and hands the
 * code back to the calling screen. ReferralCodeSaveClickListener handles the save button. If the
 * field is empty it closes at once with null values. Otherwise it sends a name lookup, and
 * ReferralCodeResultListener calls closeViewWithSave with the entered code and the returned name.
 * After the view is created, a delayed task focuses the field, moves the cursor to the end and
 * shows the keyboard, and onDestroyView cancels that task.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import net.quamera.business.R
import net.quamera.business.lib.views.ProximaView
import net.quamera.business.utils.ViewUtils
import net.quamera.business.views.InputWithLabelAndImageView
import net.quamera.business.views.header.OnBoardingHeaderView

/**
 * Screen used to input referral code and get the name of referrer associated with it.
 */
class ReferralCodeInputFragment : BaseFragment() {

    /**
     * Set by initData before confViews copies it into the input; stays null when the fragment was
     * created without a code.
     */
    private var initialReferrerCode: String? = null

    /**
     * Runs the delayed focus and keyboard task; its pending messages are dropped in onDestroyView.
     */
    private val focusHandler = Handler()

    /**
     * ADJUST_RESIZE makes the window resize instead of pan when the soft keyboard opens on this
     * screen.
     */
    override fun getCustomSoftInputMode(): Int? {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral_code_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before confViews, because confViews writes initialReferrerCode into
        // the input.
        initData()
        confViews()
        // The task runs 500 ms after view creation and calls requireView, which throws if the view
        // is already gone; clearing the handler in onDestroyView prevents that.
        focusHandler.postDelayed({
            requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).setFocus()
            // Selecting at text.length puts the cursor after the prefilled code, e.g. after the
            // 6th character of a 6-character code.
            requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).editText.setSelection(requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).text.length)
            ViewUtils.showSoftKeyboard(contextActivity, requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).editText)
        }, 500)
    }

    override fun onDestroyView() {
        // Drops the pending focus and keyboard task before the view is destroyed.
        focusHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initData() {
        // Null when there are no arguments or no "referrer_code" entry, as after
        // newInstance(null).
        initialReferrerCode = arguments?.getString("referrer_code")
    }

    private fun confViews() {
        requireView().findViewById<OnBoardingHeaderView>(R.id.header).setRightTextGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        requireView().findViewById<OnBoardingHeaderView>(R.id.header).setStep(1)
        requireView().findViewById<OnBoardingHeaderView>(R.id.header).setOnBoardingHeaderListener(object : OnBoardingHeaderView.OnBoardingHeaderListener {
            override fun onBackClicked() {
                // Back in the header closes through viewManager.onClose, so no result is
                // delivered.
                viewManager.onClose()
            }
        })

        requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).text = initialReferrerCode
        // Only IME_ACTION_DONE clears focus; returning false leaves the editor's default handling
        // of every action in place.
        requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).clearFocus()
            }
            false
        }
        requireView().findViewById<ProximaView>(R.id.saveButton).setOnClickListener(ReferralCodeSaveClickListener(this))
    }

    /**
     * Called with (null, null) for an empty field, or with the code and looked-up name after a
     * successful lookup. The caller gets RESULT_OK plus "referrer_code" and "referrer_name"
     * extras, either of which may be null.
     */
    internal fun closeViewWithSave(code: String?, name: String?) {
        viewManager.onCloseWithResult(this, Activity.RESULT_OK, Intent().apply {
            putExtra("referrer_code", code)
            putExtra("referrer_name", name)
        })
    }

    /**
     * Companion object for creating correct ReferralCodeInputFragment instance.
     */
    companion object {

        /**
         * Use this method to get a new instance of ReferralCodeInputFragment.
         * @param referrerCode Existing referral code(can be null).
         * @return New instance of ReferralCodeInputFragment.
         */
        @JvmStatic
        fun newInstance(referrerCode: String?): ReferralCodeInputFragment {
            val fragment = ReferralCodeInputFragment()
            fragment.setTargetFragment(null, 386)
            val arguments = Bundle()
            // Uses the same "referrer_code" key that initData reads; a null code is stored as a
            // null entry.
            arguments.putString("referrer_code", referrerCode)
            fragment.arguments = arguments

            return fragment
        }
    }
}
