/*
 * Lets the user add one subbooking to an appointment, or edit one, and checks each change with the
 * server before the user can save it. The appointment's request parameters come in through the
 * arguments as an AppointmentParams.Builder. Picker results arrive in onActivityResult and view
 * callbacks arrive through the BookingServiceView listener; both rewrite the subbooking at
 * mPosition in that builder and then call saveAppointment, which sends a dry-run create or edit
 * request. The response listener stores the returned AppointmentDetails, rebuilds the builder from
 * it, refreshes the service view and lets handleDataChange decide whether save is enabled. Save
 * closes with the last returned details, while back and the header's left button close as
 * cancelled.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.ResourceHelper;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.ViewOutsideClickLinearLayout;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.BookingServiceView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

public class AddServiceFragment extends BaseFragment {

    private ViewOutsideClickLinearLayout mRootLayout;
    private TextHeaderView mHeader;
    private BookingServiceView mServiceView;
    private View mSaveView;
    private ProximaView mDiscountView;

    /**
     * Staffer and resource lists taken from the arguments and handed to the service view in
     * confViews for its pickers.
     */
    private ArrayList<Resource> mStaffers;
    private ArrayList<Resource> mResources;
    /**
     * Working request parameters: each change rewrites an entry and the whole builder goes out in
     * every dry run. After a success it is rebuilt from the server's details, and after a failure
     * it is reset from the last accepted details if there are any.
     */
    private AppointmentParams.Builder mAppointmentParamsBuilder;
    /**
     * Subbooking shown in the view: a blank one or a copy of the original, replaced by the
     * server's subbooking at mPosition after each successful dry run.
     */
    private SubbookingDetails subbookingDetails;
    /**
     * Subbooking passed in the arguments, null when adding; confViews uses it to pick the title
     * and the discount line.
     */
    private SubbookingDetails originalSubbookingDetails;
    /**
     * Index of this fragment's subbooking in the builder's list; a null argument is resolved in
     * initData to the last index.
     */
    private Integer mPosition;
    /**
     * Latest dry-run result; while it is null, isAllBookingDataFilled returns false and save stays
     * disabled.
     */
    private AppointmentDetails mAppointmentDetails;
    /**
     * A null value makes saveAppointment send a create dry run; any other value sends an edit dry
     * run for that appointment.
     */
    private Integer mAppointmentUid;
    /**
     * Used as bookedFrom of a newly created subbooking and passed to the view as its fixed start
     * date; may be null.
     */
    private Calendar mStartDate;
    /**
     * These three flags are read once in initData and then passed on to the service view and the
     * staffer picker.
     */
    private boolean mHasOnlyOneStaffer;
    private boolean mIsCurrentStafferTheOnlyOne;
    private boolean mHasNoAppliances;

    /**
     * Handles the result of every dry run sent by saveAppointment, moving onto the UI thread
     * before touching views or fields.
     */
    private RequestResultListener onCreateAppointmentRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress dialog is hidden before the null check, so it is dismissed on
                    // every outcome, including a null response.
                    hideProgressDialog();

                    // A null response leaves the builder, the shown subbooking and the save button
                    // exactly as they were.
                    if (response == null) {
                        return;
                    }

                    if(response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);

                        // Resets the builder to the last accepted appointment so the rejected
                        // change is not sent again with the next edit; with no accepted result
                        // yet, the builder keeps the rejected values.
                        if(mAppointmentDetails != null) {
                            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
                        }
                        // Save is enabled again only if the earlier accepted details are complete.
                        handleDataChange(false);
                    } else {
                        AppointmentResponse r = (AppointmentResponse) response;

                        mAppointmentDetails = r.getAppointmentDetails();
                        mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);

                        // mPosition is reused as an index into the server's list; every request
                        // sets preserveOrder(true) in saveAppointment.
                        subbookingDetails = mAppointmentDetails.getSubbookings().get(mPosition);
                        mServiceView.assignSubbooking(subbookingDetails,
                                mPosition,
                                true,
                                false,
                                mHasNoAppliances,
                                true,
                                mHasOnlyOneStaffer,
                                mHasNoAppliances,
                                false);

                        // The discount line joins discount type, discount amount, the variant's
                        // price formatted in the default currency, and the discounted price with "
                        // ⋅ ".
                        if(subbookingDetails.getDiscount() != null) {
                            mDiscountView.setVisibility(View.VISIBLE);
                            String originalPrice = QuameraApplication.getConfig().getDefaultCurrency().parseDouble(subbookingDetails.getBookingService().getVariant().getPrice(), false);
                            String prefix = subbookingDetails.getDiscount().getDiscountType() + " ⋅ " + subbookingDetails.getDiscount().getDiscount() + " ⋅ " + originalPrice + " ⋅ " + subbookingDetails.getDiscount().getPrice();

                            mDiscountView.setText(prefix);
                        } else {
                            // Without a discount, the service view takes the bottom line
                            // background in place of the discount line, and the line is hidden.
                            mServiceView.setBackground(getContextResources().getDrawable(R.drawable.bottom_line_background));
                            mDiscountView.setVisibility(View.GONE);
                        }

                        handleDataChange(false);
                    }
                }
            });
        }
    };

    /**
     * Packs every argument into a Bundle under the keys that initData reads back, so both
     * spellings must match, including "apoointment_params". A null subbooking makes initData
     * append a blank one, and a null position selects the last subbooking.
     */
    public static AddServiceFragment newInstance(Integer appointmentUid,
                                          Integer position,
                                          AppointmentParams.Builder apoointmentParams,
                                          SubbookingDetails subbooking,
                                          Calendar start_date,
                                          ArrayList<Resource> staffers,
                                          ArrayList<Resource> resources) {
        AddServiceFragment fragment = new AddServiceFragment();
        fragment.setTargetFragment(null, 147);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appointment_uid", appointmentUid);
        bundle.putSerializable("position", position);
        bundle.putSerializable("apoointment_params", apoointmentParams);
        bundle.putSerializable("subbooking", subbooking);
        bundle.putSerializable("start_date", start_date);
        bundle.putSerializable("staffers", staffers);
        bundle.putSerializable("resources", resources);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected_date extra becomes the new start, and the end keeps the previous length:
        // for example, 10:00–10:45 is 45 minutes, so a new start of 14:00 gives 14:00–14:45.
        if(requestCode == 170) {
            if(resultCode == Activity.RESULT_CANCELED) {
                mServiceView.setClearSelection(true);
                handleDataChange(false);
            } else {
                mServiceView.setClearSelection(true);
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(subbookingDetails);
                Calendar startDate = (Calendar) data.getSerializableExtra("selected_date");
                // Cloned so that adding minutes to the end leaves startDate unchanged.
                Calendar endDate = (Calendar) startDate.clone();
                endDate.add(Calendar.MINUTE, (int) DateUtils.minutesBetween(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate()));
                subbookingBuilder.bookedFrom(startDate.getTime()).bookedTill(endDate.getTime());
                mAppointmentParamsBuilder.setSubbooking(mPosition, subbookingBuilder.build());

                // The shown copy is updated too, so it holds the new times until the response
                // replaces it.
                subbookingDetails.setBookedFrom(startDate.getTime());
                subbookingDetails.setBookedTill(endDate.getTime());

                // Every later subbooking loses its start and end but keeps its length as a
                // duration; if either time was already missing, its duration becomes null.
                for (int i = mPosition + 1; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                    SubbookingParams.Builder subbookingParams = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(i));
                    Integer duration = subbookingParams.getBookedFromAsDate() == null || subbookingParams.getBookedTillAsDate() == null ? null : (int) DateUtils.minutesBetween(subbookingParams.getBookedFromAsDate(), subbookingParams.getBookedTillAsDate());
                    subbookingParams.bookedFrom(null).bookedTill(null).duration(duration);
                    mAppointmentParamsBuilder.setSubbooking(i, subbookingParams.build());
                }

                saveAppointment(false, true);
            }
        } else if(requestCode == 171) {
            if(resultCode == Activity.RESULT_CANCELED) {
                mServiceView.setClearSelection(true);
                handleDataChange(false);
            } else {
                mServiceView.setClearSelection(true);
                mServiceView.showOnlyStartAndEndDateView();
                Calendar endDate = (Calendar) data.getSerializableExtra("selected_date");

                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(subbookingDetails);
                subbookingBuilder.bookedTill(endDate.getTime());
                mAppointmentParamsBuilder.setSubbooking(mPosition, subbookingBuilder.build());

                saveAppointment(false, true);
            }
        } else if(requestCode == 35) {
            // A cancelled pick returns without calling handleDataChange, so the save button keeps
            // its current state.
            if(resultCode == Activity.RESULT_CANCELED) {
                return;
            } else {
                Service service = (Service) data.getSerializableExtra("service");
                Variant variant = (Variant) data.getSerializableExtra("variant");
                String serviceName = data.getStringExtra("serviceName");
                // With both service and variant, the subbooking switches to VARIANT mode with the
                // variant id, and its end and duration are cleared. Otherwise it switches to
                // NO_VARIANT with the free-text serviceName, and its appliance is cleared.
                if (service != null && variant != null) {
                    SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(mPosition));
                    ServiceVariantMultiMode.Builder mode = new ServiceVariantMultiMode.Builder();
                    mode.mode(ServiceVariantMode.VARIANT).id(variant.getId());
                    subbookingBuilder.serviceVariantMultiMode(mode.build());
                    subbookingBuilder.bookedTill(null);
                    subbookingBuilder.duration(null);
                    mAppointmentParamsBuilder.setSubbooking(mPosition, subbookingBuilder.build());
                } else {
                    SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(mPosition));
                    ServiceVariantMultiMode.Builder mode = new ServiceVariantMultiMode.Builder();
                    mode.mode(ServiceVariantMode.NO_VARIANT).serviceName(serviceName);
                    subbookingBuilder.serviceVariantMultiMode(mode.build()).applianceId(null);
                    mAppointmentParamsBuilder.setSubbooking(mPosition, subbookingBuilder.build());
                }

                saveAppointment(false, true);
            }
        } else if(requestCode == 154) {
            if(resultCode == Activity.RESULT_CANCELED) {
                return;
            } else {
                // The chosen staffer's id replaces the subbooking's staffer before a new dry run.
                ResourceHelper staffer = (ResourceHelper) data.getSerializableExtra("staffer");
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(mPosition));
                subbookingBuilder.stafferId(staffer.getId());
                mAppointmentParamsBuilder.setSubbooking(mPosition, subbookingBuilder.build());
                saveAppointment(false, true);
            }
        } else if(requestCode == 155) {
            if(resultCode == Activity.RESULT_CANCELED) {
                return;
            } else {
                // The chosen resource's id is stored as the subbooking's appliance before a new
                // dry run.
                ResourceHelper resource = (ResourceHelper) data.getSerializableExtra("resource");
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(mPosition));
                subbookingBuilder.applianceId(resource.getId());
                mAppointmentParamsBuilder.setSubbooking(mPosition, subbookingBuilder.build());
                saveAppointment(false, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_service, container, false);
        // initData has to run first because confViews and assignSubbooking read the fields it
        // fills. assignSubbooking runs last, after the view has received its staffers, resources
        // and listeners.
        initData();
        findViews(view);
        confViews();
        mServiceView.assignSubbooking(subbookingDetails,
                mPosition,
                true,
                false,
                mHasNoAppliances,
                true,
                mHasOnlyOneStaffer,
                mHasNoAppliances,
                false);

        return view;
    }

    private void initData() {
        // These flags are computed once; later changes to staff or appliances are not seen by this
        // fragment.
        mHasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();
        mIsCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne();
        mHasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();

        mAppointmentUid = (Integer) getArguments().getSerializable("appointment_uid");
        mStaffers = (ArrayList<Resource>) getArguments().getSerializable("staffers");
        mResources = (ArrayList<Resource>) getArguments().getSerializable("resources");
        mAppointmentParamsBuilder = (AppointmentParams.Builder) getArguments().getSerializable("apoointment_params");
        originalSubbookingDetails = (SubbookingDetails) getArguments().getSerializable("subbooking");
        mPosition = (Integer) getArguments().getSerializable("position");
        mStartDate = (Calendar) getArguments().getSerializable("start_date");

        // When adding, the builder and the shown copy get the same defaults: staffer and appliance
        // -1 (the id changeStafferToAny and changeApplianceToAny use for "any"), no service, and
        // 30 minutes.
        if(originalSubbookingDetails == null) {
            SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder();
            subbookingBuilder.applianceId(-1).stafferId(-1).serviceVariantMultiMode(null).duration(30);

            subbookingDetails = new SubbookingDetails();
            subbookingDetails.setDuration(30);
            subbookingDetails.setStafferId(-1);
            subbookingDetails.setApplianceId(-1);

            // With a start date, the new subbooking runs from it for 30 minutes, for example 09:00
            // to 09:30.
            if(mStartDate != null) {
                subbookingBuilder.bookedFrom(mStartDate.getTime());
                subbookingDetails.setBookedFrom(mStartDate.getTime());
                Calendar endDate = (Calendar) mStartDate.clone();
                endDate.add(Calendar.MINUTE, 30);
                subbookingBuilder.bookedTill(endDate.getTime());
                subbookingDetails.setBookedTill(endDate.getTime());
            }

            // The new entry goes to the end of the builder's list, which is the index the
            // null-position rule below selects.
            mAppointmentParamsBuilder.addSubbooking(subbookingBuilder.build());
        } else {
            // subbookingDetails comes from copy(), so originalSubbookingDetails stays the argument
            // object that confViews reads.
            subbookingDetails = originalSubbookingDetails.copy();
        }

        // For example, two existing subbookings plus the appended one give index 2.
        if (mPosition == null) {
            mPosition = mAppointmentParamsBuilder.getSubbookings().size() - 1;
        }
    }

    private void findViews(View root) {
        mRootLayout = (ViewOutsideClickLinearLayout) root.findViewById(R.id.root);
        mHeader = (TextHeaderView) root.findViewById(R.id.header);
        mServiceView = (BookingServiceView) root.findViewById(R.id.serviceView);
        mSaveView = root.findViewById(R.id.save);
        mDiscountView = (ProximaView) root.findViewById(R.id.discount);
    }

    private void confViews() {
        // Adding, or editing a subbooking that has no service yet, shows the add title and
        // disables save until a dry run succeeds.
        if(originalSubbookingDetails == null || originalSubbookingDetails.getServiceVariantMultiMode() == null) {
            mHeader.setTitle(R.string.booking_add_another_service);
            handleDataChange(true);
        } else {
            mHeader.setTitle(R.string.booking_edit_subbooking_detils);
            // The discount line here uses the original subbooking, because no dry run has happened
            // yet.
            if(originalSubbookingDetails.getDiscount() != null) {
                mDiscountView.setVisibility(View.VISIBLE);
                String originalPrice = QuameraApplication.getConfig().getDefaultCurrency().parseDouble(originalSubbookingDetails.getBookingService().getVariant().getPrice(), false);
                String prefix = originalSubbookingDetails.getDiscount().getDiscountType() + " ⋅ " + originalSubbookingDetails.getDiscount().getDiscount() + " ⋅ " + originalPrice + " ⋅ " + originalSubbookingDetails.getDiscount().getPrice();

                mDiscountView.setText(prefix);
            }
        }

        // A click outside the pickers, but not on their labels, collapses the service view back to
        // the start and end date.
        mRootLayout.addObservedViews(mServiceView.getPickers());
        mRootLayout.addExcludedViews(mServiceView.getPickerLabels());
        mRootLayout.setViewOutsideClickInterface(new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
            @Override
            public void onOutsideObservedViewsClicked() {
                mServiceView.showOnlyStartAndEndDateView();
            }
        });
        mServiceView.setStaffers(mStaffers);
        mServiceView.setResources(mResources);
        mServiceView.setFixedStartDate(mStartDate);
        mServiceView.setServiceListener(new BookingServiceView.OnServiceClickListener() {
            @Override
            public void onSelectServiceRequested(BookingResource service, BookingResource date, String text) {
                // Service, staffer and resource selection is delegated to the view manager.
                getViewManager().onSelectServicesForBookingRequested(service, date, text);
            }

            @Override
            public void onSelectStafferRequested(ArrayList<Resource> staffers, HashMap<Integer, ResourceAvailability> availabilities, Service service) {
                getViewManager().onSelectStafferForBookingRequested(staffers, availabilities, service, true, mHasNoAppliances);
            }

            @Override
            public void onSelectResourceRequested(ArrayList<Resource> appliances, HashMap<Integer, ResourceAvailability> availabilities, Service service) {
                getViewManager().onSelectResourceForBookingRequested(appliances, availabilities, service, true);
            }

            @Override
            public void onStartAndEndDateChanged(int position, Date startDate, Date endDate) {
                // Uses mPosition, not the callback's position argument, for the entry to rewrite.
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(mPosition));

                // Duration in minutes from the new times: for example, 10:00 to 11:15 gives 75.
                int duration = (int) DateUtils.minutesBetween(startDate, endDate);
                subbookingBuilder.bookedFrom(startDate).bookedTill(endDate).duration(duration);
                mAppointmentParamsBuilder.setSubbooking(mPosition, subbookingBuilder.build());

                // Later subbookings lose their start and end times; unlike the start-date result
                // branch, their duration is not rewritten here.
                for (int i = mPosition + 1; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                    SubbookingParams.Builder subbookingParams = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(i));
                    subbookingParams.bookedFrom(null).bookedTill(null);
                    mAppointmentParamsBuilder.setSubbooking(i, subbookingParams.build());
                }

                saveAppointment(false, true);
            }

            @Override
            public void onStartOrEndDateEditStarted() {
                // While a date is being edited, save stays disabled; it is re-checked when the
                // next dry-run result arrives.
                handleDataChange(true);
            }

            @Override
            public void onStartDateRequested(int position, Calendar date, View anchor) {
                onStartDateDialogRequested(date, null, mServiceView.isFixedDay());
            }

            @Override
            public void onEndDateRequested(int position, Calendar date, View anchor) {
                onEndDateDialogRequested(date);
            }

            @Override
            public void onServiceClear(int position) {
                // Clears the service and duration in both the builder and the shown copy, hides
                // the discount line and disables save; no dry run is sent.
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(mPosition));
                subbookingBuilder.serviceVariantMultiMode(null).duration(null);
                mAppointmentParamsBuilder.setSubbooking(mPosition, subbookingBuilder.build());
                subbookingDetails.setServiceVariantMultiMode(null);

                if(mDiscountView.getVisibility() == View.VISIBLE) {
                    mDiscountView.setText("");
                    mDiscountView.setVisibility(View.GONE);
                }
                handleDataChange(true);
            }

            ////////////////
            // STAFFER
            ////////////////
            @Override
            public void onStafferSelected(int position, Resource staffer) {

            }

            @Override
            public void onStafferClear(int position) {
                // Clearing the staffer and choosing "any" staffer both lead to the same -1 staffer
                // id.
                changeStafferToAny(position);
            }

            @Override
            public void onStafferChangeToAny(int position) {
                changeStafferToAny(position);
            }

            ////////////////
            // RESOURCE
            ////////////////
            @Override
            public void onApplianceSelected(int position, Resource resource) {
            }

            @Override
            public void onApplianceClear(int position) {
                // Unlike changeApplianceToAny, this sets the appliance id to null, and it uses the
                // callback's position argument.
                SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(position));
                subbookingBuilder.applianceId(null);
                mAppointmentParamsBuilder.setSubbooking(position, subbookingBuilder.build());
                saveAppointment(false, true);
            }

            @Override
            public void onApplianceChangeToAny(int position) {
                changeApplianceToAny(position);
            }

            @Override
            public void onHideKeyboardRequested() {
                ViewUtils.hideSoftKeyboard(getContextActivity());
            }

            @Override
            public void onCalendarEditRequested() {

            }

            @Override
            public void onSaveClicked(SubbookingDetails details, SubbookingParams subbooking) {

            }

            @Override
            public void onCancelClicked(SubbookingDetails details) {

            }

            @Override
            public void onRemoveClicked(SubbookingDetails subbookingDetails) {

            }

            @Override
            public void onServiceWithStartAndEndDateChanged(int position, Integer serviceId, String serviceName, Date startDate, Date endDate) {

            }
        });

        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                // Closes as cancelled with no data, the same as onBackRequested.
                getViewManager().onCloseWithResult(AddServiceFragment.this, Activity.RESULT_CANCELED, null);
            }

            @Override
            public void onRightObjClicked() {

            }
        });

        mSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an enabled button closes; the result is the last dry-run AppointmentDetails
                // under "apoointment", not the builder.
                if(mSaveView.isEnabled()) {
                    Intent intent = new Intent();
                    intent.putExtra("apoointment", mAppointmentDetails);
                    getViewManager().onCloseWithResult(AddServiceFragment.this, Activity.RESULT_OK, intent);
                }
            }
        });
    }

    @Override
    public boolean onBackRequested() {
        // Closes through the view manager as cancelled and returns false.
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    /**
     * Every call site here passes overbooking false and notifyAboutReschedule true.
     * preserveOrder(true) keeps mPosition valid as an index into the response.
     */
    private void saveAppointment(boolean overbooking, boolean notifyAboutReschedule) {
        showProgressDialog();

        mAppointmentParamsBuilder.overbooking(overbooking);
        mAppointmentParamsBuilder.notifyAboutReschedule(notifyAboutReschedule);
        mAppointmentParamsBuilder.preserveOrder(true);

        // Always a dry run: postDryRun when there is no appointment uid, putDryRun for an existing
        // one. The response comes back in onCreateAppointmentRequestResult.
        Call<AppointmentResponse> response = mAppointmentUid == null ?
                QuameraApplication.getRetrofit(true).create(CreateAppointmentRequest.class).postDryRun(QuameraApplication.getBusinessId(), mAppointmentParamsBuilder.build()) :
                QuameraApplication.getRetrofit(true).create(EditAppointmentRequest.class).putDryRun(QuameraApplication.getBusinessId(), mAppointmentUid, mAppointmentParamsBuilder.build());
        QuameraApplication.getConnectionHandlerAsync().addRequest(response, onCreateAppointmentRequestResult);
    }

    /**
     * Checks every subbooking of the accepted appointment, not only this fragment's. Each needs a
     * service mode, with a name in NO_VARIANT mode or an id in VARIANT mode, both times, and a
     * staffer or appliance id. A -1 "any" id counts as set, and an empty list passes.
     */
    private boolean isAllBookingDataFilled() {
        if(mAppointmentDetails == null) {
            return false;
        }

        for(SubbookingDetails details : mAppointmentDetails.getSubbookings()) {
            if(details.getServiceVariantMultiMode() == null) {
                return false;
            }
            if(details.getServiceVariantMultiMode().getMode() == ServiceVariantMode.NO_VARIANT && StringUtils.isNullOrEmpty(details.getServiceVariantMultiMode().getServiceName())) {
                return false;
            }
            if(details.getServiceVariantMultiMode().getMode() == ServiceVariantMode.VARIANT && details.getServiceVariantMultiMode().getId() == null) {
                return false;
            }
            if(details.getBookedFromAsDate() == null || details.getBookedTillAsDate() == null) {
                return false;
            }
            if(details.getStafferId() == null && details.getApplianceId() == null) {
                return false;
            }
        }

        return true;
    }

    private void handleDataChange(boolean isEditing) {
        Log.d(TAG, "handleDataChange " + isEditing);

        // An edit in progress disables save even when all data is filled.
        if(isEditing || !isAllBookingDataFilled()) {
            mSaveView.setEnabled(false);
        } else {
            mSaveView.setEnabled(true);
        }
    }

    private void changeStafferToAny(int position) {
        // A placeholder Resource with the localized "any staffer" name, the STAFF_MEMBER type and
        // id -1 is set on the shown copy, so the view can show it before the response arrives.
        Resource.Builder resourceBuilder = new Resource.Builder(QuameraApplication.getBusinessId(), getContextString(R.string.booking_any_staffer), ResourceType.STAFF_MEMBER, null);
        Integer anyResourceId = -1;
        resourceBuilder.id(anyResourceId);

        // The builder entry at the given position gets staffer id -1, and the change is then sent
        // as a dry run.
        SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(position));
        subbookingBuilder.stafferId(anyResourceId);
        mAppointmentParamsBuilder.setSubbooking(position, subbookingBuilder.build());
        subbookingDetails.setStaffer(resourceBuilder.build());
        subbookingDetails.setStafferId(anyResourceId);

        saveAppointment(false, true);
    }

    private void changeApplianceToAny(int position) {
        // Same steps as changeStafferToAny, but for the appliance, using the "any resource" name
        // and the RESOURCE type with id -1.
        Resource.Builder resourceBuilder = new Resource.Builder(QuameraApplication.getBusinessId(), getContextString(R.string.booking_any_resource), ResourceType.RESOURCE, null);
        Integer anyResourceId = -1;
        resourceBuilder.id(anyResourceId);

        SubbookingParams.Builder subbookingBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(position));
        subbookingBuilder.applianceId(anyResourceId);
        mAppointmentParamsBuilder.setSubbooking(position, subbookingBuilder.build());
        subbookingDetails.setAppliance(resourceBuilder.build());
        subbookingDetails.setApplianceId(anyResourceId);

        saveAppointment(false, true);
    }
}
