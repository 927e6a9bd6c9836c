/*
 * Activity base whose onActivityResult, on RESULT_OK for request code 15, reads a selection index
 * (default -1) and a calendar resource from the returned intent.
 */
package net.quamera.business;

import android.content.Intent;

import net.quamera.business.lib.data.calendar.CalendarResource;

public abstract class MenuActivity extends BaseActivity {

	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 15) {
			if (resultCode == RESULT_OK) {
				int i = data.getIntExtra("new_entry_selection_idx", -1);
				CalendarResource res = (CalendarResource) data.getSerializableExtra("resource");
			}
		}
	}
}
