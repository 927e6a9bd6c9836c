/*
 * Declares typed references to the ten named views of the view_boost_summary layout and the static
 * ways to obtain them. The views include an animated icon, a title, a text and a right-side icon,
 * text views for clients, revenue and visits with labels, and a more image. The protected
 * constructor stores each view once, and a concrete subclass supplies them already located. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.view_boost_summary, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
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

public abstract class ViewBoostSummaryBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.MarketingAnimatedIconView animatedIconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView clients;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView clientsLabel;
    @NonNull
    public final android.widget.ImageView more;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView revenue;
    @NonNull
    public final android.widget.ImageView summaryRightIconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView summaryTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView summaryTitleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView visits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView visitsLabel;
    /**
     * A subclass must pass views in this parameter order; most are AppCompatTextView, so a swap
     * between them still compiles.
     */
    protected ViewBoostSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.MarketingAnimatedIconView animatedIconView
        , androidx.appcompat.widget.AppCompatTextView clients
        , androidx.appcompat.widget.AppCompatTextView clientsLabel
        , android.widget.ImageView more
        , androidx.appcompat.widget.AppCompatTextView revenue
        , android.widget.ImageView summaryRightIconView
        , androidx.appcompat.widget.AppCompatTextView summaryTextView
        , androidx.appcompat.widget.AppCompatTextView summaryTitleView
        , androidx.appcompat.widget.AppCompatTextView visits
        , androidx.appcompat.widget.AppCompatTextView visitsLabel
    ) {
        // _localFieldCount sizes the base class's observable-field tracking;
        // ViewBoostSummaryBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.animatedIconView = animatedIconView;
        this.clients = clients;
        this.clientsLabel = clientsLabel;
        this.more = more;
        this.revenue = revenue;
        this.summaryRightIconView = summaryRightIconView;
        this.summaryTextView = summaryTextView;
        this.summaryTitleView = summaryTitleView;
        this.visits = visits;
        this.visitsLabel = visitsLabel;
    }
    @NonNull
    public static ViewBoostSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is used only for layout parameters, as LayoutInflater
        // defines.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewBoostSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.view_boost_summary and narrows the binding created for it to this
        // type.
        return (ViewBoostSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_boost_summary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewBoostSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewBoostSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root is detached and must be added to a
        // container by the caller.
        return (ViewBoostSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_boost_summary, null, false, bindingComponent);
    }
    @NonNull
     public static ViewBoostSummaryBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
     public static ViewBoostSummaryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class for the view; the cast narrows the result.
        return (ViewBoostSummaryBinding)bind(bindingComponent, view, R.layout.view_boost_summary);
    }
}
