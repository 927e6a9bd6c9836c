/*
 * Serializable holder that pairs the recipient criteria of a message blast with the number of
 * recipients. The constructor builds a MessageBlastRecipients from the title, subject, audience
 * type, gallery and tag filters, booking statuses, loyalty programs and past appointments. It
 * stores the count beside that object, since the count is not passed into it.
 */
package net.quamera.business.data;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients;

/**
 * Java serialization also writes messageBlastRecipients, so that class must itself be serializable
 * for this holder to be written out.
 */
public class MessageBlastRecipientsData implements Serializable {

    private MessageBlastRecipients messageBlastRecipients;

    private int recipientsCount;

    public MessageBlastRecipientsData(String messageTitle, String messageSubject, int audienceType,
                                      String gallerySortBy, String galleryGroupTag,
                                      ArrayList<Integer> clientTagIds, ArrayList<Integer> clientTagGroupsIds,
                                      ArrayList<BookingStatus> bookingStatuses,  ArrayList<Integer> loyaltyProgramsIds,
                                      ArrayList<Integer> pastAppointmentsIds, int recipientsCount) {
        this.messageBlastRecipients = new MessageBlastRecipients(messageTitle, messageSubject, audienceType,
                gallerySortBy, galleryGroupTag, clientTagIds, clientTagGroupsIds, bookingStatuses, loyaltyProgramsIds,
                pastAppointmentsIds);
        // The count is stored as given and is not checked against the criteria.
        this.recipientsCount = recipientsCount;
    }

    public MessageBlastRecipients getMessageBlastRecipients() {
        return messageBlastRecipients;
    }

    public int getRecipientsCount() {
        return recipientsCount;
    }
}
