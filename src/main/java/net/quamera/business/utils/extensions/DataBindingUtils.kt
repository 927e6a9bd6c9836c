/*
 * Inflates data binding layouts for activities, view groups and fragments, each with a non-null
 * result. The functions differ in whether they attach the root to a parent. The DataBindingUtils
 * object repeats them as static calls for Java.
 */
package net.quamera.business.utils.extensions

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * No parent is given, so the root's layout_ attributes get no parent to resolve against. The !!
 * turns a null binding into a NullPointerException.
 */
fun <T : ViewDataBinding> Activity.inflateActivity(@LayoutRes id: Int): T {
    return DataBindingUtil.inflate<T>(layoutInflater, id, null, false)!!
}

fun <T : ViewDataBinding> ViewGroup.inflateView(
    @LayoutRes id: Int,
): T {
    // With attachToParent set to true, the root is already added to this group, so callers must
    // not add it again.
    return DataBindingUtil.inflate<T>(LayoutInflater.from(context), id, this, true)!!
}

/**
 * The container only supplies layout params and attachToParent is false, as the Fragment framework
 * adds the returned root itself.
 */
fun <T : ViewDataBinding> Fragment.inflateFragment(@LayoutRes id: Int, container: ViewGroup?): T {
    return DataBindingUtil.inflate<T>(layoutInflater, id, container, false)!!
}

fun <T : ViewDataBinding> inflateFragment(
    inflater: LayoutInflater,
    @LayoutRes id: Int,
    container: ViewGroup?
): T {
    return DataBindingUtil.inflate<T>(inflater, id, container, false)!!
}

/**
 * The same inflaters for callers that pass the activity or the group as an argument.
 */
object DataBindingUtils {
    @JvmStatic
    fun <T : ViewDataBinding> inflateActivity(activity: Activity, @LayoutRes id: Int): T = activity.inflateActivity(id)

    @JvmStatic
    fun <T : ViewDataBinding> inflateView(viewGroup: ViewGroup, @LayoutRes id: Int): T = viewGroup.inflateView(id)

    /**
     * The fully qualified name is required because, inside this object, a bare inflateFragment
     * would resolve to this method and call itself.
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflateFragment(inflater: LayoutInflater, @LayoutRes id: Int, container: ViewGroup?): T =
        net.quamera.business.utils.extensions.inflateFragment(inflater, id, container)
}
