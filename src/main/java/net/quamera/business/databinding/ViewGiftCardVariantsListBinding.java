/*
 * Holds typed references to the four views of the gift-card variants list layout: an arrow image,
 * a header, a header row and a RecyclerView. It also offers static ways to obtain a binding for
 * that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout
 * resource. Both bind overloads end in the static bind that attaches to a view already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The final
 * fields are set once, by a subclass constructor that supplies the views it has looked up.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ViewGiftCardVariantsListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RecyclerView services;
    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass may track.
     */
    protected ViewGiftCardVariantsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , SimpleTextHeaderView header
        , LinearLayout headerLayout
        , RecyclerView services
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.header = header;
        this.headerLayout = headerLayout;
        this.services = services;
    }

    @NonNull
    public static ViewGiftCardVariantsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, the new view is not added to root, and root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardVariantsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every inflate path yields a binding for this one
        // layout.
        return ViewDataBinding.<ViewGiftCardVariantsListBinding>inflateInternal(inflater, R.layout.view_gift_card_variants_list, root, attachToRoot, component);
    }
    @NonNull
    public static ViewGiftCardVariantsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardVariantsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent and gets no layout
        // parameters from one.
        return ViewDataBinding.<ViewGiftCardVariantsListBinding>inflateInternal(inflater, R.layout.view_gift_card_variants_list, null, false, component);
    }
    public static ViewGiftCardVariantsListBinding bind(@NonNull View view) {
        // Delegates to the component form, with the default component taking the place of an
        // explicit one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGiftCardVariantsListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of this layout, and the result is cast to this type.
        return (ViewGiftCardVariantsListBinding)bind(component, view, R.layout.view_gift_card_variants_list);
    }
}
