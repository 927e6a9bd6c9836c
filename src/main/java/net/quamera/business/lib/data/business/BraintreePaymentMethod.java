/*
 * Payment method description that Gson fills from the type, display and image_url keys. The type
 * maps through BraintreePaymentMethodType's serialized names. All three fields have getters and no
 * setters.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BraintreePaymentMethod implements Serializable {

    @SerializedName("type")
    private BraintreePaymentMethodType mBraintreePaymentMethodType;
    @SerializedName("display")
    private String mDisplay;
    @SerializedName("image_url")
    private String mImageUrl;

    public String getDisplay() {
        return mDisplay;
    }

    public BraintreePaymentMethodType getBraintreePaymentMethodType() {
        return mBraintreePaymentMethodType;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

}
