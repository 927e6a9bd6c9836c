/*
 * Edits the travel fee of a single appointment and shows where that appointment takes place. The
 * fee starts from the appointment's own traveling price, and falls back to the business default. A
 * directions button appears only when the appointment has both coordinates. Saving copies the
 * appointment's traveling params with the new price. The saveAppointment argument then picks one
 * of two paths: send an edit request and return the server's updated appointment, or hand the
 * params back to the caller under PARAM_TRAVELING_PARAMS with no request.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentTravelingFeeInputBinding;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentTravelingParams;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TwoTextHeaderView;

public class TravelingFeeInputFragment extends BaseFragment {

    private static final String PARAM_APPOINTMENT_DETAILS = "appointment_details";

    private static final String PARAM_SAVE_APPOINTMENT = "save_appointment";

    /**
     * Result key for the unsaved path; the intent carries the AppointmentTravelingParams with the
     * edited price.
     */
    public static final String PARAM_TRAVELING_PARAMS = "traveling_params";

    private FragmentTravelingFeeInputBinding binding;

    private AppointmentDetails appointmentDetails;

    /**
     * True when this screen saves the appointment itself; false when it only returns the new
     * params for the caller to use.
     */
    private boolean saveAppointment;

    public static TravelingFeeInputFragment newInstance(AppointmentDetails appointmentDetails, boolean saveAppointment) {
        TravelingFeeInputFragment fragment = new TravelingFeeInputFragment();
        fragment.setTargetFragment(null, 408);
        Bundle args = new Bundle();
        args.putSerializable(PARAM_APPOINTMENT_DETAILS, appointmentDetails);
        args.putBoolean(PARAM_SAVE_APPOINTMENT, saveAppointment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_traveling_fee_input, container, false);
        init();

        return binding.getRoot();
    }

    @Override
    protected Integer getCustomSoftInputMode() {
        // The window resizes rather than pans when the keyboard opens.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // The appointment is required, since confViews reads its traveling data without a null
        // check.
        appointmentDetails = (AppointmentDetails) getArguments().getSerializable(PARAM_APPOINTMENT_DETAILS);
        saveAppointment = getArguments().getBoolean(PARAM_SAVE_APPOINTMENT, false);
    }

    private void confViews() {

        binding.header.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // Example: an appointment price of 20 shows as 20; with no price the business default is
        // used; with neither, the field is left unset.
        if(appointmentDetails.getTraveling().getPrice() != null) {
            binding.fee.setPrice(appointmentDetails.getTraveling().getPrice());
        } else {
            BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());

            if(businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().getPrice() != null) {
                binding.fee.setPrice(businessDetails.getTraveling().getPrice());
            }
        }

        binding.address.setText(appointmentDetails.getTraveling().getAddressFormatted());

        // Directions need both coordinates; with either one missing, the button is removed from
        // the layout.
        if(appointmentDetails.getTraveling().getLatitude() != null && appointmentDetails.getTraveling().getLongitude() != null) {
            binding.directions.setVisibility(View.VISIBLE);
        } else {
            binding.directions.setVisibility(View.GONE);
        }

        binding.directions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks the coordinates again before asking the directions helper for a route to
                // them.
                if(appointmentDetails.getTraveling().getLatitude() != null && appointmentDetails.getTraveling().getLongitude() != null) {
                    GooglePlayUtils.getDirections(getContextActivity(), appointmentDetails.getTraveling().getLatitude(), appointmentDetails.getTraveling().getLongitude());
                }
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches use getTravelingParams, so the price that is sent and the price
                // that is returned are built the same way.
                if (saveAppointment) {
                    requestSaveAppointment(getTravelingParams());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(PARAM_TRAVELING_PARAMS, getTravelingParams());
                    getViewManager().onCloseWithResult(TravelingFeeInputFragment.this, Activity.RESULT_OK, intent);
                }
            }
        });

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.fee.setFocus();
            }
        }, 500);
    }

    /**
     * Only the price comes from the field; every other traveling value is copied from the
     * appointment.
     */
    private AppointmentTravelingParams getTravelingParams() {
        AppointmentTravelingParams travelingParams = new AppointmentTravelingParams(appointmentDetails.getTraveling());
        travelingParams.setPrice(binding.fee.getPrice());
        return travelingParams;
    }

    private void requestSaveAppointment(AppointmentTravelingParams travelingParams) {
        showProgressDialog();

        // Rebuilds the edit from the current appointment with the new traveling params, allows
        // overbooking and sets the reschedule notification flag.
        AppointmentParams.Builder appointmentEditBuilder = new AppointmentParams.Builder(appointmentDetails);
        appointmentEditBuilder.overbooking(true);
        appointmentEditBuilder.notifyAboutReschedule(true);
        appointmentEditBuilder.traveling(travelingParams);

        EditAppointmentRequest editAppointmentRequest = QuameraApplication.getRetrofit(true).create(EditAppointmentRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(editAppointmentRequest.put(QuameraApplication.getBusinessId(), appointmentDetails.getAppointmentUid(), appointmentEditBuilder.build()),
                response -> getContextActivity().runOnUiThread(() -> {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The server's copy replaces the local appointment and is returned
                            // under the appointment_details key, so the caller gets the saved
                            // state.
                            appointmentDetails = ((AppointmentResponse)response).getAppointmentDetails();

                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            Intent intent = new Intent();
                            intent.putExtra(PARAM_APPOINTMENT_DETAILS, appointmentDetails);
                            getViewManager().onCloseWithResult(TravelingFeeInputFragment.this, Activity.RESULT_OK, intent);
                        }
                    }
                }));
    }
}
