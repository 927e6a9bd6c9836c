/*
 * Base for dialog fragments whose parent fragment implements DialogManager. onAttach keeps the
 * hosting BaseActivity and the parent fragment, and fails fast if the parent is missing or has the
 * wrong type. It also blocks touch events on the activity and sets its orientation. onDetach
 * unblocks touches and clears the target fragment. The getters for the activity, its resources and
 * strings, and the manager therefore work only after onAttach. DialogManager is the callback
 * surface through which a dialog reports closing and results or asks its parent to open further
 * dialogs.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import net.quamera.business.BaseActivity;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfo;
import net.quamera.business.lib.data.business.CodeAndName;
import net.quamera.business.lib.data.business.CustomerSearchParams;
import net.quamera.business.lib.data.business.IdAndName;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.lib.data.business.PaddingType;
import net.quamera.business.lib.data.business.StatisticsScopeType;
import net.quamera.business.lib.data.business.StatisticsTeamPerformance;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosCommissionRate;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.data.business.pos.PosRegisterOperation;
import net.quamera.business.lib.data.business.referral.ReferralPopUp;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.NotificationsFilter;
import net.quamera.business.views.ValuePickerView;

import pl.melraro.calendar.agenda.data.AgendaMode;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and not cleared in onDetach. The getters below use it without a null check,
     * so calling them before attach throws NullPointerException.
     */
    private BaseActivity mContextActivity;
    /**
     * Non-null once onAttach returns normally, because onAttach throws whenever the parent
     * fragment is absent.
     */
    private DialogManager mDialogManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast sits outside the try, so an activity that is not a BaseActivity fails with a
        // plain ClassCastException rather than the message below.
        mContextActivity = (BaseActivity) activity;
        try {
            // The dialog must be added through a fragment's child FragmentManager. When it is
            // shown from the activity's own manager, getParentFragment returns null and the check
            // below throws.
            mDialogManager = (DialogManager) getParentFragment();
            if (mDialogManager == null) {
                // Neither catch below handles a plain RuntimeException, so this one propagates
                // from onAttach unchanged.
                throw new RuntimeException("DialogFragment must be attached to Fragment");
            }
            // Paired with the reset in onDetach. Removing either call leaves the flag stuck at
            // true, or never sets it.
            if (mContextActivity != null) {
                mContextActivity.setBlockTouchEvents(true);
            }
        } catch (ClassCastException cce) {
            throw new ClassCastException("Parent Fragment must must implement DialogManager");
        } catch (NullPointerException npe) {
            throw new RuntimeException("DialogFragment must be attached to Fragment");
        }

        // A subclass returning, say, ActivityInfo.SCREEN_ORIENTATION_SENSOR gets that orientation;
        // the default null locks portrait. The requested orientation stays in effect after detach,
        // because onDetach does not reset it.
        Integer orientation = overrideScreenOrientation();
        if (orientation != null) {
            getContextActivity().setRequestedOrientation(orientation);
        } else {
            getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Disable landscape view
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mContextActivity != null) {
            mContextActivity.setBlockTouchEvents(false);
        }
        // Drops the reference to any target fragment; -1 is only the request code passed along
        // with the null target.
        setTargetFragment(null, -1);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from super.show is printed and not rethrown. An example is the
        // IllegalStateException a FragmentManager commit raises after state has been saved. The
        // caller gets no signal, and the dialog just does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity getContextActivity() {
        return mContextActivity;
    }

    /**
     * Resolves through the attached activity, so it is usable only between onAttach and the
     * activity going away.
     */
    public String getContextString(int id) {
        return mContextActivity.getString(id);
    }

    public Resources getContextResources() {
        return mContextActivity.getResources();
    }

    public DialogManager getDialogManager() {
        return mDialogManager;
    }

    /**
     * Hook for subclasses. Returning an ActivityInfo.SCREEN_ORIENTATION_* constant requests that
     * orientation on attach; null keeps the default portrait lock.
     */
    protected Integer overrideScreenOrientation() {
        return null;
    }

    /**
     * Must be implemented by the parent fragment of every dialog built on this class, since
     * onAttach throws otherwise. Subclasses reach it through getDialogManager. The blurred and
     * transparent bases send back presses and the dialog's dismiss hook to onDialogClose instead
     * of dismissing themselves.
     */
    public interface DialogManager {

        public void onDialogClose(DialogFragment dialog);

        /**
         * Takes the same arguments as onDialogCloseWithResult but is a separate entry point, so an
         * implementation has to handle both.
         */
        public void onDialogResult(DialogFragment dialog, int resultCode, Intent extras);

        public void onDialogCloseWithResult(DialogFragment dialog, int resultCode, Intent extras);

        public BaseFragment.ViewManager getViewManager();

        /**
         * Showing and hiding are separate calls. A caller that shows the progress dialog has to
         * call onHideProgressDialog itself on every path, failures included.
         */
        public void onShowProgressDialog();

        public void onHideProgressDialog();

        public void onOpenHoursDialogRequested(String title, int requestCode, Hour open, Hour close, Day day);
        public void onOpenHoursDialogWithCustomTimeDeltaRequested(String title, int requestCode, Hour open, Hour close, Day day, int customTimeDelta);
        public void onServicePaddingTimeRequested(Hour paddingTime, PaddingType paddingType);
        public void onDurationRequested(Hour duration, String customerName);
        public void onChooseOptionDialogRequested(String title, String description, ArrayList<ChooseOptionDialogFragment.Option> options);
        public void onConfirmDialogWithClickableInformationRequested(boolean isCancelable, String title, String message, String positiveButtonTitle, String negativeButtonTitle, boolean showNegativeButton);
        /**
         * Java chooses among the onConfirmDialogRequested overloads by their trailing arguments.
         * Seven arguments ending in a boolean pick finishActivityOnConfirm, and an int or null in
         * that place can only box into the Integer requestCode version. The form taking
         * requestCode first also carries Serializable data.
         */
        public void onConfirmDialogRequested(boolean isCancelable, String title, String message, String positiveButtonTitle, String negativeButtonTitle, boolean showNegativeButton);
        public void onConfirmDialogRequested(boolean isCancelable, String title, String message, String positiveButtonTitle, String negativeButtonTitle, boolean showNegativeButton, boolean finishActivityOnConfirm);
        public void onConfirmDialogRequested(boolean isCancelable, String title, String message, String positiveButtonTitle, String negativeButtonTitle, boolean showNegativeButton, Integer requestCode);
        public void onConfirmDialogRequested(int requestCode, boolean isCancelable, String title, String message, String positiveButtonTitle,
                                             String negativeButtonTitle, boolean showNegativeButton, Serializable data);
        public void onConsentFormTypeDialogRequested();
        public void onConsentFormSignatureRequiredDialogRequested();
        public void onConsentFormWalkInWarningDialogRequested();
        public void onStatisticsRangeDialogRequested(StatisticsScopeType currentRange, Calendar startDateChoice, String title, boolean isFromPicker);
        public void onConfirmWithCheckBoxDialogRequested(boolean isCancelable, String title, @StringRes int checkBoxText, boolean checkBoxState, String positiveButtonTitle, String negativeButtonTitle);
        public void onConfirmWithSubtitleDialogRequested(boolean isCancelable, String title, String subtitle, String message, String positiveButtonTitle, String negativeButtonTitle);
        public void onStatisticsTeamPerformanceTypeDialogRequested(String title, List<StatisticsTeamPerformance> currentChoices);
        public void onHintDialogRequested(String hint);
        /**
         * With one String the argument is the hint alone; with two it is title then hint. Swapping
         * them still compiles, because both are String.
         */
        public void onHintDialogRequested(String title, String hint);
        /**
         * Passing int resource ids for title and message selects this overload, and plain strings
         * select the one below. In both, the drawable is a resource id.
         */
        public void onHintWithImageDialogRequested(@StringRes int title, @StringRes int message, @DrawableRes int drawable);
        public void onHintDialogWithNoEditingRequested(String hint);
        public void onHintWithImageDialogRequested(String title, String message, @DrawableRes int drawable);
        public void onInfoDialogRequested();
        public void onRemindPasswordDialogRequested();
        public void onStartAndEndDateDialogRequested(Calendar start, Calendar end);
        public void onStartAndEndDateWithUnlimitedEndDialogRequested(Calendar start, Calendar end, boolean isLastEndUnlimited, String title);
        public void onSelectPosRegisterDialogRequested(int requestCode);
        public void onPosProductQuantityChangeDialogRequested(Integer originalQuantity);
        public void onDateSelectionDialogRequested(String title, Calendar startDate, Calendar endDate);
        public void onDateSelectionDialogWithMinimalDateRequested(String title, Calendar startDate, Calendar endDate);
        /**
         * selectedId is boxed, so a caller can pass null, and mappedItems is any Serializable that
         * the implementation receives as given.
         */
        public void onPickerRequested(int requestCode, String title, List<ValuePickerView.ValuePickerData> data, Serializable mappedItems, Integer selectedId);
        public void onBookingCancelDialogRequested();
        public void onBookingSendNotificationAboutModifyDialogRequested();
        public void onBookingUpdateFutureDialogRequested(Date originalBookingStartDate, AppointmentRepeatingInfo repeatingInfo);
        public void onGapHoleDialogRequested(Hour startDate, Hour endDate);
        public void onProfileExistsDialogRequested(String email);
        public void onPrivacySettingsSplashDialogRequested();
        public void onPush2PayContactDialogFragment();
        public void onMaxLeadTimeWarningDialogRequested(TimeInterval maxLeadTime, boolean isTimeTooSmall);
        public void onMinLeadTimeWarningForLastMinuteDiscountDialogRequested(TimeInterval minLeadTime);
        public void onPhotoSourcePickerRequested(boolean showRemovePhotoOption);
        public void onBoostEnabledDialogRequested();
        public void onBoostCelebrationMomentDialogRequested(String resId, String extraTest);
        public void onBoostGetReviewsDialogRequested();
        public void onReferralHelpDialogRequested();
        public void onNewServiceOrCategorySelection();
        public void onNewProductOrCategorySelection();
        public void onImportWithInvitePreviewDialogRequested(MessageTemplate messageTemplate);
        public void onCodeAndNameSelectionRequested(int requestCode, String title, List<CodeAndName> data);
        public void onPortfolioPhotoShareEncouragementDialogRequested(Rect rect);
        public void onPortfolioPhotoMoreDialogRequested(Rect rect);
        public void onGoToProductionDialogRequested();
        public void onMarketplaceFinallyAvailableDialogRequested();
        public void onMarketplaceHintDialogRequested(MarketplaceHintDialogFragment.MarketplaceHint hint, @StringRes int titleRes, boolean isHeaderColored);
        public void onMarketplaceClaimStatusDialogRequested(int businessId, int promotionId, BoostClaimStatusDialogFragment.ClaimDialogType dialogType);
        public void onMarketplaceEndProfilePromotionDialogRequested(int businessId, int days, int reviewsNeeded, double giftsAllowed);
        public void onDownloadSignedConsentDialogRequested();
        public void onInfoPopupDialogRequested(Rect anchorRect, String title, String description,
                                               PopupDialogFragment.PointerVerticalPosition pointerVerticalPosition, int paddingTop, int paddingBottom, Serializable data);
        public void onMarketplaceMakingMovesDialogRequested(double amount);
        public void onReferralPopupDialogRequested(Rect anchorRect, ReferralPopUp referralData, boolean isLink);
        public void onPosInviteCustomerRequested(String customerEmail);
        public void onPosRegisterCashInOutOperationDialogRequested(PosRegisterOperation operationType, int nameRes, String name);
        public void onPosTransactionDiscountDialogRequested(int currentDiscount);
        /**
         * onEndDateDialogRequested and onStartDateDialogRequested each come in two forms, with and
         * without an anchor Rect. The start-date form without a Rect takes a limit date and a flag
         * saying whether to apply it instead.
         */
        public void onEndDateDialogRequested(Calendar currentEndDate);
        public void onEndDateDialogRequested(Calendar currentEndDate, Rect anchorRect);
        public void onStartDateDialogRequested(Calendar currentStartDate, Calendar startDateLimit, boolean useStartLimit);
        public void onStartDateDialogRequested(Calendar currentStartDate, Rect anchorRect);
        /**
         * searchParams is passed as a builder rather than a built object, so the implementation
         * receives something it can still change.
         */
        public void onCustomerFilterRequested(CustomerSearchParams.CustomerSearchParamsBuilder searchParams, Rect rect);
        public void onCalendarFilterResourceRequested(CalendarFilter filter, ArrayList<Resource> resourceList, CalendarData calendarData, Date date, Rect rect, AgendaMode agendaMode);
        public void onCalendarFilterStatusRequested(CalendarFilter currentFilter, Rect rect);
        public void onCalendarFilterCustomerRequested(CalendarFilter currentFilter, Rect rect);
        public void onNotificationsFilterStatusRequested(NotificationsFilter currentFilter, Rect rect);
        public void onPosEnableNoShowProtectionSplashDialogFragment(boolean isCancelable, Date endOfNextMonth);
        public void onBlastGDPRDialogRequested(int titleResId, int messageResId);
        public void onOnBoardingSplashDialogRequested(@StringRes int imageTitleRes, @StringRes int imageContentRes, @DrawableRes int drawableRes,
                                                      @StringRes int buttonTextRes, @StringRes int stepClass);
        public void onBirthdayDialogRequested(Calendar initDate);
        public void onBirthdayDialogWithObligatoryYearRequested(Calendar initDate);
        public void onNewEntryDialogRequested(Resource resource);
        public void onNewEntryOnlySelectionDialogRequested(boolean enableFastBooking);
        public void onImageSwipeDialogRequested(@StringRes int buttonText, String title, String[] urls, int startPosition);
        /**
         * servicesSet is a HashSet<Integer>, so any repeated service id appears only once in what
         * the implementation receives.
         */
        public void onPosCommissionChangeForMassDialogRequested(IdAndName object, PosCommissionObjectType objectType,
                String commissionRate, PosCommissionType commissionType, HashSet<Integer> servicesSet, boolean withRecalculate, PosCommissionRate value);
        public void onPosCommissionAlertDialogRequested(String objectName, PosCommissionRate value);
        public void onPosCommissionChangeDefaultForProductsDialogRequested(PosCommissionType commissionType, String defaultCommission, boolean withValidation);
        public void onPosCommissionChangeDefaultForServicesDialogRequested(PosCommissionType commissionType, String defaultCommission, boolean withValidation);
        public void onPosCommissionChangeDialogRequested(IdAndName object, String objectType, PosCommissionRate value);
        public void onPosEnableNoShowProtectionDialogFragment(boolean isChargeCancellationFeeEnabled);
        public void onStaffPermissionHintDialogRequested();
        public void onStaffAttendanceHelpDialogRequested();
    }
}
