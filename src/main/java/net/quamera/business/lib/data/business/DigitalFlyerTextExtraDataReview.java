/*
 * Takes a reviewer first name and a comma-separated list of service names from a ReviewDetails,
 * once, at construction. A null ReviewDetails, a missing user, an empty first name or no services
 * each leave the matching field null, so both getters can return null.
 */
package net.quamera.business.lib.data.business;

import java.io.Serializable;

import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.lib.data.business.review.Service;
import net.quamera.business.lib.utils.StringUtils;

public class DigitalFlyerTextExtraDataReview implements Serializable {

    private String mReviewerName;
    private String mServiceName;

    DigitalFlyerTextExtraDataReview(ReviewDetails reviewDetails) {
        if (reviewDetails != null) {

            // Checks the user for null before reading the first name; an empty name is treated the
            // same as a missing one.
            if (reviewDetails.getUser() != null && !StringUtils.isNullOrEmpty(reviewDetails.getUser().getFirstName())) {
                mReviewerName = reviewDetails.getUser().getFirstName();
            }

            if (reviewDetails.getServices() != null && reviewDetails.getServices().length > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (Service service : reviewDetails.getServices()) {
                    stringBuilder.append(service.getName());
                    stringBuilder.append(", ");
                }
                // Each name is followed by ", ", and the last two characters are then cut. So
                // services A and B give "A, B" rather than "A, B, ". The length > 0 check above
                // guarantees there are two characters to cut.
                mServiceName = stringBuilder.substring(0, stringBuilder.length() - 2);
            }
        }
    }

    public String getReviewerName() {
        return mReviewerName;
    }

    public String getServiceName() {
        return mServiceName;
    }
}
