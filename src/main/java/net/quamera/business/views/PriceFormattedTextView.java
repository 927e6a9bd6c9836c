/*
 * Shows a numeric string either as a whole-number percentage or as a two-decimal amount with the
 * default currency symbol from the app config, placed before or after the number.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DecimalFormat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.views.ProximaView;

public class PriceFormattedTextView extends ProximaView {
    public PriceFormattedTextView(Context context) {
        super(context);
    }

    public PriceFormattedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceFormattedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text that Double.valueOf cannot parse, null included, lands in the catch and blanks the
     * view.
     */
    public void setTextFormatted(String text, PosCommissionType commissionType) {
        try {
            double value = Double.valueOf(text);
            if (PosCommissionType.PERCENT_OF_SALE.equals(commissionType))
            {
                // Pattern "#" rounds half-even to a whole number, so 12.5 shows as "12%".
                setText(new DecimalFormat("#").format(value) + "%");
            } else
                {
                Currency currency = QuameraApplication.getConfig().getDefaultCurrency();
                // A currency that does not precede the amount puts its symbol after it, so 3.5
                // becomes "3.50" then the symbol. A null currency prints the bare amount.
                if (currency != null && !currency.getPrecedes()) {
                    setText(new DecimalFormat("0.00").format(value) + currency.getSymbol());
                }
                else {
                    setText((currency != null ? currency.getSymbol() : "") + new DecimalFormat("0.00").format(value));
                }
            }
        }catch (Exception e){
                setText("");
        }
    }
}
