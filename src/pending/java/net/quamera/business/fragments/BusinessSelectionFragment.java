/*
 * Lists the businesses returned by the staff-businesses request in pages of 20, filtered by a
 * search box, and switches the app to the one the user picks. onActivityCreated loads page 1 with
 * a progress dialog. Scroll paging and searches both go through requestStaffBusinesses, whose
 * listener appends results to businesses and refreshes the adapter. mRequestGeneration is raised
 * on each search and captured by each request's listener, so responses to requests sent before the
 * latest search are dropped. Tapping a row closes the screen if it is the current business, starts
 * business creation if the business is still in setup, and otherwise stores a new initial state
 * and opens that business's dashboard.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.data.InitialStateHelper;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetStaffBusinessesRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessListResponse;
import net.quamera.business.lib.data.Business;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.BusinessListItemView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TextHeaderView;

public class BusinessSelectionFragment extends BaseFragment {

    private static final String TAG = BusinessSelectionFragment.class.getSimpleName();

    private TextHeaderView mHeader;
    private SearchView searchView;
    private UpdateOnScrollRecyclerView recyclerView;

    private BusinessesAdapter mBusinessesAdapter;

    private ArrayList<Business> businesses;

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatysListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    /**
     * The index supplied by the list is passed straight through as the page number, and no dialog
     * is shown.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener onScrollListener = startIndex -> requestStaffBusinesses(startIndex, false);

    /**
     * Starts at 0 and is raised once per search. Every request records the value current when it
     * was sent.
     */
    private int mRequestGeneration;

    /**
     * Handles the first load, scroll paging and searches. Results are appended to businesses;
     * responses to requests made before the latest search are ignored.
     */
    private RequestResultListener createBusinessListListener(final int generation) {
        return response -> getContextActivity().runOnUiThread(
            () -> {
                // The dialog is hidden even for dropped responses, so the first-load dialog never
                // stays up after a search.
                hideProgressDialog();
                // For example, if a page-2 request is sent at generation 0 and a search then
                // raises the generation to 1, the page-2 response carries 0 and is ignored. Null
                // responses are ignored too.
                if (response != null && generation == mRequestGeneration) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                        // A null list means no page has loaded yet, so a failed first load closes
                        // the screen. A search clears the list but never sets it back to null, so
                        // errors after a search keep the screen open.
                        if (businesses == null) {
                            getViewManager().onClose();
                        }
                    } else {
                        GetBusinessListResponse resp = (GetBusinessListResponse) response;
                        if (businesses == null)
                            businesses = new ArrayList<>();

                        // A null business array adds nothing, but the adapter and paging are still
                        // updated.
                        if (resp.getBusiness() != null)
                            businesses.addAll(Arrays.asList(resp.getBusiness()));

                        mBusinessesAdapter.setItems(businesses);

                        // Once paging is configured, later pages only report the new size.
                        // Otherwise paging is set up with 3, the server's total and the current
                        // size, and the adapter is given the total for its bottom loading row.
                        if (recyclerView.canAddMoreElements()) {
                            recyclerView.notifyItemsLoaded(businesses.size());
                        } else {
                            recyclerView.configureOnScrollUpdates(true,
                                    3, resp.getBusinessCount(), businesses.size(), onScrollListener);
                            mBusinessesAdapter.setAddingLoaderToBottom(getContextActivity(), resp.getBusinessCount());
                        }
                    }
                }
            });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");

        final View view = inflater.inflate(R.layout.fragment_business_selection, container, false);
        init(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestStaffBusinesses(1, true);
    }


    private void init(View view) {
        initData();
        findViews(view);
        confViews();
    }


    private void initData() {
        mBusinessesAdapter = new BusinessesAdapter();
    }

    private void findViews(final View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.header_view);
        searchView = (SearchView) view.findViewById(R.id.search);
        recyclerView = (UpdateOnScrollRecyclerView) view.findViewById(R.id.lstBusiness);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatysListener);

        recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        recyclerView.setAdapter(mBusinessesAdapter);

        searchView.setSearchListener(new SearchView.SearchListener() {
            @Override
            public void onSearch(String query, boolean submitted) {
                // The order matters. Paging state is reset first, then the generation is raised
                // before the new request captures it, then old rows are cleared, then page 1 is
                // requested. The query and submitted arguments are not used; the text is read from
                // the search view instead.
                recyclerView.resetState();
                mRequestGeneration++;
                if (businesses != null)
                    businesses.clear();
                requestStaffBusinesses(1, false);
            }

            @Override
            public void onHamburgerClicked() {

            }
        });
    }

    private void requestStaffBusinesses(int page, boolean showDialog) {

        if (showDialog) {
            showProgressDialog();
        }

        final GetStaffBusinessesRequest request = QuameraApplication.getRetrofit().create(GetStaffBusinessesRequest.class);
        // The search text is read when each request is built, so scroll pages after a search use
        // the same filter.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(page, 20, StringUtils.getNullIfEmpty(searchView.getText())),
                createBusinessListListener(mRequestGeneration));
    }


    private class BusinessesAdapter extends SimpleRecyclerAdapter<Business, BusinessListItemView, BusinessListItemView> {

        public BusinessesAdapter() {
            super(null, null);
        }

        @Override
        public BusinessListItemView createItem() {
            return new BusinessListItemView(getContextActivity());
        }

        @Override
        public void onBindItem(BusinessListItemView view, final int position, final Business item) {
            view.assignBusiness(item);
            view.setOnClickListener(v -> {
                // Ids are compared with equals, so item.getId() must be non-null.
                if (item.getId().equals(QuameraApplication.getBusinessId()))
                    getViewManager().onClose();
                else if (BusinessStatus.SETUP.equals(item.getStatus()))
                    NavigationUtils.RequestMainActivity.startActivityWithBusinessCreation(getContextActivity(),
                            item.getId(), item.getName(), true);
                else {
                    // A new initial state pointing at this business's dashboard, with demo login
                    // off, replaces the application-wide one before the dashboard is started.
                    final InitialStateHelper initialStateHelper = new InitialStateHelper();
                    initialStateHelper.setDashboard(item.getId(), item.getName());
                    initialStateHelper.setDemoLogged(false);
                    QuameraApplication.setInitialStateHelper(initialStateHelper);

                    NavigationUtils.RequestMainActivity.startActivityWithDashboard(getContextActivity(), item.getId(), item.getName(), true, null, false, null, null);
                }
            });
        }
    }

}
