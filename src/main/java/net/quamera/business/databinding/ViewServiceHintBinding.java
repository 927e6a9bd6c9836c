/*
 * Gives typed access to the text view named hint in the view_service_hint layout. An instance
 * comes from an inflate overload or from bind on an inflated root, and each path goes through
 * ViewDataBinding, which creates the concrete subclass that sets the final field. Overloads
 * without a component forward DataBindingUtil's default component to the deprecated ones.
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

public abstract class ViewServiceHintBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView hint;
    /**
     * Takes the text view found by the subclass and keeps it for the life of the binding.
     */
    protected ViewServiceHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView hint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hint = hint;
    }

    @NonNull
    public static ViewServiceHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a non-null parent the root gets that parent's layout params; attachToRoot true also
     * adds it to the parent.
     */
    @NonNull
    @Deprecated
    public static ViewServiceHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceHintBinding>inflateInternal(inflater, R.layout.view_service_hint, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServiceHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses no parent and does not attach, so the caller must add the returned root to a hierarchy.
     */
    @NonNull
    @Deprecated
    public static ViewServiceHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceHintBinding>inflateInternal(inflater, R.layout.view_service_hint, null, false, component);
    }
    /**
     * The view must be the root of a view_service_hint layout, or the cast of the lookup result
     * fails.
     */
    public static ViewServiceHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServiceHintBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewServiceHintBinding)bind(component, view, R.layout.view_service_hint);
    }
}
