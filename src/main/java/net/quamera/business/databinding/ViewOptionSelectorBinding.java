/*
 * Gives typed, non-null access to the five views of the option-selector layout, and offers static
 * ways to inflate that layout or attach to a root view that is already inflated. Each inflate or
 * bind overload that takes no component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin. That twin hands R.layout.view_option_selector to the
 * ViewDataBinding base. The concrete subclass the base returns then fills the fields through the
 * protected constructor. No variables or observable fields are declared, so the binding acts only
 * as a typed view holder.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewOptionSelectorBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final AppCompatTextView firstOption;
    @NonNull
    public final AppCompatTextView fourthOption;
    @NonNull
    public final AppCompatTextView secondOption;
    @NonNull
    public final AppCompatTextView thirdOption;
    /**
     * Parameters arrive in alphabetical order by name (container, first, fourth, second, third),
     * not on-screen order. A subclass must pass views in exactly this order, or a text view lands
     * in the wrong field with no error, since four of them share one type.
     */
    protected ViewOptionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout containerLayout
        , AppCompatTextView firstOption
        , AppCompatTextView fourthOption
        , AppCompatTextView secondOption
        , AppCompatTextView thirdOption
    ) {
        // _localFieldCount sizes the base's table of observed fields. The shown subclass passes 0
        // because nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.firstOption = firstOption;
        this.fourthOption = fourthOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @NonNull
    public static ViewOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one. With attachToRoot true,
        // LayoutInflater adds the inflated view to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_option_selector and returns the binding tied to
        // that layout. The explicit type argument types the result as this class.
        return ViewDataBinding.<ViewOptionSelectorBinding>inflateInternal(inflater, R.layout.view_option_selector, root, attachToRoot, component);
    }
    @NonNull
    public static ViewOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view comes back detached and the caller must add it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives detached inflation. Layout attributes on the
        // root stay unresolved until the view is added somewhere.
        return ViewDataBinding.<ViewOptionSelectorBinding>inflateInternal(inflater, R.layout.view_option_selector, null, false, component);
    }
    public static ViewOptionSelectorBinding bind(@NonNull View view) {
        // Use this for a view that already holds this layout, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base which binding to build for the view. The cast narrows the
        // general ViewDataBinding it returns.
        return (ViewOptionSelectorBinding)bind(component, view, R.layout.view_option_selector);
    }
}
