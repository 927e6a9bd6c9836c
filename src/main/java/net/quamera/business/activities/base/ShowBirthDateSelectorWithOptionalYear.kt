/*
 * Callable that starts the birthday request screen in its optional-year form from the held
 * activity and passes on the Calendar it receives.
 */
package net.quamera.business.activities.base

import java.util.Calendar
import kotlin.jvm.internal.Lambda
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowBirthDateSelectorWithOptionalYear(private val activity: BaseActivity) : Lambda<Unit>(1), (Calendar) -> Unit {
    override fun invoke(it: Calendar) {
        NavigationUtilsOld.RequestBirthday.startActivityWithOptionalYear(activity, it)
    }
}
