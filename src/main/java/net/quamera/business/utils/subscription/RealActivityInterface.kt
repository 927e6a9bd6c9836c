/*
 * Implements the helper's activity interface by delegating to a BaseActivity, its UI utilities,
 * navigation and Crashlytics. Toasts and the hint dialog are posted through runOnUiThread, so they
 * can be requested from any thread, while the progress dialog calls and the on-destroy processor
 * go straight to the activity on the caller's thread.
 */
package net.quamera.business.utils.subscription

import com.google.firebase.crashlytics.FirebaseCrashlytics

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UiUtils
import net.quamera.common.base.networking.response.BaseResponse

class RealActivityInterface(
    private val activity: BaseActivity
) : GoogleSubscriptionHelper.ActivityInterface {

    override fun showProgressDialog() = activity.showProgressDialog()

    override fun hideProgressDialog() = activity.hideProgressDialog()

    /**
     * runOnUiThread runs the block at once when already on the UI thread, otherwise queues it
     * there.
     */
    override fun runInUiThread(runnable: () -> Unit) =
        activity.runOnUiThread { runnable.invoke() }

    override fun showToastFromException(response: BaseResponse) =
        activity.runOnUiThread { UiUtils.showToastFromException(activity, response) }

    override fun showErrorToast(message: String) =
        activity.runOnUiThread { UiUtils.showErrorToast(activity, message) }

    override fun showHintDialog(title: String, description: String) =
        activity.runOnUiThread {
            NavigationUtils.start(
                activity,
                HintDialogViewModel.EntryDataObject(title, description)
            )
        }

    override fun setOnDestroyProcessor(onDestroyProcessor: GoogleSubscriptionHelper.OnDestroyProcessor) =
        activity.setGoogleSubscriptionOnDestroyProcessor(onDestroyProcessor)

    override fun reportCrashlyticsNonFatalWithLog(
        exception: Exception,
        logMessage: String
    ) {
        // Logging first attaches the message to the non-fatal that is recorded next.
        FirebaseCrashlytics.getInstance().log(logMessage)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

}
