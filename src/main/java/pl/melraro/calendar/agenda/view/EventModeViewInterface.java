/*
 * Contract for a view that displays one event with a light flag and reports, through its nested
 * listener, clicks on the event and on the invite-customers and message-blast actions.
 */
package pl.melraro.calendar.agenda.view;

import pl.melraro.calendar.agenda.data.Event;

public interface EventModeViewInterface {

	public void assignEvent(Event event, boolean isLight);

	public void setEventModeViewListener(EventModeViewListener listener);

	interface EventModeViewListener {
		void onViewClicked(Event event);

		void onInviteCustomersClicked();

		void onSendMessageBlastClicked();
	}

}
