/*
 * Shows and edits point-of-sale commission settings, either for the whole business or for one
 * staff member chosen by the staff_id argument. When the view is created, one request loads the
 * full commission data. Each reply goes through updateViewState, which fills the defaults view,
 * sets the header title and, on non-mobile layouts, fills the per-item commissions list. Default
 * edits gather across dialog results in one shared PosCommissionDefaultParams.Builder and are sent
 * by updateDefaultCommission; a successful save sets mDefaultsUpdated so the following reload
 * chooses a success toast and then resets the builder. Per-item edits first fetch the current
 * rate, then open a dialog whose result arrives in onActivityResult, then send an update and
 * reload. Each request uses the staff variant or the business variant according to whether the
 * loaded response carries staffer info.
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
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.ChooseOptionDialogFragment;
import net.quamera.business.fragments.dialogs.PosCommissionChangeDefaultDialogFragment;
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
import net.quamera.business.lib.data.business.pos.PosCommissionProductForType;
import net.quamera.business.lib.data.business.pos.PosCommissionRate;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosCommissionDefaultsView;
import net.quamera.business.views.PosCommissionsView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Keeps the selection and edit state in fields between asynchronous replies and dialog results, so
 * handlers depend on the order in which those callbacks arrive.
 */
public class PosCommissionSettingsFragment extends BaseFragment {

    /**
     * Request code passed to onPickerRequested for the product "for" picker; onActivityResult
     * matches the picker result against this same constant.
     */
    private static final int REQUEST_PICKER_FOR = -1;

    private TextHeaderView mHeaderView;
    private PosCommissionDefaultsView mPosCommissionDefaultsView;
    private PosCommissionsView mPosCommissionsView;
    /**
     * Latest full commission data, from the load request or from the customize result. Most
     * handlers read staffer info or defaults from it without a null check, so they rely on the
     * first load having finished.
     */
    private PosCommissionAllResponse mPosCommissionAllResponse;
    /**
     * Commission clicked in the list. It stays set through the rate fetch and the change dialog so
     * the update request can use its id, and the update reply clears it.
     */
    private PosCommission mSelectedCommission;
    /**
     * Category of the last single or mass click. The update sent from the dialog result uses it,
     * and the update reply clears it.
     */
    private PosCommissionObjectType mSelectedCategoryType;
    /**
     * Collects default-setting edits from several dialog results until they are sent. It is
     * replaced after each reload reply and after a failed default update.
     */
    private PosCommissionDefaultParams.Builder mCommissionBuilder;
    /**
     * True when the click came from a list item's alert action rather than the item itself. It
     * decides which dialog the rate reply opens.
     */
    private boolean mAlertClicked;
    /**
     * Set after a default update succeeds so that the reload that follows shows a success toast;
     * that reload clears it again.
     */
    private boolean mDefaultsUpdated;

    /**
     * A null staffId is stored as is and passed unchanged to the load request. The screen then
     * works in business-wide mode whenever the reply has no staffer info.
     */
    public static PosCommissionSettingsFragment newInstance(Integer staffId) {
        PosCommissionSettingsFragment fragment = new PosCommissionSettingsFragment();
        fragment.setTargetFragment(null, 106);

        Bundle data = new Bundle();
        data.putSerializable("staff_id", staffId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 107 and 108 are the product and service default dialogs. Both type and rate must
        // be present to send anything; otherwise the inputs are unselected. For example, 107 with
        // update_all true sets productType, productRate and action APPLY_PRODUCTS, then sends.
        if (requestCode == 107 || requestCode == 108) {
            if (resultCode == Activity.RESULT_OK) {
                PosCommissionType commissionType = (PosCommissionType) data.getSerializableExtra("commission_type");
                String commissionRate = data.getStringExtra("commission_rate");
                Boolean updateAll = (Boolean) data.getSerializableExtra("update_all");
                if (commissionType != null && commissionRate != null) {
                    if (requestCode == 107) {
                        mCommissionBuilder.productType(commissionType);
                        mCommissionBuilder.productRate(commissionRate);
                        // update_all is read as a boxed Boolean, so a missing extra counts as
                        // false. Only true adds an apply action; otherwise just the default itself
                        // is saved.
                        if (updateAll != null && updateAll) {
                            mCommissionBuilder.action(PosCommissionDefaultAction.APPLY_PRODUCTS);
                        }
                    } else {
                        mCommissionBuilder.serviceType(commissionType);
                        mCommissionBuilder.serviceRate(commissionRate);
                        if (updateAll != null && updateAll) {
                            mCommissionBuilder.action(PosCommissionDefaultAction.APPLY_SERVICES);
                        }
                    }
                    // Sends the builder as it stands. The reply listener or the reload after it
                    // replaces the builder, so these values are not sent again.
                    updateDefaultCommission();
                } else {
                    mPosCommissionDefaultsView.unselectInputs();
                }
            } else {
                mPosCommissionDefaultsView.unselectInputs();
            }
        } else if (requestCode == 63) {
            // confirmation of applying or clearing defaults
            if (resultCode == Activity.RESULT_OK) {
                // The action chosen in showConfirmationDialog is already on the builder, so
                // accepting only needs to send it.
                updateDefaultCommission();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling removes that action, so a later default edit is not sent with an
                // apply or clear attached.
                mCommissionBuilder.action(null);
            }
        }

        // The picker offers SERVICE_PROVIDER or CHECKOUT_CASHIER. The chosen value is stored as
        // productForType and sent at once; cancelling unselects the inputs.
        if (requestCode == REQUEST_PICKER_FOR) {
            if (resultCode == Activity.RESULT_OK) {
                PosCommissionProductForType selectedType = (PosCommissionProductForType) data.getSerializableExtra("selected_object");
                mCommissionBuilder.productForType(selectedType);
                updateDefaultCommission();

            } else {
                mPosCommissionDefaultsView.unselectInputs();
            }
        }

        // Code 113 is the single-item change dialog. The staffer check chooses the business or
        // staff endpoint, and both use the category and commission stored by the click. The
        // progress dialog shown here is hidden by the update listener on failure, or by the reload
        // it starts on success.
        if (requestCode == 113) {
            if (resultCode == Activity.RESULT_OK) {
                PosCommissionParams params = (PosCommissionParams) data.getSerializableExtra("commission_params");
                if (params != null) {
                    showProgressDialog();
                    if (mPosCommissionAllResponse.getStafferInfo() == null) {
                        UpdatePosCommissionRequest request = QuameraApplication.getRetrofit().create(UpdatePosCommissionRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), mSelectedCategoryType, mSelectedCommission.getId(), params), mCommissionUpdateRequestResultListener);

                    } else {
                        UpdatePosCommissionStaffRequest request = QuameraApplication.getRetrofit().create(UpdatePosCommissionStaffRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), mPosCommissionAllResponse.getStafferInfo().getId(), mSelectedCategoryType, mSelectedCommission.getId(), params), mCommissionUpdateRequestResultListener);
                    }
                }
            }
        }

        // Code 114 is the mass change for the category stored in commissionMassChangeClicked, so
        // no commission id is sent, only the category and the new params.
        if (requestCode == 114) {
            if (resultCode == Activity.RESULT_OK) {
                PosCommissionParams params = (PosCommissionParams) data.getSerializableExtra("commission_params");
                if (params != null) {
                    showProgressDialog();
                    if (mPosCommissionAllResponse.getStafferInfo() == null) {
                        UpdatePosCommissionMassRequest request = QuameraApplication.getRetrofit().create(UpdatePosCommissionMassRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), mSelectedCategoryType, params), mCommissionUpdateRequestResultListener);

                    } else {
                        UpdatePosCommissionStaffMassRequest request = QuameraApplication.getRetrofit().create(UpdatePosCommissionStaffMassRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), mPosCommissionAllResponse.getStafferInfo().getId(), mSelectedCategoryType, params), mCommissionUpdateRequestResultListener);
                    }
                }
            }
        }

        // Code 116 updates one named staffer whose id comes back in the result, so it always uses
        // the staff endpoint. Both params and staffer_id must be present.
        if (requestCode == 116) {
            if (resultCode == Activity.RESULT_OK) {
                PosCommissionParams params = (PosCommissionParams) data.getSerializableExtra("commission_params");
                Integer stafferId = (Integer) data.getSerializableExtra("staffer_id");
                if (params != null && stafferId != null) {
                    showProgressDialog();
                    UpdatePosCommissionStaffRequest request = QuameraApplication.getRetrofit().create(UpdatePosCommissionStaffRequest.class);
                    QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), stafferId, mSelectedCategoryType, mSelectedCommission.getId(), params), mCommissionUpdateRequestResultListener);
                }
            }
        }

        // Code 152 is the apply-or-clear menu from the header. The option value is a string
        // resource id. Anything other than the apply id, including the default 0 when the extra is
        // missing, is treated as clear.
        if (requestCode == 152) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getIntExtra("selected_option", 0) == R.string.pos_commission_settings_default_apply) {
                    showConfirmationDialog(PosCommissionDefaultAction.APPLY);

                } else {
                    showConfirmationDialog(PosCommissionDefaultAction.CLEAR);
                }
            }
        }

        // The returned full response replaces the local copy and the screen is redrawn from it
        // directly, with no network reload.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                mPosCommissionAllResponse = (PosCommissionAllResponse) data.getSerializableExtra("commission_all");
                updateViewState();
            }
        }

        // forward result to child dialogs
        Fragment fragment = getChildFragmentManager().findFragmentByTag(PosCommissionChangeDefaultDialogFragment.TAG);
        // Every result, whatever its code, is also passed to the change-default dialog when it is
        // attached under its tag, including results already handled above.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The order matters: the builder exists before any listener can touch it, and views are found
     * and wired before the load starts, because the load reply calls updateViewState on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pos_commission_settings, container, false);

        initData();
        findViews(view);
        confViews();
        getAllCommissionInfo();

        return view;
    }

    /**
     * Back press runs the same action as the header's left button, then returns false.
     */
    @Override
    public boolean onBackRequested() {
        mSimpleHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        mCommissionBuilder = new PosCommissionDefaultParams.Builder();
    }

    /**
     * The commissions list is looked up only on non-mobile layouts. confViews and updateViewState
     * test the same isMobile condition before using it.
     */
    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.posCommissionSettingsHeader);
        mPosCommissionDefaultsView = (PosCommissionDefaultsView) view.findViewById(R.id.posCommissionDefaultsView);
        if (!UiUtils.isMobile(getContextActivity())) {
            mPosCommissionsView = (PosCommissionsView) view.findViewById(R.id.posCommissionsView);
        }
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mSimpleHeaderStatusListener);
        mPosCommissionDefaultsView.setPosCommissionDefaultsListener(mPosCommissionDefaultsListener);
        if (!UiUtils.isMobile(getContextActivity())) {
            mPosCommissionsView.setCommissionsListener(mCommissionsListener);
        }
    }

    /**
     * Reads staff_id from the arguments each time, so every reload targets the same business-wide
     * or staff scope. The result listener hides the progress dialog.
     */
    private void getAllCommissionInfo() {
        showProgressDialog();
        Integer staffId = (Integer) getArguments().getSerializable("staff_id");
        GetPosCommissionAllRequest request = QuameraApplication.getRetrofit().create(GetPosCommissionAllRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), staffId), mGetAllCommissionInfoRequestResultListener);
    }

    /**
     * The header title depends only on whether the response carries staffer info, which matches
     * the mode every request uses.
     */
    private void updateViewState() {
        mPosCommissionDefaultsView.assign(mPosCommissionAllResponse.getCommissionDefaults());

        if (mPosCommissionAllResponse.getStafferInfo() == null) {
            mHeaderView.setTitle(R.string.pos_commission_settings_title);
        } else {
            mHeaderView.setTitle(R.string.pos_commission_settings_title_staffer);
        }

        if (!UiUtils.isMobile(getContextActivity())) {
            mPosCommissionsView.assign(mPosCommissionAllResponse);
        }
    }


    /**
     * Called by call back request result
     * Show scheduled toast if all updated correctly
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
                            // A failed reload drops the pending success toast, so a later
                            // unrelated reload does not show it.
                            mDefaultsUpdated = false;
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);

                        } else {
                            mPosCommissionAllResponse = (PosCommissionAllResponse) baseResponse;
                            updateViewState();
                            // The toast appears only for a reload that follows a successful
                            // default update. APPLY or APPLY_STAFF picks the applied text, a
                            // missing action picks the saved text, and any other action picks the
                            // cleared text.
                            if (mDefaultsUpdated) {
                                mDefaultsUpdated = false;
                                if (mCommissionBuilder.getAction() != null) {
                                    if (PosCommissionDefaultAction.APPLY_STAFF.equals(mCommissionBuilder.getAction())
                                            || PosCommissionDefaultAction.APPLY.equals(mCommissionBuilder.getAction())) {
                                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.pos_commission_settings_defaults_applied));

                                    } else {
                                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.pos_commission_settings_cleared));
                                    }

                                } else {
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                }
                            }
                        }

                    } else {
                        mDefaultsUpdated = false;
                    }
                    // The builder is replaced on every reply, success or not, but only after the
                    // toast choice above has read its action.
                    mCommissionBuilder = new PosCommissionDefaultParams.Builder();
                }

            });
        }
    };


    /**
     * Called by call back request result
     * Marks defaults as updated and reloads commission info
     */
    private RequestResultListener mDefaultCommissionsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The builder is replaced here when the default-update reply fails. On success
                    // the reload replaces it after its toast choice has read the action. A new
                    // default edit then starts with no type, rate or action left from the request
                    // that was just sent.
                    if (baseResponse == null || baseResponse.hasException()) {
                        mCommissionBuilder = new PosCommissionDefaultParams.Builder();
                    }
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);

                        } else {
                            // The flag is set before the reload so the reload's listener knows to
                            // show a toast. The progress dialog stays visible across the reload
                            // and is hidden by that listener.
                            mDefaultsUpdated = true;
                            getAllCommissionInfo();
                        }

                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };


    /**
     * Called by call back request result
     * Get commission rate and show alert or change dialog
     */
    private RequestResultListener mCommissionRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure the selection is dropped, because no dialog will open to use it.
                    hideProgressDialog();
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            mAlertClicked = false;
                            mSelectedCommission = null;
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);

                        } else {
                            PosCommissionRate rate;
                            // The reply is cast to the business or the staff response type by the
                            // same staffer check that chose the request in commissionClicked.
                            if (mPosCommissionAllResponse.getStafferInfo() == null) {
                                rate = ((PosCommissionResponse)baseResponse).getRate();
                            } else {
                                rate = ((PosCommissionStaffResponse)baseResponse).getRate();
                            }

                            if (mAlertClicked) {
                                onPosCommissionAlertDialogRequested(mSelectedCommission.getName(), rate);
                            } else {
                                onPosCommissionChangeDialogRequested(mPosCommissionAllResponse.getStafferInfo(), mSelectedCommission.getName(), rate);
                            }

                            // Only the alert flag is reset. The selection stays set for the update
                            // sent when the dialog result arrives.
                            mAlertClicked = false;
                        }

                    } else {
                        mAlertClicked = false;
                        mSelectedCommission = null;
                    }
                }
            });
        }
    };


    /**
     * Called by call back request result
     * Reload all commission info after an update
     */
    private RequestResultListener mCommissionUpdateRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The selection and flag are cleared before the outcome is checked, so a
                    // failed update also leaves nothing selected.
                    mAlertClicked = false;
                    mSelectedCategoryType = null;
                    mSelectedCommission = null;
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);

                        } else {
                            // Success reloads the full data so the list and defaults show the new
                            // rates; the reload listener hides the progress dialog.
                            getAllCommissionInfo();
                        }

                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };


    /**
     * The message uses the "for all" text or the staffer's name. In staff mode APPLY becomes
     * APPLY_STAFF and anything else becomes CLEAR_STAFF. The action is only stored on the builder;
     * it is sent when the confirmation result is accepted. Example: staff mode with CLEAR stores
     * CLEAR_STAFF and formats the clear text with the staffer's name.
     */
    private void showConfirmationDialog(PosCommissionDefaultAction action) {
        String textTemplate = action.equals(PosCommissionDefaultAction.APPLY) ? getContextString(R.string.pos_commission_confirmation_apply_text) : getContextString(R.string.pos_commission_confirmation_clear_text);
        String objName;
        if (mPosCommissionAllResponse.getStafferInfo() == null){
            objName = getContextString(R.string.pos_commission_confirmation_for_all);
        } else {
            objName = mPosCommissionAllResponse.getStafferInfo().getName();
            if (action.equals(PosCommissionDefaultAction.APPLY)) {
                action = PosCommissionDefaultAction.APPLY_STAFF;
            } else {
                action = PosCommissionDefaultAction.CLEAR_STAFF;
            }
        }
        mCommissionBuilder.action(action);
        onConfirmDialogRequested(true, getContextString(R.string.are_you_sure), String.format(textTemplate, objName), getContextString(R.string.pos_commission_confirmation_subtitle_yes_apply), getContextString(R.string.oops_no), false);
    }

    /**
     * staffId is set from the current response on every send, so it is null in business-wide mode
     * and the staffer's id otherwise, whatever earlier edits stored.
     */
    private void updateDefaultCommission() {
        showProgressDialog();
        mCommissionBuilder.staffId(mPosCommissionAllResponse.getStafferInfo() == null ? null : mPosCommissionAllResponse.getStafferInfo().getId());
        UpdatePosCommissionDefaultRequest request = QuameraApplication.getRetrofit().create(UpdatePosCommissionDefaultRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), mCommissionBuilder.build()), mDefaultCommissionsRequestResultListener);
    }

    /**
     * Attached only on non-mobile layouts, where the commissions list exists.
     */
    private PosCommissionsView.CommissionsListener mCommissionsListener = new PosCommissionsView.CommissionsListener() {
        @Override
        public void commissionClicked(PosCommissionObjectType type, PosCommission posCommission) {
            showProgressDialog();
            // The selection is stored before the request because the rate reply reads it to name
            // the dialog.
            mSelectedCommission = posCommission;
            mSelectedCategoryType = type;

            // The staffer check chooses between the business endpoint and the staff endpoint, and
            // the reply listener casts the response type the same way.
            if (mPosCommissionAllResponse.getStafferInfo() == null) {
                GetPosCommissionRequest request = QuameraApplication.getRetrofit().create(GetPosCommissionRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), type, posCommission.getId()), mCommissionRequestResultListener);

            } else {
                GetPosCommissionStaffRequest request = QuameraApplication.getRetrofit().create(GetPosCommissionStaffRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), mPosCommissionAllResponse.getStafferInfo().getId(), type, posCommission.getId()), mCommissionRequestResultListener);
            }
        }


        @Override
        public void commissionAllertClicked(PosCommissionObjectType type, PosCommission posCommission) {
            // Sets the flag first so that the shared click path opens the alert dialog instead of
            // the change dialog.
            mAlertClicked = true;
            commissionClicked(type, posCommission);
        }

        @Override
        public void commissionMassChangeClicked(PosCommissionObjectType type, String commissionName, PosCommissionType commissionType,
                                                HashSet<Integer> commissionRateSet, boolean commissionHasChangedForAll) {
            // A mass change skips the rate fetch and opens its dialog directly with the rates the
            // list passed in. Only the category is stored for the update that follows.
            mSelectedCategoryType = type;
            onPosCommissionChangeForMassDialogRequested(mPosCommissionAllResponse.getStafferInfo(),
                    mSelectedCategoryType, commissionName, commissionType, commissionRateSet, commissionHasChangedForAll, null);
        }

        @Override
        public void onNoResultsAddProductClicked() {
        }

        @Override
        public void onNoResultsAddServiceClicked() {
        }
    };

    /**
     * On mobile the right header button opens an apply-or-clear menu whose option values are the
     * string resource ids that the code 152 branch compares. On other layouts it only shows the
     * saved toast.
     */
    private SimpleHeaderStatusListener mSimpleHeaderStatusListener = new SimpleHeaderStatusListener(this) {
        @Override
        public void onRightObjClicked() {
            if (UiUtils.isMobile(getContextActivity())) {
                ArrayList<ChooseOptionDialogFragment.Option> options = new ArrayList<>();
                options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.pos_commission_settings_default_apply), R.string.pos_commission_settings_default_apply));
                ChooseOptionDialogFragment.Option clearOption = new ChooseOptionDialogFragment.Option(getContextString(R.string.pos_commission_settings_default_clear), R.string.pos_commission_settings_default_clear);
                // Only the clear option is drawn in the red label color.
                clearOption.setTextColorResId(R.color.red_label);
                options.add(clearOption);
                onChooseOptionDialogRequested(mHeaderView.getTitle(), null, options);

            } else {
                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
            }
        }
    };

    /**
     * Each default action opens its dialog with the values from the loaded defaults, and the
     * results come back through onActivityResult.
     */
    private PosCommissionDefaultsView.PosCommissionDefaultsListener mPosCommissionDefaultsListener = new PosCommissionDefaultsView.PosCommissionDefaultsListener() {
        @Override
        public void onDefaultForProductsClicked() {
            onPosCommissionChangeDefaultForProductsDialogRequested(mPosCommissionAllResponse.getCommissionDefaults().getProductType(), mPosCommissionAllResponse.getCommissionDefaults().getProductRate(), true);
        }

        @Override
        public void onDefaultForServicesClicked() {
            onPosCommissionChangeDefaultForServicesDialogRequested(mPosCommissionAllResponse.getCommissionDefaults().getServiceType(), mPosCommissionAllResponse.getCommissionDefaults().getServiceRate(), true);
        }

        @Override
        public void onForClicked() {
            // The picker offers two roles, and the current productForType is passed along with
            // them; its result comes back under REQUEST_PICKER_FOR.
            List<ValuePickerView.ValuePickerData> pickerData = new ArrayList<>();
            pickerData.add(new ValuePickerView.ValuePickerData(getContextString(R.string.pos_commission_settings_product_for_service_provider), PosCommissionProductForType.SERVICE_PROVIDER));
            pickerData.add(new ValuePickerView.ValuePickerData(getContextString(R.string.pos_commission_settings_product_for_cashier), PosCommissionProductForType.CHECKOUT_CASHIER));

            onPickerRequested(REQUEST_PICKER_FOR, getContextString(R.string.pos_commission_settings_product_for_title), pickerData, mPosCommissionAllResponse.getCommissionDefaults().getProductForType(), null);
        }

        @Override
        public void onCustomizeClicked() {
            // Hands over the whole loaded response, so the customize screen starts from the data
            // shown here.
            getViewManager().onPosCommissionsRequested(mPosCommissionAllResponse);
        }

        @Override
        public void onForHintClicked() {
            onHintDialogRequested(getContextString(R.string.pos_commission_settings_product_for_hint_text));
        }

        @Override
        public void onCustomizeStaffHintClicked() {
            onHintDialogRequested(getContextString(R.string.pos_commission_settings_staff_members_hint));
        }

        @Override
        public void onCustomizeStaffClicked() {
            getViewManager().onPosCommissionStaffSelectionRequested();
        }
    };

}
