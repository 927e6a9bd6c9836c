/*
 * Empty-state view for the calendar list: one line of main text set by the host, plus a text with
 * clickable spans whose link codes trigger calendar actions. It implements the agenda library's
 * EventModeViewInterface, so it takes the same kind of listener as event views. It forwards the
 * span codes invite and blast to that listener. Users below reception level do not see the span
 * text.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AccessLevelUtils;

import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.view.EventModeViewInterface;

public class CalendarListNoResultsView extends LinearLayout implements EventModeViewInterface {

    private ProximaView mFirstLineTextView;
    private ClickableSpanTextView mClickableSpanTextView;

    private EventModeViewListener mEventModeViewListener;

    public CalendarListNoResultsView(Context context) {
        super(context);
        init();
    }

    public CalendarListNoResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarListNoResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating before findViews means the ids looked up there already exist as children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_list_no_results, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mFirstLineTextView = (ProximaView) findViewById(R.id.calendarListNoResultsFirstLine);
        mClickableSpanTextView = (ClickableSpanTextView) findViewById(R.id.calendarListNoResultsSpanText);
    }

    private void confViews() {
        mClickableSpanTextView.setOnSpanClickedListener(mOnSpanClickedListener);

        // This runs once, at construction; nothing in this class shows the span text again after
        // hiding it.
        if(!AccessLevelUtils.isReceptionOrHigher(QuameraApplication.getAccessLevel())) {
            mClickableSpanTextView.setVisibility(GONE);
        }
    }

    public void setMainText(String text) {
        mFirstLineTextView.setText(text);
    }

    private ClickableSpanTextView.OnSpanClickedListener mOnSpanClickedListener = new ClickableSpanTextView.OnSpanClickedListener() {
        @Override
        public void onSpanClicked(View textView, String linkCode) {
            // A call needs both a listener and a non-empty code; any code other than invite or
            // blast falls through the switch and calls nothing.
            if (mEventModeViewListener != null && !StringUtils.isNullOrEmpty(linkCode)) {
                switch (linkCode) {
                    case "invite": {
                        mEventModeViewListener.onInviteCustomersClicked();
                        break;
                    }
                    case "blast": {
                        mEventModeViewListener.onSendMessageBlastClicked();
                        break;
                    }
                }
            }
        }
    };

    @Override
    public void setEventModeViewListener(EventModeViewListener eventModeViewListener) {
        mEventModeViewListener = eventModeViewListener;
    }

    @Override
    public void assignEvent(Event event, boolean withFadeAnimation) {

    }
}
