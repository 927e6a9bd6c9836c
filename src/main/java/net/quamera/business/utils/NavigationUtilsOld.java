/*
 * Collects, screen by screen, the request codes, extra keys and static starters that build an
 * Intent and open each screen of the app, so the caller, the opened screen and the caller's
 * onActivityResult agree through shared constants rather than string literals. A starter fills the
 * extras and then takes one of three routes: plain startActivity with no result,
 * startActivityForResult with its class's REQUEST, or the private transition helpers, which add
 * scene-transition options and drop the start when the calling activity is finishing or destroyed.
 * A few starters instead pass an entry data object to NavigationUtils.start and have no request
 * code. finishWithResult and cancel close the loop from the opened screen's side. The main-screen
 * starters store an InitialStateHelper on QuameraApplication before launching, and the two restart
 * helpers relaunch the package's launcher activity.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.ApacheLicenceActivity;
import net.quamera.business.QuameraApplication;
import net.quamera.business.ConnectionLogActivity;
import net.quamera.business.ConnectionLogsActivity;
import net.quamera.business.DebugPanelActivity;
import net.quamera.business.MainActivity;
import net.quamera.business.NavigationActivity;
import net.quamera.business.NoConnectionActivity;
import net.quamera.business.ServerModificationActivity;
import net.quamera.business.SplashActivity;
import net.quamera.business.activities.AdvancedOptionsActivity;
import net.quamera.business.activities.InputActivity;
import net.quamera.business.activities.PhonePrefixActivity;
import net.quamera.business.activities.PickerActivity;
import net.quamera.business.activities.ReserveTimeActivity;
import net.quamera.business.activities.SelectDateActivity;
import net.quamera.business.activities.SelectMultipleServicesActivity;
import net.quamera.business.activities.SelectStartAndEndDateActivity;
import net.quamera.business.activities.SelectTimeActivity;
import net.quamera.business.activities.address.AddressHintsActivityOld;
import net.quamera.business.activities.address.AddressInputWithHintsActivity;
import net.quamera.business.activities.address.BusinessLocationActivityOld;
import net.quamera.business.activities.address.BusinessLocationMapActivity;
import net.quamera.business.activities.appointment.AppointmentRepeatingSettingsActivity;
import net.quamera.business.activities.appointment.AppointmentResourceCalendarPreviewActivity;
import net.quamera.business.activities.blast.BlastSelectImageActivity;
import net.quamera.business.activities.blast.BlastSelectRecipientsActivity;
import net.quamera.business.activities.blast.BlastTemplateDetailsActivity;
import net.quamera.business.activities.blast.BlastTemplateGroupActivity;
import net.quamera.business.activities.blast.ConfirmMessageBlastSendingWithSmsLimitDialogActivity;
import net.quamera.business.activities.blast.MessageBlastTemplateActivatedDialogActivity;
import net.quamera.business.activities.customers.BirthdayActivity;
import net.quamera.business.activities.customers.CustomerDiscountAndTrustedActivity;
import net.quamera.business.activities.customers.CustomerHashTagsActivity;
import net.quamera.business.activities.customers.EditCustomerActivity;
import net.quamera.business.activities.customers.PatientFileActivity;
import net.quamera.business.activities.customers.SelectBookingStatusActivity;
import net.quamera.business.activities.customers.SelectMultipleStaffersActivity;
import net.quamera.business.activities.customforms.CustomFormActivity;
import net.quamera.business.activities.customforms.CustomFormCreatorActivity;
import net.quamera.business.activities.customforms.CustomFormFieldActivity;
import net.quamera.business.activities.customforms.CustomFormSignatureActivity;
import net.quamera.business.activities.customforms.CustomFormSignatureRequiredDialogActivity;
import net.quamera.business.activities.customforms.CustomFormsActivity;
import net.quamera.business.activities.details.BusinessDetailsActivity;
import net.quamera.business.activities.details.SafetyRulesActivity;
import net.quamera.business.activities.details.SelectBusinessCategoryActivity;
import net.quamera.business.activities.dialogs.AppointmentActionOptionsDialogActivity;
import net.quamera.business.activities.dialogs.AppointmentAddCustomerDetailsDialogActivity;
import net.quamera.business.activities.dialogs.AppointmentCancelOrUpdateDialogActivity;
import net.quamera.business.activities.dialogs.AppointmentNoShowConfirmDialogActivity;
import net.quamera.business.activities.dialogs.AppointmentRedoLastDialogActivity;
import net.quamera.business.activities.dialogs.ChooseOptionOverlayDialogActivity;
import net.quamera.business.activities.dialogs.GoToProductionDialogActivity;
import net.quamera.business.activities.dialogs.InputDialogActivity;
import net.quamera.business.activities.giftcards.GiftCardActivity;
import net.quamera.business.activities.giftcards.GiftCardRedeemMenuActivity;
import net.quamera.business.activities.giftcards.GiftCardScanActivity;
import net.quamera.business.activities.giftcards.GiftCardTemplateActivityOld;
import net.quamera.business.activities.giftcards.GiftCardsPaymentDetailsActivity;
import net.quamera.business.activities.giftcards.GiftCardsRedeemActivity;
import net.quamera.business.activities.giftcards.GiftCardsTemplatesActivity;
import net.quamera.business.activities.images.PhotoSwipeActivity;
import net.quamera.business.activities.login.ForgotPasswordActivityOld;
import net.quamera.business.activities.login.LoginPasswordActivity;
import net.quamera.business.activities.onboarding.BListingClaimDialogActivity;
import net.quamera.business.activities.onboarding.CountryNotAvailableActivity;
import net.quamera.business.activities.onboarding.OnBoardingSelectNotAvailableCountryActivity;
import net.quamera.business.activities.payments.RestrictedAccessActivity;
import net.quamera.business.activities.personalsettings.SelectBusinessActivity;
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity;
import net.quamera.business.activities.privacy.PrivacyPolicyDetailsActivity;
import net.quamera.business.activities.promotions.LeadTimeWarningDialogActivity;
import net.quamera.business.activities.reviews.ReviewActivity;
import net.quamera.business.activities.schedulemanagement.OpeningCalendarActivity;
import net.quamera.business.activities.schedulemanagement.ScheduleManagementActivity;
import net.quamera.business.activities.schedulemanagement.ShiftsForGivenDayActivity;
import net.quamera.business.activities.schedulemanagement.WorkingHoursDayActivity;
import net.quamera.business.activities.selectstartandendtime.SelectStartAndEndTimeActivityOld;
import net.quamera.business.activities.services.ServiceActivity;
import net.quamera.business.activities.services.ServiceColorActivity;
import net.quamera.business.activities.services.ServiceGapHoleActivity;
import net.quamera.business.activities.services.ServicePaddingTimeActivity;
import net.quamera.business.activities.services.ServiceSettingsActivity;
import net.quamera.business.activities.services.ServiceVariantActivity;
import net.quamera.business.activities.subscription.TextMessagesActivity;
import net.quamera.business.activities.traveling.TravelingFeeInputActivity;
import net.quamera.business.activities.venue.JoinOrLeaveVenueActivityOld;
import net.quamera.business.data.CheckoutResult;
import net.quamera.business.data.InitialStateHelper;
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder;
import net.quamera.business.lib.connection.ServerSpecification;
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.lib.data.business.HoursWithDay;
import net.quamera.business.lib.data.business.PaddingType;
import net.quamera.business.lib.data.business.PublishPhotoImageType;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ServiceParams;
import net.quamera.business.lib.data.business.SimpleImage;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.appointment.AppointmentParams;
import net.quamera.business.lib.data.business.appointment.BookingStatus;
import net.quamera.business.lib.data.business.appointment.RepeatingBookingDates;
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients;
import net.quamera.business.lib.data.business.blisting.BListing;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.customers.CustomerParams;
import net.quamera.business.lib.data.business.customforms.CustomFormFieldType;
import net.quamera.business.lib.data.business.customforms.CustomFormTemplate;
import net.quamera.business.lib.data.business.giftcards.GiftCardOrder;
import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods;
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.data.business.pos.PosTransactionParams;
import net.quamera.business.lib.data.business.schedule.BusinessTimeSchedule;
import net.quamera.business.lib.data.business.schedule.ResourceSchedule;
import net.quamera.business.lib.data.business.schedule.TimeOffReason;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.business.venue.BaseRentingVenue;
import net.quamera.business.lib.data.business.venue.RentingVenue;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel;
import net.quamera.business.tablet.TabletWebViewActivity;
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource;
import net.quamera.business.utils.extensions.IntentUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.common.base.navigation.BaseEntryDataObject;
import net.quamera.business.activities.dialogs.ConfirmDialogActivityOld;
import net.quamera.business.activities.dialogs.ConfirmRemovingDialogActivity;
import net.quamera.business.activities.dialogs.ConfirmWithImageDialogActivity;
import net.quamera.business.activities.dialogs.HintDialogOldActivity;
import net.quamera.business.activities.appointment.AppointmentAddCustomerActivity;
import net.quamera.business.activities.changepackage.BusinessPackageChangedActivity;
import net.quamera.business.activities.changepackage.BusinessPackageDowngradeConfirmActivity;
import net.quamera.business.activities.services.DurationActivityOld;
import net.quamera.business.activities.FeedbackActivity;
import net.quamera.business.activities.blast.BlastTemplatesActivateActivity;
import net.quamera.business.activities.NotificationsActivityOld;
import net.quamera.business.activities.NotificationsFilterActivityOld;
import net.quamera.business.activities.onboarding.OnBoardingFinishedProActivity;
import net.quamera.business.activities.onboarding.OnBoardingPasswordActivity;
import net.quamera.business.activities.onboarding.OnBoardingSelectCountryActivity;
import net.quamera.business.activities.onboarding.OnBoardingSplashActivity;
import net.quamera.business.activities.pos.PosCancellationPolicyActivityOld;
import net.quamera.business.activities.pos.PosNoShowProtectionSettingsActivity;
import net.quamera.business.activities.pos.PosTrustedClientsSettingsActivityOld;
import net.quamera.business.activities.privacy.PrivacyInspectorActivity;
import net.quamera.business.activities.privacy.PrivacyRightsActivity;
import net.quamera.business.activities.privacy.PrivacySingleAgreementActivity;
import net.quamera.business.activities.promotions.PromotionEnabledDialogActivity;
import net.quamera.business.activities.traveling.TravelingFeeActivityOld;
import net.quamera.business.activities.schedulemanagement.WorkingHoursActivityOld;
import net.quamera.business.activities.kyc.KycBankAccountActivity;
import net.quamera.business.activities.kyc.KycBusinessDetailsActivity;
import net.quamera.business.activities.kyc.KycDocumentUploadIntroActivity;
import net.quamera.business.activities.kyc.KycIdPhotoActivity;
import net.quamera.business.activities.kyc.KycIdVerificationPickerActivity;
import net.quamera.business.activities.kyc.KycPersonalDetailsActivity;
import net.quamera.business.activities.kyc.KycShareholdersActivity;
import net.quamera.business.mvvm.address.BusinessLocationTypeViewModel;
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel;
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel;
import net.quamera.business.mvvm.pos.PosSettingsReceiptFooterViewModel;
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel;
import net.quamera.business.mvvm.staffers.StafferAccessLevelViewModel;
import net.quamera.business.data.BusinessSetupPathType;
import net.quamera.business.lib.data.business.BusinessPackage;
import net.quamera.business.lib.data.business.notifications.NotificationStatus;
import net.quamera.business.lib.data.business.notifications.NotificationIcon;
import net.quamera.business.lib.data.business.FormattedPrice;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails;
import net.quamera.business.lib.data.business.kyc.ClientType;
import net.quamera.business.lib.data.business.kyc.KycAccountHolder;
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree;
import net.quamera.business.lib.data.business.kyc.DocumentType;
import net.quamera.business.activities.base.BaseActivity;

/**
 * Serves only as a namespace: the private constructor blocks instances, and each nested class
 * holds one screen's codes, keys and starters. onActivityResult tells screens apart by request
 * code number alone, so a new REQUEST needs a value not used by another class here. The platform
 * result codes are RESULT_OK (-1) and RESULT_CANCELED (0), which is why the custom RESULT_ values
 * in this class start at 1, the value of Activity.RESULT_FIRST_USER.
 */
public final class NavigationUtilsOld
{
	public static final String DATA_CLEAR_HISTORY = "clear_history";
	public static final String POS_SETTINGS = "pos_settings";

	/**
	 * Never called: being private, only this class could call it, and no method here does.
	 */
	private NavigationUtilsOld()
	{

	}

	/**
	 * When activity is created with startActivityForResult, it can mark result as canceled or with
	 * additional data.
	 * @param activity Activity to return from.
	 * @param resultCode Code to return: ok or cancel
	 * @param data Data to send back
	 */
	public static void finishWithResult(final @NonNull Activity activity, final int resultCode, final @Nullable Intent data)
	{
		// runOnUiThread runs the block at once when already on the main thread and posts it
		// otherwise, so background or network callbacks may call this method directly; the three
		// steps always run together and in this order.
		activity.runOnUiThread(() -> {
			// The keyboard is hidden while this activity's window is still in place, before
			// finishing starts.
			ViewUtils.hideSoftKeyboard(activity);
			// The result has to be set before finishing; it is handed to the caller's
			// onActivityResult, together with the caller's request code, once this activity
			// finishes. A null data intent reaches the caller as null.
			activity.setResult(resultCode, data);
			// finishAfterTransition reverses the scene transition if one opened this screen, as
			// the two helpers below do, and otherwise behaves like finish().
			activity.finishAfterTransition();
		});
	}

	/**
	 * Finish activity with canceled result code.
	 */
	public static void cancel(final Activity activity)
	{
		// RESULT_CANCELED with null data is also what a caller receives when the user leaves with
		// the back key, so the caller cannot tell the two cases apart.
		finishWithResult(activity, Activity.RESULT_CANCELED, null);
	}

	/**
	 * In order to make navigation more appealing, transitions between activities have been added.
	 * Used for activities which don't have any shared view.
	 * @param activity Source activity
	 * @param intent Destination intent
	 * @param requestCode Request code
	 */
	private static void startActivityWithTransition(final @NonNull Activity activity,
		final @NonNull Intent intent, final int requestCode)
	{
		// A start from an activity that is finishing or destroyed is dropped with no error and no
		// onActivityResult, so a flow that waits on the request code must not be started during
		// teardown.
		if (activity.isDestroyed() || activity.isFinishing())
		{
			return;
		}

		// Any exception while building the options or starting falls through to a start without
		// options; if that second start throws as well, for example ActivityNotFoundException, the
		// exception reaches the caller.
		try
		{
			// No shared elements are given, so only the window enter and exit transitions of the
			// two activities run.
			Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle();
			// The options bundle only affects the animation; the request code still identifies the
			// result, and a negative code would mean no result is delivered at all.
			activity.startActivityForResult(intent, requestCode, bundle);
		} catch (Exception e)
		{
			// fall back to starting without transition
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * In order to make navigation more appealing, transitions between activities have been added.
	 * Used for activities which have a shared view.
	 * @param activity Source activity
	 * @param intent Destination intent
	 * @param requestCode Request code
	 * @param sharedView Shared view
	 */
	private static void startActivityWithTransitionAndSharedView(final @NonNull Activity activity,
		final @NonNull Intent intent, final int requestCode, @NonNull final View sharedView)
	{
		// Same teardown guard as startActivityWithTransition: nothing starts and nothing is
		// reported.
		if (activity.isDestroyed() || activity.isFinishing())
		{
			return;
		}

		try
		{
			// The shared view is paired with its own transition name; the destination layout must
			// give its matching view the same name for the element to animate from one screen into
			// the other.
			Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
				sharedView, ViewCompat.getTransitionName(sharedView)).toBundle();
			activity.startActivityForResult(intent, requestCode, bundle);
		} catch (Exception e)
		{
			// fall back to starting without transition
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Destroy and restart the app
	 * @param context: context from the activity
	 */
	public static void RequestRestart(final Context context)
	{
		// The launch intent is looked up through the application context, so the result does not
		// depend on which activity called.
		Context appContext = context.getApplicationContext();
		// Asks the package manager for the intent the home screen uses to open this package, i.e.
		// the launcher activity.
		Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		// NEW_TASK together with CLEAR_TASK removes every activity of the existing task before the
		// launcher activity starts as its new root, so back cannot return to an old screen; unlike
		// RequestHardRestart the process keeps running and static state survives.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The start goes through the passed context; with NEW_TASK set this also works from a
		// context that is not an activity.
		context.startActivity(launchIntent);
	}

	/**
	 * Recreate App from the starting Activity.
	 *
	 * @param context: context from the activity
	 */
	public static void RequestHardRestart(final Context context)
	{
		PackageManager pm = context.getPackageManager();
		Intent mIntent = pm.getLaunchIntentForPackage(context.getPackageName());
		// Only the component name is kept; makeRestartActivityTask builds a new intent for it that
		// becomes the root of a fresh task, clearing any existing one.
		ComponentName mainActivityName = mIntent.getComponent();
		Intent restartIntent = Intent.makeRestartActivityTask(mainActivityName);
		// The start request is handed to the system before the process ends, so the launcher
		// activity comes up in a new process.
		context.startActivity(restartIntent);
		// System.exit(0) ends this process at once, so all static and singleton state is rebuilt
		// from scratch on relaunch; no code after a call to this method runs.
		System.exit(0);
	}

	/**
	 * Google In-app update request code
	 */
	public static class GoogleInAppUpdate
	{
		/**
		 * Three separate codes let onActivityResult tell which in-app update case a result belongs
		 * to: 249 immediate, 250 flexible and 251 installing.
		 */
		public static final int REQUEST_IMMEDIATE = 249;
		public static final int REQUEST_FLEXIBLE = 250;
		public static final int REQUEST_INSTALLING = 251;
	}

	public static class LoyaltyProgram
	{
		/**
		 * A bare request code: nothing in this class starts the card status picker, and the result
		 * handler only compares requestCode with 248.
		 */
		public static final int REQUEST_CARD_STATUS_PICKER = 248;
	}

	public static class PosSettingsDefaultTip
	{
		/**
		 * Request code only; whoever opens the default tip screen passes 246 and matches it when
		 * the result comes back.
		 */
		public static final int REQUEST = 246;
	}

	public static class VariantsPerStaffer
	{
		/**
		 * Request code only; no extras or starter are defined for the variants-per-staffer type
		 * pick.
		 */
		public static final int REQUEST_VARIANTS_PER_STAFFER_TYPE = 245;
	}

	public static class ComboService
	{
		public static final int REQUEST_PRICE_TYPE = 244;
	}

	public static class AddOn
	{
		/**
		 * AddOn's three picker codes 241, 242 and 243 differ from ComboService's 244, although
		 * AddOn.REQUEST_PRICE_TYPE and ComboService.REQUEST_PRICE_TYPE share a name, so code has
		 * to qualify them by class.
		 */
		public static final int REQUEST_TAX_RATE = 243;
		public static final int REQUEST_PRICE_TYPE = 242;
		public static final int REQUEST_MAX_QUANTITY = 241;
	}

	/**
	 * Set of request and response codes related with ConfirmMessageBlastSendingWithSmsLimitDialogActivity.
	 */
	public static final class ConfirmMessageBlastSendingWithSmsLimitDialog
	{
		/**
		 * The SMS-limit confirmation is a dialog-style screen; its one input is the limit value,
		 * and its answer comes back under 239.
		 */
		public static final int REQUEST = 239;
		/*data*/
		public static final String DATA_SMS_LIMIT_REACHED = "sms_limit_reached";

		public static void startActivity(final @NonNull Activity activity, final int smsLimitReached)
		{
			Intent intent = new Intent(activity, ConfirmMessageBlastSendingWithSmsLimitDialogActivity.class);
			// Written with putExtra(String, int), so it is stored as an int; a reader that asks
			// for another type gets its default value instead.
			intent.putExtra(DATA_SMS_LIMIT_REACHED, smsLimitReached);
			// Goes through the transition helper, so nothing opens if the caller is already
			// finishing.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with ShiftsForGivenDayActivity.
	 */
	public static class ShiftsForGivenDay
	{
		/**
		 * The day's shift list needs all three extras, each annotated non-null, and answers under
		 * 237.
		 */
		public static final int REQUEST = 237;
		public static final String DATA_SHIFT = "shift";
		public static final String DATA_TIME_OFF_REASONS = "reasons";
		/**
		 * date which shifts refer to
		 */
		public static final String DATA_DAY = "day";

		public static void startActivity(final @NonNull Activity activity,
										 @NonNull final ArrayList<ResourceSchedule> shifts,
										 @NonNull final Date day,
										 @NonNull final ArrayList<TimeOffReason> timeOffReasons)
		{
			Intent intent = new Intent(activity, ShiftsForGivenDayActivity.class);
			// The lists are ArrayLists, so they go through the Serializable overload of putExtra;
			// each element must then be Serializable too, or writing the extras fails when the
			// start is sent.
			intent.putExtra(DATA_SHIFT, shifts);
			intent.putExtra(DATA_TIME_OFF_REASONS, timeOffReasons);
			// The Date is written as a Serializable and read back under DATA_DAY, the day the
			// shifts belong to.
			intent.putExtra(DATA_DAY, day);

			// Plain start for result, so unlike the helper-based starters there is no guard for a
			// finishing caller.
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Starts ScheduleManagementActivity.
	 */
	public static class ScheduleManagement
	{
		public static void startActivity(final @NonNull Activity activity)
		{
			// Started without a request code, so the caller gets no onActivityResult from the
			// schedule screen.
			activity.startActivity(new Intent(activity, ScheduleManagementActivity.class));
		}
	}

	/**
	 * Set of request and response codes related with AppointmentRedoLastDialogActivity.
	 */
	public static final class AppointmentRedoLastDialog
	{
		/**
		 * Besides RESULT_OK and RESULT_CANCELED this dialog's codes include
		 * RESULT_CHOOSE_MANUALLY, whose value 1 equals Activity.RESULT_FIRST_USER and so stays
		 * apart from -1 and 0.
		 */
		public static final int REQUEST = 235;
		/**
		 * Response code: choose resource manually.
		 */
		public static final int RESULT_CHOOSE_MANUALLY = 1;
		/*data*/
		public static final String DATA_APPOINTMENT = "appointment";

		public static void startActivity(@NonNull final Activity activity, @NonNull final AppointmentDetails appointment)
		{
			Intent intent = new Intent(activity, AppointmentRedoLastDialogActivity.class);
			intent.putExtra(DATA_APPOINTMENT, appointment);
			// Opened as a dialog through the transition helper with the appointment to redo as its
			// only extra.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with TabletWebViewActivity.
	 */
	public static final class TabletWebView
	{
		public static void startActivity(final @NonNull Activity activity, @NonNull final Uri url)
		{
			Intent intent = new Intent(activity, TabletWebViewActivity.class);
			IntentUtils.clearHistory(intent);
			// The URL travels as the intent's data rather than as an extra, so the web view screen
			// reads it with getData().
			intent.setData(url);
			// Started without a request code: nothing comes back to the caller, and clearHistory
			// from IntentUtils has already been applied to the intent above.
			activity.startActivity(intent);
		}
	}

	/**
	 * Set of request and response codes related with SelectTimeActivity.
	 */
	public static final class SelectTime
	{
		public static final int REQUEST = 232;
		/*data*/
		public static final String DATA_TITLE = "title";
		/**
		 * The key text reads "selected_calendar" although the constant says time; the same text is
		 * SelectDate.DATA_SELECTED_CALENDAR, and "min_calendar" also matches
		 * SelectDate.DATA_MIN_CALENDAR, so the two screens share key texts.
		 */
		public static final String DATA_SELECTED_TIME = "selected_calendar";
		public static final String DATA_MIN_TIME = "min_calendar";

		public static void startActivity(final @NonNull Activity activity, @NonNull final String title, @NonNull final Calendar selectedCalendar, @Nullable final Calendar minCalendar)
		{
			final Intent selectTimeIntent = new Intent(activity, SelectTimeActivity.class);
			selectTimeIntent.putExtra(NavigationUtilsOld.SelectTime.DATA_TITLE, title);
			selectTimeIntent.putExtra(NavigationUtilsOld.SelectTime.DATA_SELECTED_TIME, selectedCalendar);
			// minCalendar may be null; a null Calendar is stored as a null Serializable and reads
			// back as null.
			selectTimeIntent.putExtra(NavigationUtilsOld.SelectTime.DATA_MIN_TIME, minCalendar);
			// The fully qualified constant names point at the same fields as the short names the
			// other starters use.
			activity.startActivityForResult(selectTimeIntent, NavigationUtilsOld.SelectTime.REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with BListingClaimDialogActivity.
	 */
	public static final class BListingClaimDialog
	{
		/**
		 * The claim dialog receives one BListing under DATA_B_LISTING and answers under 223.
		 */
		public static final int REQUEST = 223;
		/*data*/
		public static final String DATA_B_LISTING = "b_listing";

		public static void startActivity(final @NonNull Activity activity, @NonNull BListing bListing)
		{
			Intent intent = new Intent(activity, BListingClaimDialogActivity.class);
			intent.putExtra(DATA_B_LISTING, bListing);
			// Dialog-style screen, so it is opened with the transition helper and skipped while
			// the caller is finishing.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with MessageBlastTemplateActivatedDialogActivity.
	 */
	public static final class MessageBlastTemplateActivatedDialog
	{
		/**
		 * The activation dialog gets the number of free SMS left and the cost per message, and
		 * answers under 222.
		 */
		public static final int REQUEST = 222;
		/*data*/
		public static final String DATA_FREE_SMS_AVAILABLE = "free_sms_available";
		public static final String DATA_SMS_COST = "sms_cost";

		public static void startActivity(final @NonNull Activity activity, final int freeSmsAvailable, final double smsCost)
		{
			Intent intent = new Intent(activity, MessageBlastTemplateActivatedDialogActivity.class);
			// freeSmsAvailable is an int extra and smsCost a double extra; each must be read with
			// the getter of its own type, or the default comes back.
			intent.putExtra(DATA_FREE_SMS_AVAILABLE, freeSmsAvailable);
			intent.putExtra(DATA_SMS_COST, smsCost);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static class ReviewsOrdering
	{
		/**
		 * Request code only; no starter or extras for reviews ordering are defined here.
		 */
		public static final int REQUEST = 220;
	}

	/**
	 * Set of request and response codes related with BusinessLocationActivityOld.
	 */
	public static final class BusinessLocation
	{
		/**
		 * The location screen gets no extras and answers under 215.
		 */
		public static final int REQUEST = 215;

		public static void startActivity(final @NonNull Activity activity)
		{
			activity.startActivityForResult(new Intent(activity, BusinessLocationActivityOld.class), REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with OnBoardingSelectNotAvailableCountryActivity.
	 */
	public static final class OnBoardingSelectNotAvailableCountry
	{
		/**
		 * The starter sends no extras, and DATA_SELECTED_COUNTRY is not written by any starter in
		 * this class.
		 */
		public static final int REQUEST = 212;
		/**
		 * data
		 */
		public static final String DATA_SELECTED_COUNTRY = "selected_country";

		public static void startActivity(final @NonNull Activity activity)
		{
			activity.startActivityForResult(new Intent(activity, OnBoardingSelectNotAvailableCountryActivity.class), REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with JoinOrLeaveVenueActivityOld.
	 */
	public static final class JoinOrLeaveVenue
	{
		/**
		 * Both starters share 210, so the result code alone does not say which of the two opened
		 * the screen.
		 */
		public static final int REQUEST = 210;
		/**
		 * data
		 */
		public static final String DATA_VENUE = "venue";
		/**
		 * data
		 */
		public static final String DATA_SEARCH_VENUE = "search_venue";
		/**
		 * data
		 */
		public static final String DATA_DURING_SETUP = "during_setup";

		public static void startActivity(final @NonNull Activity activity, @NonNull RentingVenue venue, boolean duringSetup)
		{
			Intent intent = new Intent(activity, JoinOrLeaveVenueActivityOld.class);
			// Exactly one of DATA_VENUE and DATA_SEARCH_VENUE is set per start, so the screen can
			// tell by which key is present whether it got a RentingVenue or a BaseRentingVenue.
			intent.putExtra(DATA_VENUE, venue);
			// duringSetup is a primitive boolean extra, written by both starters.
			intent.putExtra(DATA_DURING_SETUP, duringSetup);
			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivityWithSearchVenue(final @NonNull Activity activity, @NonNull BaseRentingVenue searchVenue, boolean duringSetup)
		{
			Intent intent = new Intent(activity, JoinOrLeaveVenueActivityOld.class);
			// The search-result venue goes under its own key; DATA_VENUE stays absent here.
			intent.putExtra(DATA_SEARCH_VENUE, searchVenue);
			intent.putExtra(DATA_DURING_SETUP, duringSetup);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Request code only, with no starter or extras for the subscription picker.
	 */
	public static class SubscriptionSelectionPicker
	{
		public static final int REQUEST = 207;
	}

	/**
	 * Set of request and response codes related with GiftCardRedeemMenuActivity.
	 */
	public static class GiftCardRedeemMenu
	{
		public static final int REQUEST = 203;
		public static final String DATA_TRANSACTION_ID = "transaction_id";
		public static final String DATA_PARAMS_BUILDER = "builder";
		/**
		 * The amount key text is "total" here but "to_be_charged" in GiftCardScan and
		 * GiftCardRedeem, so each screen has to read through its own class's constant.
		 */
		public static final String DATA_TO_BE_CHARGED = "total";

		public static void startActivity(final @NonNull Activity activity,
										 final Integer transactionId,
										 final PosTransactionParams builder,
										 final Double toBeCharged)
		{
			Intent intent = new Intent(activity, GiftCardRedeemMenuActivity.class);
			// transactionId is an Integer, so putExtra takes the Serializable overload and a null
			// id is stored as null instead of failing on unboxing; the boxed Double amount behaves
			// the same way.
			intent.putExtra(DATA_TRANSACTION_ID, transactionId);
			intent.putExtra(DATA_PARAMS_BUILDER, builder);
			intent.putExtra(DATA_TO_BE_CHARGED, toBeCharged);
			// Plain start for result under 203; no transition and no guard for a finishing caller.
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with GiftCardScanActivity.
	 */
	public static class GiftCardScan
	{
		public static final int REQUEST = 202;
		public static final String DATA_TRANSACTION_ID = "transaction_id";
		public static final String DATA_PARAMS_BUILDER = "builder";
		public static final String DATA_TO_BE_CHARGED = "to_be_charged";

		public static void startActivity(final @NonNull Activity activity,
										 final Integer transactionId,
										 final PosTransactionParams builder,
										 final double toBeCharged)
		{
			Intent intent = new Intent(activity, GiftCardScanActivity.class);
			intent.putExtra(DATA_TRANSACTION_ID, transactionId);
			intent.putExtra(DATA_PARAMS_BUILDER, builder);
			// toBeCharged is a primitive double here, so it is written as a double extra and
			// cannot be null, while transactionId stays boxed and may be.
			intent.putExtra(DATA_TO_BE_CHARGED, toBeCharged);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static class BoostDetailsDatePicker
	{
		/**
		 * Request code only, for the boost details date pick.
		 */
		public static final int REQUEST = 199;
	}

	/**
	 * Set of request and response codes related with RestrictedAccessActivity.
	 */
	public static class RestrictedAccess
	{
		/**
		 * Both features open the same screen under 198, so a result handler that needs to know
		 * which feature was asked about has to remember it itself.
		 */
		public static final int REQUEST = 198;
		public static final String DATA_FEATURE = "feature";

		/**
		 * Start RestrictedAccess activity for PayByApp feature.
		 */
		public static void startActivityForPBA(@NonNull final Activity activity)
		{
			// The shorthand maps to RestrictedAccessActivity.Feature.MobilePayments; the Stripe
			// starter below maps to Feature.Stripe the same way.
			startActivity(activity, RestrictedAccessActivity.Feature.MobilePayments);
		}

		/**
		 * Start RestrictedAccess activity for Stripe feature.
		 */
		public static void startActivityForStripe(@NonNull final Activity activity)
		{
			startActivity(activity, RestrictedAccessActivity.Feature.Stripe);
		}

		public static void startActivity(@NonNull final Activity activity, RestrictedAccessActivity.Feature feature)
		{
			Intent intent = new Intent(activity, RestrictedAccessActivity.class);
			// The feature enum constant is written as a Serializable extra; a null feature passed
			// to this public overload is stored as null.
			intent.putExtra(DATA_FEATURE, feature);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with TravelingFeeInputActivity.
	 */
	public static final class TravelingFeeInput
	{
		/**
		 * The traveling fee input answers under 193; its starter fills three of the four keys and
		 * leaves DATA_TRAVELING_PARAMS unwritten.
		 */
		public static final int REQUEST = 193;
		/**
		 * Data
		 */
		public static final String DATA_TRAVELING_PARAMS = "traveling_params";
		/**
		 * Data
		 */
		public static final String DATA_APPOINTMENT_DETAILS = "appointment_details";
		/**
		 * Data
		 */
		public static final String DATA_CUSTOMER_DETAILED = "customer_detailed";
		/**
		 * Data
		 */
		public static final String DATA_SAVE_APPOINTMENT = "save_appointment";

		public static void startActivity(final @NonNull Activity activity,
										 final AppointmentDetails appointmentDetails,
										 final CustomerDetailed customerDetailed,
										 boolean saveAppointment)
		{
			Intent intent = new Intent(activity, TravelingFeeInputActivity.class);
			intent.putExtra(DATA_APPOINTMENT_DETAILS, appointmentDetails);
			intent.putExtra(DATA_CUSTOMER_DETAILED, customerDetailed);
			// saveAppointment is a primitive boolean extra; appointmentDetails and
			// customerDetailed may be null and are then stored as null.
			intent.putExtra(DATA_SAVE_APPOINTMENT, saveAppointment);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with InputDialogActivity.
	 */
	public static final class InputDialog
	{
		/**
		 * All three starters end in the nine-argument version, which writes every key and opens
		 * the dialog under 182.
		 */
		public static final int REQUEST = 182;
		/*data*/
		public static final String DATA_TITLE = "title";
		public static final String DATA_DESCRIPTION = "description";
		public static final String DATA_TEXT = "text";
		public static final String DATA_INPUT_TYPE = "input_type";
		public static final String DATA_HINT = "hint";
		public static final String DATA_CONFIRM_BUTTON = "confirm_button";
		public static final String DATA_CANCEL_BUTTON = "cancel_button";
		public static final String DATA_IS_FOR_EMAIL = "is_for_email";

		public static void startActivityForEmailAddress(final @NonNull Activity activity,
														final String title,
														final String description,
														final String text,
														final int inputType,
														final String hint,
														final String confirmButtonText)
		{

			// Email variant: no cancel text (null) and isForEmail true.
			startActivity(activity, title, description, text, inputType, hint, confirmButtonText, null, true);
		}

		public static void startActivity(final @NonNull Activity activity,
										 final String title,
										 final String description,
										 final String text,
										 final int inputType,
										 final String hint,
										 final String confirmButtonText)
		{

			// Same arguments as the email variant but isForEmail false; the cancel text is still
			// null.
			startActivity(activity, title, description, text, inputType, hint, confirmButtonText, null, false);
		}

		public static void startActivity(final @NonNull Activity activity,
										 final String title,
										 final String description,
										 final String text,
										 final int inputType,
										 final String hint,
										 final String confirmButtonText,
										 final String cancelButtonText,
										 boolean isForEmail)
		{
			// Every key is written even when its value is null, so the dialog finds each key
			// present; getStringExtra returns null either way.
			Intent intent = new Intent(activity, InputDialogActivity.class);
			intent.putExtra(InputDialog.DATA_TITLE, title);
			intent.putExtra(InputDialog.DATA_DESCRIPTION, description);
			intent.putExtra(InputDialog.DATA_TEXT, text);
			// inputType is written as a primitive int, always present.
			intent.putExtra(InputDialog.DATA_INPUT_TYPE, inputType);
			intent.putExtra(InputDialog.DATA_HINT, hint);
			intent.putExtra(InputDialog.DATA_CONFIRM_BUTTON, confirmButtonText);
			intent.putExtra(InputDialog.DATA_CANCEL_BUTTON, cancelButtonText);
			intent.putExtra(InputDialog.DATA_IS_FOR_EMAIL, isForEmail);

			// Opened with the transition helper, so the dialog does not appear while the caller is
			// finishing.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with ServiceColorActivity.
	 */
	public static class ServiceColor
	{
		public static final int REQUEST = 176;
		public static final String DATA_COLOR = "color";

		public static void startActivity(final @NonNull Activity activity, final Integer color)
		{
			final Intent intent = new Intent(activity, ServiceColorActivity.class);
			// color is an Integer, so a null color is stored as null instead of being unboxed.
			intent.putExtra(DATA_COLOR, color);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with ServiceSettingsActivity.
	 */
	public static class ServiceSettings
	{
		/**
		 * The settings screen receives the service params builder, three Hour values and a tax
		 * rate, and answers under 173.
		 */
		public static final int REQUEST = 173;
		public static final String DATA_SERVICE_PARAMS = "service_params";
		public static final String DATA_INTERVAL = "interval";
		public static final String DATA_GAP_HOLE_DURATION = "gap_hole_duration";
		public static final String DATA_GAP_HOLE_START_AFTER = "gap_hole_start_after";
		public static final String DATA_TAX_RATE = "tax_rate";

		/**
		 * Codes 174 and 175 follow REQUEST (173) for pickers tied to service settings, and both
		 * stay apart from ServiceColor's 176.
		 */
		public static final int REQUEST_PICKER_PARALLEL_CLIENTS = 174;
		public static final int REQUEST_PICKER_TAX_RATE = 175;

		public static void startActivity(final @NonNull Activity activity,
										 final ServiceParams.Builder serviceParams,
										 final Hour interval,
										 final Hour gapHoleDuration,
										 final Hour gapHoleStartAfter,
										 final PosTaxRate taxRate)
		{
			final Intent settingsIntent = new Intent(activity, ServiceSettingsActivity.class);
			// The ServiceParams.Builder itself is written as an extra, so any change the screen
			// makes has to come back through its result intent.
			settingsIntent.putExtra(ServiceSettings.DATA_SERVICE_PARAMS, serviceParams);
			settingsIntent.putExtra(ServiceSettings.DATA_INTERVAL, interval);
			settingsIntent.putExtra(ServiceSettings.DATA_GAP_HOLE_DURATION, gapHoleDuration);
			settingsIntent.putExtra(ServiceSettings.DATA_GAP_HOLE_START_AFTER, gapHoleStartAfter);
			settingsIntent.putExtra(ServiceSettings.DATA_TAX_RATE, taxRate);
			// Plain start for result, without the transition helper.
			activity.startActivityForResult(settingsIntent, ServiceSettings.REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with SafetyRulesActivity.
	 */
	public static class SafetyRules
	{
		/**
		 * The safety rules screen gets no extras and answers under 172.
		 */
		public static final int REQUEST = 172;

		public static void startActivity(final @NonNull Activity activity)
		{
			activity.startActivityForResult(new Intent(activity, SafetyRulesActivity.class), REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with GiftCardsRedeemActivity.
	 */
	public static class GiftCardRedeem
	{
		public static final int REQUEST = 171;
		/**
		 * 101 and 102 are above RESULT_FIRST_USER (1), so they cannot be mistaken for RESULT_OK
		 * (-1) or RESULT_CANCELED (0).
		 */
		public static final int RESULT_GO_BACK_TO_TRANSACTION = 101;
		public static final int RESULT_GIFT_CARD_REDEEMED_FOR_CHECKOUT = 102;

		public static final String DATA_GIFT_CARD = "gift_card";
		public static final String DATA_FOR_CHECKOUT = "for_checkout";
		public static final String DATA_TO_BE_CHARGED = "to_be_charged";
		public static final String DATA_TRANSACTION_ID = "transaction_id";
		public static final String DATA_PARAMS_BUILDER = "builder";
		/**
		 * DATA_REDEEM, DATA_WAS_REDEEM_PARTIAL and the two selected-id keys are not written by
		 * either starter here.
		 */
		public static final String DATA_REDEEM = "redeem";
		public static final String DATA_WAS_REDEEM_PARTIAL = "was_partial";
		public static final String DATA_SELECTED_REGISTER_ID = "selected_register_id";
		public static final String DATA_SELECTED_GIFT_CARD_ID = "selected_gift_card_id";

		/**
		 * The data type is fully qualified because the nested class NavigationUtilsOld.GiftCard
		 * shadows the simple name GiftCard inside this class.
		 */
		public static void startActivity(final @NonNull Activity activity, final net.quamera.business.lib.data.business.giftcards.GiftCard giftCard)
		{
			final Intent intent = new Intent(activity, GiftCardsRedeemActivity.class);
			intent.putExtra(DATA_GIFT_CARD, giftCard);
			// Plain redeem: for_checkout is false, and the amount, transaction id and builder keys
			// stay absent.
			intent.putExtra(DATA_FOR_CHECKOUT, false);

			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivityForCheckout(final @NonNull Activity activity,
													final net.quamera.business.lib.data.business.giftcards.GiftCard giftCard,
													final double toBeCharged,
													final Integer transactionId,
													final PosTransactionParams builder)
		{
			final Intent intent = new Intent(activity, GiftCardsRedeemActivity.class);
			intent.putExtra(DATA_GIFT_CARD, giftCard);
			// Checkout redeem: for_checkout true, plus the amount still to be charged, the
			// transaction id and the transaction params builder.
			intent.putExtra(DATA_FOR_CHECKOUT, true);
			// toBeCharged is a primitive double, written as a double extra; transactionId is boxed
			// and may be null.
			intent.putExtra(DATA_TO_BE_CHARGED, toBeCharged);
			intent.putExtra(DATA_TRANSACTION_ID, transactionId);
			intent.putExtra(DATA_PARAMS_BUILDER, builder);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with GiftCardActivity.
	 */
	public static class GiftCard
	{
		/**
		 * The card screen answers under 170; RESULT_REFRESH_LIST is 1, the value of
		 * RESULT_FIRST_USER.
		 */
		public static final int REQUEST = 170;
		public static final int RESULT_REFRESH_LIST = 1;

		public static final String DATA_GIFT_CARD_ORDER = "gift_card_order";
		public static final String DATA_GIFT_CARD = "gift_card";

		/**
		 * The two overloads differ only by the second parameter's type; a call with a literal null
		 * is ambiguous and needs a cast to pick one.
		 */
		public static void startActivity(final @NonNull Activity activity, final net.quamera.business.lib.data.business.giftcards.GiftCard giftCard)
		{
			final Intent intent = new Intent(activity, GiftCardActivity.class);
			// Only the card key is set; DATA_GIFT_CARD_ORDER stays absent.
			intent.putExtra(DATA_GIFT_CARD, giftCard);

			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivity(final @NonNull Activity activity, final GiftCardOrder giftCardOrder)
		{
			final Intent intent = new Intent(activity, GiftCardActivity.class);
			// Only the order key is set, so the screen can tell from which key is present whether
			// it shows a card or an order.
			intent.putExtra(DATA_GIFT_CARD_ORDER, giftCardOrder);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with GiftCardsPaymentDetailsActivity.
	 */
	public static class GiftCardPaymentDetails
	{
		public static final int REQUEST = 167;
		public static final String DATA_PAYMENT_DETAILS = "payments_details";

		/**
		 * The payment details travel as one String under the key text "payments_details"; the
		 * answer comes back under 167.
		 */
		public static void startActivity(final @NonNull Activity activity, String paymentDetails)
		{
			final Intent intent = new Intent(activity, GiftCardsPaymentDetailsActivity.class);
			intent.putExtra(DATA_PAYMENT_DETAILS, paymentDetails);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with GiftCardTemplateActivityOld.
	 */
	public static class GiftCardTemplate
	{
		public static final int REQUEST = 166;
		public static final String DATA_TEMPLATE = "template";
		public static final String DATA_TAX_RATES = "tax_rates";

		/**
		 * Picker codes 2 and 3, for pickers opened from the template screen; no REQUEST in this
		 * class uses either value.
		 */
		public static final int REQUEST_PICKER = 2;
		public static final int REQUEST_TAX_PICKER = 3;

		public static void startActivity(final @NonNull Activity activity, final VoucherTemplate voucherTemplate, final List<PosTaxRate> taxRates)
		{
			final Intent intent = new Intent(activity, GiftCardTemplateActivityOld.class);
			intent.putExtra(DATA_TEMPLATE, voucherTemplate);
			// The cast sends the List through the Serializable overload; null or an ArrayList
			// passes, while a List implementation that is not Serializable throws
			// ClassCastException here.
			intent.putExtra(DATA_TAX_RATES, (Serializable) taxRates);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with GiftCardsTemplatesActivity.
	 */
	public static class GiftCardTemplates
	{
		/**
		 * Besides RESULT_OK and RESULT_CANCELED the templates screen's codes include 2 and 3, both
		 * above RESULT_FIRST_USER.
		 */
		public static final int REQUEST = 165;
		public static final int RESULT_UPDATE_PAYMENT_DETAILS = 2;
		public static final int RESULT_GO_TO_PENDING_ORDERS = 3;

		public static final String DATA_PURCHASE_METHODS = "purchase_methods";
		public static final String DATA_EXTERNAL_PAYMENT_DETAILS = "external_payment_details";
		public static final String DATA_PENDING_ORDERS_COUNT = "pending_orders_count";

		public static void startActivity(final @NonNull Activity activity, final GiftCardsPurchaseMethods giftCardsPurchaseMethods, final String externalPaymentDetails, final int pendingOrdersCount)
		{
			final Intent intent = new Intent(activity, GiftCardsTemplatesActivity.class);
			intent.putExtra(DATA_PURCHASE_METHODS, giftCardsPurchaseMethods);
			intent.putExtra(DATA_EXTERNAL_PAYMENT_DETAILS, externalPaymentDetails);
			// pendingOrdersCount is an int extra; a count of 0 is still written, not left out.
			intent.putExtra(DATA_PENDING_ORDERS_COUNT, pendingOrdersCount);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with ReviewActivity.
	 */
	public static final class Review
	{
		/**
		 * The review is passed by its int id rather than as an object, and the screen answers
		 * under 162.
		 */
		public static final int REQUEST = 162;
		/*data*/
		public static final String DATA_REVIEW_ID = "review_id";

		public static void startActivity(final @NonNull Activity activity, final int reviewId)
		{
			final Intent intent = new Intent(activity, ReviewActivity.class);
			intent.putExtra(DATA_REVIEW_ID, reviewId);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with the choose option dialog.
	 */
	public static class ChooseOptionDialog
	{
		/**
		 * The three button results are 1, 2 and 3, so together with RESULT_CANCELED (0) each
		 * outcome has its own number.
		 */
		public static final int REQUEST = 161;
		public static final int RESULT_BUTTON_FIRST = 1;
		public static final int RESULT_BUTTON_SECOND = 2;
		public static final int RESULT_BUTTON_THIRD = 3;


		public static final String DATA_OPTIONAL_TITLE_TEXT = "optional_title_text";
		public static final String DATA_FIRST_BUTTON_STYLE_ID = "first_button_style_id";
		public static final String DATA_FIRST_BUTTON_TEXT = "first_button_text";
		public static final String DATA_FIRST_BUTTON_ICON = "first_button_icon";
		public static final String DATA_SECOND_BUTTON_STYLE_ID = "second_button_style_id";
		public static final String DATA_SECOND_BUTTON_TEXT = "second_button_text";
		public static final String DATA_SECOND_BUTTON_ICON = "second_button_icon";
		public static final String DATA_THIRD_BUTTON_STYLE_ID = "third_button_style_id";
		public static final String DATA_THIRD_BUTTON_TEXT = "third_button_text";
		public static final String DATA_THIRD_BUTTON_ICON = "third_button_icon";
		public static final String DATA_CANCEL_BUTTON_CUSTOM_TEXT = "cancel_button_custom_text";
		public static final String DATA_OPTIONAL_DESCRIPTION_TEXT = "optional_dsc_text";
		public static final String DATA_HIDE_CANCEL = "hide_cancel";

		public static void startActivity(final @NonNull ChooseOptionDialogOldIntentBuilder builder)
		{
			// The builder supplies activity, intent and request code, so the result comes back
			// under the builder's code, which need not be REQUEST (161).
			startActivityWithTransition(builder.getActivity(), builder.build(), builder.getRequestCode());
		}
	}

	/**
	 * Set of request and response codes related with CustomFormFieldActivity.
	 */
	public static class CustomFormField
	{
		/**
		 * The field editor answers under 156; RESULT_DELETE is 1, the value of RESULT_FIRST_USER.
		 */
		public static final int REQUEST = 156;
		public static final int RESULT_DELETE = 1;

		public static final String DATA_CUSTOM_FORM_FIELD_TYPE = "custom_form_field_type";
		public static final String DATA_LABEL = "label";
		public static final String DATA_POSITION = "position";

		public static void startActivity(final @NonNull Activity activity, final CustomFormFieldType customFormFieldType, final String label, final Integer position)
		{
			final Intent intent = new Intent(activity, CustomFormFieldActivity.class);
			intent.putExtra(DATA_CUSTOM_FORM_FIELD_TYPE, customFormFieldType);
			intent.putExtra(DATA_LABEL, label);
			// position is boxed and may be null; a null is stored as null.
			intent.putExtra(DATA_POSITION, position);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with CustomFormSignatureRequiredDialogActivity.
	 */
	public static class CustomFormSignatureRequiredDialog
	{
		/**
		 * DATA_ACTION_TO_TAKE is not written by the starter; only the notify flag goes in.
		 */
		public static final int REQUEST = 155;
		public static final String DATA_SHOW_NOTIFY_ACTION = "show_notify_action";
		public static final String DATA_ACTION_TO_TAKE = "action_to_take";

		public static void startActivity(final @NonNull Activity activity, final boolean showNotifyAction)
		{
			final Intent intent = new Intent(activity, CustomFormSignatureRequiredDialogActivity.class);
			// showNotifyAction is a primitive boolean extra, always written.
			intent.putExtra(DATA_SHOW_NOTIFY_ACTION, showNotifyAction);

			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with CustomFormCreatorActivity.
	 */
	public static class CustomFormCreator
	{
		public static final int REQUEST = 154;
		public static final String DATA_CUSTOM_FORM = "custom_form";

		public static void startActivity(final @NonNull Activity activity, final CustomFormTemplate customFormTemplate)
		{
			final Intent intent = new Intent(activity, CustomFormCreatorActivity.class);
			// A null template is stored as null; the creator answers under 154.
			intent.putExtra(DATA_CUSTOM_FORM, customFormTemplate);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with CustomFormSignatureActivity.
	 */
	public static class CustomFormSignature
	{
		/**
		 * DATA_BITMAP is not written by the starter; only the client name and date go in.
		 */
		public static final int REQUEST = 153;
		/**
		 * data
		 */
		public static final String DATA_BITMAP = "bitmap";
		/**
		 * The key texts "client_name" and "date" are the same as CustomForm.DATA_CLIENT_NAME and
		 * CustomForm.DATA_SIGNED_DATE.
		 */
		public static final String DATA_CUSTOMER_NAME = "client_name";
		public static final String DATA_SIGNED_DATE = "date";

		public static void startActivity(final @NonNull Activity activity, final String clientName, final Date date)
		{
			final Intent intent = new Intent(activity, CustomFormSignatureActivity.class);
			intent.putExtra(DATA_CUSTOMER_NAME, clientName);
			// The date is written as a Serializable Date and may be null.
			intent.putExtra(DATA_SIGNED_DATE, date);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with CustomFormActivity.
	 */
	public static class CustomForm
	{
		/**
		 * All three mode starters share 152, so a result handler cannot tell the modes apart by
		 * request code alone.
		 */
		public static final int REQUEST = 152;
		public static final String DATA_MODE = "mode";
		public static final String DATA_CUSTOM_FORM_ID = "custom_form_id";
		public static final String DATA_CUSTOM_FORM_TITLE = "custom_form_title";
		public static final String DATA_CUSTOM_FORM_FIELDS = "custom_form_fields";
		public static final String DATA_CLIENT_NAME = "client_name";
		public static final String DATA_SIGNED_DATE = "date";
		public static final String DATA_SIGNATURE_URL = "signature_url";
		public static final String DATA_PHOTO_URL = "photo_url";

		public static void startActivityForPreview(final @NonNull Activity activity, final CustomFormTemplate template)
		{
			final Intent intent = new Intent(activity, CustomFormActivity.class);
			// PREVIEW takes the fields and title from the template rather than from a stored form.
			intent.putExtra(DATA_MODE, CustomFormActivity.CustomFormDisplayMode.PREVIEW);
			intent.putExtra(DATA_CUSTOM_FORM_FIELDS, template.getFields());
			intent.putExtra(DATA_CUSTOM_FORM_TITLE, template.getTitle());
			// Preview has no stored form, signer, signature or photo, so these four keys are
			// written as empty strings, and DATA_SIGNED_DATE stays absent.
			intent.putExtra(DATA_CUSTOM_FORM_ID, "");
			intent.putExtra(DATA_CLIENT_NAME, "");
			intent.putExtra(DATA_SIGNATURE_URL, "");
			intent.putExtra(DATA_PHOTO_URL, "");

			activity.startActivityForResult(intent, REQUEST);
		}

		/**
		 * The data type is fully qualified because the nested class CustomForm shadows the simple
		 * name inside this class.
		 */
		public static void startActivityForSigning(final @NonNull Activity activity, final net.quamera.business.lib.data.business.customforms.CustomForm customForm)
		{
			final Intent intent = new Intent(activity, CustomFormActivity.class);
			intent.putExtra(DATA_MODE, CustomFormActivity.CustomFormDisplayMode.SIGNING);
			// The stored form's uuid goes under DATA_CUSTOM_FORM_ID, and its own fields and title
			// are used.
			intent.putExtra(DATA_CUSTOM_FORM_ID, customForm.getUuid());
			intent.putExtra(DATA_CUSTOM_FORM_FIELDS, customForm.getFormFields());
			intent.putExtra(DATA_CUSTOM_FORM_TITLE, customForm.getFormTitle());
			intent.putExtra(DATA_CLIENT_NAME, customForm.getCustomerFullName());
			// Nothing is signed yet, so signature and photo are empty strings.
			intent.putExtra(DATA_SIGNATURE_URL, "");
			intent.putExtra(DATA_PHOTO_URL, "");
			// The signed date is the current time from CalendarUtils, taken when this intent is
			// built, not when the signature is drawn.
			intent.putExtra(DATA_SIGNED_DATE, CalendarUtils.getCalendarInstance().getTime());

			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivityForSigned(final @NonNull Activity activity, final net.quamera.business.lib.data.business.customforms.CustomForm customForm)
		{
			final Intent intent = new Intent(activity, CustomFormActivity.class);
			intent.putExtra(DATA_MODE, CustomFormActivity.CustomFormDisplayMode.SIGNED);
			intent.putExtra(DATA_CUSTOM_FORM_ID, customForm.getUuid());
			intent.putExtra(DATA_CUSTOM_FORM_FIELDS, customForm.getFormFields());
			intent.putExtra(DATA_CUSTOM_FORM_TITLE, customForm.getFormTitle());
			intent.putExtra(DATA_CLIENT_NAME, customForm.getCustomerFullName());
			// SIGNED passes the form's stored signature, photo and signed date.
			intent.putExtra(DATA_SIGNATURE_URL, customForm.getSignature());
			intent.putExtra(DATA_PHOTO_URL, customForm.getPhoto());
			intent.putExtra(DATA_SIGNED_DATE, customForm.getSignedAsDate());

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with CustomFormsActivity.
	 */
	public static class CustomForms
	{
		public static void startActivity(final @NonNull Activity activity)
		{
			// Started without a request code, so no result comes back.
			activity.startActivity(new Intent(activity, CustomFormsActivity.class));
		}
	}

	/**
	 * Set of request and response codes related with CountryNotAvailableActivity.
	 */
	public static final class CountryNotAvailable
	{
		public static final int REQUEST = 149;
		/**
		 * data
		 */
		public static final String DATA_NOT_LISTED_COUNTRY = "not_listed_country";

		public static void startActivity(final @NonNull Activity activity)
		{
			// The one-argument form writes false for DATA_NOT_LISTED_COUNTRY rather than leaving
			// it absent.
			startActivity(activity, false);
		}

		public static void startActivity(final @NonNull Activity activity, final boolean notListedCountry)
		{
			final Intent intent = new Intent(activity, CountryNotAvailableActivity.class);
			intent.putExtra(DATA_NOT_LISTED_COUNTRY, notListedCountry);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with SelectBookingStatusActivity.
	 */
	public static class SelectBookingStatus
	{
		public static final int REQUEST = 148;
		public static final String DATA_SELECTED_STATUSES = "selected_statuses";

		public static void startActivity(final @NonNull Activity activity, final ArrayList<BookingStatus> selectedStatuses)
		{
			final Intent intent = new Intent(activity, SelectBookingStatusActivity.class);
			// An ArrayList of BookingStatus, written through the Serializable overload; the screen
			// answers under 148.
			intent.putExtra(DATA_SELECTED_STATUSES, selectedStatuses);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with SelectMultipleStaffersActivity.
	 */
	public static class SelectMultipleStaffers
	{
		/**
		 * DATA_SELECTED_STAFFER_NAME is not written by the starter; only the selected ids go in.
		 */
		public static final int REQUEST = 147;
		public static final String DATA_SELECTED_STAFFERS = "selected_staffers";
		/**
		 * Returned data
		 */
		public static final String DATA_SELECTED_STAFFER_NAME = "selected_staffer_name";

		public static void startActivity(final @NonNull Activity activity, final ArrayList<Integer> selectedStaffersIds)
		{
			final Intent intent = new Intent(activity, SelectMultipleStaffersActivity.class);
			// Staffers are passed by Integer id in an ArrayList.
			intent.putExtra(DATA_SELECTED_STAFFERS, selectedStaffersIds);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with SelectMultipleServicesActivity.
	 */
	public static class SelectMultipleServices
	{
		/**
		 * Both the service and the variant pickers answer under 146; DATA_SELECTED_ALL_SERVICES
		 * and DATA_SELECTED_SERVICE_NAME are not written by any starter.
		 */
		public static final int REQUEST = 146;
		public static final String DATA_SELECTED_SERVICES = "selected_services";
		public static final String DATA_SELECT_ALL_IF_EMPTY = "select_all_if_empty";
		public static final String DATA_SELECT_AT_LEAST_TWO = "select_at_least_two";
		public static final String DATA_VARIANT_MODE = "variant_mode";
		public static final String DATA_TITLE = "title";
		public static final String DATA_VARIANT_SHOW_ONLY_VARIANTS_WITH_PRICE_MODE = "variant_with_price_only";
		public static final String DATA_DESCRIPTION = "description";
		public static final String DATA_HINT_TITLE = "hint_title";
		public static final String DATA_HINT_TEXT = "hint_text";
		public static final String DATA_STAFFER_ID = "staffer_id";

		/**
		 * Returned data
		 */
		public static final String DATA_SELECTED_ALL_SERVICES = "selected_all_services";
		public static final String DATA_SELECTED_SERVICE_NAME = "selected_service_name";

		public static void startActivityForServices(@NonNull final Activity activity, @NonNull final String title,
																								final ArrayList<Integer> selectedServiceIds, boolean selectAllIfEmpty, Integer stafferId)
		{
			// Service picker: selectAtLeastTwo, variantMode and variantWithPriceOnly are false and
			// no description or hints go in; e.g. (activity, title, ids, true, 5) sends
			// select_all_if_empty true and staffer_id 5.
			startActivity(activity, title, selectedServiceIds, selectAllIfEmpty, false, false, false,
				null, null, null, stafferId);
		}

		public static void startActivityForVariants(@NonNull final Activity activity, @NonNull final String title,
																								final List<Integer> selectedServiceIds, boolean selectAllIfEmpty, boolean selectAtLeastTwo)
		{
			// Variant picker: variantMode true, variantWithPriceOnly false and stafferId null;
			// selectAtLeastTwo comes from the caller.
			startActivity(activity, title, selectedServiceIds, selectAllIfEmpty, selectAtLeastTwo, true, false,
				null, null, null, null);

		}

		public static void startActivity(@NonNull final Activity activity, @NonNull final String title,
																		 final List<Integer> selectedServiceIds, boolean selectAllIfEmpty, boolean selectAtLeastTwo, boolean variantMode,
																		 boolean variantWithPriceOnly, String description, String hintTitle, String hintText, Integer stafferId)
		{
			final Intent intent = new Intent(activity, SelectMultipleServicesActivity.class);
			intent.putExtra(DATA_TITLE, title);
			// The cast sends the List as a Serializable; null or an ArrayList passes, while a List
			// that is not Serializable throws ClassCastException here.
			intent.putExtra(DATA_SELECTED_SERVICES, (Serializable) selectedServiceIds);
			intent.putExtra(DATA_SELECT_ALL_IF_EMPTY, selectAllIfEmpty);
			intent.putExtra(DATA_SELECT_AT_LEAST_TWO, selectAtLeastTwo);
			intent.putExtra(DATA_VARIANT_MODE, variantMode);
			intent.putExtra(DATA_VARIANT_SHOW_ONLY_VARIANTS_WITH_PRICE_MODE, variantWithPriceOnly);
			intent.putExtra(DATA_DESCRIPTION, description);
			intent.putExtra(DATA_HINT_TITLE, hintTitle);
			intent.putExtra(DATA_HINT_TEXT, hintText);
			// stafferId is boxed, so a null is stored as null.
			intent.putExtra(DATA_STAFFER_ID, stafferId);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with CustomerHashTagsActivity.
	 */
	public static class CustomerHashTags
	{
		public static final int REQUEST = 141;
		public static final String DATA_CUSTOMER = "customer";
		public static final String DATA_TAGS = "tags";

		public static void startActivity(final @NonNull Activity activity, final CustomerDetailed customerDetailed)
		{
			final Intent intent = new Intent(activity, CustomerHashTagsActivity.class);
			// Only the customer key is set; DATA_TAGS stays absent.
			intent.putExtra(DATA_CUSTOMER, customerDetailed);

			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivityForCustomersMerge(final @NonNull Activity activity, final ArrayList<String> tags)
		{
			final Intent intent = new Intent(activity, CustomerHashTagsActivity.class);
			// Merge flow: only the tag list is sent, so the screen can tell the two starts apart
			// by which key is present; both answer under 141.
			intent.putExtra(DATA_TAGS, tags);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with CustomerDiscountAndTrustedActivity.
	 */
	public static class CustomerDiscountAndTrusted
	{
		/**
		 * DATA_DISCOUNT and DATA_IS_TRUSTED are not written by the starter; only the customer
		 * params go in.
		 */
		public static final int REQUEST = 140;
		public static final String DATA_CUSTOMER = "customer";
		public static final String DATA_DISCOUNT = "discount";

		public static final String DATA_IS_TRUSTED = "trusted";

		public static void startActivity(final @NonNull Activity activity, final CustomerParams customerParams)
		{
			final Intent intent = new Intent(activity, CustomerDiscountAndTrustedActivity.class);
			intent.putExtra(DATA_CUSTOMER, customerParams);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with EditCustomerActivity.
	 */
	public static class EditCustomer
	{
		/**
		 * Besides RESULT_OK and RESULT_CANCELED the editor's codes include RESULT_DELETED, value
		 * 2, above RESULT_FIRST_USER.
		 */
		public static final int REQUEST = 138;
		/* Result */
		public static final int RESULT_DELETED = 2;
		/**
		 * customer details as EditCustomer argument
		 */
		public static final String DATA_CUSTOMER = "customer_id";
		/**
		 * field to focus in EditCustomer
		 */
		public static final String DATA_FIELD_TO_EDIT = "field_to_edit";

		/**
		 * Used to define field to focus
		 */
		public enum FieldToEdit
		{
			/**
			 * FieldToEdit is written as a Serializable extra, and enums serialize by constant
			 * name, so renaming a constant breaks reading an intent written with the old name.
			 */
			ADDRESS,
			ALLERGENS,
			BIRTHDAY,
			INTERNAL_NOTE,
			TAX_ID,
			PHONE,
			EMAIL,
			PET_TYPE,
			WEIGHT,
			VIN_NUMBER,
			YEAR;
		}

		/**
		 * Starts activity for editing given customerDetailed.
		 */
		public static void startActivity(final @NonNull Activity activity, final CustomerDetailed customerDetailed)
		{
			final Intent intent = new Intent(activity, EditCustomerActivity.class);
			// The key text is "customer_id" but it carries the whole CustomerDetailed object.
			intent.putExtra(DATA_CUSTOMER, customerDetailed);
			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivity(final @NonNull Activity activity, final CustomerDetailed customerDetailed, final FieldToEdit fieldToEdit)
		{
			final Intent intent = new Intent(activity, EditCustomerActivity.class);
			intent.putExtra(DATA_CUSTOMER, customerDetailed);
			// Only this overload writes DATA_FIELD_TO_EDIT; the other leaves it absent.
			intent.putExtra(DATA_FIELD_TO_EDIT, fieldToEdit);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with PhotoSwipeActivity.
	 */
	public static class PhotoSwipe
	{
		/**
		 * The photo viewer answers under 135; RESULT_REMOVE_PHOTO is 1, the value of
		 * RESULT_FIRST_USER.
		 */
		public static final int REQUEST = 135;
		public static final int RESULT_REMOVE_PHOTO = 1;
		/**
		 * Urls list is sent through DATA variable.
		 */
		public static final String DATA_PHOTOS = "photos";
		/**
		 * File names list is sent through DATA variable.
		 */
		public static final String DATA_FILE_NAMES = "file_names";
		/**
		 * Optional zero-index of image, that should be focused by default.
		 */
		public static final String DATA_SELECTED_PHOTO_INDEX_IN_ARRAY = "selectedPhotoIndex";
		/**
		 * True if user can remove photo
		 */
		public static final String DATA_REMOVABLE = "removable";
		/**
		 * True if the photo can be shared
		 */
		public static final String DATA_SHAREABLE = "shareable";
		/**
		 * The type of the photo; can be null
		 */
		public static final String DATA_PHOTO_TYPE = "photo_type";

		public static void startActivity(final @NonNull Activity activity,
										 final @NonNull ArrayList<? extends SimpleImage> photos,
										 final int selectedPhotoIndexInArray,
										 final boolean removable,
										 final boolean shareable,
										 final PublishPhotoImageType publishPhotoImageType)
		{
			final Intent intent = new Intent(activity, PhotoSwipeActivity.class);
			// The wildcard ArrayList still resolves to the Serializable overload, so its elements
			// must be Serializable as well.
			intent.putExtra(DATA_PHOTOS, photos);
			// selectedPhotoIndexInArray is zero-based, so 2 focuses the third photo; it is not
			// checked against the list size here.
			intent.putExtra(DATA_SELECTED_PHOTO_INDEX_IN_ARRAY, selectedPhotoIndexInArray);
			intent.putExtra(DATA_REMOVABLE, removable);
			intent.putExtra(DATA_SHAREABLE, shareable);
			// Only this starter sends the photo type; a null type is stored as null.
			intent.putExtra(DATA_PHOTO_TYPE, publishPhotoImageType);
			startActivityWithTransition(activity, intent, REQUEST);
		}

		public static void startActivityForFiles(final @NonNull Activity activity,
																						 final @NonNull ArrayList<String> fileNames,
																						 final int selectedPhotoIndexInArray,
																						 final boolean removable,
																						 final boolean shareable)
		{
			final Intent intent = new Intent(activity, PhotoSwipeActivity.class);
			// File-name variant: DATA_PHOTOS and DATA_PHOTO_TYPE stay absent, so the screen can
			// tell the two sources apart.
			intent.putExtra(DATA_FILE_NAMES, fileNames);
			intent.putExtra(DATA_SELECTED_PHOTO_INDEX_IN_ARRAY, selectedPhotoIndexInArray);
			intent.putExtra(DATA_REMOVABLE, removable);
			intent.putExtra(DATA_SHAREABLE, shareable);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with AppointmentAddCustomerDetailsDialogActivity.
	 */
	public static final class AppointmentAddCustomerDetailsDialog
	{
		public static final int REQUEST = 133;
		/**
		 * Response code
		 */
		public static final int RESULT_IGNORE = 1;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; the dialog answers under 133, where RESULT_IGNORE is 1.
			startActivityWithTransition(activity, new Intent(activity, AppointmentAddCustomerDetailsDialogActivity.class), REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with AppointmentResourceCalendarPreviewActivity.
	 */
	public static final class AppointmentResourceCalendarPreview
	{
		public static final int REQUEST = 131;
		/*data*/
		public static final String DATA_RESOURCE = "resource";
		public static final String DATA_DATE = "date";
		public static final String DATA_APPOINTMENT = "appointment";
		public static final String DATA_CUSTOMER_NAME = "customer_name";
		public static final String DATA_RESERVATION = "reservation";

		public static void startActivity(final @NonNull Activity activity, @NonNull Resource resource, @NonNull Date date,
																		 AppointmentDetails appointmentToBook, String customerName, Reservation reservationToEdit)
		{
			Intent intent = new Intent(activity, AppointmentResourceCalendarPreviewActivity.class);
			// resource and date are annotated non-null; the appointment, customer name and
			// reservation may be null and are stored as null.
			intent.putExtra(DATA_RESOURCE, resource);
			intent.putExtra(DATA_DATE, date);
			intent.putExtra(DATA_APPOINTMENT, appointmentToBook);
			intent.putExtra(DATA_CUSTOMER_NAME, customerName);
			intent.putExtra(DATA_RESERVATION, reservationToEdit);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with SelectStartAndEndTimeActivityOld.
	 */
	public static final class SelectStartAndEndTime
	{
		/**
		 * Every starter fills all seven keys, using null where a value does not apply.
		 */
		public static final int REQUEST = 128;
		/**
		 * start text at top
		 */
		public static final String DATA_TITLE = "title";
		/**
		 * initial start
		 */
		public static final String DATA_START = "start";
		/**
		 * initial end
		 */
		public static final String DATA_END = "end";
		/**
		 * minimum Hour to display in spinner | Optional
		 */
		public static final String DATA_MIN = "min";
		/**
		 * maximum Hour to display in spinner | Optional
		 */
		public static final String DATA_MAX = "max";
		/**
		 * HoursWithDay that will be edited
		 */
		public static final String DATA_HOURS = "hours";
		/**
		 * index of the edited break
		 */
		public static final String DATA_BREAK_INDEX = "index";

		public static void startActivity(final @NonNull Activity activity, final String title, final Hour start, final Hour end)
		{
			// Plain start/end pick: no min, max or hours, and -1 as break index, which is not a
			// valid list position.
			startActivity(activity, title, start, end, null, null, null, -1);
		}

		public static void startActivityForBreak(final @NonNull Activity activity, final String title, final HoursWithDay hours, final int intervalIndex)
		{
			// Break edit: start and end are null and the HoursWithDay plus the interval index go
			// in, e.g. index 0 for its first break.
			startActivity(activity, title, null, null, null, null, hours, intervalIndex);
		}

		public static void startActivity(final @NonNull Activity activity, final String title, final Hour start, final Hour end,
										 final Hour min, final Hour max, final HoursWithDay hours, final int intervalIndex)
		{
			final Intent intent = new Intent(activity, SelectStartAndEndTimeActivityOld.class);
			intent.putExtra(DATA_TITLE, title);
			intent.putExtra(DATA_START, start);
			intent.putExtra(DATA_END, end);
			intent.putExtra(DATA_MIN, min);
			intent.putExtra(DATA_MAX, max);
			intent.putExtra(DATA_HOURS, hours);
			// intervalIndex is a primitive int, always written.
			intent.putExtra(DATA_BREAK_INDEX, intervalIndex);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with InputActivity.
	 */
	public static final class Input
	{
		/**
		 * The input screen answers under 127; RESULT_DELETE is 1.
		 */
		public static final int REQUEST = 127;
		/**
		 * Response code
		 */
		public static final int RESULT_DELETE = 1;

		public static final String DATA_TITLE = "title";
		public static final String DATA_TEXT = "text";
		public static final String DATA_LABEL = "label";
		public static final String DATA_MIN_LINES = "min_lines";
		public static final String DATA_CAN_BE_EMPTY = "can_be_empty";
		public static final String DATA_BUTTON_TEXT = "button_text";
		public static final String DATA_SHOW_DELETE = "show_delete";
		public static final String DATA_DELETE_CONFIRMATION = "delete_confirmation";
		public static final String DATA_HINT = "hint";
		public static final String DATA_MAX_LENGTH = "max_length";

		public static void startActivity(final @NonNull Activity activity, final String title, final String label, final String text,
										 final int minLines, final boolean canBeEmpty)
		{
			// Shortest form: no button text, delete hidden, and no confirmation, hint or max
			// length.
			startActivity(activity, title, label, text, minLines, canBeEmpty, null, false, null, null, null);
		}

		public static void startActivity(final @NonNull Activity activity, final String title, final String label, final String text,
																		 final int minLines, final boolean canBeEmpty, final String buttonText)
		{
			// Adds button text; the rest as above.
			startActivity(activity, title, label, text, minLines, canBeEmpty, buttonText, false, null, null, null);
		}

		public static void startActivity(final @NonNull Activity activity, final String title, final String label, final String text,
																		 final int minLines, final boolean canBeEmpty, final String buttonText,
																		 final boolean showDelete, final String deleteConfirmation)
		{
			// Adds the delete button and its confirmation text; no hint or max length.
			startActivity(activity, title, label, text, minLines, canBeEmpty, buttonText, showDelete, deleteConfirmation, null, null);
		}

		public static void startActivity(final @NonNull Activity activity, final String title, final String label, final String text,
																		 final int minLines, final boolean canBeEmpty, final String buttonText, final String hint)
		{
			// Button text and hint, delete hidden; this overload is told apart from the one above
			// by the boolean showDelete, which it lacks.
			startActivity(activity, title, label, text, minLines, canBeEmpty, buttonText, false, null, hint, null);
		}
		public static void startActivity(final @NonNull Activity activity, final String title, final String label, final String text,
																		 final int minLines, final boolean canBeEmpty, final String buttonText, final String hint, final Integer maxLength)
		{
			// Button text, hint and max length; delete hidden.
			startActivity(activity, title, label, text, minLines, canBeEmpty, buttonText, false, null, hint, maxLength);
		}

		public static void startActivity(final @NonNull Activity activity, final String title, final String label, final String text,
																		 final int minLines, final boolean canBeEmpty, final String buttonText, final boolean showDelete,
																		 final String deleteConfirmation, final String hint, final Integer maxLength)
		{
			final Intent intent = new Intent(activity, InputActivity.class);
			intent.putExtra(DATA_TITLE, title);
			intent.putExtra(DATA_LABEL, label);
			intent.putExtra(DATA_TEXT, text);
			// minLines is an int extra and canBeEmpty a boolean extra, both always written.
			intent.putExtra(DATA_MIN_LINES, minLines);
			intent.putExtra(DATA_CAN_BE_EMPTY, canBeEmpty);
			intent.putExtra(DATA_BUTTON_TEXT, buttonText);
			intent.putExtra(DATA_SHOW_DELETE, showDelete);
			intent.putExtra(DATA_DELETE_CONFIRMATION, deleteConfirmation);
			intent.putExtra(DATA_HINT, hint);
			// maxLength is boxed; null is stored as null, and getIntExtra then returns its
			// default.
			intent.putExtra(DATA_MAX_LENGTH, maxLength);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with WorkingHoursDayActivity.
	 */
	public static final class WorkingHoursDay
	{
		/**
		 * The day editor answers under 126; RESULT_SHIFT_CHANGED is 1.
		 */
		public static final int REQUEST = 126;
		/**
		 * Response code
		 */
		public static final int RESULT_SHIFT_CHANGED = 1;
		/**
		 * Interval for a day
		 */
		public static final String DATA_HOURS = "hours";
		/**
		 * WorkingHoursDayActivity State
		 */
		public static final String DATA_STATE = "state";
		/**
		 * Business time schedule
		 */
		public static final String DATA_BUSINESS_TIME_SCHEDULE = "time_schedule_business";
		/**
		 * Resource time schedule
		 */
		public static final String DATA_RESOURCES_TIME_SCHEDULE = "time_schedule_resources";
		/**
		 * Resource
		 */
		public static final String DATA_RESOURCE = "resource";
		/**
		 * Default interval for a day.
		 */
		public static final String DATA_DEFAULT_HOURS = "default_hours";
		/**
		 * Time off reasons
		 */
		public static final String DATA_TIME_OFF_REASONS = "time_off_reasons";

		public static void startActivityForBusinessWorkingHours(final @NonNull Activity activity, final HoursWithDay hours, final HoursWithDay defaultHours)
		{
			// BUSINESS state: the day's hours and default hours, with schedule, resource and
			// reasons null.
			startActivity(activity, hours, defaultHours, null, null, null, WorkingHoursDayActivity.State.BUSINESS);
		}

		public static void startActivityForResourceWorkingHours(final @NonNull Activity activity, final HoursWithDay hours, final HoursWithDay defaultHours)
		{
			// RESOURCE state: the same extras as BUSINESS; only the state differs.
			startActivity(activity, hours, defaultHours, null, null, null, WorkingHoursDayActivity.State.RESOURCE);
		}

		public static void startActivityForResourceShift(final @NonNull Activity activity,
																										 final BusinessTimeSchedule businessTimeSchedule, final Resource resource,
																										 ArrayList<TimeOffReason> timeOffReasons)
		{
			// RESOURCE_SHIFT: the business schedule, the resource and the time-off reasons, with
			// both hour values null.
			startActivity(activity, null, null, businessTimeSchedule, resource, timeOffReasons, WorkingHoursDayActivity.State.RESOURCE_SHIFT);
		}

		public static void startActivityForOpeningCalendar(final @NonNull Activity activity, final BusinessTimeSchedule businessTimeSchedule)
		{
			// OPENING_CALENDAR: only the business schedule goes in.
			startActivity(activity, null, null, businessTimeSchedule, null, null, WorkingHoursDayActivity.State.OPENING_CALENDAR);
		}

		private static void startActivity(final @NonNull Activity activity, final HoursWithDay hours,
																			final HoursWithDay defaultHours, final BusinessTimeSchedule businessTimeSchedule, final Resource resource,
																			final ArrayList<TimeOffReason> timeOffReasons, final WorkingHoursDayActivity.State state)
		{
			// All six keys and the state are always written, null where the wrapper has no value;
			// the method is private, so the four wrappers are the only ways to open this screen
			// from this class.
			final Intent intent = new Intent(activity, WorkingHoursDayActivity.class);
			intent.putExtra(DATA_HOURS, hours);
			intent.putExtra(DATA_DEFAULT_HOURS, defaultHours);
			intent.putExtra(DATA_BUSINESS_TIME_SCHEDULE, businessTimeSchedule);
			intent.putExtra(DATA_RESOURCE, resource);
			intent.putExtra(DATA_TIME_OFF_REASONS, timeOffReasons);
			intent.putExtra(DATA_STATE, state);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with AppointmentNoShowConfirmDialogActivity.
	 *
	 */
	public static final class AppointmentNoShowConfirmDialog
	{
		/**
		 * DATA_WAIVE_CANCELLATION_FEE is not written by the starter; only the fee goes in.
		 */
		public static final int REQUEST = 122;
		/*data*/
		public static final String DATA_CANCELLATION_FEE = "cancellation_fee";
		public static final String DATA_WAIVE_CANCELLATION_FEE = "waive_cancellation_fee";

		public static void startActivity(final @NonNull Activity activity, String cancellationFee)
		{
			final Intent intent = new Intent(activity, AppointmentNoShowConfirmDialogActivity.class);
			// The fee is passed as a String, not a number.
			intent.putExtra(DATA_CANCELLATION_FEE, cancellationFee);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with AppointmentActionOptionsDialogActivity.
	 */
	public static final class RequestAppointmentActionOptionsDialog
	{
		/**
		 * RESULT_CANCEL is 1 and RESULT_NO_SHOW is 2, so each action from the options dialog has
		 * its own result number.
		 */
		public static final int REQUEST = 121;
		/**
		 * Response code
		 */
		public static final int RESULT_CANCEL = 1;
		/**
		 * Response code
		 */
		public static final int RESULT_NO_SHOW = 2;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened through the transition helper.
			startActivityWithTransition(activity, new Intent(activity, AppointmentActionOptionsDialogActivity.class), REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with RequestCustomerFiles.
	 */
	public static class RequestCustomerFiles
	{
		/**
		 * Request code only, for customer files.
		 */
		public static final int REQUEST = 110;
	}

	/**
	 * Set of request and response codes related with PhysioPatientFileOptions.
	 */
	public static class PhysioPatientFileOptions
	{
		/**
		 * The screen opened is PatientFileActivity, whatever the class name suggests.
		 */
		public static final int REQUEST = 109;

		public static final String DATA_CUSTOMER_ID = "customer_id";

		public static void startActivity(final @NonNull Activity activity, final int customerId)
		{
			final Intent intent = new Intent(activity, PatientFileActivity.class);
			// customerId is a primitive int extra.
			intent.putExtra(PhysioPatientFileOptions.DATA_CUSTOMER_ID, customerId);
			activity.startActivityForResult(intent, PhysioPatientFileOptions.REQUEST);
		}
	}

	/**
	 * request code to go to production dialog
	 */
	public static final class GoToProduction
	{
		public static final int REQUEST = 108;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened through the transition helper under 108.
			startActivityWithTransition(activity, new Intent(activity, GoToProductionDialogActivity.class), REQUEST);
		}
	}

	/**
	 * request code to select which application has been chosen to share
	 */
	public static final class RequestShareChooserReceiver
	{
		/**
		 * Request code only, for the share chooser.
		 */
		public static final int REQUEST = 106;
	}

	/**
	 * request code to confirm if wants to change destination app
	 */
	public static final class RequestShareAppNotInstalledConfirmDialog
	{
		/**
		 * Request code only, for the dialog about a missing share app.
		 */
		public static final int REQUEST = 105;
	}

	public static final class DigitalFlyersDeepLink
	{
		/**
		 * Keys only; no request code or starter is defined here.
		 */
		public static final String DATA_DIGITAL_FLYER_ID_OR_CODENAME = "digital_flyer_id_or_codename";
		public static final String DATA_DIGITAL_FLYER_TEXT_ID_OR_CODENAME = "digital_flyer_text_id_or_codename";
		public static final String DATA_DIGITAL_FLYER_BACKGROUND_ID_OR_CODENAME = "digital_flyer_background_id_or_codename";
		public static final String DATA_OPEN_FLYERS = "open_flyers";
	}

	/**
	 * request code to select file from file chooser
	 */
	public static final class RequestWebViewFileChooser
	{
		/**
		 * Request code only, for the web view file chooser.
		 */
		public static final int REQUEST = 104;
	}

	/**
	 * Set of request and response codes related with LeadTimeWarningDialogActivity.
	 */
	public static final class LeadTimeWarning
	{
		/**
		 * Both lead-time starters share 103.
		 */
		public static final int REQUEST = 103;
		/**
		 * data
		 */
		public static final String DATA_MAX_LEAD_TIME = "max_lead_time";
		/**
		 * data
		 */
		public static final String DATA_MIN_LEAD_TIME = "min_lead_time";
		/**
		 * data
		 */
		public static final String DATA_FROM_LAST_MINUTE = "from_last_minute";
		/**
		 * data
		 */
		public static final String DATA_FROM_POP_UP = "from_pop_up";

		public static void startActivityForMaxLeadTime(final @NonNull Activity activity,
																									 final TimeInterval maxLeadTime, boolean fromPopUp)
		{
			final Intent intent = new Intent(activity, LeadTimeWarningDialogActivity.class);
			// Max lead time: DATA_MIN_LEAD_TIME and DATA_FROM_LAST_MINUTE stay absent, so
			// getBooleanExtra on the latter returns the reader's default.
			intent.putExtra(DATA_MAX_LEAD_TIME, maxLeadTime);
			intent.putExtra(DATA_FROM_POP_UP, fromPopUp);
			startActivityWithTransition(activity, intent, REQUEST);
		}

		public static void startActivityForMinLeadTimeInLastMinute(final @NonNull Activity activity,
																															 final TimeInterval minLeadTimeInLastMinute)
		{
			final Intent intent = new Intent(activity, LeadTimeWarningDialogActivity.class);
			// Last-minute minimum: DATA_FROM_LAST_MINUTE true, DATA_FROM_POP_UP false and
			// DATA_MAX_LEAD_TIME absent.
			intent.putExtra(DATA_MIN_LEAD_TIME, minLeadTimeInLastMinute);
			intent.putExtra(DATA_FROM_LAST_MINUTE, true);
			intent.putExtra(DATA_FROM_POP_UP, false);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with OpeningCalendarActivity.
	 */
	public static final class OpeningCalendar
	{
		public static final int REQUEST = 102;
		public static final String DATA_REQUESTED_DATE = "requested_date";

		public static void startActivity(final @NonNull Activity activity, final Calendar requestedDate)
		{
			final Intent intent = new Intent(activity, OpeningCalendarActivity.class);
			// Only this starter sends a requested date; the other one leaves the key absent.
			intent.putExtra(OpeningCalendar.DATA_REQUESTED_DATE, requestedDate);
			activity.startActivityForResult(intent, OpeningCalendar.REQUEST);
		}

		public static void startActivity(final @NonNull Activity activity)
		{
			final Intent intent = new Intent(activity, OpeningCalendarActivity.class);
			activity.startActivityForResult(intent, OpeningCalendar.REQUEST);
		}
	}

	/**
	 * request code to grant permission manually
	 */
	public static final class RequestGrantPermissionManually
	{
		/**
		 * Request code only, for granting a permission by hand.
		 */
		public static final int REQUEST = 100;
	}

	/**
	 * request code and data to select phone prefix
	 */
	public static final class PhonePrefix
	{
		/**
		 * DATA_COUNTRY is not written by the starter; only the title goes in.
		 */
		public static final int REQUEST = 99;
		public static final String DATA_COUNTRY = "country";
		public static final String DATA_TITLE = "title";

		public static void startActivity(final @NonNull Activity activity, final String title)
		{
			final Intent intent = new Intent(activity, PhonePrefixActivity.class);
			intent.putExtra(DATA_TITLE, title);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with AddressInputWithHintsActivity.
	 */
	public static final class AddressInputWithHints
	{
		/**
		 * DATA_LOCATION_ID, DATA_CITY and DATA_ZIP are not written by any starter here.
		 */
		public static final int REQUEST = 97;
		public static final String DATA_TEXT = "text";
		public static final String DATA_IS_CITY = "is_city";

		public static final String DATA_DURING_SETUP = "during_setup";

		/**
		 * returned location data
		 */
		public static final String DATA_LOCATION_ID = "location_id";
		public static final String DATA_CITY = "city";
		public static final String DATA_ZIP = "zip";

		/**
		 * Starts hints input for a zip code
		 */
		public static void startActivityForZip(final @NonNull Activity activity, final String text,
																					 final boolean duringSetup)
		{
			// Zip variant: isCity false.
			startActivity(activity, text, false, duringSetup);
		}

		/**
		 * Starts hints input for a city
		 */
		public static void startActivityForCity(final @NonNull Activity activity, final String text,
																						final boolean duringSetup)
		{
			// City variant: isCity true.
			startActivity(activity, text, true, duringSetup);
		}

		private static void startActivity(final @NonNull Activity activity, final String text,
																			final boolean isCity, final boolean duringSetup)
		{
			// Private, so the two wrappers are the only ways in from this class; all three extras
			// are always written.
			final Intent intent = new Intent(activity, AddressInputWithHintsActivity.class);
			intent.putExtra(DATA_TEXT, text);
			intent.putExtra(DATA_IS_CITY, isCity);
			intent.putExtra(DATA_DURING_SETUP, duringSetup);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with BusinessLocationMapActivity.
	 */
	public static final class BusinessLocationMap
	{
		/**
		 * All three starters share 96.
		 */
		public static final int REQUEST = 96;
		public static final int RESULT_LOCATION_RESET = 1;    //result when the location has been reset

		/**
		 * data
		 */
		public static final String DATA_LOCATION = "location";

		public static final String DATA_DURING_SETUP = "during_setup";

		/**
		 * data
		 */
		public static final String DATA_FOR_VENUE = "for_venue";

		/**
		 * data
		 */
		public static final String DATA_PAGE_SOURCE = "page_source";

		public static void startActivityForVenue(final @NonNull Activity activity, final Location location)
		{
			final Intent intent = new Intent(activity, BusinessLocationMapActivity.class);
			// Venue variant: DATA_FOR_VENUE true plus the location; no setup flag or page source.
			intent.putExtra(DATA_FOR_VENUE, true);
			intent.putExtra(DATA_LOCATION, location);

			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivity(final @NonNull Activity activity, final boolean duringSetup, final String pageSource)
		{
			final Intent intent = new Intent(activity, BusinessLocationMapActivity.class);
			// Business variant with a page source; DATA_FOR_VENUE stays absent.
			intent.putExtra(DATA_DURING_SETUP, duringSetup);
			intent.putExtra(DATA_PAGE_SOURCE, pageSource);

			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivity(final @NonNull Activity activity, final boolean duringSetup)
		{
			final Intent intent = new Intent(activity, BusinessLocationMapActivity.class);
			// Same as above without a page source.
			intent.putExtra(DATA_DURING_SETUP, duringSetup);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with AddressHintsActivityOld.
	 */
	public static final class AddressHints
	{
		public static final int REQUEST = 94;
		/**
		 * data
		 */
		public static final String DATA_BUSINESS_ADDRESS = "business_address";

		public static final String DATA_DURING_SETUP = "during_setup";

		public static void startActivity(final @NonNull Activity activity, final boolean duringSetup)
		{
			final Intent intent = new Intent(activity, AddressHintsActivityOld.class);

			intent.putExtra(DATA_DURING_SETUP, duringSetup);
			// Business address: DATA_BUSINESS_ADDRESS true and the caller's setup flag.
			intent.putExtra(DATA_BUSINESS_ADDRESS, true);

			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivityForCustomer(final @NonNull Activity activity)
		{
			final Intent intent = new Intent(activity, AddressHintsActivityOld.class);
			// Customer address: both flags written as false.
			intent.putExtra(DATA_DURING_SETUP, false);
			intent.putExtra(DATA_BUSINESS_ADDRESS, false);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with PrivacyPolicyDetailsActivity.
	 */
	public static final class PrivacyPolicyDetails
	{
		public static final String DATA_HEADER = "header";
		public static final String DATA_POLICY = "policy";

		public static void startActivity(final @NonNull Activity activity, final String header, final String policy)
		{
			final Intent intent = new Intent(activity, PrivacyPolicyDetailsActivity.class);
			intent.putExtra(DATA_HEADER, header);
			intent.putExtra(DATA_POLICY, policy);
			// Started without a request code, so no result comes back.
			activity.startActivity(intent);
		}
	}

	/**
	 * Set of request and response codes related with AdvancedOptionsActivity.
	 */
	public static final class AdvancedOptions
	{
		public static final int REQUEST = 87;

		public static void startActivity(final @NonNull Activity activity)
		{
			// Starts without a request code, so this call produces no onActivityResult carrying
			// 87.
			Intent intent = new Intent(activity, AdvancedOptionsActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * Set of request and response codes related with BirthdayActivity.
	 */
	public static final class RequestBirthday
	{
		/**
		 * Both birthday starters share 86.
		 */
		public static final int REQUEST = 86;
		/**
		 * data
		 */
		public static final String DATA_BIRTHDAY = "birthday";
		/**
		 * data
		 */
		public static final String DATA_CAN_YEAR_BE_SKIPPED = "can_year_be_skipped";

		public static void startActivityWithOptionalYear(final Activity activity, final Calendar birthday)
		{
			final Intent intent = new Intent(activity, BirthdayActivity.class);
			intent.putExtra(DATA_BIRTHDAY, birthday);
			// Year may be skipped: DATA_CAN_YEAR_BE_SKIPPED true.
			intent.putExtra(DATA_CAN_YEAR_BE_SKIPPED,true);
			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivity(final Activity activity, final Calendar birthday)
		{
			final Intent intent = new Intent(activity, BirthdayActivity.class);
			intent.putExtra(DATA_BIRTHDAY, birthday);
			// Year required: the flag is written as false, not left absent.
			intent.putExtra(DATA_CAN_YEAR_BE_SKIPPED, false);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with ServiceGapHoleActivity.
	 */
	public static final class ServiceGapHole
	{
		/**
		 * Three Hour values go in: the service duration, the gap length and where the gap starts.
		 */
		public static final int REQUEST = 84;
		public static final String DATA_SERVICE_DURATION = "service_duration";
		public static final String DATA_GAP_HOLE_DURATION = "gap_hole_duration";
		public static final String DATA_GAP_HOLE_START_AFTER = "gap_hole_start_after";

		public static void startActivity(final @NonNull Activity activity,
										 final Hour duration,
										 final Hour gap,
										 final Hour startAfter)
		{
			final Intent intent = new Intent(activity, ServiceGapHoleActivity.class);
			intent.putExtra(DATA_SERVICE_DURATION, duration);
			intent.putExtra(DATA_GAP_HOLE_DURATION, gap);
			intent.putExtra(DATA_GAP_HOLE_START_AFTER, startAfter);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with BlastSelectRecipientsActivity.
	 */
	public static final class MessageBlastSelectRecipients
	{
		/**
		 * DATA_MESSAGE_BLAST_RECIPIENTS is not written by the starter; only the template id goes
		 * in.
		 */
		public static final int REQUEST = 81;
		/**
		 * data
		 */
		public static final String DATA_TEMPLATE_ID = "template_id";
		/**
		 * data
		 */
		public static final String DATA_MESSAGE_BLAST_RECIPIENTS = "message_blast_recipients";

		public static void startActivity(final @NonNull Activity activity, final int templateId)
		{
			final Intent intent = new Intent(activity, BlastSelectRecipientsActivity.class);
			// The template is passed as an int id.
			intent.putExtra(DATA_TEMPLATE_ID, templateId);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with message blast select image.
	 */
	public static final class MessageBlastSelectImage
	{
		/**
		 * DATA_IMAGE_ID and DATA_IMAGE_URL are not written by the starter.
		 */
		public static final int REQUEST = 80;
		/**
		 * Data
		 */
		public static final String DATA_IMAGE_ID = "image_id";

		/**
		 * Data
		 */
		public static final String DATA_IMAGE_URL = "image_url";

		/**
		 * Data
		 */
		public static final String DATA_TEMPLATE_INTERNAL_NAME = "group_internal_name";

		public static void startActivity(final @NonNull Activity activity, final String templateInternalName)
		{
			final Intent intent = new Intent(activity, BlastSelectImageActivity.class);
			// The key text "group_internal_name" carries the template internal name passed by the
			// caller.
			intent.putExtra(DATA_TEMPLATE_INTERNAL_NAME, templateInternalName);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static final class RequestCalendarEditBooking
	{
		/**
		 * Request code and keys only; no starter is defined here.
		 */
		public static final int REQUEST = 79;
		/*data*/
		public static final String DATA_APPOINTMENT = "appointment";
		public static final String DATA_APPOINTMENT_PARAMS = "appointment_params";
		public static final String DATA_CUSTOMER_NAME = "customer_name";
		public static final String DATA_BOOKING_STATUS = "booking_status";
	}

	/**
	 * Set of request, result and response codes related with NoConnectionActivity.
	 */
	public static final class RequestNoConnection
	{
		/**
		 * The three extra results are 1, 2 and 3, all apart from RESULT_OK (-1) and
		 * RESULT_CANCELED (0).
		 */
		public static final int REQUEST = 78;
		/**
		 * Response code.
		 */
		public static final int RESULT_CONNECTED = 1;
		/**
		 * Response code.
		 */
		public static final int RESULT_RETRY_SERVER = 2;
		/**
		 * Response code.
		 */
		public static final int RESULT_GO_OFFLINE = 3;

		/*data*/
		public static final String DATA_NO_INTERNET_CONNECTION = "no_internet_connection";
		public static final String DATA_FOR_CONFIG = "for_config";
		public static final String DATA_ERROR_CODE = "error_code";

		public static void startActivity(final @NonNull Activity activity,
										 final boolean noInternetConnection, final boolean forConfig, final String errorCode)
		{
			final Intent intent = new Intent(activity, NoConnectionActivity.class);
			// The two flags are primitive booleans; errorCode is a String and may be null.
			intent.putExtra(DATA_NO_INTERNET_CONNECTION, noInternetConnection);
			intent.putExtra(DATA_FOR_CONFIG, forConfig);
			intent.putExtra(DATA_ERROR_CODE, errorCode);
			activity.startActivityForResult(intent, REQUEST);

		}
	}

	public static final class RequestServiceCategoryShowFirstSelection
	{
		/**
		 * Request code only, for the service category pick.
		 */
		public static final int REQUEST = 75;
	}

	/**
	 *  Set of request and response codes related with BlastTemplateDetailsActivity.
	 */
	public static final class MessageBlastTemplateDetails
	{
		/**
		 * All three starters share 73; RESULT_SENT is 1.
		 */
		public static final int REQUEST = 73;
		public static final int RESULT_SENT = 1;

		/*data*/
		public static final String DATA_TEMPLATE_ID_OR_INTERNAL_NAME = "template_id_or_internal_name";
		public static final String DATA_HEADER = "header";
		public static final String DATA_MESSAGE_BLAST_RECIPIENTS = "message_blast_recipients";
		public static final String DATA_ENTRY_SOURCE = "entry_source";
		public static final String DATA_TEMPLATE = "template";
		public static void startActivity(final @NonNull Activity activity, final int templateId,
																		 final String header, final MessageBlastRecipients messageBlastRecipients,
																		 BusinessMessageBlastsEventSource entrySource)
		{
			// Int overload: the id becomes its decimal text, e.g. 42 becomes "42", and is
			// forwarded, so the screen always reads a String under
			// DATA_TEMPLATE_ID_OR_INTERNAL_NAME.
			startActivity(activity, String.valueOf(templateId), header, messageBlastRecipients, entrySource);
		}

		public static void startActivity(final @NonNull Activity activity, final String templateIdOrInternalName,
																		 final String header, final MessageBlastRecipients messageBlastRecipients,
																		 BusinessMessageBlastsEventSource entrySource)
		{
			final Intent intent = new Intent(activity, BlastTemplateDetailsActivity.class);
			// Id-or-name variant: DATA_TEMPLATE stays absent.
			intent.putExtra(DATA_TEMPLATE_ID_OR_INTERNAL_NAME, templateIdOrInternalName);
			intent.putExtra(DATA_HEADER, header);
			intent.putExtra(DATA_MESSAGE_BLAST_RECIPIENTS, messageBlastRecipients);
			intent.putExtra(DATA_ENTRY_SOURCE, entrySource);
			activity.startActivityForResult(intent, REQUEST);
		}

		/**
		 * The data type is fully qualified because the nested class MessageBlastTemplateDetails
		 * shadows the simple name.
		 */
		public static void startActivity(final @NonNull Activity activity, final net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails template,
																		 BusinessMessageBlastsEventSource entrySource)
		{
			final Intent intent = new Intent(activity, BlastTemplateDetailsActivity.class);
			// Object variant: only the template and entry source go in; the id, header and
			// recipients keys stay absent.
			intent.putExtra(DATA_TEMPLATE, template);
			intent.putExtra(DATA_ENTRY_SOURCE, entrySource);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Marked with Kotlin's Deprecated annotation; the caller supplies the request code, so the
	 * result comes back under whatever code it chose.
	 */
	@kotlin.Deprecated(message = "Use SelectorViewModel instaed")
	public static final class Picker
	{
		public static final String DATA_TITLE = "title";
		public static final String DATA_CHOICES = "choices";
		public static final String DATA_SELECTED_OBJECT = "selected_object";
		public static final String DATA_CUSTOM_TEXT_SIZE = "custom_text_size";
		public static final String DATA_BUTTON_TEXT = "button_text";
		public static final String DATA_HINT = "hint";

		public static void startActivity(final @NonNull Activity activity, final int requestCode, final String title,
										 final ArrayList<ValuePickerView.ValuePickerData> choices, final Serializable selectedObject)
		{

			// Defaults: no button text, custom text size or hint.
			Picker.startActivity(activity, requestCode, title, null, choices, selectedObject, null, null);
		}

		public static void startActivity(final @NonNull Activity activity, final int requestCode, final String title, String buttonText,
																		 final ArrayList<ValuePickerView.ValuePickerData> choices, final Serializable selectedObject)
		{

			// Adds button text.
			Picker.startActivity(activity, requestCode, title, buttonText, choices, selectedObject, null, null);
		}

		public static void startActivity(final @NonNull Activity activity, final int requestCode, final String title,
																		 final ArrayList<ValuePickerView.ValuePickerData> choices, final Serializable selectedObject, final Integer customTextSize)
		{
			// Adds a custom text size; no button text.
			Picker.startActivity(activity, requestCode, title, null, choices, selectedObject, customTextSize, null);
		}

		public static void startActivity(final @NonNull Activity activity, final int requestCode, final String title,
																		 final ArrayList<ValuePickerView.ValuePickerData> choices, final Serializable selectedObject, final Integer customTextSize, final String hint)
		{
			// Adds text size and hint; no button text.
			Picker.startActivity(activity, requestCode, title, null, choices, selectedObject, customTextSize, hint);
		}

		public static void startActivity(final @NonNull Activity activity, final int requestCode, final String title, String buttonText,
																		 final ArrayList<ValuePickerView.ValuePickerData> choices, final Serializable selectedObject, final Integer customTextSize, final String hint)
		{
			final Intent pickerIntent = new Intent(activity, PickerActivity.class);
			pickerIntent.putExtra(DATA_TITLE, title);
			pickerIntent.putExtra(DATA_BUTTON_TEXT, buttonText);
			// The choices list goes through the Serializable overload; selectedObject is any
			// Serializable and may be null.
			pickerIntent.putExtra(DATA_CHOICES, choices);
			pickerIntent.putExtra(DATA_SELECTED_OBJECT, selectedObject);
			// customTextSize is boxed; null is stored as null.
			pickerIntent.putExtra(DATA_CUSTOM_TEXT_SIZE, customTextSize);
			pickerIntent.putExtra(DATA_HINT, hint);
			// requestCode comes from the caller, not from a constant in this class.
			activity.startActivityForResult(pickerIntent, requestCode);
		}
	}

	/**
	 *  Set of request and response codes related with TextMessagesActivity.
	 */
	public static final class TextMessages
	{
		public static final int REQUEST = 64;

		/*data*/
		public static final String DATA_SMS_MANAGEMENT_RESPONSE = "sms_management_response";

		public static void startActivity(final @NonNull Activity activity, final GetSmsManagementResponse smsManagementResponse)
		{
			final Intent intent = new Intent(activity, TextMessagesActivity.class);
			// The whole SMS management response is passed in, and the screen answers under 64.
			intent.putExtra(DATA_SMS_MANAGEMENT_RESPONSE, smsManagementResponse);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with AppointmentCancelOrUpdateDialog.
	 */
	public static final class AppointmentCancelOrUpdateDialog
	{
		/**
		 * DATA_SEND_NOTIFICATION and DATA_TEXT are not written by the starter.
		 */
		public static final int REQUEST = 58;
		/*data*/
		public static final String DATA_SHOW_NOTIFY = "show_notify";
		public static final String DATA_FORCE_NOTIFY = "force_notify";
		public static final String DATA_DEFAULT_NOTIFY_CHECKED = "default_notify_checked";
		public static final String DATA_IS_CANCELLATION ="is_cancellation";
		public static final String DATA_SEND_NOTIFICATION = "send_notification";
		public static final String DATA_TEXT = "text";


		public static void startActivity(final Activity activity, boolean showNotify, boolean forceNotify, boolean defaultNotifyChecked, boolean isCancellation)
		{
			Intent intent = new Intent(activity, AppointmentCancelOrUpdateDialogActivity.class);
			// All four flags are primitive booleans, always written.
			intent.putExtra(DATA_SHOW_NOTIFY, showNotify);
			intent.putExtra(DATA_FORCE_NOTIFY, forceNotify);
			intent.putExtra(DATA_DEFAULT_NOTIFY_CHECKED, defaultNotifyChecked);
			intent.putExtra(DATA_IS_CANCELLATION, isCancellation);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request and response codes related with ServiceVariantActivity.
	 */
	public static final class ServiceVariant
	{
		/**
		 * The variant screen answers under 56 with RESULT_DELETE as 1; REQUEST_PICKER_VARIANT_TYPE
		 * (57) follows for a picker tied to it.
		 */
		public static final int REQUEST = 56;
		/**
		 * Response code.
		 */
		public static final int RESULT_DELETE = 1;
		public static final int REQUEST_PICKER_VARIANT_TYPE = 57;
		/**
		 * Variant details.
		 */
		public static final String DATA_VARIANT = "variant";
		/**
		 * Variant position on the parent list.
		 */
		public static final String DATA_POSITION = "position";

		public static final String DATA_DELETABLE = "deletable";

		public static final String DATA_PRICE_ERROR = "price_error";

		public static final String DATA_SERVICE_PARAMS = "params";

		public static void startActivity(final @NonNull Activity activity, final Variant variant,
										 final Integer position, final boolean deletable, final String priceError, final ServiceParams.Builder params)
		{
			final Intent intent = new Intent(activity, ServiceVariantActivity.class);
			// position is boxed and may be null; deletable is always written.
			intent.putExtra(ServiceVariant.DATA_POSITION, position);
			intent.putExtra(ServiceVariant.DATA_VARIANT, variant);
			intent.putExtra(ServiceVariant.DATA_DELETABLE, deletable);
			intent.putExtra(ServiceVariant.DATA_PRICE_ERROR, priceError);
			// The service params builder goes under the key text "params".
			intent.putExtra(ServiceVariant.DATA_SERVICE_PARAMS, params);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Request code, response code and data related with {@link PosCheckoutActivity}.
	 */
	public static final class PosCheckout
	{
		/**
		 * Used both for the first start and for finishCheckout.
		 */
		public static final int REQUEST = 47;
		/**
		 * Data.
		 */
		public static final String DATA_APPOINTMENT = "appointment";
		/**
		 * Data.
		 */
		public static final String DATA_CHECKOUT_RESULT = "checkout_result";
		/**
		 * Data.
		 */
		public static final String DATA_ENTRANCE_PATH = "entrance_path";

		public static void startActivity(final @NonNull Activity activity, final AppointmentDetails appointmentToCheckout, final String entrancePath)
		{
			final Intent intent = new Intent(activity, PosCheckoutActivity.class);
			// First start: the appointment and entrance path; DATA_CHECKOUT_RESULT stays absent.
			intent.putExtra(DATA_APPOINTMENT, appointmentToCheckout);
			intent.putExtra(DATA_ENTRANCE_PATH, entrancePath);

			activity.startActivityForResult(intent, REQUEST);
		}

		public static void finishCheckout(final @NonNull Activity activity, final CheckoutResult checkoutResult)
		{
			// finishCheckout targets the same checkout screen class with only the checkout result.
			final Intent intent = new Intent(activity, PosCheckoutActivity.class);
			intent.putExtra(DATA_CHECKOUT_RESULT, checkoutResult);
			// CLEAR_TOP: if a checkout screen is already in the task, every activity above it is
			// finished and the intent goes to that instance or a new one, depending on its launch
			// mode; otherwise a new checkout screen starts.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static final class PrimaryCategoryPicker
	{
		/**
		 * Request code only, for the primary category pick.
		 */
		public static final int REQUEST = 46;
	}

	public static final class RequestRecurringRepeatingNumber
	{
		public static final int REQUEST = 44;
		/**
		 * Codes 44, 43 and 42 in these three classes each carry one key; "selected_end_type" and
		 * "selected_interval" have the same texts as in AppointmentRepeatingSettings, while
		 * "selected_number" differs from "selected_number_after".
		 */
		public static final String DATA_SELECTED_NUMBER = "selected_number";
	}

	public static final class RequestRecurringRepeatingEndType
	{
		public static final int REQUEST = 43;
		public static final String DATA_SELECTED_END_TYPE = "selected_end_type";
	}

	public static final class RequestRecurringRepeatingInterval
	{
		public static final int REQUEST = 42;
		public static final String DATA_SELECTED_INTERVAL = "selected_interval";
	}

	/**
	 * Activity where we can create a client a repeating booking
	 */
	public static final class AppointmentRepeatingSettings
	{
		/**
		 * Repeating booking creation/edition requests
		 */
		public static final int REQUEST = 41;

		/**
		 * Repeating booking creation/edition response codes
		 */
		public static final int RESULT_REMOVE = 2, RESULT_BOOKING_CANCELED = 1;

		/**
		 * Repeating booking creation data
		 */
		public static final String DATA_REPEATING_ID = "repeating_id",
			DATA_APPOINTMENT_PARAMS = "appointment_params",
			DATA_EDITED_APPOINTMENT = "edited_appointment",
			DATA_SELECTED_INTERVAL = "selected_interval",
			DATA_SELECTED_END_TYPE = "selected_end_type",
			DATA_SELECTED_NUMBER_AFTER = "selected_number_after",
			DATA_REPEATING_BOOKING_DATES = "repeating_booking_dates",
			DATA_BOOKING_DURATION = "booking_duration",
			DATA_START_DATE = "selected_start_date",
			DATA_EDITION_ENABLED = "edition_enabled",
			DATA_SELECTED_REPEATING_END_DATE = "selected_end_of_recurring_date";

		public static void startActivity(final @NonNull Activity activity, final Integer repeatingId, final AppointmentDetails appointmentToEdit, final boolean editionEnabled)
		{
			// Short form: repeating id, the appointment being edited and the edit flag; the other
			// keys stay absent.
			final Intent intent = new Intent(activity, AppointmentRepeatingSettingsActivity.class);
			// repeatingId is boxed, so null is stored as null.
			intent.putExtra(DATA_REPEATING_ID, repeatingId);
			intent.putExtra(DATA_EDITED_APPOINTMENT, appointmentToEdit);
			intent.putExtra(DATA_EDITION_ENABLED, editionEnabled);
			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivity(final @NonNull Activity activity, final Integer repeatingId, final AppointmentDetails appointmentToEdit,
										 final AppointmentParams.Builder builder,
										 final RepeatingInterval interval, final RepeatingEndType endType,
										 final Calendar endDate, final Integer selectedNumberAfter,
										 final ArrayList<RepeatingBookingDates> repeatingBookingsDates,
										 final int bookingDuration, final Calendar startDate, final boolean editionEnabled)
		{
			// Full form: also sends the params builder, interval, end type, end date, count, the
			// generated dates, the booking duration and the start date.
			final Intent intent = new Intent(activity, AppointmentRepeatingSettingsActivity.class);
			intent.putExtra(DATA_REPEATING_ID, repeatingId);
			intent.putExtra(DATA_EDITED_APPOINTMENT, appointmentToEdit);
			intent.putExtra(DATA_APPOINTMENT_PARAMS, builder);
			intent.putExtra(DATA_SELECTED_INTERVAL, interval);
			intent.putExtra(DATA_SELECTED_END_TYPE, endType);
			intent.putExtra(DATA_SELECTED_REPEATING_END_DATE, endDate);
			// selectedNumberAfter is boxed and may be null; bookingDuration is a primitive int,
			// always written.
			intent.putExtra(DATA_SELECTED_NUMBER_AFTER, selectedNumberAfter);
			// The list of dates goes through the Serializable overload, so its elements must be
			// Serializable too.
			intent.putExtra(DATA_REPEATING_BOOKING_DATES, repeatingBookingsDates);
			intent.putExtra(DATA_BOOKING_DURATION, bookingDuration);
			intent.putExtra(DATA_START_DATE, startDate);
			intent.putExtra(DATA_EDITION_ENABLED, editionEnabled);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Request and data codes related to SelectStartAndEndDateActivity.
	 */
	public static final class RequestStartAndEndDate {

		/*request code*/
		public static final int REQUEST  = 40;
		/*result code*/
		public static final int RESULT_ANY_DATE_SELECTED  = 2;

		/*data codes*/
		public static final String DATA_START_DATE  = "start_date";
		public static final String DATA_END_DATE  = "end_date";
		public static final String DATA_TITLE  = "title";
		public static final String DATA_DESCRIPTION  = "description";

		public static final String DATA_SHOW_DURATION  = "show_duration";
		//allow choosing anydate instead of only date in future
		public static final String DATA_ALLOW_CHOOSING_ANY_DATE = "should_allow_choosing_past";
		//allow selecting unlimited instead of a max date
		public static final String DATA_END_DATE_UNLIMITED = "end_date_unlimited";
		//indicate unlimited is selected insteat of a date
		public static final String DATA_END_DATE_UNLIMITED_SELECTED = "end_date_unlimited_selected";
		//custom confirm button
		public static final String DATA_CONFIRM_BUTTON_TEXT = "confirm_button_text";

		/**
		 * DATA_MIN_DATE and DATA_MAX_DATE are filled only through the twelve-argument starter;
		 * every shorter starter passes null for both.
		 */
		public static final String DATA_MIN_DATE = "min_date";

		public static final String DATA_MAX_DATE = "max_date";

		public static void startActivityWithDescriptionAndDuration(final @NonNull Activity activity, final String title, final String description, final Calendar startDate,
																															 final Calendar endDate, final String confirmButtonText) {
			// Description variant: showDuration true, description and confirm text from the
			// caller; past dates and an unlimited end are off.
			startActivity(activity, title, startDate, endDate, false, false, false, true, description, confirmButtonText, null, null);
		}
		public static void startActivity(final @NonNull Activity activity, final String title, final Calendar startDate,
																		 final Calendar endDate) {
			// Plainest form: every flag false and every optional value null.
			startActivity(activity, title, startDate, endDate, false, false, false, false, null, null, null, null);
		}

		public static void startActivityAllowingEndDateUnlimited(final @NonNull Activity activity, final String title, final Calendar startDate,
																														 final Calendar endDate, final boolean endDateUnlimitedSelected) {
			// Unlimited end allowed, with the caller deciding whether it starts selected; past
			// dates are off.
			startActivity(activity, title, startDate, endDate, false, true, endDateUnlimitedSelected, false, null, null, null, null);
		}

		public static void startActivityAllowingAnyDate(final @NonNull Activity activity, final String title, final Calendar startDate,
																										final Calendar endDate) {
			// Any date allowed (shouldAllowChoosingPast true); everything else off.
			startActivity(activity, title, startDate, endDate, true, false, false, false, null, null, null, null);
		}

		public static void startActivity(final @NonNull Activity activity, final String title, final Calendar startDate,
																		 final Calendar endDate, boolean shouldAllowChoosingPast, boolean endDateUnlimited, boolean endDateUnlimitedSelected,
																		 boolean showDuration, String description, String confirmButtonText, Calendar minDate, Calendar maxDate) {
			// The booleans are positional: past, unlimited, unlimitedSelected, showDuration, then
			// description, confirm text, min and max; swapping two booleans at a call site still
			// compiles but changes the screen.
			final Intent intent = new Intent(activity, SelectStartAndEndDateActivity.class);
			intent.putExtra(DATA_START_DATE, startDate);
			intent.putExtra(DATA_END_DATE, endDate);
			intent.putExtra(DATA_TITLE, title);
			// shouldAllowChoosingPast goes under DATA_ALLOW_CHOOSING_ANY_DATE, whose key text is
			// "should_allow_choosing_past".
			intent.putExtra(DATA_ALLOW_CHOOSING_ANY_DATE, shouldAllowChoosingPast);
			intent.putExtra(DATA_END_DATE_UNLIMITED, endDateUnlimited);
			intent.putExtra(DATA_END_DATE_UNLIMITED_SELECTED, endDateUnlimitedSelected);
			intent.putExtra(DATA_DESCRIPTION, description);
			intent.putExtra(DATA_SHOW_DURATION, showDuration);
			intent.putExtra(DATA_CONFIRM_BUTTON_TEXT, confirmButtonText);
			intent.putExtra(DATA_MIN_DATE, minDate);
			intent.putExtra(DATA_MAX_DATE, maxDate);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Messages blast template groups
	 */
	public static final class MessageBlastGroup
	{
		public static final int REQUEST = 37;

		public static final String DATA_INTERNAL_NAME = "internal_name",
			DATA_PARENT_INTERNAL_NAME = "parent_internal_name",
			DATA_MESSAGE_BLAST_RECIPIENTS = "message_blast_recipients",
			DATA_ENTRY_SOURCE = "entry_source";

		public static void startActivity(final @NonNull Activity activity, final String templateInternalName, final String header,
																		 final MessageBlastRecipients messageBlastRecipients,
																		 BusinessMessageBlastsEventSource entrySource) {
			final Intent intent = new Intent(activity, BlastTemplateGroupActivity.class);
			// header goes under DATA_PARENT_INTERNAL_NAME and the template internal name under
			// DATA_INTERNAL_NAME.
			intent.putExtra(DATA_PARENT_INTERNAL_NAME, header);
			intent.putExtra(DATA_INTERNAL_NAME, templateInternalName);
			intent.putExtra(DATA_MESSAGE_BLAST_RECIPIENTS, messageBlastRecipients);
			intent.putExtra(DATA_ENTRY_SOURCE, entrySource);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * API country selection
	 */
	public static final class ApiCountrySelection
	{
		/**
		 * Request code only, for the API country selection.
		 */
		public static final int REQUEST = 34;
	}

	/**
	 *  Request Splash Activity attributes.
	 */
	public static final class RequestSplashActivity
	{
		/**
		 * DATA_SIGN_UP is not written by any starter here.
		 */
		public static final int REQUEST = 31;

		/**
		 * In case of creating new activity with no config request.
		 */
		public static final String DATA_START_NEW_ACTIVITY = "start_new_activity";

		public static final String DATA_SIGN_UP = "sign_up";
		public static final String DATA_REQUEST_CONFIG = "request_config";

		/**
		 * Branch.io data key for a boolean value indicating whether we want to force start
		 * new session on a branch deeplink.
		 */
		public static final String BRANCH_FORCE_NEW_SESSION = "branch_force_new_session";

		/**
		 * Key for AppsFlyer deep link data extra.
		 */
		public static final String APPSFLYER_DEEPLINK_DATA = "appsflyer_deeplink_data";

		public static void startActivityWithHistoryClear(final Context context,
				final boolean requestConfig)
		{
			final Intent intent = new Intent(context, SplashActivity.class);
			// History-clear start: DATA_START_NEW_ACTIVITY false and the caller's requestConfig,
			// then IntentUtils.clearHistory on the intent.
			intent.putExtra(DATA_START_NEW_ACTIVITY, false);
			intent.putExtra(DATA_REQUEST_CONFIG, requestConfig);
			IntentUtils.clearHistory(intent);
			// Started through a Context, so no result comes back.
			context.startActivity(intent);
		}

		public static void startActivityFromDeeplinkData(final Activity activity,
				final Uri deeplinkData)
		{
			final Intent intent = new Intent(activity, SplashActivity.class);
			// Deep link data goes as the intent data, with BRANCH_FORCE_NEW_SESSION set to true.
			intent.setData(deeplinkData);
			intent.putExtra(BRANCH_FORCE_NEW_SESSION, true);
			activity.startActivity(intent);
		}

		public static void startActivityWithAppsFlyerDeeplink(final Activity activity, final Uri uri)
		{
			final Intent intent = new Intent(activity, SplashActivity.class);
			// ACTION_VIEW plus the URI as data; no extras, so APPSFLYER_DEEPLINK_DATA and
			// BRANCH_FORCE_NEW_SESSION stay absent.
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			activity.startActivity(intent);
		}
	}

	/**
	 *  Request Connection Log Activity attributes.
	 */
	public static final class RequestConnectionLogActivity
	{
		/**
		 * Keys only, with no request code; each key text equals its constant's name.
		 */
		public static final String DATA_CONNECTION_LOG_INDEX = "DATA_CONNECTION_LOG_INDEX";
		public static final String DATA_COMPACT = "DATA_COMPACT";

		public static void startActivity(final Activity activity, final int connectionLogIndex)
		{
			final Intent intent = new Intent(activity, ConnectionLogActivity.class);
			// The log is chosen by int index.
			intent.putExtra(DATA_CONNECTION_LOG_INDEX, connectionLogIndex);
			activity.startActivity(intent);
		}

		public static void startActivityForScreenshot(final Activity activity, final int connectionLogIndex)
		{
			final Intent intent = new Intent(activity, ConnectionLogActivity.class);
			intent.putExtra(DATA_CONNECTION_LOG_INDEX, connectionLogIndex);
			// Screenshot variant: DATA_COMPACT true; the plain starter leaves it absent.
			intent.putExtra(DATA_COMPACT, true);
			activity.startActivity(intent);
		}
	}

	/**
	 *  Request Debug Panel Activity attributes.
	 */
	public static final class RequestDebugPanelActivity
	{
		public static void startActivity(final Activity activity)
		{
			// Started without a request code.
			final Intent intent = new Intent(activity, DebugPanelActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 *  Request Server Modification Activity attributes.
	 */
	public static final class RequestServerModification
	{
		/**
		 * DATA_SERVER_MODIFIED is not written by the starter.
		 */
		public static final int REQUEST = 29;

		public static final String DATA_SERVER = "DATA_SERVER";
		public static final String DATA_SERVER_MODIFIED = "DATA_SERVER_MODIFIED";

		public static void startActivity(final Activity activity, final ServerSpecification server)
		{
			final Intent intent = new Intent(activity, ServerModificationActivity.class);
			// A null server leaves DATA_SERVER absent rather than stored as null, so the screen
			// sees no key at all.
			if (server != null)
			{
				intent.putExtra(DATA_SERVER, server);
			}
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 *  Request Connection Logs Activity attributes.
	 */
	public static final class RequestConnectionLogsActivity
	{
		public static void startActivity(final Activity activity)
		{
			final Intent intent = new Intent(activity, ConnectionLogsActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * Request Login attributes
	 */
	public static final class RequestLogin
	{
		/**
		 * Each of the two starters sets one of these keys; both start through a Context, so no
		 * result comes back.
		 */
		public static final String DATA_ACCESS_TOKEN = "access_token";
		public static final String DATA_EMAIL = "email";

		public static void startActivityWithAccessToken(final Context context, final String accessToken)
		{
			final Intent intent = new Intent(context, LoginPasswordActivity.class);
			intent.putExtra(DATA_ACCESS_TOKEN, accessToken);
			context.startActivity(intent);
		}

		public static void startActivityWithEmail(final Context context, final String email)
		{
			final Intent intent = new Intent(context, LoginPasswordActivity.class);
			intent.putExtra(DATA_EMAIL, email);
			context.startActivity(intent);
		}
	}

	public static final class BusinessDetails
	{
		/**
		 * DATA_LOGO_CHANGED and DATA_BUSINESS_CHANGED are not written by the starter, which sends
		 * no extras.
		 */
		public static final int REQUEST = 26;

		public static final String DATA_LOGO_CHANGED = "logo_changed";
		public static final String DATA_BUSINESS_CHANGED = "business_changed";

		public static void startActivity(final Activity activity)
		{
			activity.startActivityForResult(new Intent(activity, BusinessDetailsActivity.class), REQUEST);
		}
	}

	/**
	 * Request codes related with image capture.
	 */
	public static final class ImageCapture
	{
		/**
		 * Request choose data action from the chooser activity
		 */
		public static final class ChooseSource
		{
			/**
			 * Request code only, for the source chooser; camera capture uses 22 below.
			 */
			public static final int REQUEST = 21;
		}

		/**
		 * Request file from the camera
		 */
		public static final class FromCamera
		{
			public static final int REQUEST = 22;
		}
	}

	/**
	 * request code, response code and data related with SelectDateActivity.
	 */
	public static final class SelectDate
	{
		/**
		 * All four keys are always written, null where a bound does not apply.
		 */
		public static final int REQUEST = 20;
		/**
		 * Activity title
		 */
		public static final String DATA_TITLE = "title";
		/**
		 * initial start
		 */
		public static final String DATA_SELECTED_CALENDAR = "selected_calendar";
		/**
		 * minimum date
		 */
		public static final String DATA_MIN_CALENDAR = "min_calendar";
		/**
		 * maximum date
		 */
		public static final String DATA_MAX_CALENDAR = "max_calendar";

		public static void startActivity(final @NonNull Activity activity, final String title, final Calendar selectedCalendar,
			final Calendar minCalendar, final Calendar maxCalendar)
		{
			final Intent intent = new Intent(activity, SelectDateActivity.class);
			intent.putExtra(DATA_TITLE, title);
			intent.putExtra(DATA_SELECTED_CALENDAR, selectedCalendar);
			intent.putExtra(DATA_MIN_CALENDAR, minCalendar);
			intent.putExtra(DATA_MAX_CALENDAR, maxCalendar);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 *  Request and data codes related with ServiceActivity.
	 */
	public static final class RequestService
	{
		/**
		 * REQUEST_SELECT_CATEGORY (16) follows REQUEST (15) for a category pick.
		 */
		public static final int REQUEST = 15;

		public static final String DATA_SERVICE = "service";
		/**
		 * Data that can have SINGLE Resource created just now or list of resources (usually just one, to assign service to)
		 */
		public static final String DATA_RESOURCES = "resources";
		/**
		 * Data describing source page
		 */
		public static final String DATA_SOURCE = "source";
		/**
		 * service suggested by co-pilot
		 */
		public static final String DATA_SERVICE_SUGGESTION  = "service_suggestion";

		public static final int REQUEST_SELECT_CATEGORY = 16;

		public static void startActivityWithSuggestion(final @NonNull Activity activity, final ServicesAndAddOnsViewModel.ServiceCopilotSuggestionIdWrapper serviceCopilotSuggestionIdWrapper, final List<Resource> resources, final String source) {
			Intent serviceIntent = new Intent(activity, ServiceActivity.class);

			// Suggestion variant: DATA_SERVICE stays absent and DATA_SERVICE_SUGGESTION carries
			// the wrapper.
			serviceIntent.putExtra(DATA_SERVICE_SUGGESTION, serviceCopilotSuggestionIdWrapper);
			// The cast sends the List as a Serializable; null or an ArrayList passes, while a List
			// that is not Serializable throws ClassCastException.
			serviceIntent.putExtra(DATA_RESOURCES, (Serializable) resources);
			serviceIntent.putExtra(DATA_SOURCE, source);
			activity.startActivityForResult(serviceIntent, REQUEST);
		}

		public static void startActivity(final @NonNull Activity activity, final Service service, final List<Resource> resources, final String source)
		{
			Intent serviceIntent = new Intent(activity, ServiceActivity.class);

			// Service variant: DATA_SERVICE_SUGGESTION stays absent; a null service is stored as
			// null.
			serviceIntent.putExtra(DATA_SERVICE, service);
			serviceIntent.putExtra(DATA_RESOURCES, (Serializable) resources);
			serviceIntent.putExtra(DATA_SOURCE, source);
			activity.startActivityForResult(serviceIntent, REQUEST);
		}
	}

	/**
	 * request code to select the business that want to be shown after login
	 */
	public static final class SelectBusiness
	{
		public static final int REQUEST = 14;

		public static void startActivity(final Activity activity)
		{
			// No extras; the business choice answers under 14.
			activity.startActivityForResult(new Intent(activity, SelectBusinessActivity.class), REQUEST);
		}
	}

	public static final class ReserveTime
	{
		/**
		 * DATA_RESERVATION is not written by the starter.
		 */
		public static final int REQUEST = 13;
		public static final String DATA_RESOURCE = "resource";
		public static final String DATA_RESERVATION_ID = "reservation_id";
		public static final String DATA_RESERVATION = "reservation";
		public static final String DATA_START_TIME  = "start_time";
		public static final String DATA_END_TIME  = "end_time";

		public static void startActivity(@NonNull final Activity activity, @Nullable final Integer resourceId, @Nullable final Date start, @Nullable final Date end, @Nullable final CalendarResource resource) {
			final Intent intent = new Intent(activity, ReserveTimeActivity.class);
			// The resourceId parameter goes under DATA_RESERVATION_ID, while DATA_RESOURCE holds
			// the CalendarResource object.
			intent.putExtra(DATA_RESERVATION_ID, resourceId);
			intent.putExtra(DATA_RESOURCE, resource);
			// start and end may be null and are stored as null.
			intent.putExtra(DATA_START_TIME, start);
			intent.putExtra(DATA_END_TIME, end);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Request code and data related with ChooseOptionOverlayDialogActivity.
	 */
	public static final class ChooseOptionOverlay
	{
		/**
		 * DATA_OPTION_SELECTED is not written by the starter.
		 */
		public static final int REQUEST = 12;
		/**
		 * Selected option
		 */
		public static final String DATA_OPTION_SELECTED = "option_selected";
		/**
		 * name of first option
		 */
		public static final String DATA_FIRST_OPTION = "first_option";
		/**
		 * name of second option
		 */
		public static final String DATA_SECOND_OPTION = "second_option";
		/**
		 * name of third option
		 */
		public static final String DATA_THIRD_OPTION = "third_option";
		/**
		 * Flag which control if close button will be displayed
		 */
		public static final String DATA_SHOW_CLOSE = "show_close";
		/**
		 * flag about is menu is displayed
		 */
		public static final String DATA_MENU_VISIBLE = "menu_visible";

		public static void startActivity(final @NonNull Activity activity, final String firstOption,
			final String secondOption, final String thirdOption, final boolean showClose, final boolean menuVisible)
		{

			final Intent intent = new Intent(activity, ChooseOptionOverlayDialogActivity.class);
			intent.putExtra(ChooseOptionOverlay.DATA_FIRST_OPTION, firstOption);
			intent.putExtra(ChooseOptionOverlay.DATA_SECOND_OPTION, secondOption);
			intent.putExtra(ChooseOptionOverlay.DATA_THIRD_OPTION, thirdOption);
			intent.putExtra(ChooseOptionOverlay.DATA_SHOW_CLOSE, showClose);
			intent.putExtra(ChooseOptionOverlay.DATA_MENU_VISIBLE, menuVisible);

			// Opened with the transition helper, so it does not appear while the caller is
			// finishing.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class SelectBusinessCategory
	{
		public static final int REQUEST = 9;

		public static void startActivity(final Activity activity)
		{
			// No extras; the category choice answers under 9.
			activity.startActivityForResult(new Intent(activity, SelectBusinessCategoryActivity.class), REQUEST);
		}
	}

	public static final class PaddingTime
	{
		public static final int REQUEST = 8;
		/**
		 * Data or response code
		 */
		public static final String DATA_TYPE = "type";
		public static final String DATA_TIME = "time";

		public static void startActivity(final @NonNull Activity activity, final Hour paddingTime, final PaddingType paddingType)
		{
			final Intent intent = new Intent(activity, ServicePaddingTimeActivity.class);
			intent.putExtra(DATA_TIME, paddingTime);
			// The padding type enum goes as a Serializable extra.
			intent.putExtra(DATA_TYPE, paddingType);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static final class ForgotPassword
	{
		/**
		 * DATA_TITLE is not written by the starter.
		 */
		public static final int REQUEST = 6;
		/**
		 * data
		 */
		public static final String DATA_TITLE = "title";
		public static final String DATA_EMAIL = "email";

		public static void startActivity(final Activity activity, String title)
		{
			final Intent intent = new Intent(activity, ForgotPasswordActivityOld.class);
			// The one string argument, named title, is written under DATA_EMAIL.
			intent.putExtra(DATA_EMAIL, title);

			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static final class RequestApacheLicence
	{
		public static void startActivity(final Activity activity)
		{
			// Started without a request code.
			activity.startActivity(new Intent(activity, ApacheLicenceActivity.class));
		}
	}

	public static final class LocationEnable
	{
		/**
		 * Request code only, for enabling location.
		 */
		public static final int REQUEST = 4;
	}

	public static final class RequestMainActivity
	{
		/**
		 * Every starter below that opens the main screen for result uses 1.
		 */
		public static final int REQUEST = 1;
		/**
		 * selected date
		 */
		public static final String DATA_SELECTED_DATE = "selected";
		/**
		 * business id
		 */
		public static final String DATA_BUSINESS_ID = "business_id";
		/**
		 * Which view to show
		 */
		public static final String DATA_VIEW_TO_SHOW = "view_to_show";
		/**
		 * Id to show strategy depends on view e.g. scroll to the row
		 */
		public static final String DATA_ID_TO_SHOW = "id_to_show";
        /**
         * instance of dynamic deeplink to resolve
         */
        public static final String DATA_ENTRY_DATA_OBJECT = "entry_data_object";

		public static Intent getIntent(final @NonNull Context context, final NavigationActivity.ViewToShow viewToShow, final Integer idToShow)
		{
			// Builds but does not start the intent: no flags, no business id and no initial state
			// are set, unlike the starters below.
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra(DATA_VIEW_TO_SHOW, viewToShow);
			intent.putExtra(DATA_ID_TO_SHOW, idToShow);
			return intent;
		}

		public static void startActivity(final @NonNull Activity activity, final NavigationActivity.ViewToShow viewToShow, final Integer idToShow)
		{
			InitialStateHelper state = new InitialStateHelper();
			// The data type is fully qualified because the nested class BusinessDetails shadows
			// the simple name.
			final net.quamera.business.lib.data.BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(activity);

			// With no business details nothing happens: no state is stored, no screen opens, and
			// the caller is not told.
			if (businessDetails != null)
			{
				// The dashboard is set to the current business id and the helper is stored on
				// QuameraApplication before the start request goes out.
				state.setDashboard(businessDetails.getId());
				QuameraApplication.setInitialStateHelper(state);

				final Intent intent = new Intent(activity, MainActivity.class);
				// REORDER_TO_FRONT asks to bring an existing main screen forward; the platform
				// ignores it when FLAG_ACTIVITY_CLEAR_TOP is also set, so its effect depends on
				// the flags clearHistory adds.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				IntentUtils.clearHistory(intent);

				intent.putExtra(DATA_BUSINESS_ID, businessDetails.getId());
				intent.putExtra(DATA_VIEW_TO_SHOW, viewToShow);
				intent.putExtra(DATA_ID_TO_SHOW, idToShow);
				// idToShow is boxed and may be null.
				activity.startActivityForResult(intent, REQUEST);
			}
		}

		public static void startActivityWithCalendarOrAgenda(final @NonNull Activity activity, final int businessId, final boolean clearHistory)
		{
			// Unlike the other starters this one does not read business details; the caller's
			// businessId is used as given.
			InitialStateHelper state = new InitialStateHelper();
			state.setDashboard(businessId);
			QuameraApplication.setInitialStateHelper(state);

			final Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// clearHistory is applied only when asked, so with false the existing back stack is
			// kept.
			if (clearHistory)
			{
				IntentUtils.clearHistory(intent);
			}

			intent.putExtra(DATA_BUSINESS_ID, businessId);
			// Always opens with CALENDAR_FIRST_START.
			intent.putExtra(DATA_VIEW_TO_SHOW, NavigationActivity.ViewToShow.CALENDAR_FIRST_START);
			activity.startActivityForResult(intent, REQUEST);
		}

		public static void startActivitWithCalendarForDate(final @NonNull Activity activity, final Calendar selected)
		{
			InitialStateHelper state = new InitialStateHelper();
			final net.quamera.business.lib.data.BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(activity);
			if (businessDetails != null)
			{
				state.setDashboard(businessDetails.getId());
				QuameraApplication.setInitialStateHelper(state);

				final Intent intent = new Intent(activity, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				IntentUtils.clearHistory(intent);

				intent.putExtra(DATA_BUSINESS_ID, businessDetails.getId());
				// FORCE_CALENDAR with the selected Calendar under DATA_SELECTED_DATE ("selected").
				intent.putExtra(DATA_VIEW_TO_SHOW, NavigationActivity.ViewToShow.FORCE_CALENDAR);
				intent.putExtra(DATA_SELECTED_DATE, selected);
				activity.startActivityForResult(intent, REQUEST);
			}
		}

		/**
		 * entry data object to resolve navigation in detail triggered from dynamic deeplink
		 */
		public static void startActivityWithEntryDataObject(final @NonNull Activity activity, final BaseEntryDataObject entryDataObject)
		{
			InitialStateHelper state = new InitialStateHelper();
			final net.quamera.business.lib.data.BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(activity);
			if (businessDetails != null)
			{
				state.setDashboard(businessDetails.getId());
				QuameraApplication.setInitialStateHelper(state);

				final Intent intent = new Intent(activity, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				IntentUtils.clearHistory(intent);

				intent.putExtra(DATA_BUSINESS_ID, businessDetails.getId());
				// Entry-object variant: no view to show or id, only the entry data object; same
				// no-details rule as above.
				intent.putExtra(DATA_ENTRY_DATA_OBJECT, entryDataObject);
				activity.startActivityForResult(intent, REQUEST);
			}
		}
	}

	/**
	 * Set of request codes related with ConfirmDialogActivityOld. The screen answers RESULT_OK for
	 * the confirm button, and 1 for the back button when separateCancelButtonResult is set.
	 */
	public static final class ConfirmDialog
	{
		/**
		 * The three starters chain down to the eight-argument one.
		 */
		public static final int REQUEST = 38;
		public static final String DATA_TITLE = "title";
		public static final String DATA_DESCRIPTION = "description";
		public static final String DATA_CONFIRM_BUTTON = "confirm_button";
		public static final String DATA_BACK_BUTTON = "back_button";
		public static final String DATA_RED_CONFIRM = "red_confirm";
		public static final String DATA_CHANGE_BUTTONS_RESULTS = "change_buttons_results";
		public static final String DATA_SEPARATE_CANCEL_BUTTON_RESULT = "separate_cancel_button_result";

		public static void startActivity(final @NonNull Activity activity, final String title, final String description,
			final String confirmButton, final String backButton)
		{
			// redConfirm false.
			startActivity(activity, title, description, confirmButton, backButton, false);
		}

		public static void startActivity(final @NonNull Activity activity, final String title, final String description,
			final String confirmButton, final String backButton, final boolean redConfirm)
		{
			// changeButtonsResults and separateCancelButtonResult both false.
			startActivity(activity, title, description, confirmButton, backButton, redConfirm, false, false);
		}

		public static void startActivity(final @NonNull Activity activity, final String title, final String description,
			final String confirmButton, final String backButton, final boolean redConfirm,
			final boolean changeButtonsResults, final boolean separateCancelButtonResult)
		{
			final Intent intent = new Intent(activity, ConfirmDialogActivityOld.class);
			intent.putExtra(DATA_TITLE, title);
			intent.putExtra(DATA_DESCRIPTION, description);
			intent.putExtra(DATA_CONFIRM_BUTTON, confirmButton);
			intent.putExtra(DATA_BACK_BUTTON, backButton);
			intent.putExtra(DATA_RED_CONFIRM, redConfirm);
			intent.putExtra(DATA_CHANGE_BUTTONS_RESULTS, changeButtonsResults);
			intent.putExtra(DATA_SEPARATE_CANCEL_BUTTON_RESULT, separateCancelButtonResult);
			// Opened with the transition helper.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with ConfirmRemovingDialogActivity. Only the remove button
	 * answers RESULT_OK.
	 */
	public static final class ConfirmRemovingDialog
	{
		public static final int REQUEST = 39;
		public static final String DATA_TITLE = "title";
		public static final String DATA_CUSTOM_DESCRIPTION = "custom_description";
		public static final String DATA_CUSTOM_CONFIRM_BUTTON_TEXT = "custom_confirm_button_text";
		public static final String DATA_CUSTOM_CANCEL_BUTTON_TEXT = "custom_cancel_button_text";

		public static void startActivity(final @NonNull Activity activity, final String title)
		{
			// One-argument form: all three custom texts null.
			startActivity(activity, title, null, null, null);
		}

		/**
		 * A null text keeps the dialog's own default for that place.
		 */
		public static void startActivity(final @NonNull Activity activity, final String title,
			final @Nullable String customDescription, final @Nullable String customConfirmButtonText,
			final @Nullable String customCancelButtonText)
		{
			final Intent intent = new Intent(activity, ConfirmRemovingDialogActivity.class);
			intent.putExtra(DATA_TITLE, title);
			intent.putExtra(DATA_CUSTOM_DESCRIPTION, customDescription);
			intent.putExtra(DATA_CUSTOM_CONFIRM_BUTTON_TEXT, customConfirmButtonText);
			intent.putExtra(DATA_CUSTOM_CANCEL_BUTTON_TEXT, customCancelButtonText);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with ConfirmWithImageDialogActivity. With changeButtonsResults
	 * the back button answers RESULT_OK and the confirm button dismisses.
	 */
	public static final class ConfirmWithImageDialog
	{
		/**
		 * The four starters chain down to the ten-argument one.
		 */
		public static final int REQUEST = 142;
		public static final String DATA_IMAGE_RES_ID = "image_res_id";
		public static final String DATA_TITLE = "title";
		public static final String DATA_DESCRIPTION = "description";
		/**
		 * Spelled as the dialog reads it.
		 */
		public static final String DATA_EXTRA_DESCRIPTION = "extra_desription";
		public static final String DATA_CONFIRM_BUTTON = "confirm_button";
		public static final String DATA_CANCEL_BUTTON = "cancel_button";
		public static final String DATA_CHANGE_BUTTONS_RESULTS = "change_buttons_results";
		public static final String DATA_RED_CONFIRM = "red_confirm";
		public static final String DATA_SEPARATE_CANCEL_BUTTON_RESULT = "separate_cancel_button_result";

		public static void startActivity(final @NonNull Activity activity, final int imageResId, final String title,
			final String description, final String confirmButton, final String cancelButton)
		{
			// changeButtonsResults false.
			startActivity(activity, imageResId, title, description, confirmButton, cancelButton, false);
		}

		public static void startActivity(final @NonNull Activity activity, final int imageResId, final String title,
			final String description, final String confirmButton, final String cancelButton,
			final boolean changeButtonsResults)
		{
			// redConfirm false.
			startActivity(activity, imageResId, title, description, confirmButton, cancelButton, changeButtonsResults, false);
		}

		public static void startActivity(final @NonNull Activity activity, final int imageResId, final String title,
			final String description, final String confirmButton, final String cancelButton,
			final boolean changeButtonsResults, final boolean redConfirm)
		{
			// separateCancelButtonResult false and no extra description.
			startActivity(activity, imageResId, title, description, confirmButton, cancelButton, changeButtonsResults,
				redConfirm, false, null);
		}

		public static void startActivity(final @NonNull Activity activity, final int imageResId, final String title,
			final String description, final String confirmButton, final String cancelButton,
			final boolean changeButtonsResults, final boolean redConfirm, final boolean separateCancelButtonResult,
			final @Nullable String extraDescription)
		{
			final Intent intent = new Intent(activity, ConfirmWithImageDialogActivity.class);
			// imageResId is a primitive int extra, always written.
			intent.putExtra(DATA_IMAGE_RES_ID, imageResId);
			intent.putExtra(DATA_TITLE, title);
			intent.putExtra(DATA_DESCRIPTION, description);
			intent.putExtra(DATA_EXTRA_DESCRIPTION, extraDescription);
			intent.putExtra(DATA_CONFIRM_BUTTON, confirmButton);
			intent.putExtra(DATA_CANCEL_BUTTON, cancelButton);
			intent.putExtra(DATA_CHANGE_BUTTONS_RESULTS, changeButtonsResults);
			intent.putExtra(DATA_RED_CONFIRM, redConfirm);
			intent.putExtra(DATA_SEPARATE_CANCEL_BUTTON_RESULT, separateCancelButtonResult);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with HintDialogOldActivity.
	 */
	public static final class HintDialog
	{
		public static final int REQUEST = 5;
		public static final String DATA_TITLE = "title";
		public static final String DATA_HINT = "hint";

		public static void startActivity(final @NonNull Activity activity, final String title, final String hint)
		{
			final Intent intent = new Intent(activity, HintDialogOldActivity.class);
			intent.putExtra(DATA_TITLE, title);
			intent.putExtra(DATA_HINT, hint);
			// Title and hint go in; opened with the transition helper.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with AppointmentAddCustomerActivity. RESULT_OK carries
	 * "customer_id" (when a customer was picked or created) and "name".
	 */
	public static final class AppointmentAddCustomer
	{
		public static final int REQUEST = 132;
		public static final String DATA_NAME = "name";
		public static final String DATA_PHONE = "phone";
		public static final String DATA_EMAIL = "email";
		public static final String DATA_PHONE_OR_EMAIL_REQUIRED = "phone_or_email_required";

		public static void startActivityWithPhoneOrEmailRequired(final @NonNull Activity activity, final @Nullable String name,
			final @Nullable String phone, final @Nullable String email)
		{
			final Intent intent = new Intent(activity, AppointmentAddCustomerActivity.class);
			intent.putExtra(DATA_NAME, name);
			intent.putExtra(DATA_PHONE, phone);
			intent.putExtra(DATA_EMAIL, email);
			// This is the only starter, so DATA_PHONE_OR_EMAIL_REQUIRED is always true when opened
			// from here; name, phone and email may be null.
			intent.putExtra(DATA_PHONE_OR_EMAIL_REQUIRED, true);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Opens the business location type screen through its entry data object.
	 */
	public static final class BusinessLocationType
	{
		public static void startActivity(final @NonNull BaseActivity activity, final @NonNull BusinessSetupPathType type)
		{
			// Starts through NavigationUtils.start with an entry data object instead of an Intent,
			// so there is no request code.
			NavigationUtils.start(activity, new BusinessLocationTypeViewModel.EntryDataObject(type));
		}

		/**
		 * During setup is the registration path; otherwise the screen is opened from business
		 * settings.
		 */
		public static void startActivity(final @NonNull BaseActivity activity, final boolean duringSetup)
		{
			// true maps to REGISTRATION, false to BUSINESS_SETTINGS.
			startActivity(activity, duringSetup ? BusinessSetupPathType.REGISTRATION : BusinessSetupPathType.BUSINESS_SETTINGS);
		}
	}

	/**
	 * Set of request codes related with BusinessPackageChangedActivity.
	 */
	public static final class BusinessPackageChanged
	{
		public static final int REQUEST = 229;
		public static final String DATA_BUSINESS_PACKAGE = "business_package";
		public static final String DATA_FOR_MANAGER = "for_manager";

		public static void startActivity(final @NonNull Activity activity, final @NonNull BusinessPackage businessPackage,
			final boolean forManager)
		{
			final Intent intent = new Intent(activity, BusinessPackageChangedActivity.class);
			intent.putExtra(DATA_BUSINESS_PACKAGE, businessPackage);
			// forManager is a primitive boolean extra; the package goes in beside it.
			intent.putExtra(DATA_FOR_MANAGER, forManager);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with BusinessPackageDowngradeConfirmActivity.
	 */
	public static final class BusinessPackageDowngradeConfirm
	{
		public static final int REQUEST = 228;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened with the transition helper.
			startActivityWithTransition(activity, new Intent(activity, BusinessPackageDowngradeConfirmActivity.class), REQUEST);
		}
	}

	public static final class CreateAccountAndBusiness
	{
		public static void startActivity(final @NonNull BaseActivity activity)
		{
			// Entry data object with no arguments, started through NavigationUtils.start.
			NavigationUtils.start(activity, new CreateAccountAndBusinessViewModel.EntryDataObject());
		}
	}

	/**
	 * Set of request codes related with DurationActivityOld. RESULT_OK carries the picked Hour
	 * under "selected_duration".
	 */
	public static final class DurationOld
	{
		/**
		 * Also used by Duration, which forwards here.
		 */
		public static final int REQUEST = 74;
		public static final String DATA_ONLY_ONE_PICKER = "only_one_picker";
		public static final String DATA_TITLE = "title";
		public static final String DATA_SELECTED_DURATION = "selected_duration";
		public static final String DATA_HINT = "hint";
		public static final String DATA_CUSTOM_HINT_TITLE = "custom_hint_title";
		public static final String DATA_MAX_DURATION = "max_duration";
		public static final String DATA_MIN_DURATION = "min_duration";

		public static void startActivity(final @NonNull Activity activity, final boolean onlyOnePicker, final String title,
			final @Nullable Hour selectedDuration)
		{
			// Short form: no hint, hint title, max or min.
			startActivity(activity, onlyOnePicker, title, selectedDuration, null, null, null, null);
		}

		public static void startActivity(final @NonNull Activity activity, final boolean onlyOnePicker, final String title,
			final @Nullable Hour selectedDuration, final @Nullable String hint, final @Nullable String customHintTitle,
			final @Nullable Hour maxDuration, final @Nullable Hour minDuration)
		{
			final Intent intent = new Intent(activity, DurationActivityOld.class);
			// onlyOnePicker is always written; the Hour values and texts may be null and are
			// stored as null.
			intent.putExtra(DATA_ONLY_ONE_PICKER, onlyOnePicker);
			intent.putExtra(DATA_TITLE, title);
			intent.putExtra(DATA_SELECTED_DURATION, selectedDuration);
			intent.putExtra(DATA_HINT, hint);
			intent.putExtra(DATA_CUSTOM_HINT_TITLE, customHintTitle);
			intent.putExtra(DATA_MAX_DURATION, maxDuration);
			intent.putExtra(DATA_MIN_DURATION, minDuration);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * The same duration picker with its limits; results come back under DurationOld.REQUEST.
	 */
	public static final class Duration
	{
		public static void startActivity(final @NonNull Activity activity, final boolean onlyOnePicker, final String title,
			final @Nullable Hour selectedDuration, final @Nullable String hint, final @Nullable String customHintTitle,
			final @Nullable Hour maxDuration, final @Nullable Hour minDuration)
		{
			// Forwards every argument unchanged, so the result comes back under
			// DurationOld.REQUEST (74).
			DurationOld.startActivity(activity, onlyOnePicker, title, selectedDuration, hint, customHintTitle, maxDuration, minDuration);
		}
	}

	public static final class Feedback
	{
		public static final int REQUEST = 7;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened with the transition helper.
			startActivityWithTransition(activity, new Intent(activity, FeedbackActivity.class), REQUEST);
		}
	}

	public static final class FiscalReceiptDetails
	{
		public static void startActivity(final @NonNull BaseActivity activity, final @NonNull String receiptUid)
		{
			// The receipt uid is the only argument of the entry data object.
			NavigationUtils.start(activity, new FiscalReceiptViewModel.EntryDataObject(receiptUid));
		}
	}

	/**
	 * Set of request codes related with BlastTemplatesActivateActivity. RESULT_OK carries the
	 * groups after activation under "blast_groups".
	 */
	public static final class MessageBlastActivate
	{
		public static final int REQUEST = 219;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened with the transition helper.
			startActivityWithTransition(activity, new Intent(activity, BlastTemplatesActivateActivity.class), REQUEST);
		}
	}

	/**
	 * Set of request codes related with NotificationsActivityOld. RESULT_OK carries the ids of the
	 * notifications seen under "new_notifications_viewed".
	 */
	public static final class Notifications
	{
		public static final int REQUEST = 137;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened with the transition helper.
			startActivityWithTransition(activity, new Intent(activity, NotificationsActivityOld.class), REQUEST);
		}
	}

	/**
	 * Set of request codes related with NotificationsFilterActivityOld. The result carries the
	 * chosen filters under the same keys.
	 */
	public static final class NotificationsFilter
	{
		public static final int REQUEST = 143;
		public static final String DATA_FILTER_STATUS = "filter_status";
		public static final String DATA_FILTER_ICONS = "filter_icons";

		public static void startActivity(final @NonNull Activity activity, final @Nullable NotificationStatus status,
			final @Nullable ArrayList<NotificationIcon> icons)
		{
			final Intent intent = new Intent(activity, NotificationsFilterActivityOld.class);
			// status and icons may be null; a null is stored as null.
			intent.putExtra(DATA_FILTER_STATUS, status);
			intent.putExtra(DATA_FILTER_ICONS, icons);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class OnBoardingFinishedSalon
	{
		public static final int REQUEST = 35;

		public static void startActivity(final @NonNull Activity activity)
		{
			// Opens OnBoardingFinishedProActivity.
			startActivityWithTransition(activity, new Intent(activity, OnBoardingFinishedProActivity.class), REQUEST);
		}
	}

	public static final class OnBoardingPassword
	{
		public static final int REQUEST = 30;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened with the transition helper.
			startActivityWithTransition(activity, new Intent(activity, OnBoardingPasswordActivity.class), REQUEST);
		}
	}

	public static final class OnBoardingSelectCountry
	{
		public static final int REQUEST = 33;
		public static final String DATA_FOR_AVAILABLE_COUNTRIES = "for_available_countries";

		public static void startActivity(final @NonNull Activity activity, final boolean forAvailableCountries)
		{
			final Intent intent = new Intent(activity, OnBoardingSelectCountryActivity.class);
			// forAvailableCountries is a primitive boolean extra.
			intent.putExtra(DATA_FOR_AVAILABLE_COUNTRIES, forAvailableCountries);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class OnBoardingSplash
	{
		public static final int REQUEST = 36;
		public static final String DATA_STEP = "step";

		public static void startActivity(final @NonNull Activity activity, final @NonNull OnBoardingSplashActivity.Step step)
		{
			final Intent intent = new Intent(activity, OnBoardingSplashActivity.class);
			// The step enum goes as a Serializable extra.
			intent.putExtra(DATA_STEP, step);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class PosCancellationPolicy
	{
		public static final int REQUEST = 45;
		public static final String DATA_POLICY = "policy";

		public static void startActivity(final @NonNull Activity activity, final @Nullable String policy)
		{
			final Intent intent = new Intent(activity, PosCancellationPolicyActivityOld.class);
			// A null policy is stored as null.
			intent.putExtra(DATA_POLICY, policy);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class PosNoShowProtectionSettings
	{
		public static final int REQUEST = 51;
		public static final String DATA_MINIMAL_PBA_PAYMENT = "minimal_pba_payment";

		/**
		 * The settings screen loads its own state, so enabled is only the caller's view of it and
		 * is not sent.
		 */
		public static void startActivity(final @NonNull Activity activity, final boolean enabled,
			final @Nullable FormattedPrice minimalPayByAppPayment)
		{
			final Intent intent = new Intent(activity, PosNoShowProtectionSettingsActivity.class);
			// Only the minimal payment goes in; a null price is stored as null.
			intent.putExtra(DATA_MINIMAL_PBA_PAYMENT, minimalPayByAppPayment);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class PosSettingsReceiptFooter
	{
		public static void startActivity(final @NonNull BaseActivity activity, final @Nullable PosSettings posSettings)
		{
			// PosSettings may be null and is handed to the entry data object as given.
			NavigationUtils.start(activity, new PosSettingsReceiptFooterViewModel.EntryDataObject(posSettings));
		}
	}

	public static final class PosTrustedClientSettings
	{
		public static final int REQUEST = 50;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened with the transition helper.
			startActivityWithTransition(activity, new Intent(activity, PosTrustedClientsSettingsActivityOld.class), REQUEST);
		}
	}

	public static final class PrivacyInspector
	{
		public static final int REQUEST = 52;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened with the transition helper.
			startActivityWithTransition(activity, new Intent(activity, PrivacyInspectorActivity.class), REQUEST);
		}
	}

	public static final class PrivacyRights
	{
		public static final int REQUEST = 54;

		public static void startActivity(final @NonNull Activity activity)
		{
			// No extras; opened with the transition helper.
			startActivityWithTransition(activity, new Intent(activity, PrivacyRightsActivity.class), REQUEST);
		}
	}

	public static final class PrivacySettings
	{
		public static void startActivity(final @NonNull BaseActivity activity)
		{
			// No arguments; started through NavigationUtils.start.
			NavigationUtils.start(activity, new PrivacySettingsViewModel.EntryDataObject());
		}
	}

	public static final class PrivacySingleAgreement
	{
		public static final int REQUEST = 55;
		public static final String DATA_AGREEMENT = "agreement";

		public static void startActivity(final @NonNull Activity activity, final @NonNull String agreementName)
		{
			final Intent intent = new Intent(activity, PrivacySingleAgreementActivity.class);
			// The agreement is passed by name.
			intent.putExtra(DATA_AGREEMENT, agreementName);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class PromotionEnabledDialog
	{
		public static final int REQUEST = 59;
		public static final String DATA_TYPE = "type";
		public static final String DATA_BLAST_TEMPLATE = "blast_template";

		public static void startActivity(final @NonNull Activity activity, final @NonNull PromotionEnabledDialogActivity.Type type,
			final @Nullable net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails blastTemplateDetails)
		{
			// The template type is fully qualified because the nested class
			// MessageBlastTemplateDetails shadows the simple name; it may be null.
			final Intent intent = new Intent(activity, PromotionEnabledDialogActivity.class);
			intent.putExtra(DATA_TYPE, type);
			intent.putExtra(DATA_BLAST_TEMPLATE, blastTemplateDetails);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class StafferAccessLevel
	{
		public static void startActivity(final @NonNull BaseActivity activity,
			final @NonNull StafferAccessLevelViewModel.EntryDataObject entryDataObject)
		{
			// The caller builds the entry data object; this only forwards it.
			NavigationUtils.start(activity, entryDataObject);
		}
	}

	public static final class TravelingFee
	{
		public static final int REQUEST = 60;
		public static final String DATA_DURING_SETUP = "during_setup";

		public static void startActivity(final @NonNull Activity activity, final boolean duringSetup)
		{
			final Intent intent = new Intent(activity, TravelingFeeActivityOld.class);
			// duringSetup is a primitive boolean extra.
			intent.putExtra(DATA_DURING_SETUP, duringSetup);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with WorkingHoursActivityOld; each start picks the screen's
	 * state.
	 */
	public static final class WorkingHours
	{
		/**
		 * All four starters share 27 through the private start method.
		 */
		public static final int REQUEST = 27;
		public static final String DATA_STATE = "state";
		public static final String DATA_HOURS = "hours";
		public static final String DATA_STAFFER_ID = "staffer_id";
		public static final String DATA_STAFFER_NAME = "staffer_name";
		public static final String DATA_PROFILE_SETUP_FLOW = "profile_setup_flow";

		public static void startActivityForOnBoarding(final @NonNull Activity activity)
		{
			// Onboarding: only the state goes in.
			start(activity, getIntent(activity, WorkingHoursActivityOld.State.ONBOARDING));
		}

		public static void startActivityForBusiness(final @NonNull Activity activity, final boolean profileSetupFlow)
		{
			final Intent intent = getIntent(activity, WorkingHoursActivityOld.State.BUSINESS);
			// Business: the state plus the profile setup flag.
			intent.putExtra(DATA_PROFILE_SETUP_FLOW, profileSetupFlow);
			start(activity, intent);
		}

		public static void startActivityForAddingStaffer(final @NonNull Activity activity, final @NonNull ArrayList<HoursWithDay> hours)
		{
			final Intent intent = getIntent(activity, WorkingHoursActivityOld.State.ADDING_RESOURCE);
			// Adding a staffer: the state plus the list of day hours.
			intent.putExtra(DATA_HOURS, hours);
			start(activity, intent);
		}

		public static void startActivityForEditingStaffer(final @NonNull Activity activity, final @NonNull ArrayList<HoursWithDay> hours,
			final @Nullable Integer stafferId, final @Nullable String stafferName)
		{
			final Intent intent = getIntent(activity, WorkingHoursActivityOld.State.EDITING_RESOURCE);
			// Editing a staffer: hours, plus the staffer id and name, both of which may be null.
			intent.putExtra(DATA_HOURS, hours);
			intent.putExtra(DATA_STAFFER_ID, stafferId);
			intent.putExtra(DATA_STAFFER_NAME, stafferName);
			start(activity, intent);
		}

		private static Intent getIntent(final @NonNull Activity activity, final WorkingHoursActivityOld.State state)
		{
			// Every starter begins here, so DATA_STATE is always set.
			final Intent intent = new Intent(activity, WorkingHoursActivityOld.class);
			intent.putExtra(DATA_STATE, state);
			return intent;
		}

		private static void start(final @NonNull Activity activity, final @NonNull Intent intent)
		{
			// All four open with the transition helper under REQUEST.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with KycBankAccountActivity. RESULT_OK carries the updated
	 * holder under "marketpay_account_holder".
	 */
	public static final class KycBankAccount
	{
		/**
		 * All four starters share 11.
		 */
		public static final int REQUEST = 11;

		/**
		 * Starts a new bank account of the given client type from scratch, as during setup.
		 */
		public static void onKycBankAccountNewRequested(final @NonNull Activity activity, final @NonNull ClientType clientType)
		{
			final Intent intent = new Intent(activity, KycBankAccountActivity.class);
			// New account: setup flag true and the client type only; no account holder or labels
			// go in.
			intent.putExtra(Kyc.DATA_IS_DURING_SETUP, true);
			intent.putExtra(Kyc.DATA_CLIENT_TYPE, clientType);
			startActivityWithTransition(activity, intent, REQUEST);
		}

		/**
		 * Switching the client type sets up a new account of the other type.
		 */
		public static void onKycBankAccountChangeRequested(final @NonNull Activity activity, final @NonNull ClientType newClientType)
		{
			// Changing the client type opens the same new-account start with the new type.
			onKycBankAccountNewRequested(activity, newClientType);
		}

		public static void onKycBusinessBankAccountRequested(final @NonNull Activity activity, final KycAccountHolder accountHolder,
			final @Nullable KycLabelsTree labels, final boolean isForKycOnly)
		{
			// Business path for an existing holder.
			startForExistingAccount(activity, ClientType.Business, accountHolder, labels, isForKycOnly);
		}

		public static void onKycIndividualBankAccountRequested(final @NonNull Activity activity, final KycAccountHolder accountHolder,
			final @Nullable KycLabelsTree labels, final boolean isForKycOnly)
		{
			// Individual path for an existing holder.
			startForExistingAccount(activity, ClientType.Individual, accountHolder, labels, isForKycOnly);
		}

		private static void startForExistingAccount(final @NonNull Activity activity, final ClientType clientType,
			final KycAccountHolder accountHolder, final @Nullable KycLabelsTree labels, final boolean isForKycOnly)
		{
			// Existing account: Kyc.getIntent with isDuringSetup false and isAccountExisting true,
			// then the client type is added.
			final Intent intent = Kyc.getIntent(activity, KycBankAccountActivity.class, accountHolder, labels, false, true, isForKycOnly);
			intent.putExtra(Kyc.DATA_CLIENT_TYPE, clientType);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with KycBusinessDetailsActivity.
	 */
	public static final class KycBusinessDetails
	{
		/**
		 * Both starters share 18.
		 */
		public static final int REQUEST = 18;

		public static void onKycBusinessDetailsRequested(final @NonNull Activity activity, final KycAccountHolder accountHolder,
			final @Nullable KycLabelsTree labels, final boolean isForKycOnly)
		{
			// Outside setup: isDuringSetup false, isAccountExisting true.
			startActivityWithTransition(activity,
				Kyc.getIntent(activity, KycBusinessDetailsActivity.class, accountHolder, labels, false, true, isForKycOnly), REQUEST);
		}

		public static void onKycBusinessDetailsSetupRequested(final @NonNull Activity activity, final KycAccountHolder accountHolder,
			final @Nullable KycLabelsTree labels, final boolean isAccountAlreadyCreated, final boolean isForKycOnly)
		{
			// Setup: isDuringSetup true and the caller's isAccountAlreadyCreated.
			startActivityWithTransition(activity,
				Kyc.getIntent(activity, KycBusinessDetailsActivity.class, accountHolder, labels, true, isAccountAlreadyCreated, isForKycOnly),
				REQUEST);
		}
	}

	public static final class KycDocumentUploadIntro
	{
		public static final int REQUEST = 19;

		public static void startActivity(final @NonNull Activity activity, final @NonNull DocumentType documentType)
		{
			final Intent intent = new Intent(activity, KycDocumentUploadIntroActivity.class);
			// The document type goes under the shared Kyc key.
			intent.putExtra(Kyc.DATA_DOCUMENT_TYPE, documentType);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class KycIdPhoto
	{
		/**
		 * Both starters share 23.
		 */
		public static final int REQUEST = 23;

		public static void onKycIdPhotoRequested(final @NonNull Activity activity, final @NonNull DocumentType documentType)
		{
			// No shareholder: forwards with a null shareholder code.
			onKycIdPhotoForShareholderRequested(activity, documentType, null);
		}

		public static void onKycIdPhotoForShareholderRequested(final @NonNull Activity activity, final @NonNull DocumentType documentType,
			final @Nullable String shareholderCode)
		{
			// Both extras are always written; a null code is stored as null.
			final Intent intent = new Intent(activity, KycIdPhotoActivity.class);
			intent.putExtra(Kyc.DATA_DOCUMENT_TYPE, documentType);
			intent.putExtra(Kyc.DATA_SHAREHOLDER_CODE, shareholderCode);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * The picker is for the individual account holder, or for a business shareholder when a
	 * shareholder code is given.
	 */
	public static final class KycIdVerificationPicker
	{
		public static final int REQUEST = 24;

		public static void onKycIdPickerRequested(final @NonNull Activity activity)
		{
			// Individual: ClientType.Individual and a null shareholder code.
			start(activity, ClientType.Individual, null);
		}

		public static void onKycIdPickerForShareholderRequested(final @NonNull Activity activity, final @Nullable String shareholderCode)
		{
			// Shareholder: ClientType.Business with the given code, which may be null.
			start(activity, ClientType.Business, shareholderCode);
		}

		private static void start(final @NonNull Activity activity, final ClientType clientType, final @Nullable String shareholderCode)
		{
			final Intent intent = new Intent(activity, KycIdVerificationPickerActivity.class);
			intent.putExtra(Kyc.DATA_CLIENT_TYPE, clientType);
			intent.putExtra(Kyc.DATA_SHAREHOLDER_CODE, shareholderCode);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with KycPersonalDetailsActivity: the individual holder's
	 * details, or one business shareholder's given by index.
	 */
	public static final class KycPersonalDetails
	{
		/**
		 * All six starters share 115.
		 */
		public static final int REQUEST = 115;
		public static final String DATA_IS_DURING_ADDING_SHAREHOLDER = "is_during_adding_shareholder";
		public static final String DATA_CURRENT_SHAREHOLDER = "current_shareholder";

		public static void onKycIndividualPersonalDetailsRequested(final @NonNull Activity activity, final KycAccountHolder accountHolder,
			final @Nullable KycLabelsTree labels, final boolean isForKycOnly)
		{
			// Individual outside setup: isDuringSetup false, isAccountExisting true.
			final Intent intent = Kyc.getIntent(activity, KycPersonalDetailsActivity.class, accountHolder, labels, false, true, isForKycOnly);
			intent.putExtra(Kyc.DATA_CLIENT_TYPE, ClientType.Individual);
			startActivityWithTransition(activity, intent, REQUEST);
		}

		public static void onKycIndividualPersonalDetailsDuringSetupRequested(final @NonNull Activity activity,
			final KycAccountHolder accountHolder, final @Nullable KycLabelsTree labels, final boolean isAccountAlreadyCreated,
			final boolean isForKycOnly)
		{
			// Individual during setup: isDuringSetup true, existing flag from the caller.
			final Intent intent = Kyc.getIntent(activity, KycPersonalDetailsActivity.class, accountHolder, labels, true,
				isAccountAlreadyCreated, isForKycOnly);
			intent.putExtra(Kyc.DATA_CLIENT_TYPE, ClientType.Individual);
			startActivityWithTransition(activity, intent, REQUEST);
		}

		public static void onKycAddShareholderPersonalDetailsDuringSetupRequested(final @NonNull Activity activity,
			final @Nullable Integer shareholderIndex, final KycAccountHolder accountHolder, final @Nullable KycLabelsTree labels,
			final boolean isAccountAlreadyCreated, final boolean isForKycOnly)
		{
			// Adding during setup: isDuringAdding true and isDuringSetup true; the index may be
			// null.
			startForShareholder(activity, shareholderIndex, true, accountHolder, labels, true, isAccountAlreadyCreated, isForKycOnly);
		}

		public static void onKycAddShareholderPersonalDetailsRequested(final @NonNull Activity activity,
			final KycAccountHolder accountHolder, final @Nullable KycLabelsTree labels)
		{
			// Adding outside setup: null index, isDuringSetup false, isAccountExisting true,
			// isForKycOnly false.
			startForShareholder(activity, null, true, accountHolder, labels, false, true, false);
		}

		public static void onKycEditShareholderPersonalDetailsDuringSetupRequested(final @NonNull Activity activity,
			final int shareholderIndex, final KycAccountHolder accountHolder, final @Nullable KycLabelsTree labels,
			final boolean isAccountAlreadyCreated)
		{
			// Editing during setup: the int index, isDuringAdding false, isForKycOnly false.
			startForShareholder(activity, shareholderIndex, false, accountHolder, labels, true, isAccountAlreadyCreated, false);
		}

		public static void onKycEditShareholderPersonalDetailsRequested(final @NonNull Activity activity,
			final int shareholderIndex, final KycAccountHolder accountHolder, final @Nullable KycLabelsTree labels)
		{
			// Editing outside setup: e.g. index 2 sends current_shareholder 2,
			// is_during_adding_shareholder false, is_during_setup false, is_account_existing true
			// and is_for_kyc_only false.
			startForShareholder(activity, shareholderIndex, false, accountHolder, labels, false, true, false);
		}

		private static void startForShareholder(final @NonNull Activity activity, final @Nullable Integer shareholderIndex,
			final boolean isDuringAdding, final KycAccountHolder accountHolder, final @Nullable KycLabelsTree labels,
			final boolean isDuringSetup, final boolean isAccountAlreadyCreated, final boolean isForKycOnly)
		{
			final Intent intent = Kyc.getIntent(activity, KycPersonalDetailsActivity.class, accountHolder, labels, isDuringSetup,
				isAccountAlreadyCreated, isForKycOnly);
			// Every shareholder path uses ClientType.Business.
			intent.putExtra(Kyc.DATA_CLIENT_TYPE, ClientType.Business);
			intent.putExtra(DATA_IS_DURING_ADDING_SHAREHOLDER, isDuringAdding);
			// shareholderIndex is boxed: the int index from the edit paths is boxed, and a null
			// from the add paths is stored as null.
			intent.putExtra(DATA_CURRENT_SHAREHOLDER, shareholderIndex);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	/**
	 * Set of request codes related with KycShareholdersActivity. During setup the list answers 2
	 * with the holder when it is done.
	 */
	public static final class KycShareholders
	{
		public static final int REQUEST = 113;

		public static void onShareholdersRequested(final @NonNull Activity activity, final KycAccountHolder accountHolder,
			final @Nullable KycLabelsTree labels, final boolean isForKycOnly)
		{
			// Outside setup: isDuringSetup false, isAccountExisting true.
			startActivityWithTransition(activity,
				Kyc.getIntent(activity, KycShareholdersActivity.class, accountHolder, labels, false, true, isForKycOnly), REQUEST);
		}

		public static void onShareholdersSetupRequested(final @NonNull Activity activity, final KycAccountHolder accountHolder,
			final @Nullable KycLabelsTree labels, final boolean isAccountAlreadyCreated, final boolean isForKycOnly)
		{
			// Setup: isDuringSetup true, existing flag from the caller.
			startActivityWithTransition(activity,
				Kyc.getIntent(activity, KycShareholdersActivity.class, accountHolder, labels, true, isAccountAlreadyCreated, isForKycOnly),
				REQUEST);
		}
	}

	/**
	 * Extra keys shared by the KYC screens.
	 */
	private static final class Kyc
	{
		/**
		 * Private, so only the starters in this class write these keys; the Kyc screens read them
		 * under these same texts.
		 */
		static final String DATA_IS_DURING_SETUP = "is_during_setup";
		static final String DATA_ACCOUNT_HOLDER = "marketpay_account_holder";
		static final String DATA_LABELS = "marketpay_labels";
		static final String DATA_IS_ACCOUNT_EXISTING = "is_account_existing";
		static final String DATA_IS_FOR_KYC_ONLY = "is_for_kyc_only";
		static final String DATA_CLIENT_TYPE = "client_type";
		static final String DATA_DOCUMENT_TYPE = "document_type";
		static final String DATA_SHAREHOLDER_CODE = "shareholder_code";

		/**
		 * Builds the intent the Kyc screens share: holder, labels and three flags, all always
		 * written; the caller adds client type or other extras and picks the request code.
		 */
		static Intent getIntent(final @NonNull Activity activity, final Class<?> activityClass, final KycAccountHolder accountHolder,
			final @Nullable KycLabelsTree labels, final boolean isDuringSetup, final boolean isAccountExisting,
			final boolean isForKycOnly)
		{
			final Intent intent = new Intent(activity, activityClass);
			intent.putExtra(DATA_ACCOUNT_HOLDER, accountHolder);
			// labels may be null and is then stored as null.
			intent.putExtra(DATA_LABELS, labels);
			intent.putExtra(DATA_IS_DURING_SETUP, isDuringSetup);
			intent.putExtra(DATA_IS_ACCOUNT_EXISTING, isAccountExisting);
			intent.putExtra(DATA_IS_FOR_KYC_ONLY, isForKycOnly);
			return intent;
		}
	}
}
