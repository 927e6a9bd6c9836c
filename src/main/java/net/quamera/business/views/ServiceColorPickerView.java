/*
 * Draws one selectable colour swatch: a rounded tile filled with a service colour, or a default
 * drawable when there is no colour, with a selection mark shown on request. Clicking the tile
 * passes its colour, null included, to the Listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewServiceColorPickerBinding;
import net.quamera.business.utils.ServiceColorsUtils;

public class ServiceColorPickerView extends FrameLayout {

    private ViewServiceColorPickerBinding binding;
    private Listener listener;
    /**
     * Null stands for no colour and reaches the listener unchanged.
     */
    private Integer color;

    public interface Listener {
        void onColorSelected(Integer color);
    }

    public ServiceColorPickerView(Context context) {
        super(context);
        init(null);
    }

    public ServiceColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ServiceColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        //inflate root layout file
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_service_color_picker, this, true);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ServiceColorPickerView, 0, 0);
            // Styleable index 0 may name a background drawable; without it, or without attributes,
            // the rounded 8dp background is used.
            setBackgroundResource(a.getResourceId(0, R.drawable.rounded_background_8dp));
            a.recycle();
        } else {
            setBackgroundResource(R.drawable.rounded_background_8dp);
        }

        // Clipping to the outline taken from that background keeps the coloured child inside the
        // rounded corners.
        setClipToOutline(true);

        setOnClickListener(view -> {
            if (listener != null) {
                listener.onColorSelected(color);
            }
        });
    }

    public void assignColor(Integer color, boolean isSelected) {

        this.color = color;

        if (null == color) {
            binding.root.setBackgroundResource(R.drawable.service_color_default);
        } else {
            // A colour value is mapped through ServiceColorsUtils.getStripeColor before it is
            // painted, not used directly.
            binding.root.setBackgroundColor(ServiceColorsUtils.getStripeColor(color));
        }

        if (isSelected) {
            binding.selected.setVisibility(VISIBLE);
        } else {
            binding.selected.setVisibility(GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
