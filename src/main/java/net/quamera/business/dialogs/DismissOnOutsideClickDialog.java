package net.quamera.business.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Dialog that closes when the user taps outside its content: outside the window, or on a part of
 * the window that no view of the content handles. The tap goes to
 * {@link #dismissContainingDialogFragment()}, which a dialog fragment overrides to close itself
 * the way it closes on other paths.
 */
public class DismissOnOutsideClickDialog extends Dialog {

	public DismissOnOutsideClickDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		// The outside tap is handled here rather than by the platform's cancel.
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		if (window != null) {
			window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		}
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		// Events reach the dialog only when no view of the content consumed them.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_UP) {
			onOutsideAreaClicked();
			return true;
		}
		// The down event is consumed so that its up event comes here too.
		return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
	}

	public void onOutsideAreaClicked() {
		dismissContainingDialogFragment();
	}

	/**
	 * Dismisses this dialog; a dialog fragment overrides it to close through its own manager.
	 */
	public void dismissContainingDialogFragment() {
		dismiss();
	}
}
