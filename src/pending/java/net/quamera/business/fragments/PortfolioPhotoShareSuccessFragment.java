/*
 * Confirms a finished share and, after an Instagram share, may ask once for the business's
 * Instagram handle before leaving. The screen is a small state machine held in mState. It starts
 * in BASIC, and a back or button press there either opens the handle prompt or finishes.
 * Submitting a handle sends a business-details update, and a successful response slides to the
 * success layout. From the prompt and success states, every back or button press closes the screen
 * with a result and the stored back class. Creating the view also tries to show the Google Play
 * review dialog.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentPortfolioPhotoShareSuccessBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;

public class PortfolioPhotoShareSuccessFragment extends BaseFragment {

    /**
     * Passed as the request code in setTargetFragment, which is called with a null target.
     */
    public static final int REQUEST_CODE_PORTFOLIO_PHOTO_SHARE_SUCCESS = 293;

    /** Argument key that cover information about if photo was new one */
    private static final String ARGUMENT_IS_NEW_PHOTO_KEY = "is_new_photo";
    /** Argument key that cover information about if photo was shared via Instagram */
    private static final String ARGUMENT_SHARED_VIA_INSTAGRAM_KEY = "shared_via_instagram";
    /** Argument key that cover fragment that should be load after back press */
    private static final String ARGUMENT_FRAGMENT_TO_GO_BACK_CLASS_KEY = "fragment_to_go_back_class";
    /** Argument key that cover event share item type */
    private static final String ARGUMENT_EVENT_SHARE_ITEM_TYPE_KEY = "event_share_item_type";
    /** Argument key that cover way of adding. */
    private static final String ARGUMENT_EVENT_SHARE_ITEM_WAY_OF_ADDING_KEY = "event_share_item_way_of_adding";

    /** Binding objects */
    private FragmentPortfolioPhotoShareSuccessBinding mBinding;

    /** State of the view */
    private State mState;

    /** Flag if photo was added as new one */
    private boolean mIsNewPhoto;

    /** Flag if photo was shared via Instagram */
    private boolean mSharedViaInstagram;

    /** Fragment class to which come back when back clicked (listener or back button) */
    private Class<? extends Fragment> mFragmentToGoBackClass;

    /** Event share item type */
    private SegmentHelper.EventShareItemType mEventShareItemType;

    /** The way of adding event */
    private SegmentHelper.EventShareItemWayOfAdding mEventShareItemWayOfAdding;

    /** On editor action listener */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // The keyboard's Done action submits the handle the same way the add button does.
            // Returning false leaves the action unconsumed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                tryUpdateInstagramLink();
            }
            return false;
        }
    };

    /** On click listener to be set on buttons */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every other button (continue, close, skip) goes through onBackRequested, so the
            // state machine decides whether to prompt or finish.
            if (v.getId() == mBinding.instagramHandleAddButton.getId()) {
                tryUpdateInstagramLink();
            } else {
                onBackRequested();
            }
        }
    };

    /** Listener that handles results of UpdateBusinessDetailsRequest */
    private RequestResultListener mInstagramLinkRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The progress dialog is hidden before moving to the UI thread for the view work.
            hideProgressDialog();

            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null response changes nothing: there is no toast and the screen stays in
                    // the handle-prompt state.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            GetBusinessDetailsResponse getBusinessDetailsResponse = (GetBusinessDetailsResponse) response;
                            // The returned details and staffer are stored app-wide, so later reads
                            // of the business details see the new link.
                            QuameraApplication.setBusinessDetails(getBusinessDetailsResponse.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(getBusinessDetailsResponse.getCurrentStaffer());

                            animateChangingLayouts(mBinding.instagramHandleLayout, mBinding.instagramHandleSuccessLayout);
                            // Leaving BASIC means the next back or button press finishes the
                            // screen instead of prompting again.
                            mState = State.INSTAGRAM_HANDLE_SUCCESS;
                        }
                    }
                }
            });
        }
    };

    /** Create instance of PortfolioPhotoShareSuccessFragment with provided data. */
    public static PortfolioPhotoShareSuccessFragment newInstance(boolean isNewImageType, 
                                                                 boolean sharedViaInstagram,
                                                                 Class<? extends Fragment> fragmentToGoBackClass,
                                                                 SegmentHelper.EventShareItemType eventShareItemType,
                                                                 SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding) {
        // The arguments bundle is the only carrier of these values, and initData reads them back
        // by the same keys.
        PortfolioPhotoShareSuccessFragment instance = new PortfolioPhotoShareSuccessFragment();
        instance.setTargetFragment(null, REQUEST_CODE_PORTFOLIO_PHOTO_SHARE_SUCCESS);

        Bundle arguments = new Bundle();
        arguments.putBoolean(ARGUMENT_IS_NEW_PHOTO_KEY, isNewImageType);
        arguments.putBoolean(ARGUMENT_SHARED_VIA_INSTAGRAM_KEY, sharedViaInstagram);
        arguments.putSerializable(ARGUMENT_FRAGMENT_TO_GO_BACK_CLASS_KEY, fragmentToGoBackClass);
        arguments.putSerializable(ARGUMENT_EVENT_SHARE_ITEM_TYPE_KEY, eventShareItemType);
        arguments.putSerializable(ARGUMENT_EVENT_SHARE_ITEM_WAY_OF_ADDING_KEY, eventShareItemWayOfAdding);

        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public boolean onBackRequested() {
        // The prompt opens only when all of these hold: the state is BASIC, the photo was shared
        // via Instagram, business details are known with an empty Instagram link, and the app says
        // it is time to ask. Example: pressing skip in the prompt finds the state INSTAGRAM_HANDLE
        // and finishes.
        if (State.BASIC.equals(mState) && mSharedViaInstagram && QuameraApplication.getBusinessDetails(getContextActivity()) != null
                && StringUtils.isNullOrEmpty(QuameraApplication.getBusinessDetails(getContextActivity()).getInstagramLink()) && QuameraApplication.isTimeForInstagramHandle()) { // go to instagram handle
            // The timestamp and counter are updated before the prompt shows, so this showing
            // counts toward the app's throttling.
            QuameraApplication.setInstagramHandleTimestampAndIncrement();
            animateChangingLayouts(mBinding.mainLayout, mBinding.instagramHandleLayout);
            mState = State.INSTAGRAM_HANDLE;
        } else { // finish
            super.onBackRequested();
            // A new photo closes with RESULT_OK, any other with RESULT_CANCELED, returning to the
            // class passed in newInstance.
            getViewManager().onCloseWithResult(this, mIsNewPhoto ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null, mFragmentToGoBackClass);
        }
        return false;
    }

    /**
     * Uses {@link WindowManager.LayoutParams#SOFT_INPUT_ADJUST_RESIZE} so the window is resized when the soft keyboard is shown.
     */
    @Override
    protected Integer getCustomSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio_photo_share_success, container, false);
        // initData must come first because it resets mState to BASIC, which the button handlers
        // depend on.
        initData();
        confViews();

        // A review dialog is attempted on every creation of this view, with the business details
        // read without the usual check.
        GooglePlayUtils.tryToShowReviewDialog(getContextActivity(), QuameraApplication.getBusinessDetailsWithoutCheck(), null);

        return mBinding.getRoot();
    }

    /** Get saved arguments. */
    private void initData() {
        // Every view creation restarts the flow in BASIC, even if a handle was already submitted
        // earlier.
        mState = State.BASIC;
        mIsNewPhoto = getArguments().getBoolean(ARGUMENT_IS_NEW_PHOTO_KEY);
        mSharedViaInstagram = getArguments().getBoolean(ARGUMENT_SHARED_VIA_INSTAGRAM_KEY);
        mFragmentToGoBackClass = (Class<? extends Fragment>) getArguments().getSerializable(ARGUMENT_FRAGMENT_TO_GO_BACK_CLASS_KEY);
        mEventShareItemType = (SegmentHelper.EventShareItemType) getArguments().getSerializable(ARGUMENT_EVENT_SHARE_ITEM_TYPE_KEY);
        mEventShareItemWayOfAdding = (SegmentHelper.EventShareItemWayOfAdding) getArguments().getSerializable(ARGUMENT_EVENT_SHARE_ITEM_WAY_OF_ADDING_KEY);
    }

    /** Set listeners and initial values. */
    private void confViews() {
        mBinding.continueButton.setOnClickListener(mOnClickListener);
        mBinding.closeButton.setOnClickListener(mOnClickListener);
        mBinding.instagramHandleAddButton.setOnClickListener(mOnClickListener);
        mBinding.instagramHandleSkipButton.setOnClickListener(mOnClickListener);
        // The tip string is parsed as HTML so its markup is rendered in the text view.
        mBinding.instagramHandleSuccessTipTextView.setText(ContextUtils.fromHtml(getContextString(R.string.outbound_invitations_instagram_handle_success_tip)));
        mBinding.instagramHandleInput.setOnEditorActionListener(mOnEditorActionListener);
    }

    /** If business details are available and the handle isn't empty, sends request to update the Instagram link. */
    private void tryUpdateInstagramLink() {
        // A blank input and missing business details both produce the same "no empty" error toast.
        if (QuameraApplication.getBusinessDetails(getContextActivity()) != null && !StringUtils.isNullOrEmpty(mBinding.instagramHandleInput.getText())) {
            showProgressDialog();

            // The builder starts from the current business details and only the Instagram link is
            // set from the input.
            final BusinessDetailsParams.Builder businessDetailsBuilder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessDetails(getContextActivity()));

            businessDetailsBuilder.instagramLink(mBinding.instagramHandleInput.getText());

            UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(true).create(UpdateBusinessDetailsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), businessDetailsBuilder.build()), mInstagramLinkRequestResultListener);
            // The keyboard is hidden and focus cleared after the request is queued, so the layout
            // can shrink back while the progress dialog shows.
            ViewUtils.hideSoftKeyboard(getContextActivity());
            mBinding.instagramHandleInput.clearFocus();
        } else {
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.no_empty));
        }
    }

    /**
     * Animates layout changes from current to new one.
     *
     * @param currentLayout currently displayed view
     * @param newLayout new view to be shown
     */
    private void animateChangingLayouts(final View currentLayout, final View newLayout) {
        // The outgoing layout gets slide_left_out. The new layout becomes visible at once and
        // slides in, so both animate together.
        Animation anim = AnimationUtils.loadAnimation(getContextActivity(), R.anim.slide_left_out);
        // The outgoing layout slides out. fillAfter keeps it at its end position and it is hidden
        // once the animation ends.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        currentLayout.startAnimation(anim);

        newLayout.setVisibility(View.VISIBLE);
        newLayout.startAnimation(AnimationUtils.loadAnimation(getContextActivity(), R.anim.slide_left_in));
    }

    /** The possible states of this screen */
    private enum State {
        /**
         * BASIC is the confirmation, INSTAGRAM_HANDLE the handle prompt, INSTAGRAM_HANDLE_SUCCESS
         * the screen after a successful update.
         */
        BASIC, INSTAGRAM_HANDLE, INSTAGRAM_HANDLE_SUCCESS
    }
}
