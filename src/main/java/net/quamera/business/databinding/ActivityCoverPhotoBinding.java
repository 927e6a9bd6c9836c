/*
 * Gives typed access to the seven identified views of R.layout.activity_cover_photo. The static
 * inflate methods inflate that layout, and the bind methods wrap a tree already inflated from it.
 * Both paths end in a concrete subclass that finds the views and passes them to the protected
 * constructor. The constructor stores them in final fields for callers to read.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.header.ComplexHeaderView;

@SuppressWarnings("unchecked")
public abstract class ActivityCoverPhotoBinding extends ViewDataBinding {

    /**
     * Declared as a plain View, so callers get only View methods, such as visibility and click
     * handling, without a cast.
     */
    @NonNull
    public final View addCoverLayout;

    @NonNull
    public final ActionButton continueButton;

    @NonNull
    public final FrameLayout coverLayout;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final AppCompatTextView descriptionView;

    @NonNull
    public final ImageActionButton editCoverButton;

    @NonNull
    public final ComplexHeaderView header;

    /**
     * Parameters follow alphabetical field order; a subclass must pass the views in exactly this
     * order.
     */
    protected ActivityCoverPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View addCoverLayout, ActionButton continueButton, FrameLayout coverLayout, ImageView coverView,
        AppCompatTextView descriptionView, ImageActionButton editCoverButton, ComplexHeaderView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCoverLayout = addCoverLayout;
        this.continueButton = continueButton;
        this.coverLayout = coverLayout;
        this.coverView = coverView;
        this.descriptionView = descriptionView;
        this.editCoverButton = editCoverButton;
        this.header = header;
    }

    @NonNull
    public static ActivityCoverPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCoverPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout by its id and returns the binding typed as this class. attachToRoot
        // decides whether the tree is added to root or root only lends layout parameters.
        return ViewDataBinding.<ActivityCoverPhotoBinding>inflateInternal(inflater, R.layout.activity_cover_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCoverPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCoverPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCoverPhotoBinding>inflateInternal(inflater, R.layout.activity_cover_photo, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout, using the default component.
     */
    public static ActivityCoverPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCoverPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCoverPhotoBinding)bind(bindingComponent, view, R.layout.activity_cover_photo);
    }
}
