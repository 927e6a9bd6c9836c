/*
 * Restyles the inherited BookingStatusView as a compact pill. init() runs after each superclass
 * constructor and sets an oval background, extra-small semibold white all-caps text, a minimum
 * height, padding and centred text.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;

public class SmallBookingStatusView extends BookingStatusView {


    ///////////////////////////////////////////////////////////
    // CONSTRUCTION
    ///////////////////////////////////////////////////////////

    public SmallBookingStatusView(Context context) {
        super(context);
        init();
    }

    public SmallBookingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallBookingStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.oval_corners_background);
        setTextAppearance(getContext(), R.style.TextExtraExtraSmallSemiBold);
        // Set after the text appearance, so this white wins over any colour that style carries.
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        setAllCaps(true);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.height_16dp));
        int offsetV = getResources().getDimensionPixelSize(R.dimen.offset_2dp);
        int offsetH = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        // Horizontal padding is larger than vertical: offset_8dp on left and right, offset_2dp on
        // top and bottom.
        setPadding(offsetH, offsetV, offsetH, offsetV);
        setGravity(Gravity.CENTER);
    }
}
