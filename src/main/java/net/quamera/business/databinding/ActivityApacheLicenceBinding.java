/*
 * Binding for the Apache licence screen. It exposes no views of its own; it only creates or wraps
 * the tree of R.layout.activity_apache_licence and gives access to its root through the base
 * class. Each inflate and bind path ends in ViewDataBinding, which builds the concrete binding for
 * that layout id.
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

public abstract class ActivityApacheLicenceBinding extends ViewDataBinding {
    /**
     * There are no view fields; only the root and observable-field count go to the base class.
     */
    protected ActivityApacheLicenceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityApacheLicenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityApacheLicenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root provides layout parameters, and the tree is added to it only if attachToRoot is
        // true.
        return ViewDataBinding.<ActivityApacheLicenceBinding>inflateInternal(inflater, R.layout.activity_apache_licence, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityApacheLicenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityApacheLicenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached tree with no parent, so the caller adds it to a container.
        return ViewDataBinding.<ActivityApacheLicenceBinding>inflateInternal(inflater, R.layout.activity_apache_licence, null, false, component);
    }
    public static ActivityApacheLicenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityApacheLicenceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build, and the cast expects this
        // one.
        return (ActivityApacheLicenceBinding)bind(component, view, R.layout.activity_apache_licence);
    }
}
