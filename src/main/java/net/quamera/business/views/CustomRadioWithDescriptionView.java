/*
 * A checkable row that pairs a radio button with a main text and an optional description, all
 * inflated from one data-bound layout. The row implements Checkable by passing every checked-state
 * call to the inner radio, and a click anywhere on the row toggles it. Title, initial checked
 * state and description can come from XML attributes and are applied once, during construction.
 * Setters let callers change texts, line mode and enabled look later.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCustomRadioWithDescriptionBinding;
import net.quamera.business.lib.utils.StringJavaUtils;

public class CustomRadioWithDescriptionView extends LinearLayout implements Checkable {

    /**
     * Created in init from every constructor, so every method that goes through it relies on a
     * constructor having finished.
     */
    private ViewCustomRadioWithDescriptionBinding binding;

    public CustomRadioWithDescriptionView(Context context) {
        super(context);
        init(null);
    }

    public CustomRadioWithDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomRadioWithDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attaches the inflated layout to this LinearLayout, so the bound text, radio and
        // description views become children of the row.
        binding = DataBindingUtil.inflate(LayoutInflater.from((getContext())), R.layout.view_custom_radio_with_description, this, true);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(
                    attrs, R.styleable.CustomRadioWithDescriptionView, 0, 0);
            // Styleable entries are read by index: 1 sets the main text, 0 the initial checked
            // state, 2 the description. Entries left out of the XML keep the layout's defaults.
            if (attributes.hasValue(1)) {
                binding.text.setText(attributes.getString(1));
            }
            if (attributes.hasValue(0)) {
                // The XML state is applied without notifying, so no checked listener fires for the
                // starting value.
                binding.radio.setCheckedWithoutNotify(attributes.getBoolean(0, false));
            }
            if (attributes.hasValue(2)) {
                binding.description.setText(attributes.getString(2));
            }

            attributes.recycle();
        }

        // Makes the whole row the tap target, so tapping the text or description toggles the
        // radio.
        setOnClickListener(v -> binding.radio.toggle());
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The background is drawn by the bound root view rather than by this container.
        binding.root.setBackgroundResource(resId);
    }

    public void setCheckedWithoutNotify(boolean checked) {
        binding.radio.setCheckedWithoutNotify(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.radio.setOnCheckedChangeListener(listener);
    }

    public void setText(int text) {
        binding.text.setText(text);
    }

    public void setText(CharSequence text) {
        binding.text.setText(text);
    }

    /**
     * Always makes the description visible, even for a resource that resolves to empty text.
     */
    public void setDescription(int text) {
        binding.description.setVisibility(View.VISIBLE);
        binding.description.setText(text);
    }

    public void setDescription(CharSequence text) {
        // Hides the description when the text is empty, so an empty string removes the gap under
        // the title. A null argument throws on toString before any view changes.
        binding.description.setVisibility(StringJavaUtils.isNullOrEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        binding.description.setText(text);
    }

    public void setTextSingleLine(boolean singleLine) {
        binding.text.setSingleLine(singleLine);
    }

    public void setDescriptionSingleLine(boolean singleLine) {
        binding.description.setSingleLine(singleLine);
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

    /**
     * Sets the row and the radio together. Disabled rows are dimmed to 40% opacity, and enabled
     * rows are restored to full opacity.
     */
    public void setEnabledState(boolean isEnabled) {
        setEnabled(isEnabled);
        binding.radio.setEnabled(isEnabled);

        setAlpha(isEnabled ? 1.0F : 0.4F);
    }

}
