/*
 * Base class for the pages of the agenda, holding what each page shares: the agenda config, the
 * list of days shown, an optional main event, the events adapter, the change-request listener and
 * the display mode, which starts as DAY. Subclasses read these through the getters, and the empty
 * hook methods let a caller clear indicators, resizable views or titles on any page without
 * knowing its type.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;

abstract class AgendaPageView extends RelativeLayout {
	private final static String TAG = AgendaPageView.class.getSimpleName();

	private AgendaConfig mAgendaConfig;
	private List<DayInfo> mDayInfo;
	private EventsViewAdapter mEventsViewAdapter;
	private OnEventChangeRequestListener mOnEventChangeRequestListener;

	/**
	 * Protected so subclasses can read the mode directly; setAgendaMode only stores it and does
	 * not redraw.
	 */
	protected AgendaMode mAgendaMode;

	private Event mMainEvent;

	public AgendaPageView(Context context, AgendaConfig config, List<DayInfo> dayInfo, Event event) {
		super(context);
		mAgendaConfig = config;
		mDayInfo = dayInfo;
		mMainEvent = event;
        mAgendaMode = AgendaMode.DAY;
	}

	protected AgendaConfig getAgendaConfig() {
		return mAgendaConfig;
	}

	public List<DayInfo> getDayInfo() {
		return mDayInfo;
	}

	public void setEventsViewAdapter(EventsViewAdapter eventsViewAdapter) {
		mEventsViewAdapter = eventsViewAdapter;
	}

	/**
	 * Empty here; pages that have a title override it.
	 */
	public void setTitleVisibility(boolean visible) {
	}

	public EventsViewAdapter getEventsViewAdapter() {
		return mEventsViewAdapter;
	}

	public void setOnEventChangeRequestListener(OnEventChangeRequestListener onEventChangeRequestListener) {
		mOnEventChangeRequestListener = onEventChangeRequestListener;
	}

	public OnEventChangeRequestListener getOnEventChangeRequestListener() {
		return mOnEventChangeRequestListener;
	}

	protected Event getMainEvent() {
		return mMainEvent;
	}

	public void setAgendaMode(AgendaMode mode) {
		mAgendaMode = mode;
	}

	/**
	 * No-op default; subclasses that draw indicators override it to clear them.
	 */
	protected void removeIndicators() {
	}

	public void removeNewCreatedResizableView() {
	}

}
