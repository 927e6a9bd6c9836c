/*
 * Shows one filter row: it inflates view_filter_item into itself and fills the name, sub-name,
 * checkbox, arrow and help views from XML attributes read by index. A click on the row toggles the
 * checkbox when the checkbox is visible. Otherwise the click calls itemClicked directly. Checkbox
 * changes pass through a listener that never lets the box stay unchecked. The arrow and help views
 * report their clicks through the same listener interface. The listener may stay null until
 * setOnCustomersFilterItemListener is called, so every callback checks it first.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;

public class FilterItemView extends LinearLayout {

	//views -----------------------------------------------------------------------------------------------------------

	private ProximaView mNameView;
	private ProximaView mSubNameView;
	private CheckableImageButtonView mCheckBox;
	private View mRightArrowView;
	private View mHelpView;

	//fields ----------------------------------------------------------------------------------------------------------

	private OnCustomersFilterItemListener mOnCustomersFilterItemListener;

	//listeners -------------------------------------------------------------------------------------------------------

	private android.view.View.OnClickListener mOnClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Toggle checkbox on every click, but only if it's visible
			if (mCheckBox.getVisibility() == View.VISIBLE) {
				mCheckBox.setChecked(!mCheckBox.isChecked());
			} else if (mOnCustomersFilterItemListener != null) {
				mOnCustomersFilterItemListener.itemClicked(FilterItemView.this);
			}
		}
	};

	/**
	 * Registered on the checkbox only when the checkbox is not hidden. Because of that, a visible
	 * checkbox reports its clicks through this listener and not through mOnClickListener.
	 */
	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {

		@Override
		public void onCheckedChanged(CheckableImageButtonView view, boolean isChecked) {
			// Unchecking is not allowed; only these individual filters still notify the listener
			if (!isChecked) {
				// Turns the box straight back on without a callback. For example, clicking a
				// checked row calls setChecked(false), this runs with isChecked false, and the box
				// ends up checked again. The row then calls itemClicked only if its own id is one
				// of the five customer filter ids below.
				view.setCheckedWithoutNotify(true);
				if (mOnCustomersFilterItemListener != null && (getId() == R.id.customersFilterViewMostLoyal
					|| getId() == R.id.customersFilterViewNew
					|| getId() == R.id.customersFilterViewBirthday
					|| getId() == R.id.customersFilterViewBookings
					|| getId() == R.id.customersFilterViewSlippingAway)) {
					mOnCustomersFilterItemListener.itemClicked(FilterItemView.this);
				}
			} else if (mOnCustomersFilterItemListener != null) {
				// Reached only when the box goes from unchecked to checked, which happens once,
				// because unchecking is always undone above.
				mOnCustomersFilterItemListener.itemClicked(FilterItemView.this);
			}
		}
	};


	//constructors ----------------------------------------------------------------------------------------------------

	public FilterItemView(Context context) {
		super(context);
		// Passing null means no XML attribute set is read, so only the theme and defaults shape
		// the views.
		init(null);
	}

	public FilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public FilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	//inner classes ---------------------------------------------------------------------------------------------------

	public static interface OnCustomersFilterItemListener {
		/**
		 * Called on a row click when the checkbox is hidden, when an unchecked box becomes
		 * checked, or when one of the five listed rows is clicked while checked.
		 */
		void itemClicked(FilterItemView view);

		/**
		 * Called only from the arrow view's click listener set in confViews.
		 */
		void onArrowClicked(FilterItemView view);

		/**
		 * Called only from the help view's click listener.
		 */
		void onHelpClicked(FilterItemView view);
	}

	//methods ---------------------------------------------------------------------------------------------------------

	//init

	private void init(AttributeSet attrs) {
		// findViews must run first, because confViews uses every view field it assigns.
		findViews();
		confViews(attrs);
	}

	private void findViews() {
		// With attachToRoot true, the layout's children become children of this LinearLayout, so
		// the findViewById calls below search them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_filter_item, this, true);
		mNameView = (ProximaView)findViewById(R.id.customersFilterItemName);
		mSubNameView = (ProximaView)findViewById(R.id.customersFilterItemSubName);
		mHelpView = findViewById(R.id.customersFilterItemHelp);
		mCheckBox = (CheckableImageButtonView)findViewById(R.id.customersFilterItemCheckBox);
		mRightArrowView = findViewById(R.id.customersFilterItemArrow);
	}

	private void confViews(AttributeSet attrs) {
		Context context = getContext();
		// The numeric indexes below are positions in the generated FilterItemView styleable array.
		// If the declared attributes change, these indexes can point to different values.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterItemView, 0, 0);
		// name
		if (a.hasValue(1)) {
			setName(a.getText(1));
		}
		// sub name
		if (a.hasValue(4)) {
			setSubName(a.getText(4));
		} else {
			// Without the attribute the sub-name takes no space. setSubName hides it the same way
			// for empty text.
			mSubNameView.setVisibility(View.GONE);
		}
		// checked
		if (a.hasValue(0)) {
			// Sets the initial state silently. The change listener is not attached yet at this
			// point anyway.
			mCheckBox.setCheckedWithoutNotify(a.getBoolean(0, false));
		}
		// arrow visibility
		if (a.hasValue(3)) {
			// When false, the arrow uses INVISIBLE, so it keeps its space in the row. The help
			// view uses GONE instead and collapses.
			mRightArrowView.setVisibility(a.getBoolean(3, false) ? View.VISIBLE : View.INVISIBLE);
		}
		// help visibility
		if (a.hasValue(2)) {
			mHelpView.setVisibility(a.getBoolean(2, false) ? View.VISIBLE : View.GONE);
		}
		// hidden checkbox
		if (a.hasValue(5)) {
			// A hidden checkbox gets GONE and no change listener, which sends row clicks down the
			// itemClicked branch of mOnClickListener.
			boolean isCheckBoxHidden = a.getBoolean(5, false);
			mCheckBox.setVisibility(isCheckBoxHidden ? View.GONE : View.VISIBLE);
			if (!isCheckBoxHidden) {
				mCheckBox.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
			}
		} else {
			mCheckBox.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
		}
		// The TypedArray goes back to the pool here and must not be read after this line.
		a.recycle();
		setOnClickListener(mOnClickListener);
		mRightArrowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnCustomersFilterItemListener != null) {
					mOnCustomersFilterItemListener.onArrowClicked(FilterItemView.this);
				}
			}
		});
		mHelpView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnCustomersFilterItemListener != null) {
					mOnCustomersFilterItemListener.onHelpClicked(FilterItemView.this);
				}
			}
		});
	}

	// public

	public void setOnCustomersFilterItemListener(OnCustomersFilterItemListener onCustomersFilterItemListener) {
		mOnCustomersFilterItemListener = onCustomersFilterItemListener;
	}

	public void setCheckedWithoutNotify(boolean isChecked) {
		mCheckBox.setCheckedWithoutNotify(isChecked);
	}

	public String getName() {
		return mNameView.getText().toString();
	}

	public void setName(CharSequence name) {
		mNameView.setText(name);
	}

	public String getSubName() {
		return mSubNameView.getText().toString();
	}

	public void setSubName(CharSequence subName) {
		mSubNameView.setText(subName);
		// subName must not be null, because toString is called on it. An empty string hides the
		// view.
		mSubNameView.setVisibility(StringUtils.isNullOrEmpty(subName.toString()) ? View.GONE : View.VISIBLE);
	}
	
	public void showHelp() {
		mHelpView.setVisibility(View.VISIBLE);
	}
	
	public void hideHelp() {
		mHelpView.setVisibility(View.GONE);
	}

    public void hideArrow() { mRightArrowView.setVisibility(View.GONE); }
}
