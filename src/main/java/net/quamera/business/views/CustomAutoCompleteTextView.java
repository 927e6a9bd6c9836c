/*
 * Auto-complete text field that records every text watcher added through it, so
 * removeAllTextWatchers can detach them in one call, and whose setMaxLength replaces any existing
 * length filter.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {
	private List<TextWatcher> mTextWatchers = new ArrayList<>();

	public CustomAutoCompleteTextView(Context context) {
		super(context);
	}

	public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The null check covers calls made while the superclass constructor runs, before this field is
	 * initialised; watchers added then are not tracked.
	 */
	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		super.addTextChangedListener(watcher);

		if (mTextWatchers != null) {
			mTextWatchers.add(watcher);
		}
	}

	/**
	 * Only watchers recorded here are removed, and the list is emptied afterwards.
	 */
	public void removeAllTextWatchers() {
		if (mTextWatchers != null) {
			for (TextWatcher textWatcher : mTextWatchers) {
				super.removeTextChangedListener(textWatcher);
			}

			mTextWatchers.clear();
		}
	}

	@Override
	public void removeTextChangedListener(TextWatcher watcher) {
		super.removeTextChangedListener(watcher);

		if (mTextWatchers != null) {
			mTextWatchers.remove(watcher);
		}
	}

	/**
	 * Keeps every non-length filter in its order and appends one new length filter. For example,
	 * [AllCaps, LengthFilter(10)] with length 20 becomes [AllCaps, LengthFilter(20)].
	 */
	public void setMaxLength(int length) {
		if (getFilters() != null) {
			int inputFiltersToChangeCount = 0;

			for (int i = 0; i < getFilters().length; ++i) {
				if (!(getFilters()[i] instanceof InputFilter.LengthFilter)) {
					++inputFiltersToChangeCount;
				}
			}

			InputFilter[] filtersNew = new InputFilter[inputFiltersToChangeCount + 1];

			int filtersNewPosition = 0;

			for (int i = 0; i < getFilters().length; ++i) {
				if (!(getFilters()[i] instanceof InputFilter.LengthFilter)) {
					filtersNew[filtersNewPosition++] = getFilters()[i];
				}
			}

			filtersNew[filtersNewPosition] = new InputFilter.LengthFilter(length);
			setFilters(filtersNew);
		}
	}
}
