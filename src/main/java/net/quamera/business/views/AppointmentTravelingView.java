/*
 * Shows an appointment's traveling address, fee and a directions action, and reports taps through
 * a Listener. assign fills the views and stores two edit flags, which the click handlers set up in
 * init read on every tap. A tap is ignored when no listener is set, and address or fee taps are
 * also ignored when their flag is false.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewAppointmentTravelingBinding;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.appointment.AppointmentTraveling;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.ContextUtils;

/**
 * View to display and change data connected to appointment traveling.
 *
 */
public class AppointmentTravelingView extends LinearLayout {

	private ViewAppointmentTravelingBinding binding;

	private Listener listener;
	/**
	 * Both flags are false until assign runs, so before then only directions taps reach the
	 * listener.
	 */
	private boolean canChangeAddress;
	private boolean canChangeFee;

	public AppointmentTravelingView(Context context) {
		super(context);
		init();
	}

	public AppointmentTravelingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppointmentTravelingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Attaches the inflated layout directly to this LinearLayout.
		binding = DataBindingUtil.inflate(inflater, R.layout.view_appointment_traveling, this, true);

		binding.addressLayout.setOnClickListener(v -> {
			if (canChangeAddress && listener != null) {
				listener.onAddressClicked();
			}
		});

		binding.feeLayout.setOnClickListener(v -> {
			if (canChangeFee && listener != null) {
				listener.onFeeClicked();
			}
		});

		binding.directions.setOnClickListener(v -> {
			if (listener != null) {
				listener.onDirectionsClicked();
			}
		});
	}

	public void assign(AppointmentDetails appointmentDetails, boolean canChangeAddress, boolean canChangeFee) {
		// A null appointment is treated the same as an appointment with no traveling data.
		AppointmentTraveling traveling = appointmentDetails == null ? null : appointmentDetails.getTraveling();
		this.canChangeAddress = canChangeAddress;
		this.canChangeFee = canChangeFee;

		if (traveling == null) {
			ContextUtils.setBackgroundResource(binding.addressLayout, R.drawable.bottom_line_background);
			// With no traveling data, the fee row and directions are hidden and only the address
			// row remains, showing the "no" string.
			binding.address.setText(R.string.no);

			binding.feeLayout.setVisibility(GONE);

			binding.directions.setVisibility(GONE);
		} else {
			ContextUtils.setBackgroundResource(binding.addressLayout, R.drawable.bottom_line_background_with_left_margin);
			binding.address.setText(traveling.getAddressFormatted());

			binding.feeLayout.setVisibility(VISIBLE);
			// A null or empty formatted price falls back to the "not set" text instead of leaving
			// the fee blank.
			if (!StringUtils.isNullOrEmpty(traveling.getFormattedPrice())) {
				binding.fee.setText(traveling.getFormattedPrice());
			} else {
				binding.fee.setText(R.string.not_set);
			}

			// Directions appear only when the address is read-only and both coordinates exist. For
			// example, canChangeAddress false with a latitude but a null longitude hides them.
			if (!canChangeAddress && traveling.getLatitude() != null && traveling.getLongitude() != null) {
				binding.directions.setVisibility(VISIBLE);
			} else {
				binding.directions.setVisibility(GONE);
			}
		}

		// The arrow follows canChangeAddress even when there is no traveling data, so the empty
		// address row can still look tappable.
		if (canChangeAddress) {
			binding.arrow.setVisibility(VISIBLE);
		} else {
			binding.arrow.setVisibility(GONE);
		}

		if (canChangeFee) {
			// Places the arrow at the end of the fee text, where a zero resource id means no
			// drawable.
			binding.fee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_grey, 0);
		} else {
			binding.fee.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	/**
	 * Passing null stops all three taps from being forwarded.
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		void onAddressClicked();

		void onFeeClicked();

		void onDirectionsClicked();
	}
}
