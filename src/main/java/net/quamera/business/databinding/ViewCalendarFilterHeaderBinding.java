/*
 * Exposes the two CustomRadioButton views of the view_calendar_filter_header layout as public
 * final fields, and gives static ways to get an instance. The inflate overloads build the view
 * tree through ViewDataBinding.inflateInternal, while bind wraps a tree that is already inflated.
 * The overloads without a component forward with DataBindingUtil.getDefaultComponent().
 * ViewCalendarFilterHeaderBindingImpl supplies the constructor arguments from the mapped views.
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
import net.quamera.business.views.CustomRadioButton;

public abstract class ViewCalendarFilterHeaderBinding extends ViewDataBinding {
    @NonNull
    public final CustomRadioButton onlyMe;
    @NonNull
    public final CustomRadioButton working;

    /**
     * Assigns the views in the order given. _localFieldCount goes to ViewDataBinding as the number
     * of observed fields, and the subclass passes 0.
     */
    protected ViewCalendarFilterHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CustomRadioButton onlyMe, CustomRadioButton working) {
        super(_bindingComponent, _root, _localFieldCount);
        this.onlyMe = onlyMe;
        this.working = working;
    }

    @NonNull
    public static ViewCalendarFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root is the intended parent. When attachToRoot is false it only supplies layout params,
        // and the inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static ViewCalendarFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates to the shared inflateInternal with this layout's resource id, so every inflate
        // overload ends up here or in the two-argument form below.
        return ViewDataBinding.<ViewCalendarFilterHeaderBinding>inflateInternal(inflater, R.layout.view_calendar_filter_header, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCalendarFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static ViewCalendarFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view gets no layout params from a
        // parent.
        return ViewDataBinding.<ViewCalendarFilterHeaderBinding>inflateInternal(inflater, R.layout.view_calendar_filter_header, null, false, component);
    }

    @NonNull
    public static ViewCalendarFilterHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #bind(View)}
      */
    @Deprecated
    @NonNull
    public static ViewCalendarFilterHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view's tree was inflated from view_calendar_filter_header. A binding of
        // another layout type would make it throw ClassCastException.
        return (ViewCalendarFilterHeaderBinding)bind(component, view, R.layout.view_calendar_filter_header);
    }
}
