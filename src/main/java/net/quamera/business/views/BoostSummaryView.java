/*
 * Three-figure summary of new clients, revenue and repeat visits, with each count paired with a
 * plural label chosen by Android quantity rules, plus an optional more icon. It is filled only
 * through assign.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewBoostSummaryBinding;
import net.quamera.business.lib.data.config.Config;

public class BoostSummaryView extends RelativeLayout {

    private ViewBoostSummaryBinding binding;

    public BoostSummaryView(Context context) {
        super(context);
        init();
    }

    public BoostSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoostSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_boost_summary, this, true);
    }

    public void assign(int newClients, double revenue, int repeatVisits, boolean displayMoreIcon) {
        Config config = QuameraApplication.getConfig();
        binding.clients.setText(String.valueOf(newClients));
        // The count only selects the plural form; the number itself is shown separately in
        // clients.
        binding.clientsLabel.setText(getResources().getQuantityString(R.plurals.plural_clients2, newClients));
        // Without a loaded config the revenue text is not updated and keeps its previous value.
        if (config != null) {
            binding.revenue.setText(config.getDefaultCurrency().parseDouble(revenue, false));
        }
        binding.visits.setText(String.valueOf(repeatVisits));
        binding.visitsLabel.setText(getResources().getQuantityString(R.plurals.plural_visit2, repeatVisits));
        // The more icon is shown only when the caller asks for it and is hidden otherwise.
        if (displayMoreIcon) {
            binding.more.setVisibility(VISIBLE);
        } else {
            binding.more.setVisibility(GONE);
        }
    }
}
