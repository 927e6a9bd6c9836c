/*
 * Picks the next onboarding screen for a business from stored account data, the category and
 * cached registration polls, and navigates there from an activity or a view model. The poll-driven
 * steps read the "registration_polls" cache entry. requestRegistrationPolls fills that entry after
 * account creation, so the later steps only find polls if that fetch succeeded earlier. Each poll
 * screen gets a callback that runs with a receiver and navigates onward from it, chaining to the
 * next poll or screen; polls missing from the cache are skipped. The object also shows error
 * toasts with analytics reporting and checks category-specific flags and experiments for
 * share-profile screens.
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.polls.PollsRequest
import net.quamera.business.lib.connection.response.business.polls.PollsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.mvvm.address.BusinessLocationTypeViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel
import net.quamera.business.mvvm.onboarding.ActivateBusinessNavigatorViewModel
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingMapSplashViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel
import net.quamera.business.mvvm.polls.OnBoardingOtherAppsPollViewModel
import net.quamera.business.mvvm.polls.PollViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.extensions.isMoreThanZero
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel

@Suppress("MaxLineLength")
object OnBoardingUtils {

    // Registration progress values
    const val REGISTRATION_PROGRESS_PRE_ADDRESS = 0.25f
    /**
     * Passed as progress to the staff-count poll shown after the address step.
     */
    const val REGISTRATION_PROGRESS_ADDRESS = 0.5f
    /**
     * Passed to both the business-focus and booking-advance polls after services, so both show the
     * same progress.
     */
    const val REGISTRATION_PROGRESS_AFTER_ADDRESS = 0.75f

    /**
     * A non-empty stored password means account details were already entered, so only the category
     * decides between the combined create screen and category selection. Otherwise the sign-up tab
     * opens; a null onBoardingData also leads there, because the safe-call chain yields null and
     * isNullOrEmpty is then true.
     */
    @JvmStatic
    fun goToRightStepForBusinessPreCreation(activity: BaseActivity, initialStateHelper: InitialStateHelper) {
        val onBoardingData = initialStateHelper.onBoardingData
        if (!onBoardingData?.account?.password.isNullOrEmpty()) {
            if (onBoardingData?.businessDetailsBuilder?.primaryCategoryId.isMoreThanZero()) {
                activity.navigateTo(CreateAccountAndBusinessViewModel.EntryDataObject())
            } else {
                activity.navigateTo(OnBoardingSelectCategoryViewModel.EntryDataObject())
            }
        } else {
            activity.navigateTo(LoginOrSignUpViewModel.EntryDataObject(LoginOrSignUpViewModel.EntryDataObject.TabType.SignUp))
        }
    }

    /**
     * Reads the business details from the application without a check; a category id above zero
     * skips category selection.
     */
    @JvmStatic
    fun goToRightStepForBusinessCreation(activity: BaseActivity) {
        val businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()
        if (businessDetails?.primaryCategoryId.isMoreThanZero()) {
            activity.navigateTo(CreateAccountAndBusinessViewModel.EntryDataObject())
        } else {
            activity.navigateTo(OnBoardingSelectCategoryViewModel.EntryDataObject())
        }
    }

    /**
     * Makes the same choice as the activity overload but from the given details; null details go
     * to category selection.
     */
    @JvmStatic
    fun goToRightStepForBusinessCreation(viewModel: BaseViewModel<*>, businessDetails: BusinessDetails?) {
        if (businessDetails != null && businessDetails.primaryCategoryId.isMoreThanZero()) {
            viewModel.navigateTo(CreateAccountAndBusinessViewModel.EntryDataObject())
        } else {
            viewModel.navigateTo(OnBoardingSelectCategoryViewModel.EntryDataObject())
        }
    }

    /**
     * Always shows the toast for the response, but analytics are only reported when its exception
     * is a RequestConnectionException.
     */
    @JvmStatic
    fun showErrorToastAndReportEvent(
        activity: BaseActivity,
        response: BaseResponse,
        screenName: String,
        location: Location? = null
    ) {
        UiUtils.showToastFromException(activity, response)
        reportErrorEventIfNeeded(activity.analyticsResolver, response, screenName, location)
    }

    /**
     * Tells Datadog that a registration step's request failed.
     */
    @JvmStatic
    fun reportDatadogRegistrationErrorAction(externalToolsResolver: ExternalToolsResolver) {
        externalToolsResolver.datadogReportRumCustomAction(DatadogUtils.RumCustomAction.REGISTRATION_ERROR)
    }

    @JvmStatic
    fun showErrorToastAndReportEvent(activity: BaseActivity, response: BaseResponse, screenName: String) {
        showErrorToastAndReportEvent(activity, response, screenName, location = null)
    }

    /**
     * A response with no exception, or with any other exception type, reports nothing. Otherwise
     * an "error_displayed" event is sent with the screen name, the message taken from the
     * exception and the optional location.
     */
    fun reportErrorEventIfNeeded(
        analyticsResolver: AnalyticsResolver,
        response: BaseResponse,
        screenName: String,
        location: Location? = null
    ) {
        (response.exception as? RequestConnectionException)?.let { exception ->
            analyticsResolver.reportBusinessOnBoardingAction(
                "error_displayed",
                screenName,
                UiUtils.getErrorMessage(exception),
                location
            )
        }
    }

    /**
     * Navigates to the location type step after both success and failure, because the callback
     * ignores its argument. The fetch matters for its side effect of caching the polls that later
     * steps read.
     */
    @JvmStatic
    fun goToNextOnBoardingStepAfterAccountCreate(viewModel: BaseViewModel<*>, cacheResolver: CacheResolver) {
        requestRegistrationPolls(viewModel, cacheResolver) {
            viewModel.navigateTo(
                BusinessLocationTypeViewModel.EntryDataObject(BusinessSetupPathType.REGISTRATION)
            )
        }
    }

    /**
     * Lets a null array yield null instead of failing. Inside it, this?.find with a lambda
     * resolves to the standard library's predicate find, not to itself.
     */
    private fun Array<Poll>?.find(name: String): Poll? = this?.find { it.name == name }

    /**
     * Shows the other-apps poll when the list contains it; otherwise it goes straight to the
     * activation navigator.
     */
    internal fun navigateToOtherAppsOrActivation(viewModel: CommonViewModel<*, *, *, *, *, *, *, *, *, *>, polls: Array<Poll>?) {
        polls.find("registration_other_apps")?.let { otherAppsPoll ->
            viewModel.navigateTo(OnBoardingOtherAppsPollViewModel.EntryDataObject(otherAppsPoll))
        } ?: run {
            viewModel.navigateTo(ActivateBusinessNavigatorViewModel.EntryDataObject())
        }
    }

    /**
     * Chains up to two cached polls: business focus, then booking advance, then other apps or
     * activation. A missing poll is skipped. For example, with only booking advance cached, the
     * flow is booking advance then other apps or activation. With neither poll cached, navigation
     * happens at once from the given view model.
     */
    @JvmStatic
    fun goToNextOnBoardingStepAfterServices(viewModel: CommonViewModel<*, *, *, *, *, *, *, *, *, *>, cacheResolver: CacheResolver) {
        val polls = cacheResolver.getSerializedObject("registration_polls", Array<Poll>::class.java)
        val businessFocusPoll = polls.find("registration_business_focus")
        val bookingAdvancePoll = polls.find("registration_booking_advance")

        val progress = REGISTRATION_PROGRESS_AFTER_ADDRESS

        businessFocusPoll?.let { businessFocusPoll ->
            viewModel.navigateTo(
                PollViewModel.EntryDataObject(businessFocusPoll, progress) {
                    // Runs with the poll screen's receiver, so further navigation starts from the
                    // screen just shown rather than from the original view model.
                    bookingAdvancePoll?.let { bookingAdvancePoll ->
                        navigateTo(
                            PollViewModel.EntryDataObject(bookingAdvancePoll, progress) {
                                navigateToOtherAppsOrActivation(this, polls)
                            }
                        )
                    } ?: run {
                        navigateToOtherAppsOrActivation(this, polls)
                    }
                }
            )
        } ?: bookingAdvancePoll?.let { bookingAdvancePoll ->
            viewModel.navigateTo(
                PollViewModel.EntryDataObject(bookingAdvancePoll, progress) {
                    navigateToOtherAppsOrActivation(this, polls)
                }
            )
        } ?: navigateToOtherAppsOrActivation(viewModel, polls)
    }

    /**
     * Shows the staff-count poll before working hours when it is cached, else opens working hours
     * directly; both paths use the Registration type.
     */
    fun goToNextOnBoardingStepAfterAddress(viewModel: BaseViewModel<*>, cacheResolver: CacheResolver) {
        val polls = cacheResolver.getSerializedObject("registration_polls", Array<Poll>::class.java)
        val numberPoll = polls?.find("registration_number_of_staffers")
        val type = WorkingHoursViewModel.EntryDataObject.Type.Registration
        val workingHours = WorkingHoursViewModel.EntryDataObject(type)
        numberPoll?.let { numberPoll ->
            viewModel.navigateTo(PollViewModel.EntryDataObject(numberPoll, REGISTRATION_PROGRESS_ADDRESS) {
                navigateTo(workingHours)
            })
        } ?: run {
            viewModel.navigateTo(workingHours)
        }
    }

    /**
     * Reads the application cache directly instead of a resolver. The poll screen is started
     * through NavigationUtils.start, while the fallback uses activity.navigateTo.
     */
    fun goToNextOnBoardingStepAfterAddress(activity: BaseActivity) {
        val polls = QuameraApplication.getAppCache()
            .getSerializedObject("registration_polls", Array<Poll>::class.java)
        polls.find("registration_number_of_staffers")?.let { numberPoll ->
            NavigationUtils.start(activity, PollViewModel.EntryDataObject(
                numberPoll, REGISTRATION_PROGRESS_ADDRESS
            ) {
                navigateTo(WorkingHoursViewModel.EntryDataObject(
                    WorkingHoursViewModel.EntryDataObject.Type.Registration
                ))
            })
        } ?: activity.navigateTo(WorkingHoursViewModel.EntryDataObject(
            WorkingHoursViewModel.EntryDataObject.Type.Registration
        ))
    }

    /**
     * True only when the flag is on and the category internal name equals "Barbers" exactly;
     * missing business details give false.
     */
    fun isOnboardingShareProfileAndSkipFinishedScreenEnabled(
        externalToolsResolver: ExternalToolsResolver,
        cacheResolver: CacheResolver
    ): Boolean {
        return externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_BARBERS_SHARE_PROFILE_AFTER_INVITE) &&
                cacheResolver.getBusinessDetails()?.primaryCategoryInternalName == "Barbers"
    }

    /**
     * The category check is evaluated first, so the experiment lookup only runs for "Nail salons"
     * businesses.
     */
    fun shouldShowShareProfileForNails(cacheResolver: CacheResolver, externalToolsResolver: ExternalToolsResolver): Boolean {
        val businessDetails = cacheResolver.getBusinessDetails()
        val shouldShowShareProfileForNails = businessDetails
            ?.primaryCategoryInternalName == "Nail salons"
        return shouldShowShareProfileForNails &&
                externalToolsResolver.eppoIsInExperimentA(Experiments.EXPERIMENT_SHARE_NAILS_PROFILE)
    }

    @JvmStatic
    fun navigateToOnBoardingMapSplash(activity: BaseActivity) {
        activity.navigateTo(OnBoardingMapSplashViewModel.EntryDataObject())
    }

    /**
     * Stores the fetched polls as JSON under "registration_polls" before invoking the callback, so
     * the entry is written when the next screen reads it. On error the callback gets null and this
     * code leaves the cache untouched.
     */
    private fun requestRegistrationPolls(
        viewModel: BaseViewModel<*>,
        cacheResolver: CacheResolver,
        onDataObtained: (data: List<Poll>?) -> Unit
    ) {
        viewModel.resolve(
            request = viewModel.getRequestEndpoint(PollsRequest::class.java)
                .getList(cacheResolver.getBusinessId(), "registration"),
            onSuccess = { data: PollsResponse ->
                cacheResolver.commitObjectAsJson("registration_polls", data.polls)
                onDataObtained(data.polls)
            },
            onError = { onDataObtained(null) }
        )
    }
}
