package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Holds the activity as launch context and opens details for each emitted template.
 */
internal class ViewModelContainerObserveBaseViewModel25(private val activity: BaseActivity) : Lambda<Unit>(1), (MessageBlastTemplateDetails) -> Unit {
    override fun invoke(it: MessageBlastTemplateDetails) {
        NavigationUtilsOld.MessageBlastTemplateDetails.startActivity(activity, it)
    }
}
