/*
 * Gives typed access to three views of the view_custom_switch_with_short_description layout: a
 * CustomSwitchView named switchView and two AppCompatTextViews named description and text. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with this layout. Every bind overload
 * reaches ViewDataBinding.bind with the same layout id. Overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent(). The constructor assigns the final fields once
 * and they are never reassigned.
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
import net.quamera.business.views.CustomSwitchView;

public abstract class ViewCustomSwitchWithShortDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final CustomSwitchView switchView;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Views arrive as description, switchView, text; the subclass supplies them from slots 2, 3
     * and 1, so parameter order is not slot order.
     */
    protected ViewCustomSwitchWithShortDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , CustomSwitchView switchView
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.switchView = switchView;
        this.text = text;
    }

    /**
     * Inflates under a parent; with attachToRoot false the parent only lends layout parameters and
     * the caller must attach the result.
     */
    @NonNull
    public static ViewCustomSwitchWithShortDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For callers with their own binding component; the three-argument overload above routes here
     * with the default one.
     */
    @NonNull
    @Deprecated
    public static ViewCustomSwitchWithShortDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomSwitchWithShortDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_switch_with_short_description, root, attachToRoot, component);
    }
    /**
     * Inflates unattached and without a parent, so the XML root's layout parameters are not
     * resolved against a container.
     */
    @NonNull
    public static ViewCustomSwitchWithShortDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomSwitchWithShortDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomSwitchWithShortDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_switch_with_short_description, null, false, component);
    }
    /**
     * Wraps an existing view inflated from this layout; the cast in the overload below relies on
     * the binding the library returns for view_custom_switch_with_short_description.
     */
    public static ViewCustomSwitchWithShortDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomSwitchWithShortDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomSwitchWithShortDescriptionBinding)bind(component, view, R.layout.view_custom_switch_with_short_description);
    }
}
