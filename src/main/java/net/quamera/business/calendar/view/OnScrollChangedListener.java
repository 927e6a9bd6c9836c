/*
 * Receives the new and previous horizontal and vertical scroll offsets.
 */
package net.quamera.business.calendar.view;

public interface OnScrollChangedListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
