/*
 * Swaps the activity's main content fragment with sliding animations and empties the fragment back
 * stack. swapContentHorizontally pops back to an entry named after the incoming fragment's class
 * if one exists. Otherwise it hides the outgoing fragment and adds the new one, then runs the
 * transaction at once through a guarded helper.
 */
package net.quamera.business.utils

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.StringUtils

object FragmentUtils {
    private val TAG: String = FragmentUtils::class.java.simpleName

    @JvmStatic
    fun swapContentHorizontally(
        activity: BaseActivity,
        currentFragment: Array<Fragment?>,
        nextFragment: Fragment,
        addToBackStack: Boolean,
    ) {
        Log.d(TAG, "swapContentHorizontally() [out]: " + currentFragment[0])
        Log.d(TAG, "swapContentHorizontally()  [in]: $nextFragment")
        ViewUtils.hideSoftKeyboard(activity)

        // currentFragment is a one-slot holder shared with the caller. Slot 0 is switched to the
        // incoming fragment before the transaction is built.
        val sourceFragment = currentFragment[0]
        currentFragment[0] = nextFragment

        val name = nextFragment.javaClass.simpleName
        val fragmentManager = activity.supportFragmentManager

        var popped: Boolean

        // isAnimationEnabled reads false only while the pop runs and is restored before the new
        // transaction.
        isAnimationEnabled = false
        popped = try {
            // The inclusive pop removes the named entry and every entry above it, and a failure
            // counts as no pop.
            fragmentManager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        isAnimationEnabled = true
        Log.v(TAG, StringUtils.formatSafe("swapContentHorizontally(): name[%s], popped[%b]", name, popped))

        val transaction = fragmentManager.beginTransaction()

        if (popped) {
            currentFragment[0] = nextFragment
            // After a pop no enter animation is used; only the pop animations are set.
            transaction.setCustomAnimations(0, 0, R.anim.slide_left_out, R.anim.slide_right_out)
        } else {
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_right_out)

            // The outgoing fragment is hidden, not removed, so popping this transaction shows it
            // again.
            if (sourceFragment != null && !sourceFragment.isRemoving) {
                transaction.hide(sourceFragment)
            }
        }

        if (popped) {
            try {
                // If replace throws, the fragment is added instead.
                transaction.replace(R.id.frame_content, nextFragment)
            } catch (e: Exception) {
                transaction.add(R.id.frame_content, nextFragment)
            }

        } else {
            transaction.add(R.id.frame_content, nextFragment)
        }

        if (addToBackStack) {
            transaction.addToBackStack(name)
        } else {
            // Without addToBackStack the transaction is still stacked but unnamed, so a later pop
            // by class name cannot find it.
            transaction.addToBackStack(null)
        }

        // This step is skipped entirely on a finishing or destroyed activity, after
        // currentFragment has already been updated.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        transaction.commitAllowingStateLoss()
        fragmentManager.safeExecutePendingTransactions()
    }

    @JvmStatic
    fun clearBackStack(
        activity: FragmentActivity,
    ) {
        try {
            val fragmentManager = activity.supportFragmentManager
            val fragmentList = fragmentManager.fragments

            if (fragmentList.isNotEmpty() && fragmentManager.backStackEntryCount != 0) {
                // A null name with INCLUSIVE pops every entry; failures are only printed.
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var isAnimationEnabled: Boolean = true
        private set

    /**
     * Private Util
     */
    // executePendingTransactions may throw; on failure retry once on a new handler.
    private fun FragmentManager.safeExecutePendingTransactions() {
        ExceptionUtils.runCatchingWithCrashRecording { executePendingTransactions() }
            .exceptionOrNull()?.let {
                QuameraHandler.postDelayedActionOnNewHandler {
                    ExceptionUtils.runSafeWithCrashRecording { executePendingTransactions() }
                }
            }
    }
}
