/*
 * Base for activities started with a serialized entry object. onCreate reads "entry_data_object"
 * from the intent, records walkthrough state, and passes the object to onCreateWithData; if the
 * object cannot be read, the activity finishes with an empty exit object. Results from launched
 * activities arrive in onActivityResult, which sends a serializable "exit_data_object" to
 * beBackWithData and anything else to legacyBeBackWithData. Back presses first try to hide a
 * popup, then hide the keyboard and call backPressed.
 */
package net.quamera.business.activities.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WalkthroughUtils
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseControllerActivity<T : CommonEntryDataObject> : BaseActivity() {

    /**
     * variable is not null if user is during walkthrough
     */
    protected var walkthroughNavigationObject: WalkthroughNavigationObject? = null

    protected abstract fun onCreateWithData(data: T)

    protected abstract fun backPressed()

    protected open fun beBackWithData(data: CommonExitDataObject) { }

    protected open fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) { }

    protected final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes of 300 or more that come back with no intent are reported to Crashlytics
        // as non-fatal exceptions; processing continues, so legacyBeBackWithData still receives
        // the null.
        if (requestCode >= 300 && data == null) {
            // try to add logs about it to crashlytics to investigate
            FirebaseCrashlytics.getInstance().recordException(Exception("data is null for requestCode = $requestCode"))
        }

        // The safe cast gives null when the extra is missing or is not a CommonExitDataObject,
        // which sends the result down the legacy path.
        val exitDataObject: CommonExitDataObject? = data?.getSerializableExtra("exit_data_object") as? CommonExitDataObject

        if (exitDataObject != null) {
            beBackWithData(data = exitDataObject)
        } else {
            legacyBeBackWithData(requestCode, resultCode, data)
        }
    }

    protected final override fun onBackPressedAction() {
        // The back press is consumed when a popup was hidden; the keyboard is hidden and
        // backPressed runs only when none was.
        if (!hidePopupIfNeeded()) {
            ViewUtils.hideSoftKeyboard(this)
            backPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception while reading the extra is logged and turned into null, so it leads to the
        // finishing branch below.
        val entryDataObject = try {
            intent.getCastedSerializable<CommonEntryDataObject>("entry_data_object")
        } catch (exception: Exception) {
            Log.e(javaClass.simpleName, "onCreate: exception during serializing EntryDataObject. Check if you have used NavigationUtils to start this Activity properly (and not NavigationUtilsOld).")
            exception.printStackTrace()
            null
        }

        if (entryDataObject != null) {
            // Set before onCreateWithData, so subclasses can already call isDuringWalkthrough
            // there.
            walkthroughNavigationObject = WalkthroughUtils.createWalkthroughNavigationObjectIfNeeded(this, entryDataObject)
            onCreateWithData(data = entryDataObject as T)
        } else {
            Log.e(javaClass.simpleName, "onCreate: entryDataObject is null. Check if you have used NavigationUtils to start this Activity properly (and not NavigationUtilsOld).")
            // An anonymous, empty exit object ends the screen when no entry data arrived.
            finishWithResult(object : CommonExitDataObject() {})
        }
    }

    protected fun isDuringWalkthrough() = walkthroughNavigationObject != null
}
