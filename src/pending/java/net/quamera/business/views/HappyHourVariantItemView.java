/*
 * Row view showing one discount variant: its name, a description made of duration and price, and
 * the predicted discount. The constructors inflate the layout and find the three text views, and
 * assign fills them from a variant and its predicted price.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.discounts.DiscountVariant;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TextUtils;

public class HappyHourVariantItemView extends RelativeLayout {

    private ProximaView mVariantNameView;
    private ProximaView mVariantDescriptionView;
    private ProximaView mDiscountView;

    public HappyHourVariantItemView(Context context) {
        super(context);
        initView(null);
    }

    public HappyHourVariantItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public HappyHourVariantItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_happy_hours_discount_variant, this, true);
        findViews();
    }

    private void findViews() {
        mVariantNameView = findViewById(R.id.name);
        mVariantDescriptionView = findViewById(R.id.description);
        mDiscountView = findViewById(R.id.discount);
    }

    public void assign(DiscountVariant variant, Pair<Double,Boolean> predictedPrice) {
        mVariantNameView.setText(variant.getName());
        // The description joins the translated duration and the formatted price with a dot
        // operator character between them.
        String descriptionStr = TextUtils.translateDuration(getContext(), new Hour(variant.getDuration()))
                + " \u22c5 " + variant.getPrice().getFormattedAmount();
        // predictedPrice.second selects the format: when true, first is rounded and shown as a
        // percentage (12.6 gives "- 13%"); when false, first is passed to translatePrice.
        String discountStr = "- "
                + (predictedPrice.second ? Math.round(predictedPrice.first) + "%" : TextUtils.translatePrice(predictedPrice.first, false));

        mVariantDescriptionView.setText(descriptionStr);
        mDiscountView.setText(discountStr);
    }
}
