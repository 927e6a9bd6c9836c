/*
 * Exposes the RecyclerView of the cloud views list layout as a typed field, with static factories
 * that inflate R.layout.view_cloud_views_list or bind an existing view to it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept
 * one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public abstract class ViewCloudViewsListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView tags;
    /**
     * The only view field; _localFieldCount is the number of observed fields the binding tracks.
     */
    protected ViewCloudViewsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView tags
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tags = tags;
    }

    @NonNull
    public static ViewCloudViewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCloudViewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; otherwise root only supplies layout
        // params.
        return ViewDataBinding.<ViewCloudViewsListBinding>inflateInternal(inflater, R.layout.view_cloud_views_list, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCloudViewsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form, resolved through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCloudViewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false attach inflate a detached view with no parent layout params.
        return ViewDataBinding.<ViewCloudViewsListBinding>inflateInternal(inflater, R.layout.view_cloud_views_list, null, false, component);
    }
    public static ViewCloudViewsListBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCloudViewsListBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind picks the binding class by this layout id, returning any binding already
        // on the view.
        return (ViewCloudViewsListBinding)bind(component, view, R.layout.view_cloud_views_list);
    }
}
