/*
 * Exposes the four views of the view_intro_screen_experiment_uk layout as public final fields: two
 * LinearLayouts and two ActionButtons. The static inflate overloads build the tree via
 * ViewDataBinding.inflateInternal, and bind wraps one that is already inflated. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent().
 * ViewIntroScreenExperimentUkBindingImpl supplies the views, and there the container field is the
 * layout's root view itself.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewIntroScreenExperimentUkBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttons;
    /**
     * In the implementation this field holds the tree's root, so it is the same object as
     * getRoot().
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ActionButton expStart;
    @NonNull
    public final ActionButton expSwitchApp;

    /**
     * Stores each view in the matching field, and _localFieldCount is forwarded to ViewDataBinding
     * unchanged.
     */
    protected ViewIntroScreenExperimentUkBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout buttons, LinearLayout container,
        ActionButton expStart, ActionButton expSwitchApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttons = buttons;
        this.container = container;
        this.expStart = expStart;
        this.expSwitchApp = expSwitchApp;
    }

    @NonNull
    public static ViewIntroScreenExperimentUkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root acts as the parent when attachToRoot is true, and otherwise it only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static ViewIntroScreenExperimentUkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All parented inflate paths arrive here with R.layout.view_intro_screen_experiment_uk.
        return ViewDataBinding.<ViewIntroScreenExperimentUkBinding>inflateInternal(inflater, R.layout.view_intro_screen_experiment_uk, root, attachToRoot, component);
    }

    @NonNull
    public static ViewIntroScreenExperimentUkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static ViewIntroScreenExperimentUkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false leaves the returned root without parent layout
        // params.
        return ViewDataBinding.<ViewIntroScreenExperimentUkBinding>inflateInternal(inflater, R.layout.view_intro_screen_experiment_uk, null, false, component);
    }

    @NonNull
    public static ViewIntroScreenExperimentUkBinding bind(@NonNull View view) {
        // Binds an existing tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #bind(View)}
      */
    @Deprecated
    @NonNull
    public static ViewIntroScreenExperimentUkBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Casting assumes the view's binding belongs to this layout, and a binding of another type
        // throws ClassCastException.
        return (ViewIntroScreenExperimentUkBinding)bind(component, view, R.layout.view_intro_screen_experiment_uk);
    }
}
