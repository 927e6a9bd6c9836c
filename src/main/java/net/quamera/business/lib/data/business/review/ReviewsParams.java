/*
 * Carries the inputs of a reviews request: a business id plus optional paging and rank values. The
 * nested Builder takes the business id in its constructor, and build() copies the builder's
 * current values into a new instance whose fields nothing later changes.
 */
package net.quamera.business.lib.data.business.review;

import net.quamera.business.lib.data.cust.PageParams;

/**
 * Class for creating reviews request parameters.
 * {@link ReviewsParams#getPageParams()} and {@link ReviewsParams#getReviewsRank()} return optional parameters.
 */
public class ReviewsParams {

    private int mBusinessId;
    private PageParams mPageParams;
    private Integer mReviewsRank;

    /**
     * Copies the builder's fields one by one, so changing the builder afterwards does not affect
     * this instance, though the PageParams object itself is shared.
     */
    public ReviewsParams(Builder builder) {
        mBusinessId = builder.mBusinessId;
        mPageParams = builder.mPageParams;
        mReviewsRank = builder.mReviewsRank;
    }

    public int getBusinessId() {
        return mBusinessId;
    }

    public PageParams getPageParams() {
        return mPageParams;
    }

    /**
     * Null when the builder's reviewsRank was never called or was given null.
     */
    public Integer getReviewsRank() {
        return mReviewsRank;
    }

    /**
     * BusinessId is obligatory parameter.
     */
    public static class Builder {
        private int mBusinessId;
        private PageParams mPageParams;
        private Integer mReviewsRank;

        public Builder(int businessId) {
            mBusinessId = businessId;
        }

        public Builder pageParams(PageParams pageParams) {
            mPageParams = pageParams;
            return this;
        }

        public Builder reviewsRank(Integer reviewsRank) {
            mReviewsRank = reviewsRank;
            return this;
        }

        public ReviewsParams build() {
            return new ReviewsParams(this);
        }
    }
}
