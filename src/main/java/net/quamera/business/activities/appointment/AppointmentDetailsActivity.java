/*
 * Shows one appointment and lets the user act on it. A details request, by uid or by the legacy
 * id, fills the view model with the appointment and its customer. assignAppointment then draws the
 * header, the action buttons and the totals, and rebuilds the RecyclerView rows that
 * AppointmentAdapter derives from those details. Results from other screens arrive in
 * beBackWithData or legacyBeBackWithData, which mostly mark an edit as performed and then reload,
 * or send an update through requestUpdateAppointment. Both the reload and the update end in the
 * shared onAppointmentDetailsRequestResult. A separate loop polls the same endpoint every 2
 * seconds while a payment is pending, and an 8-second timeout stops it. Boolean fields carry
 * intent from one request to the response that follows it.
 */
package net.quamera.business.activities.appointment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.address.AddressActivity;
import net.quamera.business.activities.base.BaseBindingViewModelActivity;
import net.quamera.business.activities.customers.CustomerDetailsActivity;
import net.quamera.business.activities.webview.WebViewActivity;
import net.quamera.business.data.CheckoutResult;
import net.quamera.business.data.ImageCropMode;
import net.quamera.business.databinding.ActivityAppointmentDetailsBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetMeetingRequest;
import net.quamera.business.lib.connection.request.business.PostAppointmentNotifyReadyRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormSignatureRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.connection.response.business.MeetingResponse;
import net.quamera.business.lib.connection.response.business.consentforms.CustomFormResponse;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.TimeIntervalKt;
import net.quamera.business.lib.data.business.PaymentInfo;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.appointment.AppointmentParams;
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo;
import net.quamera.business.lib.data.business.appointment.AppointmentType;
import net.quamera.business.lib.data.business.appointment.BookingAvailableActions;
import net.quamera.business.lib.data.business.appointment.BookingStatus;
import net.quamera.business.lib.data.business.appointment.SubbookingDetails;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.customers.CustomerMultiMode;
import net.quamera.business.lib.data.business.customforms.AppointmentCustomForm;
import net.quamera.business.lib.data.business.customforms.CustomForm;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentDiscountDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel;
import net.quamera.business.mvvm.appointment.AppointmentGroupBookingViewModel;
import net.quamera.business.mvvm.appointment.AppointmentNotesAndQuestionsViewModel;
import net.quamera.business.mvvm.customers.CustomerAddViewModel;
import net.quamera.business.mvvm.customers.SelectCustomerViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel;
import net.quamera.business.mvvm.pos.BaseTransactionReceiptViewModel;
import net.quamera.business.mvvm.pos.PosTransactionStatusViewModel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.QuameraGiftCardsWalkthroughUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.HintViewData;
import net.quamera.business.utils.ImageCaptureUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.utils.pos.PosTransactionUtils;
import net.quamera.business.views.PosTransactionInfoView;
import net.quamera.business.views.appointment.AppointmentComboServiceDetailsView;
import net.quamera.business.views.appointment.AppointmentCustomerView;
import net.quamera.business.views.appointment.AppointmentDiscountView;
import net.quamera.business.views.appointment.AppointmentOnlineServiceRedirectView;
import net.quamera.business.views.appointment.AppointmentPaymentsView;
import net.quamera.business.views.appointment.AppointmentReadyView;
import net.quamera.business.views.appointment.AppointmentRepeatingView;
import net.quamera.business.views.appointment.AppointmentServiceDetailsView;
import net.quamera.business.views.AppointmentTravelingView;
import net.quamera.business.views.appointment.FiscalReceiptView;
import net.quamera.business.views.appointment.PeakHoursView;
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListItemParams;
import net.quamera.business.views.customforms.CustomerCustomFormItemView;
import net.quamera.business.views.header.AppointmentHeaderView;
import net.quamera.business.views.pos.QuameraGiftCardsHowToView;
import net.quamera.common.base.navigation.BaseExitDataObject;
import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.mvvm.EventObserver;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.BackgroundSimpleParams;
import net.quamera.common.ui.utils.QuameraColor;
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject;
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * The generic arguments bind getViewModel() to AppointmentDetailsViewModel and binding to the
 * layout binding for activity_appointment_details. The view model keeps the current
 * AppointmentDetails and CustomerDetailed, and every rendering method here reads them from it
 * rather than from local copies.
 */
public class AppointmentDetailsActivity extends BaseBindingViewModelActivity<AppointmentDetailsViewModel, ActivityAppointmentDetailsBinding>
{
	/**
	 * Delay in milliseconds between polls while a payment is pending: each poll waits this 2000 ms
	 * before the details request is queued.
	 */
	private static final int CHECK_PAYMENT_STATUS_REFRESH_TIME = 2 * 1000;
	/**
	 * Total time in milliseconds the payment-status loop may run. It is scheduled once per check
	 * event, so with 2-second gaps roughly four polls fit before finishPaymentStatusCheck is
	 * forced.
	 */
	private static final int CHECK_PAYMENT_STATUS_TIMEOUT = 8 * 1000;

	/**
	 * Bundle keys written in onSaveInstanceState and read back in onCreate; both methods must use
	 * the same three keys or the restored state is lost.
	 */
	private static final String SAVED_APPOINTMENT = "appointment";
	private static final String SAVED_CUSTOMER = "customer";
	private static final String SAVED_PHYSIO_REDIRECT = "physio_redirect";

	/**
	 * Created in confViews. assignAppointment calls notifyAppointmentChanged on it, so any path
	 * that renders the appointment must run after confViews.
	 */
	private AppointmentAdapter appointmentAdapter;

	/**
	 * Holds both the repeating poll and the timeout callback. finishPaymentStatusCheck clears
	 * everything queued on it in one call, which stops the poll and the timeout together.
	 */
	private final QuameraHandler paymentStatusHandler = new QuameraHandler();

	/**
	 * Pending update parameters built when the notes-and-questions screen returns OK. The field
	 * stays null until that happens. It is kept so that the answer from the notify dialog can send
	 * it later through NotifyAboutRescheduleEvent.
	 */
	private AppointmentParams.Builder builder;

	/**
	 * When true, assignAppointment does not prompt for unsigned custom forms. It is set once a
	 * prompt has been shown or a notification has been sent, and cleared when the user goes back
	 * to choosing a customer.
	 */
	private boolean skipCheckingCustomForms;
	/**
	 * True for plain details fetches and false for update responses, so only fetch results are
	 * reported as the details RUM action.
	 */
	private boolean shouldReportDatadogAppointmentDetails = false;
	/**
	 * Ensures the details success or failure action is reported at most once for each activity
	 * instance.
	 */
	private boolean datadogAppointmentDetailsActionAlreadyReported;
	private boolean closeAfterSave;
	/**
	 * Set by requestUpdateAppointment. The next successful result shows the "saved" toast and
	 * resets it, so a plain reload never shows the toast.
	 */
	private boolean showSuccessToast;
	/**
	 * Read once in initData. A single staffer hides commission on service rows, and having no
	 * appliances hides instructions.
	 */
	private boolean hasOnlyOneStaffer;
	private boolean hasNoAppliances;
	/**
	 * Stays false until the first successful result. The review dialog is only tried on that first
	 * load.
	 */
	private boolean detailsObtained;
	private boolean showQuameraGiftCardsWalkthrough;
	/**
	 * True only while the payment-status loop runs. The poll callback checks it so that a response
	 * arriving after the timeout is dropped.
	 */
	private boolean paymentStatusCheckActive;

	/**
	 * The uid path is preferred. appointmentId is only used for a Legacy entry while the uid is
	 * not positive. Every successful result overwrites the uid from the details, so later reloads
	 * always use the uid endpoint.
	 */
	private int appointmentUid;
	private int appointmentId;
	/**
	 * Consent uuid of the form currently being handled. It is set by handleNoSignedCustomForm and
	 * read by the upload, sign and notify actions.
	 */
	private String customFormToSignId;
	/**
	 * Redirect URL returned with the details and saved across recreation. The visit-details row
	 * opens it in a web view only when it is non-empty.
	 */
	private String physioVisitRedirect;
	private BusinessDetails businessDetails;

	/**
	 * Shared by the details fetch and by the update PUT. On error, the exception goes to the view
	 * model first. Only when parseException returns false does this show a toast, report a failure
	 * and close the screen, and the screen stays open once an edit was performed here. A null
	 * response only hides the progress dialog.
	 */
	private final RequestResultListener onAppointmentDetailsRequestResult = responseRaw -> runOnUiThread(() ->
	{
		hideProgressDialog();
		if (responseRaw != null)
		{
			if (responseRaw.hasException())
			{
				hideProgressDialog();
				if (!getViewModel().parseException(responseRaw))
				{
					UiUtils.showToastFromException(this, responseRaw);
					reportDatadogAppointmentDetailsAction(false);
					if (!getViewModel().getEditPerformed())
					{
						backPressed();
					}
				}
			}
			else
			{
				AppointmentResponse response = (AppointmentResponse) responseRaw;
				// The details must be set before the uid is read from them, and the customer must
				// be set before assignAppointment, because the adapter and the custom-form check
				// both read it.
				getViewModel().setAppointmentDetails(response.getAppointmentDetails());
				appointmentUid = (getViewModel().getAppointmentDetails().getAppointmentUid());
				getViewModel().setCustomerDetailed(response.getCustomer());
				physioVisitRedirect = response.getPhysioVisitRedirect();
				assignAppointment();

				if (!detailsObtained)
				{
					// Trying the review dialog only on the first successful load, and only for
					// customer-made bookings, keeps reloads after edits from prompting again.
					if (BookingType.CUSTOMER.equals(getViewModel().getAppointmentDetails().getType()))
					{
						GooglePlayUtils.tryToShowReviewDialog(this, businessDetails, null);
					}
				}

				if (showSuccessToast)
				{
					UiUtils.showSuccessToast(this, R.string.saved);
				}
				showSuccessToast = false;
				detailsObtained = true;

				// Does nothing after an update, where shouldReportDatadogAppointmentDetails is
				// false, or when the action was already reported.
				reportDatadogAppointmentDetailsAction(true);

				// Book again sets this flag, so the refresh after returning from the editor closes
				// this screen. Edit, or returning from the editor without saving, clears it.
				if (closeAfterSave)
				{
					backPressed();
				}
			}
		}
	});

	/**
	 * Poll callback for the payment-status loop. Its error path matches the details listener but
	 * reports nothing. On success it replaces only the appointment details and leaves the customer
	 * as it is, then either schedules the next poll or ends the loop.
	 */
	private final RequestResultListener onPaymentStatusCheckRequestResult = responseRaw -> runOnUiThread(() ->
	{
		if (responseRaw != null)
		{
			if (responseRaw.hasException())
			{
				hideProgressDialog();
				if (!getViewModel().parseException(responseRaw))
				{
					UiUtils.showToastFromException(this, responseRaw);
					if (!getViewModel().getEditPerformed())
					{
						backPressed();
					}
				}
			}
			else
			{
				// The timeout may already have ended the loop while this request was in flight;
				// applying its result then would restart polling.
				if (!paymentStatusCheckActive)
				{
					return;
				}
				AppointmentResponse response = (AppointmentResponse) responseRaw;
				getViewModel().setAppointmentDetails(response.getAppointmentDetails());

				if (getViewModel().shouldCheckPaymentStatus())
				{
					waitAndCheckPaymentStatus();
				}
				else
				{
					// Ending the loop removes the pending timeout, hides progress and re-renders
					// the screen, and only then can the auto-booking promotion appear over the
					// updated details.
					finishPaymentStatusCheck();
					getViewModel().showPromoteAutoBookingModeIfNeeded();
				}
			}
		}
	});

	/**
	 * Dispatches on the type of the returned exit object, and only the first matching branch runs.
	 * Most branches either reload with editPerformed set or send an update whose response
	 * re-renders the screen.
	 */
	@Override
	protected void beBackWithData(CommonExitDataObject data)
	{
		super.beBackWithData(data);
		if (data instanceof BaseExitDataObject)
		{
			BaseExitDataObject exitData = (BaseExitDataObject) data;

			if (exitData instanceof AppointmentNotesAndQuestionsViewModel.ExitDataObject)
			{
				if (exitData.isResultOk())
				{
					AppointmentNotesAndQuestionsViewModel.ExitDataObject result = (AppointmentNotesAndQuestionsViewModel.ExitDataObject) exitData;
					// The builder starts from the current details with the returned notes,
					// questions and highlight applied. It is stored in the field because the
					// dialog path in handleNotesAndQuestionsActivityResult sends it later.
					builder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails())
							.businessSecretNote(result.getInternalNote())
							.businessNote(result.getBusinessNote())
							.serviceQuestions(result.getQuestions())
							.setHighlighted(result.isHighlighted());

					handleNotesAndQuestionsActivityResult(result.getBusinessNote());
				}
			}
			else if (exitData instanceof SelectCustomerViewModel.ExitDataObject)
			{
				SelectCustomerViewModel.ExitDataObject exitDataObject = (SelectCustomerViewModel.ExitDataObject) exitData;

				if (exitDataObject instanceof SelectCustomerViewModel.ExitDataObject.WithCustomer)
				{
					// Assigns the chosen existing customer by id and asks the server to notify
					// about the change; the shared result listener re-renders with the updated
					// appointment.
					requestUpdateAppointment(
						new AppointmentParams.Builder(getViewModel().getAppointmentDetails())
							.customerMultiMode(CustomerMultiMode.create(((SelectCustomerViewModel.ExitDataObject.WithCustomer) exitDataObject).getCustomer().getId(), null))
							.notifyAboutReschedule(true));
				}
				else if (exitDataObject instanceof SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone)
				{
					// Free text rather than an existing customer opens the simplified add-customer
					// flow; its result comes back here as CustomerAddViewModel.ExitDataObject.
					navigateTo(new CustomerAddViewModel.EntryDataObject(
						new CustomerAddViewModel.Mode.Simplified(true),
						((SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone) exitDataObject).getNameEmailOrPhone()));
				}
				else if (exitDataObject instanceof SelectCustomerViewModel.ExitDataObject.Empty)
				{
					// Leaving customer selection empty re-enables the custom-form prompt for the
					// next render.
					skipCheckingCustomForms = false;
				}
			}
			else if (exitData instanceof PosTransactionStatusViewModel.ExitDataObject)
			{
				CheckoutResult checkoutResult = ((PosTransactionStatusViewModel.ExitDataObject) exitData).getCheckoutResult();

				// An aborted checkout cancels the payment on that transaction through the view
				// model; any other result reloads the appointment.
				if (checkoutResult instanceof CheckoutResult.Abort)
				{
					getViewModel().requestTransactionAction(checkoutResult.getTransactionId(), PosTransactionAction.CANCEL_PAYMENT);
				}
				else
				{
					getViewModel().setEditPerformed(true);
					requestAppointmentDetails();
				}
			}
			else if (exitData instanceof WebViewActivity.ExitDataObject)
			{
				// When the web view reports it was closed from inside its page, this screen closes
				// as well.
				if (((WebViewActivity.ExitDataObject) exitData).getClosedFromWebView())
				{
					backPressed();
				}
			}
			else if (exitData instanceof AppointmentGroupBookingViewModel.ExitDataObject)
			{
				if (exitData.isResultOk())
				{
					getViewModel().setEditPerformed(true);
					requestAppointmentDetails();
				}
			}
			else if (exitData instanceof AppointmentEditViewModel.ExitDataObject)
			{
				if (exitData.isResultOk())
				{
					AppointmentEditViewModel.ExitDataObject exitDataObject = ((AppointmentEditViewModel.ExitDataObject) exitData);
					// A book-again result finishes this screen with the editor's details as an OK
					// result; a normal edit reloads instead.
					if (exitDataObject.getBookAgainAppointmentId() != null)
					{
						finishWithResult(new AppointmentDetailsViewModel.ExitDataObject(exitDataObject.getAppointmentDetails()).applyResultOk());
					}
					else
					{
						getViewModel().setEditPerformed(true);
						requestAppointmentDetails();
					}
				}
				else
				{
					// Leaving the editor without saving must not close this screen on the next
					// refresh.
					closeAfterSave = false;
				}
			}
			else if (exitData instanceof CustomerAddViewModel.ExitDataObject)
			{
				CustomerAddViewModel.ExitDataObject exitDataObject = (CustomerAddViewModel.ExitDataObject) exitData;
				// A null multi-mode means no customer was created, so the custom-form prompt is
				// re-enabled instead of sending an update.
				if (exitDataObject.getCustomerMultiMode() != null)
				{
					requestUpdateAppointment(
						new AppointmentParams.Builder(getViewModel().getAppointmentDetails())
							.customerMultiMode(((CustomerAddViewModel.ExitDataObject) exitDataObject).getCustomerMultiMode())
							.notifyAboutReschedule(true));
				}
				else
				{
					skipCheckingCustomForms = false;
				}
			}
			else if (exitData instanceof BaseTransactionReceiptViewModel.ExitDataObject)
			{
				// A receipt screen reports whether the transaction changed; only then are the
				// totals and payments worth reloading.
				if (((BaseTransactionReceiptViewModel.ExitDataObject) exitData).getTransactionChanged())
				{
					getViewModel().setEditPerformed(true);
					requestAppointmentDetails();
				}
			}
		}
	}

	/**
	 * Handles results from screens started through the older navigation helpers, keyed by fixed
	 * request codes. Most successful results mark an edit and reload the details.
	 */
	@Override
	protected void legacyBeBackWithData(int requestCode, int resultCode, Intent data)
	{
		super.legacyBeBackWithData(requestCode, resultCode, data);
		if (requestCode == 47)
		{
			if (resultCode == RESULT_OK)
			{
				getViewModel().setEditPerformed(true);
				requestAppointmentDetails();
			}
			else if (resultCode == 102)
			{
				if (data != null)
				{
					if (data.getBooleanExtra("was_partial", false))
					{
						UiUtils.showSuccessToast(this, R.string.gift_cards_redeemed);
					}
				}
				getViewModel().setEditPerformed(true);
				requestAppointmentDetails();
			}
		}
		else if (requestCode == 155)
		{
			if (resultCode == RESULT_OK)
			{
				// The chosen action runs through postDelayedAction instead of straight away, and
				// handleCustomFormAction then acts on customFormToSignId.
				final CustomFormActionToTake action = (CustomFormActionToTake) data.getSerializableExtra("action_to_take");
				postDelayedAction(() -> handleCustomFormAction(action));
			}
		}
		else if (requestCode == 152)
		{
			if (resultCode == RESULT_OK)
			{
				// Unlike the other branches, this reload does not mark editPerformed.
				requestAppointmentDetails();
			}
		}
		else if (requestCode == 193)
		{
			if (resultCode == RESULT_OK)
			{
				// The returned details replace the current ones before confirmBooking, so the
				// confirmation uses the values from that screen.
				AppointmentDetails appointmentDetails = (AppointmentDetails) data.getSerializableExtra("appointment_details");
				getViewModel().setAppointmentDetails(appointmentDetails);
				getViewModel().confirmBooking();
			}
		}
		else if (requestCode == 41)
		{
			if (resultCode == RESULT_OK)
			{
				getViewModel().setEditPerformed(true);
				requestAppointmentDetails();
			}
		}
	}

	/**
	 * Decides whether a changed business note should ask about notifying the customer. The dialog
	 * appears only when a detailed customer with a non-zero merged id exists and the note differs
	 * from the stored one, for example "call first" replacing null. Otherwise the pending builder
	 * is sent at once with notifyAboutReschedule false.
	 */
	private void handleNotesAndQuestionsActivityResult(final String newBusinessNote)
	{
		boolean shouldShowDialog = false;
		if (getViewModel().getCustomerDetailed() != null &&
			getViewModel().getCustomerDetailed().getCustomerMergedData().getId() != 0 &&
			!StringUtils.safeEquals(newBusinessNote, getViewModel().getAppointmentDetails().getBusinessNote()))
		{
			shouldShowDialog = true;
		}

		final boolean isCustomerBooking = getViewModel().getAppointmentDetails().getType() == BookingType.CUSTOMER;
		if (shouldShowDialog)
		{
			// The dialog's answer returns through NotifyAboutRescheduleEvent, which completes the
			// builder and sends the update.
			postDelayedAction(() -> NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(AppointmentDetailsActivity.this, true, false, isCustomerBooking, false));
		}
		else
		{
			builder.notifyAboutReschedule(false);
			requestUpdateAppointment(builder);
		}
	}

	/**
	 * Restores the details, customer and redirect before delegating to super.onCreate. The uid is
	 * only copied when restored details exist, and if confViewsObserveViewModelAndStart later
	 * finds the details non-null, it renders them instead of fetching.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			getViewModel().setAppointmentDetails((AppointmentDetails) savedInstanceState.getSerializable(SAVED_APPOINTMENT));
			if (getViewModel().getAppointmentDetails() != null)
			{
				appointmentUid = getViewModel().getAppointmentDetails().getAppointmentUid();
			}
			getViewModel().setCustomerDetailed((CustomerDetailed) savedInstanceState.getSerializable(SAVED_CUSTOMER));
			physioVisitRedirect = savedInstanceState.getString(SAVED_PHYSIO_REDIRECT);
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * initData must run first so that appointmentUid or appointmentId is set before any request is
	 * built. After setup, the activity fetches only when no restored details exist.
	 */
	@Override
	public void confViewsObserveViewModelAndStart(@NonNull CommonEntryDataObject entryDataObject, Object savedInstanceState)
	{
		initData((AppointmentDetailsViewModel.EntryDataObject) entryDataObject);
		super.confViewsObserveViewModelAndStart(entryDataObject, savedInstanceState);
		if (getViewModel().getAppointmentDetails() == null)
		{
			requestAppointmentDetails();
		}
		else
		{
			assignAppointment();
		}
	}

	@Override
	public void confViews()
	{
		binding.header.setListener(new AppointmentHeaderView.Listener()
		{
			@Override
			public void onEditClicked()
			{
				// The edit button does nothing until details have loaded. Clearing closeAfterSave
				// ensures that saving an edit reloads this screen rather than closing it.
				if (getViewModel().getAppointmentDetails() != null)
				{
					closeAfterSave = false;
					navigateTo(new AppointmentEditViewModel.EntryDataObject.ForEdit(getViewModel().getAppointmentDetails(), null));
				}
			}

			@Override
			public void onBackClicked()
			{
				backPressed();
			}
		});

		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		appointmentAdapter = new AppointmentAdapter();
		binding.recyclerView.setAdapter(appointmentAdapter);

		// A traveling appointment first opens the fee input, whose result comes back through
		// legacyBeBackWithData. Without traveling, the booking is confirmed directly through the
		// view model.
		binding.confirm.setOnClickListener(v ->
		{
			if (getViewModel().getAppointmentDetails().getTraveling() != null)
			{
				NavigationUtilsOld.TravelingFeeInput.startActivity(this, getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed(), true);
			}
			else
			{
				getViewModel().confirmBooking();
			}
		});

		binding.decline.setOnClickListener(v -> getViewModel().onDeclineClicked());
		binding.cancelNoShow.setOnClickListener(v -> getViewModel().onCancelNoShowClicked());

		binding.checkout.setOnClickListener(v -> NavigationUtilsOld.PosCheckout.startActivity(this, getViewModel().getAppointmentDetails(), "appointment_details"));

		binding.moreActions.setOnClickListener(onCancelClickListener);

		binding.bookAgain.setOnClickListener(view ->
		{
			// Setting this before opening the editor makes the refresh after saving close this
			// screen, as the result listener describes.
			closeAfterSave = true;
			navigateTo(new AppointmentEditViewModel.EntryDataObject.ForBookAgain(
				getViewModel().getAppointmentDetails().getAppointmentUid(),
				getViewModel().getAppointmentDetails().getCustomerMultiMode(),
				getViewModel().getCustomerDetailed()
			));
		});
	}

	@Override
	public void observeViewModel()
	{
		// Bridges one-off view-model events to activity work that needs the network helpers and
		// fields kept here.
		getViewModel().getRequestAppointmentDetailsEvent().observe(getLifecycleOwner(), new EventObserver<>(v ->
		{
			requestAppointmentDetails();

			return Unit.INSTANCE;
		}));

		// Starts the payment-status loop: progress is shown, the active flag is set, the 8-second
		// timeout is scheduled, and the first poll is queued 2 seconds later.
		getViewModel().getCheckPaymentStatusEvent().observe(getLifecycleOwner(), new EventObserver<>(v ->
		{
			showProgressDialog();
			paymentStatusCheckActive = true;
			paymentStatusHandler.postDelayedAction(CHECK_PAYMENT_STATUS_TIMEOUT, this::finishPaymentStatusCheck);
			waitAndCheckPaymentStatus();

			return Unit.INSTANCE;
		}));

		getViewModel().getAssignAppointmentEvent().observe(getLifecycleOwner(), new EventObserver<>(v ->
		{
			assignAppointment();

			return Unit.INSTANCE;
		}));

		// Completes the builder saved from the notes result with the user's notify choice and
		// sends it. It assumes that builder was set earlier.
		getViewModel().getNotifyAboutRescheduleEvent().observe(getLifecycleOwner(), new EventObserver<>(data ->
		{
			builder.notifyAboutReschedule(data);
			requestUpdateAppointment(builder);

			return Unit.INSTANCE;
		}));
	}

	/**
	 * Saves the same three values that onCreate restores; the view-model getters may return null,
	 * and putSerializable stores the null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		if (outState != null)
		{
			outState.putSerializable(SAVED_APPOINTMENT, getViewModel().getAppointmentDetails());
			outState.putSerializable(SAVED_CUSTOMER, getViewModel().getCustomerDetailed());
			outState.putString(SAVED_PHYSIO_REDIRECT, physioVisitRedirect);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected int layoutRes()
	{
		return R.layout.activity_appointment_details;
	}

	@Override
	protected boolean onApplyWindowInsetTop(final int topInset)
	{
		binding.header.applyWindowInsetTop(topInset);
		return true;
	}

	/**
	 * A Normal entry provides the uid and the walkthrough flag. Any other entry is cast to Legacy
	 * and provides only the numeric id, leaving the uid at 0 so that the legacy endpoint is used.
	 */
	private void initData(@NonNull AppointmentDetailsViewModel.EntryDataObject entryDataObject)
	{
		if (entryDataObject instanceof AppointmentDetailsViewModel.EntryDataObject.Normal)
		{
			AppointmentDetailsViewModel.EntryDataObject.Normal entryDataObjectNormal = (AppointmentDetailsViewModel.EntryDataObject.Normal) entryDataObject;
			appointmentUid = entryDataObjectNormal.getAppointmentUid();
			showQuameraGiftCardsWalkthrough = entryDataObjectNormal.getShowQuameraGiftCardsWalkthrough();
		}
		else
		{
			appointmentId = (((AppointmentDetailsViewModel.EntryDataObject.Legacy) entryDataObject).getAppointmentId());
		}
		hasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();
		hasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();
		// The business details are read once here. The review dialog and the visit-details row use
		// them later.
		businessDetails = QuameraApplication.getBusinessDetails(this);
	}

	/**
	 * Renders the whole screen from the view model's details. It runs after every successful
	 * result, after a restore, on AssignAppointmentEvent and at the end of the payment loop. It
	 * requires non-null details and an adapter that already exists.
	 */
	private void assignAppointment()
	{
		handleStatus(getViewModel().getAppointmentDetails());
		binding.startTime.setText(LocalizationHelper.formatShortTime(getViewModel().getAppointmentDetails().getBookedFromAsDate(), this));
		binding.startDay.setText(LocalizationHelper.formatMediumDateWithWeekday(getViewModel().getAppointmentDetails().getBookedFromAsDate(), this, true));
		// The listener reads the date when clicked rather than capturing it, so it opens the
		// calendar on whatever details are current.
		binding.dateArrow.setOnClickListener(v ->
		{
			final Calendar calendar = CalendarUtils.getCalendarInstance();
			calendar.setTime(getViewModel().getAppointmentDetails().getBookedFromAsDate());
			NavigationUtilsOld.RequestMainActivity.startActivitWithCalendarForDate(AppointmentDetailsActivity.this, calendar);
		});
		handleAvailableActions(getViewModel().getAppointmentDetails().getAvailableActions(), getViewModel().getAppointmentDetails().getPaymentInfo());
		appointmentAdapter.notifyAppointmentChanged();

		// A repeating group booking with a total, when the due amount is shown, labels this row as
		// the appointment price and shows the series total on its own row. Otherwise the same row
		// is labelled as the total.
		if (AppointmentUtils.isGroupBookingRepeatingWithTotal(getViewModel().getAppointmentDetails().getRepeatingInfo()) && getViewModel().shouldShowDueAmount())
		{
			binding.totalLabel.setText(R.string.appointment_price);
			binding.groupBookingTotalLayout.setVisibility(View.VISIBLE);
			binding.groupBookingTotal.setText(getViewModel().getAppointmentDetails().getRepeatingInfo().getTotal());
		}
		else
		{
			binding.totalLabel.setText(R.string.total);
			binding.groupBookingTotalLayout.setVisibility(View.GONE);
		}

		binding.total.setText(getViewModel().getAppointmentDetails().getTotal());
		VisibilityUtils.setVisibility(binding.dueLayout, getViewModel().shouldShowDueAmount());
		// Due shows the transaction's remaining amount when present and otherwise falls back to
		// the total. For example, a total of 50 with 20 remaining shows 20, and an empty remaining
		// shows 50.
		if (getViewModel().getAppointmentDetails().getPaymentInfo() != null &&
			getViewModel().getAppointmentDetails().getPaymentInfo().getTransactionInfo() != null &&
			!StringJavaUtils.isNullOrEmpty(getViewModel().getAppointmentDetails().getPaymentInfo().getTransactionInfo().getRemaining()))
		{
			binding.due.setText(getViewModel().getAppointmentDetails().getPaymentInfo().getTransactionInfo().getRemaining());
		}
		else
		{
			binding.due.setText(getViewModel().getAppointmentDetails().getTotal());
		}
		binding.totalLayout.setVisibility(View.VISIBLE);

		// This may open a form dialog on every render unless skipCheckingCustomForms was set by an
		// earlier prompt.
		handleCustomFormsIfNeeded();

		showQuameraGiftCardsWalkthroughIfNeeded();
	}

	/**
	 * The header and the colour bar follow the status. Book again is offered only for accepted,
	 * finished, canceled and no-show bookings.
	 */
	private void handleStatus(final AppointmentDetails appointmentDetails)
	{
		binding.header.assignAppointment(appointmentDetails, getResourcesResolver());
		final BookingStatus status = appointmentDetails.getStatus();
		final int color = AppointmentUtils.getColorForStatus(status);
		binding.colorBar.setBackgroundResource(color);
		UiUtils.clearLightStatusBar(this);
		VisibilityUtils.setVisibility(binding.bookAgain, BookingStatus.ACCEPTED.equals(status) ||
			BookingStatus.FINISHED.equals(status) || BookingStatus.CANCELED.equals(status) || BookingStatus.NO_SHOW.equals(status));
	}

	/**
	 * Null availableActions hides every server-driven button. Checkout alone depends on payment
	 * info, access to the checkout feature and isPayable.
	 */
	private void handleAvailableActions(final BookingAvailableActions availableActions, final PaymentInfo paymentInfo)
	{
		boolean canConfirm = false;
		boolean canDecline = false;
		boolean canNoShow = false;
		boolean canCancelNoShow = false;
		boolean canCheckout = paymentInfo != null && AccessLevelUtils.Feature.CHECKOUT.isAccessible() && paymentInfo.isPayable();
		boolean canCancel = false;
		if (availableActions != null)
		{
			canNoShow = availableActions.getNoShow();
			canCancelNoShow = availableActions.getCancelNoShow();
			canConfirm = availableActions.getConfirm();
			canDecline = availableActions.getDecline();
			canCancel = availableActions.getCancel();
		}
		binding.checkout.setVisibility(canCheckout ? View.VISIBLE : View.GONE);
		binding.confirm.setVisibility(canConfirm ? View.VISIBLE : View.GONE);
		binding.decline.setVisibility(canDecline ? View.VISIBLE : View.GONE);
		binding.cancelNoShow.setVisibility(canCancelNoShow ? View.VISIBLE : View.GONE);
		// No-show and cancel are offered from the more-actions menu rather than as buttons of
		// their own, so either one is enough to show it.
		binding.moreActions.setVisibility(canNoShow || canCancel ? View.VISIBLE : View.GONE);
		// When checkout, confirm or decline is visible, book again takes the secondary style so
		// that only one main action stands out.
		if (canCheckout || canConfirm || canDecline)
		{
			ContextUtils.setTextAppearance(binding.bookAgain, this, R.style.SecondActionButton);
			ContextUtils.setBackgroundResource(binding.bookAgain, R.drawable.second_action_background);
		}
		else
		{
			ContextUtils.setTextAppearance(binding.bookAgain, this, R.style.MainActionButton);
			ContextUtils.setBackgroundResource(binding.bookAgain, R.drawable.main_action_background);
		}
	}

	/**
	 * Builds a list of rows of different kinds from the current details. viewTypes holds one entry
	 * per row, and its order is the display order.
	 */
	private class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		private final int TYPE_CUSTOMER = 0;
		private final int TYPE_READY = 1;
		private final int TYPE_SERVICE = 2;
		private final int TYPE_COMBO_SERVICE = 3;
		private final int TYPE_REPEATING = 4;
		private final int TYPE_DISCOUNT = 5;
		private final int TYPE_PAYMENTS = 6;
		private final int TYPE_NOTES_AND_QUESTIONS = 7;
		private final int TYPE_CUSTOM_FORM = 8;
		private final int TYPE_ONLINE_SERVICE = 9;
		private final int TYPE_TRAVELING = 10;
		private final int TYPE_PHYSIO = 11;
		private final int TYPE_ADD_TO_CALENDAR = 12;
		private final int TYPE_FISCAL_RECEIPT = 13;
		private final int TYPE_QUAMERA_GIFT_CARDS_HOW_TO = 14;
		private final int TYPE_PEAK_HOURS = 15;

		private final ArrayList<Integer> viewTypes;

		private AppointmentAdapter()
		{
			viewTypes = new ArrayList<>();
		}

		/**
		 * Rebuilds the row list in a fixed order: customer, ready, the services, repeating,
		 * discount, peak hours, notes, the custom forms, online, traveling, visit details, add to
		 * calendar, payments, gift cards, fiscal receipt. Service rows and form rows are each
		 * contiguous, and onBindViewHolder depends on that for its index arithmetic. For example,
		 * two subbookings and one form with nothing else optional give customer, service, service,
		 * form, calendar: five rows.
		 */
		private void notifyAppointmentChanged()
		{
			viewTypes.clear();
			viewTypes.add(TYPE_CUSTOMER);
			// The ready row needs an accepted booking and a customer with a cell phone to notify.
			if (BookingStatus.ACCEPTED.equals(getViewModel().getAppointmentDetails().getStatus()) &&
				getViewModel().getCustomerDetailed() != null &&
				!StringJavaUtils.isNullOrEmpty(getViewModel().getCustomerDetailed().getCustomerMergedData().getCellPhone()))
			{
				viewTypes.add(TYPE_READY);
			}
			// One row per subbooking, in subbooking order, so the nth service row maps back to the
			// nth subbooking.
			for (SubbookingDetails subbookingDetails : getViewModel().getAppointmentDetails().getSubbookings())
			{
				if (subbookingDetails.isCombo())
				{
					viewTypes.add(TYPE_COMBO_SERVICE);
				}
				else
				{
					viewTypes.add(TYPE_SERVICE);
				}
			}
			if (getViewModel().getAppointmentDetails().getRepeatingSeries() != null)
			{
				viewTypes.add(TYPE_REPEATING);
			}
			if (DoubleUtils.isMoreThanZero(getViewModel().getAppointmentDetails().getTotalDiscountAmount()))
			{
				viewTypes.add(TYPE_DISCOUNT);
			}
			if (!getViewModel().getSurchargeAmountForPeakHours().isEmpty())
			{
				viewTypes.add(TYPE_PEAK_HOURS);
			}
			if (getViewModel().getAppointmentDetails().getNotesAndAnswersCount() > 0)
			{
				viewTypes.add(TYPE_NOTES_AND_QUESTIONS);
			}
			for (int i = 0; i < getViewModel().getAppointmentDetails().getCustomForms().size(); i++)
			{
				viewTypes.add(TYPE_CUSTOM_FORM);
			}
			if (!StringJavaUtils.isNullOrEmpty(getViewModel().getAppointmentDetails().getMeetingId()))
			{
				viewTypes.add(TYPE_ONLINE_SERVICE);
			}
			if (getViewModel().getAppointmentDetails().getTraveling() != null)
			{
				viewTypes.add(TYPE_TRAVELING);
			}
			if (businessDetails != null && businessDetails.getPhysiotherapyEnabled() && AppointmentType.SINGLE.equals(getViewModel().getAppointmentDetails().getAppointmentType()))
			{
				viewTypes.add(TYPE_PHYSIO);
			}
			viewTypes.add(TYPE_ADD_TO_CALENDAR);
			// The payments row and the fiscal-receipt row are mutually exclusive through the
			// french_certification_enabled flag: when it is off, payments can show; when it is on,
			// only the fiscal receipt can.
			if (getViewModel().getAppointmentDetails().getPaymentInfo() != null &&
				(getViewModel().getAppointmentDetails().getPaymentInfo().getTransactionInfo() != null || getViewModel().getAppointmentDetails().getPaymentInfo().getDepositInfo() != null) &&
				!getCacheResolver().getFlag("french_certification_enabled", false))
			{
				viewTypes.add(TYPE_PAYMENTS);
			}
			if (getViewModel().getAppointmentDetails().isQuameraGiftCardAppointment())
			{
				viewTypes.add(TYPE_QUAMERA_GIFT_CARDS_HOW_TO);
			}
			if (getViewModel().getAppointmentDetails().getPaymentInfo() != null &&
				getViewModel().getAppointmentDetails().getPaymentInfo().getTransactionInfo() != null &&
				getViewModel().getAppointmentDetails().getPaymentInfo().getTransactionInfo().getFiscalReceipt() != null &&
				getCacheResolver().getFlag("french_certification_enabled", false))
			{
				viewTypes.add(TYPE_FISCAL_RECEIPT);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position)
		{
			return viewTypes.get(position);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			if (viewType == TYPE_CUSTOMER)
			{
				AppointmentCustomerView customerView = new AppointmentCustomerView(AppointmentDetailsActivity.this);
				customerView.setListener(new AppointmentCustomerView.Listener()
				{
					@Override
					public void onCustomerClicked()
					{
						// Customer details open only with access to the customers feature and a
						// customer id; otherwise the click does nothing.
						if (AccessLevelUtils.Feature.CUSTOMERS.isAccessible(getCacheResolver()))
						{
							if (getViewModel().getAppointmentDetails().getCustomerMultiMode() != null &&
								getViewModel().getAppointmentDetails().getCustomerMultiMode().getId() != null)
							{
								navigateTo(new CustomerDetailsActivity.EntryDataObject(
									getViewModel().getAppointmentDetails().getCustomerMultiMode().getId(),
									AnalyticsConstants.CustomerDetailsEntrySource.APPOINTMENT_DETAILS));
							}
						}
					}

					@Override
					public void onAddCustomerClicked()
					{
						navigateTo(new SelectCustomerViewModel.EntryDataObject());
					}
				});
				return new CustomerViewHolder(customerView);
			}
			else if (viewType == TYPE_READY)
			{
				AppointmentReadyView readyView = new AppointmentReadyView(AppointmentDetailsActivity.this);
				// The ready row asks for confirmation first. Send triggers
				// requestNotifyCustomerReady, and go back just closes the dialog.
				readyView.setListener(() -> navigateTo(new ConfirmDialogViewModel.EntryDataObject(
					null,
					getString(R.string.booking_are_you_ready),
					null,
					getString(R.string.booking_are_you_ready_dsc),
					null,
					QuameraColor.ContentPrimary,
					new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
					new ConfirmDialogViewModel.ButtonData(
						getString(R.string.send),
						() ->
						{
							requestNotifyCustomerReady();

							return Unit.INSTANCE;
						}),
					new ConfirmDialogViewModel.ButtonData(
						getString(R.string.go_back),
						new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
						() -> Unit.INSTANCE)
				)));
				return new ReadyViewHolder(readyView);
			}
			else if (viewType == TYPE_SERVICE)
			{
				AppointmentServiceDetailsView serviceDetailsView = new AppointmentServiceDetailsView(AppointmentDetailsActivity.this);
				return new ServiceViewHolder(serviceDetailsView);
			}
			else if (viewType == TYPE_COMBO_SERVICE)
			{
				AppointmentComboServiceDetailsView serviceDetailsView = new AppointmentComboServiceDetailsView(AppointmentDetailsActivity.this);
				return new ComboServiceViewHolder(serviceDetailsView);
			}
			else if (viewType == TYPE_REPEATING)
			{
				AppointmentRepeatingView appointmentRepeatingView = new AppointmentRepeatingView(AppointmentDetailsActivity.this);
				appointmentRepeatingView.setListener(() ->
				{
					// A GROUP interval opens the group-booking screen for this series, and any
					// other interval opens the repeating settings; without repeating info the
					// click does nothing.
					AppointmentRepeatingInfo repeatingInfo = getViewModel().getAppointmentDetails().getRepeatingInfo();
					if (repeatingInfo != null)
					{
						if (RepeatingInterval.GROUP.equals(repeatingInfo.getInterval()))
						{
							navigateTo(AppointmentGroupBookingViewModel.EntryDataObject.createForExistingAppointment(repeatingInfo));
						}
						else
						{
							NavigationUtilsOld.AppointmentRepeatingSettings.startActivity(AppointmentDetailsActivity.this, repeatingInfo.getId(), getViewModel().getAppointmentDetails(), false);
						}
					}
				});
				return new RepeatingViewHolder(appointmentRepeatingView);
			}
			else if (viewType == TYPE_DISCOUNT)
			{
				AppointmentDiscountView discountView = new AppointmentDiscountView(AppointmentDetailsActivity.this);
				discountView.setOnClickListener(view ->
					navigateTo(new AppointmentDiscountDetailsViewModel.EntryDataObject(
						getViewModel().getAppointmentDetails().getSubbookings())
				));
				return new DiscountViewHolder(discountView);
			}
			else if (viewType == TYPE_PEAK_HOURS)
			{
				PeakHoursView peakHoursView = new PeakHoursView(AppointmentDetailsActivity.this);
				return new PeakHoursViewHolder(peakHoursView);
			}
			else if (viewType == TYPE_PAYMENTS)
			{
				AppointmentPaymentsView paymentsView = new AppointmentPaymentsView(AppointmentDetailsActivity.this);
				paymentsView.setTransactionInfoListener(new PosTransactionInfoView.Listener()
				{
					@Override
					public void openTransactionReceipt(
						final int id,
						@Nullable final PosTransaction transaction,
						@Nullable final String transactionUid)
					{
						if (AccessLevelUtils.Feature.TRANSACTIONS.isAccessible(getCacheResolver()))
						{
							navigateTo(PosTransactionUtils.getReceiptEntryDataObject(id, transaction, transactionUid, getExternalToolsResolver()));
						}
					}
				});
				return new PaymentsViewHolder(paymentsView);
			}
			else if (viewType == TYPE_QUAMERA_GIFT_CARDS_HOW_TO)
			{
				QuameraGiftCardsHowToView quameraGiftCardsHowTo = new QuameraGiftCardsHowToView(AppointmentDetailsActivity.this);
				quameraGiftCardsHowTo.setOnClick(() ->
				{
					getViewModel().onQuameraGiftCardHowToCheckoutClicked();
					return Unit.INSTANCE;
				});

				return new QuameraGiftCardsHowToViewHolder(quameraGiftCardsHowTo);
			}
			else if (viewType == TYPE_FISCAL_RECEIPT)
			{
				FiscalReceiptView fiscalReceiptView = new FiscalReceiptView(AppointmentDetailsActivity.this);
				return new FiscalReceiptViewHolder(fiscalReceiptView);
			}
			else if (viewType == TYPE_NOTES_AND_QUESTIONS)
			{
				// The label set here is replaced in onBindViewHolder by a version with the count.
				final TextView noteAndQuestionsView = (TextView) LayoutInflater.from(AppointmentDetailsActivity.this).inflate(R.layout.view_option, null);
				noteAndQuestionsView.setText(R.string.booking_notes_and_questions);
				noteAndQuestionsView.setOnClickListener(view ->
					navigateTo(new AppointmentNotesAndQuestionsViewModel.EntryDataObject(
						getViewModel().getAppointmentDetails(),
						getString(R.string.save)
					)));
				return new NotesAndQuestionsViewHolder(noteAndQuestionsView);
			}
			else if (viewType == TYPE_CUSTOM_FORM)
			{
				CustomerCustomFormItemView customFormView = new CustomerCustomFormItemView(AppointmentDetailsActivity.this);
				return new CustomFormViewHolder(customFormView);
			}
			else if (viewType == TYPE_ONLINE_SERVICE)
			{
				AppointmentOnlineServiceRedirectView redirectView = new AppointmentOnlineServiceRedirectView(AppointmentDetailsActivity.this);
				redirectView.setListener(() -> requestMeeting());
				return new OnlineServiceViewHolder(redirectView);
			}
			else if (viewType == TYPE_TRAVELING)
			{
				AppointmentTravelingView travelingView = new AppointmentTravelingView(AppointmentDetailsActivity.this);
				travelingView.setListener(new AppointmentTravelingView.Listener()
				{
					@Override
					public void onAddressClicked()
					{
						// Opens the address screen in traveling-appointment mode with no preset
						// values.
						navigateTo(new AddressActivity.EntryDataObject(
							null,
							null,
							false,
							false,
							AddressActivity.State.TRAVELING_APPOINTMENT
						));
					}

					@Override
					public void onFeeClicked()
					{
						NavigationUtilsOld.TravelingFeeInput.startActivity(AppointmentDetailsActivity.this, getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed(), true);
					}

					@Override
					public void onDirectionsClicked()
					{
						// Directions need both coordinates; a traveling entry without latitude or
						// longitude ignores the click.
						if (getViewModel().getAppointmentDetails().getTraveling() != null &&
							getViewModel().getAppointmentDetails().getTraveling().getLatitude() != null &&
							getViewModel().getAppointmentDetails().getTraveling().getLongitude() != null)
						{
							GooglePlayUtils.getDirections(
								AppointmentDetailsActivity.this,
								getViewModel().getAppointmentDetails().getTraveling().getLatitude(),
								getViewModel().getAppointmentDetails().getTraveling().getLongitude());
						}
					}
				});
				return new TravelingServiceViewHolder(travelingView);
			}
			else if (viewType == TYPE_PHYSIO)
			{
				final TextView physioView = (TextView) LayoutInflater.from(AppointmentDetailsActivity.this).inflate(R.layout.view_option, null);
				physioView.setText(R.string.visit_details);
				physioView.setOnClickListener(view ->
				{
					// The row is added whenever the feature is enabled for a single appointment,
					// but it only navigates when a redirect URL arrived with the details.
					if (getViewModel().getAppointmentDetails() != null && !StringJavaUtils.isNullOrEmpty(physioVisitRedirect))
					{
						navigateTo(WebViewActivity.EntryDataObject.createForUrl(physioVisitRedirect, getString(R.string.visit)));
					}
				});
				return new PhysioViewHolder(physioView);
			}
			else
			{
				final TextView addToCalendarView = (TextView) LayoutInflater.from(AppointmentDetailsActivity.this).inflate(R.layout.view_option, null);
				addToCalendarView.setText(R.string.booking_add_to_calendar);
				addToCalendarView.setOnClickListener(view ->
				{
					AppointmentUtils.addReminder(AppointmentDetailsActivity.this, getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed());
				});
				return new AddToCalendarViewHolder(addToCalendarView);
			}
		}

		/**
		 * Binds per-position data. The ready, online, gift-card, visit and calendar rows have no
		 * branch because their content does not depend on the position.
		 */
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
		{
			if (holder instanceof CustomerViewHolder)
			{
				AppointmentCustomerView customerView = ((CustomerViewHolder) holder).view;
				// A detailed customer is preferred. Without one, a promo booking shows the
				// deleted-user state, and any other booking falls back to the multi-mode customer
				// stored on the appointment.
				if (getViewModel().getCustomerDetailed() != null)
				{
					customerView.assign(getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed(), getUtilsResolver());
				}
				else
				{
					if (getViewModel().getAppointmentDetails() != null && getViewModel().getAppointmentDetails().isFromPromo())
					{
						customerView.assignDeletedBoostUser();
					}
					else
					{
						customerView.assign(getViewModel().getAppointmentDetails(), getViewModel().getAppointmentDetails().getCustomerMultiMode());
					}
				}
			}
			else if (holder instanceof ServiceViewHolder || holder instanceof ComboServiceViewHolder)
			{
				// The subbooking index comes from the adapter position and the first positions of
				// both service row types, so service rows must stay contiguous in viewTypes.
				final int index = AppointmentUtils.getSubbookingPositionByAdapterPosition(position, viewTypes.indexOf(TYPE_SERVICE), viewTypes.indexOf(TYPE_COMBO_SERVICE));
				final boolean showDivider = showDividerAfterServiceView(position, index);
				final boolean showCommission = !hasOnlyOneStaffer;
				final boolean showInstructions = !hasNoAppliances;

				final SubbookingDetails subbookingDetails = getViewModel().getAppointmentDetails().getSubbookings().get(index);
				if (holder instanceof ServiceViewHolder)
				{
					ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
					serviceViewHolder.view.assignSubbooking(subbookingDetails, showCommission, showInstructions, showDivider);
				}
				else
				{
					ComboServiceViewHolder comboViewHolder = (ComboServiceViewHolder) holder;
					comboViewHolder.view.assignSubbooking(subbookingDetails, showCommission, showInstructions, showDivider);
				}
			}
			else if (holder instanceof RepeatingViewHolder)
			{
				final RepeatingViewHolder repeatingViewHolder = (RepeatingViewHolder) holder;
				repeatingViewHolder.view.assign(getViewModel().getAppointmentDetails().getRepeatingSeries(), true, getResourcesResolver(), getLocalizationHelperResolver());
			}
			else if (holder instanceof DiscountViewHolder)
			{
				final DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;
				// no divider when the payments section follows directly
				final boolean showDiscountDivider = !(position < viewTypes.size() - 1 && viewTypes.get(position + 1) == TYPE_PAYMENTS);
				discountViewHolder.view.assign(getViewModel().getAppointmentDetails().getTotalDiscountAmount(), showDiscountDivider);
			}
			else if (holder instanceof PeakHoursViewHolder)
			{
				final PeakHoursViewHolder peakHoursViewHolder = (PeakHoursViewHolder) holder;
				peakHoursViewHolder.view.assign(getViewModel().getSurchargeAmountForPeakHours());
			}
			else if (holder instanceof PaymentsViewHolder)
			{
				final PaymentsViewHolder paymentsViewHolder = (PaymentsViewHolder) holder;
				paymentsViewHolder.view.assign(getViewModel().getAppointmentDetails());
			}
			else if (holder instanceof FiscalReceiptViewHolder)
			{
				final FiscalReceiptViewHolder fiscalReceiptViewHolder = (FiscalReceiptViewHolder) holder;
				fiscalReceiptViewHolder.view.assign(FiscalReceiptListItemParams.create(
					getViewModel().getAppointmentDetails().getPaymentInfo().getTransactionInfo().getFiscalReceipt(),
					(receiptId) ->
					{
						navigateTo(new FiscalReceiptViewModel.EntryDataObject(receiptId));
						return Unit.INSTANCE;
					},
					getLocalizationHelperResolver(),
					getResourcesResolver(),
					getCacheResolver()
				));
			}
			else if (holder instanceof NotesAndQuestionsViewHolder)
			{
				// With a count of 3, the row reads as the notes-and-questions label followed by "
				// (3)".
				final int notesAndAnswersCount = getViewModel().getAppointmentDetails().getNotesAndAnswersCount();
				final String noteAndQuestionString = getString(R.string.booking_notes_and_questions);

				String text;
				if (notesAndAnswersCount > 0)
				{
					final String countString = " (" + notesAndAnswersCount + ")";
					text = noteAndQuestionString + countString;
				}
				else
				{
					text = noteAndQuestionString;
				}

				((NotesAndQuestionsViewHolder) holder).view.setText(text);
			}
			else if (holder instanceof CustomFormViewHolder)
			{
				final CustomFormViewHolder customFormViewHolder = (CustomFormViewHolder) holder;
				// Form rows are contiguous, so the offset from the first form row is the form
				// index. With forms at positions 4 and 5, position 5 maps to index 1.
				final int customFormIndex = position - viewTypes.indexOf(TYPE_CUSTOM_FORM);
				final AppointmentCustomForm appointmentCustomForm = getViewModel().getAppointmentDetails().getCustomForms().get(customFormIndex);
				customFormViewHolder.view.assign(appointmentCustomForm);
				customFormViewHolder.view.setOnClickListener(view ->
				{
					// A signed form is fetched and opened; an unsigned one starts the same
					// signature-required flow as the automatic prompt.
					if (appointmentCustomForm.getSignedAsDate() != null)
					{
						requestCustomForm(appointmentCustomForm.getConsentUuid());
					}
					else
					{
						handleNoSignedCustomForm(appointmentCustomForm.getConsentUuid());
					}
				});
			}
			else if (holder instanceof TravelingServiceViewHolder)
			{
				final TravelingServiceViewHolder travelingViewHolder = (TravelingServiceViewHolder) holder;
				// The last argument tells the traveling view whether the booking is still
				// unconfirmed.
				travelingViewHolder.view.assign(getViewModel().getAppointmentDetails(), false, BookingStatus.UNCONFIRMED.equals(getViewModel().getAppointmentDetails().getStatus()));
			}
		}

		/**
		 * Reports no rows until details with subbookings exist, so nothing is bound before the
		 * first result.
		 */
		@Override
		public int getItemCount()
		{
			if (getViewModel().getAppointmentDetails() != null && getViewModel().getAppointmentDetails().getSubbookings() != null)
			{
				return viewTypes.size();
			}
			else
			{
				return 0;
			}
		}

		/**
		 * When another subbooking follows, the divider shows only if that next subbooking has an
		 * empty wait time. For example, with subbookings A then B where B has a wait time, there
		 * is no divider after A. After the last service, the divider shows unless this is the
		 * final row or payments comes next.
		 */
		private boolean showDividerAfterServiceView(final int position, final int index)
		{
			final int followingSubbookingIndex = index + 1;
			final boolean showDivider;
			if (followingSubbookingIndex < getViewModel().getAppointmentDetails().getSubbookings().size())
			{
				showDivider = TimeIntervalKt.isEmpty(getViewModel().getAppointmentDetails().getSubbookings().get(followingSubbookingIndex).getWaitTime());
			}
			else
			{
				showDivider = position < viewTypes.size() - 1 && viewTypes.get(position + 1) != TYPE_PAYMENTS;
			}
			return showDivider;
		}

		/**
		 * Each holder keeps its view with the concrete type so that onBindViewHolder can call that
		 * view's own assign method.
		 */
		private class CustomerViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentCustomerView view;

			private CustomerViewHolder(AppointmentCustomerView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class ReadyViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentReadyView view;

			private ReadyViewHolder(AppointmentReadyView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class ServiceViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentServiceDetailsView view;

			private ServiceViewHolder(AppointmentServiceDetailsView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class ComboServiceViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentComboServiceDetailsView view;

			private ComboServiceViewHolder(AppointmentComboServiceDetailsView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class RepeatingViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentRepeatingView view;

			private RepeatingViewHolder(AppointmentRepeatingView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class DiscountViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentDiscountView view;

			private DiscountViewHolder(AppointmentDiscountView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class PeakHoursViewHolder extends RecyclerView.ViewHolder
		{
			private final PeakHoursView view;

			private PeakHoursViewHolder(PeakHoursView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class PaymentsViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentPaymentsView view;

			private PaymentsViewHolder(AppointmentPaymentsView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class QuameraGiftCardsHowToViewHolder extends RecyclerView.ViewHolder
		{
			private final QuameraGiftCardsHowToView view;

			private QuameraGiftCardsHowToViewHolder(final QuameraGiftCardsHowToView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class FiscalReceiptViewHolder extends RecyclerView.ViewHolder
		{
			private final FiscalReceiptView view;

			private FiscalReceiptViewHolder(FiscalReceiptView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class NotesAndQuestionsViewHolder extends RecyclerView.ViewHolder
		{
			private final TextView view;

			private NotesAndQuestionsViewHolder(final TextView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class CustomFormViewHolder extends RecyclerView.ViewHolder
		{
			private final CustomerCustomFormItemView view;

			private CustomFormViewHolder(final CustomerCustomFormItemView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class OnlineServiceViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentOnlineServiceRedirectView view;

			private OnlineServiceViewHolder(final AppointmentOnlineServiceRedirectView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class TravelingServiceViewHolder extends RecyclerView.ViewHolder
		{
			private final AppointmentTravelingView view;

			private TravelingServiceViewHolder(final AppointmentTravelingView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class PhysioViewHolder extends RecyclerView.ViewHolder
		{
			private final TextView view;

			private PhysioViewHolder(final TextView view)
			{
				super(view);
				this.view = view;
			}
		}

		private class AddToCalendarViewHolder extends RecyclerView.ViewHolder
		{
			private final TextView view;

			private AddToCalendarViewHolder(final TextView view)
			{
				super(view);
				this.view = view;
			}
		}
	}

	/**
	 * Does nothing without a form id. Upload starts a single-image capture without cropping that
	 * feeds requestSignatureUpdate, sign loads the form, and send-notification asks the server to
	 * notify the client.
	 */
	private void handleCustomFormAction(final CustomFormActionToTake action)
	{
		if (!StringJavaUtils.isNullOrEmpty(customFormToSignId))
		{
			if (CustomFormActionToTake.UPLOAD.equals(action))
			{
				ImageCaptureUtils.startImageCapture(this,
					new ImageCaptureUtils.Type.Single(this::requestSignatureUpdate),
					ImageCropMode.MODE_NO_CROPPING // not asking about crop for consent forms
				);
			}
			else if (CustomFormActionToTake.SIGN.equals(action))
			{
				requestCustomForm(customFormToSignId);
			}
			else if (CustomFormActionToTake.SEND_NOTIFICATION.equals(action))
			{
				sendConsentFormNotificationToClient();
			}
		}
	}

	/**
	 * Deferred through postDelayedAction, and the hint is skipped when the payment header view is
	 * not found. It highlights that header and then the checkout button.
	 */
	private void showQuameraGiftCardsWalkthroughIfNeeded()
	{
		if (showQuameraGiftCardsWalkthrough)
		{
			postDelayedAction(() ->
			{
				View paymentsHeaderView = findViewById(R.id.payment);
				if (paymentsHeaderView != null)
				{
					QuameraGiftCardsWalkthroughUtils.showQuameraGiftCardsWalkthroughStep2(
						this,
						List.of(
							new HintViewData(paymentsHeaderView, false),
							new HintViewData(binding.checkout, true)
						)
					);
				}
			});
		}
	}

	/**
	 * Loads the form by uuid and chooses the screen by its signed date: a signed form opens
	 * read-only, and an unsigned one opens for signing.
	 */
	private void requestCustomForm(final String customFormToLoadUid)
	{
		showProgressDialog();
		CustomFormRequest customFormRequest = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(customFormRequest.get(QuameraApplication.getBusinessId(), customFormToLoadUid), responseRaw -> runOnUiThread(() ->
		{
			if (responseRaw != null)
			{
				hideProgressDialog();
				if (responseRaw.hasException())
				{
					UiUtils.showToastFromException(this, responseRaw);
				}
				else
				{
					CustomFormResponse response = (CustomFormResponse) responseRaw;
					final CustomForm customForm = response.getCustomForm();
					if (customForm.getSignedAsDate() != null)
					{
						NavigationUtilsOld.CustomForm.startActivityForSigned(this, customForm);
					}
					else
					{
						NavigationUtilsOld.CustomForm.startActivityForSigning(this, customForm);
					}
				}
			}
		}));
	}

	/**
	 * After a successful send, skipCheckingCustomForms is set so that the next render does not
	 * prompt for the same form again.
	 */
	private void sendConsentFormNotificationToClient()
	{
		showProgressDialog();
		CustomFormRequest customFormRequest = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(customFormRequest.notify(QuameraApplication.getBusinessId(), customFormToSignId), responseRaw -> runOnUiThread(() ->
		{
			if (responseRaw != null)
			{
				hideProgressDialog();
				if (responseRaw.hasException())
				{
					UiUtils.showToastFromException(this, responseRaw);
				}
				else
				{
					skipCheckingCustomForms = true;
					UiUtils.showSuccessToast(this, R.string.sent);
				}
			}
		}));
	}

	/**
	 * Uploads the captured file as a photo for customFormToSignId. The media type is looked up
	 * from the file extension, so a path ending in .jpg is sent as image/jpeg. On success the
	 * reload's callback hides the progress dialog. It returns Unit to fit the Kotlin capture
	 * callback.
	 */
	private Unit requestSignatureUpdate(final String filePath)
	{
		showProgressDialog();
		File file = new File(filePath);
		CustomFormSignatureRequest customFormSignatureRequest = QuameraApplication.getRetrofit().create(CustomFormSignatureRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(customFormSignatureRequest.post(
			QuameraApplication.getBusinessId(),
			customFormToSignId,
			SignedCustomFormParams.DocumentType.photo,
			RequestBody.create(
				MediaType.parse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePath))), file)),
			responseRaw -> runOnUiThread(() ->
			{
				if (responseRaw != null)
				{
					if (responseRaw.hasException())
					{
						hideProgressDialog();
						UiUtils.showToastFromException(this, responseRaw);
					}
					else
					{
						UiUtils.showSuccessToast(this, R.string.file_uploaded);
						requestAppointmentDetails();
					}
				}
				else
				{
					hideProgressDialog();
				}
			})
		);

		return Unit.INSTANCE;
	}

	/**
	 * A positive uid uses the uid endpoint; otherwise the legacy endpoint is called with
	 * AppointmentType.SINGLE and the legacy id.
	 */
	private Call<AppointmentResponse> getAppointmentDetailsRequestCall()
	{
		final GetAppointmentsDetailsRequest appointmentsDetailsRequest = QuameraApplication.getRetrofit().create(GetAppointmentsDetailsRequest.class);
		if (appointmentUid > 0)
		{
			return appointmentsDetailsRequest.get(QuameraApplication.getBusinessId(), appointmentUid);
		}
		return appointmentsDetailsRequest.getLegacy(QuameraApplication.getBusinessId(), AppointmentType.SINGLE, appointmentId);
	}

	/**
	 * Marks this response as reportable before queuing it, so the shared listener knows it answers
	 * a fetch rather than an update.
	 */
	private void requestAppointmentDetails()
	{
		shouldReportDatadogAppointmentDetails = true;
		showProgressDialog();
		QuameraApplication.getConnectionHandlerAsync().addRequest(getAppointmentDetailsRequestCall(), onAppointmentDetailsRequestResult);
	}

	private void requestMeeting()
	{
		showProgressDialog();
		final GetMeetingRequest meetingRequest = QuameraApplication.getRetrofit().create(GetMeetingRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(meetingRequest.get(
			QuameraApplication.getBusinessId(),
			getViewModel().getAppointmentDetails().getMeetingId()), responseObject -> runOnUiThread(() ->
		{
			hideProgressDialog();
			if (responseObject != null)
			{
				if (responseObject.hasException())
				{
					UiUtils.showToastFromException(this, responseObject);
				}
				else
				{
					final String webUrl = ((MeetingResponse) responseObject).getStartUrl();
					if (!StringJavaUtils.isNullOrEmpty(webUrl))
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
					}
				}
			}
		}));
	}

	/**
	 * Marks the edit, arms the saved toast and suppresses reporting before sending. Overbooking is
	 * always forced on. The PUT uses the uid from the current details, and its response goes to
	 * the details listener, which then re-renders the screen.
	 */
	private void requestUpdateAppointment(AppointmentParams.Builder params)
	{
		getViewModel().setEditPerformed(true);
		showSuccessToast = true;
		shouldReportDatadogAppointmentDetails = false;
		showProgressDialog();
		params.overbooking(true);
		final EditAppointmentRequest updateAppointmentRequest = QuameraApplication.getRetrofit(
			new RequestType.Quamera(true)).create(EditAppointmentRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(updateAppointmentRequest.put(
			QuameraApplication.getBusinessId(),
			getViewModel().getAppointmentDetails().getAppointmentUid(),
			params.build()
		), onAppointmentDetailsRequestResult);
	}

	/**
	 * Tells the server the business is ready for the customer, then shows a toast for either
	 * outcome.
	 */
	private void requestNotifyCustomerReady()
	{
		showProgressDialog();
		final PostAppointmentNotifyReadyRequest request = QuameraApplication.getRetrofit().create(PostAppointmentNotifyReadyRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(
			QuameraApplication.getBusinessId(),
			getViewModel().getAppointmentDetails().getAppointmentUid()
		), (responseObject) -> runOnUiThread(() ->
		{
			hideProgressDialog();
			if (responseObject != null)
			{
				if (responseObject.hasException())
				{
					UiUtils.showToastFromException(this, responseObject);
				}
				else
				{
					UiUtils.showSuccessToast(this, R.string.message_sent);
				}
			}
		}));
	}

	/**
	 * Prompts only for accepted or finished bookings, only when prompting is not skipped, and only
	 * when the form list exists. Only the first unsigned form triggers the prompt, and the break
	 * keeps it to a single dialog for each render.
	 */
	private void handleCustomFormsIfNeeded()
	{
		final boolean bookingFinalStatus = BookingStatus.FINISHED.equals(getViewModel().getAppointmentDetails().getStatus()) || BookingStatus.ACCEPTED.equals(getViewModel().getAppointmentDetails().getStatus());
		if (!skipCheckingCustomForms && getViewModel().getAppointmentDetails().getCustomForms() != null && bookingFinalStatus)
		{
			for (AppointmentCustomForm customForm : getViewModel().getAppointmentDetails().getCustomForms())
			{
				if (!customForm.isConsentSigned())
				{
					handleNoSignedCustomForm(customForm.getConsentUuid());
					break;
				}
			}
		}
	}

	/**
	 * Remembers the form for later actions. Without a detailed customer it sets the skip flag and
	 * warns that a client card is needed: creating one clears the flag and opens customer
	 * selection, while ignoring it keeps the flag. With a customer it opens the signature-required
	 * dialog, telling it whether a customer profile exists.
	 */
	private void handleNoSignedCustomForm(final String formUid)
	{
		customFormToSignId = formUid;
		if (getViewModel().getCustomerDetailed() == null)
		{
			skipCheckingCustomForms = true;
			navigateTo(new ConfirmDialogViewModel.EntryDataObject(
				null,
				getString(R.string.custom_form_required),
				null,
				getString(R.string.custom_forms_walkin_warning),
				null,
				QuameraColor.ContentPrimary,
				new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
				new ConfirmDialogViewModel.ButtonData(
					getString(R.string.custom_forms_create_client_card),
					() ->
					{
						skipCheckingCustomForms = false;
						navigateTo(new SelectCustomerViewModel.EntryDataObject());

						return Unit.INSTANCE;
					}),
				new ConfirmDialogViewModel.ButtonData(
					getString(R.string.custom_forms_ignore),
					new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
					() -> Unit.INSTANCE)
			));
		}
		else
		{
			NavigationUtilsOld.CustomFormSignatureRequiredDialog.startActivity(this, getViewModel().getCustomerDetailed().getCustomerProfile() != null);
		}
	}

	/**
	 * Queues one details request after the refresh delay. Its callback calls this method again
	 * while payment is still pending, so repeated calls form the polling loop.
	 */
	private void waitAndCheckPaymentStatus()
	{
		paymentStatusHandler.postDelayedAction(CHECK_PAYMENT_STATUS_REFRESH_TIME, () ->
			QuameraApplication.getConnectionHandlerAsync().addRequest(getAppointmentDetailsRequestCall(), onPaymentStatusCheckRequestResult));
	}

	/**
	 * Clears both the poll and the timeout, then clears the flag so that any response still in
	 * flight is dropped, and finally re-renders with the latest details.
	 */
	private void finishPaymentStatusCheck()
	{
		paymentStatusHandler.safeRemoveCallbacksAndMessages();
		paymentStatusCheckActive = false;
		hideProgressDialog();
		assignAppointment();
	}

	/**
	 * The two flags together limit reporting to the first result of a fetch; responses to updates
	 * are never reported.
	 */
	private void reportDatadogAppointmentDetailsAction(boolean success)
	{
		if (!datadogAppointmentDetailsActionAlreadyReported && shouldReportDatadogAppointmentDetails)
		{
			datadogAppointmentDetailsActionAlreadyReported = true;
			DatadogUtils.RumCustomAction rumCustomAction = success ?
				DatadogUtils.RumCustomAction.APPOINTMENT_DETAILS_SUCCESS :
				DatadogUtils.RumCustomAction.APPOINTMENT_DETAILS_FAILED;
			getExternalToolsResolver().datadogReportRumCustomAction(rumCustomAction, null);
		}
	}

	/**
	 * Despite its name, this listener opens the more-actions flow in the view model, passing in
	 * the current details and customer.
	 */
	private final View.OnClickListener onCancelClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(final View v)
		{
			getViewModel().onMoreActionsClicked(getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed());
		};
	};
}
