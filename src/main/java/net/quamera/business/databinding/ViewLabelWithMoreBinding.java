/*
 * Gives typed access to the two text views, more and title, in layout view_label_with_more. The
 * inflate overloads build the hierarchy, and bind wraps an already inflated root. Each convenience
 * overload supplies DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload
 * that takes the component as Object. Only those deprecated overloads pass the layout id on to
 * ViewDataBinding.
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

public abstract class ViewLabelWithMoreBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView more;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Fields are final and set only here, so a binding always refers to the same two views for its
     * whole life.
     */
    protected ViewLabelWithMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView more,
        AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.more = more;
        this.title = title;
    }

    @NonNull
    public static ViewLabelWithMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, parent, false) creates the views with parent's layout
        // parameters, but the caller must still add binding.getRoot() to parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ViewLabelWithMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which hierarchy is inflated and which binding class is created for
        // it.
        return ViewDataBinding.<ViewLabelWithMoreBinding>inflateInternal(inflater, R.layout.view_label_with_more, root, attachToRoot, component);
    }

    @NonNull
    public static ViewLabelWithMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ViewLabelWithMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, so the result is detached.
        return ViewDataBinding.<ViewLabelWithMoreBinding>inflateInternal(inflater, R.layout.view_label_with_more, null, false, component);
    }

    @NonNull
    public static ViewLabelWithMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ViewLabelWithMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the looked-up binding to this type. The view passed in should be the root of
        // view_label_with_more.
        return (ViewLabelWithMoreBinding)bind(component, view, R.layout.view_label_with_more);
    }
}
