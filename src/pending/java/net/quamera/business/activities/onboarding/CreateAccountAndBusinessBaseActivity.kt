package net.quamera.business.activities.onboarding

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.OnBoardingData
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.common.base.networking.response.BaseResponse
import retrofit2.Call

/**
 * Base of the account and business creation steps: holds the onboarding data the steps fill in,
 * and reports request errors under the step's screen name.
 */
abstract class CreateAccountAndBusinessBaseActivity : BaseActivity() {

    protected lateinit var onBoardingData: OnBoardingData

    private var screenName: String = ""

    /**
     * Takes the onboarding data to fill in; without any, the step starts from empty data.
     */
    @JvmName("applyOnBoardingData")
    protected fun setOnBoardingData(data: OnBoardingData?) {
        onBoardingData = data ?: OnBoardingData()
    }

    /**
     * The name the step's error events are reported under.
     */
    protected fun setScreenName(name: String) {
        screenName = name
    }

    /**
     * Shows a business name the server refused.
     */
    protected abstract fun handleBusinessNameError(error: String)

    protected fun showErrorToastAndReportEvent(response: BaseResponse) {
        OnBoardingUtils.showErrorToastAndReportEvent(this, response, screenName)
    }

    /**
     * Runs the request with the progress dialog shown and hidden as asked. An error goes to
     * [onError], or without one, is shown and reported under the screen name.
     */
    protected fun <T : BaseResponse> resolve(
        request: Call<out T>,
        showProgressDialog: Boolean = true,
        hideProgressDialog: Boolean = true,
        onSuccess: (T) -> Unit,
        onError: ((BaseResponse) -> Unit)? = null,
    ) {
        if (showProgressDialog) showProgressDialog()
        resolve(
            requestCall = request,
            showLoader = false,
            showErrorFromException = false,
            callback = { response: T ->
                if (hideProgressDialog) hideProgressDialog()
                onSuccess(response)
            },
            errorCallback = { response ->
                if (hideProgressDialog) hideProgressDialog()
                if (onError != null) onError(response) else showErrorToastAndReportEvent(response)
            },
        )
    }
}
