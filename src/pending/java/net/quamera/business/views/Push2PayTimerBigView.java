/*
 * Larger variant of the push-to-pay trial timer banner that swaps in its own layout, adds a
 * description text from XML and adds a close button. The base constructor calls the overridden
 * inflate and findViews before this class's constructor body runs, so the close button and
 * description view are already found when confViews runs here. Tapping close marks the banner as
 * closed manually, and the base's showIfNeeded then keeps it hidden.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class Push2PayTimerBigView extends Push2PayTimerView {
    /**
     * These fields have no initializers because the super constructor assigns them through
     * findViews. An initializer would run after super() returns and overwrite those values.
     */
    private View mCloseButton;
    private ProximaView mDescriptionTextView;

    public Push2PayTimerBigView(Context context) {
        super(context);
        confViews(null);
    }

    public Push2PayTimerBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        confViews(attrs);
    }

    public Push2PayTimerBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        confViews(attrs);
    }

    @Override
    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_push_2_pay_timer_big, this, true);
    }

    @Override
    protected void findViews() {
        // Keeping the base lookups means the big layout must also provide the base text view and
        // buy button ids, since the base wires a click listener onto the buy button.
        super.findViews();
        mCloseButton = findViewById(R.id.push2PayTimerBigCloseButton);
        mDescriptionTextView = findViewById(R.id.push2PayTimerBigDescriptionTextView);
    }

    private void confViews(AttributeSet attrs) {
        TypedArray bigTimerAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.Push2PayTimerBigView, 0, 0);
        // Styleable index 0 supplies the description. getText keeps any styling in the text.
        mDescriptionTextView.setText(bigTimerAttrs.getText(0));
        bigTimerAttrs.recycle();

        mCloseButton.setOnClickListener(mOnClickListener);
    }

    /**
     * This field is initialised after super() returns but before the constructor body calls
     * confViews, so it is ready when it is attached to the close button.
     */
    public OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mClosedManually = true;
            stopTimerAndHide();
        }
    };
}
