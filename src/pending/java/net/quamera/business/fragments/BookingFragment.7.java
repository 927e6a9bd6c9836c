package net.quamera.business.fragments;

import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import net.quamera.business.R;
import net.quamera.business.data.DiscountedService;
import net.quamera.business.lib.data.ServiceQuestion;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WebViewUtils;
import net.quamera.business.views.BookingPlaceholderItemView;
import net.quamera.business.views.BookingServiceCompactView;
import net.quamera.business.views.BookingServiceEditCompactView;
import net.quamera.business.views.BookingServiceHeaderView;
import net.quamera.business.views.BookingServiceView;
import net.quamera.business.views.BookingTotalAndNotesView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PaymentItemView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.menus.MenuView;

/**
 * Fragment that shows, creates or edits one appointment in a single RecyclerView. The row layout
 * depends on mState and on whether the device is a phone or a tablet.
 */
public class BookingFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

    private static final String TAG = BookingFragment.class.getSimpleName();

    public enum State {ADDING_BOOKING, VIEW_BOOKING, EDIT_BOOKING}

    private State mState;

    private boolean mAppointmentDragged;

    private AppointmentParams.Builder mAppointmentParamsBuilder;

    private String mPhysioVisitRedirect;

    private ServicesRecyclerAdapter mServicesRecyclerAdapter;

    private boolean mShowCalendarPreview;

    private Integer mTabletSelectedPosition;

    private AppointmentDetails mAppointmentDetails;

    private View.OnClickListener mOnAddToCallClickListener;

    private BookingServiceCompactView.BookingServiceCompactListener mBookingServiceCompactListener;

    private BookingServiceEditCompactView.BookingServiceEditCompactListener mBookingServiceEditCompactListener;

    private BookingServiceView mBookingServiceView;

    private BookingTotalAndNotesView mBookingTotalAndNotesView;

    private PaymentItemView mPaymentsView;

    private ViewGroup mCalendarPreviewLayout;

    private ArrayList<ServiceQuestion> mServiceQuestions;

    private CustomerSelectorView mCustomerView;

    private ArrayList<DiscountedService> mDiscountedServices;

    private boolean mIsPhysio;

    /**
     * Builds the booking list. On phones: row 0 is the customer, row 1 the header, then one row
     * per subbooking and one per discounted service. After those come total/notes, the optional
     * questions block and, when only viewing, the footer rows.
     */
    private class ServicesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
            ItemTouchHelperCallback.ItemTouchHelperAdapter {

        private Integer mFromPosition;

        private Integer mToPosition;

        private boolean mAnimateClearPlaceholders;

        private boolean mShowBookingsPlaceholders;

        public void setShowBookingPlaceholders(boolean showBookingsPlaceholders) {
            // Only a switch from showing to hiding placeholders arms the animated clear.
            // updateView consumes the flag once and then falls back to full refreshes.
            if (mShowBookingsPlaceholders && !showBookingsPlaceholders) {
                mAnimateClearPlaceholders = true;
            }
            mShowBookingsPlaceholders = showBookingsPlaceholders;
        }

        public void updateView() {
            if (mAnimateClearPlaceholders) {
                mAnimateClearPlaceholders = false;
                int itemCount = getItemCount();
                // The first four positions are rebound and the rest are inserted or removed as a
                // range, so the change animates. For example, 7 rows rebind 0..3 and insert 3 rows
                // at 4, while 2 rows rebind 0..1 and remove 2 rows at 2.
                if (itemCount >= 4) {
                    notifyItemRangeChanged(0, 4);
                    notifyItemRangeInserted(4, getItemCount() - 4);
                } else {
                    notifyItemRangeChanged(0, itemCount);
                    notifyItemRangeRemoved(itemCount, 4 - itemCount);
                }
            } else {
                Log.d(TAG, "try to notify");
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // getItemCount returns 3 while placeholders are shown, so only positions 0..2 are
            // mapped here.
            if (mShowBookingsPlaceholders) {
                if (position == 0) {
                    return 101;
                } else if (position == 1) {
                    return 1;
                } else if (position == 2) {
                    return 102;
                }
            }

            // On phones the customer and header rows take positions 0 and 1, so every later index
            // is offset by 2.
            if (UiUtils.isMobile(getContextActivity())) {
                if (position == 0) {
                    return 0;
                } else if (position == 1) {
                    return 1;
                } else if (mState == State.ADDING_BOOKING || mState == State.EDIT_BOOKING) {
                    return getItemViewTypeForAddingOrEditingBooking(position);
                } else {
                    return getItemViewTypeForShowingBooking(position);
                }
            } else {
                // The tablet layout has no customer or header rows, and the last row is
                // total/notes. A subbooking row opens as the full editable view when it is the
                // only one or the one selected. Otherwise it uses the editable compact row, and
                // when only viewing it uses the read-only compact row.
                if (position == getItemCount() - 1) {
                    return 5;
                } else if (mState == State.VIEW_BOOKING) {
                    return 2;
                } else if (mAppointmentDetails.getSubbookings().size() == 1) {
                    return 3;
                } else if (mTabletSelectedPosition != null && position == mTabletSelectedPosition) {
                    return 3;
                } else {
                    return 4;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            if (viewType == 101) {
                View view = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_booking_placeholder_customer, null);
                return new BookingFragment.ViewHolder(view);
            } else if (viewType == 102) {
                BookingPlaceholderItemView bookingServiceEditCompactView = new BookingPlaceholderItemView(getContextActivity());
                return new BookingFragment.ViewHolder(bookingServiceEditCompactView);
            } else if (viewType == 0) {
                // Types 0, 3, 5 and 8 and the payments fallback wrap one view owned by the
                // fragment. A view can have only one parent, so each of these types must occur at
                // most once in the list.
                return new BookingFragment.ViewHolder(mCustomerView);
            } else if (viewType == 1) {
                BookingServiceHeaderView compactView = new BookingServiceHeaderView(getContextActivity());
                return new BookingFragment.ViewHolder(compactView);
            } else if (viewType == 2) {
                BookingServiceCompactView bookingServiceCompactView = new BookingServiceCompactView(getContextActivity());
                bookingServiceCompactView.setBookingServiceCompactListener(mBookingServiceCompactListener);
                return new BookingFragment.ViewHolder(bookingServiceCompactView);
            } else if (viewType == 3) {
                return new BookingFragment.ViewHolder(mBookingServiceView);
            } else if (viewType == 8) {
                return new BookingFragment.ViewHolder(mCalendarPreviewLayout);
            } else if (viewType == 4) {
                BookingServiceEditCompactView bookingServiceEditCompactView = new BookingServiceEditCompactView(getContextActivity());
                bookingServiceEditCompactView.setBookingServiceEditCompactListener(mBookingServiceEditCompactListener);
                return new BookingFragment.ViewHolder(bookingServiceEditCompactView);
            } else if (viewType == 9) {
                final ProximaView addToGoggleCalendarButton = (ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_add_to_cal, null);
                addToGoggleCalendarButton.setOnClickListener(mOnAddToCallClickListener);
                return new FooterViewHolder(addToGoggleCalendarButton);
            } else if (viewType == 11) {
                ProximaView proximaView = new ProximaView(getContextActivity());

                proximaView.setGravity(Gravity.RIGHT);
                proximaView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray));
                int offsetLarge = getContextResources().getDimensionPixelOffset(R.dimen.offset_large);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(offsetLarge, layoutParams.topMargin, layoutParams.leftMargin, layoutParams.bottomMargin);
                proximaView.setLayoutParams(layoutParams);
                proximaView.setPadding(0, 0, offsetLarge, 0);
                proximaView.setTextSize(getContextResources().getDimensionPixelSize(R.dimen.font_small));
                return new BookingFragment.ViewHolder(proximaView);
            } else if (viewType == 5) {
                return new BookingFragment.ViewHolder(mBookingTotalAndNotesView);
            } else if (viewType == 10) {
                SectionView sectionView = new SectionView(getContextActivity());
                sectionView.setText(getContextString(R.string.questions_to_client_title));
                return new BookingFragment.ViewHolder(sectionView);
            } else if (viewType == 6) {
                InputWithLabelView proximaView = new InputWithLabelView(getContextActivity());
                Resources resources = getResources();
                proximaView.setPadding(
                        resources.getDimensionPixelSize(R.dimen.offset_large),
                        proximaView.getPaddingTop(), proximaView.getPaddingRight(),
                        proximaView.getPaddingBottom()
                );
                proximaView.setBackgroundResource(R.drawable.bottom_line_background_with_left_margin);
                proximaView.setPadding(
                        proximaView.getPaddingLeft(),
                        proximaView.getPaddingTop(),
                        resources.getDimensionPixelSize(R.dimen.offset_large),
                        proximaView.getPaddingBottom()
                );
                proximaView.setFocusable(false);

                return new BookingFragment.ViewHolder(proximaView);
            } else if (viewType == 12) {
                ProximaView addToGoggleCalendarButton = (ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_physio_visit, null);
                addToGoggleCalendarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the visit page only once details are loaded and a redirect is
                        // known. Otherwise a tap does nothing.
                        if (mAppointmentDetails != null && !StringUtils.isNullOrEmpty(mPhysioVisitRedirect)) {
                            WebViewUtils.startWebView(mPhysioVisitRedirect, getString(R.string.visit), getContextActivity(), getViewManager());
                        }
                    }
                });
                return new FooterViewHolder(addToGoggleCalendarButton);
            } else {
                // payments
                return new BookingFragment.ViewHolder(mPaymentsView);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Subtracts the customer and header rows. Discount and question indexes are then
            // counted past the subbookings. For example, with 2 subbookings and 1 discount, the
            // first question is at position 7, and 7 - 2 - 2 - 1 - 2 = 0.
            int servicesPosition = position - 2;
            int discountedServicesPosition = -1;
            int questionsPosition = -1;

            if (mAppointmentDetails != null) {
                // The position helpers read mDiscountedServices without a null check, so it must
                // be set whenever mAppointmentDetails is.
                questionsPosition = servicesPosition - mAppointmentDetails.getSubbookings().size() - mDiscountedServices.size() - 2;

                discountedServicesPosition = servicesPosition - mAppointmentDetails.getSubbookings().size();
            }

            // FooterViewHolder rows (add-to-calendar, physio visit) are never bound. Their
            // listeners are attached once in onCreateViewHolder.
            if (!(holder instanceof ViewHolder)) {
                return;
            }
            final View view = ((ViewHolder) holder).getView();

            if (view instanceof BookingTotalAndNotesView) {
                BookingTotalAndNotesView bookingTotalAndNotesView = (BookingTotalAndNotesView) view;
                handleBindingBookingTotalAndNotes(bookingTotalAndNotesView);
            } else if (view instanceof PaymentItemView) {
                PaymentItemView paymentItemView = (PaymentItemView) view;
                handleBindingPaymentItemView(paymentItemView);
            } else if (view instanceof BookingServiceHeaderView) {
                BookingServiceHeaderView bookingServiceHeaderView = (BookingServiceHeaderView) view;
                handleBindingBookingHeader(bookingServiceHeaderView);
            } else if (view instanceof BookingServiceView) {
                BookingServiceView bookingServiceView = (BookingServiceView) view;
                handleBindingEditableService(servicesPosition, bookingServiceView);
            } else if (view instanceof BookingServiceCompactView) {
                BookingServiceCompactView bookingServiceCompactView = (BookingServiceCompactView) view;
                handleBindingServiceItemView(servicesPosition, bookingServiceCompactView);
            } else if (view instanceof BookingServiceEditCompactView) {
                BookingServiceEditCompactView bookingServiceEditCompactView = (BookingServiceEditCompactView) view;
                handleBindingServiceEditCompactViewItemView(servicesPosition, bookingServiceEditCompactView);
            } else if (view instanceof InputWithLabelView) {
                InputWithLabelView inputWithLabelView = (InputWithLabelView) view;
                handleBindingServiceQuestions(inputWithLabelView, questionsPosition);
            } else if (view instanceof ProximaView) {
                ProximaView proximaView = (ProximaView) view;
                handleBindingDiscount(discountedServicesPosition, proximaView);
            }
        }

        @Override
        public int getItemCount() {
            if (mShowBookingsPlaceholders) {
                return 3;
            }

            if (mAppointmentDetails == null) {
                return 0;
            }

            int count = mAppointmentDetails.getSubbookings().size();

            int itemCount;
            int questionsItemCount = 0;
            if (mServiceQuestions != null && !mServiceQuestions.isEmpty()) {
                questionsItemCount = mServiceQuestions.size() + 1;  // +1 for questions header
            }
            int discountsItemCount = mDiscountedServices != null ? mDiscountedServices.size() : 0;
            int physioItemCount = mIsPhysio ? 1 : 0;

            if (mState == State.ADDING_BOOKING || mState == State.EDIT_BOOKING) {
                // The 3 extra rows are customer, header and total/notes.
                itemCount = count + 3 + questionsItemCount + discountsItemCount;
            } else {
                // The 5 extra rows are customer, header, total/notes, payments and
                // add-to-calendar. The calendar preview makes it 6, and physio adds a final visit
                // row.
                itemCount = count + (mShowCalendarPreview ? 6 : 5) + questionsItemCount + discountsItemCount + physioItemCount;
            }

            return itemCount;
        }

        @Override
        public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
            // Hovering back over the starting slot is ignored.
            if (fromPosition == toPosition) {
                return;
            }

            // Only the first callback of a drag fixes the origin, and later callbacks only move
            // the target. Both are stored as subbooking indexes, so on phones the two leading rows
            // are subtracted.
            if (mFromPosition == null) {
                mFromPosition = fromPosition;
                if (UiUtils.isMobile(getContextActivity())) {
                    if (mState == State.ADDING_BOOKING) {
                        mFromPosition -= 2;
                    } else if (mState == State.EDIT_BOOKING) {
                        mFromPosition -= 2;
                    }
                }
            }
            mToPosition = toPosition;
            if (UiUtils.isMobile(getContextActivity())) {
                if (mState == State.ADDING_BOOKING) {
                    mToPosition -= 2;
                } else if (mState == State.EDIT_BOOKING) {
                    mToPosition -= 2;
                }
            }

            // RecyclerView is notified with raw adapter positions, not the stored subbooking
            // indexes.
            mServicesRecyclerAdapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemMoveEnd() {
            if (mFromPosition == null || mToPosition == null || mFromPosition.equals(mToPosition)) {
                return;
            }

            // The start of the first subbooking is taken from mAppointmentDetails before any swap,
            // so the appointment keeps its start time after reordering.
            Calendar calendar = CalendarUtils.getCalendarInstance();
            calendar.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate());

            // Adjacent swaps shift the item step by step. For example, moving 0 to 2 swaps (0,1)
            // and then (1,2), and the other items move up by one.
            if (mFromPosition < mToPosition) {
                for (int i = mFromPosition; i < mToPosition; i++) {
                    Collections.swap(mAppointmentParamsBuilder.getSubbookings(), i, i + 1);
                }
            } else {
                for (int i = mFromPosition; i > mToPosition; i--) {
                    Collections.swap(mAppointmentParamsBuilder.getSubbookings(), i, i - 1);
                }
            }

            // Po zamianie czasow rezerwacji na czas ich startu i trwania trzeba na nowo ustalic
            // poszczegolne okresy czasowe
            for (int i = Math.min(mFromPosition, mToPosition); i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(i));
                // For example, a subbooking from 10:00 to 10:45 becomes duration 45 with no fixed
                // times. Subbookings before the lowest moved index keep their times.
                long minutesBetween = DateUtils.minutesBetween(paramsBuilder.getBookedFromAsDate(), paramsBuilder.getBookedTillAsDate());
                paramsBuilder.bookedFrom(null).bookedTill(null).duration((int) minutesBetween);
                mAppointmentParamsBuilder.setSubbooking(i, paramsBuilder.build());
            }

            // jesli pierwsza pozycja brala udzial w przesuwaniu, przywracamy czas rozpoczecia rezerwacji
            if (mFromPosition == 0 || mToPosition == 0) {
                SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                paramsBuilder.bookedFrom(calendar.getTime());
                mAppointmentParamsBuilder.setSubbooking(0, paramsBuilder.build());
            }

            // Setting this flag before the save marks the change as a drag reorder. The positions
            // are then cleared so the next drag records a new origin.
            mAppointmentDragged = true;

            mFromPosition = null;
            mToPosition = null;
            saveAppointment(false, true, true);
        }

        private int getItemViewTypeForShowingBooking(int position) {
            if (isItemService(position)) {
                return 2;
            } else if (position <= getIndexOfLastDiscount()) {
                return 11;
            } else if (position == getIndexOfLastDiscount() + 1) {
                return 5;
            } else if (mServiceQuestions != null && !mServiceQuestions.isEmpty() && position == getIndexOfLastDiscount() + 2) {
                return 10;
            } else if (isItemQuestion(position)) {
                return 6;
            } else if (position == getIndexOfLastServiceQuestion() + 1) {
                return 7;
            } else if (!mIsPhysio && mShowCalendarPreview && position == getItemCount() - 2) {
                return 8;
            } else if (mIsPhysio && mShowCalendarPreview && position == getItemCount() - 3) {
                return 8;
            } else if (mIsPhysio && position == getItemCount() - 2) {
                return 9;
            } else if (mIsPhysio && position == getItemCount() - 1) {
                return 12;
            } else {
                return 9;
            }
        }

        private int getItemViewTypeForAddingOrEditingBooking(int position) {
            // A single subbooking is shown as the full editable view instead of a compact row.
            if (mAppointmentDetails.getSubbookings().size() == 1 && position == 2) {
                return 3;
            } else if (position >= 2 && position <= getIndexOfLastService()){
                return 2;
            } else if (position <= getIndexOfLastDiscount()) {
                return 11;
            } else if (position == getIndexOfLastDiscount() + 1) {
                return 5;
            } else if (position == getIndexOfLastDiscount() + 2) {
                return 10;
            } else {
                return 6;
            }
        }

        private boolean isItemService(int position) {
            return position >= 2 && position <= getIndexOfLastService();
        }

        private boolean isItemQuestion(int position) {
            return mServiceQuestions != null && !mServiceQuestions.isEmpty() && position >= getIndexOfLastDiscount() + 3 &&
                    position <= getIndexOfLastServiceQuestion();
        }

        private int getIndexOfLastServiceQuestion() {
            int offset;

            if (mServiceQuestions != null && !mServiceQuestions.isEmpty()) {
                // With questions, the 1 extra position is their header. For example, 2
                // subbookings, 1 discount and 3 questions give 2 + 1 + 2 + 3 + 1 = 9. Without
                // questions the result is the total/notes index, so the next row is payments.
                offset = 2 + 1 + mAppointmentDetails.getSubbookings().size() + mServiceQuestions.size() + mDiscountedServices.size();
            } else {
                offset = 2 + mAppointmentDetails.getSubbookings().size() + mDiscountedServices.size();
            }

            return offset;
        }

        private int getIndexOfLastService() {
            // With n subbookings, these occupy positions 2..n+1.
            return 1 + mAppointmentDetails.getSubbookings().size();
        }

        private int getIndexOfLastDiscount() {
            return getIndexOfLastService() + mDiscountedServices.size();
        }

        private void handleBindingServiceEditCompactViewItemView(int position, BookingServiceEditCompactView bookingServiceEditCompactView) {
            bookingServiceEditCompactView.assignBookingData(mAppointmentDetails.getSubbookings().get(position), mState);
            // The first subbooking has nothing before it to wait for, so no wait time is shown for
            // it.
            if (position == 0) {
                bookingServiceEditCompactView.setWaitTime(null);
                bookingServiceEditCompactView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.white));
            } else {
                bookingServiceEditCompactView.setWaitTime(mAppointmentDetails.getSubbookings().get(position).getWaitTime());
                bookingServiceEditCompactView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.white));
            }

            // jak nie ma wybranego to dajemy dragVIew, a jak jest to nie
            if (mTabletSelectedPosition == null && mAppointmentDetails.getSubbookings().size() > 1) {
                bookingServiceEditCompactView.setDragViewsVisibility(position == 0, View.VISIBLE);
            } else {
                bookingServiceEditCompactView.setDragViewsVisibility(position == 0, View.GONE);
            }

            if (mTabletSelectedPosition != null) {
                bookingServiceEditCompactView.setEditViewsVisibility(View.INVISIBLE);
            } else {
                bookingServiceEditCompactView.setEditViewsVisibility(View.VISIBLE);
            }
        }

        private void handleBindingServiceItemView(int position, BookingServiceCompactView bookingServiceCompactView) {
            bookingServiceCompactView.assignBookingData(position, mAppointmentDetails.getSubbookings().get(position), mAppointmentDetails.getStatus(),
                    mState, StaffersAndAppliancesUtils.hasOnlyOneStaffer() && StaffersAndAppliancesUtils.hasNoAppliances(),
                    StaffersAndAppliancesUtils.hasNoAppliances());
            // The first subbooking gets no wait time, gap time or wait type.
            if (position == 0) {
                bookingServiceCompactView.setWaitTime(null, null, null);
            } else {
                bookingServiceCompactView.setWaitTime(mAppointmentDetails.getSubbookings().get(position).getWaitTime(),
                        mAppointmentDetails.getSubbookings().get(position).getGapTime(),
                        mAppointmentDetails.getSubbookings().get(position).getWaitType());
            }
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
}
