/*
 * Lets the user edit the description of a VoucherTemplate and hands the template back to the
 * caller. The template arrives serialized in the arguments and prefills the description field.
 * After a 500 ms delay, the field is clicked and the cursor is moved to the end. Save writes the
 * field's text into the template and closes with RESULT_OK and the template under "template". The
 * header's left button closes with RESULT_CANCELED and no data.
 */
package net.quamera.business.fragments.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.databinding.FragmentGiftCardDescriptionBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.views.header.TwoTextHeaderView

class GiftCardDescriptionFragment : BaseFragment() {

    private lateinit var binding: FragmentGiftCardDescriptionBinding
    private var template: VoucherTemplate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_card_description, container, false)
        // The nullable cast accepts a missing entry, which leaves the field empty and makes save
        // return a null template.
        template = arguments?.getSerializable("template") as VoucherTemplate?

        confViews()
        // Focus the description field once the view is laid out and move the cursor to the end
        Handler().postDelayed({
            binding.description.performClick()
            // Skipping setSelection on empty text avoids placing the cursor when there is nothing
            // to move past.
            if (!StringUtils.isNullOrEmpty(binding.description.text)) {
                binding.description.setSelection(binding.description.text.length)
            }
        }, 500)
        return binding.root
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        binding.save.setOnClickListener { onSaveClicked() }

        binding.description.setText(template?.description)
    }

    private fun onSaveClicked() {
        // With a null template the safe call skips the assignment, so the typed text is dropped.
        template?.description = binding.description.text

        Intent().also {
            // The edited template goes back under the same key it arrived with, for the caller to
            // read from the result Intent.
            it.putExtra("template", template)
            viewManager.onCloseWithResult(this, Activity.RESULT_OK, it)
        }
    }

    private val onHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {

        override fun onLeftObjClicked() {
            viewManager.onCloseWithResult(this@GiftCardDescriptionFragment, Activity.RESULT_CANCELED, null)
        }

        // The right header object has no action in this screen.
        override fun onRightObjClicked() { /* do nothing */
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(template: VoucherTemplate?): GiftCardDescriptionFragment {
            return GiftCardDescriptionFragment().apply {
                // Request code 402 with no target fragment.
                setTargetFragment(null, 402)
                arguments = Bundle().apply {
                    putSerializable("template", template)
                }
            }
        }

    }

}
