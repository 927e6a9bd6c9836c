/*
 * Shows a single ready button and forwards its taps to an optional Listener. No callback runs
 * until a listener is set.
 */
package net.quamera.business.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewAppointmentReadyBinding;

public class AppointmentReadyView extends FrameLayout {

    private ViewAppointmentReadyBinding binding;
    private Listener listener;

    public interface Listener {
        void onReadyClicked();
    }

    public AppointmentReadyView(Context context) {
        super(context);
        init();
    }

    public AppointmentReadyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentReadyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_appointment_ready, this, true);
        // The listener field is read at tap time, so setListener can be called at any point after
        // construction and later calls replace the earlier listener.
        binding.ready.setOnClickListener(view -> {
            if (listener != null) {
                listener.onReadyClicked();
            }
        });
    }

    /**
     * Passing null stops taps from being forwarded.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
