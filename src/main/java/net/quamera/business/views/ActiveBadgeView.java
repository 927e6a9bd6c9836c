/*
 * Shows a small pill-shaped label that starts hidden and only appears once setState decides
 * whether the business is active. setState recolors the shared background and text and chooses
 * visibility: active is always shown, while inactive is shown only if the caller asks for it.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

/**
 * Badge that displays if the business is active or inactive
 *
 */
public class ActiveBadgeView extends ProximaView {

	public ActiveBadgeView(Context context) {
		super(context);
		init();
	}

	public ActiveBadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ActiveBadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The background must be a GradientDrawable, because setState casts it to one to change
		// its fill color.
		setBackgroundResource(R.drawable.oval_corners_background);
		setTextAppearance(getContext(), R.style.TextExtraSmall);
		setGravity(Gravity.CENTER);
		
		
		setMinHeight(getResources().getDimensionPixelSize(R.dimen.button_height_very_small));
		int paddingVertical = getResources().getDimensionPixelSize(R.dimen.offset_small);
		int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.offset_medium);
		setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
		
		setAllCaps(true);
		// Starts hidden so nothing appears before the first setState call.
		setVisibility(View.GONE);
	}

	public void setState(boolean active, boolean showOnInactive) {
		// mutate() gives this view its own copy of the drawable state, so recoloring does not
		// change other views that use the same background resource.
		GradientDrawable drawable = (GradientDrawable) this.getBackground().mutate();

		if (active) {
			setText(R.string.active);
			drawable.setColor(ContextCompat.getColor(getContext(), R.color.marketplace_profile_promotion_green_color));
			setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			setVisibility(View.VISIBLE);
		} else {
			// Visibility is decided first, but the text and colors below are still applied. For
			// example, setState(false, false) hides the badge yet leaves it styled as inactive,
			// ready if it is shown later.
			if (showOnInactive) {
				setVisibility(View.VISIBLE);
			} else {
				setVisibility(View.GONE);
			}
			setText(R.string.inactive);
			drawable.setColor(ContextCompat.getColor(getContext(), R.color.border_gray_light));
			setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
		}
	}
}
