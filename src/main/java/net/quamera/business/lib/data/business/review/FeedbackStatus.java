/*
 * Holds feedback counts keyed by the same letters as Feedback, so JSON such as {"Y":3,"N":1} fills
 * the yes and no counts.
 */
package net.quamera.business.lib.data.business.review;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackStatus implements Serializable {

    /**
     * The counts are boxed, so a letter missing from the JSON makes its getter return null rather
     * than zero.
     */
    @SerializedName("Y")
    private Integer mYesCount;

    @SerializedName("N")
    private Integer mNoCount;

    @SerializedName("I")
    private Integer mInappropriateCount;

    /*
     * Getters
     */
    public Integer getYesCount() {
        return mYesCount;
    }

    public Integer getNoCount() {
        return mNoCount;
    }

    public Integer getInappropriateCount() {
        return mInappropriateCount;
    }
}
