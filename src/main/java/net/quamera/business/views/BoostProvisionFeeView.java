/*
 * Shows the promotion pricing from MarketplaceDetails as one cost line plus an optional
 * description. setViewData picks one of three formats from the flat-fee and commission flags and
 * uses the bundle amounts instead of the regular ones whenever isBundle is true. Fees are
 * formatted through the configured default currency. Every constructor runs init, so both text
 * views are found before setViewData can be called.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.MarketplaceDetails;
import net.quamera.business.lib.views.ProximaView;

public class BoostProvisionFeeView extends LinearLayout {

    private ProximaView mCostTextView;
    private ProximaView mCostDescriptionTextView;

    public BoostProvisionFeeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public BoostProvisionFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BoostProvisionFeeView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root returns this view itself, so the lookups below search
        // the children just added.
        View rootView = inflater.inflate(R.layout.view_boost_provision_fee, this);

        // Initialize cost text views.
        mCostTextView = (ProximaView) rootView.findViewById(R.id.costTextView);
        mCostDescriptionTextView = (ProximaView) rootView.findViewById(R.id.costDescriptionTextView);
    }

    public void setViewData(MarketplaceDetails marketplaceDetails) {
        // When both flags are off, the final branch still runs and shows the commission alone.
        if (marketplaceDetails.isFlatFeeEnabled() && marketplaceDetails.isCommissionEnabled()) {
            //Use flat fee and commission
            double displayedFlatFee = marketplaceDetails.isBundle() ? marketplaceDetails.getBundleFlatFee() : marketplaceDetails.getFlatFee();
            // With a commission of 10, the finished line is the all_for text, a space, the
            // per-month text holding this price, then " + 10%".
            String parsedPrice = QuameraApplication.getConfig().getDefaultCurrency().parseDouble(displayedFlatFee, true);
            int displayedCommission = marketplaceDetails.isBundle() ? marketplaceDetails.getBundleCommission() : marketplaceDetails.getCommission();
            mCostTextView.setText(getResources().getString(R.string.all_for) + " "
                    + String.format(getResources().getString(R.string.subscription_name_per_month), parsedPrice) + " + " + displayedCommission + "%");
            mCostDescriptionTextView.setText(R.string.marketplace_profile_promotion_cost_of_each_client);
        } else if (marketplaceDetails.isFlatFeeEnabled()) {
            //Use only flat fee
            double displayedFlatFee = marketplaceDetails.isBundle() ? marketplaceDetails.getBundleFlatFee() : marketplaceDetails.getFlatFee();
            String parsedPrice = QuameraApplication.getConfig().getDefaultCurrency().parseDouble(displayedFlatFee, true);
            // The description is not set in this branch, so it keeps whatever the layout or a
            // previous setViewData call put there.
            mCostTextView.setText(getResources().getString(R.string.all_for_only) + " "
                    + String.format(getResources().getString(R.string.subscription_name_per_month), parsedPrice));
        } else {
            //Only commission is enabled
            int displayedCommission = marketplaceDetails.isBundle() ? marketplaceDetails.getBundleCommission() : marketplaceDetails.getCommission();
            // The percentage follows all_for_only directly; for example, a commission of 15 gives
            // that text, a space and "15%".
            mCostTextView.setText(getResources().getString(R.string.all_for_only) + " "
                    + displayedCommission + "%");
            mCostDescriptionTextView.setText(R.string.marketplace_profile_promotion_cost_of_each_client);
        }
    }
}
