/*
 * Specializes DragHelper for the floating support button by saving each dragged position to the
 * app preferences. IntercomOverlay reads this saved position back when it places the button.
 */
package net.quamera.business.utils.intercom;

import android.content.Context;
import android.view.View;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.data.PointFloat;
import net.quamera.business.utils.DragHelper;

/**
 * Intercom trigger button specific implementation of {@link DragHelper}.
 *
 */
public class IntercomDragHelper extends DragHelper {

	private static final String TAG = IntercomDragHelper.class.getSimpleName();

	public IntercomDragHelper(Context context, View view) {
		super(context, view);
	}

	@Override
	public void savePosition(PointFloat position) {
		// Saving here is what makes the button reopen where the user last dropped it.
		QuameraApplication.getAppPreferences().setIntercomTriggerButtonPosition(position);
	}
}
