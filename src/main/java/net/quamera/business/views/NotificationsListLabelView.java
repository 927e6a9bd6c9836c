/*
 * Shows a day heading in a notifications list, with an archive control whose clicks go to an
 * optional listener. Each constructor inflates the same layout into this view. assign later fills
 * in the date text and shows or hides the archive control. setListener may be called at any time,
 * because the click handler reads the field on each click.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewNotificationsListLabelBinding;
import net.quamera.business.utils.LocalizationHelper;

public class NotificationsListLabelView extends LinearLayout {

	private ViewNotificationsListLabelBinding binding;

	private Listener listener;

	public NotificationsListLabelView(Context context) {
		super(context);
		init();
	}

	public NotificationsListLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NotificationsListLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(getContext()),
				R.layout.view_notifications_list_label,
				this,
				true
		);

		// The lambda reads listener when the click happens, so a listener set after init still
		// gets clicks, and with none set clicks are ignored.
		binding.archive.setOnClickListener(v -> {
			if (listener != null) {
				listener.onArchiveAllClicked();
			}
		});
	}

	public void assign(Calendar day, boolean isArchiveVisible) {
		binding.day.setText(LocalizationHelper.formatMediumDateWithWeekday(day.getTime(), getContext(), true));

		if (isArchiveVisible) {
			binding.archive.setVisibility(VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the control's space, so the date text stays in the
			// same place whether or not the control is shown.
			binding.archive.setVisibility(INVISIBLE);
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		void onArchiveAllClicked();
	}
}
