/*
 * Shows and edits point-of-sale commission rates, either business-wide or for one staffer,
 * depending on whether the loaded PosCommissionAllResponse carries staffer info. The full
 * commission set comes from the arguments or is fetched when the view is created. List clicks
 * reach a listener that first fetches the clicked item's current rate and then opens an alert,
 * single-change or mass-change dialog. Dialog results arrive in onActivityResult, which sends the
 * matching update request, and a successful update triggers a refetch that redraws the header and
 * list. Selection fields shared across these asynchronous steps are reset on request errors and
 * after each update response.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.ChooseOptionDialogFragment;
import net.quamera.business.fragments.dialogs.PosCommissionChangeDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosCommissionAllRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosCommissionRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosCommissionStaffRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosCommissionDefaultRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosCommissionMassRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosCommissionRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosCommissionStaffMassRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosCommissionStaffRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosCommissionAllResponse;
import net.quamera.business.lib.connection.response.business.pos.PosCommissionResponse;
import net.quamera.business.lib.connection.response.business.pos.PosCommissionStaffResponse;
import net.quamera.business.lib.data.business.pos.PosCommission;
import net.quamera.business.lib.data.business.pos.PosCommissionDefaultAction;
import net.quamera.business.lib.data.business.pos.PosCommissionDefaultParams;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosCommissionParams;
import net.quamera.business.lib.data.business.pos.PosCommissionRate;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosCommissionsView;
import net.quamera.business.views.header.TwoTextHeaderView;

/**
 * Stateful screen: several fields carry the user's selection from a click, through a rate request
 * and a dialog result, to the final update request.
 */
public class PosCommissionsFragment extends BaseFragment {

    private TwoTextHeaderView mHeader;
    private PosCommissionsView mPosCommissionsView;
    /**
     * Current full commission set, null until it comes from the arguments or the network. Whether
     * getStafferInfo() is null decides everywhere below whether business-wide or staff-scoped
     * requests are sent.
     */
    private PosCommissionAllResponse mPosCommissionAllResponse;
    /**
     * Set only by the staffer-id factory; getAllCommissionInfo prefers it over the staffer of a
     * loaded set.
     */
    private Integer mStaffId;

    /**
     * Category and commission being edited. They are set on click and read again when the rate
     * arrives and when the change result comes back, so they must survive between these
     * asynchronous steps.
     */
    private PosCommissionObjectType mSelectedCategoryType;
    private PosCommission mSelectedCommission;
    /**
     * Receives list actions from PosCommissionsView; each edit action ends either in a rate
     * request or directly in a dialog.
     */
    private PosCommissionsView.CommissionsListener mCommissionsListener = new PosCommissionsView.CommissionsListener() {

        @Override
        public void commissionClicked(PosCommissionObjectType categoryType, PosCommission commission) {
            mSelectedCommission = commission;
            mSelectedCategoryType = categoryType;
            // Clearing the mass-change ids makes the rate response open the single-change dialog
            // rather than the mass one.
            mIdsForMassChange = null;
            showProgressDialog();
            // Without staffer info the business-wide rate is fetched, otherwise the
            // staffer-specific one; both are answered by mCommissionRequestResultListener.
            if (mPosCommissionAllResponse.getStafferInfo() == null) {
                GetPosCommissionRequest getPosCommissionRequest = QuameraApplication.getRetrofit().create(GetPosCommissionRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(getPosCommissionRequest.get(QuameraApplication.getBusinessId(),
                        categoryType, commission.getId()), mCommissionRequestResultListener);
            } else {
                GetPosCommissionStaffRequest getPosCommissionStaffRequest = QuameraApplication.getRetrofit().create(GetPosCommissionStaffRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(getPosCommissionStaffRequest.get(QuameraApplication.getBusinessId(),
                        mPosCommissionAllResponse.getStafferInfo().getId(), categoryType, commission.getId()), mCommissionRequestResultListener);
            }
        }

        @Override
        public void commissionAllertClicked(PosCommissionObjectType categoryType, PosCommission commission) {
            // The flag routes the shared rate response to the alert dialog; the response handler
            // resets it afterwards.
            mAlertClicked = true;
            commissionClicked(categoryType, commission);
        }

        @Override
        public void commissionMassChangeClicked(PosCommissionObjectType categoryType, String rate, PosCommissionType posCommissionType, HashSet<Integer> ids, boolean allItemsSelected) {
            mSelectedCategoryType = categoryType;

            // Business-wide mass changes need the current rate first, so the parameters are
            // stashed in fields and the dialog is opened from the rate response. Staff mass
            // changes open the dialog at once, with no rate.
            if (mPosCommissionAllResponse.getStafferInfo() == null) {
                mRateForMassChange = rate;
                mTypeForMassChange = posCommissionType;
                mIdsForMassChange = ids;
                mAllItemsSelectedForMassChange = allItemsSelected;
                showProgressDialog();
                GetPosCommissionRequest getPosCommissionRequest = QuameraApplication.getRetrofit().create(GetPosCommissionRequest.class);
                // The rate is looked up for the first id returned by the set's iterator, so ids
                // must be non-empty or next() throws.
                QuameraApplication.getConnectionHandlerAsync().addRequest(getPosCommissionRequest.get(QuameraApplication.getBusinessId(),
                        categoryType, ids.iterator().next()), mCommissionRequestResultListener);
            } else {
                onPosCommissionChangeForMassDialogRequested(mPosCommissionAllResponse.getStafferInfo(), mSelectedCategoryType,
                        rate, posCommissionType, ids, allItemsSelected, null);
            }
        }

        @Override
        public void onNoResultsAddProductClicked() {
            getViewManager().onPosProductRequested(null, 0, null);
        }

        @Override
        public void onNoResultsAddServiceClicked() {
            getViewManager().onServiceRequested(null, null, null, null, false);
        }
    };
    /**
     * Created when the defaults option result arrives and completed with the staffer id when the
     * later result arrives, so the second step depends on the first having run.
     */
    private PosCommissionDefaultParams.Builder mCommissionDefaultsBuilder;
    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            Intent resultIntent = new Intent();
            // Hands the latest full set back to the caller, so edits made here are visible there.
            resultIntent.putExtra("commission_all", mPosCommissionAllResponse);

            getViewManager().onCloseWithResult(PosCommissionsFragment.this, Activity.RESULT_OK, resultIntent);
        }

        @Override
        public void onRightObjClicked() {
            // The defaults menu is offered only for a staffer. updateViewState hides this button
            // in the business-wide case, and the null check covers clicks before any data has
            // loaded.
            if(mPosCommissionAllResponse!=null && mPosCommissionAllResponse.getStafferInfo() != null) {
                ArrayList<ChooseOptionDialogFragment.Option> options = new ArrayList<>();
                // Each option's value is its own string resource id, which onActivityResult
                // compares with the "selected_option" extra to pick the action.
                options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.pos_commission_settings_default_apply_staffer_services), R.string.pos_commission_settings_default_apply_staffer_services));
                options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.pos_commission_settings_default_apply_staffer_products), R.string.pos_commission_settings_default_apply_staffer_products));

                onChooseOptionDialogRequested(mHeader.getTitle(), mHeader.getSmallText(), options);
            }
        }
    };
    /**
     * Mass-change parameters stashed while the rate request runs. A non-null mIdsForMassChange
     * marks a pending mass change.
     */
    private boolean mAlertClicked;
    private PosCommissionType mTypeForMassChange;
    private String mRateForMassChange;
    private HashSet<Integer> mIdsForMassChange;
    private boolean mAllItemsSelectedForMassChange;
    private RequestResultListener mCommissionRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Handling is posted to the UI thread because it touches dialogs and views.
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();
                    if(response!=null) {
                        if (response.hasException()) {
                            mAlertClicked = false;
                            mSelectedCommission = null;
                            mIdsForMassChange = null;
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The response class depends on which request was sent, chosen by the
                            // same staffer-info test, so that field must not change between
                            // request and response.
                            PosCommissionRate posCommissionRate = mPosCommissionAllResponse.getStafferInfo() == null ? ((PosCommissionResponse) response).getRate() : ((PosCommissionStaffResponse) response).getRate();
                            // Priority is alert first, then a pending mass change, then a single
                            // change.
                            if (mAlertClicked){
                                onPosCommissionAlertDialogRequested(mSelectedCommission.getName(), posCommissionRate);
                            } else if(mIdsForMassChange!=null){
                                onPosCommissionChangeForMassDialogRequested(null, mSelectedCategoryType, mRateForMassChange,
                                        mTypeForMassChange, mIdsForMassChange, mAllItemsSelectedForMassChange, posCommissionRate);
                            } else {
                                onPosCommissionChangeDialogRequested(mPosCommissionAllResponse.getStafferInfo(), mSelectedCommission.getName(), posCommissionRate);
                            }
                            mAlertClicked = false;
                        }
                    } else {
                        // A null response clears the selection silently, with no toast.
                        mIdsForMassChange = null;
                        mAlertClicked = false;
                        mSelectedCommission = null;
                    }
                }
            });
        }
    };


    /**
     * Factory for an already-loaded set; the view is drawn from it without an initial fetch.
     */
    public static PosCommissionsFragment newInstance(PosCommissionAllResponse posCommissionAllResponse) {
        PosCommissionsFragment fragment = new PosCommissionsFragment();
        fragment.setTargetFragment(null, 111);

        Bundle args = new Bundle();
        args.putSerializable("commission_all", posCommissionAllResponse);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Factory taking only a staffer id; the full set for that staffer is fetched when the view is
     * created.
     */
    public static PosCommissionsFragment newInstance(int stafferId) {
        PosCommissionsFragment fragment = new PosCommissionsFragment();
        fragment.setTargetFragment(null, 111);

        Bundle args = new Bundle();
        args.putSerializable("staff_id", stafferId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on here; the child dialog below still receives every
        // result.
        if(resultCode == Activity.RESULT_OK){
            if (requestCode == 113) {
                // Code 113 sends the returned params as an update for the single selected
                // commission, either business-wide or for the loaded staffer.
                PosCommissionParams posCommissionParams = (PosCommissionParams) data.getSerializableExtra("commission_params");
                if (posCommissionParams != null) {
                    showProgressDialog();
                    if (mPosCommissionAllResponse.getStafferInfo() == null) {
                        UpdatePosCommissionRequest updatePosCommissionRequest = QuameraApplication.getRetrofit().create(UpdatePosCommissionRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(updatePosCommissionRequest.put(QuameraApplication.getBusinessId(), mSelectedCategoryType, mSelectedCommission.getId(), posCommissionParams), mCommissionUpdateRequestResultListener);
                    } else {
                        UpdatePosCommissionStaffRequest updatePosCommissionStaffRequest = QuameraApplication.getRetrofit().create(UpdatePosCommissionStaffRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(updatePosCommissionStaffRequest.put(QuameraApplication.getBusinessId(), mPosCommissionAllResponse.getStafferInfo().getId(),
                                mSelectedCategoryType, mSelectedCommission.getId(), posCommissionParams), mCommissionUpdateRequestResultListener);
                    }
                }
            } else if (requestCode == 114) {
                // Code 114 sends a mass update; the request takes only the category and params,
                // and no ids are passed separately here.
                PosCommissionParams posCommissionParams = (PosCommissionParams) data.getSerializableExtra("commission_params");
                if (posCommissionParams != null) {
                    showProgressDialog();
                    if (mPosCommissionAllResponse.getStafferInfo() == null) {
                        UpdatePosCommissionMassRequest updatePosCommissionMassRequest = QuameraApplication.getRetrofit().create(UpdatePosCommissionMassRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(updatePosCommissionMassRequest.put(QuameraApplication.getBusinessId(), mSelectedCategoryType, posCommissionParams), mCommissionUpdateRequestResultListener);
                    } else {
                        UpdatePosCommissionStaffMassRequest updatePosCommissionStaffRequest = QuameraApplication.getRetrofit().create(UpdatePosCommissionStaffMassRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(updatePosCommissionStaffRequest.put(QuameraApplication.getBusinessId(), mPosCommissionAllResponse.getStafferInfo().getId(),
                                mSelectedCategoryType, posCommissionParams), mCommissionUpdateRequestResultListener);
                    }
                }
            } else if (requestCode == 116){
                PosCommissionParams posCommissionParams = (PosCommissionParams) data.getSerializableExtra("commission_params");
                // Code 116 takes the staffer from the result extra instead of the loaded set. Both
                // extras must be present, or nothing is sent.
                Integer staff_id = (Integer) data.getSerializableExtra("staffer_id");
                if (posCommissionParams != null && staff_id != null) {
                    showProgressDialog();
                    UpdatePosCommissionStaffRequest updatePosCommissionStaffRequest = QuameraApplication.getRetrofit().create(UpdatePosCommissionStaffRequest.class);
                    QuameraApplication.getConnectionHandlerAsync().addRequest(updatePosCommissionStaffRequest.put(QuameraApplication.getBusinessId(), staff_id,
                            mSelectedCategoryType, mSelectedCommission.getId(), posCommissionParams), mCommissionUpdateRequestResultListener);
                }
            } else if (requestCode == 152){
                mCommissionDefaultsBuilder = new PosCommissionDefaultParams.Builder();
                String onConfirmDialogText;

                // The cast unboxes the extra, so a missing "selected_option" throws. Any value
                // other than the two option ids falls through to CLEAR_STAFF.
                if((Integer)data.getSerializableExtra("selected_option") == R.string.pos_commission_settings_default_apply_staffer_products){
                    onConfirmDialogText = getContextString(R.string.pos_commission_confirmation_apply_staff_products_text);
                    mCommissionDefaultsBuilder.action(PosCommissionDefaultAction.APPLY_STAFF_PRODUCTS);
                } else if((Integer)data.getSerializableExtra("selected_option") == R.string.pos_commission_settings_default_apply_staffer_services){
                    onConfirmDialogText = getContextString(R.string.pos_commission_confirmation_apply_staff_services_text);
                    mCommissionDefaultsBuilder.action(PosCommissionDefaultAction.APPLY_STAFF_SERVICES);
                } else {
                    onConfirmDialogText = getContextString(R.string.pos_commission_confirmation_clear_text);
                    mCommissionDefaultsBuilder.action(PosCommissionDefaultAction.CLEAR_STAFF);
                }

                // The chosen text is a format string filled with the staffer's name. Nothing is
                // sent yet; the code 63 branch later sends the action stored in the builder.
                onConfirmDialogRequested(true, getContextString(R.string.are_you_sure),
                        String.format(onConfirmDialogText, mPosCommissionAllResponse.getStafferInfo().getName()),
                        getContextString(R.string.pos_commission_confirmation_subtitle_yes_apply),
                        getContextString(R.string.oops_no), false);
            }  else if (requestCode == 63){
                showProgressDialog();
                // Relies on mCommissionDefaultsBuilder having been set by an earlier code 152
                // result; the staffer id is added only at send time.
                mCommissionDefaultsBuilder.staffId(mPosCommissionAllResponse.getStafferInfo().getId());
                UpdatePosCommissionDefaultRequest updatePosCommissionDefaultRequest = QuameraApplication.getRetrofit().create(UpdatePosCommissionDefaultRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(updatePosCommissionDefaultRequest.put(QuameraApplication.getBusinessId(), mCommissionDefaultsBuilder.build()),
                        mCommissionUpdateRequestResultListener);

            }  else if (requestCode == 3 || requestCode == 103){
                // Codes 3 and 103 reload the full set from scratch, keeping the staffer scope
                // through getAllCommissionInfo.
                getAllCommissionInfo();
            }
        }

        // Every request code and result code, successful or not, is forwarded to the change dialog
        // if one is attached.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(PosCommissionChangeDialogFragment.TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }
    /**
     * Handles the refetch after a successful update: it replaces the stored set, shows a saved
     * toast and redraws without re-attaching listeners.
     */
    private RequestResultListener mUpdateAllCommissionInfoRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);
                        } else {
                            mPosCommissionAllResponse = (PosCommissionAllResponse) baseResponse;
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            updateViewState();
                        }
                    }
                }
            });
        }
    };
    /**
     * The selection is cleared on any response before the response is checked. On success the
     * progress dialog stays up, because updateAllCommissionInfo shows it again and its listener
     * hides it.
     */
    private RequestResultListener mCommissionUpdateRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAlertClicked = false;
                    mSelectedCategoryType = null;
                    mSelectedCommission = null;
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);
                        } else {
                            updateAllCommissionInfo();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Initial load: stores the set and runs confViews, which attaches the header and list
     * listeners before drawing.
     */
    private RequestResultListener mGetAllCommissionInfoRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);
                        } else {
                            mPosCommissionAllResponse = (PosCommissionAllResponse) baseResponse;
                            confViews();
                        }
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_pos_commissions, container, false);
        // Arguments are read before the views are looked up, and whether a set was passed in
        // decides between fetching and drawing at once.
        initData();
        findViews(v);
        if (mPosCommissionAllResponse == null){
            getAllCommissionInfo();
        } else {
            confViews();
        }

        return v;
    }

    @Override
    public boolean onBackRequested() {
        // Back behaves like the header's left button and closes with the current set as the
        // result.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        // Each factory sets only one of the two keys, so the other read yields null.
        mPosCommissionAllResponse = (PosCommissionAllResponse) getArguments().getSerializable("commission_all");
        mStaffId = (Integer)getArguments().getSerializable("staff_id");
    }

    private void findViews(View v){
        mHeader = (TwoTextHeaderView) v.findViewById(R.id.posCommissionsHeader);
        // The right button and the small text stay hidden until data arrives; updateViewState
        // shows them.
        mHeader.hideRightButton();
        mHeader.setSmallTextVisible(false);
        mHeader.setTitle(R.string.pos_commissions_title);

        mPosCommissionsView = (PosCommissionsView)v.findViewById(R.id.posCommissionsView);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mPosCommissionsView.setCommissionsListener(mCommissionsListener);
        updateViewState();
    }

    private void getAllCommissionInfo(){
        showProgressDialog();
        // An explicit staffer id wins. Otherwise the staffer of a loaded set is reused, and null
        // requests the set without a staffer.
        Integer staffId = mStaffId;
        if (staffId == null && mPosCommissionAllResponse != null && mPosCommissionAllResponse.getStafferInfo() != null) {
            staffId = mPosCommissionAllResponse.getStafferInfo().getId();
        }
        GetPosCommissionAllRequest getPosCommissionAllRequest = QuameraApplication.getRetrofit().create(GetPosCommissionAllRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(getPosCommissionAllRequest.get(QuameraApplication.getBusinessId(), staffId), mGetAllCommissionInfoRequestResultListener);
    }

    private void updateViewState() {
        // Does nothing before a set is loaded. Business-wide sets show a fixed subtitle and hide
        // the defaults button, while staffer sets show the name and the button.
        if(mPosCommissionAllResponse!=null) {
            mHeader.setSmallTextVisible(true);
            if (mPosCommissionAllResponse.getStafferInfo() == null) {
                mHeader.hideRightButton();
                mHeader.setSmallText(R.string.all_staff_members);
            } else {
                mHeader.setSmallText(mPosCommissionAllResponse.getStafferInfo().getName());
                mHeader.showRightButton();
            }
            mPosCommissionsView.assign(mPosCommissionAllResponse);
        }
    }

    /**
     * Unlike getAllCommissionInfo, this ignores mStaffId and takes the staffer only from the
     * loaded set. It reports through the listener that also shows a saved toast.
     */
    private void updateAllCommissionInfo(){
        showProgressDialog();

        Integer stafferId = null;
        if (mPosCommissionAllResponse.getStafferInfo() != null){
            stafferId = mPosCommissionAllResponse.getStafferInfo().getId();
        }

        GetPosCommissionAllRequest getPosCommissionAllRequest = QuameraApplication.getRetrofit().create(GetPosCommissionAllRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(getPosCommissionAllRequest.get(QuameraApplication.getBusinessId(), stafferId), mUpdateAllCommissionInfoRequestResultListener);
    }
}
