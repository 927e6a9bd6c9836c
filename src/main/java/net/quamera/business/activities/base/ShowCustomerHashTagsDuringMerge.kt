/*
 * Callable that starts customer hashtag selection for a customers merge from the held activity and
 * passes on the string list it receives.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowCustomerHashTagsDuringMerge(private val activity: BaseActivity) : Lambda<Unit>(1), (ArrayList<String>) -> Unit {
    override fun invoke(it: ArrayList<String>) {
        NavigationUtilsOld.CustomerHashTags.startActivityForCustomersMerge(activity, it)
    }
}
