/*
 * Chooses between showing bookings for all customers and for one selected customer, and stores
 * that choice as the customer in a CalendarFilter. Two checkable buttons act as a radio pair. On
 * mobile, choosing a customer is handed to a separate screen through FilterByCustomerListener. On
 * other devices, an inline search field with an autocomplete dropdown from CustomerFilteringHelper
 * is used instead. assign() must supply the filter before any remove or selection path runs, since
 * those paths write the customer back into it.
 */
package net.quamera.business.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.CustomerCompacted;
import net.quamera.business.lib.data.business.CustomerSortMethod;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.CustomerFilteringHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;

public class FilterByCustomerView extends LinearLayout {

    private CheckableImageButtonView mAllButtonView;

    private CheckableImageButtonView mSelectedButtonView;

    private LinearLayout mSearchContainer;

    private RelativeLayout mCustomerSelectedContainer;

    private EditTextInterface mSearchEditText;

    /**
     * Created only on non-mobile devices, where it feeds name hints into the search field's
     * dropdown.
     */
    CustomerFilteringHelper mCustomerNameFilteringHelper;

    private CalendarFilter mCalendarFilter;

    /**
     * Looked up only on mobile; on other devices it stays null and every use of it is guarded by
     * the same isMobile check.
     */
    private View mSelectedIconView;

    private CustomerItemView mSelectedCustomerView;

    private ImageView mRemoveView;

    private ImageView mClearSearchTextIcon;
    
    private FilterByCustomerListener mFilterByCustomerListener;

    /**
     * Looked up only on non-mobile devices; it is the dropdown anchor and is restyled on focus
     * changes.
     */
    private View mSearchInputLayout;

    public FilterByCustomerView(Context context) {
        super(context);
        init();
    }

    public FilterByCustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterByCustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_by_customer, this, true);

        mAllButtonView = (CheckableImageButtonView) findViewById(
                R.id.filterByCustomerAllView
        );
        mSelectedButtonView = (CheckableImageButtonView) findViewById(
                R.id.filterByCustomerSelectedView
        );
        mSearchEditText = (EditTextInterface) findViewById(
                R.id.filterByCustomerSearchEditText
        );
        mSearchContainer = (LinearLayout) findViewById(
                R.id.filterByCustomerSearchContainer
        );
        mCustomerSelectedContainer = (RelativeLayout) findViewById(
                R.id.filterByCustomerSelectedContainer
        );
        mSelectedCustomerView = (CustomerItemView) findViewById(
                R.id.filterByCustomerSelectedCustomerView
        );
        mRemoveView = (ImageView) findViewById(R.id.filterByCustomerRemoveView);

        mClearSearchTextIcon = (ImageView) findViewById(R.id.filterByCustomerClearSearchTextIcon);

        // Which views exist depends on the device type, so the layout resource is expected to
        // differ between mobile and other devices.
        if (UiUtils.isMobile(getContext())) {
            mSelectedIconView = findViewById(R.id.filterByCustomerSelectedIconView);
        } else {
            mSearchInputLayout = findViewById(R.id.filterByCustomerSearchInput);
        }

    }

    private void confViews() {
        mAllButtonView.setOnCheckableImageButtonChangeListener(
                mOnCheckableImageButtonChangeListener
        );
        mSelectedButtonView.setOnCheckableImageButtonChangeListener(
                mOnCheckableImageButtonChangeListener
        );

        mSearchEditText.addTextChangedListener(mFilterTextWatcher);
        mRemoveView.setOnClickListener(mOnRemoveClickListener);
        mClearSearchTextIcon.setOnClickListener(mOnClearSearchTextIconClickedListener);

        if (UiUtils.isMobile(getContext())) {
            mSelectedIconView.setOnClickListener(mOnSelectedIconClickedListener);
        } else {
            mCustomerNameFilteringHelper = new CustomerFilteringHelper(
                    getContext(),
                    mSearchEditText,
                    CustomerSortMethod.FULL_NAME,
                    !UiUtils.isMobile(getContext()),
                    true
            );
            mCustomerNameFilteringHelper.setHintSelectionListener(
                    mHintsSelectionListener
            );

            // The dropdown hangs from the whole search input layout, not just the text field, and
            // is sized to it later by the global layout listener.
            mSearchEditText.setDropDownAnchor(R.id.filterByCustomerSearchInput);
            mSearchEditText.setDropDownBackgroundResource(R.drawable.dropdown_background);

            mSelectedCustomerView.setSelected(true);

            mSearchEditText.setOnEditTextInterfaceListener(mOnSearchInputFocusGainedListener);


            mSearchInputLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    mOnSearchInputGlobalLayoutListener
            );
        }
    }

    /**
     * Restores the button state from an existing filter. Buttons are set without notifying, so
     * restoring state does not fire the change listener or report a filter change.
     */
    public void assign(CalendarFilter calendarFilter) {
        mCalendarFilter = calendarFilter;
        if (calendarFilter.getCustomer() == null) {
            mAllButtonView.setCheckedWithoutNotify(true);
            mSearchContainer.setVisibility(View.GONE);
        } else {
            mSelectedButtonView.setCheckedWithoutNotify(true);
            // notify is false because restoring an existing customer is not a change to report.
            loadCustomer(mCalendarFilter.getCustomer(), false);
        }
    }

    public void setFilterByCustomerListener(FilterByCustomerListener filterByCustomerListener){
        mFilterByCustomerListener = filterByCustomerListener;
    }

    /**
     * Swaps the search area for the selected-customer card and reports filterChanged only when
     * notify is true, which happens when the user picks a hint.
     */
    private void loadCustomer(CustomerCompacted customer, boolean notify) {
        mSearchContainer.setVisibility(View.GONE);
        mCustomerSelectedContainer.setVisibility(View.VISIBLE);
        mSelectedCustomerView.assign(customer, "", false, false, true);
        mSelectedCustomerView.setExtraStatusAligmentLeft();

        if (UiUtils.isMobile(getContext())) {
            mSelectedIconView.setVisibility(View.GONE);
        }

        if(notify && mFilterByCustomerListener != null){
            mFilterByCustomerListener.filterChanged();
        }
    }

    /**
     * Clears the customer from the filter. With showSearch true the search area reopens and the
     * listener hears searchContainerShown. With false it hears filterChanged.
     */
    private void removeSelectedCustomer(boolean showSearch) {
        mSearchContainer.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        mCustomerSelectedContainer.setVisibility(View.GONE);
        mCalendarFilter.setCustomer(null);

        if (UiUtils.isMobile(getContext())) {
            mSelectedIconView.setVisibility(View.VISIBLE);
        }

        if(mFilterByCustomerListener == null){
            return;
        }

        if(showSearch){
            mFilterByCustomerListener.searchContainerShown();
        }else{
            mFilterByCustomerListener.filterChanged();
        }
    }


    // Once the search input has a width, stretch the dropdown to span it including the background offsets
    private ViewTreeObserver.OnGlobalLayoutListener mOnSearchInputGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Width is 0 until the first layout pass has run, so the listener waits for a
                    // real width. Example: a 400 px input with 8 px offsets on each side gives a
                    // 416 px dropdown shifted 8 px left, lining it up with the background's edges.
                    // The listener then removes itself, so the sizing runs once.
                    if(mSearchInputLayout.getWidth() != 0) {
                        int leftOffset =
                                getContext().getResources().getDimensionPixelOffset(
                                        R.dimen.dropdown_background_left_offset
                                );
                        int rightOffset =
                                getContext().getResources().getDimensionPixelOffset(
                                        R.dimen.dropdown_background_right_offset
                                );
                        mSearchEditText.setDropDownWidth(
                                mSearchInputLayout.getWidth() + leftOffset + rightOffset
                        );
                        mSearchEditText.setDropDownHorizontalOffset(-leftOffset);
                        UiUtils.removeOnGlobalLayoutListener(
                                mSearchInputLayout,
                                this
                        );
                    }
                }
            };

    private CustomerFilteringHelper.
            CustomerHintSelectionListener mHintsSelectionListener =
            new CustomerFilteringHelper.CustomerHintSelectionListener() {
        @Override
        public void onCustomerHintSelected(CustomerCompacted customer) {
            // The customer is written to the filter before loadCustomer reports filterChanged, so
            // the listener reads the new value.
            mCalendarFilter.setCustomer(customer);
            loadCustomer(customer, true);
            ViewUtils.hideSoftKeyboard((View) mSearchEditText);
        }

        @Override
        public void onNewHintsAvailable() {

        }

        @Override
        public void onNoHintsAvailable() {

        }
    };


    /**
     * Toggles the selected button as a tap on it would.
     */
    private OnClickListener mOnSelectedIconClickedListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mSelectedButtonView.toggle();
        }
    };

    private OnClickListener mOnClearSearchTextIconClickedListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the text also hides this icon again, through the text watcher.
            mSearchEditText.setText("");
        }
    };

    private OnClickListener mOnRemoveClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // On mobile, removing the customer returns to the All state and reports filterChanged.
            // Elsewhere, the Selected button stays checked and the search field reopens so another
            // customer can be typed.
            if(UiUtils.isMobile(getContext())){
                mAllButtonView.setCheckedWithoutNotify(true);
                mSelectedButtonView.setCheckedWithoutNotify(false);
                removeSelectedCustomer(false);
            }else{
                removeSelectedCustomer(true);
            }
        }
    };

    private CheckableImageButtonView.OnCheckableImageButtonChangeListener
            mOnCheckableImageButtonChangeListener =
            new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {

        @Override
        public void onCheckedChanged(CheckableImageButtonView buttonView, boolean isChecked) {
            // the buttons act as radio buttons, so unchecking is reverted
            if (!isChecked){
                buttonView.setCheckedWithoutNotify(!isChecked);
            } else if(buttonView.getId() == mAllButtonView.getId()) {
                mSelectedButtonView.setCheckedWithoutNotify(false);
                removeSelectedCustomer(false);
                ViewUtils.hideSoftKeyboard((Activity) getContext());
                mSearchEditText.clearFocus();
            } else {
                mAllButtonView.setCheckedWithoutNotify(false);

                // On mobile the Selected button is unchecked again at once, and the separate
                // customer screen is asked to supply the choice. If no listener is set, Selected
                // stays checked and All stays unchecked.
                if(UiUtils.isMobile(getContext())){
                    if (mFilterByCustomerListener != null) {
                        mSelectedButtonView.setCheckedWithoutNotify(false);
                        mFilterByCustomerListener.selectCustomerFromSeparatedView();
                    }
                }else{
                    mSearchContainer.setVisibility(View.VISIBLE);
                    if (mFilterByCustomerListener != null) {
                        mFilterByCustomerListener.searchContainerShown();
                    }
                }
            }
        }
    };

    private TextWatcher mFilterTextWatcher = new AfterTextChangedWatcher(){
        @Override
        public void afterTextChanged(Editable editable) {
            // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift when
            // text appears or disappears.
            mClearSearchTextIcon.setVisibility(
                    StringUtils.isNullOrEmpty(mSearchEditText.getText()) ? View.INVISIBLE : View.VISIBLE
            );
        }
    };

    private EditTextInterface.OnEditTextInterfaceListener mOnSearchInputFocusGainedListener =
            new EditTextInterface.OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            // Only non-mobile devices register this listener, and only they have the search input
            // layout whose background is swapped.
            if (!UiUtils.isMobile(getContext())) {
                mSearchInputLayout.setBackgroundResource(
                        hasFocus ?
                                R.drawable.second_action_background : R.drawable.third_action_background
                );
            }
        }
    };

    public interface FilterByCustomerListener {
        public void filterChanged();
        public void searchContainerShown();
        public void selectCustomerFromSeparatedView();
    }
}
