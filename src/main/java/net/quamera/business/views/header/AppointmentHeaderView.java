/*
 * Shows an appointment header with a back and an edit button and a center area for the
 * appointment's translated status, status-colored background and source-tagged id. Clicks on
 * either button go to an optional Listener. assignAppointment first sets the center area's side
 * margins from the buttons' widths, then posts the text and color updates to the center layout.
 * init and applyWindowInsetTop share minHeight as the base height that the top inset is added to.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewHeaderAppointmentBinding;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DebugPanelTriggerer;
import net.quamera.business.utils.TextUtils;

public class AppointmentHeaderView extends LinearLayout {

	private Listener listener;

	private ViewHeaderAppointmentBinding binding;

	/**
	 * Base minimum height in pixels, read once in init; applyWindowInsetTop adds the inset to this
	 * fixed base, so repeated calls replace the inset rather than add to it.
	 */
	private int minHeight;

	public interface Listener {
		void onBackClicked();

		void onEditClicked();
	}

	public AppointmentHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public AppointmentHeaderView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppointmentHeaderView(final Context context) {
		super(context);
		init();
	}

	private void init() {
		minHeight = getResources().getDimensionPixelOffset(R.dimen.height_60dp);
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_header_appointment, this, true);
		binding.root.setMinimumHeight(minHeight);
		setOnTouchListener(new DebugPanelTriggerer(getContext()));

		binding.back.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onBackClicked();
			}
		});

		binding.edit.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onEditClicked();
			}
		});
	}

	public void assignAppointment(AppointmentDetails appointment, ResourcesResolver resourcesResolver) {
		measureMargins();

		// The appointment is captured by the runnable and read only when it runs, so status and id
		// are taken at that later moment and the object must still be usable then.
		binding.centerLayout.post(() -> {
			binding.status.setText(TextUtils.translateEnum(getContext(), appointment.getStatus()));
			ContextUtils.setBackgroundResource(binding.root, AppointmentUtils.getColorForStatus(appointment.getStatus()));
			binding.appointmentId.setText(AppointmentUtils.getIdWithSource(appointment, resourcesResolver));
		});
	}

	private void measureMargins() {
		// meassure back/edit width
		binding.back.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		binding.edit.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

		// Both margins take the wider button's natural width so the center stays centered; with
		// back measured at 48px and edit at 96px, each margin becomes 96px.
		int maxWidth = Math.max(binding.back.getMeasuredWidth(), binding.edit.getMeasuredWidth());

		MarginLayoutParams params = (MarginLayoutParams) binding.centerLayout.getLayoutParams();
		params.leftMargin = maxWidth;
		params.rightMargin = maxWidth;
	}

	public void applyWindowInsetTop(int top) {
		// The top padding is replaced by the inset, not added to it; with a 120px base and a 63px
		// inset the minimum height becomes 183px.
		binding.root.setPadding(binding.root.getPaddingLeft(), top, binding.root.getPaddingRight(), binding.root.getPaddingBottom());
		binding.root.setMinimumHeight(top + minHeight);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
