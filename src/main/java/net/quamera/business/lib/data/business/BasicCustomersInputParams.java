/*
 * Gson model that wraps a customer list with one of two extras, import and invite flags or a
 * Firebase instance id and page source. Each constructor sets one group and leaves the other null,
 * and Gson omits nulls unless it is built to serialize them.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Customers imported in one request, from the contacts or the invite screens. */
public class BasicCustomersInputParams implements Serializable {

    @SerializedName("customers")
    private List<BasicCustomerInputParams> mCustomers;
    /**
     * This is a boxed Boolean, so the second constructor leaves it null rather than false.
     */
    @SerializedName("import")
    private Boolean mImport;
    @SerializedName("invite")
    private Boolean mInvite;
    @SerializedName("firebase_instance_id")
    private String mFirebaseInstanceId;
    @SerializedName("page_source")
    private String mPageSource;

    public BasicCustomersInputParams(List<BasicCustomerInputParams> customers, boolean importCustomers, boolean invite) {
        mCustomers = customers;
        mImport = importCustomers;
        mInvite = invite;
    }

    /**
     * The flags stay null here, so only customers, the instance id and the page source are set.
     */
    public BasicCustomersInputParams(List<BasicCustomerInputParams> customers, String firebaseInstanceId, String pageSource) {
        mCustomers = customers;
        mFirebaseInstanceId = firebaseInstanceId;
        mPageSource = pageSource;
    }
}
