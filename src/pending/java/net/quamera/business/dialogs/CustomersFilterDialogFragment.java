/*
 * Pops up a customer filter panel positioned beside a caller-supplied rectangle, editing the
 * CustomerSearchParamsBuilder passed in the arguments. When the filter type is BOOKINGS, From and
 * To date fields share one DatePicker, and picker changes go to whichever field is selected. Each
 * change refreshes both labels. Apply writes the dates into the builder for BOOKINGS only and
 * returns it through the dialog manager with RESULT_OK; tapping outside the panel closes without a
 * result. onCreateDialog runs initData, then configure, then updateViewState: configure needs the
 * builder and rect, and updateViewState needs the views.
 */
package net.quamera.business.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.BaseDialogFragment;
import net.quamera.business.lib.data.business.CustomerSearchParams.CustomerSearchParamsBuilder;
import net.quamera.business.lib.data.business.CustomerSearchParams.FilterType;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.CustomersFilterView;
import net.quamera.business.views.CustomersFilterView.CustomerFilterListener;
import net.quamera.business.views.DatePicker;
import net.quamera.business.views.DatePicker.DatePickerListener;
import net.quamera.business.views.SpriteRelativeLayout;

public class CustomersFilterDialogFragment extends BaseDialogFragment
{
    /**
     * Start and end of the booking range being edited: taken from the builder when it already
     * filters by bookings, otherwise fresh calendar instances.
     */
    private Calendar mCalendarFrom;
    private Calendar mCalendarTo;
    private ProximaEditText mFromButton;
    private ProximaEditText mToButton;
    private DatePicker mDatePicker;
    private View mDateSelectionLayout;

    private SpriteRelativeLayout mSpriteView;
    private CustomersFilterView mCustomersFilterView;

    private CustomerSearchParamsBuilder mSearchParamsBuilder;
    private ProximaView mApplyButton;
    private Rect mRect;

    /**
     * Method used to create instance of fragment.
     *
     * @return - fragment instance
     */
    public static CustomersFilterDialogFragment newInstance(CustomerSearchParamsBuilder builder, Rect rect) {
        CustomersFilterDialogFragment fragment = new CustomersFilterDialogFragment();
        fragment.setTargetFragment(null, 137);
        Bundle args = new Bundle();
        // Keys read back in initData; the builder must be Serializable to go into the Bundle.
        args.putSerializable("selected_params", builder);
        args.putParcelable("rect", rect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        initData();

        Activity activity = getActivity();
        DismissOnOutsideClickDialog dialog = new DismissOnOutsideClickDialog(activity, R.style.Theme_Dialog);

        configure(dialog);

        updateViewState();

        return dialog;
    }

    private void initData() {
        // Requires arguments set by newInstance; a fragment created any other way has none and
        // fails here.
        mSearchParamsBuilder = (CustomerSearchParamsBuilder) getArguments().getSerializable("selected_params");
        mRect = (Rect) getArguments().getParcelable("rect");

        if (FilterType.BOOKINGS.equals(mSearchParamsBuilder.getFilterType())) {
            // These are the builder's own Calendar objects. onDateChanged replaces the fields with
            // clones instead of mutating them, so the builder keeps its old range until Apply
            // writes the new one back.
            mCalendarFrom = mSearchParamsBuilder.getBookingStart();
            mCalendarTo = mSearchParamsBuilder.getBookingEnd();
        }
        else {
            mCalendarFrom = CalendarUtils.getCalendarInstance();
            mCalendarTo = CalendarUtils.getCalendarInstance();
        }
    }

    public void configure(Dialog dialog) 
    {
        LayoutInflater inflater = LayoutInflater.from(getContextActivity());
        mSpriteView = (SpriteRelativeLayout) inflater.inflate(R.layout.dialog_customers_filter, null);
        mCustomersFilterView = (CustomersFilterView) mSpriteView.findViewById(R.id.customersFilterView);
        mApplyButton = (ProximaView) mSpriteView.findViewById(R.id.applyButton);
        mFromButton = (ProximaEditText) mSpriteView.findViewById(R.id.customersFilterDialogFrom);
        mToButton = (ProximaEditText) mSpriteView.findViewById(R.id.customersFilterDialogTo);
        mDatePicker = (DatePicker) mSpriteView.findViewById(R.id.customersFilterDialogDatePicker);
        mDateSelectionLayout = mSpriteView.findViewById(R.id.customersFilterDialogDateSelectionLayout);

        mDatePicker.setDatePickerListener(mDatePickerListener);

        // From starts selected, so the first picker change goes to mCalendarFrom.
        mFromButton.setSelected(true);
        mToButton.setSelected(false);
        mFromButton.setOnClickListener(mOnFromClickListener);
        mToButton.setOnClickListener(mOnToClickListener);

        mApplyButton.setOnClickListener(mOnApplyclickListener);
        // The filter view starts from the builder's current state and reports selections through
        // mCustomerFilterListener.
        mCustomersFilterView.assign(mSearchParamsBuilder);
        mCustomersFilterView.setCustomerFilterListener(mCustomerFilterListener);

        mSpriteView.setSpriteOrientation(SpriteRelativeLayout.SpriteOrientation.LEFT_TOP);
        mSpriteView.setOnSpriteLayoutListener(new SpriteRelativeLayout.OnSpriteLayoutListener() {
            @Override
            public void onOutsideAreaClicked() {
                // Closing from outside discards any dates chosen and returns no result.
                getDialogManager().onDialogClose(CustomersFilterDialogFragment.this);
            }
        });
        dialog.setContentView(mSpriteView);

        // Pans the window instead of resizing it when the soft keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes means only the size, position and gravity set below
        // change.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mSpriteView.measure(0,0);
        int spriteOffset = getResources().getDimensionPixelSize(R.dimen.sprite_offset);
        int spriteMargin = getResources().getDimensionPixelSize(R.dimen.sprite_margin);
        // Example: rect.right 400, sprite_offset 20 and offset_xlarge 32 give x = 400 - 20 - 32 =
        // 348. A rect from top 100 to bottom 200 has centerY 150, so with sprite_margin 30, y =
        // 120.
        params.x = mRect.right - spriteOffset - getResources().getDimensionPixelSize(R.dimen.offset_xlarge);
        params.y = mRect.centerY() - spriteMargin;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        window.setAttributes(params);

    }

    private OnClickListener mOnApplyclickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only BOOKINGS writes dates; other filter types leave the builder's booking fields
            // unchanged.
            if (FilterType.BOOKINGS.equals(mSearchParamsBuilder.getFilterType())) {
                mSearchParamsBuilder.bookingStart(mCalendarFrom);
                mSearchParamsBuilder.bookingEnd(mCalendarTo);
            }
            Intent intent = new Intent();
            // Returned under the same key the builder arrived with.
            intent.putExtra("selected_params", mSearchParamsBuilder);
            getDialogManager().onDialogCloseWithResult(CustomersFilterDialogFragment.this, Activity.RESULT_OK, intent);
        }
    };

    private OnClickListener mOnFromClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Switching the selected field also loads that field's date into the shared picker.
            mFromButton.setSelected(true);
            mToButton.setSelected(false);
            mDatePicker.assign(mCalendarFrom, null);
        }
    };

    private OnClickListener mOnToClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            mFromButton.setSelected(false);
            mToButton.setSelected(true);
            mDatePicker.assign(mCalendarTo, null);
        }
    };

    private CustomerFilterListener mCustomerFilterListener = new CustomerFilterListener() {

        // Only selecting Bookings is acted on here; every other selection and edit request is
        // ignored by this dialog.
        @Override
        public void filterNewSelected() {

        }

        @Override
        public void filterNewEditRequested() {

        }

        @Override
        public void filterMostLoyalSelected() {

        }

        @Override
        public void filterMostLoyalEditRequested() {

        }

        @Override
        public void filterSlippingAwaySelected() {

        }

        @Override
        public void filterSlippingAwayEditRequested() {

        }

        @Override
        public void filterBirthdaySelected() {

        }

        @Override
        public void filterBirthdayEditRequested() {

        }

        @Override
        public void filterBookingsSelected() {
            // Replaces the builder with a fresh BOOKINGS one, dropping the previous builder's
            // settings. The calendars are not reset, so the range shown is whatever From and To
            // currently hold.
            mSearchParamsBuilder = new CustomerSearchParamsBuilder(FilterType.BOOKINGS);
            updateViewState();
        }

        @Override
        public void filterBookingsEditRequested() {

        }

        @Override
        public void filterAllSelected() {

        }

    };

    private DatePickerListener mDatePickerListener = new DatePickerListener() {
        @Override
        public void onDateChanged(Calendar calendar) {
            // The selected field decides which end of the range changes; the clone keeps the
            // stored date apart from the Calendar instance the picker passes in.
            if (mFromButton.isSelected()) {
                mCalendarFrom = (Calendar)calendar.clone();
            }
            else {
                mCalendarTo = (Calendar)calendar.clone();
            }
            updateViewState();
        }
    };

    private void updateViewState() {
        // The date fields are visible only for BOOKINGS, but both labels are refreshed either way.
        if (FilterType.BOOKINGS.equals(mSearchParamsBuilder.getFilterType())) {
            mDateSelectionLayout.setVisibility(View.VISIBLE);
        }
        else {
            mDateSelectionLayout.setVisibility(View.GONE);
        }

        mFromButton.setText(LocalizationHelper.formatMediumDateWithWeekday(mCalendarFrom.getTime(), getContextActivity()));
        mToButton.setText(LocalizationHelper.formatMediumDateWithWeekday(mCalendarTo.getTime(), getContextActivity()));
    }
}
