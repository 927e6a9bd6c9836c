/*
 * Shows a warning dialog about an upcoming boost suspension and records analytics for it. Each
 * call first writes a negative marketing indicator into the cache, then reports that the view
 * opened, and then navigates to a confirm dialog marked as not dismissable. Each of the two
 * buttons reports its own event with the same warningType. Only the terms button also navigates,
 * opening the boostTerms URL in a web view. Every event goes through the private reportEvent, so
 * all of them share one screen name.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.IndicatorType

object BoostWarningUtils {

    @JvmStatic
    fun showPreSuspensionWarning(
        header: String,
        paragraph: String,
        buttonLabel: String,
        boostTerms: String,
        warningType: String,
        navigator: Navigator,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver
    ) {
        // The indicator is written first, as JSON under a fixed cache key, before any event is
        // reported or any screen is opened.
        cacheResolver.commitObjectAsJson(
            key = "tab_bar_marketing_indicator",
            any = IndicatorType.Negative,
        )
        // Reported before navigating, so it fires on every call whether or not a button is later
        // pressed.
        reportEvent(analyticsResolver, "view_opened", warningType)
        // The proceed button only reports proceed_clicked. The terms button reports terms_clicked
        // and then opens boostTerms in a web view, titled with the same boost terms string that
        // labels the button.
        navigator.navigateTo(
            entryDataObject = ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_warning_large
                    ),
                    type = CircleModalIconParams.Type.Negative,
                ),
                header = header,
                paragraph = paragraph,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = buttonLabel,
                    onClick = {
                        reportEvent(
                            analyticsResolver,
                            "proceed_clicked",
                            warningType
                        )
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.boost_terms),
                    type = ActionButtonParams.Type.Tertiary(
                        ActionButtonParams.TertiaryColor.Black,
                        false
                    ),
                    onClick = {
                        reportEvent(
                            analyticsResolver,
                            "terms_clicked",
                            warningType
                        )
                        navigator.navigateTo(
                            entryDataObject = WebViewActivity.EntryDataObject.createForUrl(
                                url = boostTerms,
                                title = resourcesResolver.getString(R.string.boost_terms)
                            )
                        )
                    }
                ),
                canBeDismissed = false
            )
        )
    }

    /**
     * Private to this object. Callers pass the event name and the warningType they received
     * unchanged.
     */
    @JvmStatic
    private fun reportEvent(
        analyticsResolver: AnalyticsResolver,
        eventAction: String,
        warningType: String
    ) {
        // All three events share this screen name and carry warningType. The page source is
        // always null.
        analyticsResolver.reportSplashScreenAction(
            eventAction = eventAction,
            screenName = "splash_boost_warning",
            pageSource = null,
            warningType = warningType
        )
    }
}
