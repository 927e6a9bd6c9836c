/*
 * Gives typed access to view_portfolio_photo_header and exposes six of its views as final fields.
 * These are text views for the comment count, comments title, description and like count, an
 * ActionButton, and a LinearLayout named noCommentsLayout. The inflate overloads create the layout
 * with its binding, and the bind overloads wrap a view already inflated from it. Each route passes
 * this layout's id to ViewDataBinding's inflateInternal or bind. The shorter overloads use
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

/**
 * Fields are final and name the views directly; nothing in this type updates them after
 * construction.
 */
public abstract class ViewPortfolioPhotoHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView commentCounterView;
    @NonNull
    public final AppCompatTextView commentsTitleView;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final AppCompatTextView likeCounterView;
    @NonNull
    public final ActionButton moreButton;
    @NonNull
    public final LinearLayout noCommentsLayout;
    /**
     * The order of the six parameters is alphabetical by field, not by layout position, so the
     * subclass must pick the right slot for each one.
     */
    protected ViewPortfolioPhotoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView commentCounterView
        , AppCompatTextView commentsTitleView
        , AppCompatTextView descriptionView
        , AppCompatTextView likeCounterView
        , ActionButton moreButton
        , LinearLayout noCommentsLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentCounterView = commentCounterView;
        this.commentsTitleView = commentsTitleView;
        this.descriptionView = descriptionView;
        this.likeCounterView = likeCounterView;
        this.moreButton = moreButton;
        this.noCommentsLayout = noCommentsLayout;
    }

    @NonNull
    public static ViewPortfolioPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPortfolioPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_portfolio_photo_header and returns the library's binding for it, cast to
        // this type.
        return ViewDataBinding.<ViewPortfolioPhotoHeaderBinding>inflateInternal(inflater, R.layout.view_portfolio_photo_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPortfolioPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPortfolioPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root wherever it is
        // needed.
        return ViewDataBinding.<ViewPortfolioPhotoHeaderBinding>inflateInternal(inflater, R.layout.view_portfolio_photo_header, null, false, component);
    }
    public static ViewPortfolioPhotoHeaderBinding bind(@NonNull View view) {
        // Adopts an existing view_portfolio_photo_header root through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPortfolioPhotoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the concrete binding for the given view.
        return (ViewPortfolioPhotoHeaderBinding)bind(component, view, R.layout.view_portfolio_photo_header);
    }
}
