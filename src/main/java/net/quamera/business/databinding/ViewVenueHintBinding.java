/*
 * Base type for the view_venue_hint layout, exposing a name text view and a ProximaView address,
 * plus static ways to inflate or bind it. All inflate overloads reach
 * ViewDataBinding.inflateInternal and all bind overloads reach ViewDataBinding.bind, with this
 * layout id. DataBindingUtil.getDefaultComponent() is used when no component is passed.
 * ViewVenueHintBindingImpl supplies both views.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewVenueHintBinding extends ViewDataBinding {
    @NonNull
    public final ProximaView address;
    @NonNull
    public final AppCompatTextView name;
    /**
     * Takes address before name; ViewVenueHintBindingImpl passes slot 2 and then slot 1.
     */
    protected ViewVenueHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProximaView address
        , AppCompatTextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.name = name;
    }

    @NonNull
    public static ViewVenueHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and the views join it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVenueHintBinding>inflateInternal(inflater, R.layout.view_venue_hint, root, attachToRoot, component);
    }
    @NonNull
    public static ViewVenueHintBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with root null and attachToRoot false.
        return ViewDataBinding.<ViewVenueHintBinding>inflateInternal(inflater, R.layout.view_venue_hint, null, false, component);
    }
    public static ViewVenueHintBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewVenueHintBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVenueHintBinding)bind(component, view, R.layout.view_venue_hint);
    }
}
