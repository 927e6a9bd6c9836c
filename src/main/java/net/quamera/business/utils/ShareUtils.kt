/*
 * Shares text and/or an image through the system chooser, optionally limited to one app, and
 * reports the outcome to a caller's callback. share checks the input and whether the target app is
 * installed, then builds an ACTION_SEND intent and wraps it in a chooser. The chooser's result
 * comes back as a one-shot broadcast to ChooserBroadcastReceiver. The callback sits in a single
 * static field on that receiver: it is set before the chooser starts and cleared when the
 * broadcast arrives or when the activity is finally destroyed, so a newer share replaces any
 * pending callback.
 */
package net.quamera.business.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.utils.BitmapUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.tablet.TabletWebViewActivity
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

object ShareUtils {

    /**
     * Returns without starting anything when input is invalid or the app is missing. Otherwise the
     * result reaches callback only later, through ChooserBroadcastReceiver.
     */
    fun share(
        activity: Activity,
        text: String? = null,
        bitmap: Bitmap? = null,
        subject: String? = null,
        chooserTitle: String? = null,
        appType: AppType? = null,
        callback: ((ShareResult) -> Unit)? = null,
    ) {
        // Text "" with no bitmap counts as empty and yields Invalid. Text "hi" with no bitmap
        // passes.
        if (text.isNullOrEmpty() && bitmap == null) {
            callback?.invoke(ShareResult.Invalid)
            return
        }
        // How a missing app is handled depends on the activity: a BaseActivity gets a confirm
        // dialog, a TabletWebViewActivity goes straight to the store, and any other Activity gets
        // Failed.
        if (appType != null && !isAppInstalled(context = activity, appType = appType)) {
            if (activity is BaseActivity) {
                handleAppNotInstalled(activity, appType, callback)
            } else if (activity is TabletWebViewActivity) {
                GooglePlayUtils.openStore(activity, appType.packageName)
                callback?.invoke(ShareResult.ForwardedToStore)
            } else {
                callback?.invoke(ShareResult.Failed)
            }
            return
        }

        val shareIntent = createShareIntent(activity, text, subject, bitmap, appType)
        val chooserIntent = createChooserIntent(activity, chooserTitle, shareIntent, callback)

        activity.startActivity(chooserIntent)
    }

    /**
     * Only activities that implement LifecycleOwner get the observer; for any other activity the
     * callback stays until the receiver clears it.
     */
    private fun clearCallbackOnDestroy(activity: Activity, callback: (ShareResult) -> Unit) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // A screen recreated for a configuration change keeps its view model, which still
                // waits for the chooser's result.
                if (!activity.isChangingConfigurations && ChooserBroadcastReceiver.savedCallback === callback) {
                    ChooserBroadcastReceiver.savedCallback = null
                }
            }
        })
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent; flags 0 request
     * no extra data.
     */
    private fun isAppInstalled(context: Context, appType: AppType): Boolean {
        return try {
            context.packageManager.getApplicationInfo(appType.packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    private fun handleAppNotInstalled(
        activity: BaseActivity,
        appType: AppType,
        callback: ((ShareResult) -> Unit)?,
    ) {
        // "Yes" opens the store and reports ForwardedToStore; "Back" and dismissing the dialog
        // both report Cancelled.
        activity.navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                type = CircleModalIconParams.Type.Warning,
                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
            ),
            header = activity.getString(appType.notInstalledTitleResId),
            paragraph = activity.getString(appType.notInstalledDescriptionResId),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = activity.getString(R.string.yes),
                type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                onClick = {
                    GooglePlayUtils.openStore(activity, appType.packageName)
                    callback?.invoke(ShareResult.ForwardedToStore)
                },
            ),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = activity.getString(R.string.back),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = {
                    callback?.invoke(ShareResult.Cancelled)
                },
            ),
            onDismiss = {
                callback?.invoke(ShareResult.Cancelled)
            },
        ))
    }

    private fun createShareIntent(
        activity: Activity,
        text: String?,
        subject: String?,
        bitmap: Bitmap?,
        appType: AppType?,
    ): Intent {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // setPackage limits the intent to that app's activities.
        appType?.let { shareIntent.setPackage(it.packageName) }

        if (!text.isNullOrEmpty()) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        }

        if (!subject.isNullOrEmpty()) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }

        shareIntent.type = "text/plain"

        if (bitmap != null) {
            val file = FileUtils.getExternalPicturesFile(
                activity,
                FileUtils.FileName.EXTERNAL_PICTURE_SHARE,
                true,
            )
            if (BitmapUtils.saveBitmapToUri(
                    context = activity,
                    bitmap = bitmap,
                    uri = Uri.fromFile(file),
                    imageInFilesCompressFormat = FileUtils.IMAGE_COMPRESS_FORMAT,
                    imageInFilesCompressQuality = 100,
                    recycleBitmapOnSave = false,
                )
            ) {
                shareIntent.type = "image/*";
                // The stream gets the URI from getExternalUriForExternalFile, not the file URI
                // used for writing, and the grant flags let the chosen app open it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getExternalUriForExternalFile(activity, file));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        return shareIntent
    }

    private fun createChooserIntent(
        activity: Activity,
        chooserTitle: String?,
        shareIntent: Intent,
        callback: ((ShareResult) -> Unit)?,
    ): Intent {
        // The same value is the PendingIntent request code and an extra; the receiver only checks
        // that the extra is present.
        val requestCode = 106
        val chooserIntent = Intent(activity, ChooserBroadcastReceiver::class.java)
        // Stored before the chooser starts, so the broadcast can find it; a null callback also
        // erases any earlier one.
        ChooserBroadcastReceiver.savedCallback = callback
        if (callback != null) clearCallbackOnDestroy(activity, callback)
        chooserIntent.putExtra(ChooserBroadcastReceiver.REQUEST_CODE_KEY, requestCode)
        // Passing an IntentSender makes the system send this broadcast after a target is picked,
        // adding EXTRA_CHOSEN_COMPONENT. FLAG_ONE_SHOT lets the PendingIntent fire once.
        return Intent.createChooser(
            shareIntent,
            chooserTitle,
            PendingIntent.getBroadcast(
                activity,
                requestCode,
                chooserIntent,
                PendingIntentFlagsUtils.addMutableFlagIfNeeded(PendingIntent.FLAG_ONE_SHOT),
            ).intentSender,
        ).apply {
            // The chooser carries the grant flags too, so read access to the image URI reaches the
            // chosen app.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Failed and Invalid are reported synchronously or by the receiver, ForwardedToStore and
     * Cancelled come from the missing-app paths, and SuccessExternalAppOpened comes only from the
     * receiver.
     */
    sealed class ShareResult {
        data object Failed : ShareResult()
        data object Invalid : ShareResult()
        data object ForwardedToStore : ShareResult()
        data object Cancelled : ShareResult()

        /**
         * [ShareResult] reported after an app was picked in the chooser.
         *
         * @param appPackage the package of the app chosen in the chooser, or null if it is not known.
         */
        class SuccessExternalAppOpened(val appPackage: String? = null) : ShareResult()
    }

    /**
     * packageName drives the install check, setPackage and the store link; the two string
     * resources fill the missing-app dialog.
     */
    enum class AppType(
        val packageName: String,
        val appName: String,
        @StringRes val notInstalledTitleResId: Int,
        @StringRes val notInstalledDescriptionResId: Int,
    ) {
        FACEBOOK(
            packageName = "com.facebook.katana",
            appName = "Facebook",
            notInstalledTitleResId = R.string.inspirations_share_facebook_not_installed_title,
            notInstalledDescriptionResId = R.string.inspirations_share_facebook_not_installed,
        ),
        INSTAGRAM(
            packageName = "com.instagram.android",
            appName = "Instagram",
            notInstalledTitleResId = R.string.inspirations_share_instagram_not_installed_title,
            notInstalledDescriptionResId = R.string.inspirations_share_instagram_not_installed,
        ),
    }

    class ChooserBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            // With extras, a chosen component gives SuccessExternalAppOpened with its package, and
            // no component gives Failed. Without extras, the package is null. With no saved
            // callback nothing is reported, but the field is still cleared.
            savedCallback?.let { callback ->
                if (intent != null && intent.hasExtra(REQUEST_CODE_KEY)) {
                    // The chooser reports the picked app through EXTRA_CHOSEN_COMPONENT.
                    val extras = intent.extras
                    if (extras != null) {
                        val chosenComponent = extras.getParcelable<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                        val result = if (chosenComponent == null) {
                            ShareResult.Failed
                        } else {
                            ShareResult.SuccessExternalAppOpened(chosenComponent.packageName)
                        }
                        callback(result)
                    } else {
                        callback(ShareResult.SuccessExternalAppOpened())
                    }
                }
            }
            // Clear the callback once a chooser result has been received.
            savedCallback = null
        }

        companion object {
            const val REQUEST_CODE_KEY = "chooser_request_code"
            /**
             * Shared by ShareUtils and this receiver; it holds at most one pending callback.
             */
            internal var savedCallback: ((ShareResult) -> Unit)? = null
        }
    }
}
