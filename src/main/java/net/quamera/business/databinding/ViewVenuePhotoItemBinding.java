/*
 * Base type for the view_venue_photo_item layout, exposing two ImageViews, imageView and
 * coverImageMarker, plus static ways to inflate or bind it. Inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach ViewDataBinding.bind, with this layout
 * id. Both default to DataBindingUtil.getDefaultComponent() when no component is given.
 * ViewVenuePhotoItemBindingImpl supplies both views.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewVenuePhotoItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImageMarker;
    @NonNull
    public final ImageView imageView;
    /**
     * Both parameters are ImageView, so swapping them compiles and casts without error.
     * coverImageMarker must come first, which ViewVenuePhotoItemBindingImpl does by passing slot 2
     * before slot 1.
     */
    protected ViewVenuePhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImageMarker
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImageMarker = coverImageMarker;
        this.imageView = imageView;
    }

    @NonNull
    public static ViewVenuePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and the views join it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenuePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVenuePhotoItemBinding>inflateInternal(inflater, R.layout.view_venue_photo_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewVenuePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenuePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with root null and attachToRoot false.
        return ViewDataBinding.<ViewVenuePhotoItemBinding>inflateInternal(inflater, R.layout.view_venue_photo_item, null, false, component);
    }
    public static ViewVenuePhotoItemBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewVenuePhotoItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVenuePhotoItemBinding)bind(component, view, R.layout.view_venue_photo_item);
    }
}
