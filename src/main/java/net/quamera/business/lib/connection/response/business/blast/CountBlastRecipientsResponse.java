/*
 * Holds two recipient counts taken from hyphenated JSON keys rather than from the field names, and
 * a key missing from the reply leaves its count at zero.
 */
package net.quamera.business.lib.connection.response.business.blast;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class CountBlastRecipientsResponse extends BaseResponse {

    @SerializedName("all-customers")
    private int allCustomers;

    @SerializedName("customers-with-agreements")
    private int customersWithAgreements;

    public int getAllCustomers() {
        return allCustomers;
    }

    public int getCustomersWithAgreements() {
        return customersWithAgreements;
    }
}
