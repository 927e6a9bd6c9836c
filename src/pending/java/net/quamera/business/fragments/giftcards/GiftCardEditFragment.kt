/*
 * Lets a user change the validity window of one gift card (Voucher), or void it, and sends the
 * updated card to the server. The card comes from the fragment arguments, and initData copies its
 * dates into two Calendar fields. confViews shows those fields, and onActivityResult replaces them
 * with dates picked in the date dialog. Two flags record which date label opened the dialog, so
 * the picked date goes into the right Calendar. Save or void writes the dates into the Voucher as
 * API strings and sends a PUT; on success the returned voucher goes back to the caller with
 * RESULT_OK, while back closes with RESULT_CANCELED.
 */
package net.quamera.business.fragments.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import java.util.Calendar

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentGiftCardEditBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardResponse
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.header.TwoTextHeaderView

class GiftCardEditFragment : BaseFragment() {

    private var giftCard: Voucher? = null
    /**
     * Set by the save and void click handlers before the request, so the success callback can
     * choose the matching toast text.
     */
    private var void = false

    private lateinit var binding: FragmentGiftCardEditBinding

    private var validFromCalendar: Calendar = CalendarUtils.getCalendarInstance()
    private var validTillCalendar: Calendar = CalendarUtils.getCalendarInstance()

    /**
     * At most one of the two flags is true at a time: each date click sets its own flag and clears
     * the other, and onActivityResult clears the flag once it has used the picked Calendar.
     */
    private var isDuringChangingIssuedCalendar = false
    private var isDuringChangingValidTillCalendar = false

    companion object {
        private const val EXTRA_GIFT_CARD = "gift_card"
        @JvmStatic
        fun newInstance(giftCard: Voucher?): GiftCardEditFragment {
            val fragment = GiftCardEditFragment().apply {
                // Sets request code 401 with no target fragment.
                setTargetFragment(null, 401)
            }
            val bundle = Bundle().apply {
                putSerializable(EXTRA_GIFT_CARD, giftCard)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val onHeaderStatusListener: TwoTextHeaderView.OnHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {
        override fun onLeftObjClicked() {
            onBackRequested()
        }

        override fun onRightObjClicked() {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 32 and RESULT_OK are applied; a cancelled picker leaves
        // both dates and the flags unchanged until the next click resets them.
        if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                if (isDuringChangingIssuedCalendar) {
                    isDuringChangingIssuedCalendar = false
                    validFromCalendar = data?.getSerializableExtra("selected_calendar") as Calendar
                    // The clone gives this field its own Calendar instance, separate from the
                    // object read out of the extra.
                    validFromCalendar = (validFromCalendar.clone() as Calendar)
                }
                if (isDuringChangingValidTillCalendar) {
                    isDuringChangingValidTillCalendar = false
                    validTillCalendar = data?.getSerializableExtra("selected_calendar") as Calendar
                    validTillCalendar = (validTillCalendar.clone() as Calendar)
                }
                // Re-renders both date labels; it also attaches the click listeners again, which
                // replaces the earlier ones.
                confViews()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        getViewManager().onSetDownMenuVisibility(View.GONE)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_card_edit, container, false)
        initData()
        confViews()

        return binding.root
    }

    private fun initData() {
        // A voucher must be present in the arguments; the !! on the next lines throws if it is
        // null.
        giftCard = arguments?.getSerializable(EXTRA_GIFT_CARD) as Voucher?
        validFromCalendar.time = giftCard!!.getValidFromAsDate()
        validTillCalendar.time = giftCard!!.validTillAsDate
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        binding.issued.text = LocalizationHelper.formatMediumDate(validFromCalendar.time)
        binding.validTill.text = LocalizationHelper.formatMediumDate(validTillCalendar.time)
        binding.issued.setOnClickListener {
            isDuringChangingIssuedCalendar = true
            isDuringChangingValidTillCalendar = false
            // Each picker receives the date being edited first and the other date second; the
            // valid-till picker uses the variant that takes a minimal date.
            onDateSelectionDialogRequested("", validFromCalendar, validTillCalendar)
        }
        binding.validTill.setOnClickListener {
            isDuringChangingValidTillCalendar = true
            isDuringChangingIssuedCalendar = false
            onDateSelectionDialogWithMinimalDateRequested("", validTillCalendar, validFromCalendar)
        }
        binding.save.setOnClickListener {
            // Picked dates live only in the calendars until this point, where they are written
            // into the voucher that becomes the request body.
            giftCard?.validFrom = DateUtils.formatCalendarForApiString(validFromCalendar)
            giftCard?.validTill = DateUtils.formatCalendarForApiString(validTillCalendar)
            void = false
            requestUpdateGiftCard()
        }
        binding.voidCard.setOnClickListener {
            // Voiding makes the card valid only for yesterday
            val yesterday = CalendarUtils.getCalendarInstance().apply { add(Calendar.DATE, -1) }
            giftCard?.validFrom = DateUtils.formatCalendarForApiString(yesterday)
            giftCard?.validTill = DateUtils.formatCalendarForApiString(yesterday)
            void = true
            requestUpdateGiftCard()
        }
    }

    private fun requestUpdateGiftCard() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GiftCardRequest::class.java)
        // The PUT carries the whole mutated voucher, addressed by the business id and the card id.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.put(QuameraApplication.getBusinessId(), giftCard!!.id, giftCard),
                object : RequestResultListener {
                    override fun onRequestResultReady(result: BaseResponse?) {
                        // UI work is posted to the activity's UI thread before the progress dialog
                        // is hidden or toasts are shown.
                        contextActivity.runOnUiThread {
                            hideProgressDialog()
                            // A null result only dismisses the progress dialog. An exception
                            // result also shows an error toast. In both cases the fragment stays
                            // open, so the user can retry.
                            if (result == null) {
                                return@runOnUiThread
                            } else if (result.hasException()) {
                                UiUtils.showToastFromException(contextActivity, result)
                                return@runOnUiThread
                            }
                            if (void) {
                                UiUtils.showSuccessToast(contextActivity, getContextString(R.string.gift_cards_voided))
                            } else {
                                UiUtils.showSuccessToast(contextActivity, getContextString(R.string.saved))
                            }
                            val returnData = Intent()
                            // The response is cast to GetGiftCardResponse, and its voucher is
                            // returned under the same "gift_card" key used for the arguments.
                            returnData.putExtra(EXTRA_GIFT_CARD, (result as GetGiftCardResponse).voucher)
                            getViewManager().onCloseWithResult(this@GiftCardEditFragment, Activity.RESULT_OK, returnData)
                        }
                    }
                }
        )
    }

    override fun onBackRequested(): Boolean {
        // Closing with RESULT_CANCELED and no data drops any picked dates, because they were never
        // written into the voucher.
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null)
        return false
    }
}
