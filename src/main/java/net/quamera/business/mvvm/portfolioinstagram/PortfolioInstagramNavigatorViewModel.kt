/*
 * Coordinates the Instagram portfolio import across three child screens. start either reuses a
 * valid cached token or opens the login screen, then opens the picker with that token, and opens
 * the upload screen if images were picked. Each child's result returns through beBackWithData,
 * which picks the next step and sends analytics. calledFrom is set in start and decides which
 * analytics event is sent. Every dead end finishes with a plain exit object, and only the upload
 * outcome is passed on as this screen's result.
 */
package net.quamera.business.mvvm.portfolioinstagram

import java.io.Serializable
import net.quamera.business.data.PortfolioInstagramTokenWithTimestamp
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PortfolioInstagramNavigatorViewModel : BaseViewModel<PortfolioInstagramNavigatorViewModel.EntryDataObject>() {

    class EntryDataObject(val calledFrom: CalledFrom) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO_INSTAGRAM_NAVIGATOR)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Set in start and read by reportUploadInstagramEvent. A result arriving before start would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var calledFrom: CalledFrom

    override fun beBackWithData(data: CommonExitDataObject) {
        data.let {
            when (it) {
                is PortfolioInstagramLoginViewModel.ExitDataObject -> {
                    // instagramDisplay true marks that the login screen was shown. Agreement
                    // equals whether login returned OK.
                    reportUploadInstagramEvent(
                        instagramDisplay = true,
                        instagramAgreed = it.isResultOk(),
                    )

                    if (it.isResultOk()) {
                        // initialStart false keeps startNavigationProcess from reporting the
                        // display event a second time. getOrAcquireToken then re-reads the token
                        // the login screen just stored.
                        startNavigationProcess(initialStart = false)
                    } else {
                        finishWithResult(ExitDataObject())
                    }
                }

                is PortfolioInstagramPickerViewModel.ExitDataObject -> {
                    // An empty selection means nothing was picked, so the flow finishes without
                    // uploading.
                    it.imagesToUpload
                        .takeIf { images -> images.isNotEmpty() }?.let { images ->
                            navigateTo(PortfolioInstagramUploadViewModel.EntryDataObject(images))
                        } ?: finishWithResult(ExitDataObject())
                }

                is PortfolioInstagramUploadViewModel.ExitDataObject -> {
                    reportUploadFinishedEvent(
                        uploadSuccessful = it.isResultOk(),
                        numberOfUploadedPhotos = it.uploadedCount,
                    )

                    // The upload outcome becomes this navigator's result, so the caller sees OK
                    // only when the upload succeeded.
                    finishWithResult(ExitDataObject().applyResult(it.isResultOk()))
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        calledFrom = data.calledFrom
        startNavigationProcess(initialStart = true)
    }

    /**
     * Example: with a valid cached token on first start, the event is reported with display false
     * and agreed true, then the picker opens. Without a token, the login screen opens instead and
     * the event is reported later from beBackWithData.
     */
    private fun startNavigationProcess(initialStart: Boolean) {
        getOrAcquireToken { token ->
            if (initialStart) {
                reportUploadInstagramEvent(
                    instagramDisplay = false,
                    instagramAgreed = true,
                )
            }

            navigateTo(PortfolioInstagramPickerViewModel.EntryDataObject(token))
        }
    }

    /**
     * onTokenReady runs only when the cached token is valid. Otherwise the callback is dropped,
     * and the flow resumes in beBackWithData once login returns.
     */
    private fun getOrAcquireToken(onTokenReady: (String) -> Unit) {
        cacheResolver.getSerializedObject(
            "portfolio_instagram_token_with_timestamp",
            PortfolioInstagramTokenWithTimestamp::class.java,
        ).let { tokenWithTimestamp ->
            val currentTime = localizationHelperResolver.getCalendarInstance().time

            // A missing cache entry gives null, which is not true here, so the login screen opens.
            if (tokenWithTimestamp?.isTokenValid(currentTime) == true) {
                onTokenReady(tokenWithTimestamp.token)
            } else {
                navigateTo(PortfolioInstagramLoginViewModel.EntryDataObject())
            }
        }
    }

    private fun reportUploadInstagramEvent(instagramDisplay: Boolean, instagramAgreed: Boolean) {
        // Copying calledFrom into a local val lets the Profile branch smart-cast and read
        // uiVersion.
        when (val cf = calledFrom) {
            is CalledFrom.Profile ->
                analyticsResolver.reportBusinessMainTabActionForProfile(
                    uiVersion = cf.uiVersion,
                    eventAction = ProfileBusinessMainTabEventAction.UPLOAD_INSTAGRAM,
                    instagramDisplay = instagramDisplay,
                    instagramAgreed = instagramAgreed,
                )

            CalledFrom.Portfolio ->
                analyticsResolver.reportBusinessPortfolioAction(
                    eventAction = "upload_instagram",
                    screenName = "portfolio_main",
                    instagramDisplay = instagramDisplay,
                    instagramAgreed = instagramAgreed,
                )
        }
    }

    /**
     * Always reported with the portfolio screen name and the instagram upload source, whatever
     * calledFrom holds.
     */
    private fun reportUploadFinishedEvent(uploadSuccessful: Boolean, numberOfUploadedPhotos: Int) {
        analyticsResolver.reportBusinessPortfolioAction(
            eventAction = "upload_finished",
            screenName = "portfolio_main",
            uploadSuccessful = uploadSuccessful,
            uploadSource = "instagram",
            numberOfUploadedPhotos = numberOfUploadedPhotos,
        )
    }

    /**
     * Chooses which analytics event reportUploadInstagramEvent sends. Profile carries the UI
     * version that its event requires.
     */
    sealed class CalledFrom : Serializable {
        data class Profile(val uiVersion: ProfileBusinessMainTabUiVersion) : CalledFrom()
        data object Portfolio : CalledFrom()
    }
}
