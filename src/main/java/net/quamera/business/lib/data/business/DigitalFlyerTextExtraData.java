/*
 * Wraps the review-derived data attached to a flyer text. The package-private constructor builds
 * it from a ReviewDetails, as DigitalFlyerText's review constructor does, and getReviewData
 * returns the result.
 */
package net.quamera.business.lib.data.business;

import java.io.Serializable;

import net.quamera.business.lib.data.business.review.ReviewDetails;

public class DigitalFlyerTextExtraData implements Serializable {

    private DigitalFlyerTextExtraDataReview mReviewData;

    DigitalFlyerTextExtraData(ReviewDetails reviewDetails) {
        mReviewData = new DigitalFlyerTextExtraDataReview(reviewDetails);
    }

    public DigitalFlyerTextExtraDataReview getReviewData() {
        return mReviewData;
    }
}
