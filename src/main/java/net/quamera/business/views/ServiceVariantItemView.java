/*
 * Fills a row that describes one service variant: its translated price type, a price, a duration
 * text and a label. Row clicks go to a Listener without saying which variant was clicked. Prices
 * are formatted by the default currency from the application config.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewServiceVariantItemBinding;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.TextUtils;

public class ServiceVariantItemView extends LinearLayout {

    private ViewServiceVariantItemBinding binding;
    private Listener listener;
    private Currency currency;

    public interface Listener {
        void onServiceVariantClicked();
    }

    public ServiceVariantItemView(Context context) {
        super(context);

        init();
    }

    public ServiceVariantItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ServiceVariantItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_service_variant_item, this, true);

        // The click target is the whole row, and the callback carries no variant, so the owner
        // must keep track of which variant each row shows.
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onServiceVariantClicked();
            }
        });

        // The currency is read once, when the view is built. Without a config it stays null, and
        // assign then leaves the price of a priced variant empty.
        Config config = QuameraApplication.getConfig();
        if (null != config) {
            this.currency = config.getDefaultCurrency();
        }
    }

    public void assign(Variant variant) {

        binding.priceType.setText(TextUtils.translateEnum(getContext(), variant.getType()));
        // Only fixed and starts-at prices carry an amount; any other type, including a null type,
        // shows a dash. Comparing from the constant side keeps a null type from throwing.
        if (VariantType.FIXED_PRICE.equals(variant.getType()) || VariantType.STARTS_AT.equals(variant.getType())) {
            if (currency != null) {
                // currency.parseDouble turns the variant's numeric price into the text shown.
                binding.price.setText(currency.parseDouble(variant.getPrice()));
            }
        } else {
            binding.price.setText("-");
        }

        binding.duration.setText(TextUtils.translateVariantForDuration(getContext(), variant));

        // A null or empty label shows a dash instead of blank text.
        if (!StringJavaUtils.isNullOrEmpty(variant.getLabel())) {
            binding.label.setText(variant.getLabel());
        } else {
            binding.label.setText("-");
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
