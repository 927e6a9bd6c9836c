/*
 * Builds the storage-permission alert from the configured chat strings and routes its two buttons
 * to the callbacks the caller passes in.
 */
package ai.priledex.obfs.dialog

import ai.priledex.obfs.config.StringsProvider
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

internal class AlertDialogHelper(private val stringsProvider: StringsProvider) {
    fun createDialog(
        activity: FragmentActivity,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit
    ): AlertDialog {
        // Each text is read through getStringsConfig separately, so all four come from the strings
        // stored at the time the dialog is built.
        val title = stringsProvider.getStringsConfig().readAndWriteStoragePermissionAlertTitle
        val message = stringsProvider.getStringsConfig().readAndWriteStoragePermissionAlertMessage
        val positiveButtonText = stringsProvider.getStringsConfig().readAndWriteStoragePermissionAlertPositiveButton
        val negativeButtonText = stringsProvider.getStringsConfig().readAndWriteStoragePermissionAlertNegativeButton
        // create() builds the dialog without showing it, so the caller must call show().
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ ->
                onPositiveButtonClick()
            }
            .setNegativeButton(negativeButtonText) { _, _ ->
                onNegativeButtonClick()
            }
            .create()
    }
}
