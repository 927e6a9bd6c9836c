/*
 * Gives typed access to the address hints header: a current-location LinearLayout, a first line
 * built from an InputWithLabelView and a second line shown by a ProximaView. The static inflate
 * and bind overloads resolve view_address_hints_header through the base class. The concrete
 * binding that comes back sets these three final fields from the views it found. The overloads
 * without a component supply the default one and delegate.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewAddressHintsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout currentLocationLayout;
    @NonNull
    public final InputWithLabelView line1;
    @NonNull
    public final ProximaView line2;
    /**
     * Stores the views given by the concrete binding. The base constructor gets the component,
     * root and observed-field count first.
     */
    protected ViewAddressHintsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout currentLocationLayout
        , InputWithLabelView line1
        , ProximaView line2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentLocationLayout = currentLocationLayout;
        this.line1 = line1;
        this.line2 = line2;
    }

    @NonNull
    public static ViewAddressHintsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAddressHintsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; with attachToRoot false and a non-null root, only its layout params
        // are used.
        return ViewDataBinding.<ViewAddressHintsHeaderBinding>inflateInternal(inflater, R.layout.view_address_hints_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAddressHintsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAddressHintsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent at all, so the caller must attach the returned root view.
        return ViewDataBinding.<ViewAddressHintsHeaderBinding>inflateInternal(inflater, R.layout.view_address_hints_header, null, false, component);
    }
    public static ViewAddressHintsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAddressHintsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds or fetches the binding for an existing header view through the base class, then
        // casts it to this type.
        return (ViewAddressHintsHeaderBinding)bind(component, view, R.layout.view_address_hints_header);
    }
}
