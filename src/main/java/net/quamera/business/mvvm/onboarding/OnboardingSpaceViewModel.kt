/*
 * Drives an onboarding screen that lists a business's profile-setup and client-engagement steps,
 * and shows a trial banner while the business is on trial. Steps come either from the entry data
 * or from a request keyed by the cached business id. They are kept in onboardingSpaceResponse and
 * turned into listing rows, which are published through the state flows the view observes.
 * Returning from another screen sends a fresh request, so the step lists are reloaded. start must
 * run first, because pageSource, which every analytics event sends, is only set there.
 */
package net.quamera.business.mvvm.onboarding

import java.io.Serializable
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.onboardingspace.OnboardingSpaceRequest
import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceResponse
import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceStep
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.mvvm.base.data.ProfileSetupFlowType
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.DateUtilsNew
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.banners.CalendarBarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class OnboardingSpaceViewModel :
    BaseViewModel<OnboardingSpaceViewModel.EntryDataObject>() {

    /**
     * Lazy, so the experiment assignment is read once on first use and stays fixed for this view
     * model; it both adds the subscribe button and allows the warning fill.
     */
    private val isSubscriptionButtonExpVariantA by lazy {
        externalToolsResolver.eppoGetAssignment(Experiments.ONBOARDING_SPACE_SUBSCRIPTION_BUTTON) ==
            "variant_A"
    }

    /**
     * Latest response, from entry data or a successful request; reportEvent attaches it to each
     * analytics event.
     */
    private var onboardingSpaceResponse: OnboardingSpaceResponse? = null

    /**
     * Set in start; reading it through reportEvent before then throws, since it is lateinit.
     */
    private lateinit var pageSource: String

    /**
     * Null hides the trial banner; the value is rebuilt in beBackToActivity.
     */
    val trialBarParams = MutableStateFlow<CalendarBarParams?>(null)
    val completeProfileListingParams = MutableStateFlow<List<ListingBasicParams>>(emptyList())
    val clientEngagementListingParams = MutableStateFlow<List<ListingBasicParams>>(emptyList())
    val isPreviewProfileVisible = MutableStateFlow(false)

    /**
     * Any return from another screen reloads the steps, since that screen may have changed one.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        requestOnboardingSpace()
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        requestOnboardingSpace()
    }

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Read on every start, so a changed flag only takes effect the next time the screen
        // starts.
        isPreviewProfileVisible.value = externalToolsResolver.featureFlagsGet(
            FeatureFlags.FEATURE_ENABLE_ONBOARDING_SPACE_PROFILE_PREVIEW
        )

        pageSource = data.pageSource
        onboardingSpaceResponse = data.onboardingSpaceResponse
        // A response passed in entry data is rendered without a network call; the request is sent
        // only when it is absent.
        onboardingSpaceResponse?.let {
            setOnboardingSpaceData(response = it)
        } ?: requestOnboardingSpace()
    }

    override fun beBackToActivity() {
        super.beBackToActivity()

        // Recomputed on every return to the screen from cached business details; the result is
        // null when details are missing, the status is not TRIAL or there is no trial end date,
        // and null hides the banner.
        trialBarParams.value = cacheResolver.getBusinessDetails()?.let { details ->
            if (details.status == BusinessStatus.TRIAL) {
                details.trialTillAsDate?.let { trialTill ->
                    val trialTillText = StringUtils.formatSafe(
                        getString(R.string.onboarding_space_trial_ending),
                        BusinessUtils.formatTrialTillText(
                            till = trialTill,
                            resourcesResolver = resourcesResolver,
                            localizationHelperResolver = localizationHelperResolver
                        )
                    )

                    val today = localizationHelperResolver.getCalendarInstance().time
                    // Warning fill needs both the experiment variant and fewer than
                    // TRIAL_BANNER_WARNING_PERIOD_IN_DAYS days left with FLOOR rounding: a count
                    // of 3 gives 3 < 4 and WARNING, while 4 stays GRAY.
                    val isCalendarBarWarning = DateUtilsNew.daysBetween(
                        startDate = today,
                        endDate = trialTill,
                        roundingMode = RoundingMode.FLOOR
                    ) < TRIAL_BANNER_WARNING_PERIOD_IN_DAYS && isSubscriptionButtonExpVariantA

                    // Outside variant A, takeIf drops the subscribe button, so the banner shows
                    // only the text and the info icon.
                    CalendarBarParams(
                        text = trialTillText,
                        fill = if (isCalendarBarWarning) CalendarBarParams.Fill.WARNING
                        else CalendarBarParams.Fill.GRAY,

                        buttonParams = ActionButtonParams(
                            content = ActionButtonParams.Content.Text(
                                getString(R.string.subscription_subscribe)
                            ),
                            type = ActionButtonParams.Type.Primary(
                                primaryColor = ActionButtonParams.PrimaryColor.Black
                            ),
                            size = ActionButtonParams.Size.Small,
                            onClick = ::onSubscriptionButtonClicked
                        ).takeIf { isSubscriptionButtonExpVariantA },

                        endElement = ClickableContent(
                            content = IconParams(R.drawable.control_info_circle_fill_off)
                        )
                    )
                }
            } else null
        }
    }

    fun onPreviewProfileButtonClicked() {
        reportEvent("preview_profile_clicked")
        // When no business details are cached, only the analytics event is sent. Businesses
        // visible in the marketplace open their profile by id; the others go to online booking
        // with the profile-preview source.
        cacheResolver.getBusinessDetails()?.let { details ->
            if (details.isVisibleInMarketplace) {
                utilsResolver.deepLinkUtilsOpenBusinessProfile(details.id)
            } else {
                navigateTo(OnlineBookingViewModel.EntryDataObject(AnalyticsConstants.OnlineBookingEntrySource.PROFILE_PREVIEW))
            }
        }
    }

    /**
     * Also serves as the click handler of the trial banner's subscribe button.
     */
    internal fun onSubscriptionButtonClicked() {
        reportEvent("subscribe_clicked")

        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = SubscriptionViewModel.BillingForwardTo.YOUR_SUBSCRIPTION
            )
        )
    }

    /**
     * Fetches steps for the cached business id; success replaces the stored response and redraws
     * both sections.
     */
    private fun requestOnboardingSpace() {
        resolve(
            request = getRequestEndpoint(OnboardingSpaceRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                onboardingSpaceResponse = response
                setOnboardingSpaceData(response)
            },
            onFailure = {
                // Leave the screen when there is nothing to show
                if (completeProfileListingParams.value.isEmpty() && clientEngagementListingParams.value.isEmpty()) {
                    // This finishes only when both lists are empty, so a failed refresh keeps the
                    // screen while either section holds items.
                    finishWithResult(ExitDataObject())
                }
            },
        )
    }

    /**
     * Null step lists become empty lists, which clears that section; view_opened is reported on
     * every load, including reloads after returning.
     */
    private fun setOnboardingSpaceData(response: OnboardingSpaceResponse) {
        response.progressPercent?.let { progressPercent ->
            showProfileCompletionToastIfNeeded(progressPercentage = progressPercent)
        }
        completeProfileListingParams.value =
            response.profileSetupSteps?.let { createListingBasicParams(it) }.orEmpty()
        clientEngagementListingParams.value =
            response.clientEngagementSteps?.let { createListingBasicParams(it) }.orEmpty()
        reportEvent("view_opened")
    }

    /**
     * A cached flag makes the completion toast appear once each time the profile reaches 100
     * percent. Example: 100 with the flag false shows the toast and sets the flag; a later 100
     * does nothing; a later 80 clears the flag, so reaching 100 again shows the toast again.
     */
    private fun showProfileCompletionToastIfNeeded(progressPercentage: Int) {
        val isShown = cacheResolver
            .getFlag("onboarding_space_profile_completeness_toast_shown")

        when {
            progressPercentage == PROFILE_COMPLETED_PERCENTAGE && !isShown -> {
                showSuccessToast(getString(R.string.onboarding_space_profile_completeness_message))
                cacheResolver.setFlag("onboarding_space_profile_completeness_toast_shown", true)
            }

            progressPercentage != PROFILE_COMPLETED_PERCENTAGE && isShown -> {
                cacheResolver.setFlag("onboarding_space_profile_completeness_toast_shown", false)
            }
        }
    }

    data class BannerData(
        val progressPercentage: Int,
        val isVisible: Boolean
    ) : Serializable

    class ProgressState {

        val progress: Float
        val text: String
        val isVisible: Boolean

        /**
         * Converts a percentage into a 0 to 1 progress fraction, a percent label and a visibility
         * flag. Example: 45 gives 0.45 and visible; 100 gives 1.0 but hidden, as does the default
         * -1, which yields -0.01.
         */
        constructor(progressPercentage: Int = -1) {
            progress = progressPercentage.toFloat() / 100
            text = StringUtils.formatValue(
                value = progressPercentage.toString(),
                format = StringUtils.Format1Value.PERCENT
            )
            isVisible = progressPercentage in 0..99
        }
    }

    /**
     * A missing name or field text becomes empty, and badge text is uppercased. Steps without a
     * target type get no click handler.
     */
    private fun createListingBasicParams(
        steps: List<OnboardingSpaceStep>
    ) = steps.map { step ->
        ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = step.name.orEmpty(),
                    style = QuameraTextStyle.LabelL,
                    color = QuameraColor.ContentPrimary
                )
            ),
            mainBadgeParams = BadgeParams(
                text = step.fieldText.orEmpty().uppercase(),
                style = step.color.toBadgeStyle(),
                size = BadgeParams.Size.Small,
                startIcon = if (step.isCompleted) R.drawable.control_tick_circle_fill_on else null
            ),
            endIcon = ClickableContent(
                content = IconParams(R.drawable.control_chevron_right_small)
            ),
            onClick = step.targetType?.let { targetType ->
                { goToTargetType(targetType, step.isCompleted) }
            },
        )
    }

    /**
     * Each listed target type sends its own analytics action; any other type, null included, sends
     * none, but the navigation event is still posted with the type as given.
     */
    private fun goToTargetType(targetType: TargetType?, isStepCompleted: Boolean) {
        when (targetType) {
            TargetType.COVER_PHOTO -> reportEvent("cover_photo_clicked")
            TargetType.PORTFOLIO -> reportEvent("portfolio_photos_clicked")
            TargetType.SERVICES -> reportEvent("services_clicked")
            TargetType.IMPORT_AND_INVITE -> reportEvent("import_invite_clicked")
            TargetType.SUBDOMAIN_SHARE -> reportEvent("share_profile_clicked")
            TargetType.DIGITAL_FLYER -> reportEvent("create_post_clicked")
            else -> {}
        }

        // The step's completion picks STEP_COMPLETED or STEP_NOT_COMPLETED, while the subdomain
        // type and source are fixed for this screen.
        goToNewViewByTargetTypeEvent.postEvent(
            GoToNewViewByTargetTypeParams(
                targetType = targetType,
                profileSetupFlowType = if (isStepCompleted) {
                    ProfileSetupFlowType.STEP_COMPLETED
                } else {
                    ProfileSetupFlowType.STEP_NOT_COMPLETED
                },
                subdomainType = SubdomainUtils.Type.SHARE_FROM_PROFILE_SETUP,
                sourceFrom = "onboarding_space",
            )
        )
    }

    /**
     * Every event uses the same screen name and carries pageSource and the current response, which
     * is null until steps load.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportOnboardingSpaceAction(
            screenName = "onboardingspace_main_screen",
            eventAction = eventAction,
            pageSource = pageSource,
            onboardingSpaceResponse = onboardingSpaceResponse
        )
    }

    /**
     * pageSource is required because every analytics event sends it; a preloaded response skips
     * the first request.
     */
    class EntryDataObject(
        val pageSource: String,
        val onboardingSpaceResponse: OnboardingSpaceResponse? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONBOARDING_SPACE)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Only this exact value counts as complete for the toast, so 99 is treated as incomplete.
         */
        private const val PROFILE_COMPLETED_PERCENTAGE = 100
        /**
         * The warning fill applies when fewer days than this remain.
         */
        const val TRIAL_BANNER_WARNING_PERIOD_IN_DAYS = 4
    }
}

/**
 * Maps step badge colors to badge styles; null or any other color falls to Negative.
 */
internal fun OnboardingSpaceStep.BadgeColor?.toBadgeStyle() = when (this) {
    OnboardingSpaceStep.BadgeColor.GREEN -> BadgeParams.Style.Positive
    OnboardingSpaceStep.BadgeColor.YELLOW -> BadgeParams.Style.Warning
    OnboardingSpaceStep.BadgeColor.GRAY -> BadgeParams.Style.Gray
    else -> BadgeParams.Style.Negative
}
