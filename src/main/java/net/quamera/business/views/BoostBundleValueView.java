/*
 * Fills one item of a bundle-value list. Every constructor inflates a data-bound layout into this
 * view, and assignValue then sets the image, title and description according to valueType.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewBoostBundleValueBinding;

/**
 * Pokazuje element listy wartości pakietu
 */
public class BoostBundleValueView extends LinearLayout {

	/**
	 * Set by init in every constructor, so assignValue can be called on any constructed instance.
	 */
	private ViewBoostBundleValueBinding binding;

	public BoostBundleValueView(Context context) {
		super(context);
		init();
	}

	public BoostBundleValueView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BoostBundleValueView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// With attachToRoot true, the inflated layout becomes a child of this LinearLayout rather
		// than replacing it.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_boost_bundle_value, this, true);
	}

	public void assignValue(int valueType, Integer months, String staffId) {
		// Only the values 1, 2 and 3 select specific content; any other value, for example 0 or 7,
		// falls through to the calendar branch.
		if(valueType == 1) {
			binding.image.setImageResource(R.drawable.boost_bundle_sale_large);
			binding.title.setText(R.string.boost_bundle_value_offer_title);
			// When months is null, the description is not touched and keeps whatever text it
			// already had.
			if(months != null) {
				// months is passed twice: once to choose the plural form and once as the format
				// argument for that form.
				String count = getResources().getQuantityString(R.plurals.plural_month, months, months);
				binding.description.setText(String.format(getContext().getString(R.string.boost_bundle_offer_description), count));
			}
		} else if(valueType == 2) {
			binding.image.setImageResource(R.drawable.boost_bundle_boost_large);
			binding.title.setText(R.string.boost);
			binding.description.setText(R.string.boost_bundle_marketing_description);
		} else if(valueType == 3) {
			binding.image.setImageResource(R.drawable.boost_bundle_staffer_large);
			binding.title.setText(R.string.boost_bundle_staffer_title);
			// staffId is inserted into the description through String.format.
			binding.description.setText(String.format(getContext().getString(R.string.boost_bundle_staffer_description), staffId));
		} else {
			binding.image.setImageResource(R.drawable.boost_bundle_calendar_large);
			binding.title.setText(R.string.boost_bundle_calendar_title);
			binding.description.setText(R.string.boost_bundle_calendar_description);
		}
	}
}
