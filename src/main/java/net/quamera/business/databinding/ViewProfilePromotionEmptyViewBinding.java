/*
 * Gives typed access to the profile promotion empty-view layout, which exposes no child views, so
 * the binding carries only its root through the base class. The inflate overloads pass
 * R.layout.view_profile_promotion_empty_view to ViewDataBinding.inflateInternal, either under a
 * given parent or with none. The bind overloads wrap a view inflated earlier, and the
 * non-deprecated forms use DataBindingUtil's default component.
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

public abstract class ViewProfilePromotionEmptyViewBinding extends ViewDataBinding {
    protected ViewProfilePromotionEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // With no view arguments, only the component, root and field count reach the base class.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewProfilePromotionEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewProfilePromotionEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot false keeps the new view out of root, which only shapes its layout params.
        return ViewDataBinding.<ViewProfilePromotionEmptyViewBinding>inflateInternal(inflater, R.layout.view_profile_promotion_empty_view, root, attachToRoot, component);
    }
    @NonNull
    public static ViewProfilePromotionEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the no-parent overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewProfilePromotionEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root gets no container layout params.
        return ViewDataBinding.<ViewProfilePromotionEmptyViewBinding>inflateInternal(inflater, R.layout.view_profile_promotion_empty_view, null, false, component);
    }
    public static ViewProfilePromotionEmptyViewBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewProfilePromotionEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from view_profile_promotion_empty_view.
        return (ViewProfilePromotionEmptyViewBinding)bind(component, view, R.layout.view_profile_promotion_empty_view);
    }
}
