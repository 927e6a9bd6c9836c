/*
 * Contract for a booking header. It sets the title, registers a BookingHeaderListener, shows an
 * appointment together with a BookingFragment state, and enables or disables the add and save
 * buttons with one flag.
 */
package net.quamera.business.views.header.listeners;

import net.quamera.business.fragments.BookingFragment;
import net.quamera.business.lib.data.business.AppointmentDetails;

public interface BookingHeaderInterface {
    void setTitle(CharSequence title);
    void setBookingHeaderListener(BookingHeaderListener listener);
    void assignAppointment(AppointmentDetails appointmentDetails, BookingFragment.State state);
    void setAddAndSaveButtonsEnabled(boolean enabled);
}
