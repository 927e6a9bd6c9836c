/*
 * Drives the main referral screen. It loads the referral details, picks the key-points or
 * invited-list layout, and handles code copy, sharing, help and terms. Three flags track sharing:
 * shareDialogRequested stops repeat share taps, shareStarted marks that another app opened so the
 * return shows a confirmation dialog, and shared becomes the OK result on back. Results from the
 * help screen come back through beBackWithData and either open terms or replay the intro popup.
 */
package net.quamera.business.mvvm.referral

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.referral.GetReferralDetailsRequest
import net.quamera.business.lib.connection.response.business.referral.ReferralDetailsResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ShareUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ReferralViewModel : BaseViewModel<ReferralViewModel.EntryDataObject>() {

    /**
     * Set when share is tapped. It is cleared by an invalid, cancelled or failed share result, or
     * on return to the activity, so taps in between do nothing.
     */
    private var shareDialogRequested = false
    private var shareStarted = false
    /**
     * Nothing in this class sets it back to false. A copied code or a share that opened another
     * app both make the back result OK.
     */
    private var shared = false

    val referralDetailsResponse: MutableLiveData<ReferralDetailsResponse> = MutableLiveData()
    val rewards: MutableLiveData<Pair<Double?, Double?>> = MutableLiveData()
    val viewState: MutableLiveData<ViewState> = MutableLiveData()

    /**
     * Only exit objects from the help screen are handled. Any other returned data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ReferralHelpViewModel.ExitDataObject -> handleReferralHelpResult(data)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(resultOk = shared))
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        // The dialog appears only after a share that opened an external app. Both flags are then
        // reset on every return, so the next share tap works again.
        if (shareStarted) {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                        type = CircleModalIconParams.Type.Positive,
                    ),
                    header = resourcesResolver.getString(R.string.new_referral_shared_title),
                    paragraph = resourcesResolver.getString(R.string.new_referral_shared_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.close)
                    ) {},
                )
            )
        }

        shareDialogRequested = false
        shareStarted = false
    }

    override fun start(data: EntryDataObject) {
        analyticsResolver.reportSimplifiedReferralOpened()
        // Cached rewards are posted at once, while the details arrive later from the request
        // below.
        cacheResolver.getBusinessDetails()?.let {
            rewards.postValue(
                Pair(
                    it.referrerReward,
                    it.invitedReward,
                )
            )
        }

        requestReferralDetails()
    }

    fun helpClicked() {
        // Help is reachable only from the List layout. The tap is ignored in KeyPoints, and also
        // before the details load, when the value is still null.
        if (viewState.value == ViewState.List) {
            navigateTo(ReferralHelpViewModel.EntryDataObject())
        }
    }

    fun termsClicked() {
        goToTermsView()
    }

    fun codeClicked() {
        // The tap does nothing while the details or the referral code are missing.
        referralDetailsResponse.value?.details?.referralCode?.let { referralCode ->
            // The first tap shows the code popup and retries once it is handled
            if (!cacheResolver.getFlag(POPUP_FLAG_CODE.flagName)) {
                // This tap never copies the code. As long as the stored flag stays false, every
                // tap takes this branch again.
                showPopupIfNeeded(POPUP_FLAG_CODE, ::codeClicked)
                return
            }
            analyticsResolver.reportReferralCodeClicked()

            utilsResolver.copyToClipboard(
                copyText = referralCode,
            )
            // Copying the code counts as sharing for the result given on back.
            shared = true
        }
    }

    fun shareClicked() {
        if (shareDialogRequested.not()) {
            shareDialogRequested = true
            analyticsResolver.reportReferralSharedClicked()

            referralDetailsResponse.value?.details?.let {
                // Blank share text is passed as an empty string. The subject is passed as it is,
                // even if it is null.
                utilsResolver.shareUtilsShareText(
                    text = it.shareText.orEmpty(),
                    subject = it.shareSubject,
                    chooserTitle = resourcesResolver.getString(R.string.share_with_friend),
                ) { resultData ->
                    when (resultData) {
                        is ShareUtils.ShareResult.SuccessExternalAppOpened -> {
                            // Setting shareStarted here is what makes beBackToActivity show the
                            // confirmation dialog.
                            shareStarted = true
                            shared = true
                        }
                        // These results free the share button at once. Any other result leaves the
                        // flags set until the activity is returned to.
                        ShareUtils.ShareResult.Invalid,
                        ShareUtils.ShareResult.Cancelled,
                        ShareUtils.ShareResult.Failed -> {
                            shareDialogRequested = false
                            shareStarted = false
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun requestReferralDetails() {
        val request = getRequestEndpoint(GetReferralDetailsRequest::class.java)

        // Example: a null or empty invitedList gives KeyPoints, and a list with one entry gives
        // List. Failing to load the details closes the screen.
        resolve(request = request.get(businessId = cacheResolver.getBusinessId()),
            onSuccess = {
                referralDetailsResponse.postValue(it)
                viewState.postValue(
                    if (it.invitedList.isNullOrEmpty()) {
                        ViewState.KeyPoints
                    } else {
                        ViewState.List
                    }
                )

                if (it.details?.invited.isMoreThanZero()) {
                    // The intro popup is scheduled only when the invited count passes
                    // isMoreThanZero, and it runs later through postDelayedAction.
                    postDelayedAction { showPopupIntroIfNeeded() }
                }
            },
            onError = {
                finishWithResult(ExitDataObject())
            },
        )
    }

    private fun goToTermsView() {
        navigateTo(ReferralTermsViewModel.EntryDataObject())
    }

    private fun showPopupIntroIfNeeded() {
        showPopupIfNeeded(POPUP_FLAG_INTRO)
    }

    private fun handleReferralHelpResult(data: ReferralHelpViewModel.ExitDataObject) {
        when (data.result) {
            ReferralHelpViewModel.Result.CANCELED -> Unit

            ReferralHelpViewModel.Result.TERMS -> goToTermsView()

            ReferralHelpViewModel.Result.COUNTERS_TUTORIAL -> {
                // On "Explain more" tap show the intro popup again
                cacheResolver.setFlag(POPUP_FLAG_INTRO.flagName, false)
                showPopupIntroIfNeeded()
            }
        }
    }

    // --------------------------------------------------------------------------------------------

    class EntryDataObject : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.REFERRAL)

    // --------------------------------------------------------------------------------------------

    class ExitDataObject : BaseExitDataObject()

    // --------------------------------------------------------------------------------------------

    enum class ViewState {
        KeyPoints,
        List,
    }

    // --------------------------------------------------------------------------------------------

    companion object {
        /**
         * The stored value of each flag is read and written through cacheResolver by name.
         * codeClicked checks the code flag, and a COUNTERS_TUTORIAL result clears the intro flag.
         */
        val POPUP_FLAG_CODE = PopupFlag("referral_code_popup_shown")
        val POPUP_FLAG_INTRO = PopupFlag("referral_intro_popup_shown")
    }
}
