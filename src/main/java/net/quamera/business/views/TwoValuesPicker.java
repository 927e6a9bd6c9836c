/*
 * A LinearLayout that inflates a layout holding two value picker columns and a separator text
 * view, and passes each column's selection changes to one Listener as first-value or second-value
 * callbacks. Callers give each column its values through the set...ListValues methods, then may
 * preselect positions, read the current values, show the separator or let both columns share the
 * width equally. Every constructor runs init, which creates the binding that all other methods
 * use.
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
import net.quamera.business.databinding.ViewTwoValuesPickerBinding;

public class TwoValuesPicker extends LinearLayout {

    private List<ValuePickerView.ValuePickerData> mFirstListValues;
    private List<ValuePickerView.ValuePickerData> mSecondListValues;

    private ViewTwoValuesPickerBinding binding;
    private Listener listener;

    /**
     * Passes on the first column's new position only while a listener is set; with none, the
     * change is dropped.
     */
    private ValuePickerView.OnValueChangeListener mOnFirstValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int selectedValuePosition) {
            if (listener != null) {
                listener.onFirstValueChanged(selectedValuePosition);
            }
        }
    };

    /**
     * Same as the first-column relay, but reports through onSecondValueChanged.
     */
    private ValuePickerView.OnValueChangeListener mOnSecondValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int selectedValuePosition) {
            if (listener != null) {
                listener.onSecondValueChanged(selectedValuePosition);
            }
        }
    };

    public TwoValuesPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TwoValuesPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TwoValuesPicker(Context context) {
        super(context);
        init(null);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view, and the
     * column listeners are set once here for the view's whole life.
     */
    private void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_two_values_picker, this, true);

        binding.first.setOnValueChangeListener(mOnFirstValueChangeListener);
        binding.second.setOnValueChangeListener(mOnSecondValueChangeListener);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the list and hands it to the first column; positions used later refer to this list.
     */
    public void setFirstListValues(List<ValuePickerView.ValuePickerData> firstListValues) {
        mFirstListValues = firstListValues;
        binding.first.setPickableValues(mFirstListValues);
    }

    public void setSecondListValues(List<ValuePickerView.ValuePickerData> secondListValues) {
        mSecondListValues = secondListValues;
        binding.second.setPickableValues(mSecondListValues);
    }

    /**
     * The position is an index into the list last given to setFirstListValues.
     */
    public void selectFirstValue(int valuePosition) {
        binding.first.select(valuePosition, false);
    }

    public void selectSecondValue(int valuePosition) {
        binding.second.select(valuePosition, false);
    }

    public void setFirstColumnVisibility(int visibility) {
        binding.first.setVisibility(visibility);
    }

    /**
     * Returns what the first column reports as its current value, typed only as Object.
     */
    public Object getFirstValue() {
        return binding.first.getCurrentValue();
    }

    public Object getSecondValue() {
        return binding.second.getCurrentValue();
    }

    /**
     * Sets the text and makes the separator visible; nothing here hides it again.
     */
    public void setSeparatorView(String separator) {
        binding.separator.setText(separator);
        binding.separator.setVisibility(View.VISIBLE);
    }

    /**
     * Width 0 with weight 1 on both columns makes the LinearLayout split its spare space equally
     * between them; the casts require the columns' params to be LinearLayout.LayoutParams.
     */
    public void setPickersWidthMatchParent() {
        ((LayoutParams) binding.first.getLayoutParams()).width = 0;
        ((LayoutParams) binding.first.getLayoutParams()).weight = 1;

        ((LayoutParams) binding.second.getLayoutParams()).width = 0;
        ((LayoutParams) binding.second.getLayoutParams()).weight = 1;
    }

    /**
     * Both callbacks receive list positions, not the picked values.
     */
    public interface Listener {
        void onFirstValueChanged(int selectedValuePosition);
        void onSecondValueChanged(int selectedValuePosition);
    }
}
