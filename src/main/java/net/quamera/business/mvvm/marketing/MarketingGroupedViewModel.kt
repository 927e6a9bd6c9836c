/*
 * Builds the marketing screen's three grouped tool sections (contact clients, promote the
 * business, reward clients), sends taps on their options to other screens, and reports analytics
 * for each. Each section is a SettingsBoxParams that exists only when at least one of its options
 * is enabled; otherwise it is null. The contact and reward sections are computed once, when the
 * object is built. The promote section is a StateFlow derived from boostSummary. That value starts
 * as null and is filled by a boost status request sent from init and sent again when the boost or
 * subscription screens return. When the entry data sets goToBoost, the first successful response
 * opens the boost flow as if it had been tapped.
 */
package net.quamera.business.mvvm.marketing

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.boost.BoostStatusRequest
import net.quamera.business.lib.connection.response.business.boost.BoostStatusResponse
import net.quamera.business.lib.data.business.featuresstatus.BoostSummary
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.blast.BlastTemplatesViewModel
import net.quamera.business.mvvm.boost.BoostBlockedViewModel
import net.quamera.business.mvvm.boost.BoostEnableViewModel
import net.quamera.business.mvvm.boost.BoostViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileStartViewModel
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramNavigatorViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.promotions.PromotionsViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnlineBookingUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.settings.SettingsBoxParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

/**
 * Property initializers run in declaration order before the init block. So the three section boxes
 * exist before the first boost status request is sent.
 */
class MarketingGroupedViewModel(
    private val data: MarketingGroupedViewModel.EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<MarketingGroupedViewModel.EntryDataObject>(
    resolvers = resolvers
) {

    /**
     * Stays null until a BoostStatusRequest succeeds. While it is null, the promote section leaves
     * out the Boost option and boostClicked navigates nowhere. Only requestBoostStatus writes it;
     * the promote box mapping and boostClicked read it.
     */
    private val boostSummary = MutableStateFlow<BoostSummary?>(value = null)

    /**
     * Evaluated once at construction, so access level changes after that are not reflected until a
     * new view model is created. Each flag is read exactly once and reused for both the section
     * guard and the per-option choices.
     */
    val contactYourClientsSettingsBoxParams: SettingsBoxParams? = run {
        val isMessageBlastAccessible = AccessLevelUtils.Feature.MESSAGE_BLAST.isAccessible(cacheResolver = cacheResolver)
        val isImportInviteAccessible = AccessLevelUtils.Feature.IMPORT_INVITE.isAccessible(cacheResolver = cacheResolver)

        // When neither tool is accessible the whole box is null rather than a box with an empty
        // options list.
        if (isMessageBlastAccessible || isImportInviteAccessible) {
            SettingsBoxParams(
                title = getString(R.string.marketing_marketing_tools_contact_clients_section_title),
                description = getString(R.string.marketing_marketing_tools_contact_clients_section_description),
                options = buildList {
                    // Option order is fixed: message clients first, then invite/import. Example:
                    // with only import/invite accessible, the list holds one option and its bottom
                    // line is off.
                    if (isMessageBlastAccessible) {
                        add(
                            element = ListingBasicOptionParams(
                                textsParams = getListingBasicOptionTextParams(
                                    textId = R.string.marketing_marketing_tools_contact_clients_item_message_clients_title
                                ),
                                icon = ClickableContent(
                                    content = IconParams(
                                        iconId = R.drawable.control_send_angle,
                                        iconTint = QuameraColor.ContentWhite,
                                        backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundSea)
                                    )
                                ),
                                bottomLineVisible = isImportInviteAccessible,
                                onClick = ::blastsClicked
                            )
                        )
                    }

                    if (isImportInviteAccessible) {
                        add(
                            element = ListingBasicOptionParams(
                                textsParams = getListingBasicOptionTextParams(
                                    textId = R.string.marketing_marketing_tools_contact_clients_item_invite_to_book_title
                                ),
                                icon = ClickableContent(
                                    content = IconParams(
                                        iconId = R.drawable.users_groups_user_import,
                                        iconTint = QuameraColor.ContentWhite,
                                        backgroundParams = BackgroundParams.Color(tint = QuameraColor.CalendarStrongGreen8)
                                    )
                                ),
                                bottomLineVisible = false,
                                onClick = ::invitesClicked
                            )
                        )
                    }
                }
            )
        } else {
            null
        }
    }

    /**
     * Recomputed from the current boostSummary each time it is mapped, so the box can gain or lose
     * the Boost option after each status response. Boost needs both the access level and a
     * non-null summary whose shouldPresent() returns true. A null summary therefore hides it.
     */
    val promoteBusinessSettingsBox: StateFlow<SettingsBoxParams?> =
        mapAsStateInViewModelScope(
            stateFlow = boostSummary
        ) { boostSummary ->

            val isBoostAccessible = AccessLevelUtils.Feature.BOOST.isAccessible(cacheResolver = cacheResolver) &&
                boostSummary?.shouldPresent() == true

            val isDigitalFlyersAccessible = AccessLevelUtils.Feature.DIGITAL_FLYERS.isAccessible(cacheResolver = cacheResolver)
            // Google bookings and social media bookings share a single slot. Google takes
            // precedence when both are available, online booking is used only when Google is not,
            // and the slot is null when neither is.
            val googleBookingListingOption = when {
                GoogleBusinessProfileUtils.isAvailable(cacheResolver) -> {
                    ListingBasicOptionParams(
                        textsParams = getListingBasicOptionTextParams(
                            textId = R.string.marketing_marketing_tools_promote_business_item_google_bookings_title
                        ),
                        icon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.brands_google_small,
                                iconTint = QuameraColor.Unspecified,
                                backgroundParams = BackgroundParams.Color(
                                    tint = QuameraColor.Unspecified,
                                    borderParams = BorderParams()
                                )
                            )
                        ),
                        bottomLineVisible = false,
                        onClick = ::googleBusinessProfileClicked
                    )
                }

                OnlineBookingUtils.isAvailable(cacheResolver) -> {
                    ListingBasicOptionParams(
                        textsParams = getListingBasicOptionTextParams(
                            textId = R.string.marketing_marketing_tools_promote_business_item_social_media_bookings_title
                        ),
                        icon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_paper_clip,
                                iconTint = QuameraColor.ContentWhite,
                                backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundVioletDark)
                            )
                        ),
                        bottomLineVisible = false,
                        onClick = ::onlineBookingClicked
                    )
                }

                else -> {
                    null
                }
            }

            // The box exists if any of the three options will be added. Example: Boost hidden,
            // flyers accessible, Google available gives two options, flyers with a bottom line and
            // then Google without one.
            if (isBoostAccessible || isDigitalFlyersAccessible || googleBookingListingOption != null) {
                SettingsBoxParams(
                    title = getString(R.string.marketing_marketing_tools_promote_business_section_title),
                    description = getString(R.string.marketing_marketing_tools_promote_business_section_description),
                    options = buildList {
                        if (isBoostAccessible) {
                            add(
                                element = ListingBasicOptionParams(
                                    textsParams = getListingBasicOptionTextParams(
                                        textId = R.string.marketing_marketing_tools_promote_business_item_boost_title
                                    ),
                                    icon = ClickableContent(
                                        content = IconParams(
                                            iconId = R.drawable.misc_promotion__boost,
                                            iconTint = QuameraColor.ContentWhite,
                                            backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundViolet)
                                        )
                                    ),
                                    bottomLineVisible = isDigitalFlyersAccessible || googleBookingListingOption != null,
                                    onClick = ::boostClicked
                                )
                            )
                        }

                        if (isDigitalFlyersAccessible) {
                            add(
                                element = ListingBasicOptionParams(
                                    textsParams = getListingBasicOptionTextParams(
                                        textId = R.string.marketing_marketing_tools_promote_business_item_social_posts_title
                                    ),
                                    icon = ClickableContent(
                                        content = IconParams(
                                            iconId = R.drawable.misc_format,
                                            iconTint = QuameraColor.ContentWhite,
                                            backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundLilac)
                                        )
                                    ),
                                    bottomLineVisible = googleBookingListingOption != null,
                                    onClick = ::digitalFlyersClicked
                                )
                            )
                        }

                        // Added last and unchanged, keeping the booking option at the bottom of
                        // the section.
                        googleBookingListingOption?.let { add(element = it) }
                    }
                )
            } else {
                null
            }
        }

    /**
     * Unlike the other options, the loyalty program is gated by a feature flag read through
     * externalToolsResolver instead of by an access level. Like the contact box, this is evaluated
     * only once.
     */
    val rewardBusinessSettingsBox: SettingsBoxParams? = run {
        val isLoyaltyProgramAccessible = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_LOYALTY_PROGRAM)
        val isPromotionsAccessible = AccessLevelUtils.Feature.PROMOTIONS.isAccessible(cacheResolver = cacheResolver)

        if (isLoyaltyProgramAccessible || isPromotionsAccessible) {
            SettingsBoxParams(
                title = getString(
                    R.string.marketing_marketing_tools_reward_clients_section_title
                ),
                description = getString(
                    R.string.marketing_marketing_tools_reward_clients_section_description
                ),
                options = buildList {
                    if (isLoyaltyProgramAccessible) {
                        add(
                            element = ListingBasicOptionParams(
                                textsParams = getListingBasicOptionTextParams(
                                    textId = R.string.marketing_marketing_tools_reward_clients_item_loyalty_programs_title
                                ),
                                icon = ClickableContent(
                                    content = IconParams(
                                        iconId = R.drawable.misc_stamps_type_default,
                                        iconTint = QuameraColor.ContentWhite,
                                        backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundReviewLight)
                                    )
                                ),
                                bottomLineVisible = isPromotionsAccessible,
                                onClick = ::loyaltyClicked
                            )
                        )
                    }

                    if (isPromotionsAccessible) {
                        add(
                            element = ListingBasicOptionParams(
                                textsParams = getListingBasicOptionTextParams(
                                    textId = R.string.marketing_marketing_tools_reward_clients_item_discounts_title
                                ),
                                icon = ClickableContent(
                                    content = IconParams(
                                        iconId = R.drawable.misc_promo,
                                        iconTint = QuameraColor.ContentWhite,
                                        backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundWarning)
                                    )
                                ),
                                bottomLineVisible = false,
                                onClick = ::promotionsClicked
                            )
                        )
                    }
                }
            )
        } else null
    }

    /**
     * The view_opened event is reported before the network request, so it is sent even if the
     * status request fails.
     */
    init {
        reportMarketingEvent("view_opened")

        // initialRequest is true only here, which lets the goToBoost jump happen at most once per
        // view model.
        requestBoostStatus(initialRequest = true)
    }

    /**
     * Returning from the boost enable, boost or subscription screens refetches the status. That
     * keeps the promote box and the routing in boostClicked in step with the latest summary. Exit
     * data of any other type, including this screen's own children such as promotions, is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is BoostEnableViewModel.ExitDataObject,
            is BoostViewModel.ExitDataObject,
            is SubscriptionViewModel.ExitDataObject -> requestBoostStatus()

            is BoostBlockedViewModel.ExitDataObject -> {
                // A successful result from the blocked screen leads to the subscription screen.
                // When that screen exits, the branch above triggers another status refresh.
                if (data.isResultOk()) {
                    navigateTo(SubscriptionViewModel.EntryDataObject())
                }
            }
        }
    }

    override fun backPressed() {
        // Finishes with an ExitDataObject that carries no fields, so callers learn only that the
        // screen closed.
        finishWithResult(ExitDataObject())
    }

    /**
     * Each click handler follows the same pattern: it reports a marketing action (with screen name
     * "marketing") first, then navigates.
     */
    internal fun blastsClicked() {
        reportMarketingEvent(eventAction = "mb_clicked")

        navigateTo(
            BlastTemplatesViewModel.EntryDataObject(
                entrySource = BusinessMessageBlastsEventSource.MARKETING_TAB
            )
        )
    }

    internal fun invitesClicked() {
        reportMarketingEvent(eventAction = "invite_import_clicked")

        // Invites also report a separate analytics event in addition to the shared marketing
        // action.
        analyticsResolver.reportInviteClientsClicked()

        navigateTo(
            ImportAndInviteEntryDataObject(
                false,
                false,
                pageSource = "marketing"
            )
        )
    }

    /**
     * Routing depends on the most recently stored summary, not on a fresh request. A tap made
     * before the first response arrives does nothing beyond reporting analytics.
     */
    internal fun boostClicked() {
        reportMarketingEvent(eventAction = "boost_clicked")

        analyticsResolver.reportBoostClickedOnMarketingList()
        // The value is read once into a local so the when branches and the smart cast to non-null
        // all see the same snapshot, even if a refresh replaces the state meanwhile.
        val boostSummary = this.boostSummary.value
        // A null summary, or any status not listed below, falls into the empty else branch and
        // navigates nowhere.
        when (boostSummary?.status) {
            FeatureStatus.TRIAL,
            FeatureStatus.ACTIVE,
            FeatureStatus.DEACTIVATED,
            FeatureStatus.SUSPENSION_PENDING -> {
                // These four statuses open the main boost screen with the whole summary passed
                // along.
                navigateTo(BoostViewModel.EntryDataObject(boostSummary = boostSummary))
            }

            FeatureStatus.INACTIVE -> {
                navigateTo(BoostEnableViewModel.EntryDataObject(boostStatus = FeatureStatus.INACTIVE))
            }

            FeatureStatus.BLOCKED -> {
                navigateTo(BoostBlockedViewModel.EntryDataObject(type = BoostBlockedViewModel.Type.BLOCKED))
            }

            FeatureStatus.NOT_ELIGIBLE -> {
                // An ineligible business that has a ban record still opens the main boost screen,
                // where the summary (including the ban) is handed over. Without a ban it gets the
                // blocked screen of type NOT_ELIGIBLE instead.
                if (boostSummary.ban != null) {
                    navigateTo(BoostViewModel.EntryDataObject(boostSummary = boostSummary))
                } else {
                    navigateTo(BoostBlockedViewModel.EntryDataObject(type = BoostBlockedViewModel.Type.NOT_ELIGIBLE))
                }
            }

            FeatureStatus.ACTIVATION_PENDING -> {
                navigateTo(BoostBlockedViewModel.EntryDataObject(type = BoostBlockedViewModel.Type.ACTIVATION_PENDING))
            }
            else -> {}
        }
    }

    internal fun digitalFlyersClicked() {
        reportMarketingEvent(eventAction = "spc_clicked")

        navigateTo(
            DigitalFlyersViewModel.EntryDataObject(
                source = AnalyticsConstants.DigitalFlyerShareSource.MarketingTab
            )
        )
    }

    internal fun googleBusinessProfileClicked() {
        reportMarketingEvent("google_business_profile_clicked")

        navigateTo(
            GoogleBusinessProfileStartViewModel.EntryDataObject(
                entrySource = AnalyticsConstants.GoogleBusinessProfileEntrySource.MARKETING
            )
        )
    }

    internal fun onlineBookingClicked() {
        reportMarketingEvent("online_booking_clicked")

        navigateTo(
            OnlineBookingViewModel.EntryDataObject(
                entrySource = AnalyticsConstants.OnlineBookingEntrySource.MARKETING
            )
        )
    }

    internal fun loyaltyClicked() {
        reportMarketingEvent("loyalty_clicked")

        // The entry source is committed to the cache under a fixed key before navigating, because
        // the loyalty entry data carries no source of its own.
        cacheResolver.commitString(
            "loyalty_program_entry_source_click_source",
            "marketing"
        )

        navigateTo(LoyaltyProgramNavigatorViewModel.EntryDataObject())
    }

    internal fun promotionsClicked() {
        reportMarketingEvent(eventAction = "promotions_clicked")

        navigateTo(PromotionsViewModel.EntryDataObject())
    }

    // On the first load, jumps straight to boost when the entry data asks for it
    private fun requestBoostStatus(initialRequest: Boolean = false) {
        // Only the success path is handled here. Each success overwrites boostSummary, which
        // re-emits the promote box. Later refreshes leave initialRequest false, so returning from
        // boost screens never reopens boost by itself.
        resolve(
            request = getRequestEndpoint(BoostStatusRequest::class.java).get(businessId = getBusinessId()),
            onSuccess = { response: BoostStatusResponse ->
                this.boostSummary.value = response.boostSummary

                if (initialRequest && data.goToBoost) {
                    // Runs after boostSummary is set, so boostClicked routes on the status that
                    // has just arrived.
                    boostClicked()
                }
            }
        )
    }

    /**
     * Every option in all three sections uses this single-line LabelL text built from one string
     * resource.
     */
    private fun getListingBasicOptionTextParams(
        @StringRes textId: Int
    ) = TextsParams(
        line1 = TextParams.Basic(text = getString(textId), style = QuameraTextStyle.LabelL)
    )

    /**
     * Every marketing action shares the screen name "marketing", so only eventAction tells the
     * taps apart.
     */
    private fun reportMarketingEvent(eventAction: String) {
        this.analyticsResolver.reportBusinessMarketingAction(
            eventAction = eventAction,
            screenName = "marketing"
        )
    }

    /**
     * goToBoost defaults to false; when it is true, the first successful status response opens
     * boost automatically.
     */
    class EntryDataObject(
        val goToBoost: Boolean = false
    ) : BaseEntryDataObject(NavigationUtils.FragmentStartParams.MARKETING_GROUPED)

    class ExitDataObject : BaseExitDataObject()

}
