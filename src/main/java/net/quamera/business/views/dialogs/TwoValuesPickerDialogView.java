/*
 * Two-column picker dialog: a left and a right ValuePickerView, each with an optional title, plus
 * an optional sign between them. Construction inflates the layout, findViews looks up the seven
 * child views, and confViews hides the inherited close title and wires both pickers to listeners
 * that forward changes to OnTwoValuesPickerDialogListener. Callers set the lists, preselect
 * positions, adjust the titles or the middle sign, and can call centerView. Values or positions
 * are then read back, typically when a button click is forwarded.
 */
package net.quamera.business.views.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ValuePickerView;

public class TwoValuesPickerDialogView extends DialogView {

    private OnTwoValuesPickerDialogListener mOnTwoValuesPickerDialogListener;
    private ProximaView mLeftValueTitle;
    private ValuePickerView mLeftValuePickerView;
    private ProximaView mRightValueTitle;
    private ValuePickerView mRightValuePickerView;
    /**
     * Changed only through showMiddleSign; nothing in this class hides it again.
     */
    private ProximaView mColonIcon;
    private List<ValuePickerView.ValuePickerData> mLeftListValues;
    private List<ValuePickerView.ValuePickerData> mRightListValues;
    /**
     * Parent containers of each picker; centerView casts their layout params to
     * LinearLayout.LayoutParams, so both must sit directly inside a LinearLayout.
     */
    private View mLeftValuePickerLayout;
    private View mRightValuePickerLayout;


    public TwoValuesPickerDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // confViews uses the picker fields, which only findViews assigns; they must be set by the
        // time super returns, or this throws NullPointerException.
        confViews(attrs);
    }

    public TwoValuesPickerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        confViews(attrs);
    }

    public TwoValuesPickerDialogView(Context context) {
        super(context);

        confViews(null);
    }

    /**
     * GONE removes the title from layout as well as from view, unlike INVISIBLE.
     */
    public void hideLeftValueTitle() {
        mLeftValueTitle.setVisibility(GONE);
    }

    public void showLeftValueTitle() {
        mLeftValueTitle.setVisibility(VISIBLE);
    }

    public void setLeftValueTitle(String title) {
        mLeftValueTitle.setText(title);
    }

    /**
     * Takes a string resource id, not text; a number that is not a valid resource id fails with
     * Resources.NotFoundException at lookup.
     */
    public void setLeftValueTitle(int titleResId) {
        mLeftValueTitle.setText(titleResId);
    }

    public void hideRightValueTitle() {
        mRightValueTitle.setVisibility(GONE);
    }

    public void showRightValueTitle() {
        mRightValueTitle.setVisibility(VISIBLE);
    }

    public void setRightValueTitle(String title) {
        mRightValueTitle.setText(title);
    }

    public void setRightValueTitle(int titleResId) {
        mRightValueTitle.setText(titleResId);
    }

    /**
     * Sets listener.
     */
    public void setOnTwoValuesPickerDialogListener(OnTwoValuesPickerDialogListener listener) {
        mOnTwoValuesPickerDialogListener = listener;
    }

    public void setLeftListValues(List<ValuePickerView.ValuePickerData> leftListValues) {
        mLeftListValues = leftListValues;

        mLeftValuePickerView.setPickableValues(leftListValues);
    }

    public void setRightListValues(List<ValuePickerView.ValuePickerData> rightListValues) {
        mRightListValues = rightListValues;

        mRightValuePickerView.setPickableValues(rightListValues);
    }

    public void selectLeftValue(int position) {
        mLeftValuePickerView.select(position, false);
    }

    public void selectRightValue(int position) {
        mRightValuePickerView.select(position, false);
    }

    private void confViews(AttributeSet attrs) {
        // Hides the inherited close title for this dialog before the pickers are wired.
        hideCloseTitleView();

        mLeftValuePickerView.setOnValueChangeListener(mOnLeftValueChangeListener);
        mRightValuePickerView.setOnValueChangeListener(mOnRightValueChangeListener);
    }

    private ValuePickerView.OnValueChangeListener mOnLeftValueChangeListener = new ValuePickerView.OnValueChangeListener() {

        @Override
        public void onValueChanged(int position) {
            if (mOnTwoValuesPickerDialogListener != null) {
                mOnTwoValuesPickerDialogListener.onLeftValueChanged(position);
            }
        }
    };

    private ValuePickerView.OnValueChangeListener mOnRightValueChangeListener = new ValuePickerView.OnValueChangeListener() {

        @Override
        public void onValueChanged(int position) {
            if (mOnTwoValuesPickerDialogListener != null) {
                mOnTwoValuesPickerDialogListener.onRightValueChanged(position);
            }
        }
    };

    @Override
    protected void findViews() {
        mLeftValuePickerView = (ValuePickerView) findViewById(R.id.twoValuesPickerLeftView);
        mRightValuePickerView = (ValuePickerView) findViewById(R.id.twoValuesPickerRightView);
        mLeftValueTitle = (ProximaView) findViewById(R.id.twoValuesPickerLeftTitleView);
        mRightValueTitle = (ProximaView) findViewById(R.id.twoValuesPickerRightTitleView);
        // The separator's starting visibility comes from the layout; showMiddleSign is the only
        // code here that changes it.
        mColonIcon = (ProximaView) findViewById(R.id.twoValuesPickerColonIcon);
        mLeftValuePickerLayout = findViewById(R.id.twoValuesPickerLeftLayout);
        mRightValuePickerLayout = findViewById(R.id.twoValuesPickerRightLayout);
    }

    @Override
    protected void inflate() {
        inflate(R.layout.dialog_two_values_picker);
    }

    @Override
    protected void onLeftButtonClicked() {
        if (mOnTwoValuesPickerDialogListener != null) {
            mOnTwoValuesPickerDialogListener.onLeftButtonClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mOnTwoValuesPickerDialogListener != null) {
            mOnTwoValuesPickerDialogListener.onRightButtonClicked();
        }
    }

    /**
     * Makes the separator visible and sets its text; for example, passing ":" shows a colon
     * between the two columns.
     */
    public void showMiddleSign(String sign) {
        mColonIcon.setVisibility(VISIBLE);

        mColonIcon.setText(sign);
    }

    public Object getLeftValue() {
        return mLeftValuePickerView.getCurrentValue();
    }

    public Object getRightValue() {
        return mRightValuePickerView.getCurrentValue();
    }

    /**
     * Index within the list passed to setLeftListValues, as opposed to getLeftValue, which returns
     * the item itself.
     */
    public int getLeftPosition() {
        return mLeftValuePickerView.getCurrentPosition();
    }

    public int getRightPosition() {
        return mRightValuePickerView.getCurrentPosition();
    }

    public void centerView() {
        // Width WRAP_CONTENT with weight 0 stops the layout from taking a share of the row's spare
        // space, so each picker is only as wide as its content and the parent can centre the pair.
        // For example, two columns at weight 1 would each get half the row; after this, both
        // shrink to fit their content.
        LinearLayout.LayoutParams mLeftValuePickerLayoutParams = (LinearLayout.LayoutParams) mLeftValuePickerLayout.getLayoutParams();
        mLeftValuePickerLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mLeftValuePickerLayoutParams.weight = 0;
        // Writing the params back through setLayoutParams requests a new layout pass; editing the
        // params object alone would not.
        mLeftValuePickerLayout.setLayoutParams(mLeftValuePickerLayoutParams);

        LinearLayout.LayoutParams mRightValuePickerLayoutParams = (LinearLayout.LayoutParams) mRightValuePickerLayout.getLayoutParams();
        mRightValuePickerLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mRightValuePickerLayoutParams.weight = 0;
        mRightValuePickerLayout.setLayoutParams(mRightValuePickerLayoutParams);
    }

    /**
     * Callbacks for the two dialog buttons and for index changes in the left and right pickers.
     */
    public interface OnTwoValuesPickerDialogListener {
        void onLeftButtonClicked();

        void onRightButtonClicked();

        void onLeftValueChanged(int position);

        void onRightValueChanged(int position);
    }
}
