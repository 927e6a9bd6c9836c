/*
 * Shows the business's digital flyers in a list loaded from the server, and can jump straight into
 * one flyer's details when the arguments name it. The main layout stays hidden while that is
 * possible. It is revealed when the response shows no flyer will be opened, or when the opened
 * screen returns through onActivityResult. Item clicks go through the view manager to a portfolio
 * screen or a flyer-details screen, carrying the way-of-adding and popup event type taken from the
 * arguments. Portfolio rows can also trigger a one-time hint popup, shown after a short delay once
 * the row has been laid out on screen.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.FragmentDigitalFlyersBinding;
import net.quamera.business.fragments.dialogs.PopupDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetDigitalFlyersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.DigitalFlyersResponse;
import net.quamera.business.lib.data.DigitalFlyerPopupEventType;
import net.quamera.business.lib.data.business.DigitalFlyer;
import net.quamera.business.lib.data.business.DigitalFlyerType;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.DigitalFlyersItemView;
import net.quamera.business.views.header.TextHeaderView;

public class DigitalFlyersFragment extends BaseFragment {

    private FragmentDigitalFlyersBinding mBinding;

    private DigitalFlyersAdapter mDigitalFlyersAdapter;

    /**
     * Id of the flyer to open automatically once the list loads; null means the list is revealed
     * at once in confViews.
     */
    private Integer mEntryDigitalFlyerId;

    /**
     * The background and text ids are passed on only when the entry flyer is opened automatically;
     * item clicks pass null for both.
     */
    private Integer mEntryDigitalFlyerBackgroundId;

    private Integer mEntryDigitalFlyerTextId;

    private SegmentHelper.EventShareItemWayOfAdding mEventShareItemWayOfAdding;

    private DigitalFlyerPopupEventType mDigitalFlyerPopupEventType;

    /**
     * Every value, any of which may be null, is stored as a Serializable under the key that
     * initData reads back, so the keys must stay in step.
     */
    public static DigitalFlyersFragment newInstance(Integer digitalFlyerId, Integer backgroundId,
                                                    Integer textId,
                                                    SegmentHelper.EventShareItemWayOfAdding wayOfAdding,
                                                    DigitalFlyerPopupEventType eventType) {
        DigitalFlyersFragment fragment = new DigitalFlyersFragment();
        // Records request code 303 without a target fragment.
        fragment.setTargetFragment(null, 303);
        Bundle arguments = new Bundle();
        arguments.putSerializable("digital_flyer_id", digitalFlyerId);
        arguments.putSerializable("digital_flyer_background_id", backgroundId);
        arguments.putSerializable("digital_flyer_text_id", textId);
        arguments.putSerializable("event_share_item_way_of_adding", wayOfAdding);
        arguments.putSerializable("digital_flyer_popup_event_type", eventType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return, whatever its request or result code, reveals the list; this ends the wait
        // begun in confViews when an entry flyer id was given.
        showMainLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewManager().onSetDownMenuVisibility(View.GONE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_flyers, container, false);
        // Order matters: confViews reads mEntryDigitalFlyerId set by initData, and it creates the
        // adapter that the response handler from getDigitalFlyers fills.
        initData();
        confViews();
        getDigitalFlyers();
        return mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        super.onBackRequested();
        // Closes with result code 0 and no data, then returns false.
        getViewManager().onCloseWithResult(this, 0, null);
        return false;
    }

    ////////////////////////////////////// Init

    private void initData() {
        //noinspection ConstantConditions
        mEntryDigitalFlyerId = (Integer) getArguments().getSerializable("digital_flyer_id");
        mEntryDigitalFlyerBackgroundId = (Integer) getArguments().getSerializable("digital_flyer_background_id");
        mEntryDigitalFlyerTextId = (Integer) getArguments().getSerializable("digital_flyer_text_id");
        mEventShareItemWayOfAdding = (SegmentHelper.EventShareItemWayOfAdding) getArguments().getSerializable("event_share_item_way_of_adding");
        mDigitalFlyerPopupEventType = (DigitalFlyerPopupEventType) getArguments().getSerializable("digital_flyer_popup_event_type");
    }

    private void confViews() {
        //noinspection ConstantConditions
        mBinding.headerView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mBinding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mDigitalFlyersAdapter = new DigitalFlyersAdapter();
        mBinding.recyclerView.setAdapter(mDigitalFlyersAdapter);
        if (mEntryDigitalFlyerId == null) { // Wait until flyer details fragment is closed and get result in onActivityResult
            showMainLayout();
        }
    }

    ////////////////////////////////////// Data

    private void getDigitalFlyers() {
        // The dialog shown here is hidden by the result listener on every outcome, including a
        // null response.
        showProgressDialog();
        GetDigitalFlyersRequest request = QuameraApplication.getRetrofit().create(GetDigitalFlyersRequest.class);
        // The request is queued asynchronously for the current business; its result reaches
        // mRequestResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mRequestResultListener);
    }

    ////////////////////////////////////// Helpers

    private void showMainLayout() {
        //noinspection ConstantConditions
        mBinding.mainLayout.setVisibility(View.VISIBLE);
        // Rebinds all rows now that the layout is visible, since onItemLoaded only schedules the
        // portfolio hint while mainLayout is VISIBLE.
        mDigitalFlyersAdapter.notifyDataSetChanged();
    }

    ////////////////////////////////////// Views

    private RequestResultListener mRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result may arrive off the main thread, so all view work is moved to the UI
            // thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // With a null or failed response no flyer is opened, so the list is shown.
                    if (response == null || response.hasException()) {
                        showMainLayout();
                    }
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // A successful response from this request is treated as a
                            // DigitalFlyersResponse; the list is shown in the adapter even when a
                            // flyer will be opened on top of it.
                            List<DigitalFlyer> digitalFlyers = ((DigitalFlyersResponse) response).getDigitalFlyers();
                            mDigitalFlyersAdapter.setItemsWithAnimation(digitalFlyers);
                            // Example: entry id 7 and loaded ids 3, 7, 9 stop the loop at 7, so
                            // flyer 7 is requested and the list stays hidden. If 7 is absent, the
                            // list is null or no entry id was given, flyerIdToOpen stays null and
                            // the list is shown.
                            Integer flyerIdToOpen = null;
                            if (digitalFlyers != null && mEntryDigitalFlyerId != null) {
                                for (DigitalFlyer flyer : digitalFlyers) {
                                    if (mEntryDigitalFlyerId != null && flyer.getId() == mEntryDigitalFlyerId) {
                                        flyerIdToOpen = flyer.getId();
                                        break;
                                    }
                                }
                            }
                            if (flyerIdToOpen != null) {
                                // Only this automatic path forwards the entry background and text
                                // ids.
                                getViewManager().onDigitalFlyerRequested(flyerIdToOpen, mEntryDigitalFlyerBackgroundId, mEntryDigitalFlyerTextId, mEventShareItemWayOfAdding, mDigitalFlyerPopupEventType);
                            } else {
                                showMainLayout();
                            }
                        }
                    }
                }
            });
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // The header's left control closes through onClose, with no result, unlike the back
            // path.
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            // irrelevant
        }
    };

    private DigitalFlyersItemView.DigitalFlyersItemListener mDigitalFlyersItemListener = new DigitalFlyersItemView.DigitalFlyersItemListener() {
        @Override
        public void onItemClicked(DigitalFlyer digitalFlyer) {
            // PORTFOLIO flyers open the portfolio screen without background or text ids; every
            // other type opens flyer details with both set to null.
            if (DigitalFlyerType.PORTFOLIO.equals(digitalFlyer.getType())) {
                getViewManager().onPortfolioForDigitalFlyerRequested(digitalFlyer.getId(), mEventShareItemWayOfAdding, mDigitalFlyerPopupEventType);
            } else {
                getViewManager().onDigitalFlyerRequested(digitalFlyer.getId(), null, null, mEventShareItemWayOfAdding, mDigitalFlyerPopupEventType);
            }
        }

        @Override
        public void onItemLoaded(final View view, final DigitalFlyer digitalFlyer) {
            // A hint is scheduled only for a portfolio row, only while the hint has never been
            // shown, and only when the list is visible.
            if (DigitalFlyerType.PORTFOLIO.equals(digitalFlyer.getType()) && !QuameraApplication.wasDigitalFlyersPortfolioHintShown() && mBinding.mainLayout.getVisibility() == View.VISIBLE) {
                // Several portfolio rows may each post a runnable; after the 500 ms delay the flag
                // is checked again, so only the first one that passes all checks shows the popup.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!QuameraApplication.wasDigitalFlyersPortfolioHintShown()) {
                            Rect currentLocation = UiUtils.getViewLocationOnScreen(view);
                            // The popup needs the fragment resumed and on top of the view
                            // manager's stack, and the row must have a nonzero top on screen;
                            // otherwise the flag stays unset and a later load can try again.
                            if (isResumed() && getViewManager().isFragmentOnTopOfStack(DigitalFlyersFragment.this) && currentLocation.top != 0) {
                                // The flag is set before the popup is shown, so runnables still
                                // queued for other rows skip it.
                                QuameraApplication.setDigitalFlyersPortfolioHintShown();
                                // The popup is anchored to the row's screen rectangle with the
                                // pointer at the top, offset by the negative xlarge dimension and
                                // 0.
                                DigitalFlyersFragment.this.onInfoPopupDialogRequested(
                                        currentLocation,
                                        getContextString(R.string.digital_flyer_portfolio_category_title),
                                        getContextString(R.string.digital_flyer_portfolio_category_description),
                                        PopupDialogFragment.PointerVerticalPosition.TOP,
                                        -getContextResources().getDimensionPixelOffset(R.dimen.offset_xlarge),
                                        0,
                                        null);
                            }
                        }
                    }
                }, 500);
            }
        }
    };

    ////////////////////////////////////// Adapter

    private class DigitalFlyersAdapter extends SimpleRecyclerAdapter<DigitalFlyer, DigitalFlyersItemView, DigitalFlyersItemView> {

        private DigitalFlyersAdapter() {
            super(getContextActivity(), true, false);
        }

        @Override
        public View createHeaderView() {
            // Inflated with no parent.
            return LayoutInflater.from(getContextActivity()).inflate(R.layout.view_digital_flyers_header, null, false);
        }

        @Override
        public DigitalFlyersItemView createItem() {
            DigitalFlyersItemView view = new DigitalFlyersItemView(getContextActivity());
            // Every row view shares the single listener field, so clicks and loads from all rows
            // go through the same handlers.
            view.setDigitalFlyersItemListener(mDigitalFlyersItemListener);
            return view;
        }

        @Override
        public void onBindItem(DigitalFlyersItemView digitalFlyersView, int position, DigitalFlyer digitalFlyer) {
            digitalFlyersView.assign(digitalFlyer);
        }
    }
}
