/*
 * Decides which one calendar bar to show and publishes its parameters into a shared
 * MutableStateFlow. showBarIfNeeded first looks at locally known conditions: import processing,
 * offline billing migration, online booking visibility and a pending walkthrough. Callers supply
 * these through the public fields, which are read only when showBarIfNeeded runs. If none of them
 * applies, a banner type is fetched from the backend once and cached in volatile fields, and later
 * calls reuse that cache. The cached type becomes params, and when it cannot, an Iterable embedded
 * message is requested instead. Every bar's click handler reports analytics through
 * analyticsResolver and navigates through the view model.
 */
package net.quamera.business.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import net.quamera.business.mvvm.base.mocks.calendar.MockedCalendarBarHelper
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.ui.banners.CalendarBar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.calendar.data.EventsDisplayMode
import net.quamera.business.lib.connection.request.business.calendarbanner.CalendarBannerRedirectRequest
import net.quamera.business.lib.connection.request.business.calendarbanner.CalendarBannerRequest
import net.quamera.business.lib.connection.response.business.banner.BannerResponse
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse
import net.quamera.business.lib.connection.response.business.calendarbanner.CalendarBannerRedirectResponse
import net.quamera.business.lib.data.EmbeddedMessagesPlacement
import net.quamera.business.lib.data.business.banner.BannerAdditionalData
import net.quamera.business.lib.data.business.banner.BannerType
import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel
import net.quamera.business.mvvm.consents.WebViewConsentViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.banners.CalendarBarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import com.iterable.iterableapi.IterableEmbeddedMessage

class CalendarBarHelper(
    private val viewModel: BaseViewModel<*>,
    private val paramsState: MutableStateFlow<CalendarBarParams?>,
    private val businessId: Int,
    var eventsDisplayMode: EventsDisplayMode,
    private val cacheResolver: CacheResolver,
    private val localizationHelperResolver: LocalizationHelperResolver,
    private val analyticsResolver: AnalyticsResolver,
    private val resourcesResolver: ResourcesResolver,
    private val externalToolsResolver: ExternalToolsResolver,
) {
    /**
     * This is set only inside the success callback of the banner request, so a failed request
     * leaves it false and the next call asks again.
     */
    @Volatile
    private var alreadyRequestedForBanner = false

    @Volatile
    private var bannerType: BannerType? = null

    @Volatile
    private var bannerAdditionalData: BannerAdditionalData? = null

    /**
     * Together with walkthrough and calendarImportProcessing, this is an input the caller must set
     * before calling showBarIfNeeded for the matching legacy bar to appear.
     */
    var billingSettingsResponse: BillingSettingsResponse? = null
    var walkthrough: Walkthrough? = null
    var calendarImportProcessing: Boolean = false

    /**
     * Passing forceRequestForBanner clears the cache flag, so the backend is asked again even
     * after an earlier successful response.
     */
    fun showBarIfNeeded(isBusinessVisibleInMarketplace: Boolean, isBusinessHiddenInSearch: Boolean, forceRequestForBanner: Boolean = false) {
        if (forceRequestForBanner) {
            alreadyRequestedForBanner = false
        }

        // Legacy bars take priority. When one applies, no banner request is made and neither the
        // cached banner nor Iterable is consulted.
        val calendarBarParams = getLegacyCalendarBarParams(isBusinessVisibleInMarketplace, isBusinessHiddenInSearch)
        if (calendarBarParams != null) {
            showBar(calendarBarParams)
            return
        }

        // The cached bannerType and additional data are reused here, so no view_opened event is
        // sent again.
        if (alreadyRequestedForBanner) {
            showBarFromBannerTypeOrIterable()
        } else {
            with(viewModel) {
                resolve(
                    getRequestEndpoint<CalendarBannerRequest>().get(businessId),
                    { bannerResponse: BannerResponse ->
                        alreadyRequestedForBanner = true
                        bannerType = bannerResponse.bannerType
                        bannerAdditionalData = bannerResponse.additionalData
                        sendViewOpenedMarketingBannerEventIfNeeded()
                        showBarFromBannerTypeOrIterable()
                    },
                    false,
                    null,
                    false,
                )
            }
        }
    }

    /**
     * Falls back to Iterable when no banner type was returned or createParams gives null. That
     * covers a PAYOUTS_AMOUNT without an amount and a QUAMERA_WRAPPED that fails its flag or access
     * check.
     */
    private fun showBarFromBannerTypeOrIterable() {
        val params = bannerType?.createParams()
        if (params != null) {
            showBar(params)
        } else {
            // The Iterable callback may deliver null, which is written into paramsState as it is.
            getIterableBarParams { params -> showBar(params) }
        }
    }

    private fun sendViewOpenedMarketingBannerEventIfNeeded() {
        // Only these banner types report view_opened, and both BLIK variants share one screen
        // name.
        when (bannerType) {
            BannerType.BLIK_NOT_KYCED,
            BannerType.BLIK_KYCED,
            -> sendMarketingBannerEvent("banner_blik_prepayments", "view_opened")
            BannerType.TTP_REMINDER -> sendMarketingBannerEvent("banner_ttp_free_trx_reminder", "view_opened")
            BannerType.PAYOUTS_AMOUNT -> sendMarketingBannerEvent("banner_money_in_account", "view_opened")
            BannerType.QUAMERA_WRAPPED -> sendMarketingBannerEvent("banner_wrapped", "view_opened")
            else-> {}
        }
    }

    /**
     * Conditions are checked in order: import processing, then offline migration, then online
     * booking disabled, then hidden in search, then walkthrough. Example: a business that is
     * invisible in the marketplace and also hidden in search gets only the online-booking-disabled
     * bar.
     */
    private fun getLegacyCalendarBarParams(isBusinessVisibleInMarketplace: Boolean, isBusinessHiddenInSearch: Boolean): CalendarBarParams? =
        when {
            calendarImportProcessing -> getImportProcessingCalendarBarParams()
            billingSettingsResponse?.isOfflineMigrationAllowed == true -> billingSettingsResponse?.let { getOfflineMigrationCalendarBarParams(it) }
            AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible() && !isBusinessVisibleInMarketplace -> getOnlineBookingDisabledCalendarBarParams()
            AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible() && isBusinessHiddenInSearch -> getOnlineBookingSearchVisibilityDisabledCalendarBarParams()
            walkthrough != null -> walkthrough?.let { getWalkthroughCalendarBarParams(it) }
            else -> null
        }

    private fun showBar(params: CalendarBarParams?) {
        // The flow's value is replaced with params, including null.
        paramsState.update { params }
    }

    /**
     * Nothing is reported while bannerType is null. The variant sent is the enum constant's name.
     */
    private fun sendMarketingBannerEvent(screenName: String, eventAction: String) {
        bannerType?.let {
            analyticsResolver.reportMarketingBannerAction(
                screenName = screenName,
                pageSource = "calendar",
                eventAction = eventAction,
                bannerVariant = it.name,
            )
        }
    }

    /**
     * A non-empty consentCode opens the consent web view. An empty or null code, and both error
     * callbacks, go to account verification instead.
     */
    private fun requestCalendarBannerRedirect() {
        with(viewModel) {
            resolve(
                getRequestEndpoint<CalendarBannerRedirectRequest>().get(businessId),
                { redirectResponse: CalendarBannerRedirectResponse ->
                    StringUtils.letNotEmpty(redirectResponse.consentCode) {
                        showWebViewConsent(it)
                    } ?: redirectToAccountVerification()
                },
                false,
                { redirectToAccountVerification() },
                false,
                { redirectToAccountVerification() },
            )
        }
    }

    /**
     * The consent URL is built only after an auth token arrives. If ConsentUtils returns no URL,
     * nothing is navigated.
     */
    internal fun showWebViewConsent(consentCode: String) {
        UrlHelper.requestAuthTokenAndHandle(viewModel, { token ->
            ConsentUtils.getWebViewConsentUrl(token, consentCode)?.let { consentUrl ->
                viewModel.navigateTo(WebViewConsentViewModel.EntryDataObject(url = consentUrl))
            }
        })
    }

    private fun redirectToAccountVerification() {
        viewModel.navigateTo(
            PaymentsAndCheckoutViewModel.EntryDataObject(PaymentsAndCheckoutViewModel.TileToAutoClick.AccountVerification, "banner_blik_prepayments"),
        )
    }

    /**
     * With a lockout counter, the overdue text is used. For example, counter 3, discount enabled
     * and percent 20 format the discount variant with the three-day plural and 20. If that format
     * yields null, the plain overdue text is used. Without a counter, or if no overdue text
     * results, the deadline text is built, and that branch uses discountOfferPercent whenever it
     * is non-null without checking discountOfferEnabled.
     */
    private fun prepareOfflineMigrationBarText(
        lockoutCounter: Int?,
        discountOfferEnabled: Boolean,
        discountOfferPercent: Int?,
    ): String {
        if (lockoutCounter != null) {
            // The plural string is formatted again with the count so that a placeholder in it
            // receives the number.
            val lockedDuration = StringUtils.formatSafe(resourcesResolver.getQuantityString(R.plurals.plural_day, lockoutCounter), lockoutCounter)
            val barText = when (discountOfferPercent?.takeIf { discountOfferEnabled }) {
                null -> StringUtils.formatSafe(resourcesResolver.getString(R.string.offline_migration_bar_payment_overdue), lockedDuration)
                else -> StringUtils.formatSafe(resourcesResolver.getString(R.string.offline_migration_bar_payment_overdue_discount), lockedDuration, discountOfferPercent)
                    ?: StringUtils.formatSafe(resourcesResolver.getString(R.string.offline_migration_bar_payment_overdue), lockedDuration)
            }
            if (barText != null) {
                return barText
            }
        }

        val formattedDate = localizationHelperResolver.formatLongDate(BillingUtils.OFFLINE_MIGRATION_DEADLINE, skipYear = false)
        val discountText = discountOfferPercent?.let {
            StringUtils.formatSafe(resourcesResolver.getString(R.string.offline_migration_bar_paid_discount), formattedDate, discountOfferPercent)
        }
        return discountText ?: StringUtils.formatSafe(resourcesResolver.getString(R.string.offline_migration_bar_paid), formattedDate)
    }

    /**
     * eventsDisplayMode is read when the button is clicked, not when the bar is built, so a later
     * mode change alters the reported source.
     */
    private fun getImportProcessingCalendarBarParams() =
        CalendarBarParams(
            text = resourcesResolver.getString(R.string.calendar_import_processing_alert),
            fill = CalendarBarParams.Fill.GRAY,
            buttonParams = ActionButtonParams.createPrimary(
                text = resourcesResolver.getString(R.string.more),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = {
                    val source = if (EventsDisplayMode.AGENDA == eventsDisplayMode) {
                        "calendar_appt_list"
                    } else {
                        "calendar_mobile"
                    }
                    analyticsResolver.reportCalendarSettingsAction(
                        "importer_processing",
                        source,
                    )
                    viewModel.navigateTo(CalendarImportViewModel.EntryDataObject())
                },
            ),
        )

    /**
     * The bar text comes from the three offline-migration fields of the billing settings. The
     * button opens subscription settings forwarded to GO_ONLINE.
     */
    private fun getOfflineMigrationCalendarBarParams(
        billingSettings: BillingSettingsResponse,
    ) =
        CalendarBarParams(
            text = prepareOfflineMigrationBarText(
                billingSettings.offlineMigrationLockoutCounter,
                billingSettings.showOfflineMigrationDiscountOffer,
                billingSettings.offlineMigrationDiscountOfferPercent,
            ),
            fill = CalendarBarParams.Fill.WARNING,
            buttonParams = ActionButtonParams.createPrimary(
                text = resourcesResolver.getString(R.string.learn_more),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = {
                    viewModel.navigateTo(
                        SubscriptionViewModel.EntryDataObject(
                            forwardTo = SubscriptionViewModel.BillingForwardTo.GO_ONLINE,
                        ),
                    )
                },
            ),
            endElement = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_warning_circle_fill_off,
                ),
            ),
        )

    /**
     * This bar and the search-visibility one open the same online booking screen with the calendar
     * entry source. They differ only in text, fill and button label.
     */
    private fun getOnlineBookingDisabledCalendarBarParams() =
        CalendarBarParams(
            text = resourcesResolver.getString(R.string.online_booking_online_bookings_disabled),
            fill = CalendarBarParams.Fill.WARNING,
            buttonParams = ActionButtonParams.createPrimary(
                text = resourcesResolver.getString(R.string.online_booking_online_bookings_enable),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = {
                    viewModel.navigateTo(
                        OnlineBookingViewModel.EntryDataObject(
                            entrySource = AnalyticsConstants.OnlineBookingEntrySource.CALENDAR,
                        ),
                    )
                },
            ),
            endElement = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_warning_circle_fill_off,
                ),
            ),
        )

    private fun getOnlineBookingSearchVisibilityDisabledCalendarBarParams() =
        CalendarBarParams(
            text = resourcesResolver.getString(R.string.online_booking_search_visibility_disabled),
            fill = CalendarBarParams.Fill.GRAY,
            buttonParams = ActionButtonParams.createPrimary(
                text = resourcesResolver.getString(R.string.online_booking_search_visibility_enable),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = {
                    viewModel.navigateTo(
                        OnlineBookingViewModel.EntryDataObject(
                            entrySource = AnalyticsConstants.OnlineBookingEntrySource.CALENDAR,
                        ),
                    )
                },
            ),
            endElement = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_warning_circle_fill_off,
                ),
            ),
        )

    /**
     * Missing walkthrough title or button text becomes an empty string instead of suppressing the
     * bar.
     */
    private fun getWalkthroughCalendarBarParams(walkthrough: Walkthrough) =
        CalendarBarParams(
            text = walkthrough.reopenWalkthroughTitle ?: "",
            fill = CalendarBarParams.Fill.GRADIENT,
            buttonParams = ActionButtonParams.createPrimary(
                text = walkthrough.reopenWalkthroughButton ?: "",
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = {
                    analyticsResolver.reportWalkthroughAction(
                        eventAction = "walkthrough_clicked",
                        screenName = "calendar",
                        walkthroughName = walkthrough.internalName,
                    )
                    WalkthroughUtils.startIntroOrProcess(
                        viewModel,
                        walkthrough,
                    )
                },
            ),
        )

    /**
     * The icon is left untinted so the drawable keeps its own colours. The click reports
     * proceed_clicked before navigating.
     */
    private fun getQuameraWrappedCalendarBarParams() =
        CalendarBarParams(
            text = resourcesResolver.getString(R.string.calendar_banner_quamera_wrapped_text),
            fill = CalendarBarParams.Fill.NEON_YELLOW,
            buttonParams = ActionButtonParams.createPrimary(
                text = resourcesResolver.getString(R.string.calendar_banner_quamera_wrapped_button),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = {
                    sendMarketingBannerEvent("banner_wrapped", "proceed_clicked")
                    navigateToQuameraWrapped()
                },
            ),
            endElement = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.quamera_wrapped,
                    iconTint = QuameraColor.Unspecified,
                ),
            ),
        )

    /**
     * The web view opens only once a token has arrived and constructLinkForQuameraWrapped returns
     * a URL.
     */
    private fun navigateToQuameraWrapped() {
        UrlHelper.requestAuthTokenAndHandle(viewModel, { token: String ->
            UrlHelper.constructLinkForQuameraWrapped(cacheResolver, token)?.let { url ->
                viewModel.navigateTo(WebViewActivity.EntryDataObject.createForUrl(url))
            }
        })
    }

    /**
     * The when covers the enum exhaustively with no else branch, so every BannerType needs an
     * explicit branch here. BLIK_FOR_FREE_KYCED, BLIK_FOR_FREE_NOT_KYCED and
     * MAKE_YOUR_PROFILE_PUBLIC always give null, which sends the caller to the Iterable fallback.
     */
    private fun BannerType.createParams() =
        when (this) {
            BannerType.BLIK_KYCED -> getBlikCalendarBarParams(
                text = resourcesResolver.getString(R.string.calendar_banner_blik_text),
                subText = resourcesResolver.getString(R.string.calendar_banner_blik_subtext),
                onClick = {
                    sendMarketingBannerEvent("banner_blik_prepayments", "proceed_clicked")
                    viewModel.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject(
                            PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection,
                            "banner_blik_prepayments",
                        ),
                    )
                },
            )
            // Unlike BLIK_KYCED, this variant first asks the backend where to redirect rather than
            // navigating directly.
            BannerType.BLIK_NOT_KYCED -> getBlikCalendarBarParams(
                text = resourcesResolver.getString(R.string.calendar_banner_blik_text),
                subText = resourcesResolver.getString(R.string.calendar_banner_blik_subtext),
                onClick = {
                    sendMarketingBannerEvent("banner_blik_prepayments", "proceed_clicked")
                    requestCalendarBannerRedirect()
                },
            )
            BannerType.PAYOUTS -> getMissingPayoutDetailsCalendarBarParams()
            BannerType.PAYOUTS_AMOUNT -> bannerAdditionalData?.amount?.let { getMoneyInYourAccountCalendarBarParams(it) }
            BannerType.TTP_REMINDER -> getTtpReminderCalendarBarParams()
            BannerType.QUAMERA_WRAPPED -> if (
                externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_QUAMERA_WRAPPED) &&
                AccessLevelUtils.Feature.QUAMERA_WRAPPED.isAccessible(cacheResolver)
            ) {
                getQuameraWrappedCalendarBarParams()
            } else {
                null
            }
            BannerType.BLIK_FOR_FREE_KYCED,
            BannerType.BLIK_FOR_FREE_NOT_KYCED,
            BannerType.MAKE_YOUR_PROFILE_PUBLIC -> null
        }

    /**
     * The result arrives through an asynchronous callback. A null message yields null params.
     */
    private fun getIterableBarParams(onCalendarBarParamsReceived: (CalendarBarParams?) -> Unit) {
        externalToolsResolver.iterableGetEmbeddedMessage(EmbeddedMessagesPlacement.CALENDAR) { message: IterableEmbeddedMessage? ->
            onCalendarBarParamsReceived(
                message?.let {
                    // A button is created only when the content has a redirect target. Its click
                    // first tracks the embedded click with the button id and then posts a
                    // navigation event by target type.
                    val content = IterableUtils.getContent(message)
                    CalendarBarParams(
                        text = content.header.orEmpty(),
                        fill = CalendarBarParams.Fill.GRADIENT,
                        buttonParams = content
                            .buttonRedirectTo
                            ?.let { buttonRedirectTo ->
                                ActionButtonParams.createPrimary(
                                    text = content.buttonText.orEmpty(),
                                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                                    size = ActionButtonParams.Size.Small,
                                    onClick = {
                                        externalToolsResolver.iterableTrackEmbeddedClick(
                                            iterableEmbeddedMessage = message,
                                            clickedButtonId = content.buttonId,
                                        )
                                        viewModel.goToNewViewByTargetTypeEvent.postEvent(
                                            GoToNewViewByTargetTypeParams(
                                                targetType = buttonRedirectTo,
                                                sourceFrom = "iterable_embedded_message",
                                            ),
                                        )
                                    },
                                )
                            },
                        subText = content.body,
                    )
                },
            )
        }
    }

    /**
     * The button opens the payments and checkout screen with no tile preselected.
     */
    private fun getMissingPayoutDetailsCalendarBarParams() =
        CalendarBarParams(
            text = resourcesResolver.getString(R.string.calendar_banner_missing_payout_details),
            fill = CalendarBarParams.Fill.GRADIENT,
            buttonParams = ActionButtonParams.createPrimary(
                text = resourcesResolver.getString(R.string.show_more),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = {
                    viewModel.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject(),
                    )
                },
            ),
        )

    /**
     * There is no button: the whole bar is clickable through onClick, and the BLIK logo is shown
     * untinted as the end element.
     */
    private fun getBlikCalendarBarParams(
        text: String,
        subText: String? = null,
        onClick: () -> Unit,
    ) =
        CalendarBarParams(
            text = text,
            fill = CalendarBarParams.Fill.GRADIENT,
            buttonParams = null,
            subText = subText,
            endElement = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.brands_blik,
                    iconTint = QuameraColor.Unspecified,
                ),
            ),
            onClick = onClick,
        )

    /**
     * There is no button; tapping the bar reports the reminder click and opens the tap-to-pay
     * splash entry for calendar reminders.
     */
    private fun getTtpReminderCalendarBarParams() =
        CalendarBarParams(
            text = resourcesResolver.getString(R.string.calendar_banner_ttp_reminder_text),
            fill = CalendarBarParams.Fill.GRADIENT,
            buttonParams = null,
            onClick = {
                sendMarketingBannerEvent("banner_ttp_free_trx_reminder", "proceed_clicked")
                viewModel.navigateTo(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayReminderCalendar)
            },
        )

    /**
     * The backend-supplied amount string is inserted unchanged into the localized text.
     */
    private fun getMoneyInYourAccountCalendarBarParams(amount: String) =
        CalendarBarParams(
            text = StringUtils.formatSafe(resourcesResolver.getString(R.string.calendar_banner_money_in_your_account_text), amount),
            fill = CalendarBarParams.Fill.GRADIENT,
            buttonParams = null,
            onClick = {
                sendMarketingBannerEvent("banner_money_in_account", "proceed_clicked")
                viewModel.navigateTo(StripePayoutSettingsViewModel.EntryDataObject())
            },
        )
}

/**
 * Compose preview that renders every mocked bar from MockedCalendarBarHelper in a LazyColumn, with
 * 4 dp between items, using real resources from the current context.
 */
@Composable
fun BarsPreview() {
    val context = LocalContext.current
    val resourcesResolver = RealResourcesResolver(context)

    LazyColumn {
        MockedCalendarBarHelper.getAllBars(resourcesResolver).forEach { params ->
            item {
                CalendarBar(params, modifier = Modifier.padding(top = 4.dp))
            }
        }
    }
}
