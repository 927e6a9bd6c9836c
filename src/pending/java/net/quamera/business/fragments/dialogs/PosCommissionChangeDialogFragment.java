/*
 * Shows a dialog for changing a commission rate, either for one item or for a set of selected
 * items, optionally for one staffer. newInstance stores a PosCommissionRate under request code
 * 113. newInstanceForMass adds ids, type, object type, rate string and an all-selected flag under
 * code 114. createDialogView reads all arguments, then fills the picker, the default-rate row, the
 * update-all label and the title. The non-empty id set picks the mass branch, and a null staffer
 * shows the update-all switch. Save sends a PosCommissionParams with the picked type and rate, the
 * ids, and an APPLY action when the switch applies.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashSet;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.IdAndName;
import net.quamera.business.lib.data.business.pos.PosCommissionDefaultAction;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosCommissionParams;
import net.quamera.business.lib.data.business.pos.PosCommissionRate;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.ViewOutsideClickLinearLayout;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.PosCommissionChangeView;
import net.quamera.business.views.PriceFormattedTextView;
import net.quamera.business.views.dialogs.DialogView;

public class PosCommissionChangeDialogFragment extends BaseBlurDialogFragment {

    public static final String TAG = PosCommissionChangeDialogFragment.class.getSimpleName();

    private static final String PARAM_STAFFER = "staffer_info";
    private static final String PARAM_OBJECT_NAME = "object_name";
    /**
     * In both modes this key holds a PosCommissionRate object, not a string. The mass rate string
     * goes under "rate" instead.
     */
    private static final String PARAM_COMMISSION_RATE = "commission_rate";

    private static final String PARAM_OBJECT_IDS = "ids";
    /**
     * This key holds the mass-edit type and is read only in the mass branch.
     */
    private static final String PARAM_MASS_COMMISSION_TYPE = "commission_type";
    private static final String PARMA_MASS_COMMISSION_OBJECT_TYPE = "commission_object_type";
    private static final String PARAM_MASS_COMMISSION_RATE = "rate";
    private static final String PARAM_MASS_ALL_ITEMS_SELECTED = "all_items_selected";

    private DialogView mDialogView;
    private PosCommissionChangeView mChangeView;
    private LinearLayout mUpdateAllLayout;
    private CustomSwitchView mUpdateAllSwitchView;
    private PriceFormattedTextView mDefaultTextView;
    private View mDividerView;
    private LinearLayout mDefaultLayout;
    private ProximaView mUpdateAllTextView;

    private PosCommissionType mType;
    private PosCommissionRate mCommissionRate;
    private IdAndName mStafferInfo;
    private String mObjectName;

    /**
     * Null in single mode because newInstance never stores ids, and createDialogView tests this to
     * choose the mass branch and title.
     */
    private HashSet<Integer> mMassIds;
    private PosCommissionType mMassCommissionType;
    private PosCommissionObjectType mMassCommissionObjectType;
    private String mMassRate;
    private boolean mMassAllItemsSelected;

    public static PosCommissionChangeDialogFragment newInstance(IdAndName staffer, String objectName, PosCommissionRate commissionRate) {
        PosCommissionChangeDialogFragment fragment = new PosCommissionChangeDialogFragment();

        // Code 113 marks the single-item variant; the target fragment stays null.
        fragment.setTargetFragment(null, 113);

        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_STAFFER, staffer);
        bundle.putString(PARAM_OBJECT_NAME, objectName);
        bundle.putSerializable(PARAM_COMMISSION_RATE, commissionRate);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static PosCommissionChangeDialogFragment newInstanceForMass(IdAndName staffer,
                                                                       PosCommissionObjectType commissionObjectType,
                                                                       String rate, PosCommissionType commissionType,
                                                                       HashSet<Integer> ids, boolean allItemsSelected,
                                                                       PosCommissionRate commissionRate) {
        PosCommissionChangeDialogFragment fragment = new PosCommissionChangeDialogFragment();

        fragment.setTargetFragment(null, 114);

        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_STAFFER, staffer);
        bundle.putString(PARAM_MASS_COMMISSION_RATE, rate);
        bundle.putSerializable(PARAM_MASS_COMMISSION_TYPE, commissionType);
        bundle.putSerializable(PARMA_MASS_COMMISSION_OBJECT_TYPE, commissionObjectType);
        bundle.putSerializable(PARAM_OBJECT_IDS, ids);
        bundle.putBoolean(PARAM_MASS_ALL_ITEMS_SELECTED, allItemsSelected);
        // The mass variant also takes a PosCommissionRate, whose default is shown when no staffer
        // is given.
        bundle.putSerializable(PARAM_COMMISSION_RATE, commissionRate);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initData() {
        // Every key is read whatever the mode, and keys a factory did not set come back null or
        // false.
        mMassIds = (HashSet<Integer>) getArguments().getSerializable(PARAM_OBJECT_IDS);
        mMassCommissionType = (PosCommissionType) getArguments().getSerializable(PARAM_MASS_COMMISSION_TYPE);
        mMassCommissionObjectType = (PosCommissionObjectType) getArguments().getSerializable(PARMA_MASS_COMMISSION_OBJECT_TYPE);
        mMassRate = getArguments().getString(PARAM_MASS_COMMISSION_RATE);
        mMassAllItemsSelected = getArguments().getBoolean(PARAM_MASS_ALL_ITEMS_SELECTED);

        mStafferInfo = (IdAndName) getArguments().getSerializable(PARAM_STAFFER);
        mObjectName = getArguments().getString(PARAM_OBJECT_NAME);
        mCommissionRate = (PosCommissionRate) getArguments().getSerializable(PARAM_COMMISSION_RATE);
    }

    @Override
    protected DialogView createDialogView() {
        initData();

        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_pos_commission_change);
            }

            @Override
            protected void findViews() {
                mChangeView = (PosCommissionChangeView) findViewById(R.id.posCommissionChangeView);
                mDefaultTextView = (PriceFormattedTextView) findViewById(R.id.posCommissionChangeDefaultTextView);
                mUpdateAllLayout = (LinearLayout) findViewById(R.id.posCommissionChangeUpdateAllLayout);
                mUpdateAllSwitchView = (CustomSwitchView) findViewById(R.id.posCommissionChangeUpdateAllSwitchView);
                mDividerView = findViewById(R.id.posCommissionChangeDivider);
                mDefaultLayout = (LinearLayout) findViewById(R.id.posCommissionChangeDefaultLayout);
                mUpdateAllTextView = (ProximaView) findViewById(R.id.posCommissionChangeUpdateAllTextView);
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(PosCommissionChangeDialogFragment.this);
            }

            @Override
            protected Integer getCustomHorizontalMargins() {
                return 0;
            }

            @Override
            protected void onCloseClicked() {
                onRightButtonClicked();
            }

            @Override
            protected void onLeftButtonClicked() {
                PosCommissionParams.Builder commissionParamsBuilder = new PosCommissionParams.Builder();
                commissionParamsBuilder.type(mChangeView.getType()).rate(mChangeView.getNumber());
                // In single mode this passes null ids.
                commissionParamsBuilder.objectIds(mMassIds);

                // With a staffer the update-all row is GONE, so the switch is never shown and
                // APPLY is added only for staffer-less edits with the switch on.
                if (mStafferInfo == null && mUpdateAllSwitchView.isChecked()) {
                    commissionParamsBuilder.action(PosCommissionDefaultAction.APPLY.getCode());
                }

                Intent intent = new Intent();
                intent.putExtra("commission_params", commissionParamsBuilder.build());
                getDialogManager().onDialogCloseWithResult(PosCommissionChangeDialogFragment.this, Activity.RESULT_OK, intent);
            }

            @Override
            protected void confOutsideClickLayout(ViewOutsideClickLinearLayout parent) {
                super.confOutsideClickLayout(parent);
                parent.addObservedView(mChangeView.getPicker());
                parent.addExcludedViews(mChangeView.getExludedViews());
                // mViewOutsideClickListener is a field initializer, set when the fragment is
                // constructed, so it is ready before createDialogView runs.
                parent.setViewOutsideClickInterface(mViewOutsideClickListener);
            }
        };

        // An empty id set fails this test and goes to the single branch, so mCommissionRate must
        // then carry a rate and type.
        if (mMassIds != null && !mMassIds.isEmpty()) {
            mType = mMassCommissionType;

            // The label says "all" or "selected" depending on the flag, and products or services
            // depending on the object type; any type other than PRODUCT gets the service text.
            if (mMassAllItemsSelected) {
                mUpdateAllTextView.setText(PosCommissionObjectType.PRODUCT.equals(mMassCommissionObjectType) ?
                        R.string.pos_commission_change_update_all_products : R.string.pos_commission_change_update_all_services);
            } else {
                mUpdateAllTextView.setText(PosCommissionObjectType.PRODUCT.equals(mMassCommissionObjectType) ?
                        R.string.pos_commission_change_update_selected_products : R.string.pos_commission_change_update_selected_services);
            }

            // mMassRate must parse as a double, or Double.valueOf throws.
            mChangeView.assign(Double.valueOf(mMassRate), mMassCommissionType);

            if (mStafferInfo == null) {
                // Without a staffer the default row needs mCommissionRate and its getDefault() to
                // be non-null, so mass callers must pass one.
                mDefaultTextView.setTextFormatted(mCommissionRate.getDefault().getRate(), mCommissionRate.getDefault().getType());
            } else {
                // With a staffer in mass mode, both the default row and its divider are hidden. In
                // single mode the default row always shows.
                mDefaultLayout.setVisibility(View.GONE);
                mDividerView.setVisibility(View.GONE);
            }

        } else {
            mType = mCommissionRate.getType();
            // The rate from PosCommissionRate is parsed as a double, so it must be numeric.
            mChangeView.assign(Double.valueOf(mCommissionRate.getRate()), mCommissionRate.getType());
            mDefaultTextView.setTextFormatted(mCommissionRate.getDefault().getRate(), mCommissionRate.getDefault().getType());
        }

        if (mStafferInfo == null) {
            mUpdateAllLayout.setVisibility(View.VISIBLE);
            // This title test checks only for null, so an empty id set from newInstanceForMass
            // still gets the mass title with a count of 0.
            if (mMassIds == null) {
                mDialogView.setTitle(R.string.pos_commission_change_title_single);
            } else {
                // The count is put in front of the plural word and also passed as its format
                // argument. For 3 ids the title argument is "3 " plus the quantity string chosen
                // for 3.
                mDialogView.setTitle(String.format(getContextString(R.string.pos_commission_change_title_mass), mMassIds.size() + " " + getContextResources().getQuantityString(R.plurals.plural_items, mMassIds.size(), new Object[]{mMassIds.size()})));
            }
        } else {
            mUpdateAllLayout.setVisibility(View.GONE);
            if (mMassIds == null) {
                mDialogView.setTitle(String.format(getContextString(R.string.pos_commission_change_title_staffer_single), mStafferInfo.getName()));
            } else {
                // The staffer title takes two arguments: the staffer name first, then the count
                // text built as above.
                mDialogView.setTitle(String.format(getContextString(R.string.pos_commission_change_title_staffer_mass), mStafferInfo.getName(), mMassIds.size() + " " + getContextResources().getQuantityString(R.plurals.plural_items, mMassIds.size(), new Object[]{mMassIds.size()})));
            }
        }

        mChangeView.setButtonsMargin(R.dimen.offset_small);
        mDialogView.setLeftBtnText(R.string.pos_commission_change_dialog_save);
        mDialogView.setRightBtnText(R.string.oops_no);

        return mDialogView;
    }

    private ViewOutsideClickRelativeLayout.ViewOutsideClickListener mViewOutsideClickListener = new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
        @Override
        public void onOutsideObservedViewsClicked() {
            mChangeView.closePickerIfOpen();
        }
    };

}
