/*
 * Callable that starts the message blast template details screen from the held activity. It
 * unpacks the params into the template details and the entry source it passes on.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.data.BlastTemplateDetailsParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowBlastTemplateDetails(private val activity: BaseActivity) : Lambda<Unit>(1), (BlastTemplateDetailsParams) -> Unit {
    override fun invoke(it: BlastTemplateDetailsParams) {
        NavigationUtilsOld.MessageBlastTemplateDetails.startActivity(activity, it.templateDetails, it.entrySource)
    }
}
