/*
 * A row with a title, a short description and a switch. Its checked state and notifications come
 * from the inner switch. Texts and the track drawable can be set from XML or through setters.
 * Changes on the switch are forwarded to a single Listener that receives only the boolean.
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
import net.quamera.business.databinding.ViewCustomSwitchWithShortDescriptionBinding;

public class CustomSwitchWithShortDescriptionView extends LinearLayout implements Checkable {

    private ViewCustomSwitchWithShortDescriptionBinding binding;
    /**
     * At most one listener. It is read at callback time, so it can be set or replaced after
     * construction.
     */
    private Listener listener;

    public CustomSwitchWithShortDescriptionView(Context context) {
        super(context);
        init(null);
    }

    public CustomSwitchWithShortDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomSwitchWithShortDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from((getContext())), R.layout.view_custom_switch_with_short_description, this, true);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(
                    attrs, R.styleable.CustomSwitchWithShortDescriptionView, 0, 0);
            // Index 0 sets the title, 1 the description and 2 a resource id for the switch track.
            if (attributes.hasValue(0)) {
                binding.text.setText(attributes.getString(0));
            }
            if (attributes.hasValue(1)) {
                binding.description.setText(attributes.getString(1));
            }
            if (attributes.hasValue(2)) {
                binding.switchView.setTrackResource(attributes.getResourceId(2, 0));
            }

            attributes.recycle();
        }

        // The cast chooses between the switch's two listener overloads. Without it, a two-argument
        // lambda would match both and fail to compile. The forwarder is registered once, and later
        // listener changes only swap the field.
        binding.switchView.setOnCheckedChangeListener((CustomSwitchView.OnCheckedChangeListener) (view, isChecked) -> {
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

    public void setDescription(String text) {
        binding.description.setText(text);
    }

    public void setDescription(int text) {
        binding.description.setText(text);
    }

    public void setTrackResource(int resId) {
        binding.switchView.setTrackResource(resId);
    }

    /**
     * The switch bypasses its own listener here, so this row's listener is not called either.
     */
    public void setCheckedWithoutNotification(boolean checked) {
        binding.switchView.setCheckedWithoutNotification(checked);
    }

    public void setOnCheckedChangeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Goes through the switch's notifying setChecked, so the row's listener fires even when
        // the state is unchanged.
        binding.switchView.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return binding.switchView.isChecked();
    }

    @Override
    public void toggle() {
        // Has no effect when the inner switch is disabled.
        binding.switchView.toggle();
    }

    public interface Listener {
        void onCheckedChanged(boolean isChecked);
    }
}
