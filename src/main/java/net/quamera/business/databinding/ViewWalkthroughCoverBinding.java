/*
 * Exposes the four views of the walkthrough cover layout as public final fields and gives factory
 * methods that inflate or attach that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.view_walkthrough_cover. Each bind overload ends in
 * ViewDataBinding.bind with the same id, so the caller gets an instance whose fields a concrete
 * subclass filled. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.AvatarView;

public abstract class ViewWalkthroughCoverBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Only subclasses call this, passing the views they already located. _localFieldCount is the
     * number of observable fields the base class tracks for this binding.
     */
    protected ViewWalkthroughCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView background
        , ImageView icon
        , AvatarView photo
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.icon = icon;
        this.photo = photo;
        this.title = title;
    }

    @NonNull
    public static ViewWalkthroughCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the new view is added to root. When it is false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWalkthroughCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWalkthroughCoverBinding>inflateInternal(inflater, R.layout.view_walkthrough_cover, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWalkthroughCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWalkthroughCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root view is detached and has no
        // layout parameters from a container.
        return ViewDataBinding.<ViewWalkthroughCoverBinding>inflateInternal(inflater, R.layout.view_walkthrough_cover, null, false, component);
    }
    public static ViewWalkthroughCoverBinding bind(@NonNull View view) {
        // view should be the root of an inflated view_walkthrough_cover layout, because the layout
        // id is what selects the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWalkthroughCoverBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when bind resolves the layout id to a subclass of this type.
        return (ViewWalkthroughCoverBinding)bind(component, view, R.layout.view_walkthrough_cover);
    }
}
