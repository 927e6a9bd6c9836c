/*
 * Base binding for a street-hint row: a single text view plus two bindable values, a
 * current-location flag and a StreetHint. Subclasses must implement both setters. The getters here
 * only return the protected fields that those setters write. The inflate and bind methods follow
 * the same pattern as the other layout bindings: the shorter forms add the default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StreetHint;

public abstract class ViewStreetHintBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView hint;

    /**
     * Stays false until setCurrentLocation stores a value.
     */
    @Bindable
    protected boolean mCurrentLocation;

    /**
     * Null until setHint runs; null is also an accepted value.
     */
    @Bindable
    protected StreetHint mHint;

    protected ViewStreetHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView hint
    ) {
        // _localFieldCount goes unchanged to the parent class, which sizes its observed-field
        // table with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.hint = hint;
    }

    /**
     * Implementations must write mCurrentLocation, or getCurrentLocation keeps returning the old
     * value.
     */
    public abstract void setCurrentLocation(boolean currentLocation);

    public boolean getCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * Implementations must write mHint for getHint to see the change.
     */
    public abstract void setHint(@Nullable StreetHint hint);

    @Nullable
    public StreetHint getHint() {
        return mHint;
    }

    /**
     * attachToRoot decides whether the row is added to root; root may be null.
     */
    @NonNull
    public static ViewStreetHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStreetHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStreetHintBinding>inflateInternal(inflater, R.layout.view_street_hint, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row comes back detached.
     */
    @NonNull
    public static ViewStreetHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStreetHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStreetHintBinding>inflateInternal(inflater, R.layout.view_street_hint, null, false, component);
    }
    /**
     * Binds an already inflated hint view using the default component.
     */
    public static ViewStreetHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStreetHintBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's binding for the hint layout to this type.
        return (ViewStreetHintBinding)bind(component, view, R.layout.view_street_hint);
    }
}
