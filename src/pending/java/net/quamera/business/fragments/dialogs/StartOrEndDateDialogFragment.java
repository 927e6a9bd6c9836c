/*
 * Shows a small popup date picker, placed just below a given screen rectangle, for either a start
 * or an end date. The factory used sets request code 16 (start) or 17 (end), and onCreateDialog
 * reads that code back to build a StartDatePicker or an EndDatePicker seeded from the
 * "selectedDate" argument. Each date change sends RESULT_OK with the date under
 * "start_or_end_date" through onDialogResult. Any dismissal tells the dialog manager before the
 * dialog closes. The window's size and position come from the "rect" argument.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.views.EndDatePicker;
import net.quamera.business.views.StartDatePicker;

public class StartOrEndDateDialogFragment extends BaseDialogFragment {

	/**
	 * Anchor rectangle read in onCreateDialog; it must not be null, since its width and edges set
	 * the window size and position.
	 */
	private Rect mRect;

	public static StartOrEndDateDialogFragment newInstanceForStartDate(Calendar selectedDate, Rect rect) {
		final StartOrEndDateDialogFragment fragment = new StartOrEndDateDialogFragment();
		fragment.setTargetFragment(null, 16);
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectedDate", selectedDate);
		bundle.putParcelable("rect", rect);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public static StartOrEndDateDialogFragment newInstanceForEndDate(Calendar selectedDate, Rect rect) {
		final StartOrEndDateDialogFragment fragment = new StartOrEndDateDialogFragment();
		fragment.setTargetFragment(null, 17);
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectedDate", selectedDate);
		bundle.putParcelable("rect", rect);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new DismissOnOutsideClickDialog(getContextActivity(), R.style.Theme_Dialog) {

			@Override
			public void dismiss() {
				// Tells the manager first, so every dismiss call reports the close.
				getDialogManager().onDialogClose(StartOrEndDateDialogFragment.this);
				super.dismiss();
			}

		};
		
		mRect = getArguments().getParcelable("rect");
		
		LinearLayout layout = new LinearLayout(getContextActivity());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		// Only code 16 builds the start picker; any other code, including 17, builds the end
		// picker.
		if(getTargetRequestCode() == 16) {
			StartDatePicker startDatePicker = new StartDatePicker(getContextActivity());
			startDatePicker.setSelectedDate((Calendar) getArguments().getSerializable("selectedDate"), false);
			
			startDatePicker.setStartDatePickerListener(new StartDatePicker.StartDatePickerListener() {
				
				@Override
				public void onStartDateChanged(Calendar calendar) {
					Intent intent = new Intent();
					intent.putExtra("start_or_end_date", calendar);
					// Reports each change as it happens, using onDialogResult rather than the
					// close-with-result call, with no dismiss here.
					getDialogManager().onDialogResult(StartOrEndDateDialogFragment.this, Activity.RESULT_OK, intent);
				}
			});
			
			startDatePicker.setBackgroundResource(R.drawable.dropdown_background);
			dialog.setContentView(startDatePicker);
			
		} else {
			EndDatePicker endDatePickerView = new EndDatePicker(getContextActivity());
			endDatePickerView.setSelectedDate((Calendar) getArguments().getSerializable("selectedDate"));
			
			endDatePickerView.setEndDatePickerListener(new EndDatePicker.EndDatePickerListener() {
				
				@Override
				public void onEndDateChanged(Calendar calendar) {
					Intent intent = new Intent();
					intent.putExtra("start_or_end_date", calendar);
					getDialogManager().onDialogResult(StartOrEndDateDialogFragment.this, Activity.RESULT_OK, intent);
				}
			});
			
			endDatePickerView.setBackgroundResource(R.drawable.dropdown_background);
			dialog.setContentView(endDatePickerView);
		}
		
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Copies the window's current attributes so that only the size, position and gravity set
		// below change.
		WindowManager.LayoutParams WMLP = new WindowManager.LayoutParams();
		Window wind = dialog.getWindow();
		WMLP.copyFrom(wind.getAttributes());
		// Width is the larger of dropdown_width and the anchor width plus 40dp; at density 2, a
		// 300px anchor gives 380px, which wins over a 320px dropdown_width.
		WMLP.width = Math.max(
			getContextResources().getDimensionPixelSize(R.dimen.dropdown_width), 
			mRect.width() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
			40, getContextResources().getDisplayMetrics()));
		WMLP.height = WindowManager.LayoutParams.WRAP_CONTENT; 
		// Moves the popup 16dp left of the anchor and 13dp up over its bottom edge; at density 2,
		// left 100 gives x 68 and bottom 500 gives y 474, with any fraction cut off by the int
		// cast.
		WMLP.x = (int) (mRect.left - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
			16, getContextResources().getDisplayMetrics()));
		WMLP.y = (int) (mRect.bottom - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
			13, getContextResources().getDisplayMetrics()));
		// TOP|LEFT makes x and y offsets from the top-left corner instead of from the center.
		WMLP.gravity = Gravity.TOP | Gravity.LEFT;
		wind.setAttributes(WMLP);
		
		return dialog;
	}
}
