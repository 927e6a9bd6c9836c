/*
 * Turns the activity_personal_settings layout into a binding object, either by inflating it or by
 * wrapping a view tree that already exists. Every overload without a component argument looks up
 * DataBindingUtil's default component and hands it to its deprecated twin, and only those twins
 * call into ViewDataBinding. No view fields are exposed, so callers reach the views through the
 * binding's root.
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

public abstract class ActivityPersonalSettingsBinding extends ViewDataBinding {
    /**
     * Protected, so only a concrete subclass builds instances; the three arguments go to
     * ViewDataBinding unchanged.
     */
    protected ActivityPersonalSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityPersonalSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPersonalSettingsBinding>inflateInternal(inflater, R.layout.activity_personal_settings, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPersonalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the tree detached, so the caller must add
        // the returned root to a container itself.
        return ViewDataBinding.<ActivityPersonalSettingsBinding>inflateInternal(inflater, R.layout.activity_personal_settings, null, false, component);
    }
    public static ActivityPersonalSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPersonalSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from activity_personal_settings.
        return (ActivityPersonalSettingsBinding)bind(component, view, R.layout.activity_personal_settings);
    }
}
