/*
 * Compound view that inflates its header layout into itself and lets callers show or hide the
 * drag-hint child. Every constructor runs the same inflate-then-configure sequence, so the hint
 * reference is set before setDragHintVisibility can be called.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;

public class BookingServiceHeaderView extends RelativeLayout {
    private View mDragHint;

    public BookingServiceHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public BookingServiceHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BookingServiceHeaderView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with attach true places the inflated layout inside this view,
        // which is what lets findViewById below find the hint.
        inflater.inflate(R.layout.view_booking_service_header, this, true);

        mDragHint = findViewById(R.id.dragHint);
    }

    private void confViews() {
    }

    public void setDragHintVisibility(int visibility)
    {
        mDragHint.setVisibility(visibility);
    }
}
