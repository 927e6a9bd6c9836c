/*
 * Collects the hours and a percentage for a happy-hours discount before handing off to the
 * services setup step. The same screen serves both a first setup and an edit of running happy
 * hours. An argument tells the two apart; it changes how the header closes the screen and is
 * passed on with the data. Hours rows live in a HoursAdapter that starts empty, and picked hours
 * come back through onActivityResult to update a row. The continue button is enabled only while at
 * least one hours row exists and the discount field is not empty, and a successful services setup
 * closes this screen with RESULT_OK.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.adapters.HoursAdapter;
import net.quamera.business.databinding.FragmentHappyHoursDaysSetupBinding;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.discounts.DiscountCategory;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.header.TextHeaderView;

public class DiscountHappyHoursDaysSetupFragment extends BaseFragment {

    private FragmentHappyHoursDaysSetupBinding mBinding;

    private HoursAdapter mHoursAdapter;

    private boolean mIsInputEmpty;
    private boolean mIsHappyHoursAlreadyRunning;

    /**
     * Discount categories from the arguments, passed unchanged to the services step; continue
     * refuses to go on when this is null or empty.
     */
    ArrayList<DiscountCategory> mServices;

    /**
     * Both factories store the same arguments except is_running, and both set target request code
     * 317 with no target fragment.
     */
    public static DiscountHappyHoursDaysSetupFragment newSetupInstance(
            ArrayList<DiscountCategory> categories) {
        DiscountHappyHoursDaysSetupFragment fragment = new DiscountHappyHoursDaysSetupFragment();
        fragment.setTargetFragment(null, 317);
        Bundle args = new Bundle();
        args.putSerializable("services", categories);
        args.putBoolean("is_running", false);

        fragment.setArguments(args);
        return fragment;
    }

    public static DiscountHappyHoursDaysSetupFragment newRunningInstance(ArrayList<DiscountCategory> categories) {
        DiscountHappyHoursDaysSetupFragment fragment = new DiscountHappyHoursDaysSetupFragment();
        fragment.setTargetFragment(null, 317);
        Bundle args = new Bundle();
        args.putSerializable("services", categories);
        args.putBoolean("is_running", true);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getViewManager().onSetDownMenuVisibility(View.VISIBLE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_happy_hours_days_setup, container, false);

        initData();
        confViews();
        return mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // Back always closes with RESULT_CANCELED and no data, even for running happy hours,
        // unlike the header's left button.
        getViewManager().onCloseWithResult(DiscountHappyHoursDaysSetupFragment.this,
                Activity.RESULT_CANCELED, null);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4: hours picked in the dialog, 316: services setup finished
        if(requestCode == 4) {

            if (resultCode == Activity.RESULT_OK) {

                // A missing index falls back to 0; the adapter uses the day, the row index and
                // both hours to update that row.
                int index = data.getIntExtra("index", 0);
                Hour hourfrom = (Hour) data.getSerializableExtra("hour_from");
                Hour hourTo = (Hour) data.getSerializableExtra("hour_to");
                Day day = (Day) data.getSerializableExtra("days");

                mHoursAdapter.changeHour(day, index, hourfrom, hourTo);
            }
        } else if (requestCode == 316) {
            // A successful services setup closes this screen too, passing RESULT_OK on to its own
            // caller.
            if(resultCode == Activity.RESULT_OK){
                getViewManager().onCloseWithResult(DiscountHappyHoursDaysSetupFragment.this,
                    Activity.RESULT_OK, null);
            }
        }
    }

    private void initData() {
        // The picker is given 10.0 in confViews, so the input starts out non-empty.
        mIsInputEmpty = false;
        //noinspection unchecked
        mServices = (ArrayList<DiscountCategory>) getArguments().getSerializable("services");
        mIsHappyHoursAlreadyRunning = getArguments().getBoolean("is_running");
    }

    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(mHeaderListener);

        mHoursAdapter = new HoursAdapter(getContextActivity(), mHoursAdapterListener);
        // Starts with no hours, so the continue button starts disabled below.
        mHoursAdapter.setHours(new ArrayList<>());
        mHoursAdapter.configForHappyHours();

        mBinding.hoursView.setAdapter(mHoursAdapter);
        mBinding.hoursView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

        // A percentage-only picker preset to 10.0.
        mBinding.discountPicker.assignPercentageOnly(10.0);
        mBinding.discountPicker.setValueChangeListener(new AfterTextChangedWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change recomputes the button: it is enabled only with hours present
                // and a non-empty value, so clearing the field disables it even when hours are
                // set.
                mIsInputEmpty = StringUtils.isNullOrEmpty(s.toString());
                mBinding.continueButton.setEnabled(
                        !(mHoursAdapter.getHours().isEmpty() || mIsInputEmpty));
            }
        });

        mBinding.continueButton.setOnClickListener(mOnContinueClicked);
        mBinding.continueButton.setEnabled(false);
    }

    private HoursAdapter.OpeningHoursAdapterListener mHoursAdapterListener = new HoursAdapter.OpeningHoursAdapterListener() {


        @Override
        public void onHoursChangeClicked(Day day, int absoluteIndex, Hour hourFrom, Hour hourTo) {
            String title = String.format(getContextString(R.string.happy_hours_with_day),
                    TextUtils.translateEnum(getContextActivity(), day));
            // The dialog title is the happy-hours string formatted with the translated day, and 15
            // is passed as the dialog's time delta.
            onOpenHoursDialogWithCustomTimeDeltaRequested(title, absoluteIndex, hourFrom, hourTo, day,
                 15);
        }

        @Override
        public void onWorkingStatusChanged(boolean isWorking, boolean isClickedByUser) {
            // Same enabling rule as the picker watcher, run again when a day's working status
            // changes.
            mBinding.continueButton.setEnabled(!mHoursAdapter.getHours().isEmpty() && !mIsInputEmpty);

        }

        @Override
        public void onHoursChanged() {

        }
    };

    private TextHeaderView.OnHeaderStatusListener mHeaderListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            // For running happy hours the screen closes without a result; otherwise the caller
            // gets RESULT_CANCELED.
            if(mIsHappyHoursAlreadyRunning) {
                getViewManager().onClose();
            } else {
                getViewManager().onCloseWithResult(DiscountHappyHoursDaysSetupFragment.this,
                        Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onRightObjClicked() {
            onHintDialogRequested(getResources().getString(R.string.happy_hours), getResources().getString(R.string.happy_hours_hint));
        }
    };

    private View.OnClickListener mOnContinueClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // With no services to discount, an error toast is shown and nothing opens.
            if(mServices == null || mServices.isEmpty()) {
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.discounts_no_services_error));
                return;
            }

            // Passes a copy of the hours list, the picked number, the categories and the running
            // flag to the services setup step.
            getViewManager().onHappyHoursServicesSetupRequested(
                    new ArrayList<>(mHoursAdapter.getHours()),
                    mBinding.discountPicker.getNumber(),
                    mServices, mIsHappyHoursAlreadyRunning);
        }
    };

}
