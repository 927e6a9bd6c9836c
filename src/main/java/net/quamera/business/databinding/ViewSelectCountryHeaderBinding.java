/*
 * Exposes the country row of the country header layout as a typed field, with static entry points
 * that either inflate that layout or attach to a view already inflated from it. Overloads without
 * a component fill in the default binding component and forward to the overload that takes one.
 * Only those component-taking overloads name the layout resource to the base class, so a change of
 * layout needs editing in exactly two places.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CountryItemView;

public abstract class ViewSelectCountryHeaderBinding extends ViewDataBinding {
    /**
     * Country row found in the header layout; being final, it stays the same view for the life of
     * the binding.
     */
    @NonNull
    public final CountryItemView currentCountry;
    /**
     * Receives views the subclass has already found; the local field count goes straight to the
     * base class.
     */
    protected ViewSelectCountryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CountryItemView currentCountry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentCountry = currentCountry;
    }

    /**
     * With attachToRoot true the new header is added to root; with false, root, which may then be
     * null, only supplies layout parameters.
     */
    @NonNull
    public static ViewSelectCountryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectCountryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectCountryHeaderBinding>inflateInternal(inflater, R.layout.view_select_country_header, root, attachToRoot, component);
    }
    /**
     * No parent is passed, so the header comes back without a container's layout parameters and is
     * left for the caller to attach.
     */
    @NonNull
    public static ViewSelectCountryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectCountryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectCountryHeaderBinding>inflateInternal(inflater, R.layout.view_select_country_header, null, false, component);
    }
    /**
     * Returns the binding for a view inflated from the country header layout; if the base lookup
     * yields a binding of some other type, the cast throws.
     */
    public static ViewSelectCountryHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSelectCountryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSelectCountryHeaderBinding)bind(component, view, R.layout.view_select_country_header);
    }
}
