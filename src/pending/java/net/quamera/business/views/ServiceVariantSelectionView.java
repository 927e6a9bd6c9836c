/*
 * A list row made of a checkbox showing a name and subtext, a fraction text, and an arrow. One of
 * four assign methods fills it from a no-show protection fee, a discount, or a non-selectable
 * discount variant or service. init reads the default currency from the app config when one
 * exists, inflates view_service_variant_selector and wires the listeners. Checkbox toggles go to
 * onCheckedChanged, and clicks on the fraction or the arrow go to onSelect, each only while a
 * listener is set. Every assign method sets the checked state through setCheckedWithoutNotify.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.business.discounts.DiscountVariant;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.data.business.pos.PosServiceVariantWithPayments;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.utils.TextUtils;

public class ServiceVariantSelectionView extends LinearLayout {

    public interface ServiceVariantSelectorListener {
        void onCheckedChanged(boolean isChecked); // called on toggling the checkbox
        void onSelect(); // called on clicking the fraction or the arrow
    }

    /**
     * Read once in init. It stays null when no config is loaded, and is then passed as null to the
     * price text in assignNotSelectable(Service).
     */
    private Currency currency;

    private ProximaCheckBox mNameView;
    private TextView mFractionView;
    private View mArrow;
    private ServiceVariantSelectorListener mServiceVariantSelectorListener;

    public ServiceVariantSelectionView(Context context) {
        super(context);
        init(null);
    }

    public ServiceVariantSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ServiceVariantSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * findViews must run before confViews, because confViews attaches listeners to the children
     * that findViews looks up.
     */
    private void init(AttributeSet attrs) {
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            currency = config.getDefaultCurrency();
        }

        findViews(attrs);
        confViews();
    }

    private void findViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_variant_selector, this, true);

        mNameView = (ProximaCheckBox) findViewById(R.id.name);
        mFractionView = (TextView) findViewById(R.id.fraction);
        mArrow = findViewById(R.id.arrow);
    }

    private void confViews() {
        mNameView.setOnCheckedChangeListener((compoundButton, checked) -> {
            // only forward to external listener if set
            if (mServiceVariantSelectorListener != null) {
                mServiceVariantSelectorListener.onCheckedChanged(checked);
            }
        });
        // The fraction text and the arrow share one listener, so both lead to the same onSelect
        // call.
        mFractionView.setOnClickListener(mOnDetailsRequestedListener);
        mArrow.setOnClickListener(mOnDetailsRequestedListener);
    }

    /**
     * The subtext is the translated duration, followed by a separator and the formatted price when
     * one exists. The fraction shows a percentage only when the variant has no-show protection
     * with a percentage and its type equals the given type. Otherwise it shows "-".
     */
    public void assignNoShowProtectionFee(PosNoShowProtectionFeeType type, PosServiceVariantWithPayments posServiceVariantWithPayments,
                                          boolean checked) {
        mNameView.setText(posServiceVariantWithPayments.getName());
        mNameView.setCheckedWithoutNotify(checked);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextUtils.translateDuration(getContext(), new Hour(posServiceVariantWithPayments.getDuration().intValue())));
        if (posServiceVariantWithPayments.getFormattedPrice() != null) {
            stringBuilder.append(" \u22c5 ").append(posServiceVariantWithPayments.getFormattedPrice().getFormattedAmount());
        }
        mNameView.setSubText(stringBuilder.toString());

        if (posServiceVariantWithPayments.getNoShowProtection() != null &&
                posServiceVariantWithPayments.getNoShowProtection().getPercentage() != null
                && type.equals(posServiceVariantWithPayments.getNoShowProtection().getType())) {
            // Example: a percentage of 12.5 is rounded by Math.round to 13 and shown as "13%".
            mFractionView.setText(Math.round(posServiceVariantWithPayments.getNoShowProtection().getPercentage().doubleValue()) + "%");
        } else {
            mFractionView.setText("-");
        }
    }

    /**
     * discount.first is the amount and discount.second tells whether that amount is a percentage.
     * The subtext is built the same way as in assignNoShowProtectionFee.
     */
    public void assignDiscount(DiscountVariant discountVariant, Pair<Double, Boolean> discount, boolean checked) {
        mNameView.setText(discountVariant.getName());
        mNameView.setCheckedWithoutNotify(checked);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextUtils.translateDuration(getContext(), new Hour(discountVariant.getDuration())));
        if (discountVariant.getPrice() != null) {
            stringBuilder.append(" \u22c5 ").append(discountVariant.getPrice().getFormattedAmount());
        }
        mNameView.setSubText(stringBuilder.toString());

        // if discount fraction view visible
        if (mFractionView.getVisibility() == View.VISIBLE) {
            // The fraction text changes only while it is visible. Once assignNotSelectable has set
            // it to GONE, it stays hidden and unchanged, because nothing in this class makes it
            // visible again. A null pair or an unchecked row shows "-".
            if (discount != null && checked) {
                // and if there is a discount
                String discountS = "- " + (discount.second ? Math.round(discount.first) + "%" :
                        TextUtils.translatePrice(discount.first, false));
                // Example: (15.4, true) gives "- 15%", while (15.4, false) gives "- " followed by
                // TextUtils.translatePrice(15.4, false).
                mFractionView.setText(discountS);
            } else {
                mFractionView.setText("-");
            }
        }
    }

    /**
     * Both assignNotSelectable overloads hide the fraction and the arrow, so nothing left in the
     * row calls onSelect. The checkbox listener stays attached.
     */
    public void assignNotSelectable(DiscountVariant discountVariant, boolean checked) {
        mNameView.setText(discountVariant.getName());
        mNameView.setCheckedWithoutNotify(checked);
        mFractionView.setVisibility(View.GONE);
        mArrow.setVisibility(View.GONE);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextUtils.translateDuration(getContext(), new Hour(discountVariant.getDuration())));
        if (discountVariant.getPrice() != null) {
            stringBuilder.append(" \u22c5 ").append(discountVariant.getPrice().getFormattedAmount());
        }
        mNameView.setSubText(stringBuilder.toString());
    }

    public void assignNotSelectable(Service service, boolean checked) {
        mNameView.setText(service.getName());
        mNameView.setCheckedWithoutNotify(checked);
        mFractionView.setVisibility(View.GONE);
        mArrow.setVisibility(View.GONE);

        StringBuilder stringBuilder = new StringBuilder();
        // A single variant shows its own duration and price. Any other count shows the number of
        // options and the price of the variant merged by Service.getMergedVariant. Example: three
        // variants give "3 " plus the service_options string. An empty list also takes this second
        // branch, with a count of 0.
        if (service.getVariants().size() == 1) {
            stringBuilder.append(TextUtils.translateVariantForDuration(getContext(), service.getVariants().get(0)));
            stringBuilder.append(" \u22c5 ").append(TextUtils.translateVariantForPrice(getContext(), service.getVariants().get(0), currency));
        } else {
            stringBuilder.append(service.getVariants().size()).append(" ").append(getContext().getString(R.string.service_options));
            Variant mergedVariant = Service.getMergedVariant(service.getVariants());
            stringBuilder.append(" \u22c5 ").append(TextUtils.translateVariantForPrice(getContext(), mergedVariant, currency));
        }
        mNameView.setSubText(stringBuilder.toString());
    }

    /**
     * A field initializer runs after super() returns and before the constructor body, so this
     * listener already exists when init calls confViews.
     */
    private OnClickListener mOnDetailsRequestedListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // only forward to external listener if set
            if (mServiceVariantSelectorListener != null) {
                mServiceVariantSelectorListener.onSelect();
            }
        }
    };

    /**
     * The listeners read this field on every event, so setting it later, or to null, takes effect
     * at once.
     */
    public void setServiceVariantSelectorListener(ServiceVariantSelectorListener serviceVariantSelectorListener) {
        mServiceVariantSelectorListener = serviceVariantSelectorListener;
    }

}
