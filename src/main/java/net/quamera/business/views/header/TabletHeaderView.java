/*
 * Abstract header layout that passes touches to a DebugPanelTriggerer. Touches that land on the
 * layout itself reach it through its touch listener, and touches bound for child views reach it
 * through interception.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import net.quamera.business.utils.DebugPanelTriggerer;

public abstract class TabletHeaderView extends RelativeLayout {

    private DebugPanelTriggerer mDebugPanelTriggerrer;

    public TabletHeaderView(Context context) {
        super(context);
        init();
    }

    public TabletHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabletHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDebugPanelTriggerrer = new DebugPanelTriggerer(getContext());
        setOnTouchListener(mDebugPanelTriggerrer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never takes the gesture away, so children still receive the events the
        // triggerer has seen.
        mDebugPanelTriggerrer.onTouch(this, ev);
        return false;
    }

}
