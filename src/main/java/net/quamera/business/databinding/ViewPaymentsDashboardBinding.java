/*
 * Exposes six views of the view_payments_dashboard layout as final fields: the title, the two
 * description lines, the icon, the payout value text and the payoutDetails RecyclerView. Static
 * factories inflate that layout or wrap a view already built from it; the overloads without a
 * component delegate with DataBindingUtil's default component to the deprecated overloads, which
 * call inflateInternal or bind with this layout id and cast the result. This class sets no adapter
 * or content on any of the views; callers fill them through the fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public abstract class ViewPaymentsDashboardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView dscLine1;
    @NonNull
    public final AppCompatTextView dscLine2;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView payoutDetails;
    @NonNull
    public final AppCompatTextView payoutValue;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Assigns the six views as given; the subclass decides which bound view goes into which
     * parameter.
     */
    protected ViewPaymentsDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView dscLine1
        , AppCompatTextView dscLine2
        , ImageView icon
        , RecyclerView payoutDetails
        , AppCompatTextView payoutValue
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dscLine1 = dscLine1;
        this.dscLine2 = dscLine2;
        this.icon = icon;
        this.payoutDetails = payoutDetails;
        this.payoutValue = payoutValue;
        this.title = title;
    }

    /**
     * With attachToRoot false, root only contributes layout parameters; with true, the root view
     * is added to root.
     */
    @NonNull
    public static ViewPaymentsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPaymentsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPaymentsDashboardBinding>inflateInternal(inflater, R.layout.view_payments_dashboard, root, attachToRoot, component);
    }
    /**
     * Uses a null parent and no attachment, so the returned root view has no parent layout
     * parameters until the caller adds it.
     */
    @NonNull
    public static ViewPaymentsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPaymentsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPaymentsDashboardBinding>inflateInternal(inflater, R.layout.view_payments_dashboard, null, false, component);
    }
    /**
     * The view has to come from view_payments_dashboard, because the two-argument form casts the
     * library's result to this type.
     */
    public static ViewPaymentsDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPaymentsDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPaymentsDashboardBinding)bind(component, view, R.layout.view_payments_dashboard);
    }
}
