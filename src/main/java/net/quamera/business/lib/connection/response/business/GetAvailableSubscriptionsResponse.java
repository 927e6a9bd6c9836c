/*
 * Gson-mapped response that lists the subscriptions a business can choose, plus an sms hint
 * string. Each field is filled straight from its JSON key and stays null when that key is absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.SubscriptionModel;

public class GetAvailableSubscriptionsResponse extends BaseResponse {

    @SerializedName("subscriptions")
    List<SubscriptionModel> mSubscriptionModels;

    @SerializedName("sms")
    private String mSmsHintText;

    public List<SubscriptionModel> getSubscriptions(){
        return mSubscriptionModels;
    }

    public String getSmsHintText() { return mSmsHintText; }

}
