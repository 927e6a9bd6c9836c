/*
 * Wraps the single tag text view of the cloud layout, with static factories that either inflate
 * R.layout.view_cloud or bind a view already inflated from it. Forms without a component pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated form taking one.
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

public abstract class ViewCloudBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tag;
    /**
     * Only one view field; _localFieldCount is the observed-field count, 0 from the Impl subclass.
     */
    protected ViewCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView tag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tag = tag;
    }

    @NonNull
    public static ViewCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the view is added to root or root only supplies layout
        // params.
        return ViewDataBinding.<ViewCloudBinding>inflateInternal(inflater, R.layout.view_cloud, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false attach: a detached view whose layout params come from no parent.
        return ViewDataBinding.<ViewCloudBinding>inflateInternal(inflater, R.layout.view_cloud, null, false, component);
    }
    public static ViewCloudBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCloudBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind chooses the class by this layout id and returns any binding the view
        // already holds.
        return (ViewCloudBinding)bind(component, view, R.layout.view_cloud);
    }
}
