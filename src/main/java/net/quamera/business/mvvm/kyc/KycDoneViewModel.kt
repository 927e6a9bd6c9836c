/*
 * Drives the status screen shown at the end of a KYC step. initData stores the process type and
 * schedules a delayed fetch of the market pay account. That fetch marks the inherited success flag
 * on both outcomes, recording a failure in hasException. After the status animation, hasException
 * selects either pending or completed visuals, and for the completed case the process type picks
 * the description. Confirming returns the fetched account holder with isKycDone set to true, while
 * a back press returns null and false.
 */
package net.quamera.business.mvvm.kyc

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.kyc.GetMarketPayAccountRequest
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class KycDoneViewModel : BaseStatusViewModel<KycDoneViewModel.EntryDataObject, KycDoneViewModel.ExitDataObject>() {

    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var processType: KycProcessType
    /**
     * Stays null if the fetch fails or the response carries no account holder.
     */
    var accountHolder: KycAccountHolder? = null
    /**
     * Set by any failed fetch, including the expected 422, and never reset.
     */
    var hasException = false

    override fun initData(data: EntryDataObject) {
        processType = data.kycProcessType
        getLatestMarketPayData()
    }

    override fun onConfirmButtonClicked() {
        // Analytics are reported only for SETUP_COMPLETED; other process types finish without an
        // event.
        if (KycProcessType.SETUP_COMPLETED == processType) {
            if (hasException) {
                analyticsResolver.reportKycVerificationPendingOkClicked()
            } else {
                analyticsResolver.reportKycSuccessContinueClicked()
            }
        }
        // isKycDone is true even when the pending state was shown.
        finishWithResult(ExitDataObject(accountHolder, true))
    }

    override fun confStatusAfterAnimation() {
        postConfirmText(R.string.got_it)
        if (hasException) {
            postBackgroundColor(R.color.yellow_status)
            postTitle(R.string.kyc_account_verification_pending)
            postDescription(R.string.kyc_account_verification_pending_dsc)
            postImage(R.drawable.ic_pending)
        } else {
            postBackgroundColor(R.color.green_status)
            postImage(R.drawable.status_success)
            postTitle(R.string.completed)
            // Covers all five process types, so every completed case gets a description.
            when (processType) {
                KycProcessType.SETUP_COMPLETED -> postDescription(R.string.kyc_account_setup_done)
                KycProcessType.SETUP_COMPLETED_KYC_ONLY -> postDescription(R.string.new_referral_account_verification_finished)
                KycProcessType.ACCOUNT_TYPE_CHANGE -> postDescription(R.string.kyc_account_type_changed)
                KycProcessType.ADD_SHAREHOLDER -> postDescription(R.string.kyc_business_partner_added)
                KycProcessType.UPLOAD_DOCUMENT_PHOTO -> postDescription(R.string.kyc_account_photo_uploaded)
            }
        }
    }

    private fun getLatestMarketPayData() {
        // The fetch waits ADYEN_REFRESH_DELAY before being sent instead of running immediately.
        postDelayedAction(ADYEN_REFRESH_DELAY) {
            val call = getRequestEndpoint(GetMarketPayAccountRequest::class.java)
                .get(cacheResolver.getBusinessId(), null)
            call.resolve(
                { marketPayResponse ->
                    success = true
                    accountHolder = marketPayResponse.accountHolder?.deepCopy()
                },
                false,
                {
                    // 422 is expected while verification is still pending
                    if(it.httpStatusCode != 422)
                        showToastFromException(it)
                    // A failure still sets success, so the screen shows the pending state rather
                    // than stalling.
                    hasException = true
                    success = true
                },
                false
            )
        }
    }

    /**
     * Leaving by back press reports no account holder and isKycDone as false.
     */
    override fun getExitDataObjectForBackPressFinish() = ExitDataObject(null, false)

    class EntryDataObject(val kycProcessType: KycProcessType) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.KYC_DONE)

    class ExitDataObject(val kycAccountHolder: KycAccountHolder? = null, val isKycDone: Boolean = false) :
        BaseExitDataObject()

    companion object{
        private const val ADYEN_REFRESH_DELAY = 5000
    }

    enum class KycProcessType {
        SETUP_COMPLETED,
        SETUP_COMPLETED_KYC_ONLY,
        ACCOUNT_TYPE_CHANGE,
        ADD_SHAREHOLDER,
        UPLOAD_DOCUMENT_PHOTO
    }
}
