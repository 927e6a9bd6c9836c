/*
 * Provides typed access to the single AppCompatTextView label of the gray-label-with-loader
 * layout, plus static methods that inflate that layout or bind an existing view of it. The
 * two-argument and one-argument inflate forms call the component forms with
 * DataBindingUtil.getDefaultComponent(). Both inflate paths end in
 * ViewDataBinding.inflateInternal. The label is fixed at construction and never reassigned.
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

public abstract class ViewGrayLabelWithLoaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView label;
    /**
     * A subclass supplies the label it found and the local field count that ViewDataBinding should
     * track.
     */
    protected ViewGrayLabelWithLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    @NonNull
    public static ViewGrayLabelWithLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGrayLabelWithLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed, so any view returned is this layout's root, wrapped in its
        // binding.
        return ViewDataBinding.<ViewGrayLabelWithLoaderBinding>inflateInternal(inflater, R.layout.view_gray_label_with_loader, root, attachToRoot, component);
    }
    @NonNull
    public static ViewGrayLabelWithLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGrayLabelWithLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attachment, so the caller must add the binding's root view to a
        // hierarchy itself.
        return ViewDataBinding.<ViewGrayLabelWithLoaderBinding>inflateInternal(inflater, R.layout.view_gray_label_with_loader, null, false, component);
    }
    public static ViewGrayLabelWithLoaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGrayLabelWithLoaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be this layout's root, and the result is cast to this type.
        return (ViewGrayLabelWithLoaderBinding)bind(component, view, R.layout.view_gray_label_with_loader);
    }
}
