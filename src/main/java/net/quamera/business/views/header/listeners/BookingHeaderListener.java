/*
 * Callbacks for booking header taps: add, cancel, save, options and archived transaction status.
 */
package net.quamera.business.views.header.listeners;

public interface BookingHeaderListener {
    void onAddClicked();
    void onCancelClicked();
    void onSaveClicked();
    void onOptionsClicked();
    void onArchivedTransactionStatusClicked();
}
