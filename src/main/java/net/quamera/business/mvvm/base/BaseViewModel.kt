/*
 * Holds the shared state and one-way event outlets that screen ViewModels use to ask their view to
 * show toasts, dialogs, pickers and other screens, and to run delayed actions. Subclasses call
 * helpers such as showErrorToast, postDelayedAction or postEvent. These push a value into a
 * LiveData, a conflated Channel or a SharedFlow that the view layer observes. The extra data is
 * read as an optional walkthrough object. The analytics screen name is computed from the entry
 * data in beforeStartExtraAction and reported by beBackToActivity, so a return before that
 * computation reports nothing. Hint UI state is kept in Compose snapshot state, so composables
 * reading it recompose when it changes.
 */
package net.quamera.business.mvvm.base

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import net.quamera.business.R
import net.quamera.business.basic.logic.viewmodels.BasicViewModel
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.data.CheckoutResult
import net.quamera.business.data.GiftCardRedeemMenuParams
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.business.blisting.BListing
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.GiftCardOrder
import net.quamera.business.mvvm.base.data.AppointmentCancelOrUpdateParams
import net.quamera.business.mvvm.base.data.BlastTemplateDetailsParams
import net.quamera.business.mvvm.base.data.ChooseOptionDialogParams
import net.quamera.business.mvvm.base.data.ConfirmParams
import net.quamera.business.mvvm.base.data.ConfirmWithImageParams
import net.quamera.business.mvvm.base.data.DatePickerParams
import net.quamera.business.mvvm.base.data.GiftCardRedeemParams
import net.quamera.business.mvvm.base.data.GiftCardTemplatesParams
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.mvvm.base.data.InputDialogParams
import net.quamera.business.mvvm.base.data.InputViewParams
import net.quamera.business.mvvm.base.data.JoinOrLeaveVenueParams
import net.quamera.business.mvvm.base.data.PhotoSwipeParams
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.data.PrivacyPolicyDetailsParams
import net.quamera.business.mvvm.base.data.ReserveTimeParams
import net.quamera.business.mvvm.base.data.ReviewParams
import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.business.mvvm.base.data.ServiceParams
import net.quamera.business.mvvm.base.data.StartAndEndDatePickerParams
import net.quamera.business.mvvm.base.data.StartAndEndTimePickerParams
import net.quamera.business.mvvm.base.data.TimePickerParams
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.mvvm.base.data.WorkingHoursDayParams
import net.quamera.business.mvvm.base.data.viewparams.NoConnectionParams
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.FirestoreResolver
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.RequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.HintScreenParams
import net.quamera.business.utils.HintsUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Generic over the screen's entry data type. resolvers and extraData are passed unchanged to
 * BasicViewModel, and the one Navigator method overridden here is navigateWithDelayTo.
 */
abstract class BaseViewModel<ENTRY_DATA_OBJECT : CommonEntryDataObject>(
    resolvers: Resolvers? = null,
    extraData: Any? = null,
) : BasicViewModel<
        ENTRY_DATA_OBJECT,
        RequestsResolver,
        ResourcesResolver,
        CacheResolver,
        AnalyticsResolver,
        LegacyResultResolver,
        LocalizationHelperResolver,
        UtilsResolver,
        ExternalToolsResolver,
        FirestoreResolver,
    >(resolvers, extraData),
    Navigator {

    /**
     * Stays null until beforeStartExtraAction runs, and also whenever getNameForScreenOpenEvent
     * returns null. While it is null, sendScreenOpenIfNeeded sends nothing.
     */
    private var segmentScreenName: SegmentScreen? = null

    /**
     * Public read, private write: only consumeExtraData assigns it, and isDuringWalkthrough treats
     * any non-null value as being inside a walkthrough.
     */
    var walkthroughNavigationObject: WalkthroughNavigationObject? = null
        private set

    override fun consumeExtraData(extraData: Any?) {
        // The safe cast turns any other type, or null, into null, so unrelated extra data means no
        // walkthrough rather than a ClassCastException.
        walkthroughNavigationObject = extraData as? WalkthroughNavigationObject
    }

    /**
     * Hint visibility is set first, then the screen name for later reporting is derived from the
     * same entry data.
     */
    override fun beforeStartExtraAction(data: ENTRY_DATA_OBJECT) {
        HintsUtils.setHintSeriesPlayVisibility(this, cacheResolver)
        segmentScreenName = getNameForScreenOpenEvent(data)
    }

    /**
     * Reports on every return, so a screen with a name that is returned to three times produces
     * three screen-open events.
     */
    override fun beBackToActivity() {
        sendScreenOpenIfNeeded()
    }

    /**
     * Override to map the entry data to an analytics screen; the default null switches off
     * screen-open reporting for the subclass.
     */
    open fun getNameForScreenOpenEvent(data: ENTRY_DATA_OBJECT): SegmentScreen? {
        return null
    }

    /**
     * Hook that returns null by default; subclasses override it to supply a hint series name.
     */
    open fun getApplicableHintSeriesInternalName(): String? {
        return null
    }

    /**
     * Hook that defaults to true; subclasses override it to return false.
     */
    open fun shouldShowHintCounter(): Boolean {
        return true
    }

    override fun navigateWithDelayTo(another: CommonEntryDataObject, delay: Int?) {
        // When delay is null, the integer resource animation_duration is used instead. The
        // navigation is not done here: it is wrapped in a lambda and posted through
        // callDelayedEvent, so it only happens once that event's observer runs it.
        postDelayedAction(delay ?: resourcesResolver.getInteger(R.integer.animation_duration)) { navigateTo(another) }
    }

    /**
     * Conflated channel: send never suspends, and an unreceived value is replaced by the next one,
     * so only the most recent target survives while the view is not collecting.
     */
    val goToNewViewEventSkipBlockTouch = Channel<CommonEntryDataObject>(Channel.CONFLATED)

    /**
     * Each LiveData field from here on carries its payload inside Event and is filled through
     * postEvent; the view observes them and performs the matching toast, dialog or navigation.
     */
    val restartMainViewEvent = MutableLiveData<Event<Unit>>()
    val showSuccessToastEvent = MutableLiveData<Event<String>>()
    val showErrorToastEvent = MutableLiveData<Event<String>>()
    val showWarningToastEvent = MutableLiveData<Event<String>>()
    /**
     * The Int is the delay and the lambda is the action; postDelayedAction and navigateWithDelayTo
     * build this pair.
     */
    val callDelayedEvent = MutableLiveData<Event<Pair<Int, () -> Unit>>>()

    val hideSoftKeyboardEvent = MutableLiveData<Event<Unit>>()

    val goToConfirmDialogEvent = MutableLiveData<Event<ConfirmParams>>()
    val goToConfirmWithImageDialogEvent = MutableLiveData<Event<ConfirmWithImageParams>>()

    val goToInputViewEvent = MutableLiveData<Event<InputViewParams>>()
    val goToInputDialogEvent = MutableLiveData<Event<InputDialogParams>>()
    val goToAppointmentCancelOrUpdateDialogEvent = MutableLiveData<Event<AppointmentCancelOrUpdateParams>>()

    @Deprecated("Use navigateTo(ChooseOptionDialogActivity.EntryDataObject) instead")
    val goToChooseOptionDialogEvent = MutableLiveData<Event<ChooseOptionDialogParams>>()

    @Deprecated("Use navigateTo(SelectorViewModel.EntryDataObject) instead")
    val goToPickerEvent = MutableLiveData<Event<PickerParams>>()
    val goToSelectMultipleServicesEvent = MutableLiveData<Event<SelectMultipleServicesParams>>()
    val goToStartAndEndDatePickerEvent = MutableLiveData<Event<StartAndEndDatePickerParams>>()
    val goToStartAndEndTimePickerEvent = MutableLiveData<Event<StartAndEndTimePickerParams>>()
    val goToMinLeadTimeWarningForLastMinuteDialogEvent = MutableLiveData<Event<TimeInterval>>()
    val goToAppointmentNoShowConfirmDialogEvent = MutableLiveData<Event<String?>>()

    val goToBlastTemplateDetailsEvent = MutableLiveData<Event<BlastTemplateDetailsParams>>()
    val goToBusinessLocationMapForVenueEvent = MutableLiveData<Event<Location>>()

    val goToNewViewByTargetTypeEvent = MutableLiveData<Event<GoToNewViewByTargetTypeParams>>()

    val goToCustomersHasTagsDuringMergeEvent = MutableLiveData<Event<ArrayList<String>?>>()

    val goToBirthDateSelectorWithOptionalYearEvent = MutableLiveData<Event<Calendar>>()

    val goToTextMessagesEvent = MutableLiveData<Event<GetSmsManagementResponse?>>()
    val goToDatePickerEvent = MutableLiveData<Event<DatePickerParams>>()
    val goToTimePickerEvent = MutableLiveData<Event<TimePickerParams>>()
    val goToApplicationSettingsEvent = MutableLiveData<Event<Unit>>()

    val goToGiftCardEvent = MutableLiveData<Event<GiftCard>>()
    val goToGiftCardWithOrderEvent = MutableLiveData<Event<GiftCardOrder>>()
    val goToGiftCardRedeemEvent = MutableLiveData<Event<GiftCardRedeemParams>>()
    /**
     * Conflated like goToNewViewEventSkipBlockTouch: a second menu request sent before the first
     * is received overwrites it.
     */
    val goToGiftCardRedeemMenuEvent = Channel<GiftCardRedeemMenuParams>(Channel.CONFLATED)
    val goToGiftCardsTemplatesEvent = MutableLiveData<Event<GiftCardTemplatesParams>>()
    val goToGiftCardsPaymentDetailsEvent = MutableLiveData<Event<String>>()

    val goToReviewEvent = MutableLiveData<Event<ReviewParams>>()
    val goToScheduleManagementEvent = MutableLiveData<Event<Unit>>()
    val goToCheckoutEvent = MutableLiveData<Event<Unit>>()
    val goToPhotoSwipeEvent = MutableLiveData<Event<PhotoSwipeParams>>()
    val goToPrivacyPolicyDetailsEvent = MutableLiveData<Event<PrivacyPolicyDetailsParams>>()
    val goToCountryNotAvailableEvent = MutableLiveData<Event<Boolean>>()
    val goToLoginWithEmail = MutableLiveData<Event<String>>()
    val goToProductionEvent = MutableLiveData<Event<Unit>>()
    val goToSplashEvent = MutableLiveData<Event<Boolean>>()

    val goToBListingClaimDialogEvent = MutableLiveData<Event<BListing>>()

    val goToBusinessLocationTypeEvent = MutableLiveData<Event<BusinessSetupPathType>>()
    val goToPhonePrefixEvent = MutableLiveData<Event<String?>>()
    val goToSelectBusinessEvent = MutableLiveData<Event<Unit>>()

    val goToWorkingHoursDayEvent = MutableLiveData<Event<WorkingHoursDayParams>>()

    val gotoCustomFormsEvent = MutableLiveData<Event<Unit>>()
    val goToSafetyRulesEvent = MutableLiveData<Event<Unit>>()

    val goToBusinessLocationEvent = MutableLiveData<Event<Unit>>()
    val goToBusinessDetailsEvent = MutableLiveData<Event<Unit>>()
    val goToAdvancedOptionsEvent = MutableLiveData<Event<Unit>>()
    val goToPosCheckout = MutableLiveData<Event<String>>()

    val goToSelectBusinessCategoryEvent = MutableLiveData<Event<Unit>>()

    val goToCustomersEvent = MutableLiveData<Event<Unit>>()
    val goToProfileEvent = MutableLiveData<Event<Unit>>()
    val goToLoyaltyProgramEvent = MutableLiveData<Event<Unit>>()
    val goToReportsEvent = MutableLiveData<Event<Unit>>()

    /**
     * Also conflated: a pending reserve-time, calendar or no-connection request is overwritten by
     * a newer one of the same kind.
     */
    val goToReserveTimeEvent = Channel<ReserveTimeParams>(Channel.CONFLATED)
    val goToOpeningCalendarEvent = Channel<Calendar>(Channel.CONFLATED)

    val goToNoConnectionEvent = Channel<NoConnectionParams>(Channel.CONFLATED)

    val logoutEvent = MutableLiveData<Event<LogoutUtils.Type>>()
    val finishCheckoutEvent = MutableLiveData<Event<CheckoutResult>>()

    /**
     * The optional callback travels with the flag so the observer can invoke it; null means there
     * is nothing to call back.
     */
    val showPopupIfNeededEvent = MutableLiveData<Event<Pair<PopupFlag, (() -> Unit)?>>>()
    val hidePopupIfNeededEvent = MutableLiveData<Event<Unit>>()

    val goToJoinOrLeaveVenueEvent = MutableLiveData<Event<JoinOrLeaveVenueParams>>()
    val goToOnboardingMapSplashEvent = MutableLiveData<Event<Unit>>()
    val goToAddressHintsEvent = MutableLiveData<Event<Boolean>>()

    val goToServiceEvent = MutableLiveData<Event<ServiceParams>>()

    /**
     * Compose snapshot state, so composables reading hintSeriesPlayVisibility recompose when it is
     * set. HintsUtils.setHintSeriesPlayVisibility receives this ViewModel during
     * beforeStartExtraAction.
     */
    private val hintSeriesPlayVisibilityState = mutableStateOf(false)
    var hintSeriesPlayVisibility: Boolean
        get() = hintSeriesPlayVisibilityState.value
        set(value) {
            hintSeriesPlayVisibilityState.value = value
        }

    /**
     * Open hook with an empty body; subclasses override it to add behaviour for the support FAB
     * click.
     */
    open fun supportFABClickedExtraAction() {
        // Do nothing by default
    }

    /**
     * Created with no replay and no extra buffer, so emit suspends until current collectors take
     * the value, and a value emitted with no collector is lost.
     */
    val pulseHintSeriesPlayFlow = MutableSharedFlow<Boolean>()

    /**
     * Null means no hint screen params. Like the visibility flag, this is Compose state, so
     * readers recompose on assignment.
     */
    private val hintScreenParamsState = mutableStateOf<HintScreenParams?>(null)
    var hintScreenParams: HintScreenParams?
        get() = hintScreenParamsState.value
        set(value) {
            hintScreenParamsState.value = value
        }

    fun showSuccessToast(message: String) {
        showSuccessToastEvent.postEvent(message)
    }

    /**
     * Resolves the string resource at call time, so the event carries text rather than the id; the
     * error and warning overloads do the same.
     */
    fun showSuccessToast(@StringRes resId: Int) {
        showSuccessToastEvent.postEvent(resourcesResolver.getString(resId))
    }

    fun showErrorToast(message: String) {
        showErrorToastEvent.postEvent(message)
    }

    fun showErrorToast(@StringRes resId: Int) {
        showErrorToastEvent.postEvent(resourcesResolver.getString(resId))
    }

    /**
     * Posts the whole response rather than a message, leaving the observer of
     * showErrorToastFromExceptionEvent to turn it into text.
     */
    fun showToastFromException(response: BaseResponse) {
        showErrorToastFromExceptionEvent.postEvent(response)
    }

    fun showWarningToast(message: String) {
        showWarningToastEvent.postEvent(message)
    }

    fun showWarningToast(@StringRes resId: Int) {
        showWarningToastEvent.postEvent(resourcesResolver.getString(resId))
    }

    /**
     * Only posts the pair and returns; nothing waits here. For example, postDelayedAction {
     * reload() } posts Pair(500, lambda), and reload runs only when the callDelayedEvent observer
     * acts on it.
     */
    fun postDelayedAction(delay: Int = 500, action: () -> Unit) {
        callDelayedEvent.postEvent(Pair(delay, action))
    }

    /**
     * The flag and the optional callback are posted together as one pair; whether a popup actually
     * appears is decided by the observer.
     */
    fun showPopupIfNeeded(flag: PopupFlag, callback: (() -> Unit)? = null) {
        showPopupIfNeededEvent.postEvent(Pair(flag, callback))
    }

    fun hidePopupIfNeeded() {
        hidePopupIfNeededEvent.postEvent()
    }

    fun logout(type: LogoutUtils.Type) {
        logoutEvent.postEvent(type)
    }

    /**
     * Lets callers push a value to any event field through this ViewModel.
     */
    fun <T> postEvent(event: MutableLiveData<Event<T>>, value: T) = event.postEvent(value)

    /**
     * Overload for events without a payload; a call with only the event argument resolves here.
     */
    fun postEvent(event: MutableLiveData<Event<Unit>>) = event.postEvent()

    /**
     * True exactly when consumeExtraData received a WalkthroughNavigationObject.
     */
    fun isDuringWalkthrough(): Boolean {
        return walkthroughNavigationObject != null
    }

    // region Hints for Screens
    fun showApplicableHintSeries(skipIfAlreadyShown: Boolean) {
        // Delegates to HintsUtils with this ViewModel, the cache resolver and the analytics
        // resolver; skipIfAlreadyShown is forwarded unchanged.
        HintsUtils.showApplicableHintSeries(this, skipIfAlreadyShown, cacheResolver, analyticsResolver)
    }
    // endregion

    // region Cache
    protected fun getBusinessId(withoutCheck: Boolean = false) = cacheResolver.getBusinessId(withoutCheck)

    /**
     * These getters forward withoutCheck unchanged to cacheResolver; the default false leaves in
     * place whatever checking the resolver performs.
     */
    protected fun getBusinessDetails(withoutCheck: Boolean = false) = cacheResolver.getBusinessDetails(withoutCheck)

    protected fun getConfig(withoutCheck: Boolean = false) = cacheResolver.getConfig(withoutCheck)

    /**
     * The feature decides its own accessibility and is given the cache resolver to read from.
     */
    protected fun isAccessible(feature: AccessLevelUtils.Feature) = feature.isAccessible(cacheResolver)
    // endregion

    // region Extensions
    fun parseCurrencyDouble(value: Double?, ): String = cacheResolver.getCurrency()?.parseDouble(value)
        ?: ""

    /**
     * The member and this extension would both compile to a JVM method named parseCurrencyDouble
     * taking a Double, so the JvmName avoids that signature clash. The extension lets callers
     * write price.parseCurrencyDouble(), and when no currency is cached the result is an empty
     * string.
     */
    @JvmName("parseCurrencyDoubleExtension")
    fun Double?.parseCurrencyDouble(): String = parseCurrencyDouble(this)

    /**
     * SharingStarted.Eagerly starts collecting at once and keeps collecting until viewModelScope
     * is cancelled, whether or not anyone observes. initialValue is exposed until the first
     * emission arrives.
     */
    @Deprecated("Use stateInViewModelScope or one of the new new extensions, which are aware of the ViewModel initialization", ReplaceWith("stateInViewModelScope(initialValue)", ))
    protected fun <T> Flow<T>.legacyStateInViewModelScope(initialValue: T): StateFlow<T> {
        val currentScope = viewModelScope
        return stateIn(
            scope = currentScope,
            started = SharingStarted.Eagerly,
            initialValue = initialValue,
        )
    }
    // endregion

    private fun sendScreenOpenIfNeeded() {
        // let skips the analytics call entirely when no screen name was set.
        segmentScreenName?.let {
            analyticsResolver.screenOpen(it)
        }
    }

    /**
     * A plain class rather than a data class, so two PopupFlag instances with the same flagName
     * are not equal; equality holds only for the same instance.
     */
    class PopupFlag(val flagName: String)
}
