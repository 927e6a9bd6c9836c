/*
 * A checkable row with a radio button, a title and a description. A tap anywhere on the row
 * toggles the radio, and checked-state calls go to it. XML attributes supply the title, initial
 * state and description. Disabling the row greys both texts and the radio, and enabling restores
 * the primary and secondary text colours.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCustomRadioWithLongDescriptionBinding;

public class CustomRadioWithLongDescription extends LinearLayout implements Checkable {

    private ViewCustomRadioWithLongDescriptionBinding binding;

    public CustomRadioWithLongDescription(Context context) {
        super(context);
        init(null);
    }

    public CustomRadioWithLongDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomRadioWithLongDescription(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from((getContext())), R.layout.view_custom_radio_with_long_description, this, true);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(
                    attrs, R.styleable.CustomRadioWithLongDescription, 0, 0);
            // Index 1 sets the title, 0 the initial checked state and 2 the description. Each is
            // applied only when present.
            if (attributes.hasValue(1)) {
                binding.text.setText(attributes.getString(1));
            }
            if (attributes.hasValue(0)) {
                // The initial state is set without notifying, and no listener exists this early
                // anyway.
                binding.radio.setCheckedWithoutNotify(attributes.getBoolean(0, false));
            }
            if (attributes.hasValue(2)) {
                binding.description.setText(attributes.getString(2));
            }

            attributes.recycle();
        }

        // Clicks on the whole row, not only on the radio, toggle the radio.
        setOnClickListener(v -> {
            binding.radio.toggle();
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Both texts share the disabled colour, but when enabled they take different colours, so
        // the description stays secondary.
        if (enabled) {
            binding.text.setTextColor(getResources().getColor(R.color.contentPrimary));
            binding.description.setTextColor(getResources().getColor(R.color.contentSecondary));
        } else {
            binding.text.setTextColor(getResources().getColor(R.color.contentDisabled));
            binding.description.setTextColor(getResources().getColor(R.color.contentDisabled));
        }

        // The radio follows the row, so a disabled row cannot be checked through the radio itself.
        binding.radio.setEnabled(enabled);
    }

    @Override
    public void setBackgroundResource(int resId) {
        binding.root.setBackgroundResource(resId);
    }

    public void setCheckedWithoutNotify(boolean checked) {
        binding.radio.setCheckedWithoutNotify(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) { binding.radio.setOnCheckedChangeListener(listener); }

    public void setText(int text) {
        binding.text.setText(text);
    }

    public void setText(CharSequence text) {
        binding.text.setText(text);
    }

    public void setDescription(int text) {
        // Unlike the description row, the description's visibility is never changed here. Empty
        // text leaves the view in place.
        binding.description.setText(text);
    }

    public void setDescription(CharSequence text) {
        binding.description.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        binding.radio.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return binding.radio.isChecked();
    }

    @Override
    public void toggle() {
        binding.radio.toggle();
    }
}
