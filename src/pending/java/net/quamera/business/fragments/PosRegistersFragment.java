/*
 * Shows a paged, pull-to-refresh list of POS cash registers and works out whether the current user
 * may open a new one. getRegisters queues a request for 20 registers per page. The listener
 * replaces the list on a fresh load or appends to it on scroll paging, records the first closed
 * register, and then calls updateViewState to recompute whether the current staffer holds an open
 * register. That flag and id drive the header's right action, the open-register banner and the
 * details screen opened after activity results. updateViewState reads mPosSettings without a null
 * check, so onFragmentVisible has to have supplied the settings before any response is handled.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.PosRegistersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosRegistersResponse;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.pos.PosBaseRegister;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.PosRegisterListItemView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;

public class PosRegistersFragment extends BaseChildFragment {

    private View mOpenRegisterLayout;
    private View mOpenRegisterButton;
    /**
     * True until the first successful response, so onFragmentVisible loads even without
     * forceUpdate.
     */
    private boolean mInitialUpdate;
    private Currency mCurrency;
    private List<PosBaseRegister> mRegisters;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private UpdateOnScrollRecyclerView mRecyclerView;
    private RegistersAdapter mRegistersAdapter;
    /**
     * Set only by updateViewState; it stays false whenever registers are shared.
     */
    private boolean mHasCurrentUserOpenRegister;
    private PosSettings mPosSettings;
    /**
     * Id of the open register attributed to the current user by updateViewState, or null when
     * there is none.
     */
    private Integer mCurrentUserOpenRegisterId;
    /**
     * Id of the first non-open register in the latest fresh-load response, handed to the
     * open-register screen; it is null when every returned register is open.
     */
    private Integer mLastClosedRegisterId;
    /**
     * Once a result has set this flag it stays true, and it is passed along each time the fragment
     * switches the view pager back to item 0.
     */
    private boolean mRegisterStateChanged;

    /**
     * Overridden methods of Android lifecycle
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_pos_registers, container, false);

        initData();
        findViews(rootView);
        confViews();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Code 63 does nothing in the switch, but unlike 211 it falls through to the details
            // check at the end of the method.
            case 63:
                break;
            case 211:
                if (resultCode == Activity.RESULT_OK) {
                    mRegisterStateChanged = true;
                    if (mChildFragmentListener != null) {
                        mChildFragmentListener.onRefreshTransactionRequestedWhenChange();
                    }
                    // Clears paging state and rows, then reloads page 1 with the progress dialog.
                    // The return skips the details check below.
                    mRecyclerView.resetState();
                    mRegisters.clear();
                    getRegisters(null, false);
                }
                return;
            case 212:
                // Reads the register_id extra before looking at resultCode; when it is present, it
                // becomes the app-wide selected register and transactions are refreshed.
                Integer registerId = (Integer) data.getSerializableExtra("register_id");
                if (registerId != null) {
                    QuameraApplication.setSelectedRegisterId(registerId);
                    mChildFragmentListener.onRefreshTransactionRequestedWhenChange();
                }

                if (resultCode == Activity.RESULT_OK) {
                    mRegisterStateChanged = true;
                    mRecyclerView.resetState();
                    mRegisters.clear();
                    getRegisters(null, false);
                } else if (resultCode == 1) {
                    mChildFragmentListener.setViewPagerCurrentItem(0, mRegisterStateChanged, null,null,null,false,null, false, null, null, null, false);
                } else if (resultCode == 2) {
                    // Result code 2 marks the state as changed before switching to item 0, and
                    // also asks the parent to refresh registers.
                    mRegisterStateChanged = true;
                    mChildFragmentListener.setViewPagerCurrentItem(0, mRegisterStateChanged, null,null,null,false,null, false, null, null, null, false);
                    mChildFragmentListener.onRefreshRegistersRequestedWhenChange();
                }
                break;
            default:
                return;
        }
        // Reached only for codes 63 and 212. The reload started above is asynchronous, so the id
        // used here is the one computed from the list before that reload.
        if (resultCode == Activity.RESULT_OK && mCurrentUserOpenRegisterId != null) {
            getViewManager().onPosRegisterDetailsRequested(mCurrentUserOpenRegisterId, mPosSettings, true, true);
        }
    }

    /**
     * Custom methods
     */

    private void initData() {
        mInitialUpdate = true;
        mRegisters = new ArrayList<>();
        if(QuameraApplication.getConfig() != null) mCurrency = QuameraApplication.getConfig().getDefaultCurrency();
    }

    @Override
    protected void onHeaderLeftObjectClicked() {
        if (mChildFragmentListener != null) {
            mChildFragmentListener.setViewPagerCurrentItem(0, mRegisterStateChanged, null,null,null,false,null, false, null, null, null, false);
        }
    }

    @Override
    protected void onHeaderRightObjectClicked() {
        // A user who already holds an open register gets a confirm dialog instead of the
        // open-register screen.
        if (mHasCurrentUserOpenRegister) {
            onConfirmDialogRequested(true, getContextString(R.string.pos_cash_registers_register_already_open_title),
                    getContextString(R.string.pos_cash_registers_register_already_open_description),
                    getContextString(R.string.pos_cash_registers_register_close), getContextString(R.string.cancel),
                    true);
        } else {
            getViewManager().onPosRegisterOpenRequested(mLastClosedRegisterId);
        }
    }

    private void findViews(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = rootView.findViewById(R.id.posCashRegistersRecyclerView);
        mOpenRegisterLayout = rootView.findViewById(R.id.openRegisterLayout);
        mOpenRegisterButton = rootView.findViewById(R.id.openRegister);
    }

    private void confViews() {
        mOpenRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onPosRegisterOpenRequested(mLastClosedRegisterId);
            }
        });

        mRegistersAdapter = new RegistersAdapter(getContextActivity());
        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mRecyclerView.setAdapter(mRegistersAdapter);

        // Pull-to-refresh reloads page 1 with the progress dialog; the response listener always
        // stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRegisters(null, false);
            }
        });
    }

    @Override
    protected void onFragmentVisible(boolean forceUpdate, ArrayList<Integer> selectedIds, Integer customerId, String customerName, boolean readyForTips, Integer staffId, PosSettings posSettings, boolean userHasChosenStaffId, PosTransaction posTransaction, Integer calendarId, Integer locationId, boolean paymentFromOutside) {
        // Stored before any load, because updateViewState needs these settings when the response
        // arrives.
        mPosSettings = posSettings;
        // Loads only on the first visit or when the caller forces it; otherwise the existing list
        // is kept.
        if (mInitialUpdate || forceUpdate) {
            getRegisters(null, false);
        }

        getViewManager().onSetDownMenuVisibility(View.VISIBLE);

        //header left object
        if (mChildFragmentListener != null) {
            mChildFragmentListener.setHeaderLeftObjectVisible(true);
        }

        //header right object
        if (mChildFragmentListener != null) {
            mChildFragmentListener.setHeaderRightObjectEnabled(true);
            mChildFragmentListener.setHeaderRightImage(R.drawable.add_green);
        }
    }

    /**
     * Handed to the recycler through configureOnScrollUpdates; each page it requests is loaded
     * silently and appended.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int nextPageNumber) {
            getRegisters(nextPageNumber, true);
        }
    };

    private void updateViewState() {
        // The adapter gets the whole current list, whether it was replaced or extended.
        mRegistersAdapter.setItems(mRegisters);

        // Reset before scanning, so an id from an older list does not survive once the user's
        // register is no longer open.
        mCurrentUserOpenRegisterId = null;
        mHasCurrentUserOpenRegister = false;
        final boolean registersSharedEnabled = mPosSettings.isRegistersSharedEnabled();
        // With shared registers there is no per-user ownership check: the flag stays false and the
        // banner is hidden.
        if (!registersSharedEnabled && mRegisters != null) {
            for (PosBaseRegister register : mRegisters) {
                if (register.isOpen()) {
                    // An open register counts as the user's when its opener id equals the current
                    // staffer's id; the scan stops at the first match.
                    if (register.getOpenedBy() != null && QuameraApplication.getCurrentStaffer() != null && QuameraApplication.getCurrentStaffer().getId().equals(register.getOpenedBy().getId())) {
                        mCurrentUserOpenRegisterId = register.getId();
                        mHasCurrentUserOpenRegister = true;
                        break;
                    } else if (register.getOpenedBy() != null && register.getOpenedBy().getId() == null && QuameraApplication.getAccessLevel() == AccessLevel.OWNER){
                        mCurrentUserOpenRegisterId = register.getId();
                        mHasCurrentUserOpenRegister = true;
                        break;
                    }
                }
            }
        }

        // The open-register banner shows only when sharing is off and the user has no open
        // register.
        if (mHasCurrentUserOpenRegister || registersSharedEnabled) {
            mOpenRegisterLayout.setVisibility(View.GONE);
        } else {
            mOpenRegisterLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getRegisters(final Integer nextPageNumber, boolean silent) {
        boolean showLoader = false;
        Integer page;
        // A null page means a fresh load: page 1, the recycler's scroll state reset, and the
        // loader shown unless silent. Paging calls never show the loader, whatever silent is.
        if (nextPageNumber == null) {
            showLoader = !silent;
            page = 1;
            mRecyclerView.resetState();
        } else {
            page = nextPageNumber;
        }
        if (showLoader) {
            showProgressDialog();
        }

        final PosRegistersRequest request = QuameraApplication.getRetrofit().create(PosRegistersRequest.class);
        // Asks for page `page` with 20 items; the result is delivered to
        // mPosRegistersRequestResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(),
                page, 20), mPosRegistersRequestResultListener);
    }

    private RequestResultListener mPosRegistersRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result may arrive off the main thread, so all view work is posted to the UI
            // thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hidden on every outcome, including paging loads that never showed it.
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            final PosRegistersResponse posRegistersResponse = (PosRegistersResponse) response;

                            // The recycler's paging state tells the two cases apart: if it cannot
                            // add more elements, the response replaces the list; otherwise it is a
                            // next page appended to mRegisters.
                            if (!mRecyclerView.canAddMoreElements()) {
                                if (posRegistersResponse.getRegisters() == null) {
                                    mRegisters.clear();
                                } else {
                                    // The response's own list becomes mRegisters, so later pages
                                    // are appended to it.
                                    mRegisters = posRegistersResponse.getRegisters();
                                }
                                mRecyclerView.resetState();
                                // Re-arms scroll paging with the server's total count and the
                                // number of rows now loaded.
                                mRecyclerView.configureOnScrollUpdates(true, 3, posRegistersResponse.getCount(), mRegisters.size(), mUpdateOnScrollListener);
                                // Recomputed only on fresh loads, as the first non-open register
                                // in response order.
                                mLastClosedRegisterId = null;
                                if (posRegistersResponse.getRegisters() != null) {
                                    for (PosBaseRegister register : posRegistersResponse.getRegisters()) {
                                        if (!register.isOpen()) {
                                            mLastClosedRegisterId = register.getId();
                                            break;
                                        }
                                    }
                                }
                            } else {
                                mRegisters.addAll(posRegistersResponse.getRegisters());
                                mRecyclerView.notifyItemsLoaded(mRegisters.size());
                            }
                            // Whether a loading row is added at the bottom depends on the server's
                            // total count.
                            mRegistersAdapter.setAddingLoaderToBottom(getContextActivity(), posRegistersResponse.getCount());

                            updateViewState();

                            // Cleared only after a successful response, so after a failure the
                            // next onFragmentVisible loads again.
                            mInitialUpdate = false;
                        }
                    }

                    // Runs for null and error responses too, so the pull-to-refresh spinner never
                    // stays on.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    };

    /**
     * Each row shows one register in the default currency taken in initData.
     */
    private class RegistersAdapter extends SimpleRecyclerAdapter<PosBaseRegister, PosRegisterListItemView, PosRegisterListItemView> {

        public RegistersAdapter(Context context) {
            super(context, false, false);
        }

        @Override
        public PosRegisterListItemView createItem() {
            final PosRegisterListItemView item = new PosRegisterListItemView(getContextActivity());
            item.setPosRegisterListItemListener(new PosRegisterListItemView.PosRegisterListItemListener() {
                @Override
                public void onRegisterClicked(int registerId) {
                    // Opens register details with the current settings and with whether the user
                    // already holds an open register.
                    getViewManager().onPosRegisterDetailsRequested(registerId, mPosSettings, false, mHasCurrentUserOpenRegister);
                }
            });
            return item;
        }

        @Override
        public void onBindItem(PosRegisterListItemView itemView, int position, PosBaseRegister registerData) {
            itemView.assignRegister(registerData, mCurrency);
        }
    }
}
