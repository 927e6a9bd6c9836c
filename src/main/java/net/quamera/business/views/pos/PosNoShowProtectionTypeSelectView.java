/*
 * Renders one selectable option card for a no-show protection fee type, either prepayment or
 * cancellation fee, with a radio button, a description and a number editor. The card's own type is
 * fixed at construction from an XML attribute and defaults to prepayment; confType then picks the
 * card's texts from it. The radio, a click anywhere on the card, and the editor's number and mode
 * changes are all forwarded to one optional Listener. Selection state is pushed in from outside,
 * either by setSelectedType, which compares the given type with the card's own, or by assign with
 * prepared params.
 */
package net.quamera.business.views.pos;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewPosNoShowProtectionSelectBinding;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.mvvm.base.data.viewparams.PosNoShowProtectionTypeSelectViewParams;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.VisibilityUtils;

public class PosNoShowProtectionTypeSelectView extends LinearLayout {

	private PosNoShowProtectionFeeType posNoShowProtectionFeeType;
	private Listener listener;
	private ViewPosNoShowProtectionSelectBinding binding;
	
	
	public PosNoShowProtectionTypeSelectView(Context context) {
		super(context);
		init(null);
	}

	public PosNoShowProtectionTypeSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	public PosNoShowProtectionTypeSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
	private void init(AttributeSet attrs) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_pos_no_show_protection_select, this, true);
		
		// Default used when no attributes are given or the type attribute is missing.
		posNoShowProtectionFeeType = PosNoShowProtectionFeeType.PREPAYMENT;
		
		if (attrs != null) {
			TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PosNoShowProtectionTypeSelectView);

			// index 0: view type (0 = prepayment, otherwise cancellation fee)
			if (arr.hasValue(0)) {
				// Example: an attribute value of 0 gives PREPAYMENT; 1, or any other value, gives
				// CANCELLATION_FEE.
				int id = arr.getInt(0, 0); 
				if (id == 0) {
					posNoShowProtectionFeeType = PosNoShowProtectionFeeType.PREPAYMENT;
				} else {
					posNoShowProtectionFeeType = PosNoShowProtectionFeeType.CANCELLATION_FEE;
				}
			}
			
			arr.recycle();
		}
		
		// Only a change to checked notifies, and it reports this card's own type; unchecking sends
		// nothing.
		binding.radio.setOnCheckedChangeListener((view, checked) -> {
			if (checked) {
				if (listener != null) {
					listener.onTypeSelected(posNoShowProtectionFeeType);
				}
			}
		});
		
		// Tapping the card itself reports the same type as checking its radio, so the whole card
		// acts as the selection target.
		setOnClickListener(v -> {
			if (listener != null) {
				listener.onTypeSelected(posNoShowProtectionFeeType);
			}
		});
		
		binding.numberChange.setNumberChangeListener(number -> {
			if (listener != null) {
				listener.onNumberChanged(number);
			}
		});
		
		binding.numberChange.setSelectorStateListener(isAmountSelected -> {
			if (listener != null) {
				listener.onModeChanged(isAmountSelected);
			}
		});
		
		// Runs after the type is resolved from attributes, so the texts match the final type; a
		// later assign call may overwrite them.
		confType();
	}
	
	private void confType() {
		if (PosNoShowProtectionFeeType.PREPAYMENT.equals(posNoShowProtectionFeeType)) {
			binding.radio.setText(R.string.prepayments);
			binding.description.setText(R.string.pos_no_show_protection_prepayments_description);
			
			binding.numberChange.setTitle(R.string.pos_no_show_protection_prepayment_cost_title);
			binding.numberChange.setDescription(R.string.pos_no_show_protection_prepayment_cost_description);
		} else {
			binding.radio.setText(R.string.cancellation_fee);
			binding.description.setText(R.string.pos_no_show_protection_cancellation_fee_change_description);
			
			binding.numberChange.setTitle(R.string.pos_no_show_protection_cancellation_fee_cost_title);
			binding.numberChange.setDescription(R.string.pos_no_show_protection_cancellation_fee_cost_description);
		}
	}
	
	public void setSelectedType(PosNoShowProtectionFeeType posNoShowProtectionFeeType) {
		// Both radio calls use the same match test: a card whose type equals the given one is
		// checked and marked not uncheckable, and any other card is unchecked.
		binding.radio.setNotUncheckable(this.posNoShowProtectionFeeType.equals(posNoShowProtectionFeeType));
		binding.radio.setCheckedWithoutNotify(this.posNoShowProtectionFeeType.equals(posNoShowProtectionFeeType));
		
		// The selected card gets the very dark gray border, elevation and a visible number editor;
		// any other card gets the plain gray border, no elevation, and an editor set to GONE so it
		// takes no space.
		if (this.posNoShowProtectionFeeType.equals(posNoShowProtectionFeeType)) {
			
			ContextUtils.setBackgroundResource(binding.root, R.drawable.border_rounded_8dp_gray_very_dark);
			ViewCompat.setElevation(binding.root, getResources().getDimensionPixelSize(R.dimen.elevation));
			
			binding.numberChange.setVisibility(View.VISIBLE);
			
		} else {
			
			ContextUtils.setBackgroundResource(binding.root, R.drawable.border_rounded_8dp_gray);
			ViewCompat.setElevation(binding.root, 0f);
			
			binding.numberChange.setVisibility(View.GONE);
		}
	}
	
	public void assignPercentageOnlyNumber(Double value) {
		// Puts the editor into percentage-only entry, passing 0 as the second value.
		binding.numberChange.assignPercentageOnly(value, 0d);
	}
	
	public void assignNumberOrPercentage(Double value, boolean isPercentage) {
		binding.numberChange.assign(value, isPercentage);
	}

	/**
	 * Params-driven alternative to setSelectedType and confType: every text, the check state,
	 * background, elevation and editor visibility come from viewParams, and the card's own type is
	 * not consulted.
	 */
	public void assign(PosNoShowProtectionTypeSelectViewParams viewParams) {
		binding.radio.setText(viewParams.getRadioButtonText());
		binding.description.setText(viewParams.getDescription());

		binding.numberChange.assign(viewParams.getNumberChangeParams());

		binding.radio.setNotUncheckable(viewParams.getRadioNotUncheckable());
		binding.radio.setCheckedWithoutNotify(viewParams.getRadioChecked());

		ContextUtils.setBackgroundResource(binding.root, viewParams.getBackground());
		ViewCompat.setElevation(binding.root, viewParams.getElevation());

		VisibilityUtils.setVisibility(binding.numberChange, viewParams.getNumberChangeVisibility());
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	/**
	 * Reads the editor's current value directly, without relying on any listener callback.
	 */
	public double getNumber() {
		return binding.numberChange.getNumber();
	}
	
	/**
	 * onTypeSelected can come from either the radio or a card click; onNumberChanged and
	 * onModeChanged relay the editor's own events.
	 */
	public interface Listener {
		void onTypeSelected(PosNoShowProtectionFeeType type);
		void onNumberChanged(double value);
		void onModeChanged(boolean isAmountSelected);
	}
}
