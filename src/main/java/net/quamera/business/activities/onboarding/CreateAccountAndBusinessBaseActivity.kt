package net.quamera.business.activities.onboarding

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.utils.BasicResponsesUtils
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
     * The business being set up, once the server has returned it.
     */
    protected var businessDetails: BusinessDetails? = null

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

    /**
     * Takes the account the server returned: it becomes the logged-in account and replaces the
     * draft account of the onboarding data.
     */
    protected fun handleAccountResponse(response: AccountResponse) {
        hideProgressDialog()
        BasicResponsesUtils.handleObtainedAccount(response)
        response.staff?.let { onBoardingData.account = it }
    }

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
