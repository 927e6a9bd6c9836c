/*
 * Shows the POS tax rates and the default service and product tax, and sends every change to the
 * server. The PosSettings from the arguments is sorted and kept as the local copy. Each change is
 * applied to that copy first: an add or edit from the item screen (request 157), a delete, or a
 * default chosen in a value picker (requests -1 and -2). saveAndUpdate then PUTs the whole
 * settings object. The pending-change fields record what was changed, so the response listener can
 * undo it on failure or clear it on success. Back returns the current settings to the opener with
 * result -1.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.SetPosSettingsRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosTaxDefaultRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTaxObjectType;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosTaxesSettingsView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class PosTaxSettingsFragment extends BaseFragment {
    private static final int REQUEST_PICKER_DEFAULT_SERVICE_TAX = -1;
    private static final int REQUEST_PICKER_DEFAULT_PRODUCT_TAX = -2;

    private TextHeaderView mHeader;
    private PosTaxesSettingsView mTaxesSettingsView;
    private List<ValuePickerView.ValuePickerData> mPickersChoices;

    private PosSettings mPosSettings;
    /**
     * mOldRate with mEditedPosition, mNewTaxRate, and mRemovedTaxRate with mRemovedPosition each
     * record one unsaved change so that a failed save can undo it.
     */
    private Double mOldRate;
    private Integer mEditedPosition;
    public PosTaxRate mNewTaxRate;
    private PosTaxRate mRemovedTaxRate;
    private Integer mRemovedPosition;

    /**
     * Indices into the sorted rate list. They are only set when a rate carries the flag, so they
     * keep their old value, 0 at first, if none does.
     */
    private int mServiceDefaultPosition;
    private int mProductDefaultPosition;
    /**
     * Set by a delete so the next successful save shows "deleted" instead of "saved".
     */
    private boolean mShowDeletedToast;
    private DecimalFormat mDecimalFormat;

    public static PosTaxSettingsFragment newInstance(PosSettings PosSettings) {
        PosTaxSettingsFragment fragment = new PosTaxSettingsFragment();
        fragment.setTargetFragment(null, 88);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pos_settings", PosSettings);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from the item screen: -1 carries an add or edit and 1 carries a delete.
        if (requestCode == 157) {
            if (resultCode == -1) {
                Double rate = (Double) data.getSerializableExtra("new_rate");
                if (rate != null) {
                    Integer position = (Integer) data.getSerializableExtra("position");
                    Double oldRate = (Double) data.getSerializableExtra("rate");
                    // The item screen leaves position and old rate null in add mode, so this
                    // branch appends a new rate instead of changing a row.
                    if (position == null || oldRate == null) {
                        mNewTaxRate = new PosTaxRate();
                        mNewTaxRate.setRate(rate);
                        mPosSettings.getTaxRateList().add(mNewTaxRate);
                        saveAndUpdate();
                    } else {
                        // An edit that leaves the value the same sends no request; for example an
                        // old rate of 7.5 and a new 7.5 does nothing.
                        if (!DoubleUtils.areDoublesEqual(oldRate, rate)) {
                            // Kept so the failure branch of the save listener can restore 7.5 if
                            // the server rejects the edit.
                            mOldRate = oldRate;
                            mEditedPosition = position;
                            mPosSettings.getTaxRateList().get(position).setRate(rate);
                            saveAndUpdate();
                        }
                    }
                }
            } else if (resultCode == 1) {
                Integer position = (Integer) data.getSerializableExtra("position");
                if (position != null) {
                    mRemovedPosition = position;
                    // The cast makes this call remove(int index); with the boxed Integer,
                    // List.remove(Object) would look for an element equal to the number instead.
                    mRemovedTaxRate = mPosSettings.getTaxRateList().remove((int) position);
                    mShowDeletedToast = true;
                    saveAndUpdate();
                }
            }
        } else if (requestCode == REQUEST_PICKER_DEFAULT_SERVICE_TAX) {
            if (resultCode == -1) {
                PosTaxRate rate = (PosTaxRate) data.getSerializableExtra("selected_object");
                // Only rates whose id is non-null and equal to the chosen one get the flag, and
                // every other rate loses it. If the chosen rate has a null id, every rate loses
                // the flag.
                for (PosTaxRate current : mPosSettings.getTaxRateList()) {
                    current.setDefaultForService(current.getId() != null && rate.getId() != null &&
                        current.getId().equals(rate.getId()));
                }
                saveAndUpdate();
            } else {
                // On cancel the list is unchanged, so the view is just rebuilt to its current
                // state.
                updateViewState();
            }
        } else if (requestCode == REQUEST_PICKER_DEFAULT_PRODUCT_TAX) {
            if (resultCode == -1) {
                PosTaxRate rate = (PosTaxRate) data.getSerializableExtra("selected_object");
                for (PosTaxRate current : mPosSettings.getTaxRateList()) {
                    current.setDefaultForProduct(current.getId() != null && rate.getId() != null &&
                        current.getId().equals(rate.getId()));
                }
                saveAndUpdate();
            } else {
                updateViewState();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_pos_tax_settings, container, false);

        initData();
        findViews(v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without settings the header and list listeners are never attached, which also keeps
        // updateViewState from reading a null list.
        if (mPosSettings != null) {
            confViews();
        }
    }

    @Override
    public boolean onBackRequested() {
        // Back works like the header's left button, closing with the current settings as the
        // result.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        mDecimalFormat = QuameraApplication.getConfig().getDefaultCurrency().getDecimalFormat();
        mDecimalFormat.setMinimumFractionDigits(0);
        mPosSettings = (PosSettings) getArguments().getSerializable("pos_settings");
        if (mPosSettings != null) {
            if (mPosSettings.getTaxRateList() == null) {
                mPosSettings.setTaxRateList(new ArrayList<PosTaxRate>());
            } else {
                // Sorting here fixes the order, and every position passed to the list view and the
                // item screen is an index into this sorted list.
                Collections.sort(mPosSettings.getTaxRateList());
            }
        }
    }

    private void findViews(View v) {
        mHeader = (TextHeaderView) v.findViewById(R.id.posTaxesSettingsHeader);
        mTaxesSettingsView = (PosTaxesSettingsView) v.findViewById(R.id.posTaxesSettingsView);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mTaxesSettingsView.setPosTaxesSettingsListener(mPosTaxesSettingsListener);
        updateViewState();
    }

    private void updateViewState() {
        // Builds one picker entry per rate, in list order, so a picker index equals a list index.
        // A rate with no value is labelled "0%" plus the pos_tax_settings_null text, and any other
        // rate gets its formatted value plus "%". When several rates carry a default flag, the
        // last one wins.
        mPickersChoices = new ArrayList<ValuePickerView.ValuePickerData>();
        for (int i = 0; i < mPosSettings.getTaxRateList().size(); i++) {
            if (mPosSettings.getTaxRateList().get(i).isDefaultForService()) {
                mServiceDefaultPosition = i;
            }
            if (mPosSettings.getTaxRateList().get(i).isDefaultForProduct()) {
                mProductDefaultPosition = i;
            }
            if (mPosSettings.getTaxRateList().get(i).getRate() == null) {
                mPickersChoices.add(new ValuePickerView.ValuePickerData(0 + "%"
                    + " (" + getContextString(R.string.pos_tax_settings_null) + ")",
                    mPosSettings.getTaxRateList().get(i)));
            } else {
                mPickersChoices.add(new ValuePickerView.ValuePickerData(
                    mDecimalFormat.format(mPosSettings.getTaxRateList().get(i).getRate()) + "%",
                    mPosSettings.getTaxRateList().get(i)));
            }
        }
        // The size checks cover an empty list or a stale index left over from a longer list, and
        // an empty label is shown then. For example, with rates 5 and 10 where 10 is the service
        // default, the service label is "10%".
        mTaxesSettingsView.assignData(mPosSettings.getTaxRateList(),
            mServiceDefaultPosition < mPickersChoices.size() ? mPickersChoices.get(mServiceDefaultPosition).getLabel() : "",
            mProductDefaultPosition < mPickersChoices.size() ? mPickersChoices.get(mProductDefaultPosition).getLabel() : "");
    }

    private void saveAndUpdate() {
        // The dialog stays up until the listener hides it when the response arrives.
        showProgressDialog();
        SetPosSettingsRequest requestInterface = QuameraApplication.getRetrofit()
            .create(SetPosSettingsRequest.class);
        // The whole settings object is sent, not just the changed rate, so every local change made
        // so far goes out in this one request.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestInterface.put(QuameraApplication.getBusinessId(), mPosSettings),
            mSetPosSettingsRequestResultListener);
    }

    /**
     * Sends only the object type; the local list is not changed, and the listener only reports
     * success or failure.
     */
    private void applyDefaultTaxToAll(PosTaxObjectType posTaxObjectType) {
        showProgressDialog();
        UpdatePosTaxDefaultRequest requestInterface = QuameraApplication.getRetrofit()
            .create(UpdatePosTaxDefaultRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestInterface.post(QuameraApplication.getBusinessId(), posTaxObjectType),
            mUpdatePosTaxDefaultResultListener);
    }

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            Intent intent = new Intent();
            intent.putExtra("pos_settings", mPosSettings);
            getViewManager().onCloseWithResult(PosTaxSettingsFragment.this, -1, intent);
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    private PosTaxesSettingsView.PosTaxesSettingsListener mPosTaxesSettingsListener = new PosTaxesSettingsView.PosTaxesSettingsListener() {
        @Override
        public void onTaxRemove(int position) {
            mRemovedPosition = position;
            // Here position is an int primitive, so this is already the index form of remove.
            mRemovedTaxRate = mPosSettings.getTaxRateList().remove(position);
            mShowDeletedToast = true;
            saveAndUpdate();
        }

        @Override
        public void onTaxSelected(int position) {
            // An existing rate can be deleted only when it is neither the service nor the product
            // default.
            getViewManager().onPosSettingsAddTaxRequested(position, mPosSettings.getTaxRateList().get(position).getRate(),
                !mPosSettings.getTaxRateList().get(position).isDefaultForService() &&
                !mPosSettings.getTaxRateList().get(position).isDefaultForProduct());
        }

        @Override
        public void onAddTaxClicked() {
            // Nulls open the item screen in add mode, with no delete button.
            getViewManager().onPosSettingsAddTaxRequested(null, null, false);
        }

        @Override
        public void onEditingItemCancelClicked() {
        }

        @Override
        public void onEditingItemSaveClicked(double rate, Double oldRate, Integer position) {
        }

        @Override
        public void onDefaultTaxServiceClicked() {
            // The current default is passed as the preselected picker value; the choice comes back
            // through onActivityResult under this request code.
            onPickerRequested(REQUEST_PICKER_DEFAULT_SERVICE_TAX,
                getContextString(R.string.pos_tax_settings_default_service_tax), mPickersChoices,
                (Serializable) mPickersChoices.get(mServiceDefaultPosition).getValue(), null);
        }

        @Override
        public void onDefaultTaxProductClicked() {
            onPickerRequested(REQUEST_PICKER_DEFAULT_PRODUCT_TAX,
                getContextString(R.string.pos_tax_settings_default_product_tax), mPickersChoices,
                (Serializable) mPickersChoices.get(mProductDefaultPosition).getValue(), null);
        }

        @Override
        public void onApplyToAllServicesClicked() {
            applyDefaultTaxToAll(PosTaxObjectType.SERVICES);
        }

        @Override
        public void onApplyToAllProductsClicked() {
            applyDefaultTaxToAll(PosTaxObjectType.PRODUCT);
        }

        @Override
        public void onHintClicked(int stringId) {
            onHintDialogRequested(getContextString(stringId));
        }
    };

    private RequestResultListener mSetPosSettingsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Moves the handling to the UI thread because it touches views, toasts and the list
            // the views show.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            // On failure the deleted toast is dropped, a pending new rate is taken
                            // back out, a removed rate is put back, and an edited rate gets its
                            // old value again.
                            mShowDeletedToast = false;
                            UiUtils.showToastFromException(getContextActivity(), response);

                            if (mNewTaxRate != null) {
                                mPosSettings.getTaxRateList().remove(mNewTaxRate);
                                mNewTaxRate = null;
                                updateViewState();
                            }

                            if (mRemovedTaxRate != null && mRemovedPosition != null) {
                                // Putting the rate back at its old index restores the sorted
                                // order, so positions already shown stay valid.
                                mPosSettings.getTaxRateList().add(mRemovedPosition, mRemovedTaxRate);
                                mRemovedTaxRate = null;
                                mRemovedPosition = null;
                                updateViewState();
                            }

                            if (mOldRate != null && mEditedPosition != null) {
                                // mEditedPosition still indexes the right row, because the failed
                                // request left the list's order as it was.
                                mPosSettings.getTaxRateList().get(mEditedPosition).setRate(mOldRate);
                                mOldRate = null;
                                mEditedPosition = null;
                                updateViewState();
                            }
                        } else {
                            // Clearing every pending change on success means a later failed save
                            // cannot undo a change the server already accepted.
                            mNewTaxRate = null;
                            mOldRate = null;
                            mEditedPosition = null;
                            mRemovedTaxRate = null;
                            mRemovedPosition = null;
                            PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
                            if (posSettingsResponse.getPos() != null) {
                                // When the server returns settings they replace the local copy;
                                // otherwise the local copy, with its changes, is kept.
                                mPosSettings = posSettingsResponse.getPos();
                            }

                            if (mPosSettings != null && mPosSettings.getTaxRateList() == null) {
                                mPosSettings.setTaxRateList(new ArrayList<PosTaxRate>());
                            }

                            // Re-sorting keeps the server copy in the same order initData set up,
                            // so indices sent to the views and pickers still line up.
                            Collections.sort(mPosSettings.getTaxRateList());

                            updateViewState();

                            // The flag is reset once shown, so the next plain save says "saved".
                            if (mShowDeletedToast) {
                                mShowDeletedToast = false;
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            }
                        }
                    } else {
                        // A null response only clears the delete flag and the removed rate; the
                        // list keeps local changes and no toast is shown.
                        mShowDeletedToast = false;
                        mRemovedTaxRate = null;
                        mRemovedPosition = null;
                    }
                }
            });
        }
    };

    private RequestResultListener mUpdatePosTaxDefaultResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // A null response here only hides the progress dialog, with no toast.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(),
                                getContextString(R.string.pos_tax_settings_default_applied));
                        }
                    }
                }
            });
        }
    };
}
