/*
 * Shows one appointment discount as a negative amount formatted in the app config's default
 * currency, and styles the row background by its position in a list. The currency is cached on
 * first successful read.
 */
package net.quamera.business.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewAppointmentDiscountBinding;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.utils.ContextUtils;

public class AppointmentDiscountView extends LinearLayout {

    private ViewAppointmentDiscountBinding binding;
    /**
     * Stays null until a config is available; the first non-null currency is kept for the rest of
     * the view's life.
     */
    private Currency currency;

    public AppointmentDiscountView(Context context) {
        super(context);
        initView();
    }

    public AppointmentDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppointmentDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The currency is read here. It stays null if no config is available, and assign reads it
     * again in that case.
     */
    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_appointment_discount, this, true);
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            currency = config.getDefaultCurrency();
        }
    }

    public void assign(double discount, boolean isFirstOrMiddle) {
        if (currency == null) {
            Config config = QuameraApplication.getConfig();
            if (config != null) {
                currency = config.getDefaultCurrency();
            }
        }
        if (currency != null) {
            // Negated before formatting, so a discount of 5.0 is formatted from -5.0. If no
            // currency could be read, the previous text stays.
            binding.discount.setText(currency.parseDouble(-discount));
        }
        // First and middle rows get a bottom separator line; the last row gets a plain white
        // background.
        if (isFirstOrMiddle) {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins);
        } else {
            ContextUtils.setBackgroundResource(binding.root, R.color.white);
        }
    }

}
