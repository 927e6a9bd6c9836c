/*
 * Carries the amount, voucher id and dry-run flag that Gson writes under the keys amount,
 * voucher_id and dry_run; the constructor sets all three and each setter changes one.
 */
package net.quamera.business.lib.data.business.giftcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherSimpleRedeemParams implements Serializable {

    @SerializedName("amount")
    private double amount;
    @SerializedName("voucher_id")
    private int voucherId;
    @SerializedName("dry_run")
    private boolean dryRun;

    public VoucherSimpleRedeemParams(double amount, int voucherId, boolean dryRun) {
        this.amount = amount;
        this.voucherId = voucherId;
        this.dryRun = dryRun;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }
}
