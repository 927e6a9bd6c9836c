/*
 * Marketplace pricing response read by Gson, holding commission and flat fee values with their
 * bundle counterparts, trial settings, splash images, subscription prices and a list of tutorial
 * videos. The is_bundle flag selects which pair of fee fields isFlatFeeEnabled and
 * isCommissionEnabled read. getCommission and getFlatFee always read the non-bundle fields and
 * turn null into zero. Trial availability combines the trial type code with the trial_used flag.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.BoostSplashImages;

public class MarketplaceDetails extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 587016874517364085L;

	/**
	 * Kept only in source, so it carries no meaning at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	private @interface TrialType {}

	/**
	 * Trial type codes compared against trial_type. Only TRIAL_USER and TRIAL_TIME count as a
	 * trial in isTrialAvailable.
	 */
	public static final String NO_TRIAL = "NT";
	public static final String TRIAL_USER = "TU";
	public static final String TRIAL_TIME = "TT";

	@SerializedName("commission")
	private Integer commission;
	@SerializedName("marketplace")
	private boolean isMarketplaceEnabled;
	@SerializedName("trial_type")
	private String trialType;
	@SerializedName("trial_amount")
	private int trialAmount;
	@SerializedName("flat_fee")
	private Double flatFee;
	@SerializedName("trial_used")
	private boolean trialUsed = false;
	@SerializedName("images")
	private BoostSplashImages boostSplashImages;
	@SerializedName("bundle_flat_fee")
	private Double bundleFlatFee;
	@SerializedName("bundle_commission")
	private Integer bundleCommission;
	@SerializedName("is_bundle")
	private boolean isBundle;
	@SerializedName("videos")
	private List<MarketplaceVideo> marketplaceVideos;
	@SerializedName("subscription_price")
	private Double subscriptionPrice;
	@SerializedName("subscription_bundle_price")
	private Double subscriptionBundlePrice;

	public int getCommission() {
		// A null commission becomes 0, so callers cannot tell a missing value from an explicit
		// zero.
		return commission == null ? 0 : commission;
	}

	public boolean isMarketplaceEnabled() {
		return isMarketplaceEnabled;
	}

	public boolean isTrialAvailable(){
		// True only for TT or TU when trial_used is false. NT, null or any other code gives false,
		// and so does TU when trial_used is true.
		return (TRIAL_TIME.equals(trialType) || TRIAL_USER.equals(trialType)) && !trialUsed;
	}

	public int getTrialAmount() {
		return trialAmount;
	}

	public String getTrialType() {
		return trialType;
	}
	public double getFlatFee(){
		// A null flat fee reads as 0, and bundle_flat_fee is never read here even when is_bundle
		// is true.
		return flatFee == null ? 0 : flatFee;
	}
	public boolean isFlatFeeEnabled(){
		// Reads bundle_flat_fee when is_bundle is true, otherwise flat_fee. A null value or one at
		// or below zero counts as disabled; for example, is_bundle true with flat_fee 5 and
		// bundle_flat_fee null gives false.
		return isBundle ? (bundleFlatFee != null && bundleFlatFee > 0) : (flatFee != null && flatFee > 0);
	}

	public boolean isCommissionEnabled(){
		// Same selection as isFlatFeeEnabled but over the commission fields. For example,
		// is_bundle false with commission 10 gives true whatever bundle_commission holds.
		return isBundle ? (bundleCommission != null && bundleCommission > 0) : (commission != null && commission > 0);
	}

	public BoostSplashImages getBoostSplashImages() {
		return boostSplashImages;
	}


	public boolean isBundle() {
		return isBundle;
	}

	public Integer getBundleCommission() {
		return bundleCommission;
	}

	public Double getBundleFlatFee() {
		return bundleFlatFee;
	}

	public Double getSubscriptionPrice() {
		return subscriptionPrice;
	}

	public Double getSubscriptionBundlePrice() {
		return subscriptionBundlePrice;
	}

	/**
	 * When the videos list is absent, returns a fixed fallback id. Otherwise returns the id of the
	 * first video whose name matches, or null if none does. Enum constants are compared by
	 * identity, so a video whose name was read as null never matches a non-null argument.
	 */
	public String getVideoId(MarketplaceVideo.VideoName videoName) {
		if(marketplaceVideos == null){
			return "fD1F9nujXIM";
		} else {
			for (MarketplaceVideo marketplaceVideo :
					marketplaceVideos) {
				if(marketplaceVideo.getName() == videoName) {
					return marketplaceVideo.getVideoId();
				}
			}
			return null;
		}
	}

}
