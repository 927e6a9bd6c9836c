/*
 * A red circular text badge for a notification count. It starts invisible and then shows nothing
 * for a count of zero or less, the exact number from 1 to 999, and a fixed capped label from 1000
 * up.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class NotificationsCountView extends ProximaView {
    /**
     * Label shown for any count of 1000 or more.
     */
    private static final String MAX_NUMBER_TEXT = "999+";

    public NotificationsCountView(Context context) {
        super(context);
        init();
    }

    public NotificationsCountView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public NotificationsCountView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.circle_red);
        // INVISIBLE rather than GONE, so the badge keeps its space in the layout while hidden.
        setVisibility(INVISIBLE);
        setTextAppearance(getContext(), R.style.TextExtraSmallWhite);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    public void setNotificationsCount(int count) {
        // For example 0 or -3 hides the badge and leaves the old text in place.
        if (count <= 0) {
            setVisibility(INVISIBLE);
        } else if (count < 1000) {
            setVisibility(VISIBLE);
            setText(String.valueOf(count));
        } else {
            setVisibility(VISIBLE);
            setText(MAX_NUMBER_TEXT);
        }
        // The text width changes with the number of digits, so the circle is measured again.
        requestLayout();
    }
}
