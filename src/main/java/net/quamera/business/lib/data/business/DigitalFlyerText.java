/*
 * Models one flyer text. It is either deserialized from JSON (original text, size, extra data,
 * codename) or built locally from a string and a size, or from a review. The original text and the
 * editable text are kept in separate fields. The edited copy is set by setEditedText or by the
 * review constructor, and both text getters pass their field through StringUtils.getNotNull.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.lib.utils.StringUtils;

public class DigitalFlyerText extends IdObject {

    // original text as received
    @SerializedName("text")
    private String mOriginalText;
    @SerializedName("text_size")
    private int mTextSize;
    // text, that can be edited
    private String mEditedText;

    @SerializedName("extra_data")
    private DigitalFlyerTextExtraData mExtraData;

    @SerializedName("codename")
    private String mCodeName;

    public DigitalFlyerText() {
        // empty constructor, used to create empty object
    }

    /**
     * Sets only the original text and size; mEditedText stays null until setEditedText is called.
     */
    public DigitalFlyerText(final String text, final int textSize) {
        mOriginalText = text;
        mTextSize = textSize;
    }

    /**
     * Precondition: reviewDetails and its review must be non-null, because length() is called on
     * the review.
     */
    public DigitalFlyerText(final ReviewDetails reviewDetails) {
        final String review = reviewDetails.getReview();
        // A review longer than 800 characters keeps its first 797 characters plus "...", for
        // exactly 800. For example, 1000 characters become 797 + 3 = 800, while an 800-character
        // review is kept whole. Only mEditedText is filled here; the original text and text size
        // stay at their defaults.
        mEditedText = reviewDetails.getReview().length() > 800 ? review.substring(0, 797) + "..." : review; // max 800 characters (797 from review + 3 dots)
        mExtraData = new DigitalFlyerTextExtraData(reviewDetails);
    }

    public String getCodeName() {
        return mCodeName;
    }

    public String getEditedText() {
        return StringUtils.getNotNull(mEditedText);
    }

    public String getOriginalText() {
        return StringUtils.getNotNull(mOriginalText);
    }

    public void setEditedText(String editedText) {
        mEditedText = editedText;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }

    public DigitalFlyerTextExtraData getExtraData() {
        return mExtraData;
    }
}
