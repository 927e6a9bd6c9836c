/*
 * Exposes the hashtag list view and the zero-state ScrollView of the cloud header layout, with
 * static factories that inflate R.layout.view_cloud_header or bind a view already inflated from
 * it. Overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take a component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CloudViewsListView;

public abstract class ViewCloudHeaderBinding extends ViewDataBinding {
    @NonNull
    public final CloudViewsListView hashTags;
    @NonNull
    public final ScrollView zeroState;
    /**
     * Views arrive in the order hashTags, zeroState; the Impl subclass passes 0 observed fields.
     */
    protected ViewCloudHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CloudViewsListView hashTags
        , ScrollView zeroState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hashTags = hashTags;
        this.zeroState = zeroState;
    }

    @NonNull
    public static ViewCloudHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCloudHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; false only borrows root for layout params.
        return ViewDataBinding.<ViewCloudHeaderBinding>inflateInternal(inflater, R.layout.view_cloud_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCloudHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless convenience form using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCloudHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so no parent layout params are applied.
        return ViewDataBinding.<ViewCloudHeaderBinding>inflateInternal(inflater, R.layout.view_cloud_header, null, false, component);
    }
    public static ViewCloudHeaderBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCloudHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding class by layout id; a view already bound returns its existing
        // binding.
        return (ViewCloudHeaderBinding)bind(component, view, R.layout.view_cloud_header);
    }
}
