/*
 * Builds the state of the marketing screen from one business features-status request. A successful
 * response is stored in a private state flow. Five derived StateFlows map it into content boxes
 * for import and invite, boost, the social post creator, message blasts and promotions. A box flow
 * holds null while its data is absent, when shouldPresent is false, or when a required access
 * level is missing. start must run first: it records whether Boost should open on its own, sets
 * the Google Business Profile banner, reports the opening and fires the request. beBackWithData
 * re-requests the status after a return from a feature screen, so the boxes refresh.
 */
package net.quamera.business.mvvm.marketing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.business.R
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.lib.connection.request.business.BusinessFeaturesStatusRequest
import net.quamera.business.lib.connection.response.business.BusinessFeaturesStatusResponse
import net.quamera.business.lib.data.business.featuresstatus.BoostSummary
import net.quamera.business.lib.data.business.featuresstatus.BoostWarningType
import net.quamera.business.lib.data.business.featuresstatus.FeatureColor
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.business.featuresstatus.InviteCustomersData
import net.quamera.business.lib.data.business.featuresstatus.MessageBlastData
import net.quamera.business.lib.data.business.featuresstatus.PromotionData
import net.quamera.business.lib.data.business.featuresstatus.SocialMediaData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.blast.BlastTemplatesViewModel
import net.quamera.business.mvvm.boost.BoostBlockedViewModel
import net.quamera.business.mvvm.boost.BoostEnableViewModel
import net.quamera.business.mvvm.boost.BoostViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileStartViewModel
import net.quamera.business.mvvm.promotions.PromotionsViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.FiveStarsReviewBannerUtils
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.views.create
import net.quamera.business.views.compose.marketing.MarketingContentBoxParams
import net.quamera.business.views.compose.marketing.MarketingFragmentBannerParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

/**
 * Screen view model, typed on its own EntryDataObject, which carries the optional request to open
 * Boost on arrival.
 */
class MarketingViewModel : BaseViewModel<MarketingViewModel.EntryDataObject>() {

    /**
     * Callbacks for the five-stars review banner; the banner flow holds null when the banner must
     * not be shown.
     */
    data class FiveStarsReviewBannerParams(
        val onCloseClick: () -> Unit,
        val onClick: () -> Unit,
    )

    /**
     * Carries no data; it is sent only by backPressed.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * Copied from the entry data in start and read in the response callback. It is cleared on the
     * first response that carries boost data. If a response has no boost data the flag stays set,
     * so a later refresh that does carry it still opens Boost.
     */
    private var goToBoost: Boolean = false

    /**
     * Holds a default-constructed response until the first request succeeds, then each successful
     * response replaces it whole. Each box flow below is derived from it through
     * mapAsStateInViewModelScope, so one assignment recomputes all five boxes.
     */
    private val featuresStatusResponse = MutableStateFlow(BusinessFeaturesStatusResponse())

    // 5 Stars Review Banner
    val fiveStarsReviewBannerParams = MutableStateFlow<FiveStarsReviewBannerParams?>(null)

    // GBP Banner
    val googleBusinessProfileBannerParams = MutableStateFlow<MarketingFragmentBannerParams?>(null)

    // IMPORT AND INVITE
    val importInviteParams: StateFlow<MarketingContentBoxParams?> = featuresStatusResponse.mapAsStateInViewModelScope(
        initialValue = null,
    ) {
        // A missing inviteCustomers section gives null. The box also needs the IMPORT_INVITE
        // access level and shouldPresent. A GRAY status colour picks the "disabled_on" drawable;
        // every other colour picks "disabled_off".
        it.inviteCustomers?.let { inviteCustomersData ->
            if (AccessLevelUtils.Feature.IMPORT_INVITE.isAccessible(cacheResolver) && inviteCustomersData.shouldPresent()) {
                // The click reports the marketing event and the invite analytics event before
                // navigating, with duringSetup false and pageSource "marketing".
                MarketingContentBoxParams(
                    badgeParams = BadgeParams.create(inviteCustomersData),
                    title = getString(R.string.import_and_invite_marketing_tile_title),
                    description = getString(R.string.promotion_invite_description),
                    endContentIconParams = IconParams(
                        iconId = if (inviteCustomersData.statusColor == FeatureColor.GRAY)
                            R.drawable.misc_import_invite_disabled_on
                        else R.drawable.misc_import_invite_disabled_off,
                        iconTint = QuameraColor.Unspecified,
                    ),
                    summaryItemParamsList = getImportInviteSummary(inviteCustomersData),
                    onClick = {
                        reportMarketingEvent("invite_import_clicked")
                        analyticsResolver.reportInviteClientsClicked()
                        navigateTo(ImportAndInviteEntryDataObject(
                            duringSetup = false,
                            pageSource = "marketing",
                        ))
                    }
                )
            } else null
        }
    }

    // BOOST
    val boostParams: StateFlow<MarketingContentBoxParams?> = featuresStatusResponse.mapAsStateInViewModelScope(
        initialValue = null,
    ) {
        // Unlike invite, blast and promotions, this box has no access-level check. When ban is
        // non-null, the description and summary are replaced by null and the alert from
        // getBoostAlertParams carries the message instead. The click goes through onBoostClicked,
        // the same path the goToBoost flag uses.
        it.boost?.let { boostData ->
            if (boostData.shouldPresent()) {
                MarketingContentBoxParams(
                    badgeParams = BadgeParams.create(boostData),
                    title = getString(R.string.boost),
                    description = getString(R.string.promotion_boost_description).takeIf { boostData.ban == null },
                    endContentIconParams = IconParams(
                        iconId = if (boostData.statusColor == FeatureColor.GRAY)
                            R.drawable.misc_boost_disabled_on
                        else R.drawable.misc_boost_disabled_off,
                        iconTint = QuameraColor.Unspecified,
                    ),
                    summaryItemParamsList = getBoostSummary(boostData).takeIf { boostData.ban == null },
                    alertParams = getBoostAlertParams(boostData),
                    onClick = { onBoostClicked(boostData) }
                )
            } else null
        }
    }

    // SOCIAL POST CREATOR
    val socialPostCreatorParams: StateFlow<MarketingContentBoxParams?> =
        featuresStatusResponse.mapAsStateInViewModelScope(initialValue = null) {
            // No access-level check applies here; only the presence of socialMedia and
            // shouldPresent decide visibility. The click opens Digital Flyers with the
            // marketing-tab share source.
            it.socialMedia?.let { socialMediaData ->
                if (socialMediaData.shouldPresent()) {
                    MarketingContentBoxParams(
                        badgeParams = BadgeParams.create(socialMediaData),
                        title = getString(R.string.promotion_share_title_2),
                        description = getString(R.string.promotion_share_description_2),
                        summaryItemParamsList = getSocialPostCreatorSummary(socialMediaData),
                        endContentIconParams = IconParams(
                            iconId = if (socialMediaData.statusColor == FeatureColor.GRAY)
                                R.drawable.misc_social_media_disabled_on
                            else R.drawable.misc_social_media_disabled_off,
                            iconTint = QuameraColor.Unspecified,
                        ),
                        onClick = {
                            reportMarketingEvent("spc_clicked")
                            navigateTo(
                                DigitalFlyersViewModel.EntryDataObject(
                                    source = AnalyticsConstants.DigitalFlyerShareSource.MarketingTab
                                )
                            )
                        }
                    )
                } else null
            }
        }

    // MESSAGE BLAST
    val messageBlastParams: StateFlow<MarketingContentBoxParams?> =
        featuresStatusResponse.mapAsStateInViewModelScope(initialValue = null) {
            // Requires the MESSAGE_BLAST access level as well as shouldPresent. The click opens
            // blast templates tagged with the marketing-tab event source.
            it.messageBlast?.let { messageBlastData ->
                if (AccessLevelUtils.Feature.MESSAGE_BLAST.isAccessible(cacheResolver) && messageBlastData.shouldPresent()) {
                    MarketingContentBoxParams(
                        badgeParams = BadgeParams.create(messageBlastData),
                        title = getString(R.string.promotion_blast_title_2),
                        description = getString(R.string.promotion_blast_description_2),
                        summaryItemParamsList = getMessageBlastSummary(messageBlastData),
                        endContentIconParams = IconParams(
                            iconId = if (messageBlastData.statusColor == FeatureColor.GRAY)
                                R.drawable.misc_marketing_disabled_on
                            else R.drawable.misc_marketing_disabled_off,
                            iconTint = QuameraColor.Unspecified,
                        ),
                        onClick = {
                            reportMarketingEvent("mb_clicked")
                            navigateTo(
                                BlastTemplatesViewModel.EntryDataObject(
                                    BusinessMessageBlastsEventSource.MARKETING_TAB
                                )
                            )
                        }
                    )
                } else null
            }
        }

    // DISCOUNT
    val promotionsParams: StateFlow<MarketingContentBoxParams?> =
        featuresStatusResponse.mapAsStateInViewModelScope(initialValue = null) {
            // Requires the PROMOTIONS access level as well as shouldPresent. The summary rules
            // live in getPromotionsSummaryItemParamsList.
            it.servicePromotions?.let { servicePromotionsData ->
                if (AccessLevelUtils.Feature.PROMOTIONS.isAccessible(cacheResolver) && servicePromotionsData.shouldPresent()) {
                    MarketingContentBoxParams(
                        badgeParams = BadgeParams.create(servicePromotionsData),
                        title = getString(R.string.promotion_special_offers_title),
                        description = getString(R.string.promotion_special_offers_description),
                        summaryItemParamsList = getPromotionsSummaryItemParamsList(servicePromotionsData),
                        endContentIconParams = IconParams(
                            iconId = if (servicePromotionsData.statusColor == FeatureColor.GRAY)
                                R.drawable.misc_promotions_disabled_on
                            else R.drawable.misc_promotions_disabled_off,
                            iconTint = QuameraColor.Unspecified,
                        ),
                        onClick = {
                            reportMarketingEvent("promotions_clicked")
                            navigateTo(PromotionsViewModel.EntryDataObject())
                        }
                    )
                } else null
            }
        }

    /**
     * Each listed feature screen's exit triggers a fresh status request, because the user may have
     * changed that feature there. A BoostBlocked exit never refreshes. Any other exit type falls
     * through the when without an action.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ImportAndInviteCustomersActivity.ExitDataObject -> {
                // update data when back from Import & Invite
                requestBusinessFeaturesStatus()
            }
            is BoostEnableViewModel.ExitDataObject, is BoostViewModel.ExitDataObject -> {
                // Update data when back from Boost page
                requestBusinessFeaturesStatus()
            }
            is SubscriptionViewModel.ExitDataObject -> {
                // Update data when back from Subscription page
                requestBusinessFeaturesStatus()
            }
            is DigitalFlyersViewModel.ExitDataObject -> {
                // update data when back from Digital Flyers
                requestBusinessFeaturesStatus()
            }
            is BlastTemplatesViewModel.ExitDataObject -> {
                // update data when back from Blast Templates
                requestBusinessFeaturesStatus()
            }
            is PromotionsViewModel.ExitDataObject -> {
                // update data when back from Promotions
                requestBusinessFeaturesStatus()
            }
            is BoostBlockedViewModel.ExitDataObject -> {
                // Only an OK result from the blocked screen continues to Subscription; any other
                // result leaves the user on this screen.
                if (data.isResultOk()) {
                    // go to Subscription
                    navigateTo(SubscriptionViewModel.EntryDataObject())
                }
            }
        }
    }

    /**
     * Closes the screen with an empty ExitDataObject for the caller's beBackWithData.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Order matters: goToBoost must be stored before requestBusinessFeaturesStatus, because the
     * response callback reads it.
     */
    override fun start(data: EntryDataObject) {
        goToBoost = data.goToBoost

        // Depends only on the cache, so this banner is set at once and does not wait for the
        // network response.
        setGoogleBusinessProfileBannerParams()

        reportMarketingEvent("view_opened")
        requestBusinessFeaturesStatus()

        // Reset marketing tab bar indicator with null
        cacheResolver.commitObjectAsJson("tab_bar_marketing_indicator", null)
    }

    /**
     * Fetches the status for the cached business id. Only a success callback is passed to resolve,
     * so nothing here changes state when the request fails.
     */
    private fun requestBusinessFeaturesStatus() {
        resolve(
            getRequestEndpoint(BusinessFeaturesStatusRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            { response: BusinessFeaturesStatusResponse ->
                featuresStatusResponse.value = response

                // The review banner is recomputed on every successful response, so each refresh
                // re-evaluates FiveStarsReviewBannerUtils.shouldShowBanner.
                setFiveStarsReviewBannerParams()

                // handle automatically clicking Boost after response
                response.boost?.let { boostData ->
                    if (goToBoost) {
                        // Cleared before navigating, so a refresh after returning from Boost does
                        // not open it again.
                        goToBoost = false
                        onBoostClicked(boostData)
                    }
                }
            }
        )
    }

    /**
     * Used both by the boost box click and by the automatic open after a response. The analytics
     * events are reported first, so they fire even when the status maps to no destination.
     */
    private fun onBoostClicked(boostData: BoostSummary) {
        reportMarketingEvent("boost_clicked")
        analyticsResolver.reportBoostClickedOnMarketingList()

        val status = boostData.status
        // Routing by status. For example, NOT_ELIGIBLE with a ban opens the Boost page with the
        // full summary, while NOT_ELIGIBLE without a ban opens the blocked screen of type
        // NOT_ELIGIBLE. INACTIVE passes only the status to the enable screen. Any status not
        // listed falls to else and does not navigate.
        when (status) {
            FeatureStatus.TRIAL,
            FeatureStatus.ACTIVE,
            FeatureStatus.DEACTIVATED,
            FeatureStatus.SUSPENSION_PENDING -> {
                navigateTo(BoostViewModel.EntryDataObject(boostData))
            }
            FeatureStatus.INACTIVE -> {
                navigateTo(BoostEnableViewModel.EntryDataObject(status))
            }
            FeatureStatus.BLOCKED -> {
                navigateTo(
                    BoostBlockedViewModel.EntryDataObject(type = BoostBlockedViewModel.Type.BLOCKED)
                )
            }
            FeatureStatus.NOT_ELIGIBLE -> {
                if (boostData.ban != null) {
                    navigateTo(BoostViewModel.EntryDataObject(boostData))
                } else {
                    navigateTo(
                        BoostBlockedViewModel.EntryDataObject(type = BoostBlockedViewModel.Type.NOT_ELIGIBLE)
                    )
                }
            }
            FeatureStatus.ACTIVATION_PENDING -> {
                navigateTo(
                    BoostBlockedViewModel.EntryDataObject(type = BoostBlockedViewModel.Type.ACTIVATION_PENDING)
                )
            }
            else -> {}
        }
    }

    /**
     * A null invitedCount means the box shows no summary. For example, invitedCount 12 gives one
     * item whose value is "12".
     */
    private fun getImportInviteSummary(inviteCustomersData: InviteCustomersData): List<MarketingContentBoxParams.SummaryItemParams>? {
        if (inviteCustomersData.invitedCount == null) return null
        return listOf(
            MarketingContentBoxParams.SummaryItemParams(
                title = getString(R.string.import_and_invite_customers_invited),
                value = inviteCustomersData.invitedCount.toString(),
            )
        )
    }

    /**
     * All three values are required, or there is no summary at all. The first item's title depends
     * on status: ACTIVE or SUSPENSION_PENDING gives "activated on", and any other status gives
     * "disabled on" beside the formatted last action date. Appointments and profit follow with
     * their default titles.
     */
    private fun getBoostSummary(boostData: BoostSummary): List<MarketingContentBoxParams.SummaryItemParams>? {
        if (boostData.lastActionAsDate == null ||
            boostData.appointmentsCount == null ||
            boostData.estimatedRevenue.isNullOrEmpty()
        ) return null

        return listOf(
            MarketingContentBoxParams.SummaryItemParams(
                title = getString(
                    if (listOf(FeatureStatus.ACTIVE, FeatureStatus.SUSPENSION_PENDING).contains(boostData.status))
                        R.string.activated_on else R.string.disabled_on
                ),
                value = localizationHelperResolver.formatMediumDate(boostData.lastActionAsDate, true)
            ),
            getAppointmentSummaryItem(boostData.appointmentsCount),
            getProfitSummaryItem(boostData.estimatedRevenue),
        )
    }

    /**
     * Only the last shared date decides the summary. getLastSharedDate is called once for the
     * check and once for formatting.
     */
    private fun getSocialPostCreatorSummary(socialMediaData: SocialMediaData): List<MarketingContentBoxParams.SummaryItemParams>? {
        if (socialMediaData.getLastSharedDate() == null) return null

        return listOf(
            MarketingContentBoxParams.SummaryItemParams(
                title = getString(R.string.portfolio_last_post_shared),
                value = localizationHelperResolver.formatMediumDate(socialMediaData.getLastSharedDate(), true)
            )
        )
    }

    /**
     * Uses the same rule as Boost: the last sent date, appointments count and a non-empty revenue
     * must all exist. The result is three items: the last message date, appointments and profit.
     */
    private fun getMessageBlastSummary(messageBlastData: MessageBlastData): List<MarketingContentBoxParams.SummaryItemParams>? {
        if (messageBlastData.getLastMessageSent() == null ||
            messageBlastData.appointmentsCount == null ||
            messageBlastData.estimatedRevenue.isNullOrEmpty()
        ) return null

        return listOf(
            MarketingContentBoxParams.SummaryItemParams(
                title = getString(R.string.message_blast_last_message),
                value = localizationHelperResolver.formatMediumDate(messageBlastData.getLastMessageSent(), true)
            ),
            getAppointmentSummaryItem(messageBlastData.appointmentsCount),
            getProfitSummaryItem(messageBlastData.estimatedRevenue),
        )
    }

    /**
     * Needs the promotion-types count when active, or the last action date otherwise, plus an
     * appointments count and a non-empty revenue. Otherwise there is no summary.
     */
    private fun getPromotionsSummaryItemParamsList(promotionData: PromotionData): List<MarketingContentBoxParams.SummaryItemParams>? {
        // For example, ACTIVE with promotionTypesCount 3, appointmentsCount 5 and estimatedRevenue
        // "120" gives the items "3", "5" and "120". A non-active status with lastActionAsDate null
        // returns null even when both counts are present.
        if ((if (promotionData.status == FeatureStatus.ACTIVE) promotionData.promotionTypesCount != null else promotionData.lastActionAsDate != null)
            && promotionData.appointmentsCount != null && promotionData.estimatedRevenue.isNullOrEmpty() == false
        ) {
            // Always yields exactly three items, with promotion-specific titles for appointments
            // and profit instead of the defaults.
            return buildList {
                add(
                    if (promotionData.status == FeatureStatus.ACTIVE) {
                        MarketingContentBoxParams.SummaryItemParams(
                            title = getString(R.string.discounts_active),
                            value = promotionData.promotionTypesCount.toString()
                        )
                    } else {
                        MarketingContentBoxParams.SummaryItemParams(
                            title = getString(R.string.disabled_on),
                            value = localizationHelperResolver.formatMediumDate(promotionData.lastActionAsDate, true)
                        )
                    }
                )
                add(getAppointmentSummaryItem(
                    appointmentsCount = promotionData.appointmentsCount,
                    titleId = R.string.promotion_special_offers_appointments
                ))
                add(getProfitSummaryItem(
                    estimatedRevenue = promotionData.estimatedRevenue,
                    titleId = R.string.promotion_special_offers_profit
                ))
            }
        }
        // Reached whenever one of the required values is missing, so the promotions box shows no
        // summary.
        return null
    }

    /**
     * The value is the count's toString. A null would render as the text "null", but every caller
     * here checks the count for null before calling.
     */
    private fun getAppointmentSummaryItem(
        appointmentsCount: Int?,
        titleId: Int = R.string.appointments,
    ) = MarketingContentBoxParams.SummaryItemParams(
        title = getString(titleId),
        value = appointmentsCount.toString(),
    )

    /**
     * A null revenue becomes an empty string. Callers here pass it only after checking that it is
     * not empty.
     */
    private fun getProfitSummaryItem(
        estimatedRevenue: String?,
        titleId: Int = R.string.profit,
    ) = MarketingContentBoxParams.SummaryItemParams(
        title = getString(titleId),
        value = estimatedRevenue ?: "",
    )

    /**
     * A ban takes precedence over a warning, so a banned Boost always shows the Error alert. Its
     * text fills the blocked-alert string with the short-formatted end of the ban's active period.
     */
    private fun getBoostAlertParams(boostData: BoostSummary): AlertParams? =
        when {
            boostData.ban != null -> AlertParams(
                text = StringUtils.formatSafe(
                    getString(R.string.boost_blocked_alert),
                    localizationHelperResolver.formatShortDate(boostData.ban?.getActiveTill()),
                ),
                type = AlertParams.Type.Error,
                customIcon = R.drawable.control_warning_circle_fill_off,
            )
            // A warning appears only when the feature flag is on and the warning type is
            // PRE_SUSPENSION. Its short text goes through StringUtils.letNotEmpty before becoming
            // a Warning alert, and a null warning or null text gives no alert.
            shouldDisplayBoostWarning(boostData) -> {
                boostData.warning?.alertTextShort?.let { alertTextShort ->
                    StringUtils.letNotEmpty(alertTextShort) {
                        AlertParams(
                            text = it,
                            type = AlertParams.Type.Warning,
                        )
                    }
                }
            }
            else -> null
        }

    /**
     * The screen name defaults to "marketing". The review-banner close flow passes
     * "five_stars_review_banner_close" so its events are grouped separately.
     */
    private fun reportMarketingEvent(
        eventAction: String,
        screenName: String = "marketing"
    ) {
        // All marketing analytics in this class go through this one call.
        analyticsResolver.reportBusinessMarketingAction(eventAction, screenName)
    }

    /**
     * Both conditions are needed; with the flag off, a PRE_SUSPENSION warning is ignored.
     */
    private fun shouldDisplayBoostWarning(boostData: BoostSummary): Boolean {
        return externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_DYNAMIC_BOOST_WARNING) &&
                boostData.warning?.type == BoostWarningType.PRE_SUSPENSION
    }

    /**
     * FiveStarsReviewBannerUtils decides visibility from the cache, localization and external
     * tools. The banner's close callback opens a confirm dialog whose two buttons both go to
     * handleFiveStarsReviewBannerClose, one with REMIND_ME_LATER and one with FOREVER. Dismissing
     * the dialog only reports cancel_clicked and leaves the banner in place.
     */
    private fun setFiveStarsReviewBannerParams() {
        val shouldShowBanner = FiveStarsReviewBannerUtils.shouldShowBanner(
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
            externalToolsResolver = externalToolsResolver,
        )
        // Publishing null hides the banner. The banner click opens Digital Flyers in the
        // "quotes_and_inspiration" category with empty custom text.
        fiveStarsReviewBannerParams.value =
            if (shouldShowBanner) FiveStarsReviewBannerParams(
                onCloseClick = {
                    reportMarketingEvent("five_stars_review_banner_close_clicked")
                    reportMarketingEvent("view_opened", "five_stars_review_banner_close")
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = null,
                            header = getString(R.string.marketing_marketing_tools_five_star_review_close_title),
                            paragraph = getString(R.string.marketing_marketing_tools_five_star_review_close_description),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.remind_me_later),
                                onClick = {
                                    handleFiveStarsReviewBannerClose(FiveStarsReviewBannerUtils.ClosingStrategy.REMIND_ME_LATER)
                                }
                            ),
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.marketing_marketing_tools_five_star_review_close_button_forever),
                                type = ActionButtonParams.Type.Secondary(
                                    secondaryColor = ActionButtonParams.SecondaryColor.White
                                ),
                                onClick = {
                                    handleFiveStarsReviewBannerClose(FiveStarsReviewBannerUtils.ClosingStrategy.FOREVER)
                                }
                            ),
                            onDismiss = {
                                reportMarketingEvent("cancel_clicked", "five_stars_review_banner_close")
                            },
                        )
                    )
                },
                onClick = {
                    reportMarketingEvent("five_stars_review_banner_clicked")
                    navigateTo(
                        DigitalFlyersViewModel.EntryDataObject(
                            source = AnalyticsConstants.DigitalFlyerShareSource.FiveStarsReviewBanner,
                            categoryIdOrCodename = "quotes_and_inspiration",
                            text = DigitalFlyerSelectedText.Custom(""),
                        )
                    )
                }
            ) else null
    }

    /**
     * The banner parameters are always built, but they are published only when
     * GoogleBusinessProfileUtils reports the feature available for the cached business; otherwise
     * the flow holds null.
     */
    private fun setGoogleBusinessProfileBannerParams() {
        val data = MarketingFragmentBannerParams.createForGoogleBusinessProfile(
            onClick = {
                reportMarketingEvent("google_business_profile_clicked")
                navigateTo(GoogleBusinessProfileStartViewModel.EntryDataObject(entrySource = AnalyticsConstants.GoogleBusinessProfileEntrySource.MARKETING))
            },
            resourcesResolver = resourcesResolver,
        )

        googleBusinessProfileBannerParams.value =
            if (!GoogleBusinessProfileUtils.isAvailable(cacheResolver)) null else data
    }

    /**
     * Reports which choice was made, lets FiveStarsReviewBannerUtils store it, and then recomputes
     * the banner. The recompute must come after the store so the banner flow reflects the new
     * choice at once.
     */
    internal fun handleFiveStarsReviewBannerClose(closingStrategy: FiveStarsReviewBannerUtils.ClosingStrategy) {
        reportMarketingEvent(
            if (closingStrategy == FiveStarsReviewBannerUtils.ClosingStrategy.REMIND_ME_LATER) "proceed_clicked" else "dont_show_again_clicked",
            "five_stars_review_banner_close"
        )

        FiveStarsReviewBannerUtils.handleFiveStarsReviewBannerClose(
            closingStrategy = closingStrategy,
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
        )

        // Update banner
        setFiveStarsReviewBannerParams()
    }

    /**
     * Opens the MARKETING fragment. goToBoost defaults to false, so a plain entry never opens
     * Boost on its own.
     */
    class EntryDataObject(
        val goToBoost: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.FragmentStartParams.MARKETING)
}
