/*
 * Receives new and old scroll offsets, in the same argument order as View.onScrollChanged.
 */
package net.quamera.business.calendar.agenda.view;

public interface OnScrollChangedListener {

    public void onScrollChanged(int l, int t, int oldl, int oldt);
}
