/*
 * Wraps the labelled selector input layout, exposing one text view as a typed field, plus static
 * factories that inflate that layout or attach to an existing view of it. Overloads without a
 * component pass the default binding component on to the overload that takes one. Only those
 * component-taking overloads name the layout resource to the base class.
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

public abstract class ViewSelectorInputWithLabelItemBinding extends ViewDataBinding {
    /**
     * Text view of the layout; final, so the same view is used for the life of the binding.
     */
    @NonNull
    public final AppCompatTextView performs;
    /**
     * The single view is stored as given, and the local field count goes straight to the base
     * class.
     */
    protected ViewSelectorInputWithLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView performs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.performs = performs;
    }

    /**
     * When attachToRoot is true the view is added to root; when false, root, which may be null,
     * only supplies layout parameters.
     */
    @NonNull
    public static ViewSelectorInputWithLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectorInputWithLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectorInputWithLabelItemBinding>inflateInternal(inflater, R.layout.view_selector_input_with_label_item, root, attachToRoot, component);
    }
    /**
     * No parent is passed, so the caller attaches the returned view and supplies its layout
     * parameters.
     */
    @NonNull
    public static ViewSelectorInputWithLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectorInputWithLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectorInputWithLabelItemBinding>inflateInternal(inflater, R.layout.view_selector_input_with_label_item, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout using the default component; a result of
     * another binding type fails the cast.
     */
    public static ViewSelectorInputWithLabelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSelectorInputWithLabelItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSelectorInputWithLabelItemBinding)bind(component, view, R.layout.view_selector_input_with_label_item);
    }
}
