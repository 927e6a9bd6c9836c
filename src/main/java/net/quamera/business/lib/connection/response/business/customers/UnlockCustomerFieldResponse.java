/*
 * Carries a customer's email and cell phone from the server; the JSON key cell_phone fills mPhone,
 * read through getPhone.
 */
package net.quamera.business.lib.connection.response.business.customers;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class UnlockCustomerFieldResponse extends BaseResponse {

    @SerializedName("email")
    private String mEmail;

    @SerializedName("cell_phone")
    private String mPhone;

    public String getEmail() {
        return mEmail;
    }

    public String getPhone() {
        return mPhone;
    }
}
