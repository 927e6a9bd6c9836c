/*
 * Response whose body adds only a private int read from the JSON key deleted.
 */
package net.quamera.business.lib.connection.response.business.discounts;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class GetDiscountStoppedResponse extends BaseResponse {

    @SerializedName("deleted")
    private int mDeleted;
}
