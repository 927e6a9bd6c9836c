/*
 * Shows whether an appointment is a group or recurring booking, with a text description of the
 * repetition. When the last assign marked it editable, it shows an edit icon and forwards taps on
 * the root to the Listener.
 */
package net.quamera.business.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewAppointmentRepeatingBinding;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo;
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver;
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver;
import net.quamera.business.utils.AppointmentUtils;

public class AppointmentRepeatingView extends LinearLayout {

    private ViewAppointmentRepeatingBinding binding;
    /**
     * Set by each assign call and checked on every tap, so a view reused with a read-only
     * appointment stops reporting edits.
     */
    private boolean editable;
    private Listener listener;

    public interface Listener {
        void onEditClicked();
    }

    public AppointmentRepeatingView(Context context) {
        super(context);
        init();
    }

    public AppointmentRepeatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentRepeatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_appointment_repeating, this, true);
        binding.root.setOnClickListener(view -> {
            if (listener != null && editable) {
                listener.onEditClicked();
            }
        });
    }

    public void assign(AppointmentRepeatingInfo repeatingInfo, boolean editable, ResourcesResolver resolver, LocalizationHelperResolver localizationResolver) {

        this.editable = editable;
        if (editable) {
            binding.image.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the text does not shift between editable and
            // read-only rows.
            binding.image.setVisibility(View.INVISIBLE);
        }

        // Only the GROUP interval gets the group label; every other interval, including null, gets
        // the recurring label.
        if (repeatingInfo.getInterval() == RepeatingInterval.GROUP) {
            binding.label.setText(R.string.group_booking);
        } else {
            binding.label.setText(R.string.booking_recurring_appointment);
        }

        // repeatingInfo must be non-null; the description text comes entirely from
        // AppointmentUtils.translateRepeating.
        binding.repeating.setText(AppointmentUtils.translateRepeating(resolver, localizationResolver, repeatingInfo));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
