/*
 * Typed holder for the five views of the view_customer_vouchers layout: a LottieAnimationView, an
 * UpdateOnScrollRecyclerView, and a ScrollView with a text view and an image view. Static inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and bind overloads wrap an
 * inflated tree. DataBindingUtil's default component is filled in when none is given. The
 * constructor stores each resolved view once in a final field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.UpdateOnScrollRecyclerView;

public abstract class ViewCustomerVouchersBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView loader;
    @NonNull
    public final UpdateOnScrollRecyclerView vouchers;
    @NonNull
    public final ScrollView zeroState;
    @NonNull
    public final AppCompatTextView zeroStateDsc;
    @NonNull
    public final ImageView zeroStateImg;
    protected ViewCustomerVouchersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView loader
        , UpdateOnScrollRecyclerView vouchers
        , ScrollView zeroState
        , AppCompatTextView zeroStateDsc
        , ImageView zeroStateImg
    ) {
        // Only the component, root and local field count go to the base class; the views are kept
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.vouchers = vouchers;
        this.zeroState = zeroState;
        this.zeroStateDsc = zeroStateDsc;
        this.zeroStateImg = zeroStateImg;
    }

    @NonNull
    public static ViewCustomerVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_customer_vouchers under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<ViewCustomerVouchersBinding>inflateInternal(inflater, R.layout.view_customer_vouchers, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerVouchersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the returned root unattached.
        return ViewDataBinding.<ViewCustomerVouchersBinding>inflateInternal(inflater, R.layout.view_customer_vouchers, null, false, component);
    }
    public static ViewCustomerVouchersBinding bind(@NonNull View view) {
        // Delegates to the deprecated overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerVouchersBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a view_customer_vouchers layout; the layout id selects the
        // binding class to build.
        return (ViewCustomerVouchersBinding)bind(component, view, R.layout.view_customer_vouchers);
    }
}
