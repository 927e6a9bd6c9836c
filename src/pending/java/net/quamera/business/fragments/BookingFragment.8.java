package net.quamera.business.fragments;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Html;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.DiscountedService;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceQuestion;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentType;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.BookingServiceHeaderView;
import net.quamera.business.views.BookingServiceView;
import net.quamera.business.views.BookingTotalAndNotesView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PaymentItemView;
import net.quamera.business.views.menus.MenuView;

/**
 * Screen for adding, viewing and editing one appointment, with mState choosing which of these
 * applies. It keeps two copies of the data: mAppointmentDetails, which the rows are bound from,
 * and mAppointmentParamsBuilder, which holds the edits to send. Several handlers rebuild the
 * builder from the details, so the two must be kept in step.
 */
public class BookingFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

    private static final String TAG = BookingFragment.class.getSimpleName();

    /**
     * Selects whether rows are bound as editable and which extras (payments, add-service options,
     * drag hint) are shown.
     */
    public static enum State {
        ADDING_BOOKING,
        VIEW_BOOKING,
        EDIT_BOOKING
    }

    /**
     * Replaced wholesale by new AppointmentParams.Builder(...) after staffer, appliance, cancel
     * and remove changes. Any edit held only in the previous builder is dropped at that point.
     */
    private AppointmentParams.Builder mAppointmentParamsBuilder;
    private AppointmentDetails mAppointmentDetails;
    /**
     * Snapshot that cancel rolls the builder back to.
     */
    private AppointmentDetails mLastSavedAppointmentDetails;
    private BookingStatus mBookingStatus;
    private ArrayList<Resource> mResources;
    private ArrayList<Resource> mStaffers;
    private CustomerSelectorView mCustomerView;
    private ArrayList<ServiceQuestion> mServiceQuestions;
    private ArrayList<DiscountedService> mDiscountedServices;
    /**
     * Index of the subbooking expanded for editing on tablets; null means none. Save, cancel and
     * remove all reset it.
     */
    private Integer mTabletSelectedPosition;
    /**
     * Used once: the selected tablet row reads it during binding and then clears it.
     */
    private Calendar mMultibookingNewServiceStartDate;
    private boolean mHasNoAppliances;
    private boolean mHasOnlyOneStaffer;
    private boolean mClearDateFieldsSelection;
    private int mSelectedPosition;
    private boolean mServicesLoaded;
    /**
     * Set with the three fields below when a service pick is requested before services have
     * loaded.
     */
    private boolean mServicesLoadingPending;
    private BookingResource mServicesLoadingPendingStaffer;
    private BookingResource mServicesLoadingPendingResource;
    private String servicesLoadingPendingServiceName;
    private State mState;
    private CustomerDetailed mCustomerDetailed;


    private class OnServiceClickListener implements BookingServiceView.OnServiceClickListener {

        @Override
        public void onSelectServiceRequested(BookingResource staffer, BookingResource resource, String name) {
            if (mServicesLoaded) {
                getViewManager().onSelectServicesForBookingRequested(staffer, resource, name);
            } else {
                // Services are still loading; remember the request until they arrive
                showProgressDialog();
                mServicesLoadingPending = true;
                mServicesLoadingPendingStaffer = staffer;
                mServicesLoadingPendingResource = resource;
                servicesLoadingPendingServiceName = name;
            }
        }

        @Override
        public void onSelectStafferRequested(ArrayList<Resource> staffers, HashMap<Integer, ResourceAvailability> availability, Service service) {
            getViewManager().onSelectStafferForBookingRequested(staffers, availability, service, true, mHasNoAppliances);
        }

        @Override
        public void onSelectResourceRequested(ArrayList<Resource> appliances, HashMap<Integer, ResourceAvailability> availability, Service service) {
            getViewManager().onSelectResourceForBookingRequested(appliances, availability, service, true);
        }

        @Override
        public void onStafferSelected(int position, Resource staffer) {
            // position must be a valid subbooking index, or get throws IndexOutOfBoundsException.
            // The details are changed first, then the builder is rebuilt from them.
            SubbookingDetails bookingDetails = mAppointmentDetails.getSubbookings().get(position);
            bookingDetails.setStaffer(staffer);
            bookingDetails.setStafferId(staffer.getId());
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
        }

        @Override
        public void onApplianceSelected(int position, Resource appliance) {
            SubbookingDetails bookingDetails = mAppointmentDetails.getSubbookings().get(position);
            bookingDetails.setAppliance(appliance);
            bookingDetails.setApplianceId(appliance.getId());
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
        }


        @Override
        public void onServiceWithStartAndEndDateChanged(int position, Integer serviceVariantId,
                                                        String serviceVariantName, Date startDate, Date endDate) {
            // Starts from the current subbooking params so fields not set below keep their values.
            SubbookingParams.Builder bookingParamsBuilder = new SubbookingParams.Builder(
                    mAppointmentParamsBuilder.getSubbooking(position));
            // Whole minutes between the two dates. For example, 10:00 to 11:30 gives a duration of
            // 90.
            int duration = (int) DateUtils.minutesBetween(startDate, endDate);

            ServiceVariantMultiMode.Builder serviceVariantMultiModeBuilder = new ServiceVariantMultiMode.Builder();
            // A null variant id means a service entered by name only, so it is sent in NO_VARIANT
            // mode with the name. Otherwise the id identifies the variant.
            if (serviceVariantId != null) {
                serviceVariantMultiModeBuilder.mode(ServiceVariantMode.VARIANT)
                        .id(serviceVariantId);
            } else {
                serviceVariantMultiModeBuilder.mode(ServiceVariantMode.NO_VARIANT)
                        .serviceName(serviceVariantName);
            }

            bookingParamsBuilder.bookedFrom(startDate)
                    .bookedTill(endDate)
                    .duration(duration)
                    .serviceVariantMultiMode(serviceVariantMultiModeBuilder.build());
            mAppointmentParamsBuilder.setSubbooking(position, bookingParamsBuilder.build());

            saveAppointment(false, true, true);
        }

        @Override
        public void onStartAndEndDateChanged(int position, Date startDate, Date endDate) {
            SubbookingParams.Builder bookingParamsBuilder = new SubbookingParams.Builder(
                    mAppointmentParamsBuilder.getSubbooking(position));
            int duration = (int) DateUtils.minutesBetween(startDate, endDate);

            bookingParamsBuilder.bookedFrom(startDate)
                    .bookedTill(endDate)
                    .duration(duration);
            mAppointmentParamsBuilder.setSubbooking(position, bookingParamsBuilder.build());

            saveAppointment(false, true, true);
        }

        @Override
        public void onStartOrEndDateEditStarted() {
            handleDataChange(true);
        }

        @Override
        public void onStartDateRequested(int position, Calendar dateCalendar, View startDateView) {
            // Remembers which subbooking the date picker was opened for.
            mSelectedPosition = position;

            // Phones get a plain dialog. On tablets the picker is anchored to the tapped view's
            // rectangle on screen.
            if (UiUtils.isMobile(getContextActivity())) {
                onStartDateDialogRequested(dateCalendar, null, false);
            } else {
                Rect viewRect = UiUtils.getViewLocationOnScreen(startDateView);
                onStartDateDialogRequested(dateCalendar, viewRect);
            }
        }

        @Override
        public void onEndDateRequested(int position, Calendar dateCalendar, View endDateView) {
            mSelectedPosition = position;

            if (UiUtils.isMobile(getContextActivity())) {
                onEndDateDialogRequested(dateCalendar);
            } else {
                Rect viewRect = UiUtils.getViewLocationOnScreen(endDateView);
                onEndDateDialogRequested(dateCalendar, viewRect);
            }
        }

        @Override
        public void onServiceClear(int position) {
            SubbookingParams.Builder bookingParamsBuilder = new SubbookingParams.Builder(
                    mAppointmentParamsBuilder.getSubbooking(position));
            // Clearing the service clears its duration too.
            bookingParamsBuilder.serviceVariantMultiMode(null)
                    .duration(null);
            if (mAppointmentDetails.getSubbookings().get(position).getApplianceId() == null) {
                bookingParamsBuilder.applianceId(-1);
            }
            if (mAppointmentDetails.getSubbookings().get(position).getStafferId() == null) {
                bookingParamsBuilder.applianceId(-1);
            }
            mAppointmentParamsBuilder.setSubbooking(position, bookingParamsBuilder.build());
            // Also cleared on the details object, because the rows are bound from it and not from
            // the builder.
            mAppointmentDetails.getSubbookings().get(position).setServiceVariantMultiMode(null);

            saveAppointment(false, true, true);
        }

        @Override
        public void onStafferClear(int position) {
            // With no appliances, clearing a staffer switches it to "any" rather than "none".
            if (mHasNoAppliances) {
                changeStafferToAny(position);
            } else {
                changeStafferToNone(position);
            }
        }

        @Override
        public void onStafferChangeToAny(int position) {
            changeStafferToAny(position);
        }

        @Override
        public void onApplianceClear(int position) {
            SubbookingParams.Builder bookingParamsBuilder = new SubbookingParams.Builder(
                    mAppointmentParamsBuilder.getSubbooking(position));
            bookingParamsBuilder.applianceId(null);
            mAppointmentParamsBuilder.setSubbooking(position, bookingParamsBuilder.build());

            saveAppointment(false, true, true);
        }

        @Override
        public void onApplianceChangeToAny(int position) {
            changeApplianceToAny(position);
        }

        @Override
        public void onSaveClicked(SubbookingDetails subbookingDetails, SubbookingParams subbookingParams) {
            // Save, cancel and remove all close the expanded tablet row.
            mTabletSelectedPosition = null;
            saveAppointment(false, true, true);
        }

        @Override
        public void onCancelClicked(SubbookingDetails details) {
            Log.d(TAG, "onCancelClicked");
            mTabletSelectedPosition = null;
            Log.d(TAG, "staffer id = " + mLastSavedAppointmentDetails.getSubbookings().get(0).getStafferId());
            // Cancel drops pending edits by rebuilding the builder from the last saved snapshot,
            // then saves that state.
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mLastSavedAppointmentDetails);
            saveAppointment(false, true, true);
        }

        @Override
        public void onRemoveClicked(SubbookingDetails details) {
            Log.d(TAG, "onRemoveClicked");
            mTabletSelectedPosition = null;
            // Removes by equals(). If details is not in the list, nothing is removed and the save
            // below still runs.
            mAppointmentDetails.getSubbookings().remove(details);
            // Rebuilt after removal so the builder's subbooking indices match the shortened list.
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
            saveAppointment(false, true, true);
            handleDataChange(false);
        }

        @Override
        public void onHideKeyboardRequested() {
            ViewUtils.hideSoftKeyboard(getContextActivity());
        }

        @Override
        public void onCalendarEditRequested() {
            getViewManager().onCalendarEditBookingRequested(mAppointmentDetails,
                    mCustomerView.getCustomerName(), mBookingStatus);
        }

    }


    private class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProximaView mView;

        public FooterViewHolder(ProximaView view) {
            super(view);
            mView = view;
        }

        public View getView() {
            return mView;
        }

    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
        }

        public View getView() {
            return mView;
        }

    }


    private class ServicesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

        private boolean mShowBookingsPlaceholders;

        /**
         * The swipe, draw and drag-start callbacks are deliberately empty.
         */
        @Override
        public void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position) {
            // Do nothing on swiping left
        }

        @Override
        public void onItemSwipedRight(RecyclerView.ViewHolder viewHolder, int position) {
            // Do nothing on swiping right
        }

        @Override
        public void onItemDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder holder,
                               float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // No custom drawing
        }

        @Override
        public void onItemMoveStart(RecyclerView.ViewHolder viewHolder) {
            // Do nothing on drag start

        }

        private void handleBindingEditableService(int position, BookingServiceView serviceView) {
            serviceView.setStaffers(mStaffers);
            serviceView.setResources(mResources);
            // In VIEW_BOOKING this is false even when there is exactly one subbooking.
            boolean isSingleSubbooking = mAppointmentDetails.getSubbookings().size() == 1 &&
                    mState != State.VIEW_BOOKING;
            // Only on tablets, and only for the expanded row while a new-service start date is
            // pending. This is computed before that date is cleared below.
            boolean choosePlace = !UiUtils.isMobile(getContextActivity()) &&
                    mTabletSelectedPosition != null && mTabletSelectedPosition == position &&
                    mMultibookingNewServiceStartDate != null;
            // A new booking is always editable. Otherwise editability follows the appointment's
            // available "change" action.
            if (mState == State.ADDING_BOOKING) {
                serviceView.assignSubbooking(mAppointmentDetails.getSubbookings().get(position),
                        position, true, choosePlace,
                        mHasNoAppliances, mAppointmentDetails.getAppointmentType() ==
                                AppointmentType.MULTI, mHasOnlyOneStaffer, mHasNoAppliances,
                        isSingleSubbooking);
            } else {
                serviceView.assignSubbooking(mAppointmentDetails.getSubbookings().get(position),
                        position, mAppointmentDetails.getAvailableActions().getChange(), choosePlace,
                        mHasNoAppliances, mAppointmentDetails.getAppointmentType()
                                == AppointmentType.MULTI, mHasOnlyOneStaffer,
                        mHasNoAppliances, isSingleSubbooking);
            }
            serviceView.setClearSelection(mClearDateFieldsSelection);

            if (!UiUtils.isMobile(getContextActivity())) {
                if (mTabletSelectedPosition != null && mTabletSelectedPosition == position) {
                    serviceView.setBackgroundResource(R.drawable.gray_background_with_border);
                    serviceView.setButtonsVisibility(View.VISIBLE);
                    // Fixed start priority: the pending new-service date first, then the row's own
                    // booked-from time for rows after the first. The first row is left unfixed.
                    if (mMultibookingNewServiceStartDate != null) {
                        serviceView.setFixedStartDate(mMultibookingNewServiceStartDate);
                    } else if (position > 0) {
                        Calendar calendar = CalendarUtils.getCalendarInstance();
                        calendar.setTime(mAppointmentDetails.getSubbookings().get(position).getBookedFromAsDate());
                        serviceView.setFixedStartDate(calendar);
                    } else {
                        serviceView.setFixedStartDate(null);
                    }
                    // Cleared here so a later rebind does not apply the same date again.
                    mMultibookingNewServiceStartDate = null;
                } else {
                    // Resource id 0 removes the background. Recycled views would otherwise keep
                    // the selected-row styling.
                    serviceView.setBackgroundResource(0);
                    serviceView.setButtonsVisibility(View.GONE);
                }
            }
        }

        private void handleBindingBookingHeader(BookingServiceHeaderView bookingHeaderView) {
            // The drag hint shows only outside VIEW_BOOKING, with more than one subbooking and no
            // placeholders.
            if (mShowBookingsPlaceholders) {
                bookingHeaderView.setDragHintVisibility(View.GONE);
            } else if (mState != State.VIEW_BOOKING && mAppointmentDetails.getSubbookings().size() > 1) {
                bookingHeaderView.setDragHintVisibility(View.VISIBLE);
            } else {
                bookingHeaderView.setDragHintVisibility(View.GONE);
            }
        }

        private void handleBindingBookingTotalAndNotes(BookingTotalAndNotesView totalAndNotesView) {
            if (mState == State.VIEW_BOOKING) {
                totalAndNotesView.confAddServiceOrRecurringView(false, false);
                totalAndNotesView.assignBooking(false, mAppointmentDetails,
                        QuameraApplication.getBusinessDetails(getContextActivity()),
                        mState);
            } else if (mState == State.EDIT_BOOKING) {
                // Add-service and recurring options appear only once all booking data is filled
                // and the booking is not repeating. The second option also excludes multibookings.
                boolean allServicesFilled = isAllBookingDataFilled();
                boolean recurrentBooking = mAppointmentDetails.getNewRepeatingInfo() != null
                        || mAppointmentDetails.getRepeatingInfo() != null;
                totalAndNotesView.confAddServiceOrRecurringView(allServicesFilled && !recurrentBooking,
                        allServicesFilled && !isMultiBooking() && !recurrentBooking);
                totalAndNotesView.assignBooking(mAppointmentDetails.getAvailableActions().getChange(),
                        mAppointmentDetails, QuameraApplication.getBusinessDetails(getContextActivity()), mState);
            } else {
                boolean allServicesFilled = isAllBookingDataFilled();
                boolean recurrentBooking = mAppointmentDetails.getNewRepeatingInfo() != null
                        || mAppointmentDetails.getRepeatingInfo() != null;
                totalAndNotesView.confAddServiceOrRecurringView(allServicesFilled && !recurrentBooking,
                        allServicesFilled && !isMultiBooking() && !recurrentBooking);
                totalAndNotesView.assignBooking(true, mAppointmentDetails,
                        QuameraApplication.getBusinessDetails(getContextActivity()), mState);
            }
        }

        private void handleBindingPaymentItemView(PaymentItemView paymentItemView) {
            if (mState == State.VIEW_BOOKING) {
                String customerName = null;
                // Customer name comes from the merged customer data first, then from the
                // appointment's own customer.
                if (mCustomerDetailed != null && mCustomerDetailed.getCustomerMergedData() != null) {
                    customerName = mCustomerDetailed.getCustomerMergedData().getAtoZ();
                }
                if (StringUtils.isNullOrEmpty(customerName) && mAppointmentDetails.getCustomerMultiMode() != null) {
                    customerName = mAppointmentDetails.getCustomerMultiMode().getName();
                }
                if (mAppointmentDetails.getPaymentInfo() != null){
                    paymentItemView.assignTransactions(mAppointmentDetails.getPaymentInfo().getTransactionInfo(),
                            mAppointmentDetails.getPaymentInfo().getDepositInfo(), customerName);
                } else {
                    paymentItemView.assignTransactions(null, null, null);
                }
            } else if (mState == State.EDIT_BOOKING) {
                // Payment transactions are shown only when viewing a booking; editing and adding
                // bind empty values.
                paymentItemView.assignTransactions(null, null, null);
            } else {
                paymentItemView.assignTransactions(null, null, null);
            }
        }

        private void handleBindingServiceQuestions(InputWithLabelView questionsListView, int position) {
            // Negative positions are skipped. position must be below mServiceQuestions.size(), or
            // get throws.
            if (mServiceQuestions != null && position >= 0) {
                questionsListView.setMultilineLabel(mServiceQuestions.get(position).getQuestion());
                questionsListView.setText(mServiceQuestions.get(position).getAnswer());
                // The last question has no divider in view mode and a full-width line otherwise.
                // Every other question uses the inset line.
                if (position == mServiceQuestions.size() - 1) {
                    if (mState == State.VIEW_BOOKING) {
                        questionsListView.setBackgroundResource(0);
                    } else {
                        questionsListView.setBackgroundResource(R.drawable.bottom_line_background);
                    }
                } else {
                    questionsListView.setBackgroundResource(R.drawable.bottom_line_background_with_left_margin);
                }
            }
        }

        private void handleBindingDiscount(int position, ProximaView discountView) {
            if (mDiscountedServices != null && position != -1) {
                String regularStr = TextUtils.translatePrice(mDiscountedServices.get(position)
                        .getBasePrice(), true);
                DiscountedService service = mDiscountedServices.get(position);

                // Parts are joined with a dot separator and the base price is struck through via
                // <s>, which Html.fromHtml renders. The service name is prefixed only when there
                // are several subbookings, e.g. "Cut ⋅ Promo ⋅ -10 ⋅ ~~50~~ ⋅ 40".
                String priceText = (mAppointmentDetails.getSubbookings().size() > 1 ? service.getServiceName() + " \u22c5 " : "")
                        + service.getDiscountType()
                        + " \u22c5 -" + service.getDiscount()
                        + " \u22c5 <s>" + regularStr + "</s>"
                        + " \u22c5 " + service.getPrice();

                discountView.setText(Html.fromHtml(priceText));

                // The first discount row gets top padding, zero left padding and a top line. Later
                // rows drop the top padding and background, which recycled views would otherwise
                // keep.
                if (position == 0) {
                    discountView.setPadding(0,
                            getContextResources().getDimensionPixelOffset(R.dimen.offset_default_med),
                            discountView.getPaddingRight(), 0);
                    discountView.setBackgroundResource(R.drawable.top_line_background);
                } else {
                    discountView.setPadding(discountView.getPaddingLeft(), 0,
                            discountView.getPaddingRight(), discountView.getPaddingBottom());
                    discountView.setBackgroundResource(0);
                }
            }
        }

    }
}
