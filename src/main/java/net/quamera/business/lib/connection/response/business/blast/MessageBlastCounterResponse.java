/*
 * Holds the Gson-parsed counts of customers a message blast could reach.
 */
package net.quamera.business.lib.connection.response.business.blast;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class MessageBlastCounterResponse extends BaseResponse {

    /**
     * Total customers, whether or not they have agreements.
     */
    @SerializedName("all_customers")
    private int allCustomers;

    /**
     * Subset with agreements; both counts default to 0 when absent.
     */
    @SerializedName("customers_with_agreements")
    private int customersWithAgreements;

    public int getAllCustomers() {
        return allCustomers;
    }

    public int getCustomersWithAgreements() {
        return customersWithAgreements;
    }
}
