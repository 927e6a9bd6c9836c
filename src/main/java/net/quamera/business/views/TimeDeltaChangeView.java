/*
 * A stepper control that shows one TimeDelta as a number plus a unit word and lets the user move
 * through an ordered list of allowed deltas with decrease and increase buttons. setTimeDeltas
 * supplies the list, and setTimeDelta shows a value and enables or dims each button by where that
 * value sits in the list, found by an equality search in getTimeDeltaIndex. Both buttons share one
 * click listener that steps one position, shows the new value through setTimeDelta and reports it.
 * assign instead paints precomputed display values straight onto the views, leaving the stored
 * delta and list untouched.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewNumberChangeBinding;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.mvvm.base.data.viewparams.TimeDeltaChangeViewParams;

public class TimeDeltaChangeView extends LinearLayout {

	/**
	 * Told of the new value only when a click actually moved to another list entry.
	 */
	public interface Listener {

		void onTimeDeltaChanged(TimeDelta timeDelta);
	}

	/**
	 * Told of every decrease or increase click, even when the value is already at an end of the
	 * list and does not change.
	 */
	public interface NewListener {

		void onTimeDeltaIncrease();
		void onTimeDeltaDecrease();
	}

	private ViewNumberChangeBinding binding;
	private TimeDelta mTimeDelta;
	private List<TimeDelta> mTimeDeltas;
	private Listener listener;
	private NewListener newListener;


	protected OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A current value missing from the list yields index 0, so decrease leaves it
			// unchanged and increase moves to the second entry.
			int index = getTimeDeltaIndex();
			if (NumberChangeView.ChangeNumberType.DECREASE.equals(v.getTag())) {
				// A null list also gives index 0, so this check keeps the get from running without
				// the list being null-checked.
				if (index > 0) {
					TimeDelta delta = mTimeDeltas.get(index - 1);
					setTimeDelta(delta);
					if (listener != null) {
						listener.onTimeDeltaChanged(delta);
					}
				}
				if (newListener != null) {
					newListener.onTimeDeltaDecrease();
				}
			}
			else if (NumberChangeView.ChangeNumberType.INCREASE.equals(v.getTag())) {
				if (mTimeDeltas != null && index < (mTimeDeltas.size() - 1)) {
					TimeDelta delta = mTimeDeltas.get(index + 1);
					setTimeDelta(delta);
					if (listener != null) {
						listener.onTimeDeltaChanged(delta);
					}
				}
				if (newListener != null) {
					newListener.onTimeDeltaIncrease();
				}
			}
		}
	};

	public TimeDeltaChangeView(Context context) {
		super(context);
		init();
	}

	public TimeDeltaChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimeDeltaChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Inflated with attachToRoot true, so the layout's views become children of this
		// LinearLayout.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_number_change, this, true);
		binding.numberChangeText.setFocusable(false);
		// The unit label starts empty but visible, ready for setTimeDelta to fill.
		binding.numberChangeExtraRight.setText("");
		binding.numberChangeExtraRight.setVisibility(VISIBLE);

		// The tags let the single shared click listener tell which button was pressed.
		binding.numberChangeDecrease.setTag(NumberChangeView.ChangeNumberType.DECREASE);
		binding.numberChangeIncrease.setTag(NumberChangeView.ChangeNumberType.INCREASE);
		binding.numberChangeDecrease.setOnClickListener(mOnClickListener);
		binding.numberChangeIncrease.setOnClickListener(mOnClickListener);
	}

	public void setTimeDelta(TimeDelta timeDelta) {
		mTimeDelta = timeDelta;
		// The unit checks run from largest to smallest and each overwrites the last, so the
		// smallest positive unit is shown: 1 month and 2 days shows 2 with the day plural. If no
		// unit is positive, the text and label keep their previous content.
		if (timeDelta.getMonths() > 0) {
			binding.numberChangeText.setText(String.valueOf(timeDelta.getMonths()));
			binding.numberChangeExtraRight.setText(" " + getResources().getQuantityText(R.plurals.plural_month2, timeDelta.getMonths()));
		}
		if (timeDelta.getDays() > 0) {
			binding.numberChangeText.setText(String.valueOf(timeDelta.getDays()));
			binding.numberChangeExtraRight.setText(" " + getResources().getQuantityText(R.plurals.plural_day2, timeDelta.getDays()));
		}
		if (timeDelta.getHours() > 0) {
			binding.numberChangeText.setText(String.valueOf(timeDelta.getHours()));
			binding.numberChangeExtraRight.setText(" " + getResources().getQuantityText(R.plurals.plural_hour2, timeDelta.getHours()));
		}
		if (timeDelta.getMinutes() > 0) {
			binding.numberChangeText.setText(String.valueOf(timeDelta.getMinutes()));
			binding.numberChangeExtraRight.setText(" " + getResources().getQuantityText(R.plurals.plural_minute2, timeDelta.getMinutes()));
		}

		// Button state is computed from the list as it is now; setTimeDeltas does not refresh the
		// buttons, so it should come before setTimeDelta.
		if (mTimeDeltas == null) {
			binding.numberChangeDecrease.setAlpha(0.3f);
			binding.numberChangeDecrease.setEnabled(false);

			binding.numberChangeIncrease.setAlpha(0.3f);
			binding.numberChangeIncrease.setEnabled(false);
		}
		else {
			// An alpha of 0.3 marks the disabled end: index 0 disables decrease, the last index
			// disables increase, and anything between enables both.
			if (getTimeDeltaIndex() == 0) {
				binding.numberChangeDecrease.setAlpha(0.3f);
				binding.numberChangeDecrease.setEnabled(false);

				binding.numberChangeIncrease.setAlpha(1f);
				binding.numberChangeIncrease.setEnabled(true);
			}
			else if (getTimeDeltaIndex() == mTimeDeltas.size() - 1) {
				binding.numberChangeDecrease.setAlpha(1f);
				binding.numberChangeDecrease.setEnabled(true);

				binding.numberChangeIncrease.setAlpha(0.3f);
				binding.numberChangeIncrease.setEnabled(false);
			}
			else {
				binding.numberChangeDecrease.setAlpha(1f);
				binding.numberChangeDecrease.setEnabled(true);

				binding.numberChangeIncrease.setAlpha(1f);
				binding.numberChangeIncrease.setEnabled(true);
			}
		}
	}

	public void setTimeDeltas(List<TimeDelta> timeDeltas) {
		mTimeDeltas = timeDeltas;
	}

	public TimeDelta getTimeDelta() {
		return mTimeDelta;
	}

	/**
	 * Hides both buttons so the value can only be shown; the stored delta and list are left alone.
	 */
	public void setReadOnly() {
		binding.numberChangeDecrease.setVisibility(View.GONE);
		binding.numberChangeIncrease.setVisibility(View.GONE);
		binding.numberChangeText.setEnabled(false);
		binding.numberChangeText.setFocusable(false);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setNewListener(NewListener newListener) {
		this.newListener = newListener;
	}

	/**
	 * Linear search using TimeDelta.equals that returns the first match, and 0 when the list or
	 * current value is null or no entry matches.
	 */
	private int getTimeDeltaIndex() {
		if (mTimeDeltas != null && mTimeDelta != null) {
			for (int i = 0; i < mTimeDeltas.size(); i++) {
				if (mTimeDeltas.get(i).equals(mTimeDelta)) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Copies text, alpha and enabled state from the params as given; mTimeDelta is not updated, so
	 * getTimeDelta and button clicks still work from the last value passed to setTimeDelta.
	 */
	public void assign(TimeDeltaChangeViewParams data) {
		binding.numberChangeText.setText(data.getNumberChangeText());
		binding.numberChangeExtraRight.setText(data.getNumberChangeExtraRightText());

		binding.numberChangeDecrease.setAlpha(data.getNumberChangeDecreaseAlpha());
		binding.numberChangeDecrease.setEnabled(data.getNumberChangeDecreaseEnabled());

		binding.numberChangeIncrease.setAlpha(data.getNumberChangeIncreaseAlpha());
		binding.numberChangeIncrease.setEnabled(data.getNumberChangeIncreaseEnabled());
	}
}
