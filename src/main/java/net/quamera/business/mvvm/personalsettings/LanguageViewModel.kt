/*
 * Drives the language selection screen as a list of supported locales with a radio on each row,
 * where the checked row is the current language. Picking a different row rebuilds the list at
 * once. If an account is logged in, the choice is then saved through an account request, and on
 * success the locale is applied and the app restarts in a way set by the entry flags. On error the
 * old selection is restored. Without a logged-in account the locale is applied straight away.
 * Entry values are copied in start, and reportEvent reads previousScreen from them.
 */
package net.quamera.business.mvvm.personalsettings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Locale
import net.quamera.business.R
import net.quamera.business.data.LocaleSupported
import net.quamera.business.lib.connection.request.business.AccountRequest
import net.quamera.business.lib.data.business.LanguageInput
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class LanguageViewModel : BaseViewModel<LanguageViewModel.EntryDataObject>() {

    // ENTRY DATA:
    private var previousScreen: String? = null
    /**
     * Picks where the app goes after a change: the splash route with a login flag when true,
     * otherwise a restart of the main view.
     */
    private var openLoginAfterChange: Boolean = false
    private var debugMode: Boolean = false

    /**
     * Compose state that is replaced as a whole list on every updateParams call, so the list
     * redraws with new radio states.
     */
    var languagesListing by mutableStateOf(emptyList<ListingBasicParams>())


    override fun backPressed() {
        reportEvent(eventAction = "back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        previousScreen = data.previousScreen
        openLoginAfterChange = data.openLoginAfterChange
        debugMode = data.debugMode

        // Seeds the list with the language already stored, so the matching row starts checked.
        updateParams(selectedLanguageCode = LocaleSupported.safeGetSelectedLanguage(cacheResolver = cacheResolver))

        reportEvent(eventAction = "view_opened")
    }

    /**
     * Each row's click closure captures the selectedLanguageCode of this build, which serves as
     * the old value for rollback and analytics. For example, if the list is built with "en" and
     * "de" is tapped, the list is rebuilt with "de", and an error rebuilds it with "en" again.
     * Tapping the row that is already selected does nothing.
     */
    fun updateParams(selectedLanguageCode: String) {
        languagesListing = LocaleSupported.getSupportedLocalesData().map { localeData ->
            val onClick = {
                if (selectedLanguageCode != localeData.code) {
                    // Moves the check mark before the request is answered, so the radio reflects
                    // the tap immediately.
                    updateParams(selectedLanguageCode = localeData.code)

                    // Only a logged-in account saves the language to the server. Without one, the
                    // locale changes locally with no request.
                    if (cacheResolver.getLoggedInAccount() != null) {
                        resolve(
                            request = getRequestEndpoint(AccountRequest::class.java)
                                .put(languageInput = LanguageInput(localeData.code)),
                            onSuccess = {
                                handleChangeLocale(localeCode = localeData.code)
                            },
                            // Restore the previous selection when the language update fails
                            onError = {
                                updateParams(selectedLanguageCode = selectedLanguageCode)
                            }
                        )
                    } else {
                        handleChangeLocale(localeCode = localeData.code)
                    }
                    // Runs right after the request is started, not when it completes, so the click
                    // is reported whether the save succeeds or fails.
                    reportEvent(
                        eventAction = "proceed_clicked",
                        oldLanguage = selectedLanguageCode,
                        newLanguage = localeData.code
                    )
                }
            }

            // The checked state uses isSameLocale rather than plain equality between the selected
            // code and the row code.
            ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                startIcon = ClickableContent(
                    IconParams(
                        iconId = localeData.flagResId,
                        iconTint = QuameraColor.Unspecified
                    )
                ),
                endElement = ListingBasicParams.EndElement.Radio(RadioParams(
                    checked = LocaleSupported.isSameLocale(selectedLocale = selectedLanguageCode, locale = localeData.code),
                    onClick = onClick
                )),
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = resourcesResolver.getString(localeData.labelResId),
                        style = QuameraTextStyle.ParagraphM
                    )
                )
            )
        }
    }

    fun handleChangeLocale(localeCode: String) {
        // Builds the Locale from the bare language code and stores both through the cache
        // resolver.
        cacheResolver.changeApplicationLocale(languageCode = localeCode, locale = Locale(localeCode))

        // In debug mode a dialog that cannot be dismissed is shown, and only its button restarts
        // the main view. The return skips both automatic restart paths below.
        if (debugMode) {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = null,
                    header = resourcesResolver.getString(R.string.language_change_title),
                    paragraph = resourcesResolver.getString(R.string.language_change_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.language_change_restart),
                        onClick = { restartMainViewEvent.postValue(Event(Unit)) },
                    ),
                    subheader = null,
                    canBeDismissed = false,
                ),
            )
            return
        }

        // The flag is written before the splash event is posted, so it is already stored when the
        // app goes to splash.
        if (openLoginAfterChange) {
            cacheResolver.setFlag("open_login_after_restart", true)
            postEvent(goToSplashEvent, true)
        } else {
            restartMainViewEvent.postValue(Event(Unit))
        }
    }

    fun reportEvent(
        eventAction: String,
        oldLanguage: String? = null,
        newLanguage: String? = null,
    ) {
        // The screen name is fixed. previousScreen is null until start has run.
        analyticsResolver.reportLanguageChanged(
            eventAction = eventAction,
            screenName = "change_language",
            previousScreen = previousScreen,
            oldLanguage = oldLanguage,
            newLanguage = newLanguage,
        )
    }

    /**
     * previousScreen is required, while both flags default to false, so callers that pass only
     * previousScreen get a plain main view restart.
     */
    class EntryDataObject(
        val previousScreen: String,
        val openLoginAfterChange: Boolean = false,
        val debugMode: Boolean = false,
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.LANGUAGE)

    class ExitDataObject : BaseExitDataObject()
}
