/*
 * Shows the current business's reviews as a paged list under a summary of star mark, average rank
 * and review count, and reloads a single review after a reply is finished on it. onActivityCreated
 * loads page 1 with a progress dialog. Each page response is appended to mReviews on the UI thread
 * and handed to the adapter; the response that finds the list not yet able to add elements also
 * sets up scroll paging, so later pages arrive through mReviewListener. When a row reports a
 * finished reply, its position goes into mEditedPosition and that review is fetched again, and
 * mReviewRequestResultListener swaps the new copy into that slot. A custom layout manager scrolls
 * rows to the top of the list, and a decoration draws a divider under each visible row.
 */
package net.quamera.business.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetReviewRequest;
import net.quamera.business.lib.connection.request.business.ReviewsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetReviewsResponse;
import net.quamera.business.lib.connection.response.business.ReviewResponse;
import net.quamera.business.lib.data.DigitalFlyerPopupEventType;
import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.lib.data.business.review.ReviewPhoto;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.BusinessReviewItemView;
import net.quamera.business.views.ReviewRatingBarView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TextHeaderView;

public class BusinessReviewsFragment extends BaseFragment {

    private static final String TAG = BusinessReviewsFragment.class.getSimpleName();

    private TextHeaderView mHeaderView;
    private UpdateOnScrollRecyclerView mLstReviewsListView;
    private ReviewRatingBarView mRatingBar;
    private ProximaView mRatingNumber;
    private ProximaView mReviewsNumer;
    private View mHintView;
    private View mSweetSpotLayout;
    private View mSweetSpotCloseButton;

    private List<ReviewDetails> mReviews;
    private ReviewsListAdapter mReviewsAdapter;
    private LinearLayoutManagerWithSmoothScroller mLayoutManager;
    /**
     * Adapter position of the row whose reply just finished. onReplyFinish writes it before
     * sending the request, and the single-review listener reads it when the response arrives. If
     * two replies finish before the first response returns, both responses land on the later
     * position.
     */
    private int mEditedPosition;
    private SegmentHelper.EventShareItemWayOfAdding mEventShareItemWayOfAdding;
    private DigitalFlyerPopupEventType mDigitalFlyerPopupEventType;

    /**
     * The left header button closes this screen through the view manager. The right button does
     * nothing.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderListner = new TextHeaderView.OnHeaderStatusListener() {

       @Override
       public void onLeftObjClicked() {
           getViewManager().onClose();
       }

       @Override
       public void onRightObjClicked() { }
    };

    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mReviewListener =
            new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {

		@Override
		public void updateRequest(int startIndex) {
			// Later pages load without a dialog. The index supplied by the list is passed straight
			// through as the page number.
			getReviews(startIndex, false);
		}
	};

    private RequestResultListener mReviewRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            Log.v(TAG, "onRequestResultReady()");

            // The response is handled on the UI thread because it changes the adapter and may show
            // a toast.
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                        else {
                            // The cast holds because this listener is only attached to the
                            // GetReviewRequest call in getReviewRequest.
                            ReviewResponse resp = (ReviewResponse) response;

                            // The slot is replaced only while the index is still inside the list.
                            // For example, with 20 reviews loaded and mEditedPosition 20, 20 > 20
                            // is false and nothing changes.
                            if (mReviews.size() > mEditedPosition) {
                                mReviews.set(mEditedPosition, resp.getReview());
                                mReviewsAdapter.notifyItemChanged(mEditedPosition);
                            }
                        }
                    }

                    // Runs for null, failed and successful responses alike, matching the
                    // showProgressDialog call made in getReviewRequest.
                    hideProgressDialog();
                }
            });
        }
    };

    /****************************************************************************************************************************/
    /* Static factory method */
    public static BusinessReviewsFragment newInstance(SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding, DigitalFlyerPopupEventType digitalFlyerPopupEventType) {
        // Builds the fragment with both event enums stored in its arguments under the keys that
        // initData reads back. The target is set to null with request code 75.
        final BusinessReviewsFragment f = new BusinessReviewsFragment();

        f.setTargetFragment(null, 75);

        final Bundle args = new Bundle();
        args.putSerializable("event_share_item_way_of_adding", eventShareItemWayOfAdding);
        args.putSerializable("digital_flyer_popup_event_type", digitalFlyerPopupEventType);
        f.setArguments(args);

        return f;
    }


    /****************************************************************************************************************************/
    /* Inherited life cycle methods */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        // attachToRoot is false, so the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_business_reviews, container, false);
        init(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts only after onCreateView has run init, so mReviews, the adapter and the
        // list views already exist when the first response arrives.
        getReviews(1,true);
    }


    /****************************************************************************************************************************/
    /* Helper methods */
    private void init(View view) {
        // initData must run first so that mReviews exists, and findViews must run before confViews
        // because confViews uses every view that findViews looks up.
        initData();
        findViews(view);
        confViews();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initData() {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        mEventShareItemWayOfAdding = (SegmentHelper.EventShareItemWayOfAdding) getArguments().getSerializable("event_share_item_way_of_adding");
        mDigitalFlyerPopupEventType = (DigitalFlyerPopupEventType) getArguments().getSerializable("digital_flyer_popup_event_type");
        // This one list is created once, is only appended to, and is the list handed to the
        // adapter on every load.
        mReviews = new ArrayList<>();
    }

    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.header_view);
        mLstReviewsListView = (UpdateOnScrollRecyclerView) view.findViewById(R.id.lstReviews);
        mRatingBar = (ReviewRatingBarView) view.findViewById(R.id.reviewsAllRatingBar);
        mRatingNumber = (ProximaView) view.findViewById(R.id.reviewsRantingsText);
        mReviewsNumer = (ProximaView) view.findViewById(R.id.reviewsRatingsNumberText);
        mHintView = view.findViewById(R.id.reviewsRantingsHint);
        mSweetSpotLayout = view.findViewById(R.id.sweetSpotLayout);
        mSweetSpotCloseButton = view.findViewById(R.id.sweetSpotCloseButton);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderListner);

        mHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHintDialogRequested(getContextString(R.string.reviews_business_hint));
            }
        });

        mReviewsAdapter = new ReviewsListAdapter();

        // The layout manager is kept in a field so that row callbacks can ask it to scroll to
        // their own position.
        mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getContextActivity());

        mLstReviewsListView.setLayoutManager(mLayoutManager);
        SimpleDividerItemDecoration simpleDividerItemDecoration = new SimpleDividerItemDecoration(getContextActivity());
        mLstReviewsListView.addItemDecoration(simpleDividerItemDecoration);
        mLstReviewsListView.setAdapter(mReviewsAdapter);

        // Closing the banner hides it and records in the application that it has been seen.
        mSweetSpotCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSweetSpotLayout.setVisibility(View.GONE);
                QuameraApplication.setSweetSpotReviewsShown(true);
            }
        });

        // The banner is made visible only while that flag is unset. Otherwise it keeps the
        // visibility set in the layout.
        if (!QuameraApplication.hasSweetSpotReviewsShown()) {
            mSweetSpotLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requests one page of 20 reviews for the current business. page starts at 1, and the dialog
     * is shown only for the first load.
     */
    private void getReviews(int page, boolean showDialog) {
        Log.d(TAG, "getReviews()");

        if (showDialog) {
            showProgressDialog();
        }

        final ReviewsRequest request = QuameraApplication.getRetrofit().create(ReviewsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), null, page, 20),
                  response -> {
                      getContextActivity().runOnUiThread(() -> {
                          if (response != null) {
                              if (response.hasException()) {
                                  UiUtils.showToastFromException(getContextActivity(), response);
                              } else {
                                  GetReviewsResponse resp = (GetReviewsResponse) response;
                                  List<ReviewDetails> rev = resp.getReviews();
                                  // Rows are appended as received with no duplicate check, so the
                                  // same page delivered twice would show its rows twice.
                                  mReviews.addAll(rev);
                                  // We set the underlying data set
                                  mReviewsAdapter.setItems(mReviews);
                                  // Displaying visual indication of adding new data
                                  if (mLstReviewsListView.canAddMoreElements()) {
                                      // On later pages the list is only told the new total size.
                                      mLstReviewsListView.notifyItemsLoaded(mReviews.size());
                                  } else {
                                      // On the first successful load, paging is configured with 3,
                                      // the server's total count and the current size. The adapter
                                      // is also given the total so it can show a loading row at
                                      // the bottom.
                                      mLstReviewsListView.configureOnScrollUpdates(true, 3,
                                              resp.getReviewsCount(), mReviews.size(), mReviewListener);
                                      // As we know full count here already - setting loading UI
                                      mReviewsAdapter.setAddingLoaderToBottom(getContextActivity(), resp.getReviewsCount());
                                  }

                                  Integer stars = resp.getReviewsStars();
                                  mRatingBar.setMark(stars);
                                  Double rank = resp.getReviewsRankDobule();
                                  // The average is shown with one decimal, for example 4.36
                                  // becomes "4.4". The default locale sets the decimal separator.
                                  mRatingNumber.setText(String.format("%.1f", rank));
                                  // The text is a prefix string, the total count and a suffix
                                  // string concatenated, for example prefix + 45 + suffix.
                                  mReviewsNumer.setText(getContextString(R.string.reviews_buisness_ratings_based) + resp.getReviewsCount() +
                                          getContextString(R.string.reviews_buisness_ratings_based_customer));

                                  // Ask for a Google Play review when the business has 5 stars and the newest review is rated 4 or more
                                  if ((page == 1) && (stars >= 5) && (rev != null) && (rev.size() > 0) && (rev.get(0).getRank() != null) && (rev.get(0).getRank() >= 4)) {
                                      // Checked only when page equals 1, so loading later pages
                                      // never triggers the prompt again.
                                      GooglePlayUtils.tryToShowReviewDialog(getContextActivity(), QuameraApplication.getBusinessDetailsWithoutCheck(), null);
                                  }
                              }
                          }

                          // The dialog is hidden after every page response, including null and
                          // failed ones.
                          hideProgressDialog();
                      });
                  });
    }

    /**
     * Fetches one review by id. The result is applied at mEditedPosition, which must already be
     * set.
     */
    private void getReviewRequest(int reviewId) {

        showProgressDialog();
        final GetReviewRequest reviewRequest = QuameraApplication.getRetrofit().create(GetReviewRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                reviewRequest.get(QuameraApplication.getBusinessId(), reviewId),mReviewRequestResultListener);
    }

    /****************************************************************************************************************************/
    /* Various inner classes */
    /****************************************************************************************************************************/
    /* List adapter holding review items */
    private class ReviewsListAdapter extends SimpleRecyclerAdapter<ReviewDetails, BusinessReviewItemView, BusinessReviewItemView> {

        public ReviewsListAdapter() {
            super(null, null);
        }

        @Override
        public BusinessReviewItemView createItem() {
            // Each row view is created with the hosting activity as its context.
            return new BusinessReviewItemView(getContextActivity());
        }

        @Override
        public void onBindItem(BusinessReviewItemView view, final int position, ReviewDetails item) {
            // A new listener is built on every bind and captures this bind's position, so a
            // recycled row view always reports the position it currently shows.
            view.assignReview(item);
            BusinessReviewItemView.BusinessReviewItemListener listener = new BusinessReviewItemView.BusinessReviewItemListener() {
                @Override
                public void onScrollToPosition() {
                    // The state argument is null, which the override below ignores.
                    mLayoutManager.smoothScrollToPosition(mLstReviewsListView,null,position);

                }

                @Override
                public void onImageList(int activeImageId, String activeImageTitle, ReviewPhoto[] reviewPhotoList) {

                    // Collects the photo URLs in order and finds the index of the active photo.
                    // For example, with ids [7, 9, 12] and active id 9, startIndex becomes 1. If
                    // no id matches, startIndex stays 0, and with repeated ids the last match
                    // wins.
                    List<String> list = new ArrayList<>();
                    List<ReviewPhoto> temp = new ArrayList<>(Arrays.asList(reviewPhotoList));
                    int startIndex = 0;
                    for (int i = 0; i < temp.size(); i++) {
                        list.add(temp.get(i).getUrl());
                        if (temp.get(i).getId() == activeImageId){
                            startIndex = i;
                        }
                    }

                    // The array is sized to the list so that toArray fills this array rather than
                    // allocating a new one.
                    String[] items = new String[list.size()];
                    onImageSwipeDialogRequested(activeImageId, activeImageTitle, list.toArray(items), startIndex);
                }

                @Override
                public void onReplyFinish() {
                    // The position has to be stored before the request, because the response
                    // listener reads it to know which slot to replace.
                    mEditedPosition = position;

                    getReviewRequest(item.getId());

                }

                @Override
                public void onShareReviewFlyer(ReviewDetails reviewDetails) {
                    // Passes on the two enums read from the fragment arguments.
                    getViewManager().onDigitalFlyerForReviewRequested(reviewDetails, mEventShareItemWayOfAdding, mDigitalFlyerPopupEventType);
                }
            };
            // Assigned directly to the view's field, replacing any listener from an earlier bind.
            view.mBusinessReviewItemListener = listener;
        }
    }

    /**************************************************************************************************************/
    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

        public LinearLayoutManagerWithSmoothScroller(Context context) {
            // Vertical layout, not reversed.
            super(context, RecyclerView.VERTICAL, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // Each call creates a new scroller that brings the target row to the top of the list.
            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            /**
             * The scroll direction is taken from the enclosing layout manager.
             */
            @Override public PointF computeScrollVectorForPosition(int targetPosition) {
                return LinearLayoutManagerWithSmoothScroller.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines the target's top up with the list's top, instead of
                // scrolling only far enough to make the row visible.
                return SNAP_TO_START;
            }
        }
    }

    /**************************************************************************************************************/

    public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public SimpleDividerItemDecoration(Context context) {
            // The divider drawable is loaded once and reused for every row.
            mDivider = ContextCompat.getDrawable(context, R.drawable.recycle_line_divider);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // The divider spans the list's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height. For example, bottom 200, margin 8 and height 2 give
                // 208 to 210. Because it is drawn in onDrawOver, it paints over the rows.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }
}
