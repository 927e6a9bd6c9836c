/*
 * Wraps an inflated wheel picker (binding.value) with up and down arrow buttons, showing the
 * labels of a list of ValuePickerData entries and reporting wheel positions and scroll state to
 * two optional listeners. setPickableValues replaces the list, rebuilds the wheel's labels and
 * range, re-evaluates the wheel height and then selects a position. The wheel-size mode comes from
 * the XML attributes or from forceNormalWheel. In adaptive mode the row count depends on the
 * current list size. The listener receives list indices, and getCurrentValue and getCurrentLabel
 * map the wheel position back to an entry.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewValuePickerBinding;
import net.quamera.business.lib.utils.FontUtils;

public class ValuePickerView extends LinearLayout {

    private static final String TAG = ValuePickerView.class.getSimpleName();

    /**
     * Visible row counts of the wheel; handleWheelSize pairs 5 rows with the 224dp height and 3
     * rows with the 144dp height.
     */
    private static final int NORMAL_WHEEL_ITEMS_COUNT = 5;
    private static final int SMALL_WHEEL_ITEMS_COUNT = 3;

    /**
     * Backing list whose index i is wheel position i. setPickableValues replaces a null argument
     * with an empty list, so this is never null after construction.
     */
    private List<ValuePickerData> mValues = new ArrayList<>();
    private OnValueChangeListener mOnValueChangeListener;
    private OnScrollListener mOnScrollListener;
    private Integer mTextSize;

    /**
     * Row-count mode read from the attributes; a null mode falls through to the normal five-row
     * wheel in handleWheelSize.
     */
    private WheelSize wheelSize;
    private ViewValuePickerBinding binding;

    public ValuePickerView(Context context) {
        super(context);
        init(null);
    }

    public ValuePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ValuePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Attaches the inflated layout to this view, and must run before anything below touches
        // binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_value_picker, this, true);
        TypedArray a = getContext().obtainStyledAttributes(attrs, net.quamera.business.R.styleable.ValuePickerView, 0, 0);
        if (a != null) {
            // Indexes 0 and 1 are positions in the ValuePickerView styleable array; when the size
            // attribute is absent the wheel keeps its own text size.
            if (a.hasValue(0)) {
                setTextSize(a.getDimensionPixelSize(0, 0));
            }
            // Absent or unrecognised values become ADAPTIVE. The list is still empty here, so
            // adaptive mode first yields the three-row wheel (0 <= 3).
            int wheelSize = a.getInt(1, WheelSize.ADAPTIVE.value);
            if (wheelSize == WheelSize.SMALL.value) {
                this.wheelSize = WheelSize.SMALL;
            } else if (wheelSize == WheelSize.NORMAL.value) {
                this.wheelSize = WheelSize.NORMAL;
            } else {
                this.wheelSize = WheelSize.ADAPTIVE;
            }
            handleWheelSize();
            a.recycle();
        }
        // Each arrow scrolls the wheel by one item, with the top and bottom arrows passing
        // opposite directions.
        binding.arrowTop.setOnClickListener(v -> binding.value.smoothScroll(false, 1));
        binding.arrowBottom.setOnClickListener(v -> binding.value.smoothScroll(true, 1));
        binding.value.setTypefaces(FontUtils.getTypefaceSemiBold(getContext()), FontUtils.getTypefaceRegular(getContext()));
        // Only the new index is forwarded; the old one is dropped.
        binding.value.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChanged(newVal);
            }
        });
        binding.value.setOnScrollListener((picker, scrollState) -> {
            if (mOnScrollListener != null) {
                // Scroll state 0 is reported as idle, and every other state as in progress.
                if (scrollState == 0) {
                    mOnScrollListener.onScrollIdle();
                } else {
                    mOnScrollListener.onScrollInProgress();
                }
            }
        });
    }

    /**
     * The wheel takes the whole width of this view.
     */
    public void setPickerWidthMatchParent() {
        binding.value.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        binding.value.requestLayout();
    }

    /**
     * The same size is applied to unselected and selected text, so the centre row is not drawn
     * larger.
     */
    public void setTextSize(int size) {
        mTextSize = size;
        binding.value.setTextSize(size);
        binding.value.setSelectedTextSize(size);
    }

    /**
     * Selects position 0, or leaves the wheel where it is when the list is empty.
     */
    public void setPickableValues(List<ValuePickerData> values) {
        setPickableValues(values, 0);
    }

    /**
     * Returns the stored list itself; changes made to it reach the wheel's labels only when
     * setPickableValues is called again.
     */
    public List<ValuePickerData> getPickableValues() {
        return mValues;
    }

    /**
     * The caller's list is kept as is, not copied. An out-of-range value leaves the wheel position
     * unchanged.
     */
    public void setPickableValues(List<ValuePickerData> values, int value) {
        if (values == null) {
            values = new ArrayList<>();
        }
        mValues = values;
        String[] m = new String[mValues.size()];
        for (int i = 0; i < mValues.size(); i++) {
            m[i] = mValues.get(i).getLabel();
        }
        // Labels are cleared before the max value changes and set again afterwards, so the old
        // label array and the new range are never applied together.
        binding.value.setDisplayedValues(null);
        // Range is 0 to size-1, floored at 0. For example, five items give 0..4, and an empty list
        // gives 0..0 with an empty label array.
        binding.value.setMaxValue(Math.max(mValues.size() - 1, 0));
        binding.value.setDisplayedValues(m);
        // Adaptive mode depends on the list size. Three items give the 3-row, 144dp wheel, and
        // four items give the 5-row, 224dp wheel.
        handleWheelSize();
        // force makes the wheel take the value even if it already shows that index. The change
        // listener is not called from here.
        updateView(value, true, false);
    }

    /**
     * Returns true only when value is a valid index and either differs from the wheel's current
     * value or force is set.
     */
    protected boolean updateView(int value, boolean force, boolean animate) {
        int size = mValues.size();
        if (value >= 0 && value < size) {
            if (value != binding.value.getValue() || force) {
                binding.value.setValue(value);
                return true;
            }
        }
        return false;
    }

    /**
     * Clamps the wheel position into the list, so a position of 7 with 5 items returns item 4's
     * value. An empty list returns null.
     */
    public Object getCurrentValue() {
        if (mValues == null || mValues.size() < 1) {
            return null;
        }
        int position = binding.value.getValue();
        if (position < 0) {
            position = 0;
        } else if (position >= mValues.size()) {
            position = mValues.size() - 1;
        }
        return mValues.get(position).getValue();
    }

    /**
     * Raw wheel position, not checked against the list; it can be 0 when the list is empty.
     */
    public int getCurrentPosition() {
        return binding.value.getValue();
    }

    /**
     * Unlike getCurrentValue, an out-of-range position gives null instead of being clamped.
     */
    public String getCurrentLabel() {
        int position = binding.value.getValue();
        if (position >= 0 && position < mValues.size()) {
            return mValues.get(position).getLabel();
        }
        return null;
    }

    /**
     * Because force is passed, the listener fires for any in-range position, even one that is
     * already selected. An out-of-range position neither moves the wheel nor notifies the
     * listener.
     */
    public void select(int position, boolean animate) {
        if (updateView(position, true, animate)) {
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChanged(binding.value.getValue());
            }
        }
    }

    /**
     * The margin is written to the selected view's layout params without requestLayout, so it
     * shows on the next layout pass.
     */
    public void setLeftMargin(int margin) {
        ((MarginLayoutParams) binding.selected.getLayoutParams()).leftMargin = margin;
    }

    public void setRightMargin(int margin) {
        ((MarginLayoutParams) binding.selected.getLayoutParams()).rightMargin = margin;
    }

    /**
     * Overrides the XML or adaptive mode. The wheel keeps five rows through later
     * setPickableValues calls, whatever the list size.
     */
    public void forceNormalWheel() {
        wheelSize = WheelSize.NORMAL;
        handleWheelSize();
    }

    private void handleWheelSize() {
        // Small when forced, or in adaptive mode with at most three entries. For example, ADAPTIVE
        // with 2 entries gives 3 rows, and with 6 entries gives 5 rows.
        if (wheelSize == WheelSize.SMALL || (wheelSize == WheelSize.ADAPTIVE && mValues.size() <= SMALL_WHEEL_ITEMS_COUNT)) {
            setWheelSize(SMALL_WHEEL_ITEMS_COUNT, R.dimen.height_144dp);
        } else {
            setWheelSize(NORMAL_WHEEL_ITEMS_COUNT, R.dimen.height_224dp);
        }
    }

    private void setWheelSize(int wheelItemCount, int size) {
        // The height is only touched when the row count changes, which keeps count and height
        // paired while this is the only code setting them.
        if (binding.value.getWheelItemCount() != wheelItemCount) {
            binding.value.setWheelItemCount(wheelItemCount);
            binding.value.getLayoutParams().height = getResources().getDimensionPixelSize(size);
            binding.value.requestLayout();
        }
    }

    /**
     * The inner wheel gets the same click listener, so taps landing on it also reach the caller.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        binding.value.setOnClickListener(l);
    }

    public void setOnValueChangeListener(OnValueChangeListener mOnValueChangeListener) {
        this.mOnValueChangeListener = mOnValueChangeListener;
    }

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    /**
     * One pickable entry: a label to display and a serializable value returned by getCurrentValue.
     * Equality, hashing and ordering use only the label, so two entries with the same label but
     * different values count as equal.
     */
    public static class ValuePickerData implements Serializable, Comparable<ValuePickerData> {
        private final String mLabel;
        private final Serializable mValue;
        private boolean mEnabled;

        public ValuePickerData(String label, Serializable value) {
            mLabel = label;
            mValue = value;
            mEnabled = true;
        }

        /**
         * Uses the label itself as the value.
         */
        public ValuePickerData(String label) {
            mLabel = label;
            mValue = label;
            mEnabled = true;
        }

        public String getLabel() {
            return mLabel;
        }

        public Serializable getValue() {
            return mValue;
        }

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        public boolean getEnabled() {
            return mEnabled;
        }

        @Override
        public int compareTo(ValuePickerData another) {
            if (another == null) {
                return -1;
            }
            if (mLabel == null && another.mLabel == null) {
                return 0;
            }
            if (mLabel == null) {
                return 1;
            }
            if (another.mLabel == null) {
                return -1;
            }
            return mLabel.compareTo(another.mLabel);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ValuePickerData that = (ValuePickerData) o;
            return Objects.equals(mLabel, that.mLabel);
        }

        @Override
        public int hashCode() {
            if (mLabel != null) {
                return mLabel.hashCode();
            }
            return 0;
        }

    }

    public interface OnValueChangeListener {
        void onValueChanged(int newValue);
    }

    public interface OnScrollListener {
        void onScrollIdle();

        void onScrollInProgress();
    }

    /**
     * The numbers match the integer attribute values that init compares against.
     */
    private enum WheelSize {
        SMALL(0),
        NORMAL(1),
        ADAPTIVE(2);

        final int value;

        WheelSize(int value) {
            this.value = value;
        }
    }

}
