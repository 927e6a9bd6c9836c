/*
 * Renders a footer row that inflates its layout into itself, labels its add control and forwards
 * taps on it to an optional Listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewServicesFooterBinding;

public class ServicesFooterView extends LinearLayout {

    private ViewServicesFooterBinding binding;

    @Nullable
    private Listener listener;

    public ServicesFooterView(Context context) {
        super(context);
        init();
    }

    public ServicesFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServicesFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view. Every constructor calls init, so binding is
        // set before any other method runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_services_footer, this, true);

        ((TextView) binding.add).setText(R.string.service_add);
        // The listener is read at tap time, so one set later still receives taps, and taps before
        // setListener are dropped.
        binding.add.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAddServiceClicked();
            }
        });
    }

    /**
     * Passing null detaches the current listener, after which taps on add do nothing.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onAddServiceClicked();

    }

}
