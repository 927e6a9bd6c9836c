/*
 * Backs the personal settings menu. Each click handler sends the user on: to the language or
 * sign-in methods screens, to a select-business event, or to the system notification settings.
 * start reads the cached business count to decide whether the select-business entry is shown.
 * Logout is confirmed through a dialog first, with analytics reported when the dialog opens, on
 * confirm and on cancel.
 */
package net.quamera.business.mvvm.personalsettings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class PersonalSettingsViewModel : BaseViewModel<PersonalSettingsViewModel.EntryDataObject>() {

    // PARAMS:
    var selectBusinessVisible by mutableStateOf(value = false)


    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Shown only when the count is above one. A missing key falls back to 0, so a count of 0
        // or 1 hides the entry and 2 shows it.
        selectBusinessVisible = cacheResolver.getInt("businesses_count", 0) > 1
    }

    fun onNotificationClicked() {
        analyticsResolver.reportInternalNotificationsClicked()
        utilsResolver.pushNotificationUtilsOpenSystemSettings()
    }

    fun onLanguageClicked() {
        // Only previousScreen is passed, so openLoginAfterChange and debugMode stay false and a
        // language change restarts the main view.
        navigateTo(
            LanguageViewModel.EntryDataObject(
                previousScreen = "personal_settings",
            )
        )
    }

    fun onSelectBusinessClicked() {
        postEvent(goToSelectBusinessEvent)
    }

    fun onSignInMethodsClicked() {
        navigateTo(SignInMethodsViewModel.EntryDataObject())
    }

    fun onLogoutClicked() {
        // Reported when the dialog opens, before the user chooses anything.
        analyticsResolver.reportLogout("view_opened")

        // Logout is posted only from the first button. The second button just reports the cancel
        // and changes no state.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = getString(R.string.business_setting_logout_from_app),
                paragraph = null,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.business_setting_logout_yes),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.Cancel,
                    ),
                    onClick = {
                        analyticsResolver.reportLogout("logout_clicked")
                        logoutEvent.postEvent(LogoutUtils.Type.UserRequest)
                    },
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.not_now),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = {
                        analyticsResolver.reportLogout("cancel_clicked")
                    },
                ),
            )
        )
    }

    /**
     * Carries no fields and only fixes the start parameters for this screen.
     */
    class EntryDataObject : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.PERSONAL_SETTINGS)

    class ExitDataObject : BaseExitDataObject()
}
