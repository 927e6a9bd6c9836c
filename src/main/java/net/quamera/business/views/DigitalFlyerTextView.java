/*
 * Shows one digital flyer text entry as a row with its original text, an edit button and an
 * optional bottom line, and reports taps to a listener. Every constructor inflates the binding
 * through init. One click listener serves both the whole row and the edit button, and it tells
 * them apart by view id. Taps are reported only after assign has supplied an item and a listener
 * has been set; until both are present, clicks are ignored.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewDigitalFlyerTextBinding;
import net.quamera.business.lib.data.business.DigitalFlyerText;

public class DigitalFlyerTextView extends LinearLayout {
    private ViewDigitalFlyerTextBinding mBinding;
    private DigitalFlyerTextListener mDigitalFlyerTextListener;

    private DigitalFlyerText mDigitalFlyerText;

    public DigitalFlyerTextView(Context context) {
        super(context);
        init();
    }

    public DigitalFlyerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitalFlyerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_digital_flyer_text, this, true);
        confViews();
    }

    private void confViews() {
        setOnClickListener(mOnClickListener);
        mBinding.editButton.setOnClickListener(mOnClickListener);
    }

    /**
     * When hideBottomLine is true the line is set to GONE, so it takes no space, for example on
     * the last row of a list. The item must be non-null because its original text is read at once.
     */
    public void assign(DigitalFlyerText newDigitalFlyerText, boolean hideBottomLine) {
        mDigitalFlyerText = newDigitalFlyerText;
        mBinding.textView.setText(mDigitalFlyerText.getOriginalText());
        mBinding.bottomLine.setVisibility(hideBottomLine ? GONE : VISIBLE);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDigitalFlyerTextListener != null && mDigitalFlyerText != null) {
                // The root view and the edit button share this listener, so the id decides between
                // the edit callback and the plain item callback.
                if (v.getId() == mBinding.editButton.getId()) {
                    mDigitalFlyerTextListener.onItemEditClicked(mDigitalFlyerText);
                } else {
                    mDigitalFlyerTextListener.onItemClicked(mDigitalFlyerText);
                }
            }
        }
    };

    public void setDigitalFlyerTextListener(DigitalFlyerTextListener digitalFlyerTextListener) {
        mDigitalFlyerTextListener = digitalFlyerTextListener;
    }

    public interface DigitalFlyerTextListener {
        void onItemEditClicked(DigitalFlyerText digitalFlyerText);

        void onItemClicked(DigitalFlyerText digitalFlyerText);
    }
}
