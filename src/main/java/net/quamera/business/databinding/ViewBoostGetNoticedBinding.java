/*
 * Declares typed references to the 21 named views of the view_boost_get_noticed layout and the
 * static ways to obtain them. The fields cover a top active view, a description and a details
 * container, and three sections (cover photo, portfolio and reviews), each with its own image
 * layout, status image and text views. A concrete subclass finds the views and passes them to the
 * protected constructor, which stores each one once. inflate creates a new tree from
 * R.layout.view_boost_get_noticed; bind attaches to a tree that already exists. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ViewBoostGetNoticedBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.ActiveView active;
    @NonNull
    public final android.widget.ImageView coverPhotoArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView coverPhotoImageDescriptionView;
    @NonNull
    public final android.widget.FrameLayout coverPhotoImageLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView coverPhotoImageTitleView;
    @NonNull
    public final android.widget.LinearLayout coverPhotoLayout;
    @NonNull
    public final android.widget.ImageView coverPhotoStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;
    @NonNull
    public final android.widget.LinearLayout details;
    @NonNull
    public final android.widget.ImageView portfolioArrow;
    @NonNull
    public final android.widget.LinearLayout portfolioDscLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView portfolioImageDescriptionView;
    @NonNull
    public final android.widget.FrameLayout portfolioImageLayout;
    @NonNull
    public final android.widget.ImageView portfolioStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewsDescriptionView;
    @NonNull
    public final android.widget.ImageView reviewsHint;
    @NonNull
    public final android.widget.FrameLayout reviewsImageLayout;
    @NonNull
    public final android.widget.LinearLayout reviewsLayout;
    @NonNull
    public final android.widget.ImageView reviewsStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewsTitleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView showHideDetails;
    /**
     * Parameters come in the same order as the fields, and a subclass must pass its views in
     * exactly this order, because adjacent parameters share types and a swap would still compile.
     */
    protected ViewBoostGetNoticedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.ActiveView active
        , android.widget.ImageView coverPhotoArrow
        , androidx.appcompat.widget.AppCompatTextView coverPhotoImageDescriptionView
        , android.widget.FrameLayout coverPhotoImageLayout
        , androidx.appcompat.widget.AppCompatTextView coverPhotoImageTitleView
        , android.widget.LinearLayout coverPhotoLayout
        , android.widget.ImageView coverPhotoStatus
        , androidx.appcompat.widget.AppCompatTextView description
        , android.widget.LinearLayout details
        , android.widget.ImageView portfolioArrow
        , android.widget.LinearLayout portfolioDscLayout
        , androidx.appcompat.widget.AppCompatTextView portfolioImageDescriptionView
        , android.widget.FrameLayout portfolioImageLayout
        , android.widget.ImageView portfolioStatus
        , androidx.appcompat.widget.AppCompatTextView reviewsDescriptionView
        , android.widget.ImageView reviewsHint
        , android.widget.FrameLayout reviewsImageLayout
        , android.widget.LinearLayout reviewsLayout
        , android.widget.ImageView reviewsStatus
        , androidx.appcompat.widget.AppCompatTextView reviewsTitleView
        , androidx.appcompat.widget.AppCompatTextView showHideDetails
    ) {
        // _localFieldCount sizes ViewDataBinding's observable-field tracking;
        // ViewBoostGetNoticedBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.active = active;
        this.coverPhotoArrow = coverPhotoArrow;
        this.coverPhotoImageDescriptionView = coverPhotoImageDescriptionView;
        this.coverPhotoImageLayout = coverPhotoImageLayout;
        this.coverPhotoImageTitleView = coverPhotoImageTitleView;
        this.coverPhotoLayout = coverPhotoLayout;
        this.coverPhotoStatus = coverPhotoStatus;
        this.description = description;
        this.details = details;
        this.portfolioArrow = portfolioArrow;
        this.portfolioDscLayout = portfolioDscLayout;
        this.portfolioImageDescriptionView = portfolioImageDescriptionView;
        this.portfolioImageLayout = portfolioImageLayout;
        this.portfolioStatus = portfolioStatus;
        this.reviewsDescriptionView = reviewsDescriptionView;
        this.reviewsHint = reviewsHint;
        this.reviewsImageLayout = reviewsImageLayout;
        this.reviewsLayout = reviewsLayout;
        this.reviewsStatus = reviewsStatus;
        this.reviewsTitleView = reviewsTitleView;
        this.showHideDetails = showHideDetails;
    }
    @NonNull
    public static ViewBoostGetNoticedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up at call time, so a component set through
        // DataBindingUtil beforehand is picked up here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewBoostGetNoticedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.view_boost_get_noticed under root and returns the
        // binding created for it; with attachToRoot false, root only supplies layout parameters.
        return (ViewBoostGetNoticedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_boost_get_noticed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewBoostGetNoticedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewBoostGetNoticedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root to a container
        // itself.
        return (ViewBoostGetNoticedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_boost_get_noticed, null, false, bindingComponent);
    }
    @NonNull
     public static ViewBoostGetNoticedBinding bind(@NonNull View view) {
        // For a view that is already inflated, such as one from an include or a list item, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
     public static ViewBoostGetNoticedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binding lookup which class to build for the view; the result is
        // narrowed to this type.
        return (ViewBoostGetNoticedBinding)bind(bindingComponent, view, R.layout.view_boost_get_noticed);
    }
}
