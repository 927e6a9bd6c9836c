/*
 * Shows a blurred dialog that pages through a commission rate's alerts, one item view per alert,
 * with two arrow views stepping between pages. createDialogView reads the arguments first, then
 * builds the DialogView and attaches the pager adapter, which reads the same rate. mViewPager is
 * used right after the DialogView is created, so the fields assigned in findViews must be filled
 * by then. The left button closes with result -1 and an Intent for the alert on screen only when
 * the switch is checked; every other path just closes.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCommissionActionStaff;
import net.quamera.business.lib.data.business.pos.PosCommissionParams;
import net.quamera.business.lib.data.business.pos.PosCommissionRate;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.PosCommissionAlertItemView;
import net.quamera.business.views.dialogs.DialogView;

public class PosCommissionAlertDialogFragment extends BaseBlurDialogFragment {

    public static PosCommissionAlertDialogFragment newInstance(String objectName, PosCommissionRate rate) {
        PosCommissionAlertDialogFragment fragment = new PosCommissionAlertDialogFragment();
        // Uses request code 116; the rate is stored as Serializable and the name as a string,
        // under the keys initData reads.
        fragment.setTargetFragment(null, 116);
        Bundle args = new Bundle();
        args.putSerializable("commission_rate", rate);
        args.putString("object_name", objectName);
        fragment.setArguments(args);

        return fragment;
    }

    private DialogView mDialogView;
    private ViewPager mViewPager;
    private CustomSwitchView mUpdateSwitchView;
    private ImageView mAngleLeftView;
    private ImageView mAngleRightView;
    private View mUpdateToDefaultHintView;
    private String mObjectName;
    private AlertPagerAdapter mAlertPagerAdapter;
    private PosCommissionRate mCommissionRate;

    private View.OnClickListener mOnAnglesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The left arrow steps back one page and any other view forward; ViewPager clamps the
            // index, so stepping past either end stays on the end page.
            if (v.getId() == mAngleLeftView.getId()) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            } else {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        }
    };

    private void initData() {
        mObjectName = getArguments().getString("object_name");

        // Must be set before the adapter is created, since getCount and instantiateItem read it.
        mCommissionRate = (PosCommissionRate) getArguments().getSerializable("commission_rate");
    }

    @Override
    protected DialogView createDialogView() {
        // Runs first so mCommissionRate exists before the adapter is attached below.
        initData();

        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_pos_commission_alert);
            }

            @Override
            protected void findViews() {
                mViewPager = (ViewPager) findViewById(R.id.posCommissionAlertPager);
                mUpdateSwitchView = (CustomSwitchView) findViewById(R.id.posCommissionAlertUpdateSwitchView);
                mAngleLeftView = (ImageView) findViewById(R.id.posCommissionAlertAngleLeft);
                mAngleRightView = (ImageView) findViewById(R.id.posCommissionAlertAngleRight);
                mUpdateToDefaultHintView = findViewById(R.id.posCommissionAlertUpdateToDefaultHintView);
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(PosCommissionAlertDialogFragment.this);
            }

            @Override
            protected Integer getCustomHorizontalMargins() {
                // Zero removes the dialog's side margins so the pager can span the full width.
                return 0;
            }

            @Override
            protected void onCloseClicked() {
                onRightButtonClicked();
            }

            @Override
            protected void onLeftButtonClicked() {
                // With the switch off the left button acts like the right one and only closes.
                if (mUpdateSwitchView.isChecked()) {
                    PosCommissionParams.Builder paramsBuilder = new PosCommissionParams.Builder();
                    paramsBuilder.action(PosCommissionActionStaff.DEFAULT.getCode());

                    Intent intent = new Intent();
                    intent.putExtra("commission_params", paramsBuilder.build());
                    // The page index equals the alert index, because instantiateItem builds page N
                    // from getAlerts().get(N).
                    intent.putExtra("staffer_id", mCommissionRate.getAlerts().get(mViewPager.getCurrentItem()).getStafferId());

                    // -1 is the same value as Activity.RESULT_OK.
                    getDialogManager().onDialogCloseWithResult(PosCommissionAlertDialogFragment.this, -1, intent);
                } else {
                    onRightButtonClicked();
                }
            }
        };

        mDialogView.setTitle(R.string.pos_commission_alert_title);

        mAlertPagerAdapter = new AlertPagerAdapter();
        mViewPager.setAdapter(mAlertPagerAdapter);

        mDialogView.setLeftBtnText(R.string.oops_no);
        mDialogView.setRightBtnText(R.string.pos_product_quantity_change);

        mDialogView.setLeftBtnText(R.string.pos_commission_change_dialog_save);
        mDialogView.setRightBtnText(R.string.oops_no);

        mAngleLeftView.setOnClickListener(mOnAnglesClickListener);
        mAngleRightView.setOnClickListener(mOnAnglesClickListener);

        return mDialogView;
    }

    /**
     * Each page is a new item view that is added to the container and returned as its own key.
     * isViewFromObject therefore matches by identity, and destroyItem removes that same view.
     */
    private class AlertPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With an empty alert list the pager shows no pages, and the left button with the
            // switch on would fail on get(0).
            return mCommissionRate.getAlerts().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PosCommissionAlertItemView item = new PosCommissionAlertItemView(getContextActivity());
            item.assign(mCommissionRate.getAlerts().get(position), mCommissionRate.getRate(), mCommissionRate.getType());
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
