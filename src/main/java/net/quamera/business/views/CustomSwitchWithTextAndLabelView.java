/*
 * A row with a title and a switch that carries separate labels for its checked and unchecked
 * states. XML can set the title, both labels and the track, and can make the title bold.
 * Checked-state calls go straight to the inner switch. Its change callback is forwarded to one
 * Listener held by this view.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCustomSwitchWithTextAndLabelBinding;
import net.quamera.business.utils.ContextUtils;

public class CustomSwitchWithTextAndLabelView extends LinearLayout implements Checkable {

    private ViewCustomSwitchWithTextAndLabelBinding binding;
    /**
     * Read inside the forwarding callback, so replacing it later needs no re-registration.
     */
    private Listener listener;

    public CustomSwitchWithTextAndLabelView(Context context) {
        super(context);
        init(null);
    }

    public CustomSwitchWithTextAndLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomSwitchWithTextAndLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from((getContext())), R.layout.view_custom_switch_with_text_and_label, this, true);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(
                    attrs, R.styleable.CustomSwitchWithTextAndLabelView, 0, 0);
            // Index 0 sets the title, 2 and 3 the checked and unchecked labels, and 4 the track
            // resource.
            if (attributes.hasValue(0)) {
                binding.text.setText(attributes.getString(0));
            }
            if (attributes.hasValue(2)) {
                // Goes through the public setters, so XML labels and labels set in code take the
                // same path.
                setLabelChecked(attributes.getString(2));
            }
            if (attributes.hasValue(3)) {
                setLabelNotChecked(attributes.getString(3));
            }
            if (attributes.hasValue(4)) {
                binding.switchView.setTrackResource(attributes.getResourceId(4, 0));
            }
            // Bold is applied only when attribute 1 is present and true. Otherwise the layout's
            // text style stays.
            if (attributes.hasValue(1) && attributes.getBoolean(1, false)) {
                ContextUtils.setTextAppearance(binding.text, getContext(), R.style.TextRegularBold);
            }

            attributes.recycle();
        }

        // Registered after the attributes are applied, so any callbacks during that setup reach no
        // forwarder.
        binding.switchView.setOnCheckedChangeListener(isChecked -> {
            if (listener != null) {
                listener.onCheckedChanged(isChecked);
            }
        });
    }

    public void setText(String text) {
        binding.text.setText(text);
    }

    public void setText(int text) {
        binding.text.setText(text);
    }

    public void setLabelChecked(String text) {
        binding.switchView.setLabelChecked(text);
    }

    public void setLabelNotChecked(String text) {
        binding.switchView.setLabelNotChecked(text);
    }

    public void setTrackResource(int trackRes) {
        binding.switchView.setTrackResource(trackRes);
    }

    /**
     * Passes straight to the switch's quiet setter, which is meant to skip this row's listener.
     */
    public void setCheckedWithoutNotification(boolean checked) {
        binding.switchView.setCheckedWithoutNotification(checked);
    }

    public void setOnCheckedChangeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        binding.switchView.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return binding.switchView.isChecked();
    }

    @Override
    public void toggle() {
        binding.switchView.toggle();
    }

    public interface Listener {
        void onCheckedChanged(boolean isChecked);
    }
}
