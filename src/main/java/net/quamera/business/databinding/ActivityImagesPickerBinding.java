/*
 * Holds typed handles for the image-picker layout's confirm button, header and scroll-updating
 * list, and offers static entry points to create them. Each inflate overload that lacks a
 * component supplies DataBindingUtil's default one and forwards to a deprecated overload that
 * inflates R.layout.activity_images_picker via inflateInternal. The two bind overloads wrap a view
 * tree that already exists.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.HeaderWithOnlyRightImage;

public abstract class ActivityImagesPickerBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton confirm;
    @NonNull
    public final HeaderWithOnlyRightImage header;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView recyclerView;
    /**
     * Arguments arrive in field order confirm, header, recyclerView, which is not the slot order
     * of the subclass's ID table, so each is matched by its position in this parameter list.
     */
    protected ActivityImagesPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton confirm
        , HeaderWithOnlyRightImage header
        , SimpleUpdateOnScrollRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityImagesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImagesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new tree is added to root; when it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityImagesPickerBinding>inflateInternal(inflater, R.layout.activity_images_picker, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityImagesPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImagesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityImagesPickerBinding>inflateInternal(inflater, R.layout.activity_images_picker, null, false, component);
    }
    public static ActivityImagesPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityImagesPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated activity_images_picker layout.
        return (ActivityImagesPickerBinding)bind(component, view, R.layout.activity_images_picker);
    }
}
