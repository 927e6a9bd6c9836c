/*
 * Shows a paged, searchable list of business customers for one channel and lets the user tick
 * which ones to include, returning their ids. newInstance stores the preselected ids and the
 * channel. onCreateView reads them, wires the header, search box, recycler and apply button, then
 * requests page 1. Each response is converted and appended to mCustomersList, with customers
 * already in mSelectedCustomersList marked as checked, and scrolling requests further pages. Every
 * checkbox change syncs mSelectedCustomersList against the loaded customers and enables the apply
 * actions only while it is non-empty.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.ContactsAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.blast.GetBusinessCustomersByChannelRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersResponse;
import net.quamera.business.lib.data.business.CustomerCompacted;
import net.quamera.business.lib.data.business.CustomerSearchParams;
import net.quamera.business.lib.data.business.CustomerSimpleData;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.SimpleDividerItemDecoration;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.MessageBlastCustomerView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TextHeaderView;
import net.quamera.business.views.header.listeners.BasicHeaderClickListener;

import retrofit2.Call;

public class CustomersFilterSelectCustomersFragment extends BaseFragment {

	private TextHeaderView mTextHeaderView;
	private SearchView mSearchView;
	private UpdateOnScrollRecyclerView mCustomersRecyclerView;
	private ProximaView mApplyButton;
	
	/**
	 * Customers loaded so far across all pages of the current search; it is cleared whenever page
	 * 1 is requested.
	 */
	private ArrayList<CustomerSimpleData> mCustomersList = new ArrayList<>();
	/**
	 * Selected customer ids, taken from the arguments and updated in place; if it is null, no
	 * selection is recorded.
	 */
	private ArrayList<Integer> mSelectedCustomersList;
	private ContactsAdapter mContactsAdapter;
	/**
	 * Sent with every request and decides whether each customer keeps an email or a phone number.
	 */
	private String mChannel;
	private Config mConfig;
	
	/**
	 * A single builder is reused for every request; only the query is set in this class, so the
	 * other criteria keep whatever the builder holds.
	 */
	private CustomerSearchParams.CustomerSearchParamsBuilder mCustomerSearchParamsBuilder = new CustomerSearchParams.CustomerSearchParamsBuilder();
	
	private RequestResultListener mCustomersRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // All view work is posted to the UI thread. The progress dialog is hidden for every
            // outcome, including a null response, which otherwise changes nothing.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	hideProgressDialog();

                	if (response != null) {
                		if(response.hasException()) {
	                        UiUtils.showToastFromException(getContextActivity(), response);
                		} else {
	                		GetBusinessCustomersResponse customersResponse = (GetBusinessCustomersResponse)response;
	                		getDataFromResponse(customersResponse);

	                		// If paging is already set up, the recycler is told how many items
	                		// arrived. Otherwise paging is configured with the total count and
	                		// this page's size, and mUpdateOnScrollListener receives later page
	                		// requests.
	                		if (mCustomersRecyclerView.canAddMoreElements()) {
	                			mCustomersRecyclerView.notifyItemsLoaded(customersResponse.getCustomers().size());
	                		} else {
	                			mCustomersRecyclerView.configureOnScrollUpdates(true, 5, customersResponse.getCount(), customersResponse.getCustomers().size(), mUpdateOnScrollListener);
	                		}
	                	}
                	}
                }
            });
        }
    };

    /**
     * List items fire this when their checkbox changes; it rebuilds the selection from the loaded
     * customers.
     */
    private MessageBlastCustomerView.MessageBlastCustomerListener mMessageBlastCustomerListener = new MessageBlastCustomerView.MessageBlastCustomerListener() {
        @Override
        public void onCheckChanged(boolean isChecked) {
            updateSelectedCustomersList();
        }
    };
	
	private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int page) {
        	// Scroll-triggered pages are appended to the list and show no progress dialog.
        	requestClients(page, false);
        }
    };
    
    private BasicHeaderClickListener basicHeaderListener = new BasicHeaderClickListener() {

        @Override
        public void onLeftObjClicked() {
        	getViewManager().onCloseWithResult(CustomersFilterSelectCustomersFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
        	Intent intent = new Intent();
        	// Returns the id list under the same key newInstance uses, so the caller can pass it
        	// back in later.
        	intent.putIntegerArrayListExtra("selected_customers_list", mSelectedCustomersList);
        	getViewManager().onCloseWithResult(CustomersFilterSelectCustomersFragment.this, Activity.RESULT_OK, intent);
        }
    };
    
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The apply button shares the header's confirm handler.
            basicHeaderListener.onRightObjClicked();
        }
    };

    public static Fragment newInstance(ArrayList<Integer> selectedCustomersList, String channel) {
        CustomersFilterSelectCustomersFragment fragment = new CustomersFilterSelectCustomersFragment();
        // Request code 194 is set with no target fragment; the id list may be null.
        fragment.setTargetFragment(null, 194);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("selected_customers_list", selectedCustomersList);
        bundle.putString("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CustomersFilterSelectCustomersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customers_filter_select_customers, container, false);

        init(root);

        return root;
    }

    private void init(View root) {
        // Order matters: arguments must be read before the views are configured, and the views
        // must exist before the first request reads the search text and resets the recycler.
        initData();
        findViews(root);
        confViews();
        requestClients(1, true);
    }
    
    private void initData() {
    	mSelectedCustomersList = getArguments().getIntegerArrayList("selected_customers_list");
    	mChannel = getArguments().getString("channel");
    	// Config may be null; requestClients checks it before reading the GDPR flag.
    	mConfig = QuameraApplication.getConfig();
    }

    private void findViews(View root) {
    	mTextHeaderView = (TextHeaderView)root.findViewById(R.id.customersFilterSelectCustomersHeader);
        mSearchView = (SearchView)root.findViewById(R.id.customersFilterSelectCustomersSearchView);
        mCustomersRecyclerView = (UpdateOnScrollRecyclerView)root.findViewById(R.id.customersFilterSelectCustomersRecyclerView);
        mApplyButton = (ProximaView)root.findViewById(R.id.customersFilterSelectCustomersApplyButton);
    }

    private void confViews() {
    	mTextHeaderView.setBasicListener(basicHeaderListener);
    	mSearchView.setSearchListener(new SearchView.SearchListener() {
			@Override
			public void onSearch(String query, boolean isPreQuery) {
				// Every search restarts from page 1 with the progress dialog shown, replacing the
				// previous results.
				requestClients(1, true);
			}
			
			@Override
			public void onHamburgerClicked() {
			}
		});
    	// The adapter gets mMessageBlastCustomerListener, so item checkbox changes reach
    	// updateSelectedCustomersList.
    	mContactsAdapter = new ContactsAdapter(getContextActivity(), false, mMessageBlastCustomerListener);

    	mCustomersRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
    	mCustomersRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContextActivity(), R.drawable.gray_divider)));
    	mCustomersRecyclerView.setAdapter(mContactsAdapter);
    	
    	mApplyButton.setOnClickListener(mOnClickListener);

    	// Sets the initial enabled state from the preselected ids.
    	validateSelection();
    }
    
    /**
     * Called during setup and after each checkbox change; a null list keeps both controls
     * disabled, because updates skip a null list.
     */
    private void validateSelection() {
    	if (mSelectedCustomersList != null && mSelectedCustomersList.size() != 0) {
    		// Enable save optios button if mSelectedCustomersList is not empty
        	mTextHeaderView.setRightObjectEnabled(true);
        	mApplyButton.setEnabled(true);
    	} else {
    		// Disable save optios button if mSelectedCustomersList is empty
        	mTextHeaderView.setRightObjectEnabled(false);
        	mApplyButton.setEnabled(false);
    	}
    }
    
    private void requestClients(int page, boolean showLoading) {
        // Page 1 resets paging and clears the loaded customers so that a new search does not mix
        // with old results; higher pages append.
        if (page == 1) {
            mCustomersRecyclerView.resetState();
            mCustomersList.clear();
        }
        // Sends true only when the config reports GDPR and null otherwise, never false.
        Boolean isGDPR = (mConfig != null && mConfig.isGDPR()) ? true : null;
        
        mCustomerSearchParamsBuilder.query(mSearchView.getText());
        if (showLoading) {
            showProgressDialog();
        }
        GetBusinessCustomersByChannelRequest request = QuameraApplication.getRetrofit().create(GetBusinessCustomersByChannelRequest.class);
        CustomerSearchParams searchParams = mCustomerSearchParamsBuilder.build();
        // Requests 20 customers per page for this business and channel, passing every builder
        // criterion plus the page number; the response goes to mCustomersRequestResultListener.
        Call<GetBusinessCustomersResponse> call = request.get(QuameraApplication.getBusinessId(), mChannel, 
        		searchParams.getQuery(), searchParams.getFullName(), searchParams.getCellPhone(),
                searchParams.getEmail(), searchParams.getBookingStart(), searchParams.getBookingEnd(),
                searchParams.getBookingCount(), searchParams.getVisitFrequency(), searchParams.getRecurring(),
                searchParams.getSortMethod(), searchParams.getCreated(), searchParams.isLoyal(),
                searchParams.getNoBookingsFrom(), searchParams.getServiceId(), searchParams.getBookingStatus(),
                searchParams.getBirthdayStart(), searchParams.getBirthdayEnd(), searchParams.getCompact(),
                page, 20, isGDPR);
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, mCustomersRequestResultListener);
    }
    
    private void getDataFromResponse(GetBusinessCustomersResponse customerResponse) {
        // Appends the converted customers and gives the adapter the whole accumulated list; for
        // example, two pages of 20 leave 40 items.
        List<CustomerCompacted> customers = customerResponse.getCustomers();
        for (int i = 0; i < customers.size(); i++) {
            CustomerSimpleData customerSimpleData = createCustomerSimpleData(customers.get(i));
            mCustomersList.add(customerSimpleData);
        }
        mContactsAdapter.setCustomers(mCustomersList);
    }
    
    private CustomerSimpleData createCustomerSimpleData(CustomerCompacted customerData) {
    	CustomerSimpleData customerSimpleData = null;
    	// The "email" channel keeps the email and sets the phone to null; any other channel, or a
    	// null channel, keeps the cell phone and sets the email to null.
    	if (mChannel != null && mChannel.equals("email")) {
    		customerSimpleData = new CustomerSimpleData(
                    customerData.getId(),
                    customerData.getFullName(),
                    customerData.getEmail(),
                    null,
                    customerData.getPhotoUrl(), 
                    customerData.isUser(),
                    customerData.isFromPromo(),
                    customerData.isFirstVisit(),
                    customerData.isBlacklisted()
            );
    	} else {
    		customerSimpleData = new CustomerSimpleData(
                    customerData.getId(),
                    customerData.getFullName(),
                    null,
                    customerData.getCellPhone(),
                    customerData.getPhotoUrl(),
                    customerData.isUser(),
                    customerData.isFromPromo(),
                    customerData.isFirstVisit(),
                    customerData.isBlacklisted()
            );
    	}
    	checkIfIsSelected(customerSimpleData);
    	return customerSimpleData;
    }
    
    private void checkIfIsSelected(CustomerSimpleData customerSimpleData) {
    	// Only ever sets selected to true, restoring the check for ids already chosen so that
    	// selections survive new searches and later pages.
    	if (mSelectedCustomersList != null && mSelectedCustomersList.contains(customerSimpleData.getId())) {
    		customerSimpleData.setSelected(true);
    	}
    }
    
    private void updateSelectedCustomersList() {
    	// Syncs the id list with the loaded customers only: checked ids are added once, unchecked
    	// ones are removed, and ids not currently loaded are left alone. For example, with {3, 8}
    	// selected and loaded items 3 unchecked and 5 checked, the list becomes {8, 5}.
    	for (int i = 0; i < mCustomersList.size(); i++) {
    		if (mCustomersList.get(i).getSelected()) {
    			if (mSelectedCustomersList != null && !mSelectedCustomersList.contains(mCustomersList.get(i).getId())) {
    				mSelectedCustomersList.add(mCustomersList.get(i).getId());    				
    			}
    		} else {
    			if (mSelectedCustomersList != null && mSelectedCustomersList.contains(mCustomersList.get(i).getId())) {
    				mSelectedCustomersList.remove(mCustomersList.get(i).getId());
    			}
    		}
    	}
    	
    	// Re-evaluated after every sync so the confirm controls follow whether any id remains.
    	validateSelection();
    }
    
}
