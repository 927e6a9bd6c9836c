/*
 * Compound view that inflates a switch and a description text into this LinearLayout. It forwards
 * the Checkable calls and the text, label and track setters to that inner switch. Every
 * constructor runs init, which creates the binding, applies any XML attributes and installs one
 * listener on the inner switch. That listener relays each change to the single Listener set
 * through setOnCheckedChangeListener, if one is set.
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
import net.quamera.business.databinding.ViewCustomSwitchWithDescriptionBinding;

public class CustomSwitchWithDescriptionView extends LinearLayout implements Checkable {

    private ViewCustomSwitchWithDescriptionBinding binding;

    /**
     * Holds at most one listener. A later setOnCheckedChangeListener call replaces it, and passing
     * null stops notifications.
     */
    private Listener listener;

    public interface Listener {
        /**
         * Receives the inner switch's new checked state.
         */
        void onCheckedChanged(boolean bool);
    }
    
    /**
     * Used for construction in code. attrs is null here, so init reads no XML attributes.
     */
    public CustomSwitchWithDescriptionView(Context context) {
        super(context);
        init(null);
    }

    public CustomSwitchWithDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomSwitchWithDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Passing true attaches the inflated layout as a child of this view. The binding must
        // exist before any setter runs, because each setter dereferences it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_custom_switch_with_description, this, true);
        // Each attribute below is applied only when it is set, so unset attributes keep the values
        // from the inflated layout.
        if (attrs != null) {
            // Obtain a typed array of attributes
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomSwitchWithDescriptionView, 0, 0);
            // Attribute indices: switch text, description, checked label, unchecked label, track resource
            if (typedArray.hasValue(0)) {
                binding.switchView.setText(typedArray.getString(0));
            }
            if (typedArray.hasValue(1)) {
                binding.description.setText(typedArray.getString(1));
            }
            if (typedArray.hasValue(2)) {
                setLabelChecked(typedArray.getString(2));
            }
            if (typedArray.hasValue(3)) {
                setLabelNotChecked(typedArray.getString(3));
            }
            if (typedArray.hasValue(4)) {
                // hasValue confirms that the attribute is set, but getResourceId still falls back
                // to 0 if the value is not a resource reference.
                binding.switchView.setTrackResource(typedArray.getResourceId(4, 0));
            }

            // Recycle the typed array
            typedArray.recycle();
        }
        // The listener field is read each time a change fires, not when this line runs. A Listener
        // set later therefore still gets events, and with none set the changes are dropped.
        binding.switchView.setOnCheckedChangeListener(checked -> {
            if (listener != null) {
                listener.onCheckedChanged(checked);
            }
        });
    }

    public void setText(String text) {
        this.binding.switchView.setText(text);
    }

    public void setText(int resId) {
        // Resolves the string through this view's context before passing it on. An unknown id
        // makes getString throw a Resources.NotFoundException.
        this.binding.switchView.setText(getContext().getString(resId));
    }

    public void setLabelChecked(String checked) {
        this.binding.switchView.setLabelChecked(checked);
    }

    public void setLabelNotChecked(String notChecked) {
        this.binding.switchView.setLabelNotChecked(notChecked);
    }

    public void setTrackResource(int resId) {
        this.binding.switchView.setTrackResource(resId);
    }
    
    /**
     * Delegates to the inner switch's method of the same name. Whether the relay installed in init
     * then reaches the Listener depends on how that switch handles the change.
     */
    public void setCheckedWithoutNotification(boolean b) {
        this.binding.switchView.setCheckedWithoutNotification(b);
    }

    public void setOnCheckedChangeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean b) {
        // This view stores no checked state of its own. setChecked, isChecked and toggle all read
        // or write the inner switch, and any change that switch reports passes through the relay
        // set up in init.
        this.binding.switchView.setChecked(b);
    }

    @Override
    public boolean isChecked() {
        return this.binding.switchView.isChecked();
    }

    @Override
    public void toggle() {
        this.binding.switchView.toggle();
    }
}
