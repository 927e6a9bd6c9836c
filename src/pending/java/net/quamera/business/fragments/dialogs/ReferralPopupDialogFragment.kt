/*
 * Shows a referral popup whose image and texts come from a serialized ReferralPopUp and reports
 * how the user left it to dialogManager as a numeric result. newInstance packs the anchor rect,
 * the popup and a bottom-margin flag into the arguments Bundle. After inflation, configure reads
 * them back, picks an image, fills four text views and wires the close view and the button. Both
 * paths end in close, which turns the cancel flag and popup type into the result code.
 */
package net.quamera.business.fragments.dialogs

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.lib.data.business.referral.ReferralPopUp
import net.quamera.business.lib.data.business.referral.ReferralPopUpImageType
import net.quamera.business.lib.data.business.referral.ReferralPopUpType
import net.quamera.business.utils.ContextUtils

class ReferralPopupDialogFragment : PopupDialogFragment() {

    /**
     * Falls back to an empty Rect when the arguments or the "rect" entry are missing.
     */
    override val rect: Rect
        get() = arguments?.getParcelable<Rect>("rect") ?: Rect()

    override val layoutResId: Int
        get() = R.layout.dialog_referral_popup

    override fun closeDialog() = close()

    override fun shouldHidePointers(): Boolean {
        return true
    }

    override fun configure(inflatedView: View) {
        val arguments = arguments

        // The margin is only reduced when the flag was stored as true, so missing arguments keep
        // the layout's default margin.
        if (arguments?.getBoolean("reduce_bottom_margin") == true) {
            setBackgroundLayoutBottomMargin(
                contextResources.getDimensionPixelOffset(
                    R.dimen.referral_popup_dialog_bottom_margin
                )
            )
        }

        // If the popup entry is missing or not a ReferralPopUp, configuration stops here, and the
        // close view and button get no click listeners.
        val referralPopUp =
            arguments?.getSerializable("b2b_referral_popup") as? ReferralPopUp ?: return

        // A clickable root consumes taps on the popup body, so they do not fall through to views
        // beneath it.
        inflatedView.isClickable = true

        inflatedView.findViewById<View>(R.id.closeView).setOnClickListener { close() }

        inflatedView.findViewById<ImageView>(R.id.imageView).setImageResource(
            when (referralPopUp.imageType) {
                ReferralPopUpImageType.PRESENT -> R.drawable.referral_popup_present
                ReferralPopUpImageType.TA_DA -> R.drawable.referral_popup_ta_da
                ReferralPopUpImageType.BULB -> R.drawable.referral_popup_bulb
                // A popup without an image type gets the same image as PRESENT.
                null -> R.drawable.referral_popup_present
            }
        )

        configureTextView(inflatedView, R.id.firstTextView, referralPopUp.textFirst)
        configureTextView(inflatedView, R.id.secondTextView, referralPopUp.textSecond)
        configureTextView(inflatedView, R.id.thirdTextView, referralPopUp.textThird)
        // The button's label goes through the same helper, so an empty textButton hides the button
        // itself.
        configureTextView(inflatedView, R.id.buttonView, referralPopUp.textButton)

        inflatedView.findViewById<View>(R.id.buttonView).setOnClickListener {
            close(false, referralPopUp.type)
        }
    }

    private fun configureTextView(inflatedView: View, viewId: Int, text: String?) {
        inflatedView.findViewById<TextView>(viewId).apply {
            // Views are hidden for null or empty text, but setText still runs with the converted
            // value.
            isVisible = text.isNullOrEmpty().not()
            setText(ContextUtils.fromHtml(text))
        }
    }

    private fun close(
        cancel: Boolean = true,
        referralPopUpType: ReferralPopUpType? = null,
    ) {
        dialogManager.onDialogCloseWithResult(
            this,
            when {
                // Tapping the close view uses the defaults and yields 0, the button with
                // REWARD_PENDING yields 3, and the button with any other type or a null type
                // yields 2.
                cancel -> 0
                referralPopUpType == ReferralPopUpType.REWARD_PENDING -> 3
                else -> 2
            },
            null
        )
    }

    companion object {

        @JvmStatic
        fun newInstance(
            rect: Rect,
            referralPopUp: ReferralPopUp,
            reduceBottomMargin: Boolean,
        ): ReferralPopupDialogFragment {
            return ReferralPopupDialogFragment().apply {
                // Request code 387 with no target fragment.
                setTargetFragment(null, 387)
                arguments = Bundle().apply {
                    putParcelable("rect", rect)
                    putSerializable("b2b_referral_popup", referralPopUp)
                    putBoolean("reduce_bottom_margin", reduceBottomMargin)
                }
            }
        }
    }
}
