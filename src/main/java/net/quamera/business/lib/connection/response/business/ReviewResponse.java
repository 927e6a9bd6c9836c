/*
 * Holds the Gson-parsed reply carrying one review's details.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.common.base.networking.response.BaseResponse;

public class ReviewResponse extends BaseResponse {
    /**
     * Null if the reply has no review key.
     */
    @SerializedName("review")
    private ReviewDetails mReview;

    public ReviewDetails getReview() {
        return mReview;
    }
}
