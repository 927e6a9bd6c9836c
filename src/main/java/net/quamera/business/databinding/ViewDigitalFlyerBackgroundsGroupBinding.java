/*
 * Typed holder for the views of the view_digital_flyer_backgrounds_group layout: groupNameView and
 * rightMaskView as AppCompatTextView, plus a RecyclerView. Static inflate overloads build the
 * layout through ViewDataBinding.inflateInternal, and bind overloads wrap an inflated tree. Where
 * no component is given, DataBindingUtil's default component is used. The constructor stores each
 * view once in a public final field.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public abstract class ViewDigitalFlyerBackgroundsGroupBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView groupNameView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView rightMaskView;
    protected ViewDigitalFlyerBackgroundsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView groupNameView
        , RecyclerView recyclerView
        , AppCompatTextView rightMaskView
    ) {
        // The base class gets the component, root and local field count before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupNameView = groupNameView;
        this.recyclerView = recyclerView;
        this.rightMaskView = rightMaskView;
    }

    @NonNull
    public static ViewDigitalFlyerBackgroundsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDigitalFlyerBackgroundsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root.
        return ViewDataBinding.<ViewDigitalFlyerBackgroundsGroupBinding>inflateInternal(inflater, R.layout.view_digital_flyer_backgrounds_group, root, attachToRoot, component);
    }
    @NonNull
    public static ViewDigitalFlyerBackgroundsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDigitalFlyerBackgroundsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the returned root for the caller to attach.
        return ViewDataBinding.<ViewDigitalFlyerBackgroundsGroupBinding>inflateInternal(inflater, R.layout.view_digital_flyer_backgrounds_group, null, false, component);
    }
    public static ViewDigitalFlyerBackgroundsGroupBinding bind(@NonNull View view) {
        // Supplies the default component to the deprecated bind overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewDigitalFlyerBackgroundsGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a view_digital_flyer_backgrounds_group layout for the cast to
        // hold.
        return (ViewDigitalFlyerBackgroundsGroupBinding)bind(component, view, R.layout.view_digital_flyer_backgrounds_group);
    }
}
