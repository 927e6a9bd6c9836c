/*
 * Gives typed access to the safety rules layout's hint header, its rules RecyclerView and a save
 * ActionButton. Static inflate and bind factories create an instance. Overloads without a
 * component add DataBindingUtil's default component and call the overloads that pass
 * R.layout.activity_safety_rules to ViewDataBinding. The Impl subclass sets the three views once
 * through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivitySafetyRulesBinding extends ViewDataBinding {
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final RecyclerView safetyRules;
    @NonNull
    public final ActionButton save;
    /**
     * Parameter order must match the order in which the Impl subclass casts its bindings slots.
     */
    protected ActivitySafetyRulesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderWithHintView header
        , RecyclerView safetyRules
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.safetyRules = safetyRules;
        this.save = save;
    }

    @NonNull
    public static ActivitySafetyRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in here before the call is forwarded.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySafetyRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, a non-null root only lends layout parameters, as in
        // LayoutInflater.
        return ViewDataBinding.<ActivitySafetyRulesBinding>inflateInternal(inflater, R.layout.activity_safety_rules, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySafetyRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySafetyRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching; the caller must attach the returned
        // root view.
        return ViewDataBinding.<ActivitySafetyRulesBinding>inflateInternal(inflater, R.layout.activity_safety_rules, null, false, component);
    }
    public static ActivitySafetyRulesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySafetyRulesBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for activity_safety_rules; the view is expected to be that
        // layout's root.
        return (ActivitySafetyRulesBinding)bind(component, view, R.layout.activity_safety_rules);
    }
}
