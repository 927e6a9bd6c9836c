/*
 * A DialogView holding one ValuePickerView and a title text, which relays picker changes and
 * left/right button presses to a single OnOneValuePickerDialogListener. Each constructor calls
 * confViews right after super(...), and confViews uses mValuePickerView, which only findViews
 * assigns. So the views must already be looked up during superclass construction. Values,
 * selection, current value and label all pass straight through to the picker.
 */
package net.quamera.business.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.ValuePickerView.OnValueChangeListener;
import net.quamera.business.views.ValuePickerView.ValuePickerData;
import net.quamera.business.views.dialogs.DialogView;

public class OneValuePickerDialogView extends DialogView {

    /**
     * Only findViews assigns this, and confViews reads it right after super(...). An explicit
     * initializer here would run after the superclass constructor and reset it.
     */
    private ValuePickerView mValuePickerView;

    private OnOneValuePickerDialogListener mOnOneValuePickerDialogListener;

    private TextView mValueTitle;

    /**
     * Holds the caller's list instance, which is also what the picker receives.
     */
    private List<ValuePickerData> mListValues;

    /**************************************************************************************
     ******************* Lifecycle of View          ***************************************
     **************************************************************************************/

    public OneValuePickerDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        confViews(attrs);
    }

    public OneValuePickerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        confViews(attrs);
    }

    public OneValuePickerDialogView(Context context) {
        super(context);
        confViews(null);
    }

    /**************************************************************************************
     ******************* End of Lifecycle of View   ***************************************
     **************************************************************************************/

    private OnValueChangeListener mOnValueChangeListener = new OnValueChangeListener() {
        @Override
        public void onValueChanged(int index) {
            // Picker changes made before a dialog listener is set are silently dropped.
            if (mOnOneValuePickerDialogListener != null) {
                mOnOneValuePickerDialogListener.onValueChanged(index);
            }
        }
    };

    public void hideValueTitle() {
        mValueTitle.setVisibility(View.GONE);
    }

    public void showValueTitle() {
        mValueTitle.setVisibility(View.VISIBLE);
    }

    public void setValueTitle(String title) {
        mValueTitle.setText(title);
    }

    public void setValueTitle(int title) {
        mValueTitle.setText(title);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops all forwarding.
     */
    public void setOnOneValuePickerDialogListener(OnOneValuePickerDialogListener listener) {
        mOnOneValuePickerDialogListener = listener;
    }

    public void setListValues(List<ValuePickerData> listValues) {
        mListValues = listValues;
        // The picker is given the same list instance stored in mListValues.
        mValuePickerView.setPickableValues(mListValues);
    }

    public void selectValue(int index) {
        mValuePickerView.select(index, false);
    }

    public void setPickerWidthMatchParent() {
        mValuePickerView.setPickerWidthMatchParent();
    }

    /**************************************************************************************
     **************************** Other private methods **********************************
     **************************************************************************************/

    private void confViews(AttributeSet attrs) {
        // attrs is not read; the only setup is wiring the picker's change events to
        // mOnValueChangeListener.
        mValuePickerView.setOnValueChangeListener(mOnValueChangeListener);
    }

    /**************************************************************************************
     **************************** End of Other private methods ***************************
     **************************************************************************************/

    @Override
    protected void findViews() {
        // Both IDs come from dialog_one_value_picker, the layout loaded in inflate().
        mValuePickerView = (ValuePickerView) findViewById(R.id.oneValuePickerView);
        mValueTitle = (TextView) findViewById(R.id.oneValuePickerTitleView);
    }

    @Override
    protected void inflate() {
        inflate(R.layout.dialog_one_value_picker);
    }

    /**************************************************************************************
     ********************************** DialogView Callbacks ******************************
     **************************************************************************************/

    @Override
    protected void onLeftButtonClicked() {
        // Button presses do nothing until a dialog listener has been set.
        if (mOnOneValuePickerDialogListener != null) {
            mOnOneValuePickerDialogListener.onLeftButtonClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mOnOneValuePickerDialogListener != null) {
            mOnOneValuePickerDialogListener.onRightButtonClicked();
        }
    }

    /**************************************************************************************
     ******************************** End of DialogView Callbacks ****************************
     **************************************************************************************/

    /**
     * @return current picker value
     */
    public Object getValue() {
        // Returned as Object; callers cast it to whatever type the picker data carries.
        return mValuePickerView.getCurrentValue();
    }

    /**
     * @return current picker value label
     */
    public String getLabel() {
        // Delegates to the picker's label for the current selection.
        return mValuePickerView.getCurrentLabel();
    }

    /**************************************************************************************
     ****************** Public Interfaces *************************************************
     **************************************************************************************/

    public interface OnOneValuePickerDialogListener {

        void onValueChanged(int index);

        void onLeftButtonClicked();

        void onRightButtonClicked();
    }


}
