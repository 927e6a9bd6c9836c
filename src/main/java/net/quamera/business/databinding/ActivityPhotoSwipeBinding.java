/*
 * Exposes the activity_photo_swipe layout as a binding with typed fields for its header, its
 * RecyclerView and a ProfilePortfolioView held as publishInPortfolio. Static inflate overloads
 * build the tree from the layout, and bind overloads wrap a tree that already exists; each
 * overload lacking a component argument forwards DataBindingUtil's default component to a
 * deprecated variant that calls ViewDataBinding. The protected constructor stores the three views
 * it is given and does nothing else.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ProfilePortfolioView;
import net.quamera.business.views.header.ComplexHeaderView;

public abstract class ActivityPhotoSwipeBinding extends ViewDataBinding {
    @NonNull
    public final ComplexHeaderView header;
    @NonNull
    public final ProfilePortfolioView publishInPortfolio;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Parameters come in field-name order; the subclass picks each from its own slot of the mapped
     * view array.
     */
    protected ActivityPhotoSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComplexHeaderView header
        , ProfilePortfolioView publishInPortfolio
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.publishInPortfolio = publishInPortfolio;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityPhotoSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhotoSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPhotoSwipeBinding>inflateInternal(inflater, R.layout.activity_photo_swipe, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPhotoSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhotoSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so nothing is attached and layout params on the layout's root
        // element are not applied.
        return ViewDataBinding.<ActivityPhotoSwipeBinding>inflateInternal(inflater, R.layout.activity_photo_swipe, null, false, component);
    }
    public static ActivityPhotoSwipeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPhotoSwipeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view from activity_photo_swipe.
        return (ActivityPhotoSwipeBinding)bind(component, view, R.layout.activity_photo_swipe);
    }
}
