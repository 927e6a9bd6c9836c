/*
 * Holds typed references to the views of the view_pos_transaction_payment_method_item layout: an
 * ActionButton, an ImageView, a LottieAnimationView and two AppCompatTextViews for the payment
 * type and the disabled-state description. Callers obtain instances through the static inflate and
 * bind overloads. Each overload passes this layout's resource id to ViewDataBinding and casts the
 * returned concrete subclass to this type. That subclass hands the views to the protected
 * constructor, which stores each in a final field.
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

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewPosTransactionPaymentMethodItemBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton connect;
    @NonNull
    public final AppCompatTextView disableDescription;
    @NonNull
    public final ImageView image;
    /**
     * The LottieAnimationView comes from the Lottie library, so the layout needs that library at
     * runtime for inflation to succeed.
     */
    @NonNull
    public final LottieAnimationView loader;
    @NonNull
    public final AppCompatTextView paymentType;
    /**
     * The two AppCompatTextView parameters, disableDescription and paymentType, are easy to swap.
     * The compiler would not catch it, but each text would land in the other view.
     */
    protected ViewPosTransactionPaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton connect
        , AppCompatTextView disableDescription
        , ImageView image
        , LottieAnimationView loader
        , AppCompatTextView paymentType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connect = connect;
        this.disableDescription = disableDescription;
        this.image = image;
        this.loader = loader;
        this.paymentType = paymentType;
    }

    /**
     * Resolves DataBindingUtil's default component. attachToRoot decides whether the item is added
     * to root or only receives root's layout parameters.
     */
    @NonNull
    public static ViewPosTransactionPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates this layout's resource id via inflateInternal with the supplied component.
     */
    @NonNull
    @Deprecated
    public static ViewPosTransactionPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionPaymentMethodItemBinding>inflateInternal(inflater, R.layout.view_pos_transaction_payment_method_item, root, attachToRoot, component);
    }
    /**
     * The item is inflated detached, with no parent, and gets no container layout parameters.
     */
    @NonNull
    public static ViewPosTransactionPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionPaymentMethodItemBinding>inflateInternal(inflater, R.layout.view_pos_transaction_payment_method_item, null, false, component);
    }
    /**
     * Binds an existing view. It has to be the root of this layout, because the lookup uses that
     * layout id before casting.
     */
    public static ViewPosTransactionPaymentMethodItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionPaymentMethodItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPosTransactionPaymentMethodItemBinding)bind(component, view, R.layout.view_pos_transaction_payment_method_item);
    }
}
