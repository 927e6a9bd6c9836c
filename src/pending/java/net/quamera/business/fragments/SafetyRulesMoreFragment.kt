/*
 * Lets the user edit a free-text note passed in through its arguments and hands the edited text
 * back through the view manager. The note arrives under the "additional_note" key and is shown in
 * the details field. On OK it is returned in an Intent under the same key with RESULT_OK, and back
 * returns RESULT_CANCELED with no data. While the screen is open, the down menu is hidden and the
 * window resizes for the keyboard. Both exit paths restore the menu and the pan input mode, so
 * every exit must go through one of them.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.databinding.FragmentSafetyRulesMoreBinding
import net.quamera.business.views.header.TwoTextHeaderView

class SafetyRulesMoreFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(additionalNote: String): SafetyRulesMoreFragment {
            val fragment = SafetyRulesMoreFragment()
            // Records request code 399 with a null target; the argument key below is also the
            // extra name used in the result Intent.
            fragment.setTargetFragment(null, 399)
            val bundle = Bundle()
            bundle.putString("additional_note", additionalNote)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: FragmentSafetyRulesMoreBinding
    private val onHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {
        override fun onLeftObjClicked() {
            onBackRequested()
        }

        override fun onRightObjClicked() {}
    }

    // LIFE CYCLE ******************************************************************************************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be assigned before confViews, which reads and wires its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_safety_rules_more, container, false)
        confViews()

        // changing keyboard options for edit text
        contextActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        viewManager.onSetDownMenuVisibility(View.GONE)

        // focus the note field after a short delay
        Handler().postDelayed({
            binding.details.performClick()
            //to set the cursor to the end of the string
            binding.details.text?.let {
                binding.details.setSelection(it.length)
            }
        }, 300)

        return binding.root
    }

    // CONFIGURING

    private fun confViews() {
        binding.apply {
            header.setOnHeaderStatusListener(onHeaderStatusListener)

            details.setText(arguments?.getString("additional_note"))

            ok.setOnClickListener {
                val intent = Intent().apply {
                    putExtra("additional_note", details.text)
                }
                viewManager.onSetDownMenuVisibility(View.VISIBLE)
                contextActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                viewManager.onCloseWithResult(this@SafetyRulesMoreFragment, Activity.RESULT_OK, intent)
            }
        }
    }

    // OVERRIDDEN FUNCTIONS FROM SUPERCLASS ****************************************************************************

    override fun onBackRequested(): Boolean {

        viewManager.onSetDownMenuVisibility(View.VISIBLE)

        // restore the pan input mode
        contextActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Closing with RESULT_CANCELED and null data means any edits made in the field are not
        // returned.
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
        return false
    }

}
