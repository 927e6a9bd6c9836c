/*
 * A row showing one variant's duration and price, with a divider below or beside them. Every
 * constructor inflates view_services_variant_item and looks up the three children. assign then
 * fills the texts, and setDividerRightMargin adjusts the divider.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TextUtils;

public class ServicesVariantItemView extends LinearLayout {

    private ProximaView mDurationView;
    private ProximaView mPriceView;
    private View mDivider;

    public ServicesVariantItemView(Context context) {
        super(context);
        init();
    }

    public ServicesVariantItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServicesVariantItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_services_variant_item, this, true);

        findViews();
    }

    private void findViews() {
        mDurationView = (ProximaView) findViewById(R.id.servicesVariantItemDuration);
        mPriceView = (ProximaView) findViewById(R.id.servicesVariantItemPrice);
        mDivider = (View) findViewById(R.id.servicesVariantItemDivider);
    }

    /**
     * Changes the divider's current layout params in place, and the margin is used at the next
     * layout pass. The cast requires the parent to give the divider MarginLayoutParams.
     */
    public void setDividerRightMargin(int rightMargin) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mDivider.getLayoutParams();
        mlp.rightMargin = rightMargin;
    }

    public void assign(Variant variant) {
        mDurationView.setText(variant.getDurationAsHour().toDurationString());

        // Without a config the price text is not set, so it keeps whatever text it held before.
        if(QuameraApplication.getConfig() != null) {
            mPriceView.setText(TextUtils.translateVariantForPrice(getContext(), variant, QuameraApplication.getConfig().getDefaultCurrency()));
        }
    }
}
