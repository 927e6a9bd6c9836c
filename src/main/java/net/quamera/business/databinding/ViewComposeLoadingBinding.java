/*
 * Binds the loading layout, whose root is itself a ComposeView and which has no other named views,
 * so there are no view fields. getRoot narrows the base class's root to ComposeView. The static
 * inflate and bind overloads create or look up a binding for the view_compose_loading layout,
 * using DataBindingUtil's default component where none is given.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewComposeLoadingBinding extends ViewDataBinding {
    protected ViewComposeLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Callers get a ComposeView without casting; a root of another type would throw
     * ClassCastException here.
     */
    @Override
    @NonNull
    public ComposeView getRoot() {
        return (ComposeView) super.getRoot();
    }

    @NonNull
    public static ViewComposeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComposeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewComposeLoadingBinding>inflateInternal(inflater, R.layout.view_compose_loading, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComposeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComposeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the returned root is detached until the caller adds
        // it.
        return ViewDataBinding.<ViewComposeLoadingBinding>inflateInternal(inflater, R.layout.view_compose_loading, null, false, component);
    }
    public static ViewComposeLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComposeLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for view being one for this layout.
        return (ViewComposeLoadingBinding)bind(component, view, R.layout.view_compose_loading);
    }
}
