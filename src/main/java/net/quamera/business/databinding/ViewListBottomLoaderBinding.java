/*
 * Exposes the LottieAnimationView named image from layout view_list_bottom_loader, the only view
 * this binding gives a field to. Static inflate overloads create the layout, either attached to a
 * parent or detached, and bind wraps an existing root. Each short overload adds
 * DataBindingUtil.getDefaultComponent() and calls a deprecated overload taking the component as
 * Object. That overload alone names R.layout.view_list_bottom_loader for ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;

public abstract class ViewListBottomLoaderBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView image;

    /**
     * image is set once from a view the subclass has already cast. _localFieldCount is forwarded
     * to ViewDataBinding as is.
     */
    protected ViewListBottomLoaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LottieAnimationView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    @NonNull
    public static ViewListBottomLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched at each call, so a component set later through
        // DataBindingUtil is used by later inflations.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ViewListBottomLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new loader view to root. With false, root only lends layout
        // parameters.
        return ViewDataBinding.<ViewListBottomLoaderBinding>inflateInternal(inflater, R.layout.view_list_bottom_loader, root, attachToRoot, component);
    }

    @NonNull
    public static ViewListBottomLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ViewListBottomLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false yields a detached hierarchy for the caller to place.
        return ViewDataBinding.<ViewListBottomLoaderBinding>inflateInternal(inflater, R.layout.view_list_bottom_loader, null, false, component);
    }

    @NonNull
    public static ViewListBottomLoaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ViewListBottomLoaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of view_list_bottom_loader, since the layout id selects the
        // binding built for it.
        return (ViewListBottomLoaderBinding)bind(component, view, R.layout.view_list_bottom_loader);
    }
}
