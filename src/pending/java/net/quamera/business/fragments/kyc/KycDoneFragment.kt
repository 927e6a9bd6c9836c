/*
 * Shows the closing screen of a KYC flow. onCreateView reads the KycProcessType that newInstance
 * stored in the arguments and picks the success text for it. Five seconds later it fetches the
 * market pay account and, on the UI thread, switches to a pending state or keeps the returned
 * account holder and draws a ring behind the icon. The OK button sends that account holder back
 * with result code 1001. One Handler carries the delayed request, the UI callbacks and the icon
 * drawing, and onDestroyView clears all of them.
 */
package net.quamera.business.fragments.kyc

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentKycDoneBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.kyc.GetMarketPayAccountRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.deepCopy

/**
 * Built through newInstance so that the process type argument is present before onCreateView runs.
 */
class KycDoneFragment : KycBaseFragment() {

    /**
     * Stays null until a "us" response arrives without an exception, so the OK button may return
     * null.
     */
    var accountHolder: KycAccountHolder? = null
    lateinit var binding: FragmentKycDoneBinding
    /**
     * Set only in the two pending branches; it decides which analytics event the OK button
     * reports.
     */
    var isVerificationPending: Boolean = false

    private lateinit var processType: KycProcessType

    /**
     * Delay in milliseconds before the account request is sent: 5000L means five seconds.
     */
    private val ADYEN_REFRESH_DELAY = 5000L

    /**
     * A no-argument Handler uses the looper of the creating thread, so its posts run there.
     */
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d("kycDone", "onCreateView: onCreate")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_done, container, false)
        // The "account_holder" key holds a KycProcessType, not an account holder; the cast throws
        // if the argument is absent.
        processType = arguments?.getSerializable("account_holder") as KycProcessType
        confViews()
        // Called on every onCreateView, so each new view schedules its own delayed request.
        getLatestMarketPayData()
        return binding.root
    }

    override fun onBackRequested(): Boolean = false

    override fun onDestroyView() {
        // Drops the delayed request and any queued UI callbacks so they don't touch a destroyed
        // binding.
        handler.removeCallbacksAndMessages(null)
        hideProgressDialog()
        super.onDestroyView()
    }

    private fun confViews() {
        // Covers all five enum values, so no else branch is needed.
        when (processType) {
            KycProcessType.SETUP_COMPLETED -> binding.successCopy.text = getContextString(R.string.kyc_account_setup_done)
            KycProcessType.SETUP_COMPLETED_KYC_ONLY -> binding.successCopy.text = getContextString(R.string.new_referral_account_verification_finished)
            KycProcessType.ACCOUNT_TYPE_CHANGE -> binding.successCopy.text = getContextString(R.string.kyc_account_type_changed)
            KycProcessType.ADD_SHAREHOLDER -> binding.successCopy.text = getContextString(R.string.kyc_business_partner_added)
            KycProcessType.UPLOAD_DOCUMENT_PHOTO -> binding.successCopy.text = getContextString(R.string.kyc_account_photo_uploaded)
        }
        binding.okButton.setOnClickListener({
            // Analytics are reported only for SETUP_COMPLETED; other process types close without
            // an event.
            if (KycProcessType.SETUP_COMPLETED == processType) {
                if (isVerificationPending) {
                    FirebaseUtils.reportKycVerificationPendingOkClicked()
                } else {
                    FirebaseUtils.reportKycSuccessContinueClicked()
                }
            }
            val returnIntent = Intent()
            returnIntent.putExtra("account_holder", accountHolder as Serializable?)
            getViewManager().onCloseWithResult(this, 1001, returnIntent)
        })

    }

    private fun getLatestMarketPayData() {
        showProgressDialog()
        // The service is built now, but the call is only made when the delayed runnable fires.
        val request = QuameraApplication.getRetrofit().create(GetMarketPayAccountRequest::class.java)
        handler.postDelayed(object : Runnable {
            override fun run() {
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), null), object : RequestResultListener {
                    override fun onRequestResultReady(result: BaseResponse?) {
                        // The result is handled through the handler, so the UI work runs on its
                        // thread; the label lets each return leave only this block.
                        handler.post runOnUiThread@{
                            // The listener may still fire after onDestroyView, so a missing view
                            // ends the callback here.
                            if (view == null) return@runOnUiThread
                            hideProgressDialog()
                            // A null result only hides the progress dialog and leaves the screen
                            // unchanged.
                            if (result == null) return@runOnUiThread
                            val apiCountry: String? = QuameraApplication.getAppPreferences().apiCountry
                            // Any country other than "us", null included, goes to the
                            // pending-photo state whether or not the result holds an exception.
                            if ("us" != apiCountry) {
                                isVerificationPending = true
                                UiUtils.showToastFromException(contextActivity, result)
                                binding.icon.setImageDrawable(ContextCompat.getDrawable(contextActivity, R.drawable.ic_pending))
                                binding.header.text = getContextString(R.string.almost_there)
                                binding.successCopy.text = getContextString(R.string.kyc_account_pending_photo_needed)
                                binding.root.visibility = View.VISIBLE
                                return@runOnUiThread
                            }
                            // For "us", an exception gives the verification-pending state;
                            // otherwise the result is read as a MarketPayResponse.
                            if (result.hasException()) {
                                isVerificationPending = true
                                UiUtils.showToastFromException(contextActivity, result)
                                binding.icon.setImageDrawable(ContextCompat.getDrawable(contextActivity, R.drawable.ic_pending))
                                binding.header.text = getContextString(R.string.kyc_account_verification_pending)
                                binding.successCopy.text = getContextString(R.string.kyc_account_verification_pending_dsc)
                                binding.root.visibility = View.VISIBLE
                            } else {
                                result as MarketPayResponse
                                // This is the value the OK button puts into the result intent.
                                accountHolder = (result as MarketPayResponse).accountHolder?.deepCopy() as KycAccountHolder?
                                binding.root.visibility = View.VISIBLE
                                // Draws a circular outline behind the icon once it has been laid out
                                handler.postDelayed(object : Runnable {
                                    override fun run() {
                                        // Runs 100 ms after the view is shown so the icon has a
                                        // size; Bitmap.createBitmap needs a width and height above
                                        // zero.
                                        var width = binding.icon.width
                                        var height = binding.icon.height
                                        val dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                        val canvas = Canvas(dstBitmap)
                                        val paint = Paint()
                                        paint.color = ContextCompat.getColor(contextActivity, R.color.success_toast_background)
                                        paint.strokeWidth = contextResources.getDimension(R.dimen.offset_default)
                                        paint.style = Paint.Style.STROKE
                                        paint.isAntiAlias = true
                                        // The radius is half the icon width minus offset_default,
                                        // and the stroke is also offset_default wide. For a 96 px
                                        // icon and an 8 px offset, the centre is (48, 48), the
                                        // radius 40, and the stroke spans 36 to 44 px, inside the
                                        // bitmap.
                                        canvas.drawCircle(width / 2f, height / 2f, binding.icon.width / 2f - contextResources.getDimension(R.dimen.offset_default), paint)
                                        ContextUtils.setBackground(binding.icon, BitmapDrawable(contextResources, dstBitmap))
                                    }
                                }, 100)
                            }
                        }
                    }

                })
            }
        }, ADYEN_REFRESH_DELAY)
    }

    enum class KycProcessType {
        SETUP_COMPLETED, SETUP_COMPLETED_KYC_ONLY, ACCOUNT_TYPE_CHANGE, ADD_SHAREHOLDER, UPLOAD_DOCUMENT_PHOTO
    }

    companion object {
        fun newInstance(processType: KycProcessType): KycDoneFragment {
            val fragment = KycDoneFragment()
            // Records request code 339 with no target fragment.
            fragment.setTargetFragment(null, 339)
            val arguments = Bundle()
            // Stored under the same key that onCreateView reads.
            arguments.putSerializable("account_holder", processType)
            fragment.arguments = arguments
            return fragment
        }
    }
}
