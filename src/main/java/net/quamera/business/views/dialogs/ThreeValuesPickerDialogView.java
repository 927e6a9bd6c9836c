/*
 * Wraps three ValuePickerView columns in a DialogView and relays their events to one
 * OnThreeValuesPickerDialogListener. inflate supplies the layout and findViews looks up the three
 * pickers, then each constructor runs confViews to attach one change listener per picker. Callers
 * fill each column with setFirst/Second/ThirdListValues, preset positions with
 * selectFirst/Second/ThirdValue, and read the results with getFirst/Second/ThirdValue. Value
 * changes and the two dialog button clicks are forwarded only while a listener is set; otherwise
 * they are dropped.
 */
package net.quamera.business.views.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.views.ValuePickerView;

public class ThreeValuesPickerDialogView extends DialogView {

    /**
     * Single receiver for both picker changes and button clicks; it may be null, and every
     * forwarding call checks it first.
     */
    private OnThreeValuesPickerDialogListener mOnThreeValuesPickerDialogListener;
    /**
     * Assigned only in findViews and declared without an initializer, so a value set there during
     * the superclass constructor stays in place when this class's field initializers run.
     */
    private ValuePickerView mFirstValuePickerView;
    private ValuePickerView mSecondValuePickerView;
    private ValuePickerView mThirdValuePickerView;
    private List<ValuePickerView.ValuePickerData> mFirstListValues;
    private List<ValuePickerView.ValuePickerData> mSecondListValues;
    private List<ValuePickerView.ValuePickerData> mThirdListValues;


    public ThreeValuesPickerDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // confViews dereferences the picker fields, so findViews must have filled them by this
        // point or this throws NullPointerException. The change-listener fields are already
        // assigned here, because field initializers run right after super returns.
        confViews(attrs);
    }

    public ThreeValuesPickerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        confViews(attrs);
    }

    public ThreeValuesPickerDialogView(Context context) {
        super(context);

        confViews(null);
    }

    /**
     * Sets listener.
     */
    public void setOnThreeValuesPickerDialogListener(OnThreeValuesPickerDialogListener listener) {
        mOnThreeValuesPickerDialogListener = listener;
    }

    /**
     * Stores the list and hands the same reference to the first picker; the picker views must
     * already exist when this is called.
     */
    public void setFirstListValues(List<ValuePickerView.ValuePickerData> firstListValues) {
        mFirstListValues = firstListValues;

        mFirstValuePickerView.setPickableValues(firstListValues);
    }

    public void setSecondListValues(List<ValuePickerView.ValuePickerData> secondListValues) {
        mSecondListValues = secondListValues;

        mSecondValuePickerView.setPickableValues(secondListValues);
    }

    public void setThirdListValues(List<ValuePickerView.ValuePickerData> thirdListValues) {
        mThirdListValues = thirdListValues;

        mThirdValuePickerView.setPickableValues(thirdListValues);
    }

    /**
     * position is an index into the list passed to setFirstListValues, so set that list first.
     */
    public void selectFirstValue(int position) {
        mFirstValuePickerView.select(position, false);
    }

    public void selectSecondValue(int position) {
        mSecondValuePickerView.select(position, false);
    }

    public void selectThirdValue(int position) {
        mThirdValuePickerView.select(position, false);
    }

    private void confViews(AttributeSet attrs) {
        mFirstValuePickerView.setOnValueChangeListener(mOnFirstValueChangeListener);
        mSecondValuePickerView.setOnValueChangeListener(mOnSecondValueChangeListener);
        mThirdValuePickerView.setOnValueChangeListener(mOnThirdValueChangeListener);
    }

    /**
     * Field initializers like this run after the superclass constructor and before confViews, so
     * the listener is non-null when it is attached. Each of the three forwards its own picker's
     * position to the matching listener method.
     */
    private ValuePickerView.OnValueChangeListener mOnFirstValueChangeListener = new ValuePickerView.OnValueChangeListener() {

        @Override
        public void onValueChanged(int position) {
            if (mOnThreeValuesPickerDialogListener != null) {
                mOnThreeValuesPickerDialogListener.onFirstValueChanged(position);
            }
        }
    };

    private ValuePickerView.OnValueChangeListener mOnSecondValueChangeListener = new ValuePickerView.OnValueChangeListener() {

        @Override
        public void onValueChanged(int position) {
            if (mOnThreeValuesPickerDialogListener != null) {
                mOnThreeValuesPickerDialogListener.onSecondValueChanged(position);
            }
        }
    };

    private ValuePickerView.OnValueChangeListener mOnThirdValueChangeListener = new ValuePickerView.OnValueChangeListener() {

        @Override
        public void onValueChanged(int position) {
            if (mOnThreeValuesPickerDialogListener != null) {
                mOnThreeValuesPickerDialogListener.onThirdValueChanged(position);
            }
        }
    };

    @Override
    protected void findViews() {
        mFirstValuePickerView = (ValuePickerView) findViewById(R.id.fourValuesPickerFirstView);
        mSecondValuePickerView = (ValuePickerView) findViewById(R.id.fourValuesPickerSecondView);
        mThirdValuePickerView = (ValuePickerView) findViewById(R.id.fourValuesPickerThirdView);
    }

    @Override
    protected void inflate() {
        inflate(R.layout.dialog_three_values_picker);
    }

    @Override
    protected void onLeftButtonClicked() {
        // The left dialog button is forwarded as-is; with no listener set, the click does nothing
        // here.
        if (mOnThreeValuesPickerDialogListener != null) {
            mOnThreeValuesPickerDialogListener.onLeftButtonClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mOnThreeValuesPickerDialogListener != null) {
            mOnThreeValuesPickerDialogListener.onRightButtonClicked();
        }
    }

    /**
     * Returns whatever the first picker reports as current, typed as Object, so callers cast it
     * themselves.
     */
    public Object getFirstValue() {
        return mFirstValuePickerView.getCurrentValue();
    }

    public Object getSecondValue() {
        return mSecondValuePickerView.getCurrentValue();
    }

    public Object getThirdValue() {
        return mThirdValuePickerView.getCurrentValue();
    }

    /**
     * Two callbacks for the dialog buttons and one per picker, each picker callback receiving the
     * new index.
     */
    public interface OnThreeValuesPickerDialogListener {
        void onLeftButtonClicked();

        void onRightButtonClicked();

        void onFirstValueChanged(int position);

        void onSecondValueChanged(int position);

        void onThirdValueChanged(int position);
    }
}
