/*
 * Forwards a possibly null GetSmsManagementResponse, with the held BaseActivity, to
 * NavigationUtilsOld.TextMessages.startActivity; a null response is passed on as it is.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowTextMessages(private val activity: BaseActivity) : Lambda<Unit>(1), (GetSmsManagementResponse?) -> Unit {
    override fun invoke(response: GetSmsManagementResponse?) {
        NavigationUtilsOld.TextMessages.startActivity(activity, response)
    }
}
