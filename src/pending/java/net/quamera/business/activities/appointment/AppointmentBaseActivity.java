/*
 * Shared base for screens that act on one appointment. It sends booking actions and deposit
 * transaction actions to the server through the async connection handler, then hands results back
 * to subclasses through three abstract hooks. A cancel starts in tryToCancelAppointment, which may
 * first ask about future bookings. cancelOrShowDialog then either opens a cancel dialog or calls
 * performActionOnBooking directly. When the server reports the appointment canceled and the fee
 * can be waived, confirmWaiveCancellationFee is set and a confirm dialog opens; its result either
 * releases the deposit or finishes with the canceled appointment.
 */
package net.quamera.business.activities.appointment;

import android.app.Activity;
import android.content.Intent;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.request.business.PerformActionOnAppointmentRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosTransactionActionRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.data.BookingAction;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.PerformActionOnAppointmentParams;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.receivers.QuameraWidgetProvider;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;

public abstract class AppointmentBaseActivity extends BaseActivity {

	/**
	 * Current appointment. It is replaced with the server's copy after every successful booking
	 * action, and the cancel flow and the request code 38 handler read it.
	 */
	protected AppointmentDetails appointmentDetails;
	protected CustomerDetailed customerDetailed;

	/**
	 * Kept by cancelOrShowDialog so the caller's future-bookings choice survives while the cancel
	 * dialog is open.
	 */
	protected boolean updateFuture;
	/**
	 * Set only just before the release-deposit confirm dialog opens, and cleared when request code
	 * 38 returns, so a result with that code is acted on only after that dialog.
	 */
	protected boolean confirmWaiveCancellationFee;

	////////////////////////////////////////////////////////////////////////////
	// Overridden Methods
	////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// result of the confirm dialog about releasing the deposit
			case 38:
				if (confirmWaiveCancellationFee && appointmentDetails != null) {
					// Any result code other than 1 finishes as a plain cancellation. Result 1
					// posts CANCEL_DEPOSIT for the deposit id, and its success goes to
					// onExecuteTransactionActionSuccess rather than handleCancelAppointment.
					if (resultCode != 1) {
						handleCancelAppointment(appointmentDetails, false);
					}
					else {
						requestTransactionAction(
								appointmentDetails.getPaymentInfo().getDepositInfo().getId(),
								PosTransactionAction.CANCEL_DEPOSIT
						);
					}
				}
				// Cleared even when nothing was done, so a later result with the same code cannot
				// repeat the action.
				confirmWaiveCancellationFee = false;
				break;
		}
	}

	////////////////////////////////////////////////////////////////////////////
	// Protected Abstract Methods
	////////////////////////////////////////////////////////////////////////////

	protected abstract void onPerformActionOnAppointmentSuccess(AppointmentDetails appointmentDetails, CustomerDetailed customerDetailed);

	protected abstract void onExecuteTransactionActionSuccess();

	/**
	 * Called when the server rejects an action on the "_version" field, meaning the local copy is
	 * out of date.
	 */
	protected abstract void performRefreshAppointmentDetails();

	////////////////////////////////////////////////////////////////////////////
	// Protected Methods
	////////////////////////////////////////////////////////////////////////////

	protected void tryToCancelAppointment(final AppointmentDetails appointmentDetails, final CustomerDetailed customerDetailed, final boolean forceShowDialog) {
		// The date check uses the stored appointment's booked-from and booked-till dates. If the
		// dialog is shown, its answer becomes updateFuture and forceShowDialog is dropped.
		if (AppointmentUtils.shouldAskAboutUpdateFuture(appointmentDetails, this.appointmentDetails.getBookedFromAsDate(), this.appointmentDetails.getBookedTillAsDate(), true)) {
			AppointmentUtils.showUpdateFutureConfirmDialog(this, appointmentDetails, true,
					updateFutureBookings -> cancelOrShowDialog(AppointmentBaseActivity.this.appointmentDetails, customerDetailed, false, updateFutureBookings));
		}
		else {
			cancelOrShowDialog(AppointmentBaseActivity.this.appointmentDetails, customerDetailed, forceShowDialog, false);
		}

	}

	protected void cancelOrShowDialog(final AppointmentDetails appointmentDetails, final CustomerDetailed customerDetailed, final boolean forceShowDialog, final boolean updateFuture) {
		this.updateFuture = updateFuture;

		// A customer counts as real only if the object is non-null and its merged id is not 0.
		// Otherwise, unless forced, the cancel is sent at once with email and SMS notices on and
		// no deposit release.
		boolean realCustomer = (customerDetailed != null && customerDetailed.getCustomerMergedData().getId() != 0);
		boolean isCustomerAppointment = BookingType.CUSTOMER.equals(appointmentDetails.getType());

		if (forceShowDialog || realCustomer) {
			NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(this, false, realCustomer, isCustomerAppointment, true);
		}
		else {
			performActionOnBooking(appointmentDetails, BookingAction.CANCEL, null, true, true, updateFuture, false, false);
		}
	}

	/**
	 * Ends the screen after a cancel: it refreshes the widget, shows the matching toast and
	 * returns RESULT_OK with the appointment under "appointment".
	 */
	protected void handleCancelAppointment(AppointmentDetails appointmentDetails, boolean cancellationFeeWaived) {
		updateWidgetIfNeeded(appointmentDetails);
		if(cancellationFeeWaived) {
			UiUtils.showSuccessToast(this, R.string.booking_appointment_canceled_deposit_released);
		}
		else {
			UiUtils.showSuccessToast(this, R.string.booking_appointment_canceled);
		}
		final Intent intent = new Intent();
		intent.putExtra("appointment", appointmentDetails);
		NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
	}

	protected void requestTransactionAction(final int depositId, final PosTransactionAction action) {

		// The progress dialog is hidden on the UI thread once any response arrives. A null
		// response only hides it, with no message.
		showProgressDialog();

		PosTransactionActionParams.Builder paramsBuilder = new PosTransactionActionParams.Builder(action);

		PostPosTransactionActionRequest request = QuameraApplication.getRetrofit().create(PostPosTransactionActionRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), depositId, paramsBuilder.build()), response ->
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						hideProgressDialog();

						if (response != null) {
							if (response.hasException()) {
								UiUtils.showToastFromException(AppointmentBaseActivity.this, response);
							}
							else {
								onExecuteTransactionActionSuccess();
							}
						}
					}
				}));
	}

	protected void performActionOnBooking(AppointmentDetails bookingDetails, BookingAction action, String businessNote, boolean shouldSendEmail, boolean shouldSendSms, boolean updateFuture, boolean notifyAboutNoShow, boolean releaseDeposit) {

		showProgressDialog();

		// The appointment version goes with the action so that a stale copy can be rejected;
		// parseException handles that case.
		PerformActionOnAppointmentParams appointmentParams = new PerformActionOnAppointmentParams.Builder(
				bookingDetails.getAppointmentId(),
				action,
				bookingDetails.getVersion()
		).businessNote(businessNote)
		 .notifyAboutCancelEmail(shouldSendEmail)
		 .notifyAboutCancelSms(shouldSendSms)
		 .updateFutureBooking(updateFuture)
		 .notifyAboutNoShow(notifyAboutNoShow)
		 .releaseDeposit(releaseDeposit)
		 .build();

		PerformActionOnAppointmentRequest appointmentRequest = QuameraApplication.getRetrofit().create(PerformActionOnAppointmentRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(appointmentRequest.post(QuameraApplication.getBusinessId(), bookingDetails.getAppointmentUid(), appointmentParams), response -> {

				// This runs before the switch to the UI thread, unlike the rest of the handling.
				hideProgressDialog();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (response != null) {
							if (response.hasException()) {
								// parseException gets the first chance at the error; the generic
								// toast is shown only when it returns false.
								if (!parseException(response.getException())) {
									UiUtils.showToastFromException(AppointmentBaseActivity.this, response);
								}
							}
							else {
								AppointmentResponse appointmentResponse = (AppointmentResponse) response;
								// The field is overwritten with the server's copy, while
								// bookingDetails keeps the old one. The local customerDetailed
								// below is passed on but does not change the field.
								appointmentDetails = appointmentResponse.getAppointmentDetails();
								CustomerDetailed customerDetailed = appointmentResponse.getCustomer();

								// For a canceled outcome, the deposit-release question is asked
								// only if AppointmentUtils allows waiving the fee; otherwise the
								// screen finishes straight away.
								if (BookingStatus.CANCELED.equals(appointmentDetails.getStatus())) {
									if(AppointmentUtils.canWaiveCancellationFee(appointmentDetails)) {
										confirmWaiveCancellationFee = true;
										NavigationUtilsOld.ConfirmDialog.startActivity(
												AppointmentBaseActivity.this,
												getString(R.string.booking_cancel_release_deposit_title),
												StringUtils.formatSafe(
														getString(R.string.booking_cancel_release_deposit_description),
														appointmentDetails.getPaymentInfo().getDepositInfo().getTotal()
												),
												getString(R.string.booking_cancel_leave_deposit),
												getString(R.string.booking_cancel_release_deposit_title),
												false, false, true);
									}
									else {
										handleCancelAppointment(appointmentDetails, false);
									}
								}
								else {
									updateWidgetIfNeeded(appointmentDetails);
									onPerformActionOnAppointmentSuccess(appointmentDetails, customerDetailed);
								}
							}
						}
					}
				});
		});
	}

	/**
	 * Returns true only when the first error's field is "_version": it warns, asks the subclass to
	 * refresh and stops the generic toast. Any other exception type, an empty error list or
	 * another field gives false.
	 */
	protected boolean parseException(Exception exception) {
		if (exception instanceof RequestConnectionException) {
			RequestConnectionException requestConnectionException = (RequestConnectionException) exception;

			if (requestConnectionException.getErrors().size() > 0) {
				if ("_version".equals(requestConnectionException.getErrors().get(0).getField())) {
					UiUtils.showWarningToast(this, R.string.booking_changed_refreshed);
					performRefreshAppointmentDetails();
					return true;
				}
			}
		}

		return false;
	}

	protected void updateWidgetIfNeeded(AppointmentDetails appointmentDetails) {
		// Day difference from now to the booking start. Only values 0 to 6 refresh the widget: for
		// example, 3 updates it, while -1 or 7 skips it.
		int daysDiff = DateUtils.daysBetween(CalendarUtils.getCalendarInstance().getTime(), appointmentDetails.getBookedFromAsDate());
		if (daysDiff >= 0 && daysDiff < 7) {
			QuameraWidgetProvider.updateWidget(this);
		}
	}
}
