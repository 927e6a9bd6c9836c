/*
 * Shows a flyer's selectable texts in one list and hands the picked text back through the view
 * manager. For the reviews type it loads reviews from the server in pages of twenty, with
 * pull-to-refresh and load-on-scroll, and appends each page to the flyer's own text list; for any
 * other type it flattens the flyer's groups into label strings and texts. The flyer object read
 * from the arguments holds that text list, and it also carries the scroll position that closeView
 * saves and confViews restores when the flyer is shown again. A generation counter goes up on each
 * first-page load, and a reply from an earlier generation is ignored.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.LabelsRecyclerAdapter;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.FragmentDigitalFlyerTextsBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.ReviewsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetReviewsResponse;
import net.quamera.business.lib.data.business.DigitalFlyerDetailed;
import net.quamera.business.lib.data.business.DigitalFlyerGroup;
import net.quamera.business.lib.data.business.DigitalFlyerText;
import net.quamera.business.lib.data.business.DigitalFlyerType;
import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.DigitalFlyerTextView;
import net.quamera.business.views.ReviewFlyerTextView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TextHeaderView;

public class DigitalFlyerTextsFragment extends BaseFragment {

    private FragmentDigitalFlyerTextsBinding mBinding;
    private DigitalFlyerDetailed mDigitalFlyerDetailed;
    /**
     * Only created for the reviews type; the paging callbacks that use it are only wired up in
     * that mode, so it stays null otherwise.
     */
    private SimpleRecyclerAdapter mReviewsAdapter;

    /**
     * When true, closing passes DigitalFlyersFragment as the fragment class to go back to.
     */
    private boolean mBackToTheList;

    /**
     * Goes up on every first-page reviews load; each request captures the value when it is sent,
     * and its reply is only handled if the value is still the same.
     */
    private int mReviewsRequestGeneration;

    private static final int REVIEWS_PER_PAGE = 20;

    /**
     * The argument keys here must match the ones initData reads back.
     */
    public static DigitalFlyerTextsFragment newInstance(DigitalFlyerDetailed digitalFlyerDetailed, boolean backToTheList) {
        DigitalFlyerTextsFragment fragment = new DigitalFlyerTextsFragment();
        fragment.setTargetFragment(null, 305);
        Bundle args = new Bundle();
        args.putSerializable("digital_flyer_detailed", digitalFlyerDetailed);
        args.putBoolean("back_to_the_list", backToTheList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackRequested() {
        // Cancelling still goes through closeView, so the current scroll position is saved into
        // the flyer.
        closeView(Activity.RESULT_CANCELED, null, mBackToTheList ? DigitalFlyersFragment.class : null);
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_digital_flyer_texts, container, false);

        // initData must run first, since confViews and the check below read mDigitalFlyerDetailed.
        initData();
        confViews();

        // A null reviews count means the reviews are not loaded yet, so confViews left paging
        // unconfigured and the first-page reply sets it up; a count that is already set means the
        // flyer's texts are reused as they are.
        if (DigitalFlyerType.REVIEWS.equals(mDigitalFlyerDetailed.getType())
                && mDigitalFlyerDetailed.getReviewsCount() == null) {
            getReviews(1);
        }

        return mBinding.getRoot();
    }

    private void initData() {
        mDigitalFlyerDetailed = (DigitalFlyerDetailed) getArguments().getSerializable("digital_flyer_detailed");
        mBackToTheList = getArguments().getBoolean("back_to_the_list");
    }

    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mBinding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

        mBinding.swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        RecyclerView.Adapter messageAdapter;

        if (DigitalFlyerType.REVIEWS.equals(mDigitalFlyerDetailed.getType())) {
            mBinding.header.setTitle(R.string.digital_flyer_review_flyer_texts);
            mBinding.swipeRefreshLayout.setEnabled(true);

            mReviewsAdapter = new ReviewFlyerTextsAdapter();
            messageAdapter = mReviewsAdapter;

            if (mDigitalFlyerDetailed.getReviewsCount() != null) {
                // Resumes paging from what is already loaded: with 45 texts the page count passed
                // is ceil(45 / 20.0) = 3.
                mBinding.recyclerView.configureOnScrollUpdates(true, 3,
                        mDigitalFlyerDetailed.getReviewsCount(), mDigitalFlyerDetailed.getTexts().size(),
                        (int) Math.ceil(mDigitalFlyerDetailed.getTexts().size() / (double) REVIEWS_PER_PAGE),
                        mUpdateOnScrollListener);
                mReviewsAdapter.setAddingLoaderToBottom(getContextActivity(), mDigitalFlyerDetailed.getReviewsCount());
                mReviewsAdapter.setItemsWithAnimation(mDigitalFlyerDetailed.getTexts());

                // Only reached with a known reviews count, so an empty list here is a finished
                // load with no reviews.
                if (mDigitalFlyerDetailed.getTexts() == null || mDigitalFlyerDetailed.getTexts().isEmpty()) {
                    mBinding.noReviewsLayout.setVisibility(View.VISIBLE);
                }
            }

        } else {
            mBinding.swipeRefreshLayout.setEnabled(false);
            DigitalFlyerTextsAdapter digitalFlyerTextsAdapter = new DigitalFlyerTextsAdapter();
            messageAdapter = digitalFlyerTextsAdapter;
            List<Object> itemsList = new ArrayList<>();
            List<DigitalFlyerGroup> groups = mDigitalFlyerDetailed.getGroupsWithTexts();
            if (groups != null && !groups.isEmpty()) {
                // A single group gets no label row, so the list shows only its texts.
                boolean onlyOneGroup = groups.size() == 1;
                for (DigitalFlyerGroup group : groups) {
                    // Groups without text ids add neither a label nor texts; ids with no matching
                    // text are skipped, so a label can still be followed by no texts.
                    if (group.getTextsIds() != null && !group.getTextsIds().isEmpty()) {
                        if (!onlyOneGroup) {
                            itemsList.add(StringUtils.getNotNull(group.getDisplayName()));
                        }
                        for (Integer textId : group.getTextsIds()) {
                            DigitalFlyerText text = DigitalFlyerText.findObjectById(textId, mDigitalFlyerDetailed.getTexts(), false);
                            if (text != null) {
                                itemsList.add(text);
                            }
                        }
                    }
                }
            }
            digitalFlyerTextsAdapter.setItemsWithAnimation(itemsList);
        }

        mBinding.recyclerView.setAdapter(messageAdapter);
        // Restores the position saved by closeView: with a stored offset of 30,
        // scrollToPositionWithOffset(pos, -30) starts that row 30 pixels above the top, as it was
        // when the list was left.
        if (mBinding.recyclerView.getLayoutManager() != null && mDigitalFlyerDetailed.getScrollToItem() != null) {
            ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(mDigitalFlyerDetailed.getScrollToItem(),
                            -mDigitalFlyerDetailed.getScrollToItemOffset());
        }

    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh restarts from page 1, which clears the list and makes replies to
            // pending page requests be dropped.
            getReviews(1);
        }
    };

    private RequestResultListener mReviewsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The progress dialog is hidden for every reply, success or failure; on failure only
            // the refresh spinner stops and the list stays as it was.
            hideProgressDialog();

            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mBinding.swipeRefreshLayout.setRefreshing(false);

                    if (response != null && !response.hasException()) {
                        GetReviewsResponse reviewsResponse = (GetReviewsResponse) response;

                        mDigitalFlyerDetailed.setReviewsCount(reviewsResponse.getReviewsCount());

                        for (ReviewDetails reviewDetails : reviewsResponse.getReviews()) {
                            mDigitalFlyerDetailed.getTexts().add(new DigitalFlyerText(reviewDetails));
                        }

                        // Once started, the scroll view only learns the new item total; on the
                        // first page after a reset it is set up here with the count from the
                        // reply, because confViews had no count to give it.
                        if (mBinding.recyclerView.isStarted()) {
                            mBinding.recyclerView.notifyItemsLoaded(mDigitalFlyerDetailed.getTexts().size());
                        } else {
                            mBinding.recyclerView.configureOnScrollUpdates(true,
                                    3, mDigitalFlyerDetailed.getReviewsCount(),
                                    mDigitalFlyerDetailed.getTexts().size(), mUpdateOnScrollListener);
                            mReviewsAdapter.setAddingLoaderToBottom(getContextActivity(), mDigitalFlyerDetailed.getReviewsCount());
                        }

                        // The adapter always gets the whole accumulated list, not just the new
                        // page.
                        mReviewsAdapter.setItemsWithAnimation(mDigitalFlyerDetailed.getTexts());

                        mBinding.noReviewsLayout.setVisibility(mDigitalFlyerDetailed.getTexts().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    };

    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int pageNumber) {
            getReviews(pageNumber);
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackRequested();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private DigitalFlyerTextView.DigitalFlyerTextListener mDigitalFlyerTextListener = new DigitalFlyerTextView.DigitalFlyerTextListener() {
        @Override
        public void onItemClicked(DigitalFlyerText text) {
            Intent intent = new Intent();
            // The edited text is cleared before the text is returned, and likewise before it is
            // sent to editing, so the text passed on carries no edited text.
            text.setEditedText(null);
            intent.putExtra("digital_flyer_selected_text", text);
            closeView(Activity.RESULT_OK, intent, null);
        }

        @Override
        public void onItemEditClicked(DigitalFlyerText text) {
            text.setEditedText(null);
            getViewManager().onDigitalFlyerTextEditRequested(text, true);
        }
    };

    private ReviewFlyerTextView.ReviewFlyerTextListener mReviewFlyerTextListener = new ReviewFlyerTextView.ReviewFlyerTextListener() {
        @Override
        public void onItemClicked(DigitalFlyerText text) {
            Intent intent = new Intent();
            intent.putExtra("digital_flyer_selected_text", text);
            closeView(Activity.RESULT_OK, intent, null);
        }
    };

    private void getReviews(int page) {

        // Page 1 is a full reset: texts, count and scroll target are cleared, the scroll tracker
        // is reset and the generation moves on; later pages keep all of these and append.
        if (page == 1) {
            mDigitalFlyerDetailed.setTexts(new ArrayList<DigitalFlyerText>());
            mDigitalFlyerDetailed.setReviewsCount(null);
            mDigitalFlyerDetailed.setScrollToItem(null);
            mBinding.recyclerView.resetState();
            mReviewsRequestGeneration++;

            showProgressDialog();
        }

        // For example, a page 2 request sent at generation 1 whose reply comes back after a
        // refresh has raised the counter to 2 is dropped, so old reviews are not appended to the
        // new list.
        final int requestGeneration = mReviewsRequestGeneration;
        RequestResultListener resultListener = new RequestResultListener() {
            @Override
            public void onRequestResultReady(final BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results of requests started before the last reset are dropped.
                        if (requestGeneration == mReviewsRequestGeneration) {
                            mReviewsRequestResultListener.onRequestResultReady(response);
                        }
                    }
                });
            }
        };

        ReviewsRequest reviewsRequest = QuameraApplication.getRetrofit().create(ReviewsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                reviewsRequest.get(QuameraApplication.getBusinessId(),
                        5,
                        page,
                        REVIEWS_PER_PAGE),
                resultListener);
    }

    /**
     * Every row is a ReviewFlyerTextView whose listener returns the review as it is, without
     * clearing its edited text.
     */
    private class ReviewFlyerTextsAdapter
            extends SimpleRecyclerAdapter<DigitalFlyerText, ReviewFlyerTextView, ReviewFlyerTextView> {

        private ReviewFlyerTextsAdapter() {
            super(getContextActivity(), false, false);
        }

        @Override
        public ReviewFlyerTextView createItem() {
            ReviewFlyerTextView item = new ReviewFlyerTextView(getContextActivity());
            item.setReviewFlyerTextListener(mReviewFlyerTextListener);
            return item;
        }

        @Override
        public void onBindItem(ReviewFlyerTextView reviewFlyerTextView, int position, DigitalFlyerText object) {
            reviewFlyerTextView.assign(object);
        }

    }

    /**
     * Mixes String rows, used as group labels, with text rows, in the order confViews built them.
     */
    private class DigitalFlyerTextsAdapter
            extends LabelsRecyclerAdapter<String, DigitalFlyerText, ProximaView, DigitalFlyerTextView> {

        private DigitalFlyerTextsAdapter() {
            super(String.class);
        }

        @Override
        public ProximaView createLabelItem() {
            return (ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_digital_flyer_items_label, null);
        }

        @Override
        public void onBindLabelItem(ProximaView labelView, int position, String labelObject) {
            labelView.setText(labelObject);
        }

        @Override
        public DigitalFlyerTextView createItem() {
            DigitalFlyerTextView item = new DigitalFlyerTextView(getContextActivity());
            item.setDigitalFlyerTextListener(mDigitalFlyerTextListener);
            return item;
        }

        @Override
        public void onBindItem(DigitalFlyerTextView digitalFlyerTextView, int position, DigitalFlyerText object) {
            // Tells the view whether a group label follows: for items ["A", t1, t2, "B", t3], t2
            // at position 2 gets true, and t3 at 4 gets false because position 5 is past the end.
            int nextItemPosition = position + 1;
            boolean isNextItemTextLabel = nextItemPosition < mItems.size()
                    && mItems.get(nextItemPosition) instanceof String;
            digitalFlyerTextView.assign(object, isNextItemTextLabel);
        }

    }

    /**
     * Saves where the list stands into the flyer before closing, so confViews can restore it when
     * the same flyer is shown again.
     */
    private void closeView(int resultCode, Intent data, Class<? extends Fragment> cls) {

        if (mBinding.recyclerView.getLayoutManager() != null) {
            mDigitalFlyerDetailed.setScrollToItem(((LinearLayoutManager) mBinding.recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition());
            // Reset to 0 first so that, without a first child, no offset from an earlier close is
            // kept.
            mDigitalFlyerDetailed.setScrollToItemOffset(0);

            if (mBinding.recyclerView.getChildAt(0) != null) {
                View view = mBinding.recyclerView.getChildAt(0);
                Rect r = new Rect();
                // r.top is how much of the first row is hidden above the list's top edge, for
                // example 30 pixels, which confViews later negates to -30.
                view.getLocalVisibleRect(r);
                mDigitalFlyerDetailed.setScrollToItemOffset(r.top);
            }

        }

        getViewManager().onCloseWithResult(this, resultCode, data, cls);
    }

}
