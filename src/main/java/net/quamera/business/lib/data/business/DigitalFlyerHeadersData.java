/*
 * Carries four header strings for a flyer: a watermark header and body, and two review headers,
 * one for the "with service" key and one for "no service". There are only getters, so the values
 * come from deserialization alone, and any key missing from the JSON makes its getter return null.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DigitalFlyerHeadersData implements Serializable {

    @SerializedName("watermark_header")
    private String mWatermarkHeader;

    @SerializedName("watermark_body")
    private String mWatermarkBody;

    @SerializedName("review_header_no_service")
    private String mReviewHeaderNoService;

    @SerializedName("review_header_with_service")
    private String mReviewHeaderWithService;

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
