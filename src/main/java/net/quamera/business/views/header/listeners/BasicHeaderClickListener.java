/*
 * Callbacks for taps on a header's left and right objects.
 */
package net.quamera.business.views.header.listeners;

public interface BasicHeaderClickListener {
    void onLeftObjClicked();
    void onRightObjClicked();
}
