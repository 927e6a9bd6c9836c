/*
 * Backs the privacy and about screen: start fills Compose-observed state deciding which rows show,
 * plus the version line and an optional certification line, and each click handler either
 * navigates with another screen's entry object or hands off to a resolver. The privacy settings
 * warning lives in a StateFlow and is recomputed on returning to the screen rather than in start.
 * The messaging token is fetched on the first about click, at most once per view model, and
 * written into state when its callback fires.
 */
package net.quamera.business.mvvm.privacy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.accountdeletion.AccountDeletionViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConsentUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.utils.IndicatorType

class PrivacyViewModel : BaseViewModel<PrivacyViewModel.EntryDataObject>() {

    /**
     * Compose snapshot state, so any UI reading these fields recomposes when start or a callback
     * assigns them.
     */
    var privacySettingsVisible by mutableStateOf(false)
    var analyticsConsentVisible by mutableStateOf(false)
    /**
     * Stays null unless the certification cache flag is set when start runs.
     */
    var frenchCertificationText: String? by mutableStateOf(null)
    /**
     * Null until the token callback started in aboutClicked delivers a value.
     */
    var fcmTokenText: String? by mutableStateOf(null)
    var appVersionText: String by mutableStateOf("")
    /**
     * Null means no indicator; updatePrivacyIndicator switches it between Warning and null.
     */
    val privacySettingsIndicatorType: MutableStateFlow<IndicatorType?> = MutableStateFlow(null)

    /**
     * Nothing in this class resets it, so it holds for the view model's lifetime.
     */
    private var fcmTokenAlreadyRequested = false

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Both visibility flags are read from cached state once per start call, so later cache
        // changes show only after start runs again.
        privacySettingsVisible = BusinessUtils.isPrivacySettingsAccessible(cacheResolver, externalToolsResolver)
        analyticsConsentVisible = AnalyticsConsentUtils.isReady(cacheResolver)
        // The version line is the resource template filled with a fixed literal, not a value read
        // at runtime.
        appVersionText = StringUtils.formatSafe(
            getString(R.string.options_about_app_version),
            "26.04.2700"
        )
        if (cacheResolver.getFlag("french_certification_enabled")) {
            val softwareName = cacheResolver.getString("french_certification_software_name")
            val softwareVersion = cacheResolver.getString("french_certification_software_version")
            // Name and version are first joined in the colon-with-space style, and that joined
            // pair fills the system version template.
            frenchCertificationText = StringUtils.formatSafe(
                getString(R.string.options_about_system_version),
                StringUtils.format2Values(
                    softwareName,
                    softwareVersion,
                    StringUtils.Format2Values.COLON_WITH_SPACE
                )
            )
        }
    }

    // Refreshes the indicator when returning to the screen
    override fun beBackToActivity() {
        super.beBackToActivity()
        // The indicator is computed only here, not in start, so it picks up consent changes made
        // on screens opened from this one.
        updatePrivacyIndicator()
    }

    fun privacySettingsClicked() {
        navigateTo(PrivacySettingsViewModel.EntryDataObject())
    }

    fun termsClicked() {
        navigateTo(WebViewActivity.EntryDataObject.createForTerms(cacheResolver))
    }

    fun privacyPolicyClicked() {
        navigateTo(WebViewActivity.EntryDataObject.createForPrivacyPolicy(cacheResolver))
    }

    fun analyticsConsentClicked() {
        // Analytics consent opens through the utils resolver instead of navigateTo, so no entry
        // data object is built.
        utilsResolver.openAnalyticsConsentScreen()
    }

    fun accountDeletionClicked() {
        // The account deletion view model's helper picks the entry object from cache and tool
        // state, so this screen does not decide which deletion flow opens.
        val entryData = AccountDeletionViewModel.getEntryDataObjectForSettingsOrFallback(
            cacheResolver,
            externalToolsResolver
        )
        navigateTo(entryData)
    }

    fun licensesClicked() {
        navigateTo(WebViewActivity.EntryDataObject.createForLicenses())
    }

    fun rateClicked() {
        utilsResolver.googlePlayUtilsOpenStoreForQuameraBizApp()
    }

    fun aboutClicked() {
        if (!fcmTokenAlreadyRequested) {
            // The flag is set before the asynchronous request, so another click while the token is
            // pending starts no second request.
            fcmTokenAlreadyRequested = true

            (externalToolsResolver as ExternalToolsResolver).fcmRegistrationManagerGetToken { token ->
                fcmTokenText = token
            }
        }
    }

    private fun updatePrivacyIndicator() {
        // takeIf gives Warning when the US consents check is true and null otherwise, so a false
        // result clears an earlier warning.
        privacySettingsIndicatorType.value =
            IndicatorType.Warning.takeIf {
                BusinessUtils.shouldShowNewConsentsIndicatorForUS(
                    cacheResolver,
                    externalToolsResolver
                )
            }
    }

    // Navigation data objects

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PRIVACY)

    /**
     * Carries no data; backPressed finishes with it.
     */
    class ExitDataObject : BaseExitDataObject()
}
