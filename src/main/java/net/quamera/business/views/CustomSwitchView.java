/*
 * A switch with its own track, thumb and no on/off text, which reports changes to a single
 * listener of its own type. The drawables and background can be replaced from XML, and the initial
 * checked state is read there too. setChecked always notifies, while setCheckedWithoutNotification
 * calls the parent directly and skips the listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import net.quamera.business.R;

public class CustomSwitchView extends SwitchCompat {

    private CustomSwitchView.OnCheckedChangeListener mListener;

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomSwitchView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        confViews(attrs);
    }

    private void confViews(AttributeSet attributeSet) {
        // Defaults go in first, so the XML entries below can override them. Background resource 0
        // removes the default background.
        setTrackResource(R.drawable.switch_track_selector);
        setThumbResource(R.drawable.switch_thumb_selector);
        setTextOn("");
        setTextOff("");
        setBackgroundResource(0);

        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet,
                R.styleable.CustomSwitchView, 0, 0);

        // Styleable index 3 replaces the track, 2 the thumb and 0 the background. Index 1 is the
        // initial checked state, which defaults to unchecked.
        if (attributes.hasValue(3)) {
            setTrackResource(attributes.getResourceId(3, 0));
        }
        if (attributes.hasValue(2)) {
            setThumbResource(attributes.getResourceId(2, 0));
        }
        if (attributes.hasValue(0)) {
            setBackgroundResource(attributes.getResourceId(0, 0));
        }
        // Runs during construction, when mListener is still null, so the initial state is never
        // reported.
        setChecked(attributes.getBoolean(1, false));

        attributes.recycle();
    }

    public void setCheckedWithoutNotification(boolean checked) {
        super.setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        // Notifies on every call, including calls where the state does not change. Toggling from
        // the parent also ends up here, so user toggles are reported too.
        super.setChecked(checked);
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        // A disabled switch ignores toggle requests instead of changing state.
        if (isEnabled()) {
            super.toggle();
        }
    }

    public void setOnCheckedChangeListener(CustomSwitchView.OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(CustomSwitchView view, boolean isChecked);
    }

}
