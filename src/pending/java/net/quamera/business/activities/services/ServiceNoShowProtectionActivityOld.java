/*
 * Editor for a service's no-show protection: a fee type plus either a percentage or a fixed
 * amount, received and returned under the "no_show_protection" intent extra. The working state is
 * three fields (fee type, value and percentage mode), and a null fee type means protection is off.
 * initData seeds them from the incoming object, updateNoShowProtection redraws the whole screen
 * from them, and the header switch, the enable button and the two type-select views change them.
 * finishWithResult packs them into a new PosNoShowProtection, or null, and finishes with
 * RESULT_OK.
 */
package net.quamera.business.activities.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.io.Serializable;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityServiceNoShowProtectionBinding;
import net.quamera.business.lib.data.business.pos.PosNoShowProtection;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.views.FeatureEnableRecyclerView;
import net.quamera.business.views.header.HeaderWithSwitchView;
import net.quamera.business.views.pos.PosNoShowProtectionTypeSelectView;

public class ServiceNoShowProtectionActivityOld extends BaseActivity {

	private ActivityServiceNoShowProtectionBinding binding;
	/**
	 * Kept so that turning protection back on restores the incoming settings instead of the
	 * defaults.
	 */
	private PosNoShowProtection originalServiceNoShowProtection;
	private PosNoShowProtectionFeeType noShowProtectionFeeType;
	/**
	 * Boxed so it can be null while protection is off.
	 */
	private Double noShowProtectionValue;
	private boolean isPercentageSelected = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_service_no_show_protection, null, false);
		this.setContentView(binding.getRoot());

		initData();
		confViews();
	}

	private void initData() {
		PosNoShowProtection serviceNoShowProtection = (PosNoShowProtection) getIntent().getSerializableExtra("no_show_protection");
		this.originalServiceNoShowProtection = serviceNoShowProtection;
		if (serviceNoShowProtection != null) {
			noShowProtectionFeeType = serviceNoShowProtection.getType();
			// A non-null percentage selects percentage mode; the amount is read only when the
			// percentage is null. For example, percentage null and amount 20 gives amount mode
			// with value 20.
			if (originalServiceNoShowProtection.getPercentage() != null) {
				isPercentageSelected = true;
				noShowProtectionValue = originalServiceNoShowProtection.getPercentage();
			} else {
				isPercentageSelected = false;
				noShowProtectionValue = originalServiceNoShowProtection.getAmount();
			}
		}
	}

	private void confViews() {
		binding.header.setListener(new HeaderWithSwitchView.Listener() {
			@Override
			public void onBackClicked() {
				onBackPressedAction();
			}

			@Override
			public void onRightSwitchCheckChanged(boolean isChecked) {
				// Turning the switch off clears the state and finishes right away, so the caller
				// receives a null extra.
				if (isChecked)
					assignDefaultNoShowProtection();
				else {
					noShowProtectionFeeType = null;
					noShowProtectionValue = null;
					finishWithResult();
				}
			}
		});

		binding.enableRecyclerView.assign(FeatureEnableRecyclerView.Type.NO_SHOW_PROTECTION, false);

		binding.save.setOnClickListener(v -> finishWithResult());
		binding.enable.setOnClickListener(v -> assignDefaultNoShowProtection());

		updateNoShowProtection();

		binding.prepayment.setListener(listener);
		binding.cancellationFee.setListener(listener);

		// Posted so it runs after layout, when the header's line count is known; a wrapped header
		// gets extra top padding on the description.
		binding.description.post(() -> {
			if (binding.header.getHeaderLineCount() > 1)
				binding.description.setPadding(binding.description.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.offset_12dp), binding.description.getPaddingRight(), binding.description.getPaddingBottom());
		});
	}

	private void assignDefaultNoShowProtection() {
		if (originalServiceNoShowProtection != null) {
			noShowProtectionFeeType = originalServiceNoShowProtection.getType();
			if (originalServiceNoShowProtection.getPercentage() != null) {
				isPercentageSelected = true;
				noShowProtectionValue = originalServiceNoShowProtection.getPercentage();
			} else {
				isPercentageSelected = false;
				noShowProtectionValue = originalServiceNoShowProtection.getAmount();
			}
		} else {
			// With no incoming object, the default is a prepayment of 50 in percentage mode.
			isPercentageSelected = true;
			noShowProtectionFeeType = PosNoShowProtectionFeeType.PREPAYMENT;
			noShowProtectionValue = 50d;
		}
		updateNoShowProtection();
	}

	private void updateNoShowProtection() {
		// A null fee type shows the enable prompt and hides the editors and save; a non-null type
		// does the reverse.
		VisibilityUtils.setVisibility(binding.description, noShowProtectionFeeType == null);
		VisibilityUtils.setVisibility(binding.enableRecyclerView, noShowProtectionFeeType == null);
		VisibilityUtils.setVisibility(binding.enableDescription, noShowProtectionFeeType == null);
		VisibilityUtils.setVisibility(binding.prepayment, noShowProtectionFeeType != null);
		VisibilityUtils.setVisibility(binding.cancellationFee, noShowProtectionFeeType != null);
		VisibilityUtils.setVisibility(binding.save, noShowProtectionFeeType != null);
		VisibilityUtils.setVisibility(binding.enable, noShowProtectionFeeType == null);

		binding.header.setSwitchVisibility(noShowProtectionFeeType != null);
		binding.header.setSwitchChecked(noShowProtectionFeeType != null);

		if (noShowProtectionFeeType == null)
			ContextUtils.setBackgroundResource(binding.root, R.color.white_dark);
		else {
			ContextUtils.setBackgroundResource(binding.root, R.color.white);
			binding.prepayment.setSelectedType(noShowProtectionFeeType);
			binding.cancellationFee.setSelectedType(noShowProtectionFeeType);
			// Both select views get the same value, so switching type keeps the number already
			// entered.
			binding.prepayment.assignPercentageOnlyNumber(noShowProtectionValue);
			binding.cancellationFee.assignPercentageOnlyNumber(noShowProtectionValue);
		}
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		Serializable singleServiceNoShowProtection = null;
		// A result object is built only when both type and value are set. For example, amount mode
		// with value 20 becomes (null, 20, type); otherwise the extra is null.
		if (noShowProtectionFeeType != null && noShowProtectionValue != null) {
			Double percentageNoShowProtection = isPercentageSelected ? noShowProtectionValue : null;
			Double amountNoShowProtection = isPercentageSelected ? null : noShowProtectionValue;
			singleServiceNoShowProtection = new PosNoShowProtection(percentageNoShowProtection, amountNoShowProtection, noShowProtectionFeeType);
		}
		intent.putExtra("no_show_protection", singleServiceNoShowProtection);

		NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
	}

	private PosNoShowProtectionTypeSelectView.Listener listener = new PosNoShowProtectionTypeSelectView.Listener() {

		@Override
		public void onTypeSelected(PosNoShowProtectionFeeType type) {
			// Reselecting the current type does nothing; a real change hides the keyboard and
			// redraws both views with the new type.
			if (type != noShowProtectionFeeType) {
				ViewUtils.hideSoftKeyboard(ServiceNoShowProtectionActivityOld.this);
				noShowProtectionFeeType = type;
				updateNoShowProtection();
			}
		}

		@Override
		public void onNumberChanged(double number) {
			// Only stored here; the screen is not redrawn, and the value is used when the result
			// is built.
			noShowProtectionValue = number;
		}

		@Override
		public void onModeChanged(boolean isPercentage) {
			isPercentageSelected = isPercentage;
		}
	};
}
