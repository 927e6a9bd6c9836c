/*
 * Passes the possibly null PosSettings straight to
 * NavigationUtilsOld.PosSettingsReceiptFooter.startActivity with the held BaseActivity; a null is
 * forwarded, not filtered out.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowPosSettingsReceiptFooter(private val activity: BaseActivity) : Lambda<Unit>(1), (PosSettings?) -> Unit  {
    override fun invoke(settings: PosSettings?) {
        NavigationUtilsOld.PosSettingsReceiptFooter.startActivity(activity, settings)
    }
}
