/*
 * Footer for a calendar filter dialog with two buttons, apply and apply-default, inflated from a
 * layout into this LinearLayout; every constructor runs the same inflate-then-wire sequence. Both
 * buttons share one click listener that forwards to an optional OnApplyButtonsListener.
 * setButtonsEnabled sets the two buttons to opposite states.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class CalendarFilterDialogFooterView extends LinearLayout {

    public interface OnApplyButtonsListener {

        void onApplyClicked();
        void onApplyDefaultClicked();
    }

    /**
     * Null until setOnApplyButtonsListener is called; until then the null check in the shared
     * listener drops every click.
     */
    private OnApplyButtonsListener mOnApplyButtonsListener;

    private ProximaView mApplyButton;
    private ProximaView mApplyDeafultButton;

    public CalendarFilterDialogFooterView(Context context) {
        super(context);
        init();
    }

    public CalendarFilterDialogFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarFilterDialogFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_filter_dialog_footer, this, true);
        mApplyButton = (ProximaView) findViewById(R.id.calendarFilterDialogFooterApply);
        mApplyDeafultButton = (ProximaView) findViewById(R.id.calendarFilterDialogFooterApplyDefault);
    }

    private void confViews() {
        mApplyButton.setOnClickListener(mOnClickListener);
        mApplyDeafultButton.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnApplyButtonsListener != null) {
                // The ids pick the callback: any click not from the apply button reports
                // onApplyDefaultClicked, and the default button is the only other view using this
                // listener.
                if (v.getId() == mApplyButton.getId()) {
                    mOnApplyButtonsListener.onApplyClicked();
                } else {
                    mOnApplyButtonsListener.onApplyDefaultClicked();
                }
            }
        }
    };

    public void setOnApplyButtonsListener(OnApplyButtonsListener onApplyButtonsListener) {
        mOnApplyButtonsListener = onApplyButtonsListener;
    }

    /**
     * The two buttons move in opposite directions: with true the apply button is enabled and the
     * default button is not activated; with false the apply button is disabled and the default
     * button is activated.
     */
    public void setButtonsEnabled(boolean enabled) {
        mApplyButton.setEnabled(enabled);
        mApplyDeafultButton.setActivated(!enabled);
    }
}
