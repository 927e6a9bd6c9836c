/*
 * Base class for the business package screens that sends a package update to the server and closes
 * the screen with RESULT_OK when it completes. requestUpdateBusinessPackage shows a progress
 * dialog and queues a PUT for the current business id. On the UI thread it then hides the dialog
 * and either shows an error toast, opens the package-changed screen, or finishes at once.
 * onActivityResult closes this screen with RESULT_OK when one of its listed request codes returns,
 * so subclasses get this behaviour without extra code.
 */
package net.quamera.business.activities.changepackage

import android.app.Activity
import android.content.Intent
import net.quamera.business.QuameraApplication
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.connection.request.business.UpdateBusinessPackageRequest
import net.quamera.business.lib.data.business.BusinessPackage
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils

abstract class BusinessPackageBaseActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 228, 231 and the send-request-status code finish only on RESULT_OK, while 229
        // finishes on any result code, cancel included.
        if (requestCode == 228) {
            if (resultCode == Activity.RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
            }
        } else if (requestCode == 229) {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
        } else if (requestCode == 231) {
            if (resultCode == Activity.RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.BUSINESS_PACKAGE_SEND_REQUEST_STATUS.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
            }
        }
    }

    protected fun requestUpdateBusinessPackage(businessPackage: BusinessPackage, skipLiteConfirm: Boolean) {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(UpdateBusinessPackageRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.put(QuameraApplication.getBusinessId(), businessPackage)
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only hides the dialog: no message is shown and the screen stays
                // open.
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                    } else {
                        // PRO always opens the package-changed screen, and so does LITE unless
                        // skipLiteConfirm is true. For example, LITE with skipLiteConfirm=true
                        // finishes straight away with RESULT_OK.
                        if (businessPackage == BusinessPackage.PRO || !skipLiteConfirm) {
                            NavigationUtilsOld.BusinessPackageChanged.startActivity(this, businessPackage, true)
                        } else {
                            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                        }
                    }
                }
            }
        }
    }
}
