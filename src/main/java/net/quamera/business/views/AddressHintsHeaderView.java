/*
 * Header for an address-hints list that shows the current location as two text lines and reports
 * taps on it through a Listener. init inflates and attaches the layout and wires the click. assign
 * fills in or hides the row, and setListener can be called at any time because the click handler
 * reads the listener only when a tap happens.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewAddressHintsHeaderBinding;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.utils.StringJavaUtils;

public class AddressHintsHeaderView extends LinearLayout {

    public AddressHintsHeaderView(Context context) {
        super(context);
        init();
    }

    public AddressHintsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddressHintsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private ViewAddressHintsHeaderBinding binding;

    private void init() {

        // Attaching to this view makes the inflated layout its child, so the binding's views live
        // inside this header.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_address_hints_header, this, true);

        // A tap does nothing until a listener is set.
        binding.currentLocationLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCurrentLocationClicked();
            }
        });
    }

    public void assign(Location currentLocation, boolean usePlacesLibrary) {

        if (currentLocation != null) {
            binding.currentLocationLayout.setVisibility(VISIBLE);
            binding.line1.setText(currentLocation.getAddress());

            String locationLine2 = "";

            if (!StringJavaUtils.isNullOrEmpty(currentLocation.getCity())) {
                locationLine2 += currentLocation.getCity();
            }

            if (!usePlacesLibrary && !StringJavaUtils.isNullOrEmpty(currentLocation.zipCode)) {
                if (!locationLine2.isEmpty()) {
                    locationLine2 += ", ";
                }
                locationLine2 += currentLocation.zipCode;
            }

            binding.line2.setText(locationLine2);
        } else {
            binding.currentLocationLayout.setVisibility(GONE);
        }
    }

    public interface Listener {
        void onCurrentLocationClicked();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
