/*
 * Feeds a RecyclerView with one customer's profile as a single scrolling list: a header, then
 * bookings, a separator, payments, a second separator, photo tiles, a files section and a
 * custom-forms section. Callers push data through the setters and then call updateData, which
 * either animates placeholder rows into real bookings or refreshes the whole list. getItemCount
 * and getItemViewType derive the same section layout from the current list sizes, and
 * onBindViewHolder turns an adapter position back into an index in the matching list, so all three
 * must change together. Until showBookingsPlaceholders(false) is called, the list is only the
 * header and three placeholder rows. getSpanSizeLookup lets a GridLayoutManager lay photos out as
 * narrow tiles among full-width rows.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerMorePhoto;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.CustomerBookingItemView;
import net.quamera.business.views.CustomerBookingPlaceholderView;
import net.quamera.business.views.CustomerFilesSectionView;
import net.quamera.business.views.CustomerPaymentItemView;
import net.quamera.business.views.CustomerProfileHeaderView;
import net.quamera.business.views.RoundedCornersPhotoView;

public class CustomerAdapter extends RecyclerView.Adapter {

    /**
     * View type ids. They only need to be distinct: getItemViewType returns them,
     * onCreateViewHolder switches on them and the span lookup checks for the photo type.
     */
    private static final int TYPE_HEADER_VIEW = 0;
    private static final int TYPE_CUSTOMER_BOOKING_ITEM_VIEW = 1;
    private static final int TYPE_BETWEEN_BOOKING_AND_PAYMENT_VIEW = 2;
    private static final int TYPE_CUSTOMER_PAYMENT_ITEM_VIEW = 3;
    private static final int TYPE_BETWEEN_PAYMENT_AND_PHOTOS_VIEW = 4;
    private static final int TYPE_CUSTOMER_PHOTOS_ITEM_VIEW = 5;
    private static final int TYPE_CUSTOMER_BOOKING_PLACEHOLDER = 6;
    private static final int TYPE_CUSTOMER_FILES = 7;
    private static final int TYPE_CUSTOMER_CUSTOM_FORMS = 8;

    private Context mContext;
    private CustomerDetailed mCustomerDetailed;
    private List<MultiBooking> mMultibookings;
    private List<PosTransaction> mTransactions;
    private List<CustomerMorePhoto> mPhotos;
    private CustomerBookingItemView.CustomerBookingItemListener mCustomerBookingItemListener;
    private CustomerPaymentItemView.CustomerPaymentItemListener mCustomerPaymentItemListener;
    private RoundedCornersPhotoView.OnRoundedCornersPhotoListener mOnRoundedCornersPhotoListener;
    private CustomerProfileHeaderView.CustomerProfileHeaderListener mCustomerProfileHeaderListener;
    private View mBetweenBookingsAndPaymentsView;
    private View mBetweenPaymentsAndPhotosView;
    private CustomerFilesSectionView mCustmoerFilesView;
    private ProximaView customFormsView;

    private boolean mPhoneLocked;
    private boolean mMailLocked;
    /**
     * While true, the list is the header plus placeholder rows, and the booking, payment and photo
     * lists are ignored for layout.
     */
    private boolean mShowBookingsPlaceholders;
    /**
     * Set only when placeholders are switched off, and consumed by the next updateData, which then
     * sends ranged notifications instead of a full refresh.
     */
    private boolean mAnimateClearPlaceholders;

    /**
     * Photos take one span and every other row takes three, so with a three-column grid photos sit
     * three to a row while every other item spans the full width. The lookup calls
     * getItemViewType, so it follows the same layout rules as the adapter.
     */
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            final int type = getItemViewType(position);
            if (type == TYPE_CUSTOMER_PHOTOS_ITEM_VIEW) {
                return 1;
            }

            return 3;
        }
    };

    /**
     * The separator, files and custom-form views arrive ready-made and are kept as single
     * instances. Calling showBookingsPlaceholders(true) starts the adapter in placeholder mode,
     * and because the flag starts false this does not arm the clearing animation.
     */
    public CustomerAdapter(Context context, CustomerBookingItemView.CustomerBookingItemListener customerBookingItemListener, CustomerPaymentItemView.CustomerPaymentItemListener customerPaymentItemListener,
                           CustomerProfileHeaderView.CustomerProfileHeaderListener customerProfileHeaderListener, View betweenBookingsAndPaymentsView, View betweenPaymentsAndPhotosView,
                           RoundedCornersPhotoView.OnRoundedCornersPhotoListener onRoundedCornersPhotoListener, CustomerFilesSectionView mCustmoerFilesView, ProximaView customFormsView) {
        mContext = context;
        mCustomerBookingItemListener = customerBookingItemListener;
        mCustomerPaymentItemListener = customerPaymentItemListener;
        mOnRoundedCornersPhotoListener = onRoundedCornersPhotoListener;
        mCustomerProfileHeaderListener = customerProfileHeaderListener;
        mBetweenBookingsAndPaymentsView = betweenBookingsAndPaymentsView;
        mBetweenPaymentsAndPhotosView = betweenPaymentsAndPhotosView;
        this.mCustmoerFilesView = mCustmoerFilesView;
        this.customFormsView = customFormsView;

        showBookingsPlaceholders(true);
    }

    /**
     * This setter and the three below only store the reference, without copying it and without
     * notifying. Call updateData afterwards so RecyclerView re-reads the counts and types.
     */
    public void setCustomer(CustomerDetailed customerDetailed) {
        mCustomerDetailed = customerDetailed;
    }

    public void setCustomerBookingList(List<MultiBooking> multibookings) {
        mMultibookings = multibookings;
    }

    public void setTransactionList(List<PosTransaction> transactions) {
        mTransactions = transactions;
    }

    public void setPhotosList(List<CustomerMorePhoto> photos) {
        this.mPhotos = photos;
    }

    public void setPhoneLocked(boolean locked) {
        // Only the change from locked to unlocked refreshes the list. notifyDataSetChanged merely
        // schedules a rebind, so the header still reads the value assigned below. Locking again
        // waits for the next refresh.
        if (mPhoneLocked && !locked) {
            notifyDataSetChanged();
        }

        mPhoneLocked = locked;
    }

    public void setMailLocked(boolean locked) {
        if (mMailLocked && !locked) {
            notifyDataSetChanged();
        }

        mMailLocked = locked;
    }

    public void showBookingsPlaceholders(boolean show) {
        if (mShowBookingsPlaceholders && !show) {
            // Put value to be used in updateData() when adapter is updating it data
            mAnimateClearPlaceholders = true;
        }
        // Counts and types switch at once, while the visible change waits for updateData.
        mShowBookingsPlaceholders = show;
    }

    /**
     * Call this after showBookingsPlaceholders(false) and the data setters, because it reads the
     * already updated getItemCount as the new size.
     */
    public void updateData() {
        if (mAnimateClearPlaceholders) {
            mAnimateClearPlaceholders = false;
            final int itemCount = getItemCount();
            // The placeholder list had four positions including the header, the same count
            // getItemCount returns in placeholder mode.
            final int placeholdersCount = 4;

            // When old placeholders are cleared and real bookings take their place then there are two cases:
            // Case 1: more real bookings then placeholders, so there is no room for all bookings and some of them will
            // not be visible unless we scroll. In this case we just update what is need (placeholders) and insert rest of bookings.
            // Case 2: there are less real bookings then placeholders. In this case we update what we have place and remove
            // aince there is no room for remaining placeholder. Remaining places will be filled with other elements like
            // payments or photos etc.
            if (itemCount > placeholdersCount) {
                // Example: with 10 real items, positions 0 to 3 are rebound and 6 items are
                // inserted from position 4.
                notifyItemRangeChanged(0, placeholdersCount);
                notifyItemRangeInserted(placeholdersCount, (itemCount - placeholdersCount));
            }
            else {
                // Example: with 4 real items (header, separator, files, forms), positions 0 to 3
                // are rebound and zero are removed.
                notifyItemRangeChanged(0, itemCount);
                notifyItemRangeRemoved(itemCount, (placeholdersCount - itemCount));
            }
        }
        else {
            // Any other update, including one made while placeholders are still on, redraws the
            // whole list.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position map outside placeholder mode, with B bookings, P payments and H photos: 0 is
        // the header, 1..B are bookings, B+1 is the first separator, B+2..B+P+1 are payments,
        // B+P+2 is the second separator, B+P+3..B+P+H+2 are photos, B+P+H+3 is files and any later
        // position is custom forms.
        int itemViewType = TYPE_BETWEEN_BOOKING_AND_PAYMENT_VIEW;
        if (position == 0) {
            itemViewType = TYPE_HEADER_VIEW;
        }
        else {
            // Every position after the header is a placeholder, whatever the lists hold.
            if (mShowBookingsPlaceholders) {
                itemViewType = TYPE_CUSTOMER_BOOKING_PLACEHOLDER;
            }
            else {
                int bookingListCount = 0;
                // A null list and an empty list both count as zero bookings.
                if (mMultibookings != null && !mMultibookings.isEmpty()) {
                    bookingListCount = mMultibookings.size();
                }

                if (position < (bookingListCount + 1)) {
                    // Bookings first
                    itemViewType = TYPE_CUSTOMER_BOOKING_ITEM_VIEW;
                }
                else {
                    int paymentListCount = 0;
                    if (mTransactions != null) {
                        paymentListCount = mTransactions.size();
                    }

                    int photoListCount = 0;
                    if (mPhotos != null) {
                        photoListCount = mPhotos.size();
                    }

                    // Header plus view between bookings and payments
                    int separatorCount = 2;
                    // With no bookings and no payments, the first separator is dropped: position 1
                    // is the second separator, 2..H+1 are photos, H+2 is files and H+3 is custom
                    // forms.
                    if (((mTransactions == null) || mTransactions.isEmpty()) && (bookingListCount == 0)) {
                        // Without bookings and transactions there is no view between them
                        separatorCount = 1;
                    }

                    // Example: with 2 bookings and 1 payment, position 3 is the first separator, 4
                    // is the payment, 5 is the second separator and photos start at 6.
                    if ((position == (bookingListCount + 1)) && (separatorCount == 2)) {
                        itemViewType = TYPE_BETWEEN_BOOKING_AND_PAYMENT_VIEW;
                    }
                    else if (position < (bookingListCount + paymentListCount + separatorCount)) {
                        itemViewType = TYPE_CUSTOMER_PAYMENT_ITEM_VIEW;
                    }
                    else if (position == (bookingListCount + paymentListCount + separatorCount)) {
                        itemViewType = TYPE_BETWEEN_PAYMENT_AND_PHOTOS_VIEW;
                    }
                    else if (position < (bookingListCount + paymentListCount + separatorCount + photoListCount + 1)) { // Increment +1 for view between payments and photos
                        itemViewType = TYPE_CUSTOMER_PHOTOS_ITEM_VIEW;
                    }
                    else if(position == (bookingListCount + paymentListCount + separatorCount + photoListCount + 1))	{ // Increment +1 for view between payments and photos

                        itemViewType = TYPE_CUSTOMER_FILES;
                    }
                    else{
                        itemViewType = TYPE_CUSTOMER_CUSTOM_FORMS;
                    }
                }
            }
        }
        // Runs on every type lookup, including each call from the span lookup.
        Log.d("TAG", "getItemViewType: "+ position + ", " + itemViewType);
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER_VIEW:
                CustomerProfileHeaderView customerProfileHeaderView = new CustomerProfileHeaderView(mContext);
                customerProfileHeaderView.setCustomerProfileHeaderListener(mCustomerProfileHeaderListener);
                holder = new HeaderViewHolder(customerProfileHeaderView);
                break;

            case TYPE_CUSTOMER_BOOKING_ITEM_VIEW:
                CustomerBookingItemView customerBookingItemView = new CustomerBookingItemView(mContext);
                customerBookingItemView.setCustomerAppointmentItemListener(mCustomerBookingItemListener);
                holder = new CustomerBookingItemViewHolder(customerBookingItemView);
                break;

            case TYPE_CUSTOMER_PAYMENT_ITEM_VIEW:
                CustomerPaymentItemView customerPaymentItemView = new CustomerPaymentItemView(mContext);
                customerPaymentItemView.setCustomerPaymentItemListener(mCustomerPaymentItemListener);
                holder = new CustomerPaymentItemViewHolder(customerPaymentItemView);
                break;

            case TYPE_CUSTOMER_PHOTOS_ITEM_VIEW:
                RoundedCornersPhotoView customerPhotoView = new RoundedCornersPhotoView(mContext);
                // Photo tiles hide their remove control, and the listener given to the constructor
                // is attached through the remove-request setter.
                customerPhotoView.hideRemoveView();
                customerPhotoView.setOnBusinessPhotoRemoveRequestListener(mOnRoundedCornersPhotoListener);
                holder = new CustomerPhotoViewHolder(customerPhotoView);
                break;

            // Separator rows wrap the single view given to the constructor, so every holder of
            // this type shares one View instance.
            case TYPE_BETWEEN_BOOKING_AND_PAYMENT_VIEW:
                holder = new SimpleViewHolder(mBetweenBookingsAndPaymentsView);
                break;

            case TYPE_BETWEEN_PAYMENT_AND_PHOTOS_VIEW:
                holder = new SimpleViewHolder(mBetweenPaymentsAndPhotosView);
                break;

            case TYPE_CUSTOMER_BOOKING_PLACEHOLDER:
                // Each placeholder holder gets a fresh view, and placeholders receive no data on
                // bind.
                CustomerBookingPlaceholderView cbpv = new CustomerBookingPlaceholderView(mContext);
                holder = new SimpleViewHolder(cbpv);
                break;

            // Files and custom-form rows likewise wrap the single views passed to the constructor.
            case TYPE_CUSTOMER_FILES:
                holder = new SimpleViewHolder(mCustmoerFilesView);
                break;

            case TYPE_CUSTOMER_CUSTOM_FORMS:
                holder = new CustomerCustomFormViewHolder(customFormsView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class identifies the row kind. Placeholder, separator, files and custom-form
        // holders match no branch and get no data here.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            CustomerProfileHeaderView customerProfileHeaderView = headerViewHolder.getView();
            // The second argument is true when there are no bookings, whether the list is null or
            // empty. The placeholder and lock states are passed as they stand.
            customerProfileHeaderView.assign(mCustomerDetailed, (mMultibookings == null || mMultibookings.isEmpty()), mShowBookingsPlaceholders, mPhoneLocked, mMailLocked);
        }
        else if (holder instanceof CustomerBookingItemViewHolder) {
            CustomerBookingItemViewHolder customerBookingItemViewHolder = (CustomerBookingItemViewHolder) holder;
            // Bookings start after the header, so position 1 maps to index 0. The flag is true
            // only for the final booking.
            int relativePosition = position - 1;

            // Tell CustomerBookingItemView whether it shows the last booking in the list
            CustomerBookingItemView customerBookingItemView = customerBookingItemViewHolder.getView();
            customerBookingItemView.assign(mMultibookings.get(relativePosition), (((mMultibookings.size() - 1) == (relativePosition)) ? true : false));

        }
        else if (holder instanceof CustomerPaymentItemViewHolder) {
            CustomerPaymentItemViewHolder customerPaymentItemViewHolder = (CustomerPaymentItemViewHolder) holder;

            int multiSize = mMultibookings == null ? 0 : mMultibookings.size();
            // Payments start after the header, the bookings and the first separator, so with 2
            // bookings position 4 maps to payment 0. The third argument is true for every payment
            // except the last.
            int payPos = (position - 2) - multiSize;
            CustomerPaymentItemView customerPaymentItemView = customerPaymentItemViewHolder.getView();
            customerPaymentItemView.assign(mTransactions.get(payPos), payPos, (mTransactions.size() - 1 != payPos), false, false);
        }
        else if (holder instanceof CustomerPhotoViewHolder) {
            int photoPosition;
            // The offset is 2 (header and second separator) when there are no bookings and no
            // payments, and 3 otherwise because the first separator is also present.
            if (mMultibookings == null || mMultibookings.isEmpty()) {
                if (mTransactions == null || mTransactions.isEmpty()) {
                    photoPosition = position - 2;
                }
                else {
                    photoPosition = position - 3;
                }
            }
            else {
                photoPosition = position - 3;
            }

            int multiSize = mMultibookings == null ? 0 : mMultibookings.size();
            int payPos = mTransactions == null ? 0 : mTransactions.size();
            // Then skip the bookings and payments. With 2 bookings and 1 payment, position 6
            // becomes 6 - 3 - 3 = 0.
            photoPosition = photoPosition - (multiSize + payPos);

            CustomerPhotoViewHolder cphv = (CustomerPhotoViewHolder) holder;
            int position2 = photoPosition;
            cphv.getView().assign(mPhotos.get(position2), photoPosition);
        }
    }

    @Override
    public int getItemCount() {
        // The counts mirror getItemViewType's layout, so a section added there must also be
        // counted here.
        int itemCount = 4;
        // If showing placeholders only then just header and 3 placeholders
        if (mShowBookingsPlaceholders) {
            // This must stay equal to placeholdersCount in updateData, which treats it as the old
            // list size.
            itemCount = 1 + 3;
        }
        else {
            if ((mMultibookings == null || mMultibookings.isEmpty())
                    && (mTransactions == null || mTransactions.isEmpty())) {
                // Header, view between payments and photos, files and custom forms
                itemCount = 4;

                // Example: with no bookings or payments and 6 photos, the list has 10 rows.
                if (mPhotos != null) {
                    itemCount += mPhotos.size();
                }
            }
            else {
                // Header, both views between sections, files and custom forms
                itemCount = 5;

                // Example: 2 bookings, 1 payment and 3 photos give 11 rows, with files at position
                // 9 and custom forms at 10.
                if (mMultibookings != null) {
                    itemCount += mMultibookings.size();
                }

                if (mTransactions != null) {
                    itemCount += mTransactions.size();
                }

                if (mPhotos != null) {
                    itemCount += mPhotos.size();
                }
            }
        }
        return itemCount;
    }

    /**
     * Give this to the GridLayoutManager hosting the list so photos get their single span.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    /**
     * The holders below keep their item view under its concrete type, so onBindViewHolder can
     * choose the row kind by instanceof and call assign directly.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private CustomerProfileHeaderView mView;

        public HeaderViewHolder(CustomerProfileHeaderView view) {
            super(view);
            mView = view;
        }

        public CustomerProfileHeaderView getView() {
            return mView;
        }
    }

    /**
     * Used for placeholders, separators and the files section, none of which onBindViewHolder
     * fills.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public SimpleViewHolder(View view) {
            super(view);
            mView = view;
        }

        public View getView() {
            return mView;
        }
    }

    public static class CustomerBookingItemViewHolder extends RecyclerView.ViewHolder {

        private CustomerBookingItemView mView;

        public CustomerBookingItemViewHolder(CustomerBookingItemView view) {
            super(view);
            mView = view;
        }

        public CustomerBookingItemView getView() {
            return mView;
        }
    }

    public static class CustomerPaymentItemViewHolder extends RecyclerView.ViewHolder {

        private CustomerPaymentItemView mView;

        public CustomerPaymentItemViewHolder(CustomerPaymentItemView view) {
            super(view);
            mView = view;
        }

        public CustomerPaymentItemView getView() {
            return mView;
        }
    }

    public static class CustomerPhotoViewHolder extends RecyclerView.ViewHolder {

        private RoundedCornersPhotoView mView;

        public CustomerPhotoViewHolder(RoundedCornersPhotoView itemView) {
            super(itemView);
            mView = itemView;
        }

        public RoundedCornersPhotoView getView() {
            return mView;
        }
    }

    /**
     * Wraps the custom-forms view passed to the constructor. No data is bound to it in this
     * adapter.
     */
    public static class CustomerCustomFormViewHolder extends RecyclerView.ViewHolder {

        private ProximaView view;

        public CustomerCustomFormViewHolder(ProximaView itemView) {
            super(itemView);
            view = itemView;
        }

        public ProximaView getView(){
            return view;
        }
    }
}
