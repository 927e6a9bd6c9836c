/*
 * Gson model for the finalize-order reply. It fills id, customer, created and voucher from keys
 * with the same names. created stays as raw text, and a missing numeric key leaves its field at 0.
 */
package net.quamera.business.lib.connection.response.business.giftcards;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer;

public class PostFinalizeGiftCardOrderResponse extends BaseResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("customer")
    private VoucherCustomer customer;
    @SerializedName("created")
    private String created;
    @SerializedName("voucher")
    private int voucher;
}
