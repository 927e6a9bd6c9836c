/*
 * Gives typed access to view_portfolio_photo_edit_header and exposes two custom views as final
 * fields: a SimpleTextHeaderView named categoriesHeader and an InputWithLabelView named
 * descriptionInput. The static inflate overloads create the layout and its binding. The bind
 * overloads wrap a view already inflated from it. Every route passes this layout's id to
 * ViewDataBinding's inflateInternal or bind, with DataBindingUtil.getDefaultComponent() standing
 * in when no component is supplied.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Each field is final and set once, in the constructor, from the views that were found during
 * mapping.
 */
public abstract class ViewPortfolioPhotoEditHeaderBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView categoriesHeader;
    @NonNull
    public final InputWithLabelView descriptionInput;
    /**
     * Arguments arrive in field order, categoriesHeader then descriptionInput, and the subclass
     * supplies them from its mapped array.
     */
    protected ViewPortfolioPhotoEditHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView categoriesHeader
        , InputWithLabelView descriptionInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoriesHeader = categoriesHeader;
        this.descriptionInput = descriptionInput;
    }

    @NonNull
    public static ViewPortfolioPhotoEditHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPortfolioPhotoEditHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_portfolio_photo_edit_header and returns the binding that the library
        // creates for it.
        return ViewDataBinding.<ViewPortfolioPhotoEditHeaderBinding>inflateInternal(inflater, R.layout.view_portfolio_photo_edit_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPortfolioPhotoEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPortfolioPhotoEditHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root stays detached and gets no layout parameters from a
        // container.
        return ViewDataBinding.<ViewPortfolioPhotoEditHeaderBinding>inflateInternal(inflater, R.layout.view_portfolio_photo_edit_header, null, false, component);
    }
    public static ViewPortfolioPhotoEditHeaderBinding bind(@NonNull View view) {
        // Wraps an existing view_portfolio_photo_edit_header root with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPortfolioPhotoEditHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which concrete class to build for this view.
        return (ViewPortfolioPhotoEditHeaderBinding)bind(component, view, R.layout.view_portfolio_photo_edit_header);
    }
}
