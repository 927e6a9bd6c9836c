/*
 * Gives typed access to the four views of the no-results layout: an ActionButton, two
 * AppCompatTextViews and an ImageView. The static overloads without a component fill in
 * DataBindingUtil's default component and call their deprecated twins. Those twins either inflate
 * R.layout.view_no_results through inflateInternal, or cast what the library's bind returns for an
 * existing view. The final fields are assigned once, in the constructor, from views a subclass has
 * already found.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewNoResultsBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton additionalAction;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Parameters follow the field order additionalAction, descriptionView, imageView, titleView. A
     * subclass must map its lookup slots onto this order.
     */
    protected ViewNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton additionalAction
        , AppCompatTextView descriptionView
        , ImageView imageView
        , AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalAction = additionalAction;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @NonNull
    public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Parent and attach flag go straight to inflateInternal along with
        // R.layout.view_no_results.
        return ViewDataBinding.<ViewNoResultsBinding>inflateInternal(inflater, R.layout.view_no_results, root, attachToRoot, component);
    }
    @NonNull
    public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false for attachToRoot returns a tree that the caller must add to a
        // view group itself.
        return ViewDataBinding.<ViewNoResultsBinding>inflateInternal(inflater, R.layout.view_no_results, null, false, component);
    }
    public static ViewNoResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNoResultsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from R.layout.view_no_results, since the
        // layout id chooses the binding class.
        return (ViewNoResultsBinding)bind(component, view, R.layout.view_no_results);
    }
}
