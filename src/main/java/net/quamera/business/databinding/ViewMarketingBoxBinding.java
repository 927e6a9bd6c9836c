/*
 * Exposes six views of the view_marketing_box layout as public final fields: an animated icon, a
 * label, a summary, title and description text, and a RelativeLayout named root. The inflate
 * overloads build the tree via ViewDataBinding.inflateInternal, and bind wraps an already inflated
 * tree. Overloads without a component forward DataBindingUtil.getDefaultComponent() to their
 * deprecated twins. Subclasses must pass the views into the protected constructor in its parameter
 * order.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActiveView;
import net.quamera.business.views.MarketingAnimatedIconView;
import net.quamera.business.views.MarketingSummaryView;

public abstract class ViewMarketingBoxBinding extends ViewDataBinding {
    @NonNull
    public final MarketingAnimatedIconView animatedIconView;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ActiveView label;
    /**
     * This field is a view inside the layout and is unrelated to the root parameter of the inflate
     * overloads below, which is the parent ViewGroup.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final MarketingSummaryView summary;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Each view goes to the field of the same name. Inside this constructor the root parameter
     * shadows the root field, hence the this.root assignment.
     */
    protected ViewMarketingBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MarketingAnimatedIconView animatedIconView, AppCompatTextView description,
        ActiveView label, RelativeLayout root, MarketingSummaryView summary,
        AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animatedIconView = animatedIconView;
        this.description = description;
        this.label = label;
        this.root = root;
        this.summary = summary;
        this.title = title;
    }

    @NonNull
    public static ViewMarketingBoxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Here root is the parent ViewGroup, not the root field. With attachToRoot false it only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static ViewMarketingBoxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every parented inflate call ends here with R.layout.view_marketing_box.
        return ViewDataBinding.<ViewMarketingBoxBinding>inflateInternal(inflater, R.layout.view_marketing_box, root, attachToRoot, component);
    }

    @NonNull
    public static ViewMarketingBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static ViewMarketingBoxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the top view gets no parent layout
        // params.
        return ViewDataBinding.<ViewMarketingBoxBinding>inflateInternal(inflater, R.layout.view_marketing_box, null, false, component);
    }

    @NonNull
    public static ViewMarketingBoxBinding bind(@NonNull View view) {
        // Binds an already inflated marketing box tree with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #bind(View)}
      */
    @Deprecated
    @NonNull
    public static ViewMarketingBoxBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view's binding to be of this layout's type, and any other type
        // throws ClassCastException.
        return (ViewMarketingBoxBinding)bind(component, view, R.layout.view_marketing_box);
    }
}
