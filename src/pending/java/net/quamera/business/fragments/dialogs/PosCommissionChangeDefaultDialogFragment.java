/*
 * Shows a dialog for editing a default commission type and rate, with product or service wording.
 * The two factories store the type, the rate string and the update-all flag as arguments. They
 * also set request code 107 (products) or 108 (services), and initData reads that code back to
 * pick the title and switch label. createDialogView runs configure, which reads the arguments,
 * builds a DialogView whose findViews fills the view fields, and then fills those views. Save
 * hands an Intent with the chosen type and rate to the dialog manager; cancel and close only
 * close.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.ViewOutsideClickLinearLayout;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.PosCommissionChangeView;
import net.quamera.business.views.dialogs.DialogView;

public class PosCommissionChangeDefaultDialogFragment extends BaseBlurDialogFragment {

    public static final String TAG = PosCommissionChangeDefaultDialogFragment.class.getSimpleName();

    private static final String PARAM_COMMISSION_TYPE = "commission_type";
    private static final String PARAM_COMMISSION_RATE = "commission_rate";
    private static final String PARAM_UPDATE_ALL_VISIBLE = "update_all_visible";

    private DialogView mDialogView;
    private PosCommissionChangeView mChangeView;
    private CustomSwitchView mUpdateAllSwitchView;
    private View mUpdateAllLayout;
    private ProximaView mUpdateAllTextView;

    private PosCommissionType mType;
    private String mRate;
    private boolean mUpdateAllVisible;
    private String mTitle;
    private String mUpdateAllText;

    public static PosCommissionChangeDefaultDialogFragment newInstanceForProducts(PosCommissionType type, String rate, boolean updateAllVisible) {
        PosCommissionChangeDefaultDialogFragment fragment = new PosCommissionChangeDefaultDialogFragment();

        // The target is null and only the request code matters: initData compares it with 107 to
        // choose the product strings.
        fragment.setTargetFragment(null, 107);

        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_COMMISSION_TYPE, type);
        bundle.putString(PARAM_COMMISSION_RATE, rate);
        bundle.putBoolean(PARAM_UPDATE_ALL_VISIBLE, updateAllVisible);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static PosCommissionChangeDefaultDialogFragment newInstanceForServices(PosCommissionType type, String rate, boolean updateAllVisible) {
        PosCommissionChangeDefaultDialogFragment fragment = new PosCommissionChangeDefaultDialogFragment();

        // Any code other than 107 selects the service strings in initData, so 108 gives the
        // services variant.
        fragment.setTargetFragment(null, 108);

        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_COMMISSION_TYPE, type);
        bundle.putString(PARAM_COMMISSION_RATE, rate);
        bundle.putBoolean(PARAM_UPDATE_ALL_VISIBLE, updateAllVisible);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        configure();

        return mDialogView;
    }

    private void initData() {
        // getArguments must be non-null here, which holds only when the fragment was built through
        // one of the factories.
        mType = (PosCommissionType) getArguments().getSerializable(PARAM_COMMISSION_TYPE);
        mRate = getArguments().getString(PARAM_COMMISSION_RATE);
        mUpdateAllVisible = getArguments().getBoolean(PARAM_UPDATE_ALL_VISIBLE);

        if (getTargetRequestCode() == 107) {
            mTitle = getContextString(R.string.pos_commission_change_dialog_title_products);
            mUpdateAllText = getContextString(R.string.pos_commission_change_dialog_update_all_products);
        } else {
            mTitle = getContextString(R.string.pos_commission_change_dialog_title_services);
            mUpdateAllText = getContextString(R.string.pos_commission_change_dialog_update_all_services);
        }
    }

    /**
     * Taps outside the observed picker close it, so an open number picker does not stay up when
     * the user touches elsewhere in the dialog.
     */
    private ViewOutsideClickRelativeLayout.ViewOutsideClickListener mViewOutsideClickListener = new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
        @Override
        public void onOutsideObservedViewsClicked() {
            mChangeView.closePickerIfOpen();
        }
    };


    /**
     * Public, but it must run only after arguments are set, because it starts with initData and
     * then reads the fields it fills.
     */
    public void configure() {
        initData();

        // The lines after this constructor use mChangeView and the other fields set in findViews,
        // so they rely on inflate and findViews having run while the view was built.
        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_pos_commission_change_default);
            }

            @Override
            protected void findViews() {
                mChangeView = (PosCommissionChangeView)findViewById(R.id.posDefaultCommissionChangeView);
                mUpdateAllLayout = findViewById(R.id.posDefaultCommissionChangeDialogUpdateAllLayout);
                mUpdateAllTextView = (ProximaView)findViewById(R.id.posDefaultCommissionChangeDialogUpdateAllText);
                mUpdateAllSwitchView = (CustomSwitchView)findViewById(R.id.posDefaultCommissionChangeDialogUpdateAllSwitch);
            }

            @Override
            protected Integer getCustomHorizontalMargins() {
                return 0;
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(PosCommissionChangeDefaultDialogFragment.this);
            }

            @Override
            protected void onLeftButtonClicked() {
                Intent intent = new Intent();
                // The result reuses the argument keys, so the caller reads "commission_type" and
                // "commission_rate" back with the names it passed in.
                intent.putExtra(PARAM_COMMISSION_TYPE, mChangeView.getType());
                intent.putExtra(PARAM_COMMISSION_RATE, mChangeView.getNumber());

                // "update_all" is added only when the switch row was shown; when it was hidden the
                // extra is absent rather than false.
                if (mUpdateAllVisible) {
                    intent.putExtra("update_all", mUpdateAllSwitchView.isChecked());
                }

                getDialogManager().onDialogCloseWithResult(PosCommissionChangeDefaultDialogFragment.this, Activity.RESULT_OK, intent);
            }

            @Override
            protected void onCloseClicked() {
                // The close icon acts like the right button and closes with no result.
                onRightButtonClicked();
            }

            @Override
            protected void confOutsideClickLayout(ViewOutsideClickLinearLayout parent) {
                super.confOutsideClickLayout(parent);
                // The picker is watched for outside taps, and the excluded views do not count as
                // outside, so taps on them keep it open.
                parent.addObservedView(mChangeView.getPicker());
                parent.addExcludedViews(mChangeView.getExludedViews());
                parent.setViewOutsideClickInterface(mViewOutsideClickListener);
            }
        };

        // The rate string must parse as a double. For example "12.5" becomes 12.5, while a null or
        // non-numeric string throws here.
        mChangeView.assign(Double.valueOf(mRate), mType);
        mUpdateAllTextView.setText(mUpdateAllText);
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        mUpdateAllLayout.setVisibility(mUpdateAllVisible ? View.VISIBLE : View.GONE);

        mDialogView.setLeftBtnText(R.string.pos_commission_change_dialog_save);
        mDialogView.setRightBtnText(R.string.oops_no);
        mDialogView.setTitle(mTitle);
    }

}
