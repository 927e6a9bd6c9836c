/*
 * Shows one client row of a marketplace summary: the client's name, avatar, a description line, a
 * status badge and an overlay for disabled clients. init inflates the binding, reads the default
 * currency from the application config once and makes the whole row clickable. assign stores the
 * client and fills every field from it. A click reports that stored client to the listener, so a
 * click before assign reports null. setListener can be called before or after assign.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewBoostClientItemBinding;
import net.quamera.business.lib.data.business.MarketplaceSummaryClient;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.StringUtils;

public class BoostClientItemView extends LinearLayout {

	public interface Listener {
		void onClientItemClicked(MarketplaceSummaryClient marketplaceSummaryClient);
	}

	private ViewBoostClientItemBinding binding;
	/**
	 * May be null; clicks are ignored until a listener is set.
	 */
	private Listener listener;

	/**
	 * The client from the latest assign call, handed to the listener on click.
	 */
	private MarketplaceSummaryClient marketplaceSummaryClient;
	private Currency currency;

	public BoostClientItemView(Context context) {
		super(context);
		init();
	}

	public BoostClientItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BoostClientItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_boost_client_item, this, true);

		// Read only once, at construction, so a later change of the configured default currency
		// does not reach an existing row.
		currency = QuameraApplication.getConfig().getDefaultCurrency();

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener != null) {
					listener.onClientItemClicked(marketplaceSummaryClient);
				}
			}
		});
	}

	/**
	 * Each displayed part is set on every call, including the fallback avatar and the hidden
	 * overlay, so a reused row keeps nothing from its previous client.
	 */
	public void assign(MarketplaceSummaryClient marketplaceSummaryClient) {
		this.marketplaceSummaryClient = marketplaceSummaryClient;

		binding.name.setText(marketplaceSummaryClient.getClientName());

		// Client avatar
		if(!StringUtils.isNullOrEmpty(marketplaceSummaryClient.getClientImageUrl())) {
			binding.image.setImage(marketplaceSummaryClient.getClientImageUrl());
		} else {
			binding.image.setImageResource(R.drawable.photo_default);
		}

		// Booking and description
		String bookingPrice = currency.parseDouble(marketplaceSummaryClient.getBookingPrice(), false);
		// For a multibooking, the service name is wrapped in a second format string; otherwise it
		// is used as is.
		String service = marketplaceSummaryClient.isMultibooking() ? String.format(getContext().getString(R.string.marketplace_multibooking_and_more), marketplaceSummaryClient.getServiceName()) : marketplaceSummaryClient.getServiceName();
		// Format arguments are, in order: the short service date, the service text from above and
		// the formatted booking price.
		binding.description.setText(String.format(getContext().getString(R.string.marketplace_profile_promotion_client_description), marketplaceSummaryClient.getServiceDateShort(), service, bookingPrice));

		binding.badge.setBadgeForMarketplace(marketplaceSummaryClient.getClientStatus());

		// Disabled layer
		if(marketplaceSummaryClient.isDisabled()) {
			binding.disabledOverlay.setVisibility(View.VISIBLE);
		} else {
			binding.disabledOverlay.setVisibility(View.GONE);
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
