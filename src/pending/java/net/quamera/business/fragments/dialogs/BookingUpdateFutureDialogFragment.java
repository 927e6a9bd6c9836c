/*
 * Shows a two-choice dialog about a repeating booking and reports the chosen button back through
 * the dialog manager. newInstance packs the selected date and the AppointmentRepeatingInfo into
 * the fragment arguments. findViews later reads them back under the same keys and turns them into
 * two formatted text lines. The left button closes with result code 1 and the right button with 2.
 * The close control closes with no result.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;

import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfo;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.dialogs.DialogView;

public class BookingUpdateFutureDialogFragment extends BaseBlurDialogFragment {

	private DialogView mDialogView;

	public static BookingUpdateFutureDialogFragment newInstance(Date selectedDate, AppointmentRepeatingInfo repeatingInfo){
		BookingUpdateFutureDialogFragment f = new BookingUpdateFutureDialogFragment();
		f.setTargetFragment(null, 163);

		Bundle data = new Bundle();
		// The keys "date" and "repeating_info" must match the ones findViews reads, and both
		// values travel as Serializable.
		data.putSerializable("date", selectedDate);
		data.putSerializable("repeating_info", repeatingInfo);
		f.setArguments(data);

		return f;
	}

	@Override
	protected DialogView createDialogView() {

		mDialogView = new DialogView(getContextActivity()) {

			@Override
			protected void onRightButtonClicked() {
				getDialogManager().onDialogCloseWithResult(BookingUpdateFutureDialogFragment.this, 2, null);
			}

			@Override
			protected void onLeftButtonClicked() {
				getDialogManager().onDialogCloseWithResult(BookingUpdateFutureDialogFragment.this, 1, null);
			}

			@Override
			protected void onCloseClicked() {
				getDialogManager().onDialogClose(BookingUpdateFutureDialogFragment.this);
			}

			@Override
			protected void inflate() {
				inflate(R.layout.dialog_booking_update_future);
			}

			@Override
			protected void findViews() {

				ProximaView view = (ProximaView) findViewById(R.id.dateView);
				ProximaView view2 = (ProximaView) findViewById(R.id.repeatingInfoView);

				// Both reads cast the Serializable back. repeatingInfo is dereferenced below
				// without a null check, so newInstance must have received a non-null value.
				Date selectedDate = (Date) getArguments().getSerializable("date");
				AppointmentRepeatingInfo repeatingInfo = (AppointmentRepeatingInfo) getArguments().getSerializable("repeating_info");

				String dateText = LocalizationHelper.formatMediumDateWithWeekday(selectedDate, getContextActivity());
				// The localized date is substituted into the format string, and the result is
				// parsed as HTML before display, so markup in the resource is rendered as styling.
				String currentDate =  String.format(getContextString(R.string.booking_repeating_update_future_date), dateText);
				view.setText(ContextUtils.fromHtml(currentDate));

				String interval = TextUtils.translateEnum(getContextActivity(), repeatingInfo.getInterval());
				String startingOnDate = LocalizationHelper.formatDateWithYear(repeatingInfo.getStartingOnAsDate(), getContextActivity());
				CharSequence repeatingEndType;
				if(repeatingInfo.getEndType() == RepeatingEndType.NEVER){
					repeatingEndType = ContextUtils.fromHtml(String.format(getContextString(R.string.booking_recurring_repeats_never), interval, startingOnDate));
				}
				else {
					// The repeat count both picks the plural form and fills in its number. For
					// example, 3 selects the locale's form for three and yields that form with 3
					// inserted. Unlike the NEVER branch, the composed text is set as it is, with
					// no HTML parsing.
					String times = getContextResources().getQuantityString(R.plurals.plural_time, repeatingInfo.getActualRepeats(), repeatingInfo.getActualRepeats());
					String endingOnDate = LocalizationHelper.formatDateWithYear(repeatingInfo.getEndingOnAsDate(), getContextActivity());
					repeatingEndType = String.format(getContextString(R.string.booking_recurring_appointment_repeats), interval, times, startingOnDate, endingOnDate);
				}
				view2.setText(repeatingEndType);
			}
		};
		mDialogView.setLeftBtnText(R.string.booking_repeating_update_only_this);
		mDialogView.setRightBtnText(R.string.booking_repeating_update_future_appointments);
		mDialogView.setTitle(R.string.booking_repeating_update_future_title);

		return mDialogView;
	}


}
