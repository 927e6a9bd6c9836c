/*
 * Response carrying a list of DiscountHappyHoursPerDay entries together with a blast message
 * string and a MessageBlastTemplateDetails template, all filled from JSON and returned by the
 * getters unchanged.
 */
package net.quamera.business.lib.connection.response.business.discounts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursPerDay;
import net.quamera.common.base.networking.response.BaseResponse;

public class GetDiscountHappyHoursResponse extends BaseResponse {

    /**
     * Package-private, unlike the other two fields, so classes in this package can read it without
     * the getter.
     */
    @SerializedName("happy_hours")
    List<DiscountHappyHoursPerDay> mHappyHours;

    @SerializedName("blast_message")
    private String mBlastMessage;

    @SerializedName("blast_template")
    private MessageBlastTemplateDetails blastTemplate;


    public List<DiscountHappyHoursPerDay> getHappyHours() {
        return mHappyHours;
    }

    public String getBlastMessage() {
        return mBlastMessage;
    }

    public MessageBlastTemplateDetails getBlastTemplate() {
        return blastTemplate;
    }
}
