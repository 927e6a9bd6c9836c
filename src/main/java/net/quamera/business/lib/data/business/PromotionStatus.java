/*
 * Wraps one status string, which Gson writes under the promotion_status key; the constructor
 * stores its argument there unchanged.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class PromotionStatus {

	@SerializedName("promotion_status")
	private String promotionStatus;

	public PromotionStatus(String claimStatus) {
		this.promotionStatus = claimStatus;
	}

}
