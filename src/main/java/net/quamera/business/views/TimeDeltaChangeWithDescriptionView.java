/*
 * Wraps a time-delta editor with a title and a description, and passes most calls straight to the
 * inner editor. Text can come from XML attributes at inflation, from the string setters, or all at
 * once from a params object through assign. Two callback paths exist side by side. Listener
 * receives the edited value whenever the inner editor reports a change. NewListener receives
 * increase and decrease events, which are only wired once assign has run.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewTimeDeltaChangeWithDescriptionBinding;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.mvvm.base.data.viewparams.TimeDeltaChangeWithDescriptionViewParams;

public class TimeDeltaChangeWithDescriptionView extends LinearLayout {
	
	private ViewTimeDeltaChangeWithDescriptionBinding binding;
	
	private Listener listener;
	private NewListener newListener;
	
	
	public TimeDeltaChangeWithDescriptionView(Context context) {
		super(context);
		init(null);
	}

	public TimeDeltaChangeWithDescriptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	public TimeDeltaChangeWithDescriptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
	private void init(AttributeSet attrs) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_time_delta_change_with_description, this, true);
		
		// Only the constructors given attributes read styled values; the single-argument
		// constructor passes null and leaves the title and description as inflated.
		if (attrs != null) {
			TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.TimeDeltaChangeWithDescriptionView, 0, 0);

			// index 0: title text, index 1: description text
			if (arr.hasValue(0)) {
				binding.title.setText(arr.getText(0));
			}
			if (arr.hasValue(1)) {
				binding.description.setText(arr.getText(1));
			}
			// The TypedArray must be recycled once read so the shared array can be reused.
			arr.recycle();
		}

		// Registered once here; because the listener field is read on each event, a Listener set
		// later still gets every change, and with none set changes are dropped.
		binding.timeDelta.setListener(timeDelta -> {
			if (listener != null) {
				listener.onTimeDeltaChanged(timeDelta);
			}
		});
	}

	public void setTitle(String title) {
		binding.title.setText(title);
	}

	/**
	 * The int overloads take a string resource ID, which setText resolves to its text rather than
	 * showing the number.
	 */
	public void setTitle(@StringRes int title) {
		binding.title.setText(title);
	}

	public void setDescription(String description) {
		binding.description.setText(description);
	}

	public void setDescription(@StringRes int description) {
		binding.description.setText(description);
	}

	public void setTimeDelta(TimeDelta timeDelta) {
		binding.timeDelta.setTimeDelta(timeDelta);
	}
	
	public void setTimeDeltas(List<TimeDelta> timeDeltas) {
		binding.timeDelta.setTimeDeltas(timeDeltas);
	}
	
	public TimeDelta getTimeDelta() {
		return binding.timeDelta.getTimeDelta();
	}
	
	public void setReadOnly() {
		binding.timeDelta.setReadOnly();
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setNewListener(NewListener newListener) {
		this.newListener = newListener;
	}

	public void assign(TimeDeltaChangeWithDescriptionViewParams params) {
		binding.title.setText(params.getTitle());
		binding.description.setText(params.getDescription());

		binding.timeDelta.assign(params.getTimeDeltaChangeViewParams());
		// Each assign call installs a new adapter, replacing any earlier one on the inner editor;
		// it forwards to the current newListener field, so setNewListener may be called before or
		// after assign.
		binding.timeDelta.setNewListener(new TimeDeltaChangeView.NewListener() {
			@Override
			public void onTimeDeltaDecrease() {
				if (newListener != null) {
					newListener.onTimeDeltaDecrease();
				}
			}

			@Override
			public void onTimeDeltaIncrease() {
				if (newListener != null) {
					newListener.onTimeDeltaIncrease();
				}
			}
		});
	}

	public interface Listener {
		void onTimeDeltaChanged(TimeDelta timeDelta);
	}

	public interface NewListener {
		void onTimeDeltaIncrease();
		void onTimeDeltaDecrease();
	}
}
