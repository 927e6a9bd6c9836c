package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.QuameraApplication
import net.quamera.business.utils.NavigationUtilsOld

internal class RestartMainView(private val activity: BaseActivity) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The business id is read from QuameraApplication each time this fires, not stored with the
        // observer.
        NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(
            activity,
            QuameraApplication.getBusinessId(),
            true
        )
    }
}
