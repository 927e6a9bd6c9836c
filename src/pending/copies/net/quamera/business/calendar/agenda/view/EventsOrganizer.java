/*
 * Abstract base whose single method arranges a given list of views and returns nothing.
 */
package net.quamera.business.calendar.agenda.view;

import android.view.View;

import java.util.List;

abstract class EventsOrganizer {

    public abstract void organize(List<View> recs);
}
