/*
 * Groups a plan id with promo and offer ids for serialization under plan_id, promo_id and
 * offer_id. The fields are boxed, so any of them can be passed as null.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class PlanId {

	@SerializedName("plan_id")
	private Integer mPlanId;

	@SerializedName("promo_id")
	private Integer mPromoId;

	@SerializedName("offer_id")
	private Integer mOfferId;

	public PlanId(Integer planId, Integer promoId, Integer offerId) {
		mPlanId = planId;
		mPromoId = promoId;
		mOfferId = offerId;
	}
}
