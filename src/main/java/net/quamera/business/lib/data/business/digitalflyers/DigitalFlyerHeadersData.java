/*
 * Read-only text holder filled by Gson from four JSON keys: two watermark strings and two variants
 * of a review header. It has no setters, so its values come only from deserialization.
 */
package net.quamera.business.lib.data.business.digitalflyers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DigitalFlyerHeadersData implements Serializable {

    @SerializedName("watermark_header")
    private String mWatermarkHeader;

    @SerializedName("watermark_body")
    private String mWatermarkBody;

    /**
     * Each field stays null when its key is missing from the JSON, and the matching getter then
     * returns null.
     */
    @SerializedName("review_header_with_service")
    private String mReviewHeaderWithService;

    @SerializedName("review_header_no_service")
    private String mReviewHeaderNoService;

    public String getWatermarkHeader() {
        return mWatermarkHeader;
    }

    public String getWatermarkBody() {
        return mWatermarkBody;
    }

    public String getReviewHeaderWithService() {
        return mReviewHeaderWithService;
    }

    public String getReviewHeaderNoService() {
        return mReviewHeaderNoService;
    }

}
