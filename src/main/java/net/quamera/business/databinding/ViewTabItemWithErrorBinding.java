/*
 * Gives typed access to the text and error views of the tab item layout and supplies inflate and
 * bind factories for R.layout.view_tab_item_with_error. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind. The subclass provides both
 * views through the constructor.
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

public abstract class ViewTabItemWithErrorBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView error;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Both parameters are AppCompatTextView, so passing text where error is expected compiles but
     * swaps the two fields.
     */
    protected ViewTabItemWithErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView error
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.text = text;
    }

    @NonNull
    public static ViewTabItemWithErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is not null and attachToRoot is true, the inflated view becomes a child of
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTabItemWithErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTabItemWithErrorBinding>inflateInternal(inflater, R.layout.view_tab_item_with_error, root, attachToRoot, component);
    }
    @NonNull
    public static ViewTabItemWithErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is neither attached nor given layout parameters from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTabItemWithErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTabItemWithErrorBinding>inflateInternal(inflater, R.layout.view_tab_item_with_error, null, false, component);
    }
    public static ViewTabItemWithErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTabItemWithErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // The library builds the binding for the given layout id. The cast is valid only when the
        // view was inflated from this layout.
        return (ViewTabItemWithErrorBinding)bind(component, view, R.layout.view_tab_item_with_error);
    }
}
