/*
 * Attaches a customer search drop-down to an EditTextInterface. Each text edit restarts a 500 ms
 * timer, and when it fires the current text is sent as an asynchronous server customer search. The
 * response is posted back to the view and loaded into the adapter. The adapter's Filter does no
 * filtering, so server results stay exactly as loaded. Rows report their drawn height, which is
 * used to size a fixed-height drop-down to at most three rows. Row selection, empty results and
 * results that arrive while hints are hidden are all reported to a CustomerHintSelectionListener.
 */
package net.quamera.business.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomersRequest;
import net.quamera.business.lib.connection.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersResponse;
import net.quamera.business.lib.data.business.CustomerCompacted;
import net.quamera.business.lib.data.business.CustomerSearchParams;
import net.quamera.business.lib.data.business.CustomerSortMethod;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.views.CustomerItemView;

import retrofit2.Call;

/**
 * Use this class to search for customer/client and be notified about choosing one of the found
 */
public class CustomerFilteringHelper implements TextWatcher {

    private final static String TAG = CustomerFilteringHelper.class.getSimpleName();

    private Context mContext;
    private EditTextInterface mParentView;
    private CustomerSortMethod mSortMethod;
    private boolean mShowHints;
    private boolean mFixedHeight;
    private CustomerHintSelectionListener mHintSelectionListener;
    /**
     * Last query sent to the server. getView passes it to each row when the row is bound.
     */
    private String mQuery;

    /**
     * Row height in pixels, taken from the first row drawn in fixed-height mode. It stays 0 until
     * then, and while it is 0 verifyDropdownHeight does nothing.
     */
    private int mItemHeight;

    private final HintsAdapter mCustomerHintsAdapter;
    /**
     * A no-argument Handler is bound to the constructing thread's looper. It is used only to delay
     * searches after typing.
     */
    private Handler mHandler;

    /**
     * @param parentView                          {@link EditTextInterface} to which this helper will get assigned and from which the query will be taken
     * @param sortMethod                          {@link CustomerSortMethod} which will be used for customer filtering
     * @param fixedHeight                         if true the drop-down will have a fixed height (in terms of rows number) and will have to be scrolled to reach all the hints
     * @param listenForTypeFinishedActionChanged if set to true this class will listen for the action change when typing a customer name is finished and display the drop-down
     */
    public CustomerFilteringHelper(Context context, EditTextInterface parentView, CustomerSortMethod sortMethod, boolean fixedHeight, boolean listenForTypeFinishedActionChanged) {
        mContext = context;
        mParentView = parentView;
        mSortMethod = sortMethod;
        mShowHints = true;
        mFixedHeight = fixedHeight;
        mCustomerHintsAdapter = new HintsAdapter();
        mHandler = new Handler();
        mParentView.addTextChangedListener(this);
        mParentView.setAdapter(mCustomerHintsAdapter);
        // A threshold of 1 lets the drop-down open after a single character.
        mParentView.setAutocompleteThreshold(1);
        // Clearing the item click listener leaves selection to each row's own
        // OnCustomerSelectedListener, which is set in getView.
        mParentView.setOnItemClickListener(null);
        if (listenForTypeFinishedActionChanged) {
            mParentView.setOnEditorActionListener(mOnEditorActionListener);
        }
    }

    /**
     * Only the search IME action is consumed, by opening the drop-down with the current hints.
     * Returning false for other actions leaves them to default handling.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mParentView.showDropDown();
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * The callback's thread is not assumed; posting to the view makes the adapter update run on
     * the UI thread. A null response is ignored, and an error response only shows a toast, so the
     * previous hints stay in place.
     */
    private RequestResultListener mCustomersRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            mParentView.post(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(mContext, response);
                        } else {
                            GetBusinessCustomersResponse customersResponse = (GetBusinessCustomersResponse) response;
                            final List<CustomerCompacted> customers = customersResponse.getCustomers();
                            mCustomerHintsAdapter.setCustomers(customers);
                        }
                    }
                }
            });
        }
    };

    /**
     * A row tap goes straight to the selection listener when one is set. The height report is
     * taken once, and only in fixed-height mode; it then resizes the drop-down.
     */
    private CustomerItemView.OnCustomerSelectedListener mOnCustomerSelectedListener = new CustomerItemView.OnCustomerSelectedListener() {
        @Override
        public void customerSelected(CustomerCompacted customer) {
            if (mHintSelectionListener != null) {
                mHintSelectionListener.onCustomerHintSelected(customer);
            }
        }

        @Override
        public void viewDrawnWithHeight(int height) {
            if (mFixedHeight && mItemHeight == 0) {
                mItemHeight = height;
                verifyDropdownHeight();
            }
        }
    };

    /**
     * The sort method decides which single search field receives the query. EMAIL, CELL_PHONE and
     * FULL_NAME fill their own fields, and any other method fills the general query. The same
     * method is also sent as the sort order. The last two call arguments are fixed at 1 and 20,
     * and results come back through mCustomersRequestResultListener.
     */
    private void filterClients(String query, CustomerSortMethod sortMethod) {
        // a query containing the full class name means the text was set from a chosen drop-down item, so it is not filtered
        if (query.contains(CustomerCompacted.class.getCanonicalName())) {
            return;
        }

        CustomerSearchParams.CustomerSearchParamsBuilder builder = new CustomerSearchParams.CustomerSearchParamsBuilder();

        // Stored before the request is built, so rows bound after the response are assigned this
        // query.
        mQuery = query;
        switch (sortMethod) {
            case EMAIL:
                builder.email(query);
                break;
            case CELL_PHONE:
                builder.cellPhone(query);
                break;
            case FULL_NAME:
                builder.fullName(query);
                break;
            default:
                builder.query(query);
                break;
        }
        CustomerSearchParams searchParams = builder.sortMethod(sortMethod).build();

        GetBusinessCustomersRequest connection = QuameraApplication.getRetrofit().create(GetBusinessCustomersRequest.class);
        Call<GetBusinessCustomersResponse> call = connection.get(QuameraApplication.getBusinessId(),
                searchParams.getQuery(),
                searchParams.getFullName(),
                searchParams.getCellPhone(),
                searchParams.getEmail(),
                searchParams.getBookingStart(),
                searchParams.getBookingEnd(),
                searchParams.getBookingCount(),
                searchParams.getVisitFrequency(),
                searchParams.getRecurring(),
                searchParams.getSortMethod(),
                searchParams.getCreated(),
                searchParams.isLoyal(),
                searchParams.getNoBookingsFrom(),
                searchParams.getServiceId(),
                searchParams.getBookingStatus(),
                searchParams.getBirthdayStart(),
                searchParams.getBirthdayEnd(),
                searchParams.getCompact(),
                1,
                20);
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, mCustomersRequestResultListener);
    }

    /**
     * Fits the drop-down to at most three rows. The height is rows * itemHeight plus the
     * background bottom offset, and the vertical offset is minus that total minus the default
     * offset. For itemHeight 100, 5 hints, a bottom offset of 8 and a default offset of 24, the
     * height is 308 and the offset is -332.
     */
    private void verifyDropdownHeight() {
        if (mItemHeight != 0 && mCustomerHintsAdapter.getCount() > 0) {
            int defaultOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.offset_xlarge);
            int backgroundOffsetBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.dropdown_background_bottom_offset);
            if (mCustomerHintsAdapter.getCount() > 3) {
                mParentView.setDropDownHeight(mItemHeight * 3 + backgroundOffsetBottom);
                mParentView.setDropDownVerticalOffset(-mItemHeight * 3 - defaultOffset - backgroundOffsetBottom);
            } else {
                mParentView.setDropDownHeight(mItemHeight * mCustomerHintsAdapter.getCount() + backgroundOffsetBottom);
                mParentView.setDropDownVerticalOffset(-mItemHeight * mCustomerHintsAdapter.getCount() - defaultOffset - backgroundOffsetBottom);
            }
            ((View) mParentView).requestLayout();
        }
    }

    public void setHintSelectionListener(CustomerHintSelectionListener hintSelectionListener) {
        mHintSelectionListener = hintSelectionListener;
    }

    /**
     * onNoHintsAvailable fires for an empty or null result while hints are shown and the field is
     * not empty. onNewHintsAvailable fires for a non-empty result while hints are hidden.
     */
    public interface CustomerHintSelectionListener {

        void onCustomerHintSelected(CustomerCompacted selectedCustomer);

        void onNoHintsAvailable();

        void onNewHintsAvailable();

    }

    /**
     * The flag only changes what getCount reports. With refilter set, a request is sent at once
     * for the current text, bypassing the 500 ms delay.
     */
    public void setShowHints(boolean show, boolean refilter) {
        mShowHints = show;
        if (refilter) {
            filterClients(mParentView.getText(), mSortMethod);
        }
    }

    // TextWatcher callbacks
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d(TAG, "afterTextChanged " + s.toString());
        // Removing all pending callbacks keeps only the latest edit's search. Typing "a", "ab" and
        // "abc" within 500 ms sends one request, for the text read when the timer fires.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                filterClients(mParentView.getText(), mSortMethod);
            }
        }, 500);
    }

    /**
     * Holds the latest server result. getCount reports 0 while hints are hidden or before the
     * first result, which empties the drop-down without dropping the stored list.
     */
    private class HintsAdapter extends BaseAdapter implements Filterable {

        private List<CustomerCompacted> mCustomers;

        public void setCustomers(List<CustomerCompacted> customers) {
            mCustomers = customers;
            // Listener callbacks run before notifyDataSetChanged, so the listener sees the new
            // list already stored.
            if ((customers == null || customers.size() == 0) && mShowHints && !StringUtils.isNullOrEmpty(mParentView.getText())) {
                if (mHintSelectionListener != null) {
                    mHintSelectionListener.onNoHintsAvailable();
                }
            } else if (mCustomers != null && mCustomers.size() > 0 && !mShowHints && mHintSelectionListener != null) {
                mHintSelectionListener.onNewHintsAvailable();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (!mShowHints || mCustomers == null)
                return 0;
            else
                return mCustomers.size();
        }

        @Override
        public CustomerCompacted getItem(int position) {
            return mCustomers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Only a convertView that is a CustomerItemView is reused, and each bound row is fully
         * reconfigured. The two flags passed to assign are true for every row except the last, and
         * true only for the last row. In fixed-height mode each bind re-runs verifyDropdownHeight,
         * so the height follows the current hint count.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CustomerItemView view;
            if (convertView != null && convertView instanceof CustomerItemView) {
                view = (CustomerItemView) convertView;
            } else {
                view = new CustomerItemView(mContext);
            }
            view.setBackgroundResource(R.color.white);
            view.setOnCustomerSelectedListener(mOnCustomerSelectedListener);
            view.setLeftPadding(mContext.getResources().getDimensionPixelSize(R.dimen.offset_large));

            CustomerCompacted item = (CustomerCompacted) getItem(position);
            view.setTag(item);
            view.assign(item, mQuery, position < mCustomers.size() - 1, position == mCustomers.size() - 1, false);
            if (mFixedHeight) {
                verifyDropdownHeight();
            }
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // hide the keyboard, so that user can look at all the suggestions
                    ViewUtils.hideSoftKeyboard(mParentView.getEditText());
                    // Returning false lets the touch still reach the row, so tapping both hides
                    // the keyboard and allows selection.
                    return false;
                }
            });

            return view;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is returned on each call. performFiltering produces no results, so
            // filtering never replaces the server hints. convertResultToString makes the text for
            // a chosen hint: the customer's full name, or toString for any other object.
            return new Filter() {
                @Override
                protected Filter.FilterResults performFiltering(CharSequence constraint) {
                    return null;
                }

                @Override
                protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                    // the results are ignored so that they would be not overwritten by the default behaviour
                }

                @Override
                public String convertResultToString(Object resultValue) {
                    if (resultValue instanceof CustomerCompacted) {
                        return ((CustomerCompacted) resultValue).getFullName();
                    } else {
                        return resultValue.toString();
                    }
                }
            };
        }

    }

}
