/*
 * Lets the user edit the traveling fee of one appointment, then either saves the change to the
 * server or hands the new traveling params back to the caller. onCreate reads the intent extras in
 * initData, and confViews then prefills the fee and wires the header, address and save controls.
 * In save mode the save button opens an update dialog activity; its OK result arrives in
 * onActivityResult, which calls requestSaveAppointment to send the edited appointment and finish
 * with the server's copy. Otherwise the activity finishes at once with the edited
 * "traveling_params".
 */
package net.quamera.business.activities.traveling;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityTravelingFeeInputBinding;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.appointment.AppointmentParams;
import net.quamera.business.lib.data.business.appointment.AppointmentTravelingParams;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.appointment.AppointmentTravelingAddressView;
import net.quamera.common.base.networking.RequestType;

public class TravelingFeeInputActivity extends BaseActivity {

    /**
     * Inflated in onCreate; every view access below goes through it, so it must be set before
     * confViews runs.
     */
    private ActivityTravelingFeeInputBinding binding;
    
    /**
     * Comes from the "appointment_details" extra and is dereferenced without checks in confViews,
     * so callers must pass it with traveling data; after a successful save it is replaced by the
     * server's version.
     */
    private AppointmentDetails appointmentDetails;
    /**
     * May be null; it only decides one flag passed to the update dialog.
     */
    private CustomerDetailed customerDetailed;

    // Whether the appointment is saved here or the traveling params are returned to the caller
    private boolean saveAppointment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 58 with RESULT_OK; any other result leaves the screen open
        // and unchanged.
        if (requestCode == 58 && resultCode == RESULT_OK) {
            // A missing "send_notification" extra counts as false.
            boolean sendNotification = data.getBooleanExtra("send_notification", false);
            // The fee is read from the input field again at this point, so edits made before the
            // dialog closed are the ones sent.
            requestSaveAppointment(getTravelingParams(), sendNotification);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and not attached, then set as the content view through its
        // root.
        binding = DataBindingUtil.inflate(getLayoutInflater(), net.quamera.business.R.layout.activity_traveling_fee_input, null, false);
        setContentView(binding.getRoot());

        // Must run before confViews, which reads appointmentDetails and saveAppointment.
        initData();
        confViews();
    }

    private void initData() {
        appointmentDetails = (AppointmentDetails)getIntent().getSerializableExtra("appointment_details");
        customerDetailed = (CustomerDetailed)getIntent().getSerializableExtra("customer_detailed");
        saveAppointment = getIntent().getBooleanExtra("save_appointment", false);
    }

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());

        // The appointment's own price wins; the business default fills in only when the
        // appointment has none, and if neither exists the field keeps its initial value.
        if (appointmentDetails.getTraveling().getPrice() != null) {
            binding.fee.setPrice(appointmentDetails.getTraveling().getPrice());
        } else {
            BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(this);
            if (businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().getPrice() != null) {
                binding.fee.setPrice(businessDetails.getTraveling().getPrice());
            }
        }

        binding.address.assign(appointmentDetails.getTraveling(), false);
        binding.address.setListener(new AppointmentTravelingAddressView.Listener() {
            @Override
            public void onAddressClicked() {
            }

            @Override
            public void onDirectionsClicked() {
                // Directions need both coordinates; with either one missing the tap does nothing.
                if (appointmentDetails.getTraveling().getLatitude() != null && appointmentDetails.getTraveling().getLongitude() != null) {
                    GooglePlayUtils.getDirections(TravelingFeeInputActivity.this, appointmentDetails.getTraveling().getLatitude(), appointmentDetails.getTraveling().getLongitude());
                }
            }
        });

        binding.save.setOnClickListener(view -> {
            if (saveAppointment) {
                showUpdateDialog();
            } else {
                // Return back the new value of fee
                Intent data = new Intent();
                data.putExtra("traveling_params", getTravelingParams());
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, data);
            }
        });

        // Focus is requested through a delayed post rather than directly inside onCreate.
        postDelayedAction(() -> binding.fee.setFocus());
    }

    private AppointmentTravelingParams getTravelingParams() {
        // Starts from a copy of the appointment's traveling params so only the price changes.
        AppointmentTravelingParams travelingParams = new AppointmentTravelingParams(appointmentDetails.getTraveling());
        // The field's price passes through DoubleUtils.getNotNull before it is stored.
        travelingParams.setPrice(DoubleUtils.getNotNull(binding.fee.getPrice()));
        return travelingParams;
    }

    private void showUpdateDialog() {
        NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(
                TravelingFeeInputActivity.this,
                customerDetailed != null && customerDetailed.getCustomerMergedData().getId() != 0,
                false,
                false,
                false);
    }

    private void requestSaveAppointment(AppointmentTravelingParams travelingParams, boolean sendNotification) {
        // The progress dialog stays up until the callback hides it, whatever the outcome.
        showProgressDialog();
        AppointmentParams.Builder appointmentParamsBuilder = new AppointmentParams.Builder(appointmentDetails);
        // Overbooking is always allowed here, and notifyAboutReschedule carries the user's choice
        // from the dialog.
        appointmentParamsBuilder.overbooking(true)
                .notifyAboutReschedule(sendNotification)
                .traveling(travelingParams);

        // Builds the EditAppointmentRequest service, then queues a put with the business id, the
        // appointment uid and the built params.
        EditAppointmentRequest editAppointmentRequest = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(EditAppointmentRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                editAppointmentRequest.put(
                        QuameraApplication.getBusinessId(),
                        appointmentDetails.getAppointmentUid(),
                        appointmentParamsBuilder.build()),
                baseResponse -> runOnUiThread(() -> {
                    // The callback is wrapped in runOnUiThread, so all view work happens on the
                    // main thread.
                    hideProgressDialog();
                    // A null response only hides the progress dialog; the activity stays open and
                    // shows no message.
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            UiUtils.showToastFromException(this, baseResponse);
                        } else {
                            // On success the response is cast to AppointmentResponse, and its
                            // appointment is returned to the caller under "appointment_details".
                            appointmentDetails = ((AppointmentResponse) baseResponse).getAppointmentDetails();
                            UiUtils.showSuccessToast(this, net.quamera.business.R.string.saved);

                            // Return back new appointment data
                            Intent data = new Intent();
                            data.putExtra("appointment_details", appointmentDetails);
                            NavigationUtilsOld.finishWithResult(this, RESULT_OK, data);
                        }
                    }
                }));
    }
    
}
