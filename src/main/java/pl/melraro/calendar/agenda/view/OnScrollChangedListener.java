/*
 * Receives the new and previous horizontal and vertical scroll offsets after a scroll.
 */
package pl.melraro.calendar.agenda.view;

public interface OnScrollChangedListener {

	public void onScrollChanged(int l, int t, int oldl, int oldt);
}
