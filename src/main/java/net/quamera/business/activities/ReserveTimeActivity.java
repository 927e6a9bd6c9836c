/*
 * Screen for creating or editing a time reservation with a reason for a staffer, an appliance or
 * both. onCreate turns intent extras into start and end calendars and preselected resource ids,
 * then loads staffers and appliances, either locally or with a resource request.
 * handleResourcesObtain then either fetches the existing reservation (edit mode, when a
 * reservation_id extra is given) or fills the views directly. Date and resource pickers report
 * back through onActivityResult, which updates the shared fields and re-evaluates the save button.
 * Saving posts a new reservation or puts an update; a 409 answer offers a retry with overbooking
 * set.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityReserveTimeBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.DeleteReservationRequest;
import net.quamera.business.lib.connection.request.business.ReservationDetailsRequest;
import net.quamera.business.lib.connection.request.business.ReservationRequest;
import net.quamera.business.lib.connection.request.business.UpdateReservationRequest;
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest;
import net.quamera.business.lib.connection.response.business.ReservationResponse;
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ReservationParams;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.CalendarDataObservabilityUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.EventTimeUtils;
import net.quamera.business.utils.IntegerUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.appointment.AppointmentResourcesView;
import net.quamera.business.views.appointment.AppointmentStartAndEndDateView;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.BackgroundSimpleParams;
import net.quamera.common.ui.utils.QuameraColor;

public class ReserveTimeActivity extends BaseActivity {

    private ActivityReserveTimeBinding binding;

    /**
     * Filled by getStaffAndResources and the resources response: entries of type STAFF_MEMBER go
     * to staffers, every other type to appliances. Both are null until getStaffAndResources runs,
     * and onActivityResult and the pickers read them.
     */
    private ArrayList<Resource> staffers;
    private ArrayList<Resource> appliances;

    // reservation staffer and appliance
    private Resource staffer;
    /**
     * These objects can stay null while the matching id is set, when the id is not found in the
     * loaded lists; the resources view is then given null.
     */
    private Resource appliance;

    // ids of reservation staffer and appliance
    private Integer stafferId;
    /**
     * The ids, not the objects, are what requestSaveReservation sends, and at least one must be
     * non-null for save to be enabled.
     */
    private Integer applianceId;

    // ids of original reservation staffer and appliance
    private Integer originalStafferId;
    /**
     * Set only from the reservation details response and compared in hasChanged; they stay null
     * for a new reservation.
     */
    private Integer originalApplianceId;

    // time reservation start and end date
    private Calendar startDate;
    private Calendar endDate;

    /**
     * Non-null only after the details response arrives; it decides between create and update in
     * requestSaveReservation and switches hasChanged from always true to a field comparison.
     */
    private Reservation originalReservation;
    /**
     * Comes from the reservation_id extra; null means a new reservation. It selects the header
     * text and triggers the details request.
     */
    private Integer originalReservationId;

    /**
     * Read once in initData; getStaffAndResources uses two of them to skip the network request,
     * and handleResourcesObtain uses two to auto-select the single staffer.
     */
    private boolean mHasOnlyOneStaffer;
    private boolean mIsCurrentStafferTheOnlyOne;
    private boolean mHasNoAppliances;

    /**
     * Stays false until the user accepts the 409 conflict dialog; from then on every save from
     * this screen sends it as true.
     */
    private boolean overbooking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_reserve_time, null, false);
        setContentView(binding.getRoot());

        // initData must run first: confViews reads originalReservationId for the header and its
        // final handleDataChange reads the dates.
        initData();
        confViews();

        // get staffers and appliances
        getStaffAndResources();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of resource selection
        if (requestCode == NavigationUtils.ActivityStartParams.SELECT_RESOURCE.requestCode) {
            if (resultCode == RESULT_OK) {
                SelectResourceActivity.ExitDataObject exitDataObject = (SelectResourceActivity.ExitDataObject) data.getSerializableExtra("exit_data_object");
                final Integer selectedResourceId = exitDataObject.getSelectedResourceId();
                final ResourceType selectedResourceType = exitDataObject.getResourceType();
                // Any type other than STAFF_MEMBER is treated as an appliance.
                if (ResourceType.STAFF_MEMBER.equals(selectedResourceType)) {
                    // The id is stored even if no loaded resource matches it; the object is
                    // cleared first so it never keeps a previous selection, and then stays null.
                    stafferId = selectedResourceId;
                    staffer = null;
                    for (Resource resource : staffers) {
                        if (resource.getId().equals(selectedResourceId)) {
                            staffer = resource;
                            break;
                        }
                    }
                } else {
                    applianceId = selectedResourceId;
                    appliance = null;
                    for (Resource resource : appliances) {
                        if (resource.getId().equals(selectedResourceId)) {
                            appliance = resource;
                            break;
                        }
                    }
                }

                // Refresh the resources view before re-evaluating the save button.
                assignResources();
                handleDataChange();
            }
        }

        // start date selected
        else if (requestCode == NavigationUtils.ActivityStartParams.SELECT_START_DATE.requestCode) {
            if (resultCode == RESULT_OK) {
                SelectStartDateActivity.ExitDataObject exitDataObject = (SelectStartDateActivity.ExitDataObject) data.getSerializableExtra("exit_data_object");
                startDate = exitDataObject.getSelectedDate();

                // calculate duration between selected start date and current end date
                int reservationDuration = EventTimeUtils.getDurationInMinutes(startDate.getTime(), endDate.getTime());

                // copy selected start date
                startDate = (Calendar) startDate.clone();

                // copy start date as new end date
                endDate = (Calendar) startDate.clone();

                // set new end date using calculated duration, or default end time
                if (reservationDuration > 0) {
                    endDate.setTime(EventTimeUtils.getDefaultEndTime(startDate, reservationDuration));
                } else {
                    endDate.setTime(EventTimeUtils.getDefaultEndTime(startDate));
                }
                binding.date.assign(startDate.getTime(), endDate.getTime(), false, false);
                handleDataChange();
            }
        }

        // end date selected
        else if (requestCode == NavigationUtils.ActivityStartParams.SELECT_END_DATE.requestCode) {
            if (resultCode == RESULT_OK) {
                SelectEndDateActivity.ExitDataObject exitDataObject = (SelectEndDateActivity.ExitDataObject) data.getSerializableExtra("exit_data_object");
                // The returned Calendar is stored as it is, and handleDataChange then re-checks
                // whether save can be enabled.
                endDate = exitDataObject.getSelectedDate();
                binding.date.assign(startDate.getTime(), endDate.getTime(), false, false);
                handleDataChange();
            }
        }
    }

    private void initData() {
        originalReservationId = (Integer) getIntent().getSerializableExtra("reservation_id");

        // An optional resource extra preselects a staffer or appliance by its type. Only the id is
        // set here; the object is resolved later by assignResourcesFromIds once the lists are
        // loaded.
        CalendarResource calendarResource = (CalendarResource) getIntent().getSerializableExtra("resource");
        if (calendarResource != null) {
            if (calendarResource.getType() == ResourceType.STAFF_MEMBER) {
                stafferId = calendarResource.getId();
            } else {
                applianceId = calendarResource.getId();
            }
        }

        // default start (current) date/time
        startDate = CalendarUtils.getCalendarInstance();
        // Without a start_time extra the start comes from getDefaultStartTime applied to the
        // current time.
        if (getIntent().getSerializableExtra("start_time") != null) {
            startDate.setTime((Date) getIntent().getSerializableExtra("start_time"));
        } else {
            startDate.setTime(EventTimeUtils.getDefaultStartTime(startDate));
        }

        // default end date/time
        endDate =  CalendarUtils.getCalendarInstance();
        if (getIntent().getSerializableExtra("end_time") != null) {
            endDate.setTime((Date) getIntent().getSerializableExtra("end_time"));

            // check if start and end date is in same day, if not sets end date time to end of start day
            if (!DateUtils.isSameDay(startDate, endDate)) {
                endDate = (Calendar) startDate.clone();
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
            }
        } else {
            // Without an end_time extra the end is derived from the start by getDefaultEndTime.
            endDate.setTime(EventTimeUtils.getDefaultEndTime(startDate));
        }

        // check if there is only one staffer
        mHasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();

        // check if current staffer is the only one
        mIsCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne();

        // check if there are no appliances
        mHasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();
    }

    private void confViews() {

        // configure header
        if (originalReservationId == null) {
            binding.header.setText(R.string.header_reserve_time);
        } else {
            binding.header.setText(R.string.header_edit_reserve_time);
        }
        binding.header.setListener(this::onBackPressedAction);

        // configure save/cancel buttons
        binding.save.setOnClickListener(v -> requestSaveReservation());
        binding.cancel.setOnClickListener(v -> onBackPressedAction());

        // configure delete button
        binding.delete.setOnClickListener(v -> navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                null,
                getString(R.string.reserve_time_delete),
                null,
                getString(R.string.action_cannot_be_undone),
                QuameraColor.ContentPrimary,
                new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                null,
                new ConfirmDialogViewModel.ButtonData(
                        getString(R.string.discard),
                        new ActionButtonParams.Type.Secondary(
                                ActionButtonParams.SecondaryColor.Cancel
                        ),
                        () -> {
                            // Reads originalReservation, which the details handler sets before it
                            // makes the delete button visible.
                            requestDeleteTimeReservation();
                            return Unit.INSTANCE;
                        }
                ),
                new ConfirmDialogViewModel.ButtonData(
                        getString(R.string.cancel),
                        new ActionButtonParams.Type.Secondary(
                                ActionButtonParams.SecondaryColor.White
                        ),
                        () -> Unit.INSTANCE
                )
        )));

        // configure start/end dates
        binding.date.setListener(new AppointmentStartAndEndDateView.Listener() {
            @Override
            public void onStartClicked(int bookingIndex) {
                // bookingIndex is ignored because this screen edits a single booking.
                navigateTo(new SelectStartDateActivity.EntryDataObject(startDate, false));
            }

            @Override
            public void onEndClicked(int bookingIndex) {
                navigateTo(new SelectEndDateActivity.EntryDataObject(endDate, startDate, getString(R.string.reserve_time_duration)));
            }
        });

        // configure staffer/appliance selection
        binding.resources.setListener(new AppointmentResourcesView.Listener() {

            @Override
            public void onStafferClicked(int bookingIndex) {
                // The picker gets the loaded staffers, the current selection, the start time and a
                // Reservation built from the values now on screen; its id is null for a new
                // reservation.
                navigateTo(SelectResourceActivity.EntryDataObject.createForReserveTime(ResourceType.STAFF_MEMBER, stafferId, staffers, startDate.getTime(),
                        new Reservation(originalReservationId, DateFormatUtils.formatDate(startDate.getTime()), DateFormatUtils.formatDate(endDate.getTime()), binding.reason.getText(), null, null)));
            }

            @Override
            public void onApplianceClicked(int bookingIndex) {
                navigateTo(SelectResourceActivity.EntryDataObject.createForReserveTime(ResourceType.RESOURCE, applianceId, appliances, startDate.getTime(),
                        new Reservation(originalReservationId, DateFormatUtils.formatDate(startDate.getTime()), DateFormatUtils.formatDate(endDate.getTime()), binding.reason.getText(), null, null)));
            }

            // These resource view callbacks have no use on this screen and are left empty.
            @Override public void onFirstAvailableTimeClicked(int bookingIndex) {}

            @Override public void onStafferRequestedByClientClicked(int bookingIndex) {}

            @Override public void onStafferRequestedByClientHintClicked() {}
        });

        // configure reason
        binding.reason.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                handleDataChange();
            }
        });

        // Initial evaluation: with originalReservation still null hasChanged returns true, so save
        // is enabled as soon as a resource id came from the intent.
        handleDataChange();
    }

    private void assignData() {
        binding.date.assign(startDate.getTime(), endDate.getTime(), false, false);
        assignResources();
    }

    private void assignResources() {
        // The staffer and appliance objects may be null here when nothing is selected or an id
        // could not be resolved.
        binding.resources.assign(AppointmentResourcesView.Params.createForReserveTime(
                staffer, appliance, getResourcesResolver(), getCacheResolver(), getUtilsResolver()
        ));
    }

    private void requestDeleteTimeReservation() {
        // Hidden again by onReservationDeleteRequestResult.
        showProgressDialog();
        DeleteReservationRequest request = QuameraApplication.getRetrofit().create(DeleteReservationRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(originalReservation.getId()), onReservationDeleteRequestResult);
    }

    /**
     * Called only from handleResourcesObtain in edit mode, so the resource lists already exist
     * when the reservation's resource ids are resolved.
     */
    private void requestReservationDetails() {
        showProgressDialog();
        ReservationDetailsRequest request = QuameraApplication.getRetrofit().create(ReservationDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(originalReservationId), onReservationDetailsRequestResult);
    }

    private void handleDataChange() {
        // Both conditions must hold; in edit mode an unchanged form keeps save disabled.
        binding.save.setEnabled(isAllDataFilled() && hasChanged());
    }

    private boolean isAllDataFilled() {
        // initData always sets both dates, so in practice the resource ids decide; for example,
        // only an appliance selected is enough.
        return startDate != null && endDate != null && (stafferId != null || applianceId!=null);
    }

    /**
     * In edit mode any difference in reason, start, end, staffer id or appliance id enables save,
     * and reverting every field disables it again. Dates are compared with Date.equals, so a
     * millisecond difference counts as a change. Without an original reservation the result is
     * always true.
     */
    private boolean hasChanged() {
        if (originalReservation != null) {
            boolean result = false;

            if (!binding.reason.getText().equals(originalReservation.getReason())) {
                result = true;
            }

            if (!startDate.getTime().equals(originalReservation.getReservedFromAsDate())) {
                result = true;
            }

            if (!endDate.getTime().equals(originalReservation.getReservedTillAsDate())) {
                result = true;
            }

            if (!IntegerUtils.areIntegersEqual(stafferId, originalStafferId)) {
                result = true;
            }

            if (!IntegerUtils.areIntegersEqual(applianceId, originalApplianceId)) {
                result = true;
            }

            return result;
        }
        return true;
    }

    private void getStaffAndResources() {
        staffers = new ArrayList<>();
        appliances = new ArrayList<>();

        // The request is skipped only when the current staffer is the only one and there are no
        // appliances; the staffer list then holds just the current staffer and no progress dialog
        // is shown.
        if (mIsCurrentStafferTheOnlyOne) {
            if (mHasNoAppliances) {
                // current staffer is the only one - no need for request
                staffers.add(QuameraApplication.getCurrentStaffer());
                handleResourcesObtain();
                return;
            }
        }

        // show progress dialog
        showProgressDialog();

        // request for staffers and appliances
        ResourceRequest request = QuameraApplication.getRetrofit().create(ResourceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.getAll(QuameraApplication.getBusinessId(), null, 1, 1000), onResourcesListRequestResult);
    }

    private void handleResourcesObtain() {
        // Resolve ids that came from the intent into objects before the automatic choice below may
        // replace the staffer.
        assignResourcesFromIds();
        // With a single staffer and no appliances that staffer is always selected, replacing any
        // staffer id from the intent. This assumes the list then holds at least one entry.
        if (mHasOnlyOneStaffer && mHasNoAppliances) {
            staffer = staffers.get(0);
            stafferId = staffer.getId();
        }
        // In edit mode the progress dialog stays up for the details request; its handler hides it
        // and fills the views.
        if (originalReservationId != null) {
            requestReservationDetails();
            return;
        }
        hideProgressDialog();
        assignData();
    }

    private RequestResultListener onResourcesListRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse serverData) {
            // The work is moved onto the UI thread with runOnUiThread because it touches views and
            // dialogs.
            runOnUiThread(() -> {
                if (serverData != null) {
                    // A failed resource load shows the error and leaves the screen, because
                    // nothing can be chosen without the lists.
                    if (serverData.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(ReserveTimeActivity.this, serverData);
                        onBackPressedAction();
                    } else {
                        ResourcesResponse resourcesResponse = (ResourcesResponse) serverData;
                        for(Resource resource: resourcesResponse.getResources()) {
                            if (resource.getType() == ResourceType.STAFF_MEMBER) {
                                staffers.add(resource);
                            } else {
                                appliances.add(resource);
                            }
                        }
                        handleResourcesObtain();
                    }
                } else {
                    // A null response only hides the dialog, leaving the screen with whatever the
                    // lists already hold.
                    hideProgressDialog();
                }
            });
        }
    };

    private RequestResultListener onReservationDetailsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse serverData) {
            runOnUiThread(() -> {

                // read response
                hideProgressDialog();
                if (serverData != null) {
                    if (serverData.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(ReserveTimeActivity.this, serverData);
                        onBackPressedAction();
                    } else {

                        // handle response
                        ReservationResponse response = (ReservationResponse) serverData;
                        // From here on the screen is in edit mode: hasChanged compares against
                        // this object and saving sends an update.
                        originalReservation = response.getReservation();

                        startDate = CalendarUtils.getCalendarInstance();
                        startDate.setTime(originalReservation.getReservedFromAsDate());

                        endDate = CalendarUtils.getCalendarInstance();
                        endDate.setTime(originalReservation.getReservedTillAsDate());

                        // get original and current reservation staffer and appliance
                        for (Resource resource : originalReservation.getResources()) {
                            if (resource.getType() == ResourceType.STAFF_MEMBER) {
                                originalStafferId = resource.getId();
                                stafferId = resource.getId();
                            } else {
                                originalApplianceId = resource.getId();
                                applianceId = resource.getId();
                            }
                        }
                        // This does not clear staffer or appliance first, so an id missing from
                        // the lists leaves the previously resolved object in place.
                        assignResourcesFromIds();

                        binding.reason.setText(originalReservation.getReason());
                        assignData();

                        // show delete button
                        binding.delete.setVisibility(View.VISIBLE);

                        // Current values now match the originals, so save stays disabled until the
                        // user changes something.
                        handleDataChange();
                    }
                }
            });
        }
    };

    /**
     * Shared by the create and update requests.
     */
    private RequestResultListener onCreateReservationRequestResult = serverData -> runOnUiThread(() -> {
        hideProgressDialog();
        if (serverData != null) {
            if (serverData.hasException()) {
                // A 409 conflict offers to save anyway: OK sets overbooking and resends the same
                // fields, and cancel leaves the form as it is.
                if (serverData.getHttpStatusCode() == 409) {
                    navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                            null,
                            getString(R.string.booking_save_conflict_title),
                            null,
                            getString(R.string.reserve_time_conflict),
                            QuameraColor.ContentPrimary,
                            new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                            null,
                            new ConfirmDialogViewModel.ButtonData(
                                    getString(R.string.ok),
                                    () -> {
                                        overbooking = true;
                                        requestSaveReservation();
                                        return Unit.INSTANCE;
                                    }
                            ),
                            new ConfirmDialogViewModel.ButtonData(
                                    getString(R.string.cancel),
                                    new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                    () -> Unit.INSTANCE
                            )
                    ));
                } else {
                    UiUtils.showToastFromException(ReserveTimeActivity.this, serverData);
                }
            } else {
                // On success the saved reservation is tracked as EDIT or NEW, depending on whether
                // an original existed, and returned in the reservation extra.
                ReservationResponse response = (ReservationResponse) serverData;
                Reservation reservation = response.getReservation();
                UiUtils.showSuccessToast(ReserveTimeActivity.this, R.string.saved);

                // start tracking reservation event receival
                CalendarDataObservabilityUtils.startTimeReservationEventReceivalConfirmation(
                        reservation,
                        originalReservation != null ?
                                CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType.EDIT :
                                CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType.NEW,
                        getExternalToolsResolver()
                );

                Intent intent = new Intent();
                intent.putExtra("reservation", reservation);
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
            }
        }
    });

    /**
     * The response body is not read; the result extra carries originalReservation, and it is also
     * tracked as REMOVE.
     */
    private RequestResultListener onReservationDeleteRequestResult = serverData -> runOnUiThread(() -> {
        hideProgressDialog();
        if (serverData != null) {
            if (serverData.hasException()) {
                UiUtils.showToastFromException(ReserveTimeActivity.this, serverData);
            } else {
                UiUtils.showSuccessToast(ReserveTimeActivity.this, R.string.reserve_time_canceled);

                // start tracking reservation delete event receival
                CalendarDataObservabilityUtils.startTimeReservationEventReceivalConfirmation(
                        originalReservation,
                        CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType.REMOVE,
                        getExternalToolsResolver()
                );

                Intent intent = new Intent();
                intent.putExtra("reservation", originalReservation);
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
            }
        }
    });

    /**
     * Unlike onActivityResult this does not null the objects first; the labelled blocks let break
     * leave both the loop and the if once a match is found.
     */
    private void assignResourcesFromIds() {

        // assign staffer from resource id list
        outer: if (stafferId != null) {
            for (Resource resource : staffers) {
                if (resource.getId().equals(stafferId)) {
                    staffer = resource;
                    break outer;
                }
            }
            // couldn't find staffer with id from current staffers
        }

        // assign reservation appliance from resource id list
        outer: if (applianceId != null) {
            for (Resource resource : appliances) {
                if (resource.getId().equals(applianceId)) {
                    appliance = resource;
                    break outer;
                }
            }
            // couldn't find appliance with id from current appliances
        }
    }

    private void requestSaveReservation() {
        showProgressDialog();

        // add selected resources (check if set)
        List<Integer> resourses = new ArrayList<>();
        if (stafferId != null) {
            resourses.add(stafferId);
        }
        if (applianceId != null) {
            resourses.add(applianceId);
        }

        // create request params
        ReservationParams.Builder builder = new ReservationParams.Builder(
                QuameraApplication.getBusinessId(), startDate.getTime(), endDate.getTime(), resourses
        );

        // set overbooking flag (true once overlapping with other booking was confirmed)
        builder.overbooking(overbooking);

        // append reason
        builder.reason(binding.reason.getText());

        // Chosen by whether details were loaded, not by originalReservationId: a POST for the
        // business creates, a PUT on the reservation id updates.
        if (originalReservation == null) {
            ReservationParams params = builder.build();
            ReservationRequest request = QuameraApplication.getRetrofit().create(ReservationRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), onCreateReservationRequestResult);
        } else {
            // For an update the id goes into both the params body and the request path.
            builder.id(originalReservation.getId());
            ReservationParams params = builder.build();
            UpdateReservationRequest request = QuameraApplication.getRetrofit().create(UpdateReservationRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(originalReservation.getId(), params), onCreateReservationRequestResult);
        }
    }
}
