/*
 * Fills one item of the list shown after a trial ends. Every constructor inflates a data-bound
 * layout into this view, and assignValue sets the image, title and description according to
 * valueType.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewBoostAfterTrialValueBinding;

/**
 * Pokazuje element listy wartości po zakończeniu okresu próbnego
 */
public class BoostAfterTrialValueView extends LinearLayout {

	/**
	 * Set by init in every constructor, before assignValue can be called.
	 */
	private ViewBoostAfterTrialValueBinding binding;

	public BoostAfterTrialValueView(Context context) {
		super(context);
		init();
	}

	public BoostAfterTrialValueView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BoostAfterTrialValueView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// With attachToRoot true, the inflated layout is added as a child of this LinearLayout.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_boost_after_trial_value, this, true);
	}

	public void assignValue(int valueType) {
		// The values 1, 2 and 3 select fixed content; any other value falls through to the cost
		// branch.
		if(valueType == 1) {
			binding.image.setImageResource(R.drawable.boost_bundle_boost_large);
			binding.title.setText(R.string.boost_promotion_tools);
			binding.description.setText(R.string.boost_after_trial_dialog_dsc1);
		} else if(valueType == 2) {
			binding.image.setImageResource(R.drawable.boost_profile_makeovers);
			binding.title.setText(R.string.boost_profile_enhancements);
			binding.description.setText(R.string.boost_profile_enhancements_dsc);
		} else if(valueType == 3) {
			binding.image.setImageResource(R.drawable.boost_visibility);
			binding.title.setText(R.string.boost_visibility);
			binding.description.setText(R.string.boost_after_trial_dialog_dsc3);
		} else {
			binding.image.setImageResource(R.drawable.boost_bundle_sale_large);
			binding.title.setText(R.string.boost_how_much_does_it_cost);
			// The commission from the marketplace details is formatted into the description. When
			// no details are available, the description keeps its previous text.
			if(QuameraApplication.getMarketplaceDetails() != null) {
				binding.description.setText(String.format(getResources().getString(R.string.boost_how_much_does_it_cost_dsc), QuameraApplication.getMarketplaceDetails().getCommission()));
			}
		}
	}
}
