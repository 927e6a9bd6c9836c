/*
 * Edits one service variant: its price type, price and duration through an embedded
 * ServiceItemView, plus an optional no-show protection option (off, cancellation fee or
 * prepayment) whose cost is typed either as a percentage or as an amount. Construction inflates
 * the layout and decides from the app config and the business details whether the protection
 * controls appear at all. assign() loads a working variant and restores the checked option, and
 * the three option buttons share one listener that records the choice in mState. The last
 * percentage and amount are kept in step so that a value carries over when the option, the price
 * or the selector mode changes. getVariant() writes the edited price and protection back into the
 * working variant, and the host reacts to taps through ServiceVariantListener.
 */
package net.quamera.business.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.constants.UiConstants;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.pos.PosNoShowProtection;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.ViewUtils;

public class ServiceVariantView extends LinearLayout {

	private LinearLayout mRootView;
	private ServiceItemView mServiceItemView;
	private View mNoShowProtectionLabel;
	private CheckableImageButtonView mNoShowProtectionOffView;
	private CheckableImageButtonView mNoShowProtectionCancellationFeeView;
	private NumberChangeWithDescriptionView mNoShowProtectionCancellationFeeCostView;
	private CheckableImageButtonView mNoShowProtectionPrepaymentView;
	private NumberChangeWithDescriptionView mNoShowProtectionPrepaymentCostView;
	/**
	 * One picker entry per VariantType, built once during construction and handed to the host
	 * whenever the price type is tapped.
	 */
	private List<ValuePickerView.ValuePickerData> mPriceTypeChoices;

	/**
	 * Stays null until an option button is checked; getVariant treats null the same as OFF and
	 * clears the protection.
	 */
	private State mState;
	/**
	 * Both flags stay false unless the config exists, pay-by-app is on in it and the business has
	 * POS enabled.
	 */
	private boolean mPayByAppEnabled;
	private boolean mPrepaymentEnabled;
	/**
	 * Fallback for the amount when the variant stores none; it may be null, which then leaves
	 * mLastAmountValue null.
	 */
	private Double mMinimalAmount;
	private boolean mFocusDepositAfterAnimation;
	/**
	 * Percentage used when the variant stores no percentage of its own.
	 */
	private final double DEFAULT_PERCENTAGE_VALUE = 50;
	/**
	 * Once these two are non-null, initNoShowProtectionViews no longer overwrites them, so later
	 * assign calls keep the values the user edited.
	 */
	private Double mLastPercentageValue;
	private Double mLastAmountValue;
	/**
	 * True when the cost fields hold a percentage and false when they hold an amount; it is forced
	 * to false for every price type other than fixed price and starts-at.
	 */
	private boolean mPercentageViews;

	private Variant mVariant;
	private ServiceVariantListener mServiceVariantListener;

	private enum State {
		OFF, CANCELLATION_FEE, PREPAYMENT
	}

	public ServiceVariantView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ServiceVariantView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ServiceVariantView(Context context) {
		super(context);
		init();
	}

	private void init() {
		// The layout must be inflated first because findViews looks up its children, and confViews
		// relies on the views that findViews found.
		LayoutInflater.from(getContext()).inflate(R.layout.view_service_variant, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mRootView = (LinearLayout) findViewById(R.id.root);
		mServiceItemView = (ServiceItemView) findViewById(R.id.serviceVariantItemView);
		mNoShowProtectionLabel = findViewById(R.id.serviceVariantNoShowProtectionLabel);
		mNoShowProtectionOffView = (CheckableImageButtonView) findViewById(R.id.serviceVariantNoShowProtectionOff);
		mNoShowProtectionCancellationFeeView = (CheckableImageButtonView) findViewById(R.id.serviceVariantNoShowProtectionCancellationFee);
		mNoShowProtectionCancellationFeeCostView = (NumberChangeWithDescriptionView) findViewById(R.id.serviceVariantNoShowProtectionCancellationFeeCost);
		mNoShowProtectionPrepaymentView = (CheckableImageButtonView) findViewById(R.id.serviceVariantNoShowProtectionPrepayment);
		mNoShowProtectionPrepaymentCostView = (NumberChangeWithDescriptionView) findViewById(R.id.serviceVariantNoShowProtectionPrepaymentCost);
	}

	private void confViews() {
		mNoShowProtectionOffView.setNotUncheckable(true);
		mNoShowProtectionCancellationFeeView.setNotUncheckable(true);
		mNoShowProtectionPrepaymentView.setNotUncheckable(true);

		// The shared listener unchecks the other two buttons without notifying, so only one option
		// stays checked at a time.
		mNoShowProtectionOffView.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
		mNoShowProtectionCancellationFeeView
				.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
		mNoShowProtectionPrepaymentView.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);

		// The && short-circuits, so businessDetails is read only after a non-null config with
		// pay-by-app turned on.
		final BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContext());

		if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().isPosPayByApp()
				&& businessDetails.isPosEnabled()) {
			mPayByAppEnabled = businessDetails.isPosPayByAppEnabled();
			mPrepaymentEnabled = businessDetails.isPosPrepaymentEnabled();
		}

		// The prepayment button additionally needs the prepayment flag; without pay-by-app, the
		// label and all three buttons are hidden.
		if (mPayByAppEnabled) {
			mNoShowProtectionLabel.setVisibility(View.VISIBLE);
			mNoShowProtectionOffView.setVisibility(View.VISIBLE);
			mNoShowProtectionCancellationFeeView.setVisibility(View.VISIBLE);
			if (mPrepaymentEnabled) {
				mNoShowProtectionPrepaymentView.setVisibility(View.VISIBLE);
			} else {
				mNoShowProtectionPrepaymentView.setVisibility(View.GONE);
			}
		} else {
			mNoShowProtectionLabel.setVisibility(View.GONE);
			mNoShowProtectionOffView.setVisibility(View.GONE);
			mNoShowProtectionCancellationFeeView.setVisibility(View.GONE);
			mNoShowProtectionPrepaymentView.setVisibility(View.GONE);
		}

		prepareSingleVariantPriceTypeChoices();

		mServiceItemView.setOnServiceItemClickListener(mOnServiceItemClickListener);
		mNoShowProtectionLabel.setOnClickListener(mOnClickListener);
	}

	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {

		@Override
		public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean isChecked) {
			// Only the button that becomes checked is handled. updateLastPercentageAndAmount runs
			// while mState still names the previous option, so that option's typed value is saved
			// first. For example, moving from a 20% cancellation fee at price 50 to prepayment
			// stores 20 and 10.0, then confNoShowProtectionViews fills the prepayment field with
			// 20.
			if (isChecked) {
				updateLastPercentageAndAmount();
				if (checkableImageButtonView.getId() == R.id.serviceVariantNoShowProtectionOff) {
					mNoShowProtectionCancellationFeeCostView.setVisibility(View.GONE);
					mNoShowProtectionPrepaymentCostView.setVisibility(View.GONE);
					mNoShowProtectionCancellationFeeView.setCheckedWithoutNotify(false);
					mNoShowProtectionPrepaymentView.setCheckedWithoutNotify(false);
					// The cost inputs are hidden here, so any keyboard opened for them is closed.
					ViewUtils.hideSoftKeyboard(mNoShowProtectionCancellationFeeCostView);
					ViewUtils.hideSoftKeyboard(mNoShowProtectionPrepaymentCostView);
					mState = State.OFF;
				} else if (checkableImageButtonView.getId() == R.id.serviceVariantNoShowProtectionCancellationFee) {
					mNoShowProtectionCancellationFeeCostView.setVisibility(View.VISIBLE);
					mNoShowProtectionPrepaymentCostView.setVisibility(View.GONE);
					mNoShowProtectionOffView.setCheckedWithoutNotify(false);
					mNoShowProtectionPrepaymentView.setCheckedWithoutNotify(false);
					confNoShowProtectionViews();
					mState = State.CANCELLATION_FEE;
				} else {
					mNoShowProtectionCancellationFeeCostView.setVisibility(View.GONE);
					mNoShowProtectionPrepaymentCostView.setVisibility(View.VISIBLE);
					mNoShowProtectionOffView.setCheckedWithoutNotify(false);
					mNoShowProtectionCancellationFeeView.setCheckedWithoutNotify(false);
					confNoShowProtectionViews();
					mState = State.PREPAYMENT;
				}
			}
		}
	};

	private void prepareSingleVariantPriceTypeChoices() {
		// Entries follow VariantType.values() order, and each label is the translated enum name
		// with its first letter capitalised.
		mPriceTypeChoices = new ArrayList<ValuePickerView.ValuePickerData>();
		for (VariantType variantType : VariantType.values()) {
			final String entryName = StringUtils.capitalizeFirstLetter(TextUtils.translateEnum(getContext(), variantType));
			mPriceTypeChoices.add(new ValuePickerView.ValuePickerData(entryName, variantType));
		}
	}

	/**
	 * The view works on the result of variant.clone(). A null variant yields a default one with
	 * price 99 and clones of the default duration and interval.
	 */
	public void assign(Variant variant, boolean withNoShowProtectionViews, Double minimalAmount) {
		mMinimalAmount = minimalAmount;

		if (variant != null) {
			mVariant = variant.clone();
		} else {
			final Variant.Builder builder = new Variant.Builder((Hour) UiConstants.NEW_SERVICE_DEFAULT_DURATION.clone(), UiConstants.NEW_SERVICE_DEFAULT_VARIANT_TYLE);
			builder.price(99d);
			builder.intervalSlot((Hour) UiConstants.NEW_SERVICE_DEFAULT_INTERVAL.clone());
			mVariant = builder.build();
		}

		mServiceItemView.assign(mVariant, -1, true, true, false);

		if (mPayByAppEnabled) {
			mNoShowProtectionPrepaymentView.setVisibility(mPrepaymentEnabled ? View.VISIBLE : View.GONE);

			// Init must run before conf, because confNoShowProtectionViews reads mPercentageViews
			// and the last values that init sets.
			initNoShowProtectionViews(withNoShowProtectionViews);
			confNoShowProtectionViews();

			// When the flag is false, as it is from setPriceType, no button is re-checked and the
			// current option stays. A stored prepayment while prepayment is disabled leaves no
			// button checked.
			if (withNoShowProtectionViews) {
				if (mVariant != null && mVariant.getNoShowProtection() != null) {
					if (PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mVariant.getNoShowProtection().getType())) {
						mNoShowProtectionCancellationFeeView.setChecked(true);
					} else {
						if (mPrepaymentEnabled) {
							mNoShowProtectionPrepaymentView.setChecked(true);
						}
					}
				} else {
					mNoShowProtectionOffView.setChecked(true);
				}
			}
		}

		// Each call adds a listener, and it only clears mFocusDepositAfterAnimation once an
		// APPEARING transition ends.
		mRootView.getLayoutTransition().addTransitionListener(new LayoutTransition.TransitionListener() {

			@Override
			public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
			}

			@Override
			public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
				if (mFocusDepositAfterAnimation) {
					if (transitionType == LayoutTransition.APPEARING) {
						mFocusDepositAfterAnimation = false;
					}
				}
			}
		});
	}

	private void initNoShowProtectionViews(boolean withNoShowProtectionViews) {
		// Only fixed price and starts-at offer the percentage/amount selector. The mode follows
		// the stored protection: percentage if it has a percentage, amount if it has only an
		// amount, and percentage otherwise. When the flag is false, the previous mode is kept.
		if (VariantType.FIXED_PRICE.equals(mVariant.getType()) || VariantType.STARTS_AT.equals(mVariant.getType())) {
			mNoShowProtectionCancellationFeeCostView.setIsSelectorVisible(true);
			mNoShowProtectionPrepaymentCostView.setIsSelectorVisible(true);

			if (withNoShowProtectionViews) {
				if (mVariant.getNoShowProtection() != null) {
					if (mVariant.getNoShowProtection().getPercentage() != null) {
						mPercentageViews = true;
					} else if (mVariant.getNoShowProtection().getAmount() != null) {
						mPercentageViews = false;
					} else {
						mPercentageViews = true;
					}
				} else {
					mPercentageViews = true;
				}
			}
		} else {
			mPercentageViews = false;
			mNoShowProtectionCancellationFeeCostView.setIsSelectorVisible(false);
			mNoShowProtectionPrepaymentCostView.setIsSelectorVisible(false);
		}

		if (mLastPercentageValue == null) {
			if (mVariant.getNoShowProtection() != null && mVariant.getNoShowProtection().getPercentage() != null) {
				mLastPercentageValue = mVariant.getNoShowProtection().getPercentage();
			} else {
				mLastPercentageValue = DEFAULT_PERCENTAGE_VALUE;
			}
		}

		if (mLastAmountValue == null) {
			if (mVariant.getNoShowProtection() != null && mVariant.getNoShowProtection().getAmount() != null) {
				mLastAmountValue = mVariant.getNoShowProtection().getAmount();
			} else {
				mLastAmountValue = mMinimalAmount;
			}
		}
	}

	private void confNoShowProtectionViews() {
		Log.d("Debug", "confNoShowProtectionViews: price " + mServiceItemView.getPrice() + " last amount " + mLastAmountValue + " last prcntg" + mLastPercentageValue + "%");
		// Both cost views get the current price and the last value that matches the mode, so the
		// hidden one is already filled when its option is chosen.
		mNoShowProtectionCancellationFeeCostView.assign(mServiceItemView.getPrice(), mPercentageViews ? mLastPercentageValue : mLastAmountValue, mPercentageViews, true);
		mNoShowProtectionPrepaymentCostView.assign(mServiceItemView.getPrice(), mPercentageViews ? mLastPercentageValue : mLastAmountValue, mPercentageViews, true);

		mNoShowProtectionCancellationFeeCostView.setSelectorStateListener(mSelectorStateListener);
		mNoShowProtectionPrepaymentCostView.setSelectorStateListener(mSelectorStateListener);
	}

	public void setPriceType(VariantType priceType) {
		mVariant.setType(priceType);
		// The type is changed on the working variant and assign is re-run with false, so the
		// selected option and the last values survive. assign clones mVariant again.
		assign(mVariant, false, mMinimalAmount);
	}

	public void setDuration(Hour duration) {
		// Only the duration in minutes is stored; the item view is then redrawn from the variant.
		mVariant.setDuration(duration.getDurationInMinutes());
		updateViewState();
	}

	public Variant getVariant() {
		// A price is kept only for fixed price and starts-at; every other type saves a null price.
		if (VariantType.FIXED_PRICE.equals(mVariant.getType()) || VariantType.STARTS_AT.equals(mVariant.getType())) {
			mVariant.setPrice(mServiceItemView.getPrice());
		} else {
			mVariant.setPrice(null);
		}

		if (mState == State.CANCELLATION_FEE) {
			// The same field is read into both locals and the one that does not match the mode is
			// nulled. For example, 30 in percentage mode gives PosNoShowProtection(30, null,
			// CANCELLATION_FEE).
			Double percentage = mNoShowProtectionCancellationFeeCostView.getNumber();
			Double amount = mNoShowProtectionCancellationFeeCostView.getNumber();
			if (mPercentageViews) {
				amount = null;
			} else {
				percentage = null;
			}

			mVariant.setNoShowProtection(new PosNoShowProtection(percentage, amount, PosNoShowProtectionFeeType.CANCELLATION_FEE));
		} else if (mState == State.PREPAYMENT) {
			Double percentage = mNoShowProtectionPrepaymentCostView.getNumber();
			Double amount = mNoShowProtectionPrepaymentCostView.getNumber();
			if (mPercentageViews) {
				amount = null;
			} else {
				percentage = null;
			}

			mVariant.setNoShowProtection(new PosNoShowProtection(percentage, amount, PosNoShowProtectionFeeType.PREPAYMENT));
		} else {
			mVariant.setNoShowProtection(null);
		}

		// The held instance itself is returned, not a copy, so later edits in this view also
		// change it.
		return mVariant;
	}

	public void setServiceVariantListener(ServiceVariantListener listener) {
		mServiceVariantListener = listener;
	}

	public void updateViewState() {
		mServiceItemView.assign(mVariant, -1, true, true, false);
	}

	private ServiceItemView.OnServiceItemClickListener mOnServiceItemClickListener = new ServiceItemView.OnServiceItemClickListener() {

		@Override
		public void onServiceVariantClicked(Variant variant, int position) {
		}

		@Override
		public void onPriceTypeClicked(Variant variant, int position) {
			if (mServiceVariantListener != null) {
				// The last values are saved before the host opens the picker, because its answer
				// comes back through setPriceType and assign, which refill the cost views from
				// those values.
				updateLastPercentageAndAmount();
				mServiceVariantListener.onPriceTypeSelectionClicked(mPriceTypeChoices, mVariant.getType());
			}
		}

		@Override
		public void onPriceChanged(Double price) {
			// The old value is captured first, and then the cost views are reconfigured with the
			// new price.
			updateLastPercentageAndAmount();

			confNoShowProtectionViews();
		}

		@Override
		public void onPriceDoneClicked() {
			if (mServiceVariantListener != null) {
				mServiceVariantListener.onActionDoneClicked();
			}
		}

		@Override
		public void onPriceNextClicked() {
			// Clearing focus here moves the input focus out of the item view's fields.
			mServiceItemView.clearFocus();
		}

		@Override
		public void onInputsFocusGained() {
		};

		@Override
		public void onDurationClicked(Variant variant, int position) {
			if (mServiceVariantListener != null) {
				mServiceVariantListener.onDurationSelectionClicked(mVariant.getDurationAsHour());
			}
		}
	};

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mServiceVariantListener != null) {
				// The host receives the prepayment flag so its hint can match the options offered.
				mServiceVariantListener.onHintClicked(mPrepaymentEnabled);
			}
		}
	};

	private NumberChangeWithDescriptionView.SelectorStateListener mSelectorStateListener = new NumberChangeWithDescriptionView.SelectorStateListener() {

		@Override
		public void onStateChanged(boolean isPercentage) {
			// The value is saved while mPercentageViews still holds the old mode, because
			// updateLastPercentageAndAmount branches on it; the flag is flipped only afterwards.
			updateLastPercentageAndAmount();
			mPercentageViews = isPercentage;
		}
	};

	/**
	 * Converts the visible field's value into the other unit. In percentage mode the amount is
	 * percent × price / 100 rounded to 2 decimals, so 25% of 80 gives 20.0. In amount mode the
	 * percentage is amount / price × 100 rounded to a whole number, so 15 of 60 gives 25. In OFF
	 * or null state nothing changes.
	 */
	private void updateLastPercentageAndAmount() {
		if (mPercentageViews) {
			if (State.CANCELLATION_FEE.equals(mState)) {
				mLastPercentageValue = mNoShowProtectionCancellationFeeCostView.getNumber();
				if (mServiceItemView.getPriceCurrent() != null) {
					mLastAmountValue = DoubleUtils.roundTo2Decimals(mLastPercentageValue * mServiceItemView.getPriceCurrent() / 100);
				}
			} else if (State.PREPAYMENT.equals(mState)) {
				mLastPercentageValue = mNoShowProtectionPrepaymentCostView.getNumber();
				if (mServiceItemView.getPriceCurrent() != null) {
					mLastAmountValue = DoubleUtils.roundTo2Decimals(mLastPercentageValue * mServiceItemView.getPriceCurrent() / 100);
				}
			}
		} else {
			if (State.CANCELLATION_FEE.equals(mState)) {
				mLastAmountValue = mNoShowProtectionCancellationFeeCostView.getNumber();
				// The price > 0 check avoids dividing by zero; with no usable price, only the
				// amount is updated.
				if (mServiceItemView.getPriceCurrent() != null && mServiceItemView.getPriceCurrent() > 0) {
					mLastPercentageValue = (double) Math.round((mLastAmountValue / mServiceItemView.getPriceCurrent()) * 100);
				}
			} else if (State.PREPAYMENT.equals(mState)) {
				mLastAmountValue = mNoShowProtectionPrepaymentCostView.getNumber();
				if (mServiceItemView.getPriceCurrent() != null && mServiceItemView.getPriceCurrent() > 0) {
					mLastPercentageValue = (double) Math.round((mLastAmountValue / mServiceItemView.getPriceCurrent()) * 100);
				}
			}
		}
	}

	/**
	 * Host callbacks: the duration and price-type taps ask the host to show a picker, the hint tap
	 * is for the label, and done is for finishing price entry.
	 */
	public interface ServiceVariantListener {

		public void onDurationSelectionClicked(Hour duration);

		public void onPriceTypeSelectionClicked(List<ValuePickerView.ValuePickerData> choices, VariantType titledItem);

		public void onHintClicked(boolean isPrepaymentEnabled);

		public void onActionDoneClicked();
	}
}
