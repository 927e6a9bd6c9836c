/*
 * Declares the typed handle for the view_blast_template_to_activate layout. It exposes one
 * CustomCheckBoxWithDescription field, template, set once in the constructor. The inflate
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call inflateInternal with this layout's id. The bind overloads wrap a view that
 * is already inflated instead of inflating a new one.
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
import net.quamera.business.views.CustomCheckBoxWithDescription;

public abstract class ViewBlastTemplateToActivateBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBoxWithDescription template;
    protected ViewBlastTemplateToActivateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBoxWithDescription template
    ) {
        // The parent is set up first, and _localFieldCount sizes its table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.template = template;
    }

    @NonNull
    public static ViewBlastTemplateToActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewBlastTemplateToActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the tree is not added to
        // it.
        return ViewDataBinding.<ViewBlastTemplateToActivateBinding>inflateInternal(inflater, R.layout.view_blast_template_to_activate, root, attachToRoot, component);
    }
    @NonNull
    public static ViewBlastTemplateToActivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewBlastTemplateToActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the tree is detached and has no parent layout params.
        return ViewDataBinding.<ViewBlastTemplateToActivateBinding>inflateInternal(inflater, R.layout.view_blast_template_to_activate, null, false, component);
    }
    public static ViewBlastTemplateToActivateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewBlastTemplateToActivateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a view_blast_template_to_activate layout.
        return (ViewBlastTemplateToActivateBinding)bind(component, view, R.layout.view_blast_template_to_activate);
    }
}
