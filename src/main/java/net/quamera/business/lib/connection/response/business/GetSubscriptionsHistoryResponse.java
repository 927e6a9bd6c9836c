/*
 * Holds the Gson-parsed reply for a business's subscription history, together with its current
 * status, payment source, trial details and billing subscription links. Each key maps to one
 * field, and getters hand back the parsed objects directly, so any key missing from the reply
 * leaves its getter returning null.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.business.Subscription;
import net.quamera.business.lib.data.business.TrialInfo;
import net.quamera.business.lib.data.business.billing.BillingSubscriptionUrls;
import net.quamera.common.base.networking.response.BaseResponse;

public class GetSubscriptionsHistoryResponse extends BaseResponse {

    /**
     * Getter returns this list itself, not a copy, so a caller's edits change the response.
     */
    @SerializedName("subscriptions")
    private ArrayList<Subscription> mSubscriptions;

    /**
     * The JSON key is status but it parses into a BusinessStatus object.
     */
    @SerializedName("status")
    private BusinessStatus mBusinessStatus;

    @SerializedName("payment_source")
    private PaymentSource mPaymentSource;

    @SerializedName("trial")
    private TrialInfo mTrialInfo;

    /**
     * Read from the mobile_billing_subscription_urls key; null when the reply omits it.
     */
    @SerializedName("mobile_billing_subscription_urls")
    private BillingSubscriptionUrls billingSubscriptionUrls;

    public PaymentSource getPaymentSource() {
        return mPaymentSource;
    }

    public BusinessStatus getBusinessStatus() {
        return mBusinessStatus;
    }

    public ArrayList<Subscription> getSubscriptions() {
        return mSubscriptions;
    }

    public TrialInfo getTrialInfo() {
        return mTrialInfo;
    }

    public BillingSubscriptionUrls getBillingSubscriptionUrls() {
        return billingSubscriptionUrls;
    }

}
