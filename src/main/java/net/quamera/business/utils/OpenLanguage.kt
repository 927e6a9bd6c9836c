/*
 * Opens the language screen from the held activity when invoked, as a no-argument action.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.personalsettings.LanguageViewModel

private class OpenLanguage(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        // Passes the fixed string "settings" as the entry data's only argument.
        activity.navigateTo(LanguageViewModel.EntryDataObject("settings"))
    }
}
