/*
 * Clickable row for one month of marketplace summary data that shows the month name and a plural
 * client count and hands the bound item to a Listener when tapped. assign stores the item that the
 * click handler later passes on, so a click before any assign delivers null.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewBoostListMonthBinding;
import net.quamera.business.lib.connection.response.business.MarketplaceSummaryResponse;
import net.quamera.business.utils.ContextUtils;

public class BoostListMonthView extends LinearLayout {

    public interface Listener {
        void onMonthClicked(MarketplaceSummaryResponse.MarketplaceSummaryItem marketplaceSummaryItem);
    }

    private ViewBoostListMonthBinding binding;
    private Listener listener;
    /**
     * The last item given to assign; the root click listener reads it.
     */
    private MarketplaceSummaryResponse.MarketplaceSummaryItem marketplaceSummaryItem;

    public BoostListMonthView(Context context) {
        super(context);
        init();
    }

    public BoostListMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoostListMonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_boost_list_month, this, true);
        // Both the listener and the item are read at click time, so setListener and assign can be
        // called in either order after construction.
        binding.root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMonthClicked(marketplaceSummaryItem);
                }
            }
        });
    }

    public void assign(MarketplaceSummaryResponse.MarketplaceSummaryItem marketplaceSummaryItem, boolean showUnderline) {
        this.marketplaceSummaryItem = marketplaceSummaryItem;
        binding.month.setText(marketplaceSummaryItem.getMonthName());
        // getUserCount is passed twice: once to select the plural form and once as its format
        // argument, so a count of 3 picks the form for 3 and fills in the number 3.
        binding.clients.setText(getResources().getQuantityString(
                R.plurals.plural_clients,
                marketplaceSummaryItem.getUserCount(),
                marketplaceSummaryItem.getUserCount()
        ));
        // showUnderline selects the option background with a divider; otherwise the row gets the
        // variant without a divider.
        if (showUnderline) {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.option_background);
        } else {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.option_without_divider_background);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
