/*
 * Header for a month's details that inflates a data-bound layout into itself, forwards the filter
 * selector's choice to a Listener, and fills a summary row, label, cost text and empty-state
 * placeholders through assign. The selector callback is installed once in init and reads the
 * listener field at selection time, so setListener may be called before or after the view is
 * built.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewBoostMonthDetailsHeaderBinding;
import net.quamera.business.lib.utils.StringUtils;

public class BoostMonthDetailsHeaderView extends LinearLayout {

    public interface Listener {
        void onFilterSelected(boolean showMineClientsOnly);
    }

    private ViewBoostMonthDetailsHeaderBinding binding;
    private Listener listener;

    public BoostMonthDetailsHeaderView(Context context) {
        super(context);
        init(null);
    }

    public BoostMonthDetailsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BoostMonthDetailsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_boost_month_details_header, this, true);
        binding.filter.setOptionSelectorListener(new OptionSelectorView.OptionSelectorListener() {
            @Override
            public void onOptionSelected(int optionIndex) {
                if (listener != null) {
                    // Index 0 maps to true and every other index, for example 1, maps to false.
                    // Selections made while no listener is set are dropped.
                    if (optionIndex == 0) {
                        listener.onFilterSelected(true);
                    } else {
                        listener.onFilterSelected(false);
                    }
                }
            }
        });
    }

    public void assign(int newClients, double revenue, int repeatVisits, String provisionFee, String label, boolean emptyView) {
        // Inside this header the summary is always shown without its more icon.
        binding.summary.assign(newClients, revenue, repeatVisits, false);
        binding.label.setText(label);
        // A null or empty fee skips this update, so the cost text keeps any fee set by an earlier
        // assign call.
        if (!StringUtils.isNullOrEmpty(provisionFee)) {
            binding.cost.setText(String.format(getContext().getString(R.string.marketplace_promotion_cost), provisionFee));
        }
        // The empty image and empty text are always shown or hidden together.
        if (emptyView) {
            binding.emptyImage.setVisibility(VISIBLE);
            binding.emptyText.setVisibility(VISIBLE);
        } else {
            binding.emptyImage.setVisibility(GONE);
            binding.emptyText.setVisibility(GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
