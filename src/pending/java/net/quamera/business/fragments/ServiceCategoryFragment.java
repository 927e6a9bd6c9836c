/*
 * Edits an existing service category or creates a new one, and can delete an existing one, sending
 * Retrofit calls through the application's async connection handler. newInstance stores the
 * category (null for create) and a setup flag. onCreateView reads them in initData before
 * confViews uses them to choose the title, button labels and delete-button visibility. The
 * header's right action and the save button share one handler that POSTs or PUTs the category
 * taken from ServiceCategoryView. Results return through listeners that switch to the UI thread,
 * show a toast and close the fragment with a result code.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.DeleteServiceCategoryRequest;
import net.quamera.business.lib.connection.request.business.ServiceCategoryRequest;
import net.quamera.business.lib.connection.request.business.UpdateServiceCategoryRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ServiceCategoryView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

/**
 * Fragment which displays service category details
 */
public class ServiceCategoryFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private ServiceCategoryView mServiceCategoryView;
    private ProximaView mSaveButton;
    private View mDeleteButton;

    /**
     * Category being edited, or null for create mode. This decides POST versus PUT, the action
     * labels, and whether delete is offered.
     */
    private ServiceCategory mServiceCategory;
    private boolean mDuringSetup;

    /**
     * Creates new instance of fragment
     * 
     * @return new fragment
     */
    public static ServiceCategoryFragment newInstance(ServiceCategory serviceCategory, boolean duringSetup) {
        // A null serviceCategory opens the screen in create mode. duringSetup is passed to the
        // view and is also the value returned by shouldShowIntercomOverlay.
        ServiceCategoryFragment fragment = new ServiceCategoryFragment();
        fragment.setTargetFragment(null, 163);

        Bundle args = new Bundle();
        args.putSerializable("service_category", serviceCategory);
        args.putBoolean("during_setup", duringSetup);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_service_category, container, false);

        initData();
        findViews(view);
        confViews();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 181 is the code passed to onPickerRequested in onShowFirstRequested. The picked value
        // comes back as an Integer under "selected_object" and is handed to the view.
        if (requestCode == 181) {
            if (resultCode == Activity.RESULT_OK) {
                Integer displayMode = (Integer) data.getSerializableExtra("selected_object");
                mServiceCategoryView.setShowFirst(displayMode);
            }
        } else if (requestCode == 63) {
            // Code 63 with RESULT_OK deletes the current category by id. This dereferences
            // mServiceCategory, which is non-null only in edit mode, the only mode in which the
            // delete button is visible.
            if (resultCode == Activity.RESULT_OK) {
                showProgressDialog();

                DeleteServiceCategoryRequest request = QuameraApplication.getRetrofit().create(
                        DeleteServiceCategoryRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(
                        request.delete(QuameraApplication.getBusinessId(), mServiceCategory.getId()),
                        mDeleteServiceCategoryResultListener);
            }
        }
    }

    private void initData() {
        mServiceCategory = (ServiceCategory) getArguments().getSerializable("service_category");
        mDuringSetup = getArguments().getBoolean("during_setup");
    }

    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.serviceCategoryHeaderView);
        mServiceCategoryView = (ServiceCategoryView) view.findViewById(R.id.serviceCategoryView);
        mSaveButton = (ProximaView) view.findViewById(R.id.serviceCategorySaveButton);
        mDeleteButton = view.findViewById(R.id.serviceCategoryDeleteButton);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mSaveButton.setOnClickListener(mOnClickListener);
        mDeleteButton.setOnClickListener(mOnClickListener);

        // Edit mode shows the delete button and labels both actions Save. Create mode hides delete
        // and labels them Add.
        if (mServiceCategory != null) {
            mDeleteButton.setVisibility(View.VISIBLE);
            mHeader.setTitle(mServiceCategory.getName());
            mSaveButton.setText(net.quamera.business.R.string.save);
            mHeader.setRightText(net.quamera.business.R.string.save);
        } else {
            mDeleteButton.setVisibility(View.GONE);
            mHeader.setTitle(net.quamera.business.R.string.service_category_title);
            mSaveButton.setText(net.quamera.business.R.string.add);
            mHeader.setRightText(net.quamera.business.R.string.add);
        }

        mServiceCategoryView.setServiceCategoryListener(mServiceCategoryListener);
        mServiceCategoryView.assign(mServiceCategory, mDuringSetup);
    }

    @Override
    protected boolean shouldShowIntercomOverlay() {
        return mDuringSetup;
    }

    private ServiceCategoryView.ServiceCategoryListener mServiceCategoryListener = new ServiceCategoryView.ServiceCategoryListener() {

        @Override
        public void onDisplayModeHintClicked() {
            onHintDialogRequested(getContextString(R.string.service_category_display_mode_hint_text));
        }

        @Override
        public void onActionDoneClicked() {
            // The done key triggers a save only while the header action is enabled, that is, after
            // the view last reported valid data.
            if (mHeader.isRightObjectEnabled()) {
                mOnHeaderStatusListener.onRightObjClicked();
            }
        }

        @Override
        public void onDataValidated(boolean valid) {
            // Keeps the header action and the save button enabled or disabled together, so neither
            // can submit data the view marked invalid.
            mHeader.setRightObjectEnabled(valid);
            mSaveButton.setEnabled(valid);
        }

        @Override
        public void onShowFirstRequested(List<ValuePickerView.ValuePickerData> data, Integer current) {
            onPickerRequested(181,
                    getContextString(R.string.service_category_display_mode), data, current, null);
        }

        @Override
        public void onServiceCategoryHintRequested() {
            onHintDialogRequested(getContextString(R.string.service_add_category_setup_info));
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the save and delete buttons use this listener, so any click that is not from
            // save is treated as delete. That path asks for confirmation first.
            if (v.getId() == mSaveButton.getId()) {
                mOnHeaderStatusListener.onRightObjClicked();
            } else {
                onConfirmDialogRequested(false,
                        getContextString(net.quamera.business.R.string.service_delete_this_category), null,
                        getContextString(net.quamera.business.R.string.cancel),
                        getContextString(net.quamera.business.R.string.delete), true);
            }
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            // The progress dialog stays up until a result listener hides it on failure or the
            // fragment closes on success.
            showProgressDialog();
            // The payload always comes from the view. In edit mode, the id of the original
            // argument selects the record to PUT.
            ServiceCategory serviceCategory = mServiceCategoryView.getServiceCategory();
            Call<ServiceCategoryResponse> call = null;
            // if category is created
            if (mServiceCategory == null) {
                ServiceCategoryRequest request = QuameraApplication.getRetrofit().create(ServiceCategoryRequest.class);
                call = request.post(QuameraApplication.getBusinessId(), serviceCategory);
            } else {
                // if category is edit
                UpdateServiceCategoryRequest request = QuameraApplication.getRetrofit().create(
                        UpdateServiceCategoryRequest.class);
                call = request.put(QuameraApplication.getBusinessId(), mServiceCategory.getId(), serviceCategory);
            }

            QuameraApplication.getConnectionHandlerAsync().addRequest(call, mServiceCategoryResultListener);
        }
    };

    private RequestResultListener mServiceCategoryResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result may arrive off the main thread, so all UI work is posted to it.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null response only hides the progress dialog, leaving the fragment open
                    // with no message.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            hideProgressDialog();
                        } else {
                            ServiceCategory serviceCategory = ((ServiceCategoryResponse) response)
                                    .getServiceCategory();
                            Intent intent = new Intent();
                            // The saved category is put in the Intent only when editing. After a
                            // create, the caller gets RESULT_OK with an empty Intent.
                            if (mServiceCategory != null) {
                                intent.putExtra("service_category", serviceCategory);
                            }
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            getViewManager().onCloseWithResult(ServiceCategoryFragment.this, Activity.RESULT_OK,
                                    intent);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener mDeleteServiceCategoryResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same three outcomes apply as for saving: null hides progress, an
                    // exception shows its toast, and success closes the fragment.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            hideProgressDialog();
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
                            // Deletion closes with result code 1 rather than RESULT_OK (-1), and
                            // with no Intent, so the caller receives a different code than after a
                            // save.
                            getViewManager().onCloseWithResult(ServiceCategoryFragment.this, 1, null);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };
}
