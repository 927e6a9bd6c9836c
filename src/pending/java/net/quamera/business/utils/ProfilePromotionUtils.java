/*
 * Formats a promotion cost with the config's default currency, adding a flat-fee label when
 * marketplace details are present and the flat fee is enabled. The single instance is created on
 * the first getInstance call.
 */
package net.quamera.business.utils;

import android.content.Context;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.MarketplaceDetails;
import net.quamera.business.lib.data.config.Currency;

public class ProfilePromotionUtils {
    private static ProfilePromotionUtils profilePromotionUtilsInstance;

    private ProfilePromotionUtils() {

    }

    public static ProfilePromotionUtils getInstance() {
        if (profilePromotionUtilsInstance == null) {
            profilePromotionUtilsInstance = new ProfilePromotionUtils();
        }
        return profilePromotionUtilsInstance;
    }

    public String getFormattedPromotionCost(Context context, double cost) {
        Currency cr = QuameraApplication.getConfig().getDefaultCurrency();
        MarketplaceDetails marketplaceDetails = QuameraApplication.getMarketplaceDetails();

        // With no marketplace details, or the flat fee off, only the formatted cost is returned.
        if (marketplaceDetails != null && marketplaceDetails.isFlatFeeEnabled()) {
            return cr.parseDouble(cost, false) + " + " + context.getString(R.string.flat_fee);
        }

        return cr.parseDouble(cost, false);
    }
}
