package net.quamera.business.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import net.quamera.business.NavigationActivity
import net.quamera.business.activities.base.BaseActivity
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

/**
 * Utils to help handle exchanging data between activities and fragments.
 */
object NavigationUtils {
    /**
     * Entry and exit keys must match on the writing and reading sides.
     */
    private const val ENTRY_DATA_OBJECT_BUNDLE_KEY = "entry_data_object"
    private const val EXIT_DATA_OBJECT_BUNDLE_KEY = "exit_data_object"

    @JvmStatic
    @JvmOverloads
    fun start(currentActivity: BaseActivity, entryDataObject: CommonEntryDataObject,
              sharedViews: List<View>? = null, skipBlockTouchOnCallingActivity: Boolean = false) {
        // A start from a destroyed activity is dropped silently.
        if (!currentActivity.isDestroyed) {
            if (entryDataObject is BaseEntryDataObject) {
                if (entryDataObject.startParams is FragmentStartParams) {
                    if (currentActivity is NavigationActivity) {
                        currentActivity.moveToFragment(
                            getFragmentFromEntryDataObject(entryDataObject),
                            (entryDataObject.startParams as FragmentStartParams).menuItem)
                    } else { // If activity is not NavigationActivity, we need to open it and then pass the entry data object
                        NavigationUtilsOld.RequestMainActivity.startActivityWithEntryDataObject(currentActivity, entryDataObject)
                    }
                } else {
                    startActivity(currentActivity, entryDataObject, sharedViews, skipBlockTouchOnCallingActivity)
                }
            } else {
                // Entry objects that are not BaseEntryDataObject go through the shared Navigation,
                // and the lambda lets canStartNewActivity decide whether the start may proceed.
                Navigation.start(currentActivity, entryDataObject) {
                    currentActivity.canStartNewActivity(skipBlockTouchOnCallingActivity)
                }
            }
        }
    }

    @JvmStatic
    fun finishWithResult(activity: Activity, exitDataObject: CommonExitDataObject) = activity.runOnUiThread {
        ViewUtils.hideSoftKeyboard(activity)
        activity.setResult(
            (exitDataObject as? BaseExitDataObject)?.resultCode ?: Activity.RESULT_CANCELED,
            Intent().apply {
                putExtra(EXIT_DATA_OBJECT_BUNDLE_KEY, exitDataObject)
            }
        )
        // Lets a shared-element return transition play before closing.
        activity.finishAfterTransition()
    }

    @JvmStatic
    fun getActivityIntent(context: Context, entryDataObject: BaseEntryDataObject): Intent =
        getActivityIntent(
            context,
            entryDataObject,
            (entryDataObject.startParams as ActivityStartParams).activityClassName,
            entryDataObject.extraIntentFlags
        )

    private fun getActivityIntent(context: Context, entryDataObject: CommonEntryDataObject,
                                  activityClassName: Class<*>, extraIntentFlags: Int? = null): Intent =
        Intent(context, activityClassName).apply {
            putExtra(ENTRY_DATA_OBJECT_BUNDLE_KEY, entryDataObject)
            if (extraIntentFlags != null) {
                addFlags(extraIntentFlags)
            }
        }

    @JvmStatic
    fun getFragmentFromEntryDataObject(entryDataObject: BaseEntryDataObject): Fragment =
        (entryDataObject.startParams as FragmentStartParams).fragmentClassName.newInstance().apply {
            arguments = Bundle().apply {
                putSerializable(ENTRY_DATA_OBJECT_BUNDLE_KEY, entryDataObject)
            }
        }
}
