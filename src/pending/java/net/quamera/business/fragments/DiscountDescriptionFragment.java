/*
 * Shows an introduction screen for one of three discount kinds and lets the user either start that
 * discount's setup or dismiss the screen. A static factory stores the category list and the kind
 * in the fragment arguments, and onCreateView reads them back, binds the views and fills in the
 * icon and texts for that kind. Tapping start passes the same category list to the view manager's
 * matching setup request. Tapping "not now", or getting back request code 313, 315 or 317, closes
 * the screen with a cancelled result.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.discounts.DiscountCategory;
import net.quamera.business.lib.views.ProximaView;

public class DiscountDescriptionFragment extends BaseFragment {

    /**
     * Selects both the icon and texts shown in confViews and which setup request the start button
     * sends.
     */
    private enum State {
        LAST_MINUTE, FLASH_SALE, HAPPY_HOURS
    }

    private ImageView mDiscountIcon;
    private ProximaView mDiscountTitleView;
    private ProximaView mDiscountDescriptionView;
    private ProximaView mStartTodayView;
    private ProximaView mNotNowView;

    /**
     * Kept only to be passed unchanged to the chosen setup request; it is not read or changed
     * here.
     */
    private ArrayList<DiscountCategory> mServices;
    private State mState;

    /**
     * Each factory stores the list under "categories" and its kind under "state", the keys
     * initData reads. It also records request code 312 with a null target fragment.
     */
    public static DiscountDescriptionFragment newLastMinuteInstance(ArrayList<DiscountCategory> services) {
        DiscountDescriptionFragment fragment = new DiscountDescriptionFragment();
        fragment.setTargetFragment(null, 312);
        Bundle args = new Bundle();
        args.putSerializable("categories", services);
        args.putSerializable("state", State.LAST_MINUTE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newLastMinuteInstance except that it stores FLASH_SALE.
     */
    public static DiscountDescriptionFragment newFlashSaleInstance(ArrayList<DiscountCategory> services) {
        DiscountDescriptionFragment fragment = new DiscountDescriptionFragment();
        fragment.setTargetFragment(null, 312);
        Bundle args = new Bundle();
        args.putSerializable("categories", services);
        args.putSerializable("state", State.FLASH_SALE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newLastMinuteInstance except that it stores HAPPY_HOURS.
     */
    public static DiscountDescriptionFragment newHappyHoursInstance(ArrayList<DiscountCategory> services) {
        DiscountDescriptionFragment fragment = new DiscountDescriptionFragment();
        fragment.setTargetFragment(null, 312);
        Bundle args = new Bundle();
        args.putSerializable("categories", services);
        args.putSerializable("state", State.HAPPY_HOURS);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are never read, so a returning flow always closes this screen
        // as cancelled, whatever it reported.
        super.onActivityResult(requestCode, resultCode, data);
        // Close this screen once one of the discount setup flows returns.
        switch (requestCode) {
            case 315:
            case 313:
            case 317:
                getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
                break;
            // Any other request code leaves the screen open.
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the view manager's down menu as soon as this screen builds its view.
        getViewManager().onSetDownMenuVisibility(View.GONE);
        View view = inflater.inflate(R.layout.fragment_discount_description, container, false);
        // Must run before confViews, which switches on mState. It needs the arguments set by one
        // of the factory methods.
        initData();
        // Binds the views before confViews sets their listeners and texts.
        findViews(view);
        confViews();
        return view;
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        mState = (State) getArguments().getSerializable("state");
        // The unchecked cast relies on the factories having stored an ArrayList<DiscountCategory>
        // under "categories".
        mServices = (ArrayList<DiscountCategory>) getArguments().getSerializable("categories");
    }

    private void findViews(View view) {
        mDiscountIcon = view.findViewById(R.id.discountIcon);
        mDiscountTitleView = view.findViewById(R.id.discountName);
        mDiscountDescriptionView = view.findViewById(R.id.discountDescription);
        mStartTodayView = view.findViewById(R.id.start_today);
        mNotNowView = view.findViewById(R.id.not_now);
    }

    private void confViews() {
        mStartTodayView.setOnClickListener(mOnStartClickedListener);
        mNotNowView.setOnClickListener(mOnNotNowClickedListener);
        switch (mState) {
            case LAST_MINUTE:
                // The start button label is resolved to a string first, while the title and
                // description take resource ids directly.
                mStartTodayView.setText(getContextString(R.string.last_minute_start_today));
                mDiscountIcon.setImageDrawable(ContextCompat.getDrawable(getContextActivity(), R.drawable.last_minute_icon));
                mDiscountTitleView.setText(R.string.last_minute_discount);
                mDiscountDescriptionView.setText(R.string.last_minute_description);
                break;
            case FLASH_SALE:
                mStartTodayView.setText(getContextString(R.string.flash_sale_start_today));
                mDiscountIcon.setImageDrawable(ContextCompat.getDrawable(getContextActivity(), R.drawable.flash_sale_icon));
                mDiscountTitleView.setText(R.string.flash_sale);
                mDiscountDescriptionView.setText(R.string.flash_sale_description);
                break;
            case HAPPY_HOURS:
                mStartTodayView.setText(getContextString(R.string.happy_hours_start_today));
                mDiscountIcon.setImageDrawable(ContextCompat.getDrawable(getContextActivity(), R.drawable.happy_hours_calendar_icon));
                mDiscountTitleView.setText(R.string.happy_hours);
                mDiscountDescriptionView.setText(R.string.happy_hours_description);
                break;
            default:
                break;
        }
    }

    private View.OnClickListener mOnStartClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads mState at click time, so it dispatches to the same kind that confViews used
            // for the labels.
            switch (mState) {
                case LAST_MINUTE:
                    getViewManager().onLastMinuteSetupRequested(mServices);
                    break;
                case FLASH_SALE:
                    getViewManager().onFlashSaleSetupRequested(mServices);
                    break;
                case HAPPY_HOURS:
                    getViewManager().onHappyHoursDaysSetupRequested(mServices);
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener mOnBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getViewManager().onCloseWithResult(DiscountDescriptionFragment.this, Activity.RESULT_CANCELED, null);
        }
    };

    /**
     * Does the same as a returning setup flow, closing this screen with RESULT_CANCELED and no
     * data.
     */
    private View.OnClickListener mOnNotNowClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getViewManager().onCloseWithResult(DiscountDescriptionFragment.this, Activity.RESULT_CANCELED, null);
        }
    };
}
