/*
 * Gson-mapped reply with an expected profit figure, a profile view count and a flag read from
 * min_profit_achieved.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class ExpectedProfitResponse extends BaseResponse {

	/**
	 * Both counts are Integer, so an absent key leaves them null, while the boolean flag falls
	 * back to false.
	 */
	@SerializedName("expected_profit")
	private Integer mExpectedProfit;

	@SerializedName("profile_views")
	private Integer mProfileViews;

	@SerializedName("min_profit_achieved")
	private boolean mMinProfitToDisplayAchieved;

	public Integer getExpectedProfit() {
		return mExpectedProfit;
	}

	public Integer getProfileViews() {
		return mProfileViews;
	}

	public boolean isMinProfitToDisplayAchieved() {
		return mMinProfitToDisplayAchieved;
	}
}
