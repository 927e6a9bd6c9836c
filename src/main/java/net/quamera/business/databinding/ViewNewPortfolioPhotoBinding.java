/*
 * Gives typed access to the three views of the new-portfolio-photo layout: a CloudViewsListView,
 * an AppCompatTextView and a RoundedCornersImageWithDeleteIconView. The static entry points come
 * in pairs. The overload without a component supplies DataBindingUtil's default component to its
 * deprecated twin, which either inflates R.layout.view_new_portfolio_photo through inflateInternal
 * or wraps an existing view through the library's bind. Fields are final and assigned once by the
 * constructor, which a subclass calls with the views it has looked up.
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
import net.quamera.business.views.CloudViewsListView;
import net.quamera.business.views.RoundedCornersImageWithDeleteIconView;

public abstract class ViewNewPortfolioPhotoBinding extends ViewDataBinding {
    @NonNull
    public final CloudViewsListView categories;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final RoundedCornersImageWithDeleteIconView image;
    /**
     * Arguments follow the field order categories, description, image. A subclass must pass its
     * looked-up views in that order, whatever slots they came from.
     */
    protected ViewNewPortfolioPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CloudViewsListView categories
        , AppCompatTextView description
        , RoundedCornersImageWithDeleteIconView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categories = categories;
        this.description = description;
        this.image = image;
    }

    @NonNull
    public static ViewNewPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNewPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal takes the layout id, so this overload and the two-argument one below
        // build the same tree. They differ only in parent and attach flag.
        return ViewDataBinding.<ViewNewPortfolioPhotoBinding>inflateInternal(inflater, R.layout.view_new_portfolio_photo, root, attachToRoot, component);
    }
    @NonNull
    public static ViewNewPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNewPortfolioPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false yields a detached tree with no parent.
        return ViewDataBinding.<ViewNewPortfolioPhotoBinding>inflateInternal(inflater, R.layout.view_new_portfolio_photo, null, false, component);
    }
    public static ViewNewPortfolioPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNewPortfolioPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding class from the layout id. The cast assumes the view was
        // inflated from R.layout.view_new_portfolio_photo.
        return (ViewNewPortfolioPhotoBinding)bind(component, view, R.layout.view_new_portfolio_photo);
    }
}
