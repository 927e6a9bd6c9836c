/*
 * Pill-shaped badge text view that starts hidden and is shown, labeled and tinted by one of two
 * setters: one keyed by a CustomerBadge, the other by a MarketplaceClientStatus. Both setters
 * recolor the same mutated GradientDrawable background prepared in init, which every constructor
 * calls before either setter can run. Only the marketplace setter changes the text color; the
 * customer setter leaves whatever text color was last applied.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.CustomerBadge;
import net.quamera.business.lib.data.business.MarketplaceClientStatus;
import net.quamera.business.lib.views.ProximaView;

public class BoostCustomerBadgeView extends ProximaView {
	/**
	 * Used in init together with end ellipsizing, so a long label is cut to one line ending in an
	 * ellipsis.
	 */
	private static final int MAX_LINES_OF_TEXT = 1;

	public BoostCustomerBadgeView (final Context context) {
        super(context);

        init();
    }

    public BoostCustomerBadgeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BoostCustomerBadgeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.oval_corners_background);
        // Mutating gives this view its own copy of the drawable's state, so the setColor calls in
        // the setters tint only this badge and not other views that load the same resource.
        getBackground().mutate();
        // Stays hidden until a setter picks a badge that should be shown.
        setVisibility(View.GONE);

        setTextAppearance(getContext(), R.style.TextSmallWhite);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int customerStatusViewPadding = getResources().getDimensionPixelSize(R.dimen.offset_default);
        // If either horizontal padding is zero, both sides get the default offset and top and
        // bottom are reset to 0; for example, XML padding of 0 left and 8 right becomes
        // offset_default on each side.
        if(getPaddingLeft() == 0 || getPaddingRight() == 0) {
             setPadding(customerStatusViewPadding, 0, customerStatusViewPadding, 0);
        }
        setMaxLines(MAX_LINES_OF_TEXT);
        setEllipsize(TextUtils.TruncateAt.END);
        setAllCaps(true);
        // Short labels still occupy at least customer_badge_width.
        setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.customer_badge_width));
    }

    /**
     * A null badge, or any badge other than the four handled here, hides the view. For the handled
     * ones only the label and fill color change; the text color stays as previously set, by the
     * TextSmallWhite style or by an earlier setBadgeForMarketplace call.
     */
    public void setBadgeForCustomerFromApi(CustomerBadge customerStatus) {
        if (customerStatus == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The cast relies on oval_corners_background inflating to a GradientDrawable; any
            // other drawable type would throw ClassCastException here.
            final GradientDrawable gradientDrawable = (GradientDrawable)getBackground();
            if(customerStatus.equals(CustomerBadge.BLACKLIST)) {
                setText(R.string.calendar_filter_customers_extra_status_blacklist);
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.red_label));
            } else if (customerStatus.equals(CustomerBadge.FROM_PROMO)) {
                setText(R.string.calendar_filter_customers_extra_status_from_promo);
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.yellow_label));
            } else if (customerStatus.equals(CustomerBadge.QUAMERA_USER)) {
                setText(R.string.calendar_filter_customers_extra_status_quamera_user);
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.green_label));
            } else if (customerStatus.equals(CustomerBadge.FIRST_VISIT)) {
                setText(R.string.calendar_filter_customers_extra_status_1st_visit);
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.yellow_label));
            } else {
                // Only hides the view; text and fill from an earlier call are left in place.
                setVisibility(View.GONE);
            }
        }
	}

	/**
	 * Each handled status sets visibility, label, fill and text color together, so moving from one
	 * status to another repaints the badge completely. RETURNED and null hide it, and a status
	 * that matches no case leaves the view exactly as it was.
	 */
	public void setBadgeForMarketplace(MarketplaceClientStatus marketplaceClientStatus) {
        // Fetched before the null check, so the cast also runs when the status is null.
        final GradientDrawable gradientDrawable = (GradientDrawable)getBackground();
        if (marketplaceClientStatus != null) {
            switch (marketplaceClientStatus) {
                case FREE_TRIAL:
                    setVisibility(View.VISIBLE);
                    setText(R.string.marketplace_profile_promotion_free_label);
                    gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.green_label));
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    break;
                case FIRST_VISIT:
                    setVisibility(View.VISIBLE);
                    setText(R.string.calendar_filter_customers_extra_status_1st_visit);
                    gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.label_background_blue));
                    setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_blue));
                    break;
                case CLAIMED:
                    setVisibility(View.VISIBLE);
                    setText(R.string.marketplace_profile_promotion_claim_approved_label);
                    gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.label_background_gray));
                    setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
                    break;
                case CLAIM_OVERDUE:
                    setVisibility(View.VISIBLE);
                    setText(R.string.marketplace_profile_promotion_claim_overdue_label);
                    gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.label_background_gray));
                    setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
                    break;
                // Only hides the view; the label and colors from the previous status remain on it.
                case RETURNED:
                    setVisibility(View.GONE);
                    break;
                case CLAIM_DENIED:
                    setVisibility(View.VISIBLE);
                    setText(R.string.marketplace_profile_promotion_claim_denied_label);
                    gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.red_label));
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    break;
                case CLAIM_PENDING:
                    setVisibility(View.VISIBLE);
                    setText(R.string.marketplace_profile_promotion_claim_pending_label);
                    gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.yellow_label));
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    break;
                case NO_SHOW:
                    setVisibility(View.VISIBLE);
                    setText(R.string.no_show);
                    gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.label_background_gray));
                    setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
                    break;
            }
        } else {
            setVisibility(View.GONE);
        }
	}
}
