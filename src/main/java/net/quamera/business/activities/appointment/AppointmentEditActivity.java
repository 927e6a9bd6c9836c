/*
 * Creates or edits an appointment by keeping an editable request builder, sending it to the server
 * as a dry run after each change, and drawing the returned AppointmentDetails as a list of rows.
 * Startup runs initData first, then loads staff and resources, then service categories, and then
 * either copies a previous booking ("book again") or runs the first dry run. Each sub-screen
 * reports back through beBackWithData or, for older screens, legacyBeBackWithData with a request
 * code. Most of those handlers edit a copy of a subbooking, store it back into the builder and
 * call requestDryRunAppointment. The dry-run listener stores the response in the view model,
 * rebuilds the builder from it, refreshes the adapter and enables Save when something changed.
 * Saving sends the same builder to the real create or edit endpoint and finishes with the saved
 * details.
 */
package net.quamera.business.activities.appointment;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.SelectEndDateActivity;
import net.quamera.business.activities.SelectResourceActivity;
import net.quamera.business.activities.SelectStartDateActivity;
import net.quamera.business.activities.address.AddressActivity;
import net.quamera.business.activities.base.BaseBindingViewModelActivity;
import net.quamera.business.activities.customers.CustomerDetailsActivity;
import net.quamera.business.activities.webview.WebViewActivity;
import net.quamera.business.databinding.ActivityAppointmentEditBinding;
import net.quamera.business.lib.connection.ConnectionHandlerAsync;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.BookAgainRequest;
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest;
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest;
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.connection.response.business.BookAgainResponse;
import net.quamera.business.lib.connection.response.business.customers.CustomerBookingsResponse;
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse;
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.data.ServiceQuestion;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.addons.AppointmentAddOn;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.appointment.AppointmentParams;
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo;
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.appointment.AppointmentTraveling;
import net.quamera.business.lib.data.business.appointment.AppointmentTravelingParams;
import net.quamera.business.lib.data.business.appointment.BookingService;
import net.quamera.business.lib.data.business.appointment.MultiBooking;
import net.quamera.business.lib.data.business.appointment.RepeatingBookingDates;
import net.quamera.business.lib.data.business.appointment.SubbookingDetails;
import net.quamera.business.lib.data.business.appointment.SubbookingParams;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.customers.CustomerMultiMode;
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.data.error.ErrorNotices;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.addons.AddOnsListViewModel;
import net.quamera.business.mvvm.addons.AppointmentAddOnsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentDiscountDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel;
import net.quamera.business.mvvm.appointment.AppointmentGroupBookingViewModel;
import net.quamera.business.mvvm.appointment.AppointmentNotesAndQuestionsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentServiceDetailsViewModel;
import net.quamera.business.mvvm.appointment.deposits.CollectDepositAmountViewModel;
import net.quamera.business.mvvm.base.data.AppointmentBackNavigation;
import net.quamera.business.mvvm.customers.CustomerAddViewModel;
import net.quamera.business.mvvm.customers.SelectCustomerViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.EventTimeUtils;
import net.quamera.business.utils.IntegerUtils;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.PopupHelper;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.utils.pos.PosPaymentRowsUtils;
import net.quamera.business.views.BasePopupView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.appointment.AppointmentAddMultibookingOrRepeatingView;
import net.quamera.business.views.appointment.AppointmentAddOnsEditView;
import net.quamera.business.views.appointment.AppointmentComboServiceEditView;
import net.quamera.business.views.appointment.AppointmentDiscountView;
import net.quamera.business.views.appointment.AppointmentRepeatingView;
import net.quamera.business.views.appointment.AppointmentResourcesView;
import net.quamera.business.views.appointment.AppointmentServiceEditView;
import net.quamera.business.views.appointment.AppointmentStartAndEndDateView;
import net.quamera.business.views.AppointmentTravelingView;
import net.quamera.business.views.payments.DepositRequiredView;
import net.quamera.common.base.navigation.BaseExitDataObject;
import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.mvvm.EventObserver;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject;
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject;

import retrofit2.Call;

/**
 * The view model holds the current and original AppointmentDetails and customers plus the add/edit
 * state. The activity holds the request builder, staff and resource lists, notes, repeating
 * settings and the flags that drive the load and save chains.
 */
public class AppointmentEditActivity extends BaseBindingViewModelActivity<AppointmentEditViewModel, ActivityAppointmentEditBinding> {

    private static final String TAG = AppointmentEditActivity.class.getSimpleName();
    /**
     * Request codes for the older startActivityForResult screens. legacyBeBackWithData tells
     * results apart by these values, so they must stay distinct.
     */
    private static final int REQUEST_CODE_APPOINTMENT_ADDITIONAL_INFORMATION = 41;
    private static final int REQUEST_CODE_APPOINTMENT_TRAVELING = 193;
    private static final int REQUEST_CODE_REDO_APPOINTMENT = 235;
    private static final int REQUEST_CODE_TRAVELING_FEE_INPUT = 79;
    private static final int REQUEST_CODE_APPOINTMENT_ADD_CUSTOMER_DETAILS_DIALOG = 133;

    /**
     * Bundle keys that onSaveInstanceState writes and onCreate reads back, for the current and
     * original appointment and customer.
     */
    private final String SAVED_APPOINTMENT = "appointment";
    private final String SAVED_ORIGINAL_APPOINTMENT = "original_appointment";
    private final String SAVED_CUSTOMER = "customer";
    private final String SAVED_ORIGINAL_CUSTOMER = "original_customer";
    /**
     * Set once in initData from StaffersAndAppliancesUtils. hasOnlyOneStaffer and hasNoAppliances
     * hide the per-service staffer and appliance hints in the rows. isCurrentStafferTheOnlyOne
     * together with hasNoAppliances skips the resource request.
     */
    private boolean hasOnlyOneStaffer;
    private boolean isCurrentStafferTheOnlyOne;
    private boolean hasNoAppliances;
    /**
     * Handler taken from the application in initData. It runs the resource, customer-bookings,
     * details and book-again requests. Dry runs, saves and service categories go through the
     * application's async handler instead.
     */
    private ConnectionHandlerAsync mConnectionHandler;
    /**
     * Staff members and non-staff resources (appliances), first read from the application cache
     * and then refilled from the resources response in getStaffAndResources. These lists are
     * passed to the resource and service-details screens.
     */
    private ArrayList<Resource> staffers;
    private ArrayList<Resource> resources;
    private BusinessDetails businessDetails;
    /**
     * When true, the first dry run that has a customer id fetches that customer's latest booking
     * and offers it again through the redo dialog. It is cleared once the offer has been made, or
     * when fetching or book-again fails, so the check runs at most once per flow.
     */
    private boolean shouldCheckCustomerLastBooking;
    /**
     * Set once the add-customer-details dialog has returned, so later Save taps go straight to
     * saving a walk-in instead of showing the dialog again.
     */
    private boolean walkInDialogShowed;
    /**
     * Uid of the appointment being edited, set only for ForEdit entry. requestAppointmentDetails
     * uses it when reloading.
     */
    private int appointmentUid;
    /**
     * Non-null for book-again entry. It makes requestServices call requestBookAgain instead of a
     * plain dry run, stops initData from adding an empty subbooking, and makes the exit data carry
     * the saved appointment id.
     */
    private Integer bookAgainAppointmentUid;
    /**
     * Staffer being reassigned away from. It is removed from the staffers list after loading, and
     * its presence blocks reassigning in the service-details and resource screens.
     */
    private Integer stafferToReassignId;
    /**
     * Becomes true only after the user confirms a 409 conflict dialog. prepareAppointmentParams
     * then sends it with every later request, so the confirmed conflict is not raised again.
     */
    private boolean overbooking;
    /**
     * Set after a drag of service rows finishes and sent as preserveOrder, so the server keeps the
     * order the user chose.
     */
    private boolean appointmentDragged;
    /**
     * Repeating settings kept for the older repeating-settings screen. They are filled from that
     * screen's result or from the repeating series of a loaded appointment, and passed back when
     * the screen opens again.
     */
    private RepeatingInterval mRepeatingInterval;
    private RepeatingEndType mRepeatingEndType;
    private Integer mRepeatingNumberAfter;
    private Calendar mRepeatingEndDate;
    /**
     * The request being edited. Handlers change copies of its subbookings and set them back by
     * index. Each successful dry run or save replaces it with a builder made from the returned
     * details, so fields not carried by the details must be reapplied by prepareAppointmentParams.
     */
    private AppointmentParams.Builder appointmentParamsBuilder;
    /**
     * Explicit dates for a custom repeating interval. They are sent only when the interval is
     * CUSTOM and are refreshed from the new repeating info of each dry-run response.
     */
    private ArrayList<RepeatingBookingDates> mRepeatingBookingDatesList = new ArrayList<>();
    private AppointmentAdapter appointmentAdapter;
    /**
     * Cached service categories, replaced after requestServices. They are used to look up
     * services, gap times, variants and resource needs.
     */
    private ArrayList<ServiceCategory> serviceCategories;
    private ItemTouchHelperCallback itemTouchHelperCallback;
    private String internalNote;
    /**
     * Repeating or group-booking parameters sent with each request. Null means no new repeating
     * info; the legacy result code 2 sets it back to null.
     */
    private AppointmentRepeatingInfoParams mAppointmentRepeatingInfoParams;
    /**
     * Notes, highlight flag and answered questions kept outside the builder, because the builder
     * is rebuilt from server details. prepareAppointmentParams writes them into it before each
     * request.
     */
    private String businessNote;
    private ArrayList<ServiceQuestion> mServiceQuestions;
    private boolean isHighlighted;
    /**
     * Pending-tap flags. A row tapped before the first dry run has produced details sets one of
     * these and shows progress. The dry-run listener then opens the matching screen, checking them
     * in declaration order and handling only the first that is set.
     */
    private boolean selectCustomerAfterAppointmentLoaded = false;
    private boolean selectServiceAfterAppointmentLoaded = false;
    private boolean selectStartAfterAppointmentLoaded = false;
    private boolean selectEndAfterAppointmentLoaded = false;
    private boolean selectStafferAfterAppointmentLoaded = false;
    private boolean selectApplianceAfterAppointmentLoaded = false;

    @Override
    protected int layoutRes() {
        return R.layout.activity_appointment_edit;
    }

    /**
     * Handles results from the newer navigation. Each branch checks the exit data type and,
     * usually, isResultOk, edits the builder or the view model, and triggers a dry run. Branches
     * that return skip nothing else, because the if-chain is the whole method body.
     */
    @Override
    public void beBackWithData(CommonExitDataObject exitDataObject) {
        super.beBackWithData(exitDataObject);

        if (exitDataObject instanceof BaseExitDataObject) {
            BaseExitDataObject baseExit = (BaseExitDataObject) exitDataObject;

            // Customer picker result. It either carries a chosen customer card or only typed text
            // for a new walk-in contact.
            if (baseExit instanceof SelectCustomerViewModel.ExitDataObject) {
                SelectCustomerViewModel.ExitDataObject customerExit = (SelectCustomerViewModel.ExitDataObject) baseExit;

                // A chosen customer switches the booking to card mode and asks the view model to
                // reset the traveling address for that customer. In add mode with no service
                // chosen yet and access to customer bookings, the customer's last booking is
                // fetched first; that listener then runs the dry run or the book-again flow.
                // Otherwise the dry run runs directly.
                if (customerExit instanceof SelectCustomerViewModel.ExitDataObject.WithCustomer) {
                    int customerId = ((SelectCustomerViewModel.ExitDataObject.WithCustomer) customerExit).getCustomer().getId();
                    getViewModel().updateCustomerMultiMode(CustomerMultiMode.create(customerId, null));
                    getViewModel().updateForceResetTravellingAddressIfNeeded();
                    if (AppointmentEditViewModel.State.ADD.equals(getViewModel().getState()) && !getViewModel().getAppointmentDetails().hasAnyServiceSelected() && AccessLevelUtils.Feature.CUSTOMER_BOOKINGS.isAccessible(getCacheResolver())) {
                        shouldCheckCustomerLastBooking = true;
                        requestCustomerBookings(customerId);
                    } else {
                        requestDryRunAppointment();
                    }
                } else if (customerExit instanceof SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone) {
                    SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone withNameEmailOrPhone = (SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone) customerExit;
                    getViewModel().updateCustomerMultiMode(CustomerMultiMode.createForWalkIn());
                    navigateTo(new CustomerAddViewModel.EntryDataObject(new CustomerAddViewModel.Mode.Simplified(true), withNameEmailOrPhone.getNameEmailOrPhone()));
                }
            } else if (baseExit instanceof AppointmentServiceDetailsViewModel.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    AppointmentServiceDetailsViewModel.ExitDataObject serviceDetailsExit = ((AppointmentServiceDetailsViewModel.ExitDataObject) baseExit);
                    if (serviceDetailsExit.getNewAppointmentDetails() != null) {
                        getViewModel().setAppointmentDetails(serviceDetailsExit.getNewAppointmentDetails());
                        appointmentParamsBuilder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails());
                        appointmentAdapter.notifyAppointmentChanged();
                        handleAppointment();
                    } else if (serviceDetailsExit.getRemoveSubbookingAtPosition() != null) {
                        // intValue is needed so List.remove(int) removes by index. Passing the
                        // Integer object would call remove(Object) and look for an equal element
                        // instead.
                        appointmentParamsBuilder.getSubbookings().remove(serviceDetailsExit.getRemoveSubbookingAtPosition().intValue());
                        requestDryRunAppointment();
                    } else {
                        appointmentParamsBuilder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails());
                    }
                } else {
                    appointmentParamsBuilder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails());
                }

                return;
            } else if (baseExit instanceof SelectStartDateActivity.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    Calendar selectedDate = ((SelectStartDateActivity.ExitDataObject) baseExit).getSelectedDate();
                    SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(getViewModel().getAppointmentDetails().getSubbookings().get(0));
                    Calendar endTime = (Calendar) selectedDate.clone();
                    endTime.setTime(EventTimeUtils.getDefaultEndTime(selectedDate, EventTimeUtils.getDurationInMinutes((getViewModel().getAppointmentDetails().getSubbookings().get(0).getBookedFromAsDate()), (getViewModel().getAppointmentDetails().getSubbookings().get(0).getBookedTillAsDate()))));
                    subbookingParamsBuilder.bookedFrom(selectedDate.getTime()).bookedTill(endTime.getTime());
                    appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                    // For a combo, the first child is moved to the new start with its own
                    // duration, and the times of the children after index 0 are cleared so the
                    // server places them again.
                    if (subbookingParamsBuilder.getComboChildren() != null && subbookingParamsBuilder.getComboChildren().size() > 0) {
                        SubbookingParams.Builder firstComboChildBuilder = new SubbookingParams.Builder(subbookingParamsBuilder.getComboChildren().get(0));
                        Integer duration = EventTimeUtils.getDurationInMinutes(firstComboChildBuilder.getBookedFromAsDate(), firstComboChildBuilder.getBookedTillAsDate());
                        firstComboChildBuilder
                                .bookedFrom(selectedDate.getTime())
                                .bookedTill(EventTimeUtils.getDefaultEndTime(selectedDate, duration));
                        subbookingParamsBuilder.getComboChildren().set(0, firstComboChildBuilder.build());
                        AppointmentUtils.clearChildrenTimesAfterEditedPosition(appointmentParamsBuilder, 0, 0);
                    }
                    // The view-model copy is updated at once, so the date row shows the new times
                    // before the dry-run response arrives.
                    SubbookingDetails subbookingDetails = getViewModel().getAppointmentDetails().getSubbookings().get(0);
                    subbookingDetails.setBookedFrom(selectedDate.getTime());
                    subbookingDetails.setBookedTill(endTime.getTime());
                    // Every subbooking from index 1 keeps only its duration and loses its start
                    // and end, so the next dry run places them after the moved first subbooking.
                    resetDateFromSubbookingStartedFrom(1, true, false);
                    requestDryRunAppointment();
                    return;
                }
            } else if (baseExit instanceof SelectEndDateActivity.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    Calendar selectedDate = ((SelectEndDateActivity.ExitDataObject) baseExit).getSelectedDate();
                    SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(getViewModel().getAppointmentDetails().getSubbookings().get(0));
                    subbookingParamsBuilder.bookedTill(selectedDate.getTime());
                    appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                    getViewModel().getAppointmentDetails().getSubbookings().get(0).setBookedTill(selectedDate.getTime());
                    requestDryRunAppointment();
                    return;
                }
            } else if (baseExit instanceof SelectServiceActivity.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    SelectServiceActivity.ExitDataObject selectServiceExit = (SelectServiceActivity.ExitDataObject) baseExit;
                    Service service = selectServiceExit.getService();
                    Variant variant = selectServiceExit.getVariant();
                    String serviceName = selectServiceExit.getServiceName();
                    Integer serviceDuration = selectServiceExit.getServiceDuration();
                    SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(0));
                    ServiceVariantMultiMode.Builder serviceVariantModeBuilder = new ServiceVariantMultiMode.Builder();
                    if (service != null && variant != null) {
                        serviceVariantModeBuilder.mode(ServiceVariantMode.VARIANT).id(variant.getId());
                        subbookingParamsBuilder.serviceVariantMultiMode(serviceVariantModeBuilder.build())
                                .bookedFrom(EventTimeUtils.alignStartTimeForVariant(appointmentParamsBuilder.getSubbooking(0).getBookedFromAsDate(), variant))
                                .bookedTill(null);
                    } else {
                        serviceVariantModeBuilder.mode(ServiceVariantMode.NO_VARIANT).serviceName(serviceName);
                        subbookingParamsBuilder.serviceVariantMultiMode(serviceVariantModeBuilder.build());
                        if (serviceDuration != null) {
                            subbookingParamsBuilder
                                    .duration(serviceDuration)
                                    .bookedTill(null);
                        }
                    }
                    appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                    requestDryRunAppointment();
                    return;
                }
            } else if (baseExit instanceof SelectResourceActivity.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    SelectResourceActivity.ExitDataObject selectResourceExit = (SelectResourceActivity.ExitDataObject) baseExit;
                    Integer selectedResourceId = selectResourceExit.getSelectedResourceId();
                    ResourceType resourceType = selectResourceExit.getResourceType();
                    boolean changeServiceToNoVariant = selectResourceExit.getChangeServiceToNoVariant();
                    SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(0));
                    if (ResourceType.STAFF_MEMBER.equals(resourceType)) {
                        subbookingParamsBuilder.setStafferIdWithRelatedFieldsClear(selectedResourceId);
                    } else {
                        subbookingParamsBuilder.applianceId(selectedResourceId);
                    }
                    // When the picker says the service must become NO_VARIANT, the current service
                    // name is kept as free text. If a resource was picked and the current
                    // appliance id is null or negative, the appliance id is set to null.
                    if (changeServiceToNoVariant) {
                        ServiceVariantMultiMode.Builder serviceVariantModeBuilder = new ServiceVariantMultiMode.Builder();
                        serviceVariantModeBuilder.mode(ServiceVariantMode.NO_VARIANT).serviceName(getViewModel().getAppointmentDetails().getSubbookings().get(0).getBookingService().getName());
                        subbookingParamsBuilder.serviceVariantMultiMode(serviceVariantModeBuilder.build());
                        Integer applianceId = getViewModel().getAppointmentDetails().getSubbookings().get(0).getApplianceId();
                        if (selectedResourceId != null && (applianceId == null || applianceId < 0)) {
                            subbookingParamsBuilder.applianceId(null);
                        }
                    }
                    appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                    requestDryRunAppointment();
                    return;
                }
            } else if (baseExit instanceof WebViewActivity.ExitDataObject) {
                if (((WebViewActivity.ExitDataObject) baseExit).getClosedFromWebView()) {
                    backPressed();
                    return;
                }
            } else if (baseExit instanceof AppointmentNotesAndQuestionsViewModel.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    AppointmentNotesAndQuestionsViewModel.ExitDataObject AppointmentNotesAndQuestionsExit = (AppointmentNotesAndQuestionsViewModel.ExitDataObject) baseExit;
                    internalNote = AppointmentNotesAndQuestionsExit.getInternalNote();
                    businessNote = AppointmentNotesAndQuestionsExit.getBusinessNote();
                    isHighlighted = AppointmentNotesAndQuestionsExit.isHighlighted();
                    mServiceQuestions = AppointmentNotesAndQuestionsExit.getQuestions();
                    requestDryRunAppointment();
                    return;
                }
            } else if (baseExit instanceof AddressActivity.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    AddressActivity.ExitDataObject AddressExit = (AddressActivity.ExitDataObject) baseExit;
                    AppointmentTravelingParams curTravelingParams = appointmentParamsBuilder.getAppointmentTravelingParams();
                    AppointmentTravelingParams travelingParams = (AppointmentTravelingParams) (AddressExit.getLocation() != null ? new AppointmentTravelingParams(AddressExit.getLocation(),
                            curTravelingParams != null ? curTravelingParams.getPrice() : null) : curTravelingParams);

                    appointmentParamsBuilder.traveling(travelingParams);

                    requestDryRunAppointment();
                    return;
                }

            } else if (baseExit instanceof AppointmentAddOnsViewModel.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    AppointmentAddOnsViewModel.ExitDataObject addOnsExit = (AppointmentAddOnsViewModel.ExitDataObject) baseExit;
                    SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(0));

                    AppointmentUtils.addAddOnsToSubbookingParamsBuilder(subbookingParamsBuilder, addOnsExit.getAddOns());
                    appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                    resetDateFromSubbookingStartedFrom(0, false,
                            subbookingParamsBuilder.getServiceVariantMultiMode() != null
                                    && ServiceVariantMode.VARIANT.equals(subbookingParamsBuilder.getServiceVariantMultiMode().getMode()));
                    requestDryRunAppointment();
                    return;
                }
            } else if (baseExit instanceof AppointmentGroupBookingViewModel.ExitDataObject) {
                if (baseExit.isResultOk()) {
                    AppointmentGroupBookingViewModel.ExitDataObject groupBookingExit = (AppointmentGroupBookingViewModel.ExitDataObject) baseExit;
                    mAppointmentRepeatingInfoParams = groupBookingExit.getNewRepeatingInfoParams();
                    requestDryRunAppointment();
                    return;
                }
            } else if (baseExit instanceof CollectDepositAmountViewModel.ExitDataObject) {
                AppointmentBackNavigation backNavigation = ((CollectDepositAmountViewModel.ExitDataObject) baseExit).getBackNavigation();
                if (backNavigation instanceof AppointmentBackNavigation.GoToCalendar) {
                    AppointmentBackNavigation.GoToCalendar goToCalendar = (AppointmentBackNavigation.GoToCalendar) backNavigation;
                    AppointmentDetails appointmentDetails = goToCalendar.getAppointmentDetails();
                    finishWithResult(new AppointmentEditViewModel.ExitDataObject(appointmentDetails, null).applyResultOk());
                    if (goToCalendar.getOpenDetails()) {
                        navigateTo(new AppointmentDetailsViewModel.EntryDataObject.Normal(appointmentDetails.getAppointmentUid()));
                    }
                } else {
                    requestDryRunAppointment();
                }
            }
        }
    }

    /**
     * Handles results from the older screens, matched by request code. Extras are read by string
     * keys that must match what those screens put in.
     */
    @Override
    public void legacyBeBackWithData(int requestCode, int resultCode, Intent data) {
        super.legacyBeBackWithData(requestCode, resultCode, data);

        // Repeating settings. RESULT_OK carries the new interval, end type, end date, count and
        // custom dates. Result code 1 reloads the appointment from the server, and result code 2
        // drops the new repeating info.
        if (requestCode == REQUEST_CODE_APPOINTMENT_ADDITIONAL_INFORMATION) {
            if (resultCode == RESULT_OK) {
                mRepeatingInterval = (RepeatingInterval) data.getSerializableExtra("selected_interval");
                mRepeatingEndType = (RepeatingEndType) data.getSerializableExtra("selected_end_type");
                mRepeatingEndDate = (Calendar) data.getSerializableExtra("selected_end_of_recurring_date");
                mRepeatingNumberAfter = (Integer) data.getSerializableExtra("selected_number_after");
                mRepeatingBookingDatesList = (ArrayList<RepeatingBookingDates>) data.getSerializableExtra("repeating_booking_dates");

                RepeatingEndType sendingEndType = mRepeatingEndType;
                ArrayList<RepeatingBookingDates> bookingDatesList = new ArrayList<>();

                // A CUSTOM interval always sends end type AFTER with the explicit date list. The
                // first date becomes the start and end of the first subbooking, and the builder
                // keeps only that subbooking. The list must be non-empty here, because get(0) is
                // read.
                if (mRepeatingInterval != null && mRepeatingInterval == RepeatingInterval.CUSTOM) {
                    sendingEndType = RepeatingEndType.AFTER;
                    bookingDatesList = mRepeatingBookingDatesList;
                    SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(0));
                    subbookingParamsBuilder.bookedFrom(mRepeatingBookingDatesList.get(0).getBookedFromAsDate()).bookedTill(mRepeatingBookingDatesList.get(0).getBookedTillAsDate());

                    ArrayList<SubbookingParams> subbookings = new ArrayList<>();
                    subbookings.add(subbookingParamsBuilder.build());

                    appointmentParamsBuilder.subbookings(subbookings);
                }

                // For other intervals an empty date list is sent, and the end date is passed only
                // when one was chosen.
                mAppointmentRepeatingInfoParams = new AppointmentRepeatingInfoParams(mRepeatingInterval, sendingEndType, mRepeatingEndDate != null ? mRepeatingEndDate.getTime() : null, mRepeatingNumberAfter, bookingDatesList);

                requestDryRunAppointment();
            } else if (resultCode == 1) {
                requestAppointmentDetails(true);
            } else if (resultCode == 2) {
                mAppointmentRepeatingInfoParams = null;
                requestDryRunAppointment();
            }
        } else if (requestCode == REQUEST_CODE_TRAVELING_FEE_INPUT) {
            if (resultCode == RESULT_OK) {
                appointmentParamsBuilder = (AppointmentParams.Builder) data.getSerializableExtra("appointment_params");
                requestDryRunAppointment();
                return;
            }
        } else if (requestCode == REQUEST_CODE_APPOINTMENT_ADD_CUSTOMER_DETAILS_DIALOG) {
            if (resultCode == RESULT_OK) {
                walkInDialogShowed = true;
                navigateTo(new CustomerAddViewModel.EntryDataObject(new CustomerAddViewModel.Mode.Simplified(true)));
            } else if (resultCode == 1) {
                walkInDialogShowed = true;
                postDelayedAction(() -> saveOrUpdateAppointment());
            }
        } else if (requestCode == REQUEST_CODE_APPOINTMENT_TRAVELING) {
            if (resultCode == RESULT_OK) {
                AppointmentTravelingParams travelingParams = (AppointmentTravelingParams) data.getSerializableExtra("traveling_params");
                if (travelingParams != null) {
                    appointmentParamsBuilder.traveling(travelingParams);
                    requestDryRunAppointment();
                    return;
                }
            }
        } else if (requestCode == REQUEST_CODE_REDO_APPOINTMENT) {
            if (resultCode == RESULT_OK) {
                AppointmentDetails appointmentDetails = (AppointmentDetails) data.getSerializableExtra("appointment");
                handleBookAgainAppointmentData(appointmentDetails, true);
            } else {
                requestDryRunAppointment();
            }
        }
    }

    /**
     * The screen and its fields are set up in confViewsObserveViewModelAndStart before this point.
     * With no view-model state set, nothing is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getViewModel().getNullableState() == null) {
            return;
        }

        // On a fresh start in add mode, the placeholder rows are drawn before loading, and
        // progress is shown only for a customer-card or book-again start. Edit mode always shows
        // progress while staff, resources and services load.
        if (savedInstanceState == null) {
            if (getViewModel().getState() == AppointmentEditViewModel.State.ADD) {
                appointmentAdapter.notifyAppointmentChanged();
                getStaffAndResources(getViewModel().getCustomerMultiMode().getMode() == CustomerMultiModeType.CUSTOMER_CARD || bookAgainAppointmentUid != null);
            } else {
                getStaffAndResources(true);
            }
        } else {
            getViewModel().setAppointmentDetails((AppointmentDetails) savedInstanceState.getSerializable(SAVED_APPOINTMENT));
            getViewModel().setOriginalAppointmentDetails((AppointmentDetails) savedInstanceState.getSerializable(SAVED_ORIGINAL_APPOINTMENT));
            getViewModel().setCustomerDetailed((CustomerDetailed) savedInstanceState.getSerializable(SAVED_CUSTOMER));
            getViewModel().setOriginalCustomerDetailed((CustomerDetailed) savedInstanceState.getSerializable(SAVED_ORIGINAL_CUSTOMER));

            if (getViewModel().getAppointmentDetails() != null) {
                createAllDataFromAppointment();
                handleAppointment();
            } else {
                getStaffAndResources(true);
            }
        }

        getViewModel().reportBookingActionEvent("view_opened");
    }

    /**
     * initData runs before the base call, so state, builder and lists are ready when confViews and
     * observeViewModel run. It reads the entry object from the "entry_data_object" intent extra
     * rather than from the parameter.
     */
    @Override
    public void confViewsObserveViewModelAndStart(CommonEntryDataObject entryDataObject, Object state) {
        initData((AppointmentEditViewModel.EntryDataObject) getIntent().getSerializableExtra("entry_data_object"));
        super.confViewsObserveViewModelAndStart(entryDataObject, state);
    }

    /**
     * Builds the header, the row adapter and drag support. Only service and combo rows can be
     * dragged, and confDraggable turns dragging on only when there are at least two subbookings.
     */
    @Override
    public void confViews() {
        binding.header.assign(getViewModel().createHeaderParams());

        appointmentAdapter = new AppointmentAdapter();
        binding.recyclerView.setAdapter(appointmentAdapter);
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));

        itemTouchHelperCallback = new ItemTouchHelperCallback(appointmentAdapter, true, false, false);
        itemTouchHelperCallback.addDraggableViewType(AppointmentAdapter.TYPE_SERVICE);
        itemTouchHelperCallback.addDraggableViewType(AppointmentAdapter.TYPE_COMBO_SERVICE);
        confDraggable();
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.recyclerView);

        // Save first checks whether the server still needs a concrete resource. If so, it shows a
        // warning dialog whose single button only closes it, and nothing is saved.
        binding.save.setOnClickListener(v -> {
            if (getViewModel().getAppointmentDetails().getResourceSelectionRequired()) {
                navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                        new CircleModalIconParams(
                                new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                CircleModalIconParams.Type.Warning
                        ),
                        getString(R.string.booking_save_conflict_any_resource_title),
                        null,
                        getString(R.string.booking_save_conflict_any_resource),
                        new ConfirmDialogViewModel.ButtonData(getString(R.string.booking_save_conflict_any_resource_button), () -> Unit.INSTANCE)
                ));
                return;
            }

            // A walk-in or customer-less booking shows the add-customer-details dialog once. Its
            // result comes back under REQUEST_CODE_APPOINTMENT_ADD_CUSTOMER_DETAILS_DIALOG; after
            // it has been shown, Save goes straight to saving.
            if (walkInDialogShowed == false && getViewModel().getAppointmentDetails() != null && (getViewModel().getAppointmentDetails().getCustomerMultiMode() == null || CustomerMultiModeType.WALK_IN.equals(getViewModel().getAppointmentDetails().getCustomerMultiMode().getMode()))) {
                NavigationUtilsOld.AppointmentAddCustomerDetailsDialog.startActivity(this);
            } else {
                saveOrUpdateAppointment();
            }
        });

        // More actions opens on the original appointment and customer, not on the edited copies.
        binding.moreActions.setOnClickListener(v -> getViewModel().onMoreActionsClicked(getViewModel().getOriginalAppointmentDetails(), getViewModel().getOriginalCustomerDetailed()));
    }

    /**
     * A traveling booking without a price opens the fee input first and returns. Its result
     * replaces the builder and runs a dry run, so the user presses Save again afterwards.
     */
    private void saveOrUpdateAppointment() {
        if (getViewModel().getAppointmentDetails().getTraveling() != null && getViewModel().getAppointmentDetails().getTraveling().getPrice() == null) {
            NavigationUtilsOld.TravelingFeeInput.startActivity(this, getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed(), false);
            return;
        }

        // In add mode the view model either saves or starts deposit collection; its events come
        // back through observeViewModel. In edit mode the legacy update dialog asks about
        // notifying the customer first.
        if (getViewModel().getState() == AppointmentEditViewModel.State.ADD) {
            getViewModel().saveAppointmentOrCollectDeposit();
        } else {
            showUpdateDialog();
        }
    }

    /**
     * Links view-model events to activity actions. EventObserver runs each event once, so a
     * configuration change does not repeat a request.
     */
    @Override
    public void observeViewModel() {
        getViewModel().getRequestAppointmentDetailsEvent().observe(getLifecycleOwner(), new EventObserver<>(unit -> {
            requestAppointmentDetails(true);
            return Unit.INSTANCE;
        }));

        // A dry-run request from the view model first redraws the rows, so its own changes show
        // while the request runs.
        getViewModel().getRequestAppointmentDryRunEvent().observe(getLifecycleOwner(), new EventObserver<>(unit -> {
            appointmentAdapter.notifyAppointmentChanged();
            requestDryRunAppointment();
            return Unit.INSTANCE;
        }));

        getViewModel().getRequestSaveAppointmentEvent().observe(getLifecycleOwner(), new EventObserver<>(unit -> {
            requestSaveAppointment(true);
            return Unit.INSTANCE;
        }));

        getViewModel().getCollectDepositEvent().observe(getLifecycleOwner(), new EventObserver<>(unit -> {
            showCollectDeposit();
            return Unit.INSTANCE;
        }));

        // Toggling the deposit redraws the rows, which adds or removes the deposit row, and may
        // then point at it with the walkthrough popup.
        getViewModel().getDepositToggleChangedEvent().observe(getLifecycleOwner(), new EventObserver<>(unit -> {
            appointmentAdapter.notifyAppointmentChanged();
            showBlikWalkthroughIfNeeded();
            return Unit.INSTANCE;
        }));
    }

    /**
     * Only the four appointment and customer objects are stored. The builder and list data are
     * rebuilt from the saved details in onCreate through createAllDataFromAppointment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState()");

        if (outState != null) {
            outState.putSerializable(SAVED_APPOINTMENT, getViewModel().getAppointmentDetails());
            outState.putSerializable(SAVED_ORIGINAL_APPOINTMENT, getViewModel().getOriginalAppointmentDetails());
            outState.putSerializable(SAVED_CUSTOMER, getViewModel().getCustomerDetailed());
            outState.putSerializable(SAVED_ORIGINAL_CUSTOMER, getViewModel().getOriginalCustomerDetailed());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Reads cached business data and prepares state for one of three entries: edit, book again or
     * new. The edit path returns early; the other two share the add-mode setup at the end.
     */
    private void initData(AppointmentEditViewModel.EntryDataObject entryDataObject) {
        hasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();
        isCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne();
        hasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();
        mConnectionHandler = ((QuameraApplication) getApplication()).getConnectionHandler();
        staffers = QuameraApplication.getStaffers();
        // Missing cached lists become empty lists, so later clear and add calls can run without
        // null checks.
        if (staffers == null) {
            staffers = new ArrayList<>();
        }
        resources = QuameraApplication.getAppliances();
        if (resources == null) {
            resources = new ArrayList<>();
        }
        businessDetails = QuameraApplication.getBusinessDetails(this);
        Date bookedStart = null;
        Date bookedEnd = null;
        CalendarResource calendarResource = null;
        CustomerMultiMode customerMultiMode = null;

        serviceCategories = QuameraApplication.getServiceCategories(true);

        // Edit entry: current and original details are both set from the same passed details, and
        // the builder, customer mode, notes and highlight are copied from them. The return skips
        // the add-mode subbooking setup below.
        if (entryDataObject instanceof AppointmentEditViewModel.EntryDataObject.ForEdit) {
            AppointmentEditViewModel.EntryDataObject.ForEdit forEditEntryDataObject = (AppointmentEditViewModel.EntryDataObject.ForEdit) entryDataObject;
            getViewModel().setState(AppointmentEditViewModel.State.EDIT);
            getViewModel().setAppointmentDetails(forEditEntryDataObject.getAppointmentDetails());
            getViewModel().setOriginalAppointmentDetails(getViewModel().getAppointmentDetails());
            appointmentUid = getViewModel().getAppointmentDetails().getAppointmentUid();
            appointmentParamsBuilder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails());
            getViewModel().updateCustomerMultiMode();
            internalNote = getViewModel().getOriginalAppointmentDetails().getBusinessSecretNote();
            businessNote = getViewModel().getOriginalAppointmentDetails().getBusinessNote();
            isHighlighted = getViewModel().getOriginalAppointmentDetails().isHighlighted();
            stafferToReassignId = forEditEntryDataObject.getStafferToReassignId();
            showMoreActionsIfNeeded();
            return;
        } else if (entryDataObject instanceof AppointmentEditViewModel.EntryDataObject.ForBookAgain) {
            AppointmentEditViewModel.EntryDataObject.ForBookAgain forBookAgainEntryDataObject = (AppointmentEditViewModel.EntryDataObject.ForBookAgain) entryDataObject;
            bookAgainAppointmentUid = forBookAgainEntryDataObject.getAppointmentUid();
            customerMultiMode = forBookAgainEntryDataObject.getCustomerMultiMode();
            getViewModel().setCustomerDetailed(forBookAgainEntryDataObject.getCustomerDetailed());
        } else if (entryDataObject instanceof AppointmentEditViewModel.EntryDataObject.ForNew) {
            AppointmentEditViewModel.EntryDataObject.ForNew forNewEntryDataObject = (AppointmentEditViewModel.EntryDataObject.ForNew) entryDataObject;
            bookedStart = forNewEntryDataObject.getStart();
            bookedEnd = forNewEntryDataObject.getEnd();
            calendarResource = forNewEntryDataObject.getCalendarResource();
            getViewModel().setCustomerDetailed(forNewEntryDataObject.getCustomerDetailed());
        }

        // The last-booking offer is made only for non-book-again starts with access to customer
        // bookings.
        shouldCheckCustomerLastBooking = bookAgainAppointmentUid == null && AccessLevelUtils.Feature.CUSTOMER_BOOKINGS.isAccessible(getCacheResolver());
        getViewModel().updateCustomerMultiMode(customerMultiMode);
        getViewModel().setState(AppointmentEditViewModel.State.ADD);
        appointmentParamsBuilder = new AppointmentParams.Builder();
        // The start is the tapped slot or a default from EventTimeUtils. The end is cloned from
        // the start so the two calendars can change separately, then set to the tapped end or a
        // default after that start.
        Calendar startTime = CalendarUtils.getCalendarInstance();
        if (bookedStart != null) {
            startTime.setTime(bookedStart);
        } else {
            startTime.setTime(EventTimeUtils.getDefaultStartTime(startTime));
        }
        Calendar endTime = (Calendar) startTime.clone();
        if (bookedEnd != null) {
            endTime.setTime(bookedEnd);
        } else {
            endTime.setTime(EventTimeUtils.getDefaultEndTime(startTime));
        }

        SubbookingParams.Builder subbookingParams = new SubbookingParams.Builder();
        subbookingParams.bookedFrom(startTime.getTime()).bookedTill(endTime.getTime());

        // A tapped resource fills its own id and sets the other kind to -1. Without one, and not
        // in book-again mode, both are -1. In book-again mode with no resource the builder stays
        // empty until the book-again data arrives.
        if (calendarResource != null) {
            if (calendarResource.getType() == ResourceType.STAFF_MEMBER) {
                subbookingParams.setStafferIdWithRelatedFieldsClear(calendarResource.getId()).applianceId(-1);
            } else {
                subbookingParams.applianceId(calendarResource.getId()).setStafferIdWithRelatedFieldsClear(-1);
            }

            appointmentParamsBuilder.addSubbooking(subbookingParams.build());
        } else if (bookAgainAppointmentUid == null) {
            subbookingParams.applianceId(-1).setStafferIdWithRelatedFieldsClear(-1);
            appointmentParamsBuilder.addSubbooking(subbookingParams.build());
        }
    }

    /**
     * Shows the more-actions button when the original appointment allows cancel or no-show. This
     * method only shows it; handleDataChange hides it while there are unsaved changes.
     */
    private void showMoreActionsIfNeeded() {
        if (getViewModel().getOriginalAppointmentDetails() != null && getViewModel().getOriginalAppointmentDetails().getAvailableActions() != null
                && (getViewModel().getOriginalAppointmentDetails().getAvailableActions().getCancel()
                || getViewModel().getOriginalAppointmentDetails().getAvailableActions().getNoShow())) {
            binding.moreActions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * From index from to the end, each subbooking is rewritten so that only its length is sent and
     * the dry run recomputes times. With clearDuration the duration is dropped; otherwise it is
     * taken from the current times. The end is always cleared, and the start and child times are
     * cleared when resetStartDate is set. Example: [A 10:00-10:30, B 10:30-11:15] with (1, true,
     * false) leaves A unchanged and gives B duration 45 with no times.
     */
    private void resetDateFromSubbookingStartedFrom(int from, boolean resetStartDate, boolean clearDuration) {
        for (int i = from; i < appointmentParamsBuilder.getSubbookings().size(); i++) {
            SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(i));
            if (clearDuration) {
                subbookingParamsBuilder.duration(null);
            } else if (subbookingParamsBuilder.getBookedFromAsDate() != null && subbookingParamsBuilder.getBookedTillAsDate() != null) {
                Integer duration = EventTimeUtils.getDurationInMinutes(subbookingParamsBuilder.getBookedFromAsDate(), subbookingParamsBuilder.getBookedTillAsDate());
                subbookingParamsBuilder.duration(duration);
            }
            if (resetStartDate) {
                subbookingParamsBuilder.bookedFrom(null);
                AppointmentUtils.clearChildrenTimesAfterEditedPosition(appointmentParamsBuilder, i, -1);
            }
            subbookingParamsBuilder.bookedTill(null);
            appointmentParamsBuilder.setSubbooking(i, subbookingParamsBuilder.build());
        }
    }

    /**
     * Third step of the load chain. Failure shows a toast, reports the error and leaves the
     * screen. Success stores the categories, then starts book-again when a source uid is set, or
     * the first dry run otherwise.
     */
    private void requestServices(boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        ServiceCategoriesRequest serviceCategoriesRequest = QuameraApplication.getRetrofit().create(ServiceCategoriesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(serviceCategoriesRequest.get(QuameraApplication.getBusinessId()), response -> runOnUiThread(() -> {
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(AppointmentEditActivity.this, response);
                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(getExternalToolsResolver());
                    backPressed();
                    return;
                }
                serviceCategories = BasicResponsesUtils.handleObtainedServiceCategories((ServiceCategoryResponse) response, true);

                if (bookAgainAppointmentUid != null) {
                    requestBookAgain(bookAgainAppointmentUid);
                } else {
                    requestDryRunAppointment(showProgress);
                }
            }
        }));
    }

    /**
     * With the current staffer as the only staff member and no appliances, the request is skipped
     * and the staffer list holds just that staffer. Otherwise all resources are fetched and split
     * by type into staffers and resources.
     */
    private void getStaffAndResources(boolean showProgress) {
        if (isCurrentStafferTheOnlyOne && hasNoAppliances) {
            staffers.clear();
            staffers.add(QuameraApplication.getCurrentStaffer());
            requestDataAfterResourcesObtain(showProgress);
        } else {
            if (showProgress) {
                showProgressDialog();
            }

            ResourceRequest resourceRequest = QuameraApplication.getRetrofit().create(ResourceRequest.class);
            // A failed request hides progress, shows a toast and leaves the screen. A null
            // response only hides progress, and the chain stops there.
            mConnectionHandler.addRequest(resourceRequest.getAll(QuameraApplication.getBusinessId(), null, 1, 1000), response -> runOnUiThread(() -> {
                if (response != null) {
                    if (response.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(AppointmentEditActivity.this, response);
                        AppointmentUtils.reportDatadogAppointmentChangeErrorAction(getExternalToolsResolver());
                        backPressed();
                        return;
                    }
                    ResourcesResponse resourcesResponse = (ResourcesResponse) response;
                    staffers.clear();
                    resources.clear();
                    for (Resource calendarResource : resourcesResponse.getResources()) {
                        if (calendarResource.getType() == ResourceType.STAFF_MEMBER) {
                            staffers.add(calendarResource);
                        } else {
                            resources.add(calendarResource);
                        }
                    }

                    requestDataAfterResourcesObtain(showProgress);
                } else {
                    hideProgressDialog();
                }
            }));
        }
    }

    /**
     * Stores the loaded lists in the application cache. Only after that is the staffer being
     * reassigned taken out of the local list, so it cannot be picked again.
     */
    private void requestDataAfterResourcesObtain(boolean showProgress) {
        QuameraApplication.setStaffers(staffers);
        QuameraApplication.setAppliances(resources);

        if (stafferToReassignId != null) {
            staffers.removeIf(resource -> Objects.equals(resource.getId(), stafferToReassignId));
        }

        requestServices(showProgress);
    }

    /**
     * Fetches the chosen customer's bookings and hands the response to
     * onCustomerBookingsRequestResult.
     */
    private void requestCustomerBookings(int customerId) {
        showProgressDialog();

        CustomerRequest customerRequest = QuameraApplication.getRetrofit().create(CustomerRequest.class);
        mConnectionHandler.addRequest(customerRequest.getBookings(QuameraApplication.getBusinessId(), customerId, 1, 1, null), onCustomerBookingsRequestResult);
    }

    /**
     * On error, the offer is dropped and the flow continues with a dry run. If the first returned
     * booking has a uid, that booking is loaded through requestBookAgain while the offer flag
     * stays set, so handleBookAgainAppointmentData shows the redo dialog. Otherwise the flag is
     * cleared and a dry run runs.
     */
    private final RequestResultListener onCustomerBookingsRequestResult = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(AppointmentEditActivity.this, response);
                this.shouldCheckCustomerLastBooking = false;
                AppointmentUtils.reportDatadogAppointmentChangeErrorAction(getExternalToolsResolver());
                requestDryRunAppointment();
            } else {
                List<MultiBooking> customerBookings = ((CustomerBookingsResponse) response).getCustomerBookings();
                if (customerBookings != null && !customerBookings.isEmpty()) {
                    Integer lastBookingUid = customerBookings.get(0).getAppointmentUid();

                    if (lastBookingUid != null) {
                        requestBookAgain(lastBookingUid);
                        return;
                    }
                }

                this.shouldCheckCustomerLastBooking = false;
                requestDryRunAppointment();
            }
        }
    });

    /**
     * Reloads the edited appointment by appointmentUid. onAppointmentDetailsRequestResult replaces
     * both the original and current details with the response.
     */
    private void requestAppointmentDetails(boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        GetAppointmentsDetailsRequest getAppointmentsDetailsRequest = QuameraApplication.getRetrofit().create(GetAppointmentsDetailsRequest.class);
        mConnectionHandler.addRequest(getAppointmentsDetailsRequest.get(QuameraApplication.getBusinessId(), appointmentUid), onAppointmentDetailsRequestResult);
    }

    /**
     * Real save. params are refreshed first. An existing original appointment is sent as a PUT to
     * its uid; otherwise a new appointment is POSTed. The result goes to
     * onCreateAppointmentRequestResult.
     */
    private void requestSaveAppointment(boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        prepareAppointmentParams();

        Call<AppointmentResponse> call;
        if (getViewModel().getOriginalAppointmentDetails() != null) {
            call = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(EditAppointmentRequest.class).put(QuameraApplication.getBusinessId(), getViewModel().getOriginalAppointmentDetails().getAppointmentUid(), appointmentParamsBuilder.build());
        } else {
            call = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(CreateAppointmentRequest.class).post(QuameraApplication.getBusinessId(), appointmentParamsBuilder.build());
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, onCreateAppointmentRequestResult);
    }

    private void requestDryRunAppointment() {
        requestDryRunAppointment(true);
    }

    /**
     * Same routing as requestSaveAppointment but with the dry-run endpoints, which return computed
     * details without saving. The result goes to onCreateDryRunAppointmentRequestResult.
     */
    private void requestDryRunAppointment(boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        prepareAppointmentParams();

        Call<AppointmentResponse> call;
        if (getViewModel().getOriginalAppointmentDetails() != null) {
            call = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(EditAppointmentRequest.class).putDryRun(QuameraApplication.getBusinessId(), getViewModel().getOriginalAppointmentDetails().getAppointmentUid(), appointmentParamsBuilder.build());
        } else {
            call = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(CreateAppointmentRequest.class).postDryRun(QuameraApplication.getBusinessId(), appointmentParamsBuilder.build());
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, onCreateDryRunAppointmentRequestResult);
    }

    /**
     * Copies view-model and activity state into the builder: customer, overbooking, reschedule
     * notice, notes, order flag, repeating info, future-booking update, answers and highlight. It
     * must run before every build, because the builder is often recreated from server details that
     * do not carry all of these.
     */
    private void prepareAppointmentParams() {
        appointmentParamsBuilder.customerMultiMode(getViewModel().getCustomerMultiMode());
        appointmentParamsBuilder.overbooking(overbooking);
        appointmentParamsBuilder.notifyAboutReschedule(getViewModel().getNotifyAboutReschedule());
        appointmentParamsBuilder.businessSecretNote(internalNote);
        appointmentParamsBuilder.businessNote(businessNote);
        appointmentParamsBuilder.preserveOrder(appointmentDragged);
        appointmentParamsBuilder.newRepeatingInfoParams(mAppointmentRepeatingInfoParams);
        appointmentParamsBuilder.updateFutureBooking(getViewModel().getUpdateFuture());
        appointmentParamsBuilder.serviceQuestions(mServiceQuestions);
        appointmentParamsBuilder.setHighlighted(isHighlighted);
    }

    /**
     * Save result. Errors go to the shared handler without clearing the builder. On success,
     * details, builder and customer are replaced, the original customer is kept if already set,
     * the success toast is shown and follow-up updates run.
     */
    private final RequestResultListener onCreateAppointmentRequestResult = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                handleExceptionFromCreateAppointmentResponse(response, false);
            } else {
                AppointmentResponse appointmentResponse = (AppointmentResponse) response;
                getViewModel().setAppointmentDetails(appointmentResponse.getAppointmentDetails());
                appointmentParamsBuilder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails());
                if (getViewModel().getOriginalCustomerDetailed() == null) {
                    getViewModel().setOriginalCustomerDetailed(appointmentResponse.getCustomer());
                }
                getViewModel().setCustomerDetailed(appointmentResponse.getCustomer());
                UiUtils.showSuccessToast(this, R.string.booking_appointment_saved);
                AppointmentUtils.reportDatadogAppointmentChangeSuccessAfterErrorAction(getExternalToolsResolver());
                getViewModel().updateWidgetIfNeeded(getViewModel().getAppointmentDetails());
                getViewModel().startFirestoreCalendarBookingEventReceivalConfirmation();
                // A traveling booking whose customer has an address first updates the customer
                // through AppointmentUtils and finishes in its callback. Otherwise the screen
                // finishes at once.
                if (getViewModel().getAppointmentDetails().getTraveling() != null && AppointmentUtils.hasCustomerAddress(getViewModel().getCustomerDetailed())) {
                    AppointmentUtils.requestUpdateCustomer(
                            getViewModel(),
                            getCacheResolver().getBusinessId(false),
                            getViewModel().getCustomerDetailed(),
                            getViewModel().getAppointmentDetails().getTraveling(),
                            () -> {
                                finishAfterAppointmentSave();
                                return Unit.INSTANCE;
                            }
                    );
                } else {
                    finishAfterAppointmentSave();
                }
            }
        }
    });

    /**
     * Dry-run result. Errors go to the shared handler, which also resets the builder. On success,
     * the response goes to the view model, the builder and answer list are rebuilt, and rows,
     * total and Save state are refreshed.
     */
    private final RequestResultListener onCreateDryRunAppointmentRequestResult = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                handleExceptionFromCreateAppointmentResponse(response, true);
            } else {
                AppointmentResponse appointmentResponse = (AppointmentResponse) response;

                if (getViewModel().getOriginalCustomerDetailed() == null) {
                    getViewModel().setOriginalCustomerDetailed(appointmentResponse.getCustomer());
                }

                getViewModel().handleAppointmentResponse(appointmentResponse);
                createAllDataFromAppointment();
                handleAppointment();

                // The pending last-booking check runs only once the customer mode has an id,
                // meaning a customer card was chosen.
                if (shouldCheckCustomerLastBooking && getViewModel().getCustomerMultiMode().getId() != null) {
                    requestCustomerBookings(getViewModel().getCustomerMultiMode().getId());
                }

                // Opens the screen for a tap that came before details existed. Only the first set
                // flag in this order is handled, and it is cleared before opening.
                if (selectCustomerAfterAppointmentLoaded) {
                    selectCustomerAfterAppointmentLoaded = false;
                    handleOpenSelectCustomerActivity();
                } else if (selectServiceAfterAppointmentLoaded) {
                    selectServiceAfterAppointmentLoaded = false;
                    handleOpenSelectServiceActivity(null);
                } else if (selectStartAfterAppointmentLoaded) {
                    selectStartAfterAppointmentLoaded = false;
                    handleOpenStartTimeActivity();
                } else if (selectEndAfterAppointmentLoaded) {
                    selectEndAfterAppointmentLoaded = false;
                    handleOpenEndTimeActivity();
                } else if (selectStafferAfterAppointmentLoaded) {
                    selectStafferAfterAppointmentLoaded = false;
                    handleOpenSelectResourceActivity(ResourceType.STAFF_MEMBER);
                } else if (selectApplianceAfterAppointmentLoaded) {
                    selectApplianceAfterAppointmentLoaded = false;
                    handleOpenSelectResourceActivity(ResourceType.RESOURCE);
                }
            }
        }
    });

    /**
     * Loads an appointment to copy. Failure drops the last-booking offer and falls back to a dry
     * run of the current booking. Success goes to handleBookAgainAppointmentData without skipping
     * the redo dialog.
     */
    private void requestBookAgain(int bookAgainAppointmentUid) {
        showProgressDialog();

        BookAgainRequest bookAgainRequest = QuameraApplication.getRetrofit().create(BookAgainRequest.class);
        mConnectionHandler.addRequest(bookAgainRequest.get(QuameraApplication.getBusinessId(), bookAgainAppointmentUid), response -> runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(AppointmentEditActivity.this, response);
                    this.shouldCheckCustomerLastBooking = false;
                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(getExternalToolsResolver());
                    requestDryRunAppointment();
                } else {
                    handleBookAgainAppointmentData(((BookAgainResponse) response).getAppointment(), false);
                }
            }
        }));
    }

    /**
     * Replaces the builder's subbookings with copies of the given appointment's. With no
     * appointment or no subbookings, it only clears the offer flag and runs a dry run.
     */
    private void handleBookAgainAppointmentData(AppointmentDetails appointment, boolean skipRedoLast) {
        if (appointment != null && appointment.getSubbookings() != null && appointment.getSubbookings().size() > 0) {
            // While the last-booking offer is pending, the redo dialog is shown instead, and the
            // flag is cleared first so the offer is made once. Its result comes back under
            // REQUEST_CODE_REDO_APPOINTMENT with skipRedoLast true.
            if (shouldCheckCustomerLastBooking && !skipRedoLast) {
                this.shouldCheckCustomerLastBooking = false;
                NavigationUtilsOld.AppointmentRedoLastDialog.startActivity(AppointmentEditActivity.this, appointment);
                return;
            }
            // The copy starts at the current first subbooking's start, such as the tapped calendar
            // slot, or at the default start when the builder is empty.
            Date startDate = EventTimeUtils.getDefaultStartTime(CalendarUtils.getCalendarInstance());

            if (appointmentParamsBuilder.getSubbookings().size() > 0) {
                startDate = appointmentParamsBuilder.getSubbooking(0).getBookedFromAsDate();
            }

            appointmentParamsBuilder.clearSubbookings();

            // Only the first copied subbooking gets a start. The others and all ends are cleared,
            // so the dry run chains them one after another.
            for (int i = 0; i < appointment.getSubbookings().size(); i++) {
                SubbookingDetails subbookingDetails = appointment.getSubbookings().get(i);

                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(subbookingDetails);

                if (i == 0) {
                    subbookingParamsBuilder.bookedFrom(startDate);
                } else {
                    subbookingParamsBuilder.bookedFrom(null);
                }
                subbookingParamsBuilder.bookedTill(null);
                // A variant with id 0 takes its own duration when that is positive, or else the
                // source length. A service without a variant takes the source length. Any other
                // variant gets no duration. Example: a no-variant source at 09:00-09:50 gives
                // duration 50.
                if (subbookingDetails.getBookingService() != null && subbookingDetails.getBookingService().getVariant() != null) {
                    if (subbookingDetails.getBookingService().getVariant().getId() == 0) {
                        if (subbookingDetails.getBookingService().getVariant().getDuration() > 0) {
                            subbookingParamsBuilder.duration(subbookingDetails.getBookingService().getVariant().getDuration());
                        } else if (subbookingDetails.getBookedFromAsDate() != null && subbookingDetails.getBookedTillAsDate() != null) {
                            subbookingParamsBuilder.duration((int) DateUtils.minutesBetween(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate()));
                        }
                    }
                } else if (subbookingDetails.getBookedFromAsDate() != null && subbookingDetails.getBookedTillAsDate() != null) {
                    subbookingParamsBuilder.duration((int) DateUtils.minutesBetween(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate()));
                }
                // A copied subbooking with neither staffer nor appliance gets the current staffer
                // when the user may not assign others and that staffer has an id, and -1
                // otherwise.
                if (subbookingDetails.getStafferId() == null && subbookingDetails.getApplianceId() == null) {
                    if (!AccessLevelUtils.Feature.ASSIGN_SERVICE_TO_OTHER_STAFFER.isAccessible(getCacheResolver()) && QuameraApplication.getCurrentStaffer().getId() != null) {
                        subbookingParamsBuilder.setStafferIdWithRelatedFieldsClear(QuameraApplication.getCurrentStaffer().getId());
                    } else {
                        subbookingParamsBuilder.setStafferIdWithRelatedFieldsClear(-1);
                    }
                }
                appointmentParamsBuilder.addSubbooking(subbookingParamsBuilder.build());
                // Notes, answers and traveling are copied from the source on every pass of the
                // loop. The values do not change between passes, so the result is the same as
                // copying them once.
                businessNote = appointment.getBusinessNote();
                internalNote = appointment.getBusinessSecretNote();
                mServiceQuestions = appointment.getQuestions();
                appointmentParamsBuilder
                        .businessNote(businessNote)
                        .businessSecretNote(internalNote)
                        .customerNote(appointment.getCustomerNote())
                        .serviceQuestions(mServiceQuestions);
                if (appointment.getTraveling() != null) {
                    appointmentParamsBuilder.traveling(new AppointmentTravelingParams(appointment.getTraveling()));
                }
            }
        }
        shouldCheckCustomerLastBooking = false;
        requestDryRunAppointment();
    }

    /**
     * Redraws the rows. The total is shown only when every subbooking is complete. Group-booking
     * repeats show a per-appointment price label and an extra group total line.
     */
    private void handleAppointment() {
        appointmentAdapter.notifyAppointmentChanged();
        if (isAllBookingDataFilled()) {
            binding.totalLayout.setVisibility(View.VISIBLE);
            binding.total.setText(getViewModel().getAppointmentDetails().getTotal());
            if (AppointmentUtils.isGroupBookingRepeatingWithTotal(getViewModel().getAppointmentDetails().getNewRepeatingInfo())) {
                binding.totalLabel.setText(R.string.appointment_price);
                binding.totalGroupBookingLabel.setVisibility(View.VISIBLE);
                binding.totalGroupBooking.setVisibility(View.VISIBLE);
                binding.totalGroupBooking.setText(getViewModel().getAppointmentDetails().getNewRepeatingInfo().getTotal());
            } else {
                binding.totalLabel.setText(R.string.total);
                binding.totalGroupBookingLabel.setVisibility(View.GONE);
                binding.totalGroupBooking.setVisibility(View.GONE);
            }
        } else {
            binding.totalLayout.setVisibility(View.GONE);
        }
        handleDataChange();
    }

    /**
     * Save is enabled only when all data is filled and the details, customer or repeating differ
     * from the original. In add mode hasCustomerChanged returns true, so a complete new booking
     * can always be saved. More actions shows only while nothing differs.
     */
    private void handleDataChange() {
        if (isAllBookingDataFilled() && (!getViewModel().getAppointmentDetails().equals(getViewModel().getOriginalAppointmentDetails()) || hasCustomerChanged() || hasRepeatingChanged())) {
            binding.save.setEnabled(true);
            binding.moreActions.setVisibility(View.GONE);
        } else {
            binding.save.setEnabled(false);
            if (getViewModel().getAppointmentDetails().equals(getViewModel().getOriginalAppointmentDetails()) && !hasCustomerChanged()) {
                showMoreActionsIfNeeded();
            } else {
                binding.moreActions.setVisibility(View.GONE);
            }
        }
        confDraggable();
    }

    /**
     * With no original appointment, or an original without customer mode, this returns true.
     * Walk-in to walk-in or none counts as unchanged; a customer changed to walk-in or none counts
     * as changed. Otherwise ids and names are compared, with null names read as empty. Example:
     * original card id 12 and current card id 12 with equal names gives false.
     */
    private boolean hasCustomerChanged() {
        if (getViewModel().getOriginalAppointmentDetails() != null) {
            CustomerMultiMode originalCustomerMultiMode = getViewModel().getOriginalAppointmentDetails().getCustomerMultiMode();
            if (originalCustomerMultiMode != null) {
                if (CustomerMultiModeType.WALK_IN.equals(originalCustomerMultiMode.getMode())
                        && (getViewModel().getAppointmentDetails().getCustomerMultiMode() == null || CustomerMultiModeType.WALK_IN.equals(getViewModel().getAppointmentDetails().getCustomerMultiMode().getMode()))) {
                    return false;
                }
                if (!CustomerMultiModeType.WALK_IN.equals(originalCustomerMultiMode.getMode())
                        && (getViewModel().getAppointmentDetails().getCustomerMultiMode() == null || CustomerMultiModeType.WALK_IN.equals(getViewModel().getAppointmentDetails().getCustomerMultiMode().getMode()))) {
                    return true;
                }
                if (!IntegerUtils.areIntegersEqual(originalCustomerMultiMode.getId(), getViewModel().getAppointmentDetails().getCustomerMultiMode().getId())) {
                    return true;
                }
                if (!StringJavaUtils.getNotNull(originalCustomerMultiMode.getName()).equals(StringJavaUtils.getNotNull(getViewModel().getAppointmentDetails().getCustomerMultiMode().getName()))) {
                    return true;
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Only an edited appointment that had no series but now has new repeating info counts as a
     * repeating change.
     */
    private boolean hasRepeatingChanged() {
        return getViewModel().getOriginalAppointmentDetails() != null && getViewModel().getOriginalAppointmentDetails().getRepeatingSeries() == null && getViewModel().getAppointmentDetails().getNewRepeatingInfo() != null;
    }

    /**
     * Dragging is allowed only with two or more subbookings, because a single service row has
     * nothing to swap with.
     */
    private void confDraggable() {
        boolean enable = getViewModel().getAppointmentDetails() != null && getViewModel().getAppointmentDetails().getSubbookings().size() > 1;
        itemTouchHelperCallback.setDraggable(enable);
    }

    private int getDurationFromSubbooking(SubbookingDetails subbookingDetails) {
        return EventTimeUtils.getDurationInMinutes(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate());
    }

    /**
     * The saved appointment id is returned only in book-again mode; the exit data always carries
     * the details.
     */
    private void finishAfterAppointmentSave() {
        getViewModel().reportBookingActionEvent("proceed_clicked");
        finishWithResult(new AppointmentEditViewModel.ExitDataObject(getViewModel().getAppointmentDetails(), bookAgainAppointmentUid != null ? getViewModel().getAppointmentDetails().getAppointmentId() : null).applyResultOk());
    }

    /**
     * Rebuilds local data from the current details. The traveling address is filled first, so the
     * new builder includes it. Only answered questions are kept, and the custom repeat dates list
     * is refilled in place.
     */
    private void createAllDataFromAppointment() {
        assignCustomerAddressForTravelingIfNeeded();
        if (getViewModel().getAppointmentDetails() != null) {
            appointmentParamsBuilder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails());
            if (getViewModel().getAppointmentDetails().getQuestions() != null) {
                mServiceQuestions = new ArrayList<>();
                for (ServiceQuestion question : getViewModel().getAppointmentDetails().getQuestions()) {
                    if (!StringJavaUtils.isNullOrEmpty(question.getAnswer())) {
                        mServiceQuestions.add(question);
                    }
                }
            }
            if (getViewModel().getAppointmentDetails().getNewRepeatingInfo() != null && getViewModel().getAppointmentDetails().getNewRepeatingInfo().getBookingDates() != null) {
                mRepeatingBookingDatesList.clear();
                mRepeatingBookingDatesList.addAll(getViewModel().getAppointmentDetails().getNewRepeatingInfo().getBookingDates());
            }
        }
    }

    /**
     * Fills traveling from the customer's address when details exist and have no traveling
     * location, or when the view model forces a reset. The condition is read as (details present
     * and no location) or forced.
     */
    private void assignCustomerAddressForTravelingIfNeeded() {
        if (getViewModel().getAppointmentDetails() != null && (getViewModel().getAppointmentDetails().getTraveling() == null || getViewModel().getAppointmentDetails().getTraveling().translateToLocation().isEmpty()) ||
                getViewModel().getForceResetTravelingAddress()) {
            // The address is filled only for a traveling-only business or when any subbooking uses
            // a traveling service, and only if the customer has an address on file.
            boolean autofillAddressWhenTravelOnly = businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly();
            boolean autofillAddressWhenTravelingAddon = false;

            if (getViewModel().getAppointmentDetails() != null && getViewModel().getAppointmentDetails().getSubbookings() != null) {
                for (SubbookingDetails subbookingDetails : getViewModel().getAppointmentDetails().getSubbookings()) {
                    if (subbookingDetails.getBookingService() != null && subbookingDetails.getBookingService().isTravelingService()) {
                        autofillAddressWhenTravelingAddon = true;
                        break;
                    }
                }
            }
            boolean autofillAddress = autofillAddressWhenTravelOnly || autofillAddressWhenTravelingAddon;

            if (autofillAddress && AppointmentUtils.hasCustomerAddress(getViewModel().getCustomerDetailed())) {
                AppointmentTraveling traveling = getViewModel().getAppointmentDetails().getTraveling();

                if (traveling == null) {
                    traveling = new AppointmentTraveling();
                }

                // Coordinates and address lines come from the customer's merged data. They are
                // written onto the details' traveling object, which is created if missing, and
                // that object is then set on the details.
                traveling.setLatitude(getViewModel().getCustomerDetailed().getCustomerMergedData().getRegion().getLatitude());
                traveling.setLongitude(getViewModel().getCustomerDetailed().getCustomerMergedData().getRegion().getLongitude());
                traveling.setAddressLine1(getViewModel().getCustomerDetailed().getCustomerMergedData().getAddressLine1());
                traveling.setApartmentNumber(getViewModel().getCustomerDetailed().getCustomerMergedData().getAddressLine2());
                traveling.setCity(getViewModel().getCustomerDetailed().getCustomerMergedData().getCity());
                traveling.setZipCode(getViewModel().getCustomerDetailed().getCustomerMergedData().getZipcode());

                getViewModel().getAppointmentDetails().setTraveling(traveling);
            }
        }

        // The force flag is cleared on every call, so a forced reset is applied at most once.
        getViewModel().setForceResetTravelingAddress(false);
    }

    /**
     * Shared error handling for saves and dry runs. clearResources is true for dry runs and resets
     * the builder to the last good details, dropping the rejected change.
     */
    private void handleExceptionFromCreateAppointmentResponse(BaseResponse response, boolean clearResources) {
        RequestConnectionException requestConnectionException = (response.getException() instanceof RequestConnectionException) ?  (RequestConnectionException) response.getException() : null;
        boolean showToast = true;
        boolean redoDryRun = false;
        // HTTP 409 shows the conflict dialog with the first error's notices. Confirming sets
        // overbooking and saves for real, even when the conflict came from a dry run. Cancelling
        // only reports the choice.
        if (response.getHttpStatusCode() == 409) {
            ErrorNotices notices = requestConnectionException != null && !requestConnectionException.getErrors().isEmpty() ? requestConnectionException.getErrors().get(0).getNotices() : null;
            AppointmentUtils.showConflictConfirmDialog(
                getViewModel(),
                getResourcesResolver(),
                getLocalizationHelperResolver(),
                getViewModel().getAppointmentDetails().getNewRepeatingInfo(),
                notices,
                true,
                () -> {
                    getViewModel().reportCalendarSettingsAction("appt_overbooking_confirmed");
                    overbooking = true;
                    requestSaveAppointment(true);
                    return Unit.INSTANCE;
                },
                () -> {
                    getViewModel().reportCalendarSettingsAction("appt_overbooking_canceled");
                    return Unit.INSTANCE;
                }
            );
            return;
        } else if (requestConnectionException != null && !requestConnectionException.getErrors().isEmpty()) {
            // An error code of "callback_waiting" only suppresses the toast. An error on the
            // "_version" field shows a warning and closes the screen with RESULT_OK, so the caller
            // reloads.
            if ("callback_waiting".equals(requestConnectionException.getErrors().get(0).getCode())) {
                showToast = false;
            } else if ("_version".equals(requestConnectionException.getErrors().get(0).getField())) {
                UiUtils.showWarningToast(AppointmentEditActivity.this, R.string.booking_changed_refreshed);
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
                return;
            }
            // Field errors such as "subbookings.1.staffer_id" split on dots into the index and the
            // field name. That subbooking's staffer or appliance is reset to -1 and a new dry run
            // is sent. A field without a numeric index or field name throws, and the catch skips
            // it.
            for (net.quamera.business.lib.data.error.Error error : requestConnectionException.getErrors()) {
                if (error.getField() != null && error.getField().startsWith("subbookings")) {
                    String[] strings = error.getField().split("\\.");
                    try {
                        int position = Integer.valueOf(strings[1]);
                        SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(position));
                        if ("staffer_id".equals(strings[2])) {
                            subbookingParamsBuilder.setStafferIdWithRelatedFieldsClear(-1);
                            redoDryRun = true;
                        }
                        if ("appliance_id".equals(strings[2])) {
                            subbookingParamsBuilder.applianceId(-1);
                            redoDryRun = true;
                        }
                        appointmentParamsBuilder.setSubbooking(position, subbookingParamsBuilder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (redoDryRun) {
                requestDryRunAppointment();
                return;
            }
        }
        // Errors not handled above show a toast and are reported. With no details yet there is
        // nothing to show, so the screen closes; otherwise the rows are redrawn.
        if (showToast) {
            UiUtils.showToastFromException(AppointmentEditActivity.this, response);
            AppointmentUtils.reportDatadogAppointmentChangeErrorAction(getExternalToolsResolver());
        }
        if (getViewModel().getAppointmentDetails() == null) {
            backPressed();
        } else {
            if (clearResources) {
                appointmentParamsBuilder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails());
            }
            appointmentAdapter.notifyAppointmentChanged();
        }
    }

    /**
     * Opens the legacy update dialog. hasLogin starts true only for a customer whose merged id is
     * non-zero. It becomes false when only the secret note changed, or when the config
     * auto-notifies about reschedules and the start time moved.
     */
    private void showUpdateDialog() {
        boolean hasLogin = getViewModel().getCustomerDetailed() != null && getViewModel().getCustomerDetailed().getCustomerMergedData().getId() != 0;
        boolean isCustomerBooking = getViewModel().getAppointmentDetails().getType() == BookingType.CUSTOMER;
        Calendar startTime = CalendarUtils.getCalendarInstance();
        if (getViewModel().getAppointmentDetails().equalsIgnoreSecretNote(getViewModel().getOriginalAppointmentDetails())) {
            hasLogin = false;
        } else {
            Config config = QuameraApplication.getConfig();
            if (config != null && config.isAutoNotifyAboutReschedule() && !getViewModel().getAppointmentDetails().getBookedFromAsDate().equals(getViewModel().getOriginalAppointmentDetails().getBookedFromAsDate())) {
                hasLogin = false;
            }
        }
        NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(this, hasLogin, false, isCustomerBooking, false);
    }

    /**
     * Linear search over the cached categories. Returns null when no service has that id.
     */
    private Service findServiceById(int id) {
        for (ServiceCategory serviceCategory : serviceCategories) {
            for (Service service : serviceCategory.getServices()) {
                if (service.getId() == id) {
                    return service;
                }
            }
        }

        return null;
    }

    private void handleOpenSelectCustomerActivity() {
        navigateTo(new SelectCustomerViewModel.EntryDataObject(true));
    }

    /**
     * With one subbooking, the service picker opens with that subbooking's staffer, appliance and
     * free-text name, and with a flag that is true when the booking does not repeat. With more
     * than one, the service-details screen opens instead.
     */
    private void handleOpenSelectServiceActivity(SubbookingDetails subbookingDetails) {
        if (getViewModel().getAppointmentDetails().getSubbookings().size() == 1) {
            String noVariantServiceName = null;
            if (subbookingDetails != null) {
                if (subbookingDetails.getServiceVariantMultiMode() != null && ServiceVariantMode.NO_VARIANT.equals(subbookingDetails.getServiceVariantMultiMode().getMode())) {
                    noVariantServiceName = subbookingDetails.getServiceVariantMultiMode().getServiceName();
                }
            }
            Resource stafferResource = null;
            Resource applianceResource = null;
            if (subbookingDetails != null) {
                stafferResource = subbookingDetails.getStaffer();
                applianceResource = subbookingDetails.getAppliance();
            }
            navigateTo(new SelectServiceActivity.EntryDataObject(SelectServiceActivity.State.FOR_APPOINTMENT, SelectServiceActivity.SelectAllowed.ANY, !isRepeatingBooking(), stafferResource, applianceResource, noVariantServiceName));
        } else {
            handleOpenAddServiceActivity(subbookingDetails);
        }
    }

    /**
     * A null subbooking means adding a new service after the last one. Otherwise the subbooking is
     * found by indexOf in the current details and opened for editing.
     */
    private void handleOpenAddServiceActivity(SubbookingDetails subbookingDetails) {
        int nextPosition;
        Calendar startHours = null;
        Calendar endHours = null;
        if (subbookingDetails == null) {
            nextPosition = getViewModel().getAppointmentDetails().getSubbookings().size();
            startHours = CalendarUtils.getCalendarInstance();
            endHours = CalendarUtils.getCalendarInstance();
            startHours.setTime(getViewModel().getAppointmentDetails().getSubbookings().get(nextPosition - 1).getBookedTillAsDate());
            endHours.setTime(getViewModel().getAppointmentDetails().getSubbookings().get(nextPosition - 1).getBookedFromAsDate());
            BookingService previousBookingService = getViewModel().getAppointmentDetails().getSubbookings().get(nextPosition - 1).getBookingService();
            if (previousBookingService != null && previousBookingService.getId() != null) {
                Service previousService = findServiceById(previousBookingService.getId());
                if (previousService != null && previousService.getGapTime() > 0) {
                    startHours.add(Calendar.MINUTE, previousService.getGapTime());
                }
            }
        } else {
            nextPosition = getViewModel().getAppointmentDetails().getSubbookings().indexOf(subbookingDetails);
            if (nextPosition > 0) {
                startHours = CalendarUtils.getCalendarInstance();
                endHours = CalendarUtils.getCalendarInstance();
                startHours.setTime(getViewModel().getAppointmentDetails().getSubbookings().get(nextPosition).getBookedFromAsDate());
                endHours.setTime(getViewModel().getAppointmentDetails().getSubbookings().get(nextPosition - 1).getBookedFromAsDate());
            }
        }
        // The original uid is passed only in edit mode; in add mode it stays null.
        Integer appointmentUid = null;
        if (getViewModel().getOriginalAppointmentDetails() != null) {
            appointmentUid = getViewModel().getOriginalAppointmentDetails().getAppointmentUid();
        }
        if (subbookingDetails != null) {
            // Editing allows reassigning only when no staffer is being reassigned. Both entries
            // receive the builder and both resource lists.
            navigateTo(AppointmentServiceDetailsViewModel.EntryDataObject.createForEditService(appointmentUid, nextPosition, getViewModel().getAppointmentDetails(), appointmentParamsBuilder, subbookingDetails, staffers, resources, AppointmentUtils.getCustomerName(this, getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed()), stafferToReassignId == null));
        } else {
            navigateTo(AppointmentServiceDetailsViewModel.EntryDataObject.createForAddingService(appointmentUid, appointmentParamsBuilder, staffers, resources, AppointmentUtils.getCustomerName(this, getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed()), getCacheResolver()));
        }
    }

    /**
     * The start picker opens on the appointment's current start.
     */
    private void handleOpenStartTimeActivity() {
        Calendar startTime = CalendarUtils.getCalendarInstance();
        startTime.setTime(getViewModel().getAppointmentDetails().getBookedFromAsDate());
        navigateTo(new SelectStartDateActivity.EntryDataObject(startTime, false));
    }

    /**
     * The end picker opens only for a single subbooking; with more, the tap does nothing.
     */
    private void handleOpenEndTimeActivity() {
        if (getViewModel().getAppointmentDetails().getSubbookings().size() == 1) {
            Calendar endDate = CalendarUtils.getCalendarInstance();
            endDate.setTime(getViewModel().getAppointmentDetails().getBookedTillAsDate());
            Calendar startDate = CalendarUtils.getCalendarInstance();
            startDate.setTime(getViewModel().getAppointmentDetails().getBookedFromAsDate());
            navigateTo(new SelectEndDateActivity.EntryDataObject(endDate, startDate, getString(R.string.booking_service_duration)));
        }
    }

    /**
     * Resource selection always applies to the first subbooking. Staff uses the staffer list and
     * staff availability; anything else uses the appliance list and appliance availability, when
     * the details carry availability.
     */
    private void handleOpenSelectResourceActivity(ResourceType resourceType) {
        SubbookingDetails subbookingDetails = getViewModel().getAppointmentDetails().getSubbookings().get(0);
        boolean allowReassign = false;
        Integer resourceId;
        ArrayList<Resource> resources;
        Map<Integer, ResourceAvailability> resourceAvailabilityMap = null;
        if (ResourceType.STAFF_MEMBER.equals(resourceType)) {
            resourceId = subbookingDetails.getStafferId();
            resources = this.staffers;
            if (subbookingDetails.getSubbookingAvailability() != null) {
                resourceAvailabilityMap = subbookingDetails.getSubbookingAvailability().getStaffersAvailability();
            }
        } else {
            resourceId = subbookingDetails.getApplianceId();
            resources = this.resources;
            if (subbookingDetails.getSubbookingAvailability() != null) {
                resourceAvailabilityMap = subbookingDetails.getSubbookingAvailability().getAppliancesAvailability();
            }
        }
        // The last argument equals stafferToReassignId == null, because allowReassign is always
        // false here.
        navigateTo(SelectResourceActivity.EntryDataObject.createForAppointment(
            resourceType,
            resourceId,
            resources,
            resourceAvailabilityMap,
            AppointmentUtils.getService(subbookingDetails, serviceCategories),
            AppointmentUtils.getVariant(subbookingDetails, serviceCategories),
            getViewModel().getAppointmentDetails().getBookedFromAsDate(),
            getViewModel().getAppointmentDetails(),
            AppointmentUtils.getCustomerName(this, getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed()),
            stafferToReassignId == null ? true : allowReassign
        ));
    }

    /**
     * Complete means every subbooking has a service mode, a name for NO_VARIANT or an id for
     * VARIANT, a start and an end, and, unless it is a combo, a staffer or appliance. An empty
     * list counts as complete.
     */
    private boolean isAllBookingDataFilled() {
        for (SubbookingDetails subbookingDetails : getViewModel().getAppointmentDetails().getSubbookings()) {
            if (subbookingDetails.getServiceVariantMultiMode() == null) {
                return false;
            }
            if (subbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.NO_VARIANT && StringJavaUtils.isNullOrEmpty(subbookingDetails.getServiceVariantMultiMode().getServiceName())) {
                return false;
            }
            if (subbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.VARIANT && subbookingDetails.getServiceVariantMultiMode().getId() == null) {
                return false;
            }
            if (subbookingDetails.getBookedFromAsDate() == null || subbookingDetails.getBookedTillAsDate() == null) {
                return false;
            }
            if (!subbookingDetails.isCombo() && subbookingDetails.getStafferId() == null && subbookingDetails.getApplianceId() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Repeating means either new repeating info or an existing series.
     */
    private boolean isRepeatingBooking() {
        return getViewModel().getAppointmentDetails().getNewRepeatingInfo() != null || getViewModel().getAppointmentDetails().getRepeatingSeries() != null;
    }

    /**
     * Does nothing without a deposit mode. The params are refreshed before the builder is handed
     * to the deposit screen, which then saves the booking itself.
     */
    private void showCollectDeposit() {
        CollectDepositAmountViewModel.Mode depositMode = getViewModel().getDepositMode();
        if (depositMode == null) {
            return;
        }

        prepareAppointmentParams();
        getViewModel().reportBookingActionEvent("proceed_clicked");
        navigateTo(new CollectDepositAmountViewModel.EntryDataObject(
                depositMode,
                appointmentParamsBuilder,
                getViewModel().getTotal(),
                getViewModel().getCustomerDetailed()
        ));
    }

    /**
     * The 200 ms delay lets the rows settle after notifyAppointmentChanged. The popup is skipped
     * if the deposit row is not bound or shown, and it is keyed by
     * "blik_deposit_walkthrough_shown". Its link opens the terms page.
     */
    private void showBlikWalkthroughIfNeeded() {
        if (!getViewModel().canShowBlikWalkthrough()) {
            return;
        }

        binding.recyclerView.postDelayed(() -> {
            View blikSettingsView = findDepositRequiredView();
            if (blikSettingsView == null || blikSettingsView.getParent() == null || !blikSettingsView.isShown()) {
                return;
            }

            showPopupIfNeeded(
                    "blik_deposit_walkthrough_shown",
                    blikSettingsView,
                    BasePopupView.PopupType.VIOLET_DIMMED,
                    getString(R.string.collect_deposit_blik_security_title),
                    getString(R.string.collect_deposit_blik_security_desc),
                    PopupHelper.PopupLocation.TOP,
                    null,
                    null,
                    s -> navigateTo(WebViewActivity.EntryDataObject.createForTerms(getCacheResolver()))
            );
        }, 200);
    }

    /**
     * Only rows with a bound view holder are found. An off-screen deposit row returns null.
     */
    private View findDepositRequiredView() {
        if (appointmentAdapter == null) {
            return null;
        }

        int itemCount = appointmentAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof AppointmentAdapter.DepositRequiredViewHolder) {
                return ((AppointmentAdapter.DepositRequiredViewHolder) holder).view;
            }
        }
        return null;
    }

    /**
     * Rows are kept as a list of view-type ints rebuilt from the details. Service and combo rows
     * map to subbookings by position, and dragging reorders the builder's subbookings to match.
     */
    private class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

        /**
         * View types. They must be distinct because getItemViewType returns them directly.
         * TYPE_SERVICE, TYPE_COMBO_SERVICE and TYPE_PREPAYMENT_REQUIRED are static because
         * confViews refers to them through the class.
         */
        private final int TYPE_CUSTOMER = 0;
        private static final int TYPE_SERVICE = 1;
        private static final int TYPE_COMBO_SERVICE = 10;
        private final int TYPE_ADD_ONS = 2;
        private final int TYPE_START_AND_END_DATE = 3;
        private final int TYPE_ADD_MULTIBOOKING_OR_REPEATING = 4;
        private final int TYPE_RESOURCES = 5;
        private final int TYPE_REPEATING = 6;
        private final int TYPE_DISCOUNT = 7;
        private final int TYPE_NOTES_AND_QUESTIONS = 8;
        private final int TYPE_TRAVELING = 9;
        private static final int TYPE_PREPAYMENT_REQUIRED = 11;

        private final ArrayList<Integer> viewTypes = new ArrayList<>();

        /**
         * Subbooking indexes of a drag in progress, equal to adapter positions minus 2. With
         * several subbookings, the customer row and the date row come first.
         */
        private Integer dragFromPosition;
        private Integer dragToPosition;

        /**
         * Layout: the customer row first. Without details or subbookings, placeholder service,
         * date and resource rows. A single combo gives date then combo. A single service gives
         * service, optional add-ons, date and resources. Several give date and then one row per
         * subbooking.
         */
        private void notifyAppointmentChanged() {
            viewTypes.clear();
            viewTypes.add(TYPE_CUSTOMER);
            if (getViewModel().getAppointmentDetails() == null || getViewModel().getAppointmentDetails().getSubbookings() == null || getViewModel().getAppointmentDetails().getSubbookings().size() == 0) {
                viewTypes.add(TYPE_SERVICE);
                viewTypes.add(TYPE_START_AND_END_DATE);
                viewTypes.add(TYPE_RESOURCES);
            } else {
                if (getViewModel().getAppointmentDetails().getSubbookings().size() == 1) {
                    if (getViewModel().getAppointmentDetails().getSubbookings().get(0).isCombo()) {
                        viewTypes.add(TYPE_START_AND_END_DATE);
                        viewTypes.add(TYPE_COMBO_SERVICE);
                    } else {
                        viewTypes.add(TYPE_SERVICE);
                        // The add-ons row shows when the business has add-ons and a service is
                        // chosen, or when the booking already has add-ons.
                        if ((businessDetails != null && businessDetails.getHasAddons() && getViewModel().getAppointmentDetails().hasAnyServiceSelected()) || getViewModel().getAppointmentDetails().hasAddons()) {
                            viewTypes.add(TYPE_ADD_ONS);
                        }
                        viewTypes.add(TYPE_START_AND_END_DATE);
                        viewTypes.add(TYPE_RESOURCES);
                    }
                } else {
                    viewTypes.add(TYPE_START_AND_END_DATE);
                    for (SubbookingDetails subbookingDetails : getViewModel().getAppointmentDetails().getSubbookings()) {
                        if (subbookingDetails.isCombo()) {
                            viewTypes.add(TYPE_COMBO_SERVICE);
                        } else {
                            viewTypes.add(TYPE_SERVICE);
                        }
                    }
                }
                // Extra rows appear only once a service is chosen: discount if positive,
                // traveling, repeat or add-more, deposit if available, and always notes.
                if (getViewModel().getAppointmentDetails().hasAnyServiceSelected()) {
                    if (DoubleUtils.isMoreThanZero(getViewModel().getAppointmentDetails().getTotalDiscountAmount())) {
                        viewTypes.add(TYPE_DISCOUNT);
                    }
                    // A traveling-only business always gets the traveling row. Otherwise one row
                    // is added if any subbooking uses a traveling service.
                    if ((businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly())) {
                        viewTypes.add(TYPE_TRAVELING);
                    } else {
                        for (SubbookingDetails subbookingDetails : getViewModel().getAppointmentDetails().getSubbookings()) {
                            if (subbookingDetails.getBookingService() != null && subbookingDetails.getBookingService().isTravelingService()) {
                                viewTypes.add(TYPE_TRAVELING);
                                break;
                            }
                        }
                    }
                    if (isRepeatingBooking()) {
                        viewTypes.add(TYPE_REPEATING);
                    } else {
                        viewTypes.add(TYPE_ADD_MULTIBOOKING_OR_REPEATING);
                    }
                    if (getViewModel().getDepositAvailable()) {
                        viewTypes.add(TYPE_PREPAYMENT_REQUIRED);
                    }
                    viewTypes.add(TYPE_NOTES_AND_QUESTIONS);
                }
            }
            Log.d(TAG, "notifyAppointmentChanged " + viewTypes.size());
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_CUSTOMER) {
                CustomerSelectorView view = new CustomerSelectorView(AppointmentEditActivity.this);
                view.setListener(new CustomerSelectorView.Listener() {
                    @Override
                    public void onSelectClicked() {
                        if (getViewModel().getAppointmentDetails() != null) {
                            handleOpenSelectCustomerActivity();
                        } else {
                            selectCustomerAfterAppointmentLoaded = true;
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onClearClicked() {
                        // Clearing the customer turns the booking into a walk-in and runs a dry
                        // run without a progress dialog.
                        getViewModel().updateCustomerMultiMode(CustomerMultiMode.createForWalkIn());
                        requestDryRunAppointment(false);
                    }

                    @Override
                    public void onCustomerClicked(int customerId) {
                        navigateTo(new CustomerDetailsActivity.EntryDataObject(customerId, AnalyticsConstants.CustomerDetailsEntrySource.APPOINTMENT_EDIT_ADD));
                    }
                });
                return new CustomerViewHolder(view);
            } else if (viewType == TYPE_SERVICE) {
                AppointmentServiceEditView view = new AppointmentServiceEditView(AppointmentEditActivity.this);
                view.setListener(new AppointmentServiceEditView.Listener() {
                    @Override
                    public void onSelectClicked(SubbookingDetails subbookingDetails) {
                        if (getViewModel().getAppointmentDetails() != null) {
                            handleOpenSelectServiceActivity(subbookingDetails);
                        } else {
                            selectServiceAfterAppointmentLoaded = true;
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onRemoveClicked(int currentSubbookingPosition) {
                        if (appointmentParamsBuilder.getSubbookings().size() < 2) {
                            return;
                        }

                        Calendar firstSubbookingStart = CalendarUtils.getCalendarInstance();
                        firstSubbookingStart.setTime(getViewModel().getAppointmentDetails().getSubbookings().get(0).getBookedFromAsDate());
                        appointmentParamsBuilder.getSubbookings().remove(currentSubbookingPosition);
                        getViewModel().getAppointmentDetails().getSubbookings().remove(currentSubbookingPosition);
                        // Later subbookings lose their times so they can be placed again.
                        // NO_VARIANT ones first keep their length as a duration, taken from the
                        // current times or null.
                        for (int i = currentSubbookingPosition; i < appointmentParamsBuilder.getSubbookings().size(); i++) {
                            SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(i));
                            if (subbookingParamsBuilder.getServiceVariantMultiMode() != null && ServiceVariantMode.NO_VARIANT.equals(subbookingParamsBuilder.getServiceVariantMultiMode().getMode())) {
                                Integer duration = subbookingParamsBuilder.getBookedFromAsDate() != null && subbookingParamsBuilder.getBookedTillAsDate() != null ? EventTimeUtils.getDurationInMinutes(subbookingParamsBuilder.getBookedFromAsDate(), subbookingParamsBuilder.getBookedTillAsDate()) : null;
                                subbookingParamsBuilder.duration(duration);
                            }
                            subbookingParamsBuilder
                                    .bookedFrom(null)
                                    .bookedTill(null);
                            AppointmentUtils.clearChildrenTimesAfterEditedPosition(appointmentParamsBuilder, i, -1);
                            appointmentParamsBuilder.setSubbooking(i, subbookingParamsBuilder.build());
                        }

                        // Removing the first subbooking gives the new first one the old first
                        // start. Example: removing A from [A 10:00-10:30, B 10:30-11:00] moves B
                        // to 10:00.
                        if (currentSubbookingPosition == 0) {
                            SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(0));
                            subbookingParamsBuilder
                                    .bookedFrom(firstSubbookingStart.getTime())
                                    .bookedTill(null);

                            appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                        }
                        requestDryRunAppointment();
                    }
                });
                return new ServiceViewHolder(view);
            } else if (viewType == TYPE_COMBO_SERVICE) {
                AppointmentComboServiceEditView view = new AppointmentComboServiceEditView(AppointmentEditActivity.this);
                return new ComboServiceViewHolder(view);
            } else if (viewType == TYPE_ADD_ONS) {
                final AppointmentAddOnsEditView view = new AppointmentAddOnsEditView(AppointmentEditActivity.this);
                view.setOnClickListener((v) -> {
                    final SubbookingDetails subbookingToEdit = getViewModel().getAppointmentDetails().getSubbookings().get(0);
                    final List<AppointmentAddOn> addOns = subbookingToEdit.getAddOns();
                    final Integer serviceId = subbookingToEdit.getBookingService() != null ? subbookingToEdit.getBookingService().getId() : null;
                    if (addOns == null || addOns.isEmpty()) {
                        navigateTo(new AddOnsListViewModel.EntryDataObject(AddOnsListViewModel.State.SELECT_FIRST_FOR_APPOINTMENT, serviceId));
                    } else {
                        navigateTo(new AppointmentAddOnsViewModel.EntryDataObject(addOns, serviceId));
                    }
                });

                return new AddOnsViewHolder(view);
            } else if (viewType == TYPE_START_AND_END_DATE) {
                AppointmentStartAndEndDateView view = new AppointmentStartAndEndDateView(AppointmentEditActivity.this);
                view.setListener(new AppointmentStartAndEndDateView.Listener() {
                    @Override
                    public void onStartClicked(int position) {
                        if (getViewModel().getAppointmentDetails() != null) {
                            handleOpenStartTimeActivity();
                        } else {
                            selectStartAfterAppointmentLoaded = true;
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onEndClicked(int position) {
                        if (getViewModel().getAppointmentDetails() != null) {
                            handleOpenEndTimeActivity();
                        } else {
                            selectEndAfterAppointmentLoaded = true;
                            showProgressDialog();
                        }
                    }
                });
                return new StartAndEndDateViewHolder(view);
            } else if (viewType == TYPE_ADD_MULTIBOOKING_OR_REPEATING) {
                return new AddMultibookingOrRepeatingViewHolder(new AppointmentAddMultibookingOrRepeatingView(AppointmentEditActivity.this));
            } else if (viewType == TYPE_RESOURCES) {
                AppointmentResourcesView view = new AppointmentResourcesView(AppointmentEditActivity.this);
                view.setListener(new AppointmentResourcesView.Listener() {
                    @Override
                    public void onStafferClicked(int position) {
                        if (getViewModel().getAppointmentDetails() != null) {
                            handleOpenSelectResourceActivity(ResourceType.STAFF_MEMBER);
                        } else {
                            selectStafferAfterAppointmentLoaded = true;
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onApplianceClicked(int position) {
                        if (getViewModel().getAppointmentDetails() != null) {
                            handleOpenSelectResourceActivity(ResourceType.RESOURCE);
                        } else {
                            selectApplianceAfterAppointmentLoaded = true;
                            showProgressDialog();
                        }
                    }

                    // Moves the first subbooking to the first free time from its resource
                    // availability, keeping its length in minutes, and sends a dry run. Nothing
                    // happens without a free time.
                    @Override
                    public void onFirstAvailableTimeClicked(int position) {
                        SubbookingDetails subbookingDetails = getViewModel().getAppointmentDetails().getSubbookings().get(0);
                        ResourceAvailability resourceAvailability = AppointmentUtils.getResourceAvailability(subbookingDetails, true);
                        if (resourceAvailability != null && resourceAvailability.getFreeFromAsDate() != null) {
                            SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(subbookingDetails);
                            int duration = (int) DateUtils.minutesBetween(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate());
                            subbookingParamsBuilder
                                    .bookedFrom(resourceAvailability.getFreeFromAsDate())
                                    .bookedTill(null)
                                    .duration(duration);
                            appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                            requestDryRunAppointment();
                        }
                    }

                    // Flips the first subbooking's requested-by-client flag and sends a dry run.
                    @Override
                    public void onStafferRequestedByClientClicked(int position) {
                        SubbookingDetails subbookingDetails = getViewModel().getAppointmentDetails().getSubbookings().get(0);
                        SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(subbookingDetails);
                        subbookingParamsBuilder.isStafferRequestedByClient(!subbookingDetails.isStafferRequestedByClient());
                        appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                        requestDryRunAppointment();
                    }

                    @Override
                    public void onStafferRequestedByClientHintClicked() {
                        navigateTo(new HintDialogViewModel.EntryDataObject(getString(R.string.staffer_selected_manually_by_client), getString(R.string.staffer_selected_manually_by_client_hint)));
                    }
                });
                return new ResourcesViewHolder(view);
            } else if (viewType == TYPE_REPEATING) {
                AppointmentRepeatingView view = new AppointmentRepeatingView(AppointmentEditActivity.this);
                // Group bookings reopen the group screen with the current params. Other repeats
                // open the legacy settings screen, where the ending type is reset unless the
                // appointment already belongs to a series.
                view.setListener(() -> {
                    if (RepeatingInterval.GROUP.equals(getViewModel().getAppointmentDetails().getNewRepeatingInfo().getInterval())) {
                        navigateTo(AppointmentGroupBookingViewModel.EntryDataObject.createForNewAppointment(appointmentParamsBuilder, mAppointmentRepeatingInfoParams));
                    } else {
                        SubbookingDetails subbookingDetails = getViewModel().getAppointmentDetails().getSubbookings().get(0);
                        int duration = (int) DateUtils.minutesBetween(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate());
                        Calendar startDateTime = CalendarUtils.getCalendarInstance();
                        startDateTime.setTime(subbookingDetails.getBookedFromAsDate());
                        boolean resetEndingType = getViewModel().getOriginalAppointmentDetails() == null || getViewModel().getOriginalAppointmentDetails().getRepeatingSeries() == null;
                        NavigationUtilsOld.AppointmentRepeatingSettings.startActivity(AppointmentEditActivity.this, null, getViewModel().getOriginalAppointmentDetails(), appointmentParamsBuilder, mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mRepeatingNumberAfter, mRepeatingBookingDatesList, duration, startDateTime, resetEndingType);
                    }
                });
                return new RepeatingViewHolder(view);
            } else if (viewType == TYPE_DISCOUNT) {
                AppointmentDiscountView view = new AppointmentDiscountView(AppointmentEditActivity.this);
                view.setOnClickListener((v) -> {
                    navigateTo(new AppointmentDiscountDetailsViewModel.EntryDataObject(getViewModel().getAppointmentDetails().getSubbookings()));
                });
                return new DiscountViewHolder(view);
            } else if (viewType == TYPE_NOTES_AND_QUESTIONS) {
                // Inflated with a null parent, so full-width layout params are set explicitly.
                TextView view = (TextView) LayoutInflater.from(AppointmentEditActivity.this).inflate(R.layout.view_option, null);
                view.setText(R.string.booking_notes_and_questions);
                ContextUtils.setBackgroundResource(view, R.drawable.top_and_bottom_line_background_with_margins);
                view.setOnClickListener((v) -> {
                    navigateTo(new AppointmentNotesAndQuestionsViewModel.EntryDataObject(
                            getViewModel().getAppointmentDetails(),
                            getString(R.string.ok)
                    ));
                });
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

                return new NotesAndQuestionsViewHolder(view);
            } else if (viewType == TYPE_PREPAYMENT_REQUIRED) {
                DepositRequiredView view = new DepositRequiredView(AppointmentEditActivity.this);
                // The deposit view is assigned here on creation and again in onBindViewHolder.
                view.assign(getViewModel().getDepositRequiredParams());

                return new DepositRequiredViewHolder(view);
            } else {
                final AppointmentTravelingView view = new AppointmentTravelingView(AppointmentEditActivity.this);
                view.setListener(new AppointmentTravelingView.Listener() {

                    // Opens the address screen with the booking's traveling location as both
                    // values, or null when there is no traveling.
                    @Override
                    public void onAddressClicked() {
                        Location location = getViewModel().getAppointmentDetails().getTraveling() != null ? getViewModel().getAppointmentDetails().getTraveling().translateToLocation() : null;
                        navigateTo(new AddressActivity.EntryDataObject(location, location, false, false, AddressActivity.State.TRAVELING_APPOINTMENT));
                    }

                    @Override
                    public void onFeeClicked() {
                        NavigationUtilsOld.TravelingFeeInput.startActivity(AppointmentEditActivity.this, getViewModel().getAppointmentDetails(), getViewModel().getCustomerDetailed(), false);
                    }

                    @Override
                    public void onDirectionsClicked() {
                    }
                });
                return new TravelingServiceViewHolder(view);
            }
        }

        /**
         * Fills each row from the current details, using the builder only for dates before details
         * exist.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
            if (vh instanceof CustomerViewHolder) {
                CustomerSelectorView view = ((CustomerViewHolder) vh).view;
                // The customer is editable unless the original has a locked payment row or deposit
                // info, or the booking comes from a promo. Without a customer object, a promo
                // original shows a deleted user, a walk-in or empty mode shows the selector, and
                // manual mode shows the typed name.
                if (getViewModel().getCustomerDetailed() != null) {
                    boolean canBeEdited = true;
                    if (getViewModel().getOriginalAppointmentDetails() != null && getViewModel().getOriginalAppointmentDetails().getPaymentInfo() != null) {
                        if (getViewModel().getOriginalAppointmentDetails().getPaymentInfo().getTransactionInfo() != null) {
                            if (PosPaymentRowsUtils.hasLockedPaymentRow(getViewModel().getOriginalAppointmentDetails().getPaymentInfo().getTransactionInfo().getPaymentRows())) {
                                canBeEdited = false;
                            }
                        }
                        if (getViewModel().getOriginalAppointmentDetails().getPaymentInfo().getDepositInfo() != null) {
                            canBeEdited = false;
                        }
                    }

                    if (getViewModel().getAppointmentDetails() != null && getViewModel().getAppointmentDetails().isFromPromo()) {
                        canBeEdited = false;
                    }

                    view.assignCustomer(getViewModel().getCustomerDetailed(), canBeEdited, true, true, getUtilsResolver());
                } else if (getViewModel().getOriginalAppointmentDetails() != null && getViewModel().getOriginalAppointmentDetails().isFromPromo()) {
                    view.assignDeletedUser();
                } else if (getViewModel().getAppointmentDetails() == null) {
                    view.confSelect();
                } else if (getViewModel().getAppointmentDetails().getCustomerMultiMode() == null || CustomerMultiModeType.WALK_IN.equals(getViewModel().getAppointmentDetails().getCustomerMultiMode().getMode())) {
                    view.confSelect();
                } else if (CustomerMultiModeType.MANUAL.equals(getViewModel().getAppointmentDetails().getCustomerMultiMode().getMode())) {
                    view.assignCustomer(getViewModel().getAppointmentDetails().getCustomerMultiMode());
                }
            } else if (vh instanceof ServiceViewHolder) {
                // Maps the adapter position to a subbooking index using the first positions of
                // service and combo rows.
                int subbookingPosition = AppointmentUtils.getSubbookingPositionByAdapterPosition(position, viewTypes.indexOf(TYPE_SERVICE), viewTypes.indexOf(TYPE_COMBO_SERVICE));
                boolean isMoreThanOneSubbooking = getViewModel().getAppointmentDetails() != null && getViewModel().getAppointmentDetails().getSubbookings().size() > 1;
                SubbookingDetails subbookingDetails = null;
                if (getViewModel().getAppointmentDetails() != null) {
                    subbookingDetails = getViewModel().getAppointmentDetails().getSubbookings().get(subbookingPosition);
                }
                // Per-service staffer and appliance needs show only with several subbookings; a
                // single one uses the resources row instead.
                boolean serviceNeedStaffer = !hasOnlyOneStaffer && isMoreThanOneSubbooking && AppointmentUtils.serviceNeedStaffer(subbookingDetails, serviceCategories);
                boolean serviceNeedAppliance = !hasNoAppliances && isMoreThanOneSubbooking && AppointmentUtils.serviceNeedAppliance(subbookingDetails, serviceCategories, resources);
                ((ServiceViewHolder) vh).view.assignSubbookingFromBookingEdit(
                    subbookingDetails,
                    subbookingPosition,
                    isMoreThanOneSubbooking,
                    serviceNeedStaffer,
                    serviceNeedAppliance,
                    isMoreThanOneSubbooking,
                    isMoreThanOneSubbooking,
                    isMoreThanOneSubbooking,
                    getResourcesResolver()
                );
            } else if (vh instanceof ComboServiceViewHolder) {
                int subbookingPosition = AppointmentUtils.getSubbookingPositionByAdapterPosition(position, viewTypes.indexOf(TYPE_SERVICE), viewTypes.indexOf(TYPE_COMBO_SERVICE));
                SubbookingDetails subbookingDetails = getViewModel().getAppointmentDetails() != null
                        ? getViewModel().getAppointmentDetails().getSubbookings().get(subbookingPosition) : null;

                final ComboServiceViewHolder comboServiceVH = (ComboServiceViewHolder) vh;
                comboServiceVH.view.assign(subbookingDetails, !hasOnlyOneStaffer, !hasNoAppliances, getResourcesResolver());
                // The edit listener opens service details for this combo. It returns null because
                // the listener has a value return type.
                comboServiceVH.view.setEditListener(() -> {
                    Integer appointmentUid = null;
                    if (getViewModel().getOriginalAppointmentDetails() != null) {
                        appointmentUid = getViewModel().getOriginalAppointmentDetails().getAppointmentUid();
                    }
                    navigateTo(AppointmentServiceDetailsViewModel.EntryDataObject.createForEditService(
                            appointmentUid,
                            subbookingPosition,
                            getViewModel().getAppointmentDetails(),
                            appointmentParamsBuilder,
                            subbookingDetails,
                            staffers,
                            resources,
                            AppointmentUtils.getCustomerName(
                                    AppointmentEditActivity.this,
                                    getViewModel().getAppointmentDetails(),
                                    getViewModel().getCustomerDetailed()
                            ),
                            stafferToReassignId == null
                    ));

                    return null;
                });
            } else if (vh instanceof StartAndEndDateViewHolder) {
                // Before the first dry run the details are null, so the dates come from the
                // builder's first subbooking, such as the tapped calendar slot.
                Date startDate = getViewModel().getAppointmentDetails() != null ? getViewModel().getAppointmentDetails().getBookedFromAsDate() : appointmentParamsBuilder.getSubbookings() != null && appointmentParamsBuilder.getSubbookings().size() > 0 ? appointmentParamsBuilder.getSubbooking(0).getBookedFromAsDate() : null;
                Date endDate = null;
                if (getViewModel().getAppointmentDetails() != null) {
                    endDate = getViewModel().getAppointmentDetails().getBookedTillAsDate();
                } else if (appointmentParamsBuilder.getSubbookings() != null && appointmentParamsBuilder.getSubbookings().size() > 0) {
                    endDate = appointmentParamsBuilder.getSubbooking(0).getBookedTillAsDate();
                }
                boolean hasMoreSubbookings = getViewModel().getAppointmentDetails() != null && getViewModel().getAppointmentDetails().getSubbookings().size() > 1;
                ((StartAndEndDateViewHolder) vh).view.assign(startDate, endDate, false, hasMoreSubbookings || AppointmentDetails.hasAnyComboService(getViewModel().getAppointmentDetails()));
            } else if (vh instanceof AddMultibookingOrRepeatingViewHolder) {
                ((AddMultibookingOrRepeatingViewHolder) vh).view.assign(
                        getViewModel().getAppointmentDetails(),
                        getCacheResolver(),
                        () -> {
                            handleOpenAddServiceActivity(null);
                        },
                        () -> {
                            int duration = (int) DateUtils.minutesBetween(getViewModel().getAppointmentDetails().getSubbookings().get(0).getBookedFromAsDate(), getViewModel().getAppointmentDetails().getSubbookings().get(0).getBookedTillAsDate());
                            Calendar startDateTime = CalendarUtils.getCalendarInstance();
                            startDateTime.setTime(getViewModel().getAppointmentDetails().getSubbookings().get(0).getBookedFromAsDate());
                            boolean resetEndingType = getViewModel().getOriginalAppointmentDetails() == null || getViewModel().getOriginalAppointmentDetails().getRepeatingSeries() == null;
                            NavigationUtilsOld.AppointmentRepeatingSettings.startActivity(AppointmentEditActivity.this, null, null, appointmentParamsBuilder, mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mRepeatingNumberAfter, mRepeatingBookingDatesList, duration, startDateTime, resetEndingType);
                        },
                        () -> {
                            navigateTo(AppointmentGroupBookingViewModel.EntryDataObject.createForNewAppointment(appointmentParamsBuilder, null));
                        }
                );
            } else if (vh instanceof ResourcesViewHolder) {
                SubbookingDetails subbookingDetails = null;
                if (getViewModel().getAppointmentDetails() != null) {
                    subbookingDetails = getViewModel().getAppointmentDetails().getSubbookings().get(0);
                }
                if (subbookingDetails != null) {
                    // The resources row is filled only once details exist, and it is told when the
                    // booking is a group booking.
                    boolean isGroupBooking = getViewModel().getAppointmentDetails().getNewRepeatingInfo() != null && RepeatingInterval.GROUP == getViewModel().getAppointmentDetails().getNewRepeatingInfo().getInterval();
                    ((ResourcesViewHolder) vh).view.assign(AppointmentResourcesView.Params.createForSubbookingDetails(TYPE_RESOURCES, subbookingDetails, serviceCategories, resources, isGroupBooking, getResourcesResolver(), getCacheResolver(), getUtilsResolver()));
                }
            } else if (vh instanceof RepeatingViewHolder) {
                // New repeating info takes priority over an existing series. The row can be edited
                // only for appointments not already in a series.
                AppointmentRepeatingInfo appointmentRepeatingInfo = getViewModel().getAppointmentDetails().getNewRepeatingInfo();
                if (appointmentRepeatingInfo == null) {
                    appointmentRepeatingInfo = getViewModel().getAppointmentDetails().getRepeatingSeries();
                }
                boolean editable = getViewModel().getOriginalAppointmentDetails() == null || getViewModel().getOriginalAppointmentDetails().getRepeatingSeries() == null;
                ((RepeatingViewHolder) vh).view.assign(appointmentRepeatingInfo, editable, getResourcesResolver(), getLocalizationHelperResolver());
            } else if (vh instanceof DiscountViewHolder) {
                ((DiscountViewHolder) vh).view.assign(getViewModel().getAppointmentDetails().getTotalDiscountAmount(), false);
            } else if (vh instanceof NotesAndQuestionsViewHolder) {
                // The notes row shows the count of saved notes and answers in brackets when it is
                // above zero.
                int savedQuestionsAndNotesCount = getViewModel().getAppointmentDetails().getNotesAndAnswersCount();
                String text = getString(R.string.booking_notes_and_questions);
                ((NotesAndQuestionsViewHolder) vh).view.setText(savedQuestionsAndNotesCount > 0 ? (text + " (" + savedQuestionsAndNotesCount + ")") : text);
            } else if (vh instanceof TravelingServiceViewHolder) {
                ((TravelingServiceViewHolder) vh).view.assign(getViewModel().getAppointmentDetails(), true, true);
            } else if (vh instanceof AddOnsViewHolder) {
                ((AddOnsViewHolder) vh).view.assign(getViewModel().getAppointmentDetails().getSubbookings().get(0).getAddOns());
            } else if (vh instanceof DepositRequiredViewHolder) {
                ((DepositRequiredViewHolder) vh).view.assign(getViewModel().getDepositRequiredParams());
            }
        }

        @Override
        public int getItemCount() {
            return viewTypes.size();
        }

        /**
         * Called for each step of a drag. The first from position is kept for the whole drag and
         * the target is updated each time. Only the row types swap here; the builder changes when
         * the drag ends.
         */
        @Override
        public void onItemMove(RecyclerView.ViewHolder vh, int from, int to) {
            if (from == to) {
                return;
            }

            if (dragFromPosition == null) {
                dragFromPosition = from;
                dragFromPosition = dragFromPosition - 2;
            }

            dragToPosition = to;
            dragToPosition = dragToPosition - 2;

            Collections.swap(viewTypes, from, to);
            notifyItemMoved(from, to);
        }


        @Override
        public void onItemMoveStart(RecyclerView.ViewHolder vh) {

        }


        /**
         * Applies a finished drag to the builder. An unfinished or zero-distance drag only resets
         * the positions.
         */
        @Override
        public void onItemMoveEnd() {
            if (dragFromPosition == null || dragToPosition == null || dragFromPosition.equals(dragToPosition)) {
                dragFromPosition = null;
                dragToPosition = null;
                return;
            }

            Calendar firstSubbookingStart = CalendarUtils.getCalendarInstance();
            firstSubbookingStart.setTime(getViewModel().getAppointmentDetails().getSubbookings().get(0).getBookedFromAsDate());
            // Adjacent swaps carry the dragged subbooking to its target and shift the ones
            // between. Example: from 0 to 2 turns [A, B, C] into [B, C, A].
            if (dragFromPosition < dragToPosition) {
                for (int i = dragFromPosition; i < dragToPosition; i++) {
                    Collections.swap(appointmentParamsBuilder.getSubbookings(), i, i + 1);
                }
            } else {
                for (int i = dragFromPosition; i > dragToPosition; i--) {
                    Collections.swap(appointmentParamsBuilder.getSubbookings(), i, i - 1);
                }
            }

            // From the first touched index on, subbookings keep only their length so the dry run
            // places them again in the new order.
            int startEditingFromPosition = Math.min(dragFromPosition, dragToPosition);

            for (int i = startEditingFromPosition; i < appointmentParamsBuilder.getSubbookings().size(); i++) {
                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(i));

                Integer duration = subbookingParamsBuilder.getBookedFromAsDate() != null && subbookingParamsBuilder.getBookedTillAsDate() != null ? EventTimeUtils.getDurationInMinutes(subbookingParamsBuilder.getBookedFromAsDate(), subbookingParamsBuilder.getBookedTillAsDate()) : null;
                subbookingParamsBuilder
                        .bookedFrom(null)
                        .bookedTill(null)
                        .duration(duration);
                AppointmentUtils.clearChildrenTimesAfterEditedPosition(appointmentParamsBuilder, i, -1);
                appointmentParamsBuilder.setSubbooking(i, subbookingParamsBuilder.build());
            }

            // When the first position is involved, the new first subbooking takes the old first
            // start, so the appointment keeps its start time.
            if (dragFromPosition == 0 || dragToPosition == 0) {
                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(0));
                subbookingParamsBuilder
                        .bookedFrom(firstSubbookingStart.getTime());

                appointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
            }

            // preserveOrder is sent from now on, and the positions are reset for the next drag.
            appointmentDragged = true;
            dragFromPosition = null;
            dragToPosition = null;
            requestDryRunAppointment();
        }

        @Override
        public void onItemSwipedLeft(RecyclerView.ViewHolder vh, int position) {

        }


        @Override
        public void onItemSwipedRight(RecyclerView.ViewHolder vh, int position) {

        }

        @Override
        public void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        }

        /**
         * Each holder only keeps its typed view so onBindViewHolder can fill it.
         */
        private class CustomerViewHolder extends RecyclerView.ViewHolder {

            private final CustomerSelectorView view;

            private CustomerViewHolder(CustomerSelectorView view) {
                super(view);

                this.view = view;
            }
        }

        private class ServiceViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentServiceEditView view;

            private ServiceViewHolder(AppointmentServiceEditView view) {
                super(view);

                this.view = view;
            }
        }

        private class ComboServiceViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentComboServiceEditView view;

            private ComboServiceViewHolder(AppointmentComboServiceEditView view) {
                super(view);

                this.view = view;
            }
        }

        private class AddOnsViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentAddOnsEditView view;

            private AddOnsViewHolder(AppointmentAddOnsEditView view) {
                super(view);

                this.view = view;
            }
        }

        private class StartAndEndDateViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentStartAndEndDateView view;

            private StartAndEndDateViewHolder(AppointmentStartAndEndDateView view) {
                super(view);

                this.view = view;
            }
        }

        private class AddMultibookingOrRepeatingViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentAddMultibookingOrRepeatingView view;

            private AddMultibookingOrRepeatingViewHolder(AppointmentAddMultibookingOrRepeatingView view) {
                super(view);

                this.view = view;
            }
        }

        private class ResourcesViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentResourcesView view;

            private ResourcesViewHolder(AppointmentResourcesView view) {
                super(view);

                this.view = view;
            }
        }

        private class RepeatingViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentRepeatingView view;

            private RepeatingViewHolder(AppointmentRepeatingView view) {
                super(view);

                this.view = view;
            }
        }

        private class DiscountViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentDiscountView view;

            private DiscountViewHolder(AppointmentDiscountView view) {
                super(view);

                this.view = view;
            }
        }

        private class NotesAndQuestionsViewHolder extends RecyclerView.ViewHolder {

            private final TextView view;

            private NotesAndQuestionsViewHolder(TextView view) {
                super(view);

                this.view = view;
            }
        }

        private class TravelingServiceViewHolder extends RecyclerView.ViewHolder {

            private final AppointmentTravelingView view;

            private TravelingServiceViewHolder(AppointmentTravelingView view) {
                super(view);

                this.view = view;
            }
        }

        private class DepositRequiredViewHolder extends RecyclerView.ViewHolder {
            private final DepositRequiredView view;

            private DepositRequiredViewHolder(DepositRequiredView view) {
                super(view);

                this.view = view;
            }
        }
    }

    /**
     * Reload result. Original and current details are both set from the response, and the builder
     * and customers are rebuilt. Errors only show a toast.
     */
    private final RequestResultListener onAppointmentDetailsRequestResult = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(AppointmentEditActivity.this, response);
            } else {
                AppointmentResponse appointmentResponse = (AppointmentResponse) response;

                getViewModel().setOriginalAppointmentDetails(appointmentResponse.getAppointmentDetails());
                getViewModel().setAppointmentDetails(appointmentResponse.getAppointmentDetails());
                appointmentParamsBuilder = new AppointmentParams.Builder(getViewModel().getAppointmentDetails());
                getViewModel().setCustomerDetailed(appointmentResponse.getCustomer());
                getViewModel().setOriginalCustomerDetailed(appointmentResponse.getCustomer());

                // The series settings are copied for the legacy repeating screen, using the
                // ending-on date and falling back to the repeat-till date.
                if (getViewModel().getOriginalAppointmentDetails().getRepeatingSeries() != null) {
                    mRepeatingInterval = getViewModel().getOriginalAppointmentDetails().getRepeatingSeries().getInterval();
                    mRepeatingEndType = getViewModel().getOriginalAppointmentDetails().getRepeatingSeries().getEndType();
                    if (getViewModel().getOriginalAppointmentDetails().getRepeatingSeries().getEndingOnAsDate() != null) {
                        mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                        mRepeatingEndDate.setTime(getViewModel().getOriginalAppointmentDetails().getRepeatingSeries().getEndingOnAsDate());
                    } else if (getViewModel().getOriginalAppointmentDetails().getRepeatingSeries().getRepeatTillAsDate() != null) {
                        mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                        mRepeatingEndDate.setTime(getViewModel().getOriginalAppointmentDetails().getRepeatingSeries().getRepeatTillAsDate());
                    }
                    mRepeatingNumberAfter = getViewModel().getOriginalAppointmentDetails().getRepeatingSeries().getRepeatNumber();
                }

                appointmentAdapter.notifyAppointmentChanged();
                confDraggable();

                // Only answered questions are kept for sending back.
                if (getViewModel().getAppointmentDetails() != null && getViewModel().getAppointmentDetails().getQuestions() != null) {
                    mServiceQuestions = new ArrayList<>();
                    for (ServiceQuestion question : getViewModel().getAppointmentDetails().getQuestions()) {
                        if (!StringJavaUtils.isNullOrEmpty(question.getAnswer())){
                            mServiceQuestions.add(question);
                        }
                    }
                }
            }
        }
    });

    /**
     * Adds the original appointment to the device calendar through an insert intent. Nothing
     * happens without original subbookings.
     */
    private final View.OnClickListener mOnAddToCallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getViewModel().getOriginalAppointmentDetails() != null && getViewModel().getOriginalAppointmentDetails().getSubbookings() != null && getViewModel().getOriginalAppointmentDetails().getSubbookings().size() != 0) {
                // The title is the customer name, a dash, and the first service's name. Walk-in
                // text is the default; card mode uses the merged full name and manual mode the
                // typed name.
                String name = getString(R.string.booking_customer_walk_in);
                if (getViewModel().getOriginalAppointmentDetails().getCustomerMultiMode() != null) {
                    if (CustomerMultiModeType.CUSTOMER_CARD.equals(getViewModel().getOriginalAppointmentDetails().getCustomerMultiMode().getMode())) {
                        name = getViewModel().getOriginalCustomerDetailed().getCustomerMergedData().getFullName();
                    } else if (CustomerMultiModeType.MANUAL.equals(getViewModel().getOriginalAppointmentDetails().getCustomerMultiMode().getMode())) {
                        name = getViewModel().getOriginalAppointmentDetails().getCustomerMultiMode().getName();
                    }
                }

                String title = StringUtils.format2Values(name, getViewModel().getOriginalAppointmentDetails().getSubbookings().get(0).getBookingService().getName(), StringUtils.Format2Values.DASH_WITH_SPACES);
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, getViewModel().getOriginalAppointmentDetails().getBookedFromAsDate().getTime())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (getViewModel().getOriginalAppointmentDetails().getBookedTillAsDate().getTime()))
                        .putExtra(CalendarContract.Events.TITLE, title);
                // Any exception from startActivity is ignored, such as when no app handles the
                // calendar insert intent.
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                }
            }
        }
    };
}
