/*
 * Shows a traveling appointment's address on two lines: street with apartment, and city with zip
 * code. When the address can be changed, taps on the view are forwarded as address edits and an
 * arrow is shown. Otherwise a directions button appears, but only when both coordinates exist.
 * Both callbacks go to one optional Listener.
 */
package net.quamera.business.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewAppointmentTravelingAddressBinding;
import net.quamera.business.lib.data.business.appointment.AppointmentTraveling;
import net.quamera.business.lib.utils.StringJavaUtils;

public class AppointmentTravelingAddressView extends LinearLayout {

    private ViewAppointmentTravelingAddressBinding binding;
    private Listener listener;
    /**
     * Copied from each assign call; the whole-view tap handler checks it, so taps before the first
     * assign are ignored.
     */
    private boolean canChangeAddress;

    public interface Listener {
        void onAddressClicked();

        void onDirectionsClicked();
    }

    public AppointmentTravelingAddressView(Context context) {
        super(context);
        init();
    }

    public AppointmentTravelingAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentTravelingAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_appointment_traveling_address, this, true);
        binding.directions.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDirectionsClicked();
            }
        });
        // Click handler on this view itself, so a tap anywhere outside the directions button
        // counts as an address tap.
        setOnClickListener(view -> {
            if (listener != null && canChangeAddress) {
                listener.onAddressClicked();
            }
        });
    }

    public void assign(AppointmentTraveling traveling, boolean canChangeAddress) {
        this.canChangeAddress = canChangeAddress;

        // getAddressLine1 must not return null, because the StringBuilder constructor throws on a
        // null string.
        StringBuilder addressLine1 = new StringBuilder(traveling.getAddressLine1());
        if (StringJavaUtils.isNullOrEmpty(traveling.getApartmentNumber()) == false) {
            // The separator is added only when both parts exist. For example, "A" with apartment
            // "B" gives "A, B", an empty street with "B" gives "B", and no apartment leaves "A".
            if (addressLine1.length() > 0) {
                addressLine1.append(", ");
            }
            addressLine1.append(traveling.getApartmentNumber());
        }
        binding.addressLine1.setText(addressLine1.toString());

        // getCity must not be null, for the same reason; the zip code is joined with the same
        // separator rule.
        StringBuilder addressLine2 = new StringBuilder(traveling.getCity());
        if (StringJavaUtils.isNullOrEmpty(traveling.getZipCode()) == false) {
            if (addressLine2.length() > 0) {
                addressLine2.append(", ");
            }
            addressLine2.append(traveling.getZipCode());
        }
        binding.addressLine2.setText(addressLine2.toString());

        // The arrow and the directions button never show together. In editable mode directions are
        // always hidden; in read-only mode they need both latitude and longitude, so a missing one
        // hides the button.
        if (canChangeAddress) {
            binding.arrow.setVisibility(View.VISIBLE);
            binding.directions.setVisibility(View.GONE);
        } else {
            binding.arrow.setVisibility(View.GONE);
            if (traveling.getLatitude() != null && traveling.getLongitude() != null) {
                binding.directions.setVisibility(View.VISIBLE);
            } else {
                binding.directions.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
