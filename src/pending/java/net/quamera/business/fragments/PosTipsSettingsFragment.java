/*
 * Lets the user keep a list of POS tip rates and choose one default tip, and sends the whole
 * settings object to the server after every change. The tip list lives in mPosSettings. It is
 * sorted on load and after each successful save, and updateViewState rebuilds the picker choices
 * and the default label from it. Each add, edit or delete first changes the list in place and
 * records undo data in the mNewPosTip, mRemovedPosTip/mRemovedPosition or mOldRate/mEditedPosition
 * fields, then calls saveAndUpdate. The response listener either clears that undo data or uses it
 * to reverse the change. Leaving through the header or the back action returns the current
 * settings with RESULT_OK.
 */
package net.quamera.business.fragments;

import android.app.Activity;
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
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTip;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosTipsSettingsView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class PosTipsSettingsFragment extends BaseFragment {

    /**
     * Request code for the default-tip picker; being negative it cannot equal the editor's request
     * code 156 checked in onActivityResult.
     */
    private static final int REQUEST_PICKER_DEFAULT_TIP = -1;

    private PosSettings mPosSettings;
    private TextHeaderView mHeader;
    private PosTipsSettingsView mTipsSettingsView;

    /**
     * Index, in both the tip list and mPickerChoices, of the tip flagged as default. It is only
     * assigned when a default tip is found, so it keeps its previous value (initially 0) when none
     * is flagged.
     */
    private int mDefaultPosition;
    private DecimalFormat mDecimalFormat;
    private List<ValuePickerView.ValuePickerData> mPickerChoices;
    /**
     * Tip added by the pending save; on failure it is removed from the list again.
     */
    private PosTip mNewPosTip;
    private PosTip mRemovedPosTip;
    /**
     * Index the removed tip is re-inserted at if the save fails, so the original order comes back.
     */
    private Integer mRemovedPosition;
    private Integer mEditedPosition;
    /**
     * Rate the edited tip had before the pending save, restored at mEditedPosition on failure.
     */
    private Integer mOldRate;
    /**
     * Chooses the "deleted" toast over the "saved" toast after the next successful save.
     */
    private boolean mShowDeletedToast;

    public static PosTipsSettingsFragment newInstance(PosSettings posSettings) {

        PosTipsSettingsFragment fragment = new PosTipsSettingsFragment();
        fragment.setTargetFragment(null, 91);
        Bundle args = new Bundle();
        // Read back in initData under the same key.
        args.putSerializable("pos_settings", posSettings);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the tip editor: RESULT_OK carries a new or changed rate, and result code 1
        // asks to delete the tip at "position".
        if (requestCode == 156) {
            if (resultCode == Activity.RESULT_OK) {
                Double stringTip = (Double) data.getSerializableExtra("new_rate");
                if (stringTip != null) {
                    // The editor returns a Double, but tips store whole rates, so the fraction is
                    // dropped: 12.7 becomes 12.
                    Integer newTip = stringTip.intValue();
                    Integer position = (Integer) data.getSerializableExtra("position");
                    Double oldTip = (Double) data.getSerializableExtra("rate");
                    // An edit needs both the position and the old rate extras; if either is
                    // missing the result is treated as a new tip.
                    if (position != null && oldTip != null) {
                        mEditedPosition = position;
                        // The old rate is taken from the list rather than from the "rate" extra,
                        // so a rollback restores exactly what was stored.
                        mOldRate = mPosSettings.getTipList().get(position).getRate();
                        mPosSettings.getTipList().get(position).setRate(newTip);
                        saveAndUpdate();
                    }
                    else {
                        // The new tip has no id yet; it is kept in mNewPosTip so a failed save can
                        // remove this same object.
                        mNewPosTip = new PosTip();
                        mNewPosTip.setRate(newTip);
                        mPosSettings.getTipList().add(mNewPosTip);
                        saveAndUpdate();
                    }
                }
            }
            else if (resultCode == 1) {
                Integer position = (Integer) data.getSerializableExtra("position");
                if (position != null) {
                    mShowDeletedToast = true;
                    mRemovedPosition = position;
                    // The cast makes this call List.remove(int index) rather than remove(Object),
                    // which an Integer argument would pick.
                    mRemovedPosTip = mPosSettings.getTipList().remove((int) position);
                    saveAndUpdate();
                }
            }
        }
        else if (requestCode == REQUEST_PICKER_DEFAULT_TIP) {
            if (resultCode == Activity.RESULT_OK) {
                PosTip selectedObject = (PosTip) data.getSerializableExtra("selected_object");
                for (PosTip tip : mPosSettings.getTipList()) {
                    // Only a tip whose non-null id equals the picked tip's id gets the default
                    // flag; every other tip is cleared, and tips without an id never become
                    // default.
                    tip.setDefault(tip.getId() != null && selectedObject.getId() != null &&
                                   tip.getId().equals(selectedObject.getId()));

                }
                saveAndUpdate();
            }
            else { // Reset the view to current state.
                // Rebuilds the picker choices and label from the unchanged list, undoing any
                // selection the view showed.
                updateViewState();
            }
        }
    }

    private PosTipsSettingsView.PosTipsSettingsListener mPosTipsSettingsListener =
            new PosTipsSettingsView.PosTipsSettingsListener() {

                @Override
                public void onEditingItemSaveClicked(double changedTip, Double oldTip, Integer position) {

                }

                @Override
                public void onEditingItemCancelClicked() {

                }

                @Override
                public void onAddTipClicked() {

                    // Null position and rate with deletable false open the editor for a new tip;
                    // its result comes back as request 156.
                    getViewManager().onPosSettingsAddTipRequested(null, null, false);
                }

                @Override
                public void onTipRemove(int position) {

                    mRemovedPosition = position;
                    // The parameter is a primitive int, so this removes by index.
                    mRemovedPosTip = mPosSettings.getTipList().remove(position);
                    mShowDeletedToast = true;
                    PosTipsSettingsFragment.this.saveAndUpdate();
                }

                @Override
                public void onTipSelected(int position) {

                    // The default tip is reported as not deletable to the editor.
                    boolean isDeletable = !mPosSettings.getTipList().get(position).isDefault();
                    double rate = mPosSettings.getTipList().get(position).getRate();
                    getViewManager().onPosSettingsAddTipRequested(position, rate, isDeletable);
                }

                @Override
                public void onDefaultTipClicked() {

                    // Pre-selects the current default tip's PosTip value in the picker; this
                    // relies on mPickerChoices and mDefaultPosition set by the last
                    // updateViewState.
                    onPickerRequested(REQUEST_PICKER_DEFAULT_TIP, getContextString(R.string.pos_tips_settings_default_tip),
                                      mPickerChoices, (Serializable) mPickerChoices.get(mDefaultPosition).getValue(), null);
                }
            };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView
            .OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {

            Intent intent = new Intent();
            // Hands the settings as edited and saved here back to the caller.
            intent.putExtra("pos_settings", mPosSettings);
            getViewManager().onCloseWithResult(PosTipsSettingsFragment.this, Activity.RESULT_OK, intent);
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    @Override
    public boolean onBackRequested() {
        // Back behaves like the header's left button.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_pos_tips_settings, container, false);

        // initData fills mPosSettings, which onActivityCreated checks before wiring the views.
        initData();
        findViews(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        if (mPosSettings != null) {
            confViews();
        }
    }

    private void initData() {

        mDecimalFormat = QuameraApplication.getConfig().getDefaultCurrency().getDecimalFormat();
        // Whole rates then print without decimals, e.g. 15 is shown as "15" instead of "15.00".
        mDecimalFormat.setMinimumFractionDigits(0);

        mPosSettings = (PosSettings) getArguments().getSerializable("pos_settings");
        // A missing tip list is replaced by an empty one so the sort and the loops over it work.
        if (mPosSettings != null && mPosSettings.getTipList() == null) {
            mPosSettings.setTipList(new ArrayList<PosTip>());
        }
        // Sorting uses PosTip's natural ordering, so positions sent by the view refer to this
        // sorted order.
        Collections.sort(mPosSettings.getTipList());

    }

    private void findViews(View rootView) {

        mHeader = (TextHeaderView) rootView.findViewById(R.id.posTipsSettingsHeader);
        mTipsSettingsView = (PosTipsSettingsView) rootView.findViewById(R.id.posTipsSettingsView);
    }

    private void confViews() {

        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mTipsSettingsView.setPosTipsSettingsListener(mPosTipsSettingsListener);

        updateViewState();
    }

    private void updateViewState() {

        // Rebuilt on each call so labels and positions follow the current list; a rate of 15 gets
        // the label "15%".
        mPickerChoices = new ArrayList<>();
        for (int i = 0; i < mPosSettings.getTipList().size(); i++) {
            if (mPosSettings.getTipList().get(i).isDefault()) {
                mDefaultPosition = i;
            }
            mPickerChoices.add(new ValuePickerView.ValuePickerData(mDecimalFormat.format(mPosSettings.getTipList().get(i).getRate()) + "%",
                                                                   mPosSettings.getTipList().get(i)));
        }

        // The default label is sent only when the stored index is inside the list; with an empty
        // list it is null.
        mTipsSettingsView.assignData(mPosSettings.getTipList(), mDefaultPosition < mPickerChoices.size() ?
                                                                mPickerChoices.get(mDefaultPosition).getLabel() : null);
    }

    private RequestResultListener mSetPosSettingsRequestResultListener =
            new RequestResultListener() {
                @Override
                public void onRequestResultReady(final BaseResponse response) {

                    // The result may arrive off the main thread, so all list and view work is
                    // posted to the UI thread.
                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            if (response != null) {
                                // Rollback: a tip added by this save is removed, a removed tip and
                                // an edited rate are put back, and the delete-toast flag is reset.
                                if (response.hasException()) {
                                    mShowDeletedToast = false;
                                    UiUtils.showToastFromException(getContextActivity(), response);
                                    if (mNewPosTip != null) {
                                        mPosSettings.getTipList().remove(mNewPosTip);
                                        mNewPosTip = null;
                                        updateViewState();
                                    }
                                    if (mRemovedPosTip != null && mRemovedPosition != null) {
                                        // Re-inserting at the old index puts the tip back where
                                        // the view had it.
                                        mPosSettings.getTipList().add(mRemovedPosition, mRemovedPosTip);
                                        mRemovedPosTip = null;
                                        mRemovedPosition = null;
                                        updateViewState();
                                    }
                                    if (mOldRate != null && mEditedPosition != null) {
                                        // The edited tip is looked up by its old position, which
                                        // the rollbacks above leave unchanged.
                                        mPosSettings.getTipList().get(mEditedPosition).setRate(mOldRate);
                                        mOldRate = null;
                                        mEditedPosition = null;
                                        updateViewState();
                                    }
                                }
                                else {
                                    PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
                                    if (posSettingsResponse.getPos() != null) {
                                        // The server's copy replaces the local one only when the
                                        // response carries it; otherwise the local edits stay as
                                        // the current state.
                                        mPosSettings = posSettingsResponse.getPos();
                                    }

                                    if (mPosSettings != null && mPosSettings.getTipList() == null) {
                                        mPosSettings.setTipList(new ArrayList<PosTip>());
                                    }
                                    // Sorted again so the order, and every position the view
                                    // reports, matches the order set in initData.
                                    Collections.sort(mPosSettings.getTipList());
                                    // Undo data is cleared so a later failed save cannot reverse
                                    // this already saved change.
                                    mNewPosTip = null;
                                    mOldRate = null;
                                    mEditedPosition = null;
                                    mRemovedPosTip = null;
                                    mRemovedPosition = null;

                                    updateViewState();
                                    // The flag is cleared when it is used, so only the save right
                                    // after a delete shows "deleted".
                                    if (mShowDeletedToast) {
                                        mShowDeletedToast = false;
                                        UiUtils.showSuccessToast(getContextActivity(),
                                                                 getContextString(R.string.deleted));
                                    }
                                    else {
                                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R
                                                                                                                .string.saved));
                                    }
                                }
                            }
                            else {
                                // With no response at all, only the delete-toast flag and the removed
                                // tip are reset and no local change is undone.
                                mShowDeletedToast = false;
                                mRemovedPosTip = null;
                                mRemovedPosition = null;
                            }
                        }
                    });
                }
            };

    private void saveAndUpdate() {

        // The progress dialog is hidden again in mSetPosSettingsRequestResultListener, whatever
        // the outcome.
        showProgressDialog();
        SetPosSettingsRequest setPosSettingsRequest = QuameraApplication.getRetrofit(
        ).create(SetPosSettingsRequest.class);
        // Sends the whole settings object, not only the changed tip, and routes the result to the
        // listener above.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                setPosSettingsRequest.put(QuameraApplication.getBusinessId(), mPosSettings),
                mSetPosSettingsRequestResultListener);
    }
}
