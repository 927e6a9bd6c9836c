/*
 * Gson model for the reply to a single template request. It maps the voucher_template object to a
 * VoucherTemplate on top of the BaseResponse fields. If the key is absent, the getter returns
 * null.
 */
package net.quamera.business.lib.connection.response.business.giftcards;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate;

public class GetGiftCardTemplateResponse extends BaseResponse {

    @SerializedName("voucher_template")
    private VoucherTemplate voucherTemplate;

    public VoucherTemplate getVoucherTemplate() {
        return voucherTemplate;
    }
}
