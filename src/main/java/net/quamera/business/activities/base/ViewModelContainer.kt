/*
 * Turns the UI events raised by a BaseViewModel into actions on the hosting activity: toasts,
 * hiding the keyboard, opening screens and dialogs, logging out, restarting the main screen, and
 * finishing. observeBaseViewModel runs the parent's observers first and then registers one handler
 * per event, using the view model and the container's activity as receivers. Most events are
 * observed against the container's lifecycleOwner, while a few Channel-based ones are collected in
 * that owner's lifecycleScope through the private extension at the end. finishView picks the close
 * path by checking whether the implementer is a BaseActivity or a BaseFragment.
 */
package net.quamera.business.activities.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import net.quamera.business.QuameraApplication
import net.quamera.business.NavigationActivity
import net.quamera.business.activities.schedulemanagement.WorkingHoursActivity
import net.quamera.business.basic.android.BasicViewModelContainer
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.common.base.utils.mvvm.observeEvent

/**
 * The VIEW_MODEL bound to BaseViewModel<*> is what makes every event referenced below reachable
 * inside with(viewModel). finishView only handles implementers that are BaseActivity or
 * BaseFragment.
 */
interface ViewModelContainer<VIEW_MODEL : BaseViewModel<*>> : BasicViewModelContainer<VIEW_MODEL, BaseActivity, Resolvers> {

    /**
     * super is called first, so the parent's observers are registered before the ones added here.
     */
    override fun observeBaseViewModel() {
        super.observeBaseViewModel()

        // BaseViewModel observers:
        with(viewModel) {
            // The owner is read through the labelled this, so the name is not resolved against the
            // view model or activity receivers opened by the with blocks around it.
            val lifecycleOwner = this@ViewModelContainer.lifecycleOwner
            // Inside this block, this is the activity and serves as the Context for every start
            // call. Reaching the container itself needs this@ViewModelContainer.
            with(containerActivity) {
                // Navigation and finish requests come from Channels, not observed events. They are
                // collected in the lifecycle scope at the default minimum state of STARTED.
                goToNewViewEvent.launchAndCollectInLifecycleScope(action = EntryNavigationAction(this, this@ViewModelContainer))
                finishViewEvent.launchAndCollectInLifecycleScope(action = FinishViewAction(this@ViewModelContainer))
                restartMainViewEvent.observeEvent(lifecycleOwner) {
                    // Always passes the business id currently held by QuameraApplication, not one
                    // carried by the event.
                    NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(this, QuameraApplication.getBusinessId(), true)
                }
                showSuccessToastEvent.observeEvent(lifecycleOwner) { UiUtils.showSuccessToast(this, it) }
                showErrorToastEvent.observeEvent(lifecycleOwner) { UiUtils.showErrorToast(this, it) }
                showErrorToastFromExceptionEvent.observeEvent(lifecycleOwner) { UiUtils.showToastFromException(this, it) }
                showWarningToastEvent.observeEvent(lifecycleOwner) { UiUtils.showWarningToast(this, it) }
                // postDelayed() is called once, when the observer is registered, and its result
                // handles every later event. It is not called again for each event.
                callDelayedEvent.observeEvent(lifecycleOwner, this@ViewModelContainer.postDelayed())
                hideSoftKeyboardEvent.observeEvent(lifecycleOwner) { ViewUtils.hideSoftKeyboard(this) }
                goToInputViewEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.Input.startActivity(this, it.title, it.label, it.text, it.minLines, it.canBeEmpty, it.buttonText, it.showDelete, it.deleteConfirmation, it.hint, it.maxLength) }
                // Both branches pass the same seven arguments. forEmailAddress only decides which
                // InputDialog entry point is used.
                goToInputDialogEvent.observeEvent(lifecycleOwner) { if (it.forEmailAddress) NavigationUtilsOld.InputDialog.startActivityForEmailAddress(this, it.title, it.description, it.text, it.inputType, it.hint, it.confirmButtonText) else NavigationUtilsOld.InputDialog.startActivity(this, it.title, it.description, it.text, it.inputType, it.hint, it.confirmButtonText) }
                // The sixth argument is hard-coded to false for every confirm dialog and is not
                // taken from the event.
                goToConfirmDialogEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.ConfirmDialog.startActivity(this, it.title, it.description, it.confirmButtonText, it.cancelButtonText, it.redConfirm, false, it.separateCancelButtonResult) }
                goToAppointmentCancelOrUpdateDialogEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(this, it.showNotify, it.forceNotify, it.defaultNotifyCheck, it.isCancellation) }
                goToConfirmWithImageDialogEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.ConfirmWithImageDialog.startActivity(this, it.imageResId, it.title, it.description, it.confirmButtonText, it.cancelButtonText, it.changeButtonsResults, it.isConfirmRed) }
                // Options are mapped to buttons by position with getOrNull, so at most three are
                // used and any beyond the third are ignored. A missing slot gets null text and
                // style 0. For example, with two options the third button receives (null, 0).
                goToChooseOptionDialogEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.ChooseOptionDialog.startActivity(ChooseOptionDialogOldIntentBuilder(this).firstButton(it.options.getOrNull(0)?.text, it.options.getOrNull(0)?.styleId ?: 0).secondButton(it.options.getOrNull(1)?.text, it.options.getOrNull(1)?.styleId ?: 0).thirdButton(it.options.getOrNull(2)?.text, it.options.getOrNull(2)?.styleId ?: 0).title(it.optionalTitle).description(it.optionalDescription).customCancelText(it.cancelButtonCustomText).hideCancel(it.hideCancel)) }
                hidePopupIfNeededEvent.observeEvent(lifecycleOwner) { this.hidePopupIfNeeded() }
                // The choices are copied into a new ArrayList before they are handed to the
                // picker.
                goToPickerEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.Picker.startActivity(this, it.requestCode, it.title, ArrayList(it.choices), it.selectedObject, it.customTextSize, it.hint) }
                // The two hint arguments after the description are always null here.
                goToSelectMultipleServicesEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.SelectMultipleServices.startActivity(this, it.title, it.ids, it.selectAllIfEmpty, it.selectAtLeastTwo, it.isForVariants, it.showOnlyVariantsWithPrice, it.description, null, null, it.stafferId) }
                // Every field is forwarded except the tenth argument, which is always null.
                goToStartAndEndDatePickerEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.RequestStartAndEndDate.startActivity(this, it.title, it.dateStart, it.dateEnd, it.allowChoosingAnyDate, it.allowUnlimitedEndDate, it.isUnlimitedEndDateSelected, it.showDuration, it.description, null, it.minDate, it.maxDate) }
                // The argument order is max before min. Keep this order if the call is changed.
                goToStartAndEndTimePickerEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.SelectStartAndEndTime.startActivity(this, it.title, it.timeStart, it.timeEnd, it.max, it.min, it.hours, it.breakIndex) }
                goToMinLeadTimeWarningForLastMinuteDialogEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.LeadTimeWarning.startActivityForMinLeadTimeInLastMinute(this, it) }
                goToAppointmentNoShowConfirmDialogEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.AppointmentNoShowConfirmDialog.startActivity(this, it) }
                // A handler object built once with the activity is passed instead of a lambda. The
                // same pattern is used for the working hours, loyalty, venue, map splash, address
                // hints and service events further down.
                goToBlastTemplateDetailsEvent.observeEvent(lifecycleOwner, ShowBlastTemplateDetails(this))
                goToBusinessLocationMapForVenueEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.BusinessLocationMap.startActivityForVenue(this, it) }
                // Only targetType and targetId go by position. Every other field is passed by
                // name, so parameters of startByTargetType that are not named here keep their
                // defaults.
                goToNewViewByTargetTypeEvent.observeEvent(lifecycleOwner) { NavigationUtils.startByTargetType(this, it.targetType, it.targetId, targetAdditionalData = it.targetAdditionalData, notificationId = it.notificationId, walkthroughData = it.walkthroughData, posSettings = it.posSettings, profileSetupFlowType = it.profileSetupFlowType, subdomainType = it.subdomainType, sourceFrom = it.sourceFrom) }
                goToCustomersHasTagsDuringMergeEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.CustomerHashTags.startActivityForCustomersMerge(this, it) }
                goToBirthDateSelectorWithOptionalYearEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.RequestBirthday.startActivityWithOptionalYear(this, it) }
                goToTextMessagesEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.TextMessages.startActivity(this, it) }
                goToDatePickerEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.SelectDate.startActivity(this, it.title, it.selectedDate, it.minDate, it.maxDate) }
                goToTimePickerEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.SelectTime.startActivity(this, it.title, it.selectedTime, it.minTime) }
                goToApplicationSettingsEvent.observeEvent(lifecycleOwner) { PermissionUtilsOld.goToAppSettings(this) }
                logoutEvent.observeEvent(lifecycleOwner) { LogoutUtils.logout(this, it) }
                goToGiftCardsTemplatesEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.GiftCardTemplates.startActivity(this, it.purchaseMethods, it.externalPaymentDetails, it.pendingOrdersCount) }
                goToGiftCardsPaymentDetailsEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.GiftCardPaymentDetails.startActivity(this, it) }
                goToGiftCardEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.GiftCard.startActivity(this, it) }
                // Both gift card events call the same GiftCard.startActivity. The overload that
                // runs depends on the payload type of each event.
                goToGiftCardWithOrderEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.GiftCard.startActivity(this, it) }
                goToGiftCardRedeemEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.GiftCardRedeem.startActivityForCheckout(this, it.giftCard, it.toBeCharged, it.transactionId, it.transactionParams) }
                goToReviewEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.Review.startActivity(this, it.reviewId) }
                goToScheduleManagementEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.ScheduleManagement.startActivity(this) }
                // The checkout, customers, profile and reports events all reopen the main activity
                // with a ViewToShow and null. Reports uses PROFILE_WITH_STATISTICS.
                goToCheckoutEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.RequestMainActivity.startActivity(this, NavigationActivity.ViewToShow.CHECKOUT, null) }
                // The file names are copied into an ArrayList before they are passed, together
                // with the index, removable and shareable flags.
                goToPhotoSwipeEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.PhotoSwipe.startActivityForFiles(this, ArrayList(it.fileNames), it.selectedPhotoIndex, it.removable, it.shareable) }
                goToPrivacyPolicyDetailsEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.PrivacyPolicyDetails.startActivity(this, it.header, it.policy) }
                goToCountryNotAvailableEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.CountryNotAvailable.startActivity(this, it) }
                goToLoginWithEmail.observeEvent(lifecycleOwner) { NavigationUtilsOld.RequestLogin.startActivityWithEmail(this, it) }
                goToProductionEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.GoToProduction.startActivity(this) }
                // The payload goes to the history-clearing splash entry point.
                goToSplashEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.RequestSplashActivity.startActivityWithHistoryClear(this, it) }
                goToBListingClaimDialogEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.BListingClaimDialog.startActivity(this, it) }
                goToBusinessLocationTypeEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.BusinessLocationType.startActivity(this, it) }
                goToPhonePrefixEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.PhonePrefix.startActivity(this, it) }
                finishCheckoutEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.PosCheckout.finishCheckout(this, it) }
                goToSelectBusinessEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.SelectBusiness.startActivity(this) }
                gotoCustomFormsEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.CustomForms.startActivity(this) }
                goToSafetyRulesEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.SafetyRules.startActivity(this) }
                goToBusinessLocationEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.BusinessLocation.startActivity(this) }
                goToBusinessDetailsEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.BusinessDetails.startActivity(this) }
                goToAdvancedOptionsEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.AdvancedOptions.startActivity(this) }
                // The first argument is always null and the event payload is passed second.
                goToPosCheckout.observeEvent(lifecycleOwner) { NavigationUtilsOld.PosCheckout.startActivity(this, null, it) }
                goToSelectBusinessCategoryEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.SelectBusinessCategory.startActivity(this) }
                goToCustomersEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.RequestMainActivity.startActivity(this, NavigationActivity.ViewToShow.CUSTOMERS, null) }
                goToProfileEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.RequestMainActivity.startActivity(this, NavigationActivity.ViewToShow.PROFILE, null) }
                goToReportsEvent.observeEvent(lifecycleOwner) { NavigationUtilsOld.RequestMainActivity.startActivity(this, NavigationActivity.ViewToShow.PROFILE_WITH_STATISTICS, null) }
                goToWorkingHoursDayEvent.observeEvent(lifecycleOwner, ShowWorkingHoursDay(this))
                goToLoyaltyProgramEvent.observeEvent(lifecycleOwner, ShowLoyaltyProgram(this))
                goToJoinOrLeaveVenueEvent.observeEvent(lifecycleOwner, ShowJoinOrLeaveVenue(this))
                goToOnboardingMapSplashEvent.observeEvent(lifecycleOwner, ShowOnBoardingMapSplash(this))
                goToAddressHintsEvent.observeEvent(lifecycleOwner, ShowAddressHints(this))
                goToServiceEvent.observeEvent(lifecycleOwner, ShowService(this))
                // This event and the three below come from Channels, like the navigation and
                // finish events. Each uses the default STARTED minimum state.
                goToGiftCardRedeemMenuEvent.launchAndCollectInLifecycleScope(action = ShowGiftCardRedeemMenu(this))
                // Only these four fields of the payload reach ReserveTime.
                goToReserveTimeEvent.launchAndCollectInLifecycleScope { NavigationUtilsOld.ReserveTime.startActivity(this, it.reservationId, it.startTime, it.endTime, it.calendarResource) }
                goToOpeningCalendarEvent.launchAndCollectInLifecycleScope { NavigationUtilsOld.OpeningCalendar.startActivity(this, it) }
                goToNoConnectionEvent.launchAndCollectInLifecycleScope { NavigationUtilsOld.RequestNoConnection.startActivity(this, it.noInternetConnection, it.forConfig, it.errorCode) }
            }
        }
    }

    /**
     * Views shared with the next screen in a scene transition. No container names any, so screens
     * open without shared elements.
     */
    val transitionViews: List<View>?
        get() = null

    /**
     * Called when the container comes back from another screen; there are no transition views to
     * drop.
     */
    fun clearTransitionViews() = Unit

    /**
     * The when is a statement with no else branch. An implementer that is neither type does
     * nothing. A BaseActivity returns exitDataObject as its result. A BaseFragment closes through
     * its viewManager and does not use exitDataObject. BaseActivity is checked first.
     */
    fun finishView(exitDataObject: CommonExitDataObject) {
        when (this) {
            is BaseActivity -> finishWithResult(exitDataObject)
            is BaseFragment -> viewManager.onClose()
        }
    }

    /**
     * The extension launches a coroutine in the container owner's lifecycleScope, which is
     * cancelled when that lifecycle is destroyed. It then calls the same-named overload that takes
     * the channel explicitly, passing itself as the channel. Callers in this file ignore the
     * returned Job, so collection stops only when the scope is cancelled.
     */
    private fun <V> Channel<V>.launchAndCollectInLifecycleScope(minActiveState: Lifecycle.State = Lifecycle.State.STARTED, action: ((value: V) -> Unit)): Job =
        lifecycleOwner.lifecycleScope.launch { launchAndCollectInLifecycleScope(minActiveState = minActiveState, channel = this@launchAndCollectInLifecycleScope, action = action) }
}
