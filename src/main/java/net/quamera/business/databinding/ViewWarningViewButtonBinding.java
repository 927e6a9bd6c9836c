/*
 * Exposes the action button and text of the warning button layout as public final fields and
 * provides inflate and bind entry points for R.layout.view_warning_view_button. All inflate
 * overloads reach ViewDataBinding.inflateInternal, and both bind overloads reach
 * ViewDataBinding.bind. Where no component is given, DataBindingUtil.getDefaultComponent() is
 * supplied. The fields are set once, in a subclass constructor.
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
import net.quamera.business.views.ActionButton;

public abstract class ViewWarningViewButtonBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton button;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Only subclasses call this, with the two views they located. _localFieldCount sizes the base
     * class's observable tracking.
     */
    protected ViewWarningViewButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton button
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.text = text;
    }

    @NonNull
    public static ViewWarningViewButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the view to root. false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWarningViewButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWarningViewButtonBinding>inflateInternal(inflater, R.layout.view_warning_view_button, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWarningViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned view is detached until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWarningViewButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewWarningViewButtonBinding>inflateInternal(inflater, R.layout.view_warning_view_button, null, false, component);
    }
    public static ViewWarningViewButtonBinding bind(@NonNull View view) {
        // view should be the root of this layout, since the layout id decides which binding is
        // built.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWarningViewButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on bind resolving the layout id to a subclass of this type.
        return (ViewWarningViewButtonBinding)bind(component, view, R.layout.view_warning_view_button);
    }
}
